/*
 * Parses a JSON string into a typed BasicResponseBody with Gson.
 */
package com.dralerio.sports.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import jh.app.android.basiclibrary.entity.BasicResponseBody;

public class GsonUtil {

    /** Reads the server's envelope, its result as the given class. */
    public static <T> BasicResponseBody<T> fromJson(String json, Class<T> clazz) {
        // TypeToken.getParameterized builds the BasicResponseBody type with clazz as its argument
        // at runtime, since the erased T alone would not give Gson the result's class.
        return new Gson().fromJson(json, TypeToken.getParameterized(BasicResponseBody.class, clazz).getType());
    }
}
