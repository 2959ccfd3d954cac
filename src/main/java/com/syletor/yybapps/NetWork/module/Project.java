/*
 * BasicModule subclass whose only state is the Context passed to its constructor.
 */
package com.syletor.yybapps.NetWork.module;

import android.content.Context;

import com.syletor.yybapps.NetWork.basic.BasicModule;

public class Project extends BasicModule {
    private Context mContext;

    public Project(Context context) {
        mContext = context;
    }

}
