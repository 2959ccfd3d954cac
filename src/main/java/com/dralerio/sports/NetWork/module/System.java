/*
 * Module with a path constant and no constructor; within this package its name hides
 * java.lang.System.
 */
package com.dralerio.sports.NetWork.module;

import android.content.Context;

import com.dralerio.sports.NetWork.basic.BasicModule;

public class System extends BasicModule {

    public static final String MODULE_URL = "/api/System";
    private Context mContext;

}
