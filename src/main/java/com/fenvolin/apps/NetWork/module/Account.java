/*
 * A BasicModule subclass that stores the Context given to its constructor and exposes a fixed path
 * constant, MODULE_URL.
 */
package com.fenvolin.apps.NetWork.module;

import android.content.Context;

import com.fenvolin.apps.NetWork.basic.BasicModule;

public class Account extends BasicModule {
    private Context mContext;
    public static final String MODULE_URL = "/toutiao/index";

    public Account(Context context) {
        mContext = context;
    }
}
