/*
 * Bean with getters only and no setters or constructor, so its fields stay null unless something
 * fills them by field.
 */
package com.elmelix.printer.template.bean;

/**
 * One bet of a lottery ticket: the numbers, their play type and the multiple.
 */
public class BetCodeBean {
    private String code;
    private String codeType;
    private String multi;

    public String getCode() {
        return code;
    }

    public String getCodeType() {
        return codeType;
    }

    public String getMulti() {
        return multi;
    }
}
