/*
 * Module that only stores the context passed at construction; all request methods come from
 * BasicModule.
 */
package com.dralerio.sports.NetWork.module;

import android.content.Context;

import com.dralerio.sports.NetWork.basic.BasicModule;

public class News extends BasicModule {

    private Context mContext;

    public News(Context context) {
        this.mContext = context;
    }

}
