/*
 * Keeps the Context passed to its constructor and adds no other behavior to BasicModule.
 */
package com.syletor.apps.NetWork.module;

import android.content.Context;

import com.syletor.apps.NetWork.basic.BasicModule;

public class Project extends BasicModule {

    private Context mContext;

    public Project(Context context){
        this.mContext = context;
    }

}
