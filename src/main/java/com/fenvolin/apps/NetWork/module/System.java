/*
 * A BasicModule subclass declaring a Context field and a fixed path constant, MODULE_URL; within
 * this package the simple name System refers to this class.
 */
package com.fenvolin.apps.NetWork.module;

import android.content.Context;

import com.fenvolin.apps.NetWork.basic.BasicModule;

public class System extends BasicModule {
    private Context mContext;
    public static final String MODULE_URL = "/api/System";
}
