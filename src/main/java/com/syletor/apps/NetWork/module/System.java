/*
 * Declares the MODULE_URL path constant; inside this package, the simple name System refers to
 * this class.
 */
package com.syletor.apps.NetWork.module;

import android.content.Context;

import com.syletor.apps.NetWork.basic.BasicModule;

public class System extends BasicModule {

    public static final String MODULE_URL = "/api/System";

    private Context mContext;

}
