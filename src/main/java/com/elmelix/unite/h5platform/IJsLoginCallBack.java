/*
 * The one callback a screen implements to fetch a ticket for the given user id.
 */
package com.elmelix.unite.h5platform;

/**
 * A screen that signs the page in: gets the ticket the page asks for.
 */
public interface IJsLoginCallBack {
    void getJsTicket(String userId);
}
