/*
 * A single default-configured Gson is created at class load and handed out on every call, so
 * callers share one instance.
 */
package com.elmelix.unite.query.wrapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The query module's one Gson, and the body sent by requests that carry no parameters.
 */
public final class JsonConverter {

    private static final Gson GSON = new GsonBuilder().create();

    private JsonConverter() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String getNullJson() {
        return "{}";
    }
}
