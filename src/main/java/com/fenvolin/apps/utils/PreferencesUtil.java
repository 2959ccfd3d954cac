/*
 * Stores two strings in the private preferences file "user": the token under "token" and the
 * review state under "index". Reads give an empty default when nothing was saved. Writes use
 * apply, which updates memory at once and saves to disk in the background.
 */
package com.fenvolin.apps.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's token and the identity review state, kept in the app's preferences.
 */
public class PreferencesUtil {

    private static final String FILE = "user";
    private static final String TOKEN = "token";
    private static final String INDEX = "index";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void saveUserToken(Context context, String token) {
        prefs(context).edit().putString(TOKEN, token).apply();
    }

    public static String getUserToken(Context context) {
        return prefs(context).getString(TOKEN, "");
    }

    public static void saveIndex(Context context, String index) {
        prefs(context).edit().putString(INDEX, index).apply();
    }

    public static String getIndex(Context context) {
        return prefs(context).getString(INDEX, "");
    }

    /** Forgets the signed-in user. */
    public static void logout(Context context) {
        // clear removes every key in the file, the review state as well as the token.
        prefs(context).edit().clear().apply();
    }
}
