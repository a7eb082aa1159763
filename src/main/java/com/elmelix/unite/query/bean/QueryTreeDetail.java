/*
 * Represents one node of an address tree: it carries address text, remark, tag and aging time, may
 * hold a list of child nodes of the same type, and tracks its depth and whether it is currently
 * expanded. Three constructors cover a node with an id and tag, the same node with its children
 * already attached, and a bare address and remark pair. Every field except id-related construction
 * data has a setter, so callers can rewrite a node in place while the tree is displayed.
 */
package com.elmelix.unite.query.bean;

import java.util.List;

public class QueryTreeDetail {

    private int id;
    private String address;
    private String remark;
    private String addressTag;
    private String agingTime;

    /**
     * Starts true and no constructor changes it, so every node counts as having children until
     * setHasSubAddress(false) is called.
     */
    private boolean isHasSubAddress = true;
    private boolean isSpecialGroup;

    /**
     * Stays null unless the second constructor or setSubAddressList supplies a list, so readers
     * must check for null before iterating; the given list reference is stored, not copied.
     */
    private List<QueryTreeDetail> subAddressList;

    /**
     * level and isUnFold start at 0 and false and change only through their setters.
     */
    private int level;
    private boolean isUnFold;

    public QueryTreeDetail(int id, String address, String remark, String addressTag, boolean isSpecialGroup) {
        this.id = id;
        this.address = address;
        this.remark = remark;
        this.addressTag = addressTag;
        this.isSpecialGroup = isSpecialGroup;
    }

    public QueryTreeDetail(int id, String address, String remark, String addressTag, boolean isSpecialGroup, List<QueryTreeDetail> subAddressList) {
        this.id = id;
        this.address = address;
        this.remark = remark;
        this.addressTag = addressTag;
        this.isSpecialGroup = isSpecialGroup;
        this.subAddressList = subAddressList;
    }

    /**
     * Leaves id at 0, addressTag and agingTime null and isSpecialGroup false.
     */
    public QueryTreeDetail(String address, String remark) {
        this.address = address;
        this.remark = remark;
    }

    public String getAddress() {
        return address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddressTag() {
        return addressTag;
    }

    public void setAddressTag(String addressTag) {
        this.addressTag = addressTag;
    }

    public String getAgingTime() {
        return agingTime;
    }

    public void setAgingTime(String agingTime) {
        this.agingTime = agingTime;
    }

    public boolean isHasSubAddress() {
        return isHasSubAddress;
    }

    public boolean isSpecialGroup() {
        return isSpecialGroup;
    }

    public void setSpecialGroup(boolean specialGroup) {
        isSpecialGroup = specialGroup;
    }

    public void setHasSubAddress(boolean hasSubAddress) {
        isHasSubAddress = hasSubAddress;
    }

    public List<QueryTreeDetail> getSubAddressList() {
        return subAddressList;
    }

    public void setSubAddressList(List<QueryTreeDetail> subAddressList) {
        this.subAddressList = subAddressList;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isUnFold() {
        return isUnFold;
    }

    public void setUnFold(boolean unFold) {
        isUnFold = unFold;
    }
}
