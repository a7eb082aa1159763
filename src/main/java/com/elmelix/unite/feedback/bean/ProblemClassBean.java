/*
 * A node of the classification tree; childType holds the next level's nodes of the same type. Only
 * the select flag can be changed after parsing.
 */
package com.elmelix.unite.feedback.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One node of the customer-voice problem classification: its code, name, level and the next level's nodes.
 * select marks the node picked in the list (1) or not (0).
 */
public class ProblemClassBean implements Serializable {
    private String feedbackCode;
    private String feedbackName;
    private String level;
    /**
     * Each child has its own childType, so the tree can be walked level by level; a leaf may have
     * a null or empty list.
     */
    private List<ProblemClassBean> childType;
    /**
     * A new node starts at 0, not picked, until setSelect marks it.
     */
    private int select;

    public String getFeedbackCode() {
        return feedbackCode;
    }

    public String getFeedbackName() {
        return feedbackName;
    }

    public String getLevel() {
        return level;
    }

    public List<ProblemClassBean> getChildType() {
        return childType;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
