/*
 * Module that only stores the context passed at construction; all request methods come from
 * BasicModule.
 */
package com.dralerio.sports.NetWork.module;

import android.content.Context;

import com.dralerio.sports.NetWork.basic.BasicModule;

public class Project extends BasicModule {

    private Context mContext;

    public Project(Context context) {
        this.mContext = context;
    }

}
