/*
 * Module holding the context passed at construction; it inherits get, post and fileUpload, plus a
 * path constant.
 */
package com.dralerio.sports.NetWork.module;

import android.content.Context;

import com.dralerio.sports.NetWork.basic.BasicModule;

public class Account extends BasicModule {

    public static final String MODULE_URL = "/toutiao/index";
    private Context mContext;

    public Account(Context context) {
        this.mContext = context;
    }

}
