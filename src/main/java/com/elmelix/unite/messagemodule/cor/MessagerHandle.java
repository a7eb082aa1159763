/*
 * Base type for one step in the push handler chain: handle returns true when it consumes the
 * event, which stops the chain.
 */
package com.elmelix.unite.messagemodule.cor;

import android.content.Context;

import com.elmelix.unite.messagemodule.bean.PushEvent;

public abstract class MessagerHandle {

    private String name;

    public MessagerHandle(String name) {
        this.name = name;
    }

    public abstract boolean handle(Context context, PushEvent pushEvent);
}
