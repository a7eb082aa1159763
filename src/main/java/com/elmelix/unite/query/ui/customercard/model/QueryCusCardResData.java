/*
 * Holds the result of a customer card lookup: payUser, the paying customer, and userList, the
 * customers tied to that card. Both stay null until their setters run.
 */
package com.elmelix.unite.query.ui.customercard.model;

import java.util.List;

/**
 * Monthly customer card query result: the paying customer and the customers using its card.
 */
public class QueryCusCardResData {
    private CustomerInfo payUser;
    private List<CustomerInfo> userList;

    public CustomerInfo getPayUser() {
        return payUser;
    }

    public void setPayUser(CustomerInfo payUser) {
        this.payUser = payUser;
    }

    public List<CustomerInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<CustomerInfo> userList) {
        this.userList = userList;
    }
}
