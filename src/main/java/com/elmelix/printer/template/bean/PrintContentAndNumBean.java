/*
 * Wraps a list of cargos, each with its own name, material and amount.
 */
package com.elmelix.printer.template.bean;

import java.util.List;

/**
 * The consignment content of an international waybill: its cargos.
 */
public class PrintContentAndNumBean {
    /**
     * No default list is created, so this is null unless it was filled.
     */
    private List<Cargo> cargos;

    public List<Cargo> getCargos() {
        return cargos;
    }

    /**
     * Static nested, so a Cargo can be made without an outer instance.
     */
    public static class Cargo {
        private String name;
        private String material;
        private String amount;

        public String getName() {
            return name;
        }

        public String getMaterial() {
            return material;
        }

        public String getAmount() {
            return amount;
        }
    }
}
