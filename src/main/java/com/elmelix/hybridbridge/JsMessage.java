/*
 * Gson fills action from the "action" key and ignores the other keys here.
 */
package com.elmelix.hybridbridge;

/**
 * A message of an H5 page: the action it names; each action's message adds its data.
 */
public class JsMessage {
    private String action;

    public String getAction() {
        return action;
    }
}
