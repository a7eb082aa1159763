/*
 * One bridge action, run with context, hash, parameter and callback ID.
 */
package com.elmelix.unite.h5platform.web;

import android.content.Context;

/**
 * Module: js bridge
 */
public interface JSInterface {
    void excute(Context context, String hash, String param, int callBackID);
}
