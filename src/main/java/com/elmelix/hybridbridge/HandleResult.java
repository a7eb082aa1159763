/*
 * Holder for whatever a JsAction returns; JsBridge turns data into JSON with Gson, so null data
 * reaches the page as "null".
 */
package com.elmelix.hybridbridge;

/**
 * The result of a JsAction, handed back to the H5 page.
 */
public class HandleResult {
    private Object data;

    public HandleResult() {
    }

    public HandleResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
