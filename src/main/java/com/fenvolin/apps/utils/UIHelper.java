/*
 * Reads string resources through the context from Utils.getApp(), so callers pass no Context.
 */
package com.fenvolin.apps.utils;

import com.blankj.utilcode.util.Utils;

public class UIHelper {

    /** The app's string resId, formatted with args. */
    public static String getString(int resId, Object... args) {
        return Utils.getApp().getString(resId, args);
    }
}
