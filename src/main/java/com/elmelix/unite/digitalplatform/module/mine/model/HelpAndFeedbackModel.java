/*
 * Immutable id and display name of one help entry, both set once in the constructor.
 */
package com.elmelix.unite.digitalplatform.module.mine.model;

/**
 * 帮助与反馈列表的一项
 */
public class HelpAndFeedbackModel {

    private final String id;
    private final String name;

    public HelpAndFeedbackModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
