/*
 * Wraps one ScatteredCusDetail in data; this is the result type of both detail queries.
 */
package com.elmelix.unite.query.ui.customercard.model;

public class ScatteredCusDetailData {
    private ScatteredCusDetail data;

    public ScatteredCusDetail getData() {
        return data;
    }
}
