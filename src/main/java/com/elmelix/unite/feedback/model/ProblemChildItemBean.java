/*
 * Immutable holder of a related question's three strings, all set once by the constructor and read
 * through getters; it is Serializable so it can be written with Java serialization inside the
 * child list of its group.
 */
package com.elmelix.unite.feedback.model;

import java.io.Serializable;

/**
 * One related question of a group: its code ("group.index"), name and description.
 */
public class ProblemChildItemBean implements Serializable {
    private String childCode;
    private String childName;
    private String childDescription;

    /**
     * No checks are made: null strings are stored and returned as given.
     */
    public ProblemChildItemBean(String childCode, String childName, String childDescription) {
        this.childCode = childCode;
        this.childName = childName;
        this.childDescription = childDescription;
    }

    public String getChildCode() {
        return childCode;
    }

    public String getChildName() {
        return childName;
    }

    public String getChildDescription() {
        return childDescription;
    }
}
