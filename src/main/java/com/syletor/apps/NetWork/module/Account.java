/*
 * Keeps the Context given at construction and exposes a fixed path string as MODULE_URL.
 */
package com.syletor.apps.NetWork.module;

import android.content.Context;

import com.syletor.apps.NetWork.basic.BasicModule;

public class Account extends BasicModule {

    public static final String MODULE_URL = "/toutiao/index";

    private Context mContext;

    public Account(Context context) {
        this.mContext = context;

    }

}
