/*
 * Serializable holder of a question group: id, name, description and child questions are fixed by
 * the constructor, while the expanded state is the one mutable field, read by isExpanded and
 * changed by setIsExpanded.
 */
package com.elmelix.unite.feedback.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group of related questions; expanded while its child questions are shown under it.
 */
public class ProblemGroupItemBean implements Serializable {
    private int groupId;
    private String groupName;
    private String groupDescription;
    /**
     * The caller's list is stored and returned by reference, so changes made to it through either
     * side are seen by both.
     */
    private List<ProblemChildItemBean> childItemList;
    /**
     * Starts false for every new group; the constructor does not take it.
     */
    private boolean isExpanded;

    public ProblemGroupItemBean(int groupId, String groupName, String groupDescription, List<ProblemChildItemBean> childItemList) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupDescription = groupDescription;
        this.childItemList = childItemList;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public List<ProblemChildItemBean> getChildItemList() {
        return childItemList;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }
}
