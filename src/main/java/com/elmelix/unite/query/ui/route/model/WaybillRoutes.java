/*
 * Holds a route query result: a weight kept as text and the list of Route steps, both only stored
 * and returned as the setters gave them.
 */
package com.elmelix.unite.query.ui.route.model;

import java.util.List;

/**
 * Route query result: the waybill's weight and its route steps.
 */
public class WaybillRoutes {
    private String weight;
    private List<Route> items;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public List<Route> getItems() {
        return items;
    }

    public void setItems(List<Route> items) {
        this.items = items;
    }
}
