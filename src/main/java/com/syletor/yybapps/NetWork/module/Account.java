/*
 * Network module extending BasicModule that keeps the Context it is built with and declares a
 * fixed URL path constant.
 */
package com.syletor.yybapps.NetWork.module;

import android.content.Context;

import com.syletor.yybapps.NetWork.basic.BasicModule;

public class Account extends BasicModule {
    public static final String MODULE_URL = "/toutiao/index";
    private Context mContext;

    public Account(Context context) {
        mContext = context;
    }

}
