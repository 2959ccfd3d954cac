/*
 * BasicModule subclass declaring a fixed URL path constant; inside this package its name hides
 * java.lang.System.
 */
package com.syletor.yybapps.NetWork.module;

import android.content.Context;

import com.syletor.yybapps.NetWork.basic.BasicModule;

public class System extends BasicModule {
    public static final String MODULE_URL = "/api/System";
    private Context mContext;

}
