/*
 * Builds Gson instances with default settings; each call returns a fresh one.
 */
package com.zalnevo.c.network.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one place the app's Gson is built: Retrofit's converter and the JSON kept in preferences use it.
 */
public class GsonProvider {

    public static Gson createGson() {
        // No type adapters or naming policy are registered, so JSON keys match Java field names as
        // declared.
        return new GsonBuilder().create();
    }
}
