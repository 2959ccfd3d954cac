// Stand-in for xUtils 2 (com.lidroid.xutils, served by no registry): LogUtils.e as the app calls it.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static void e(String msg, Throwable tr) {
        Log.e("LogUtils", msg, tr);
    }
}
