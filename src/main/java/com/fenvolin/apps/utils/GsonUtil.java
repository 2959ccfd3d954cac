/*
 * Wraps Gson.fromJson so that malformed input gives null instead of an exception, so callers must
 * check for null.
 */
package com.fenvolin.apps.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Parsing of the servers' answers, which may be an error page instead of JSON.
 */
public class GsonUtil {

    /** The answer parsed as type, or null when it is empty or no JSON of that type. */
    public static <T> T parse(Gson gson, String json, Type type) {
        // Only JsonSyntaxException is caught; other exceptions still reach the caller.
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
