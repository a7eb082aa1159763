/*
 * Receives a ticket result as a JSON string.
 */
package com.elmelix.unite.updatemodule.microserver.update;

public interface IJsTicketCallBack {
    void backJsTicket(String json);
}
