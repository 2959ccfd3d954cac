/*
 * A BasicModule subclass that keeps the Context passed to its constructor and declares no other
 * members.
 */
package com.fenvolin.apps.NetWork.module;

import android.content.Context;

import com.fenvolin.apps.NetWork.basic.BasicModule;

public class Project extends BasicModule {

    private Context mContext;

    public Project(Context context) {
        mContext = context;
    }
}
