/*
 * Keeps the Context passed at construction and adds nothing else to BasicModule.
 */
package com.syletor.apps.NetWork.module;

import android.content.Context;

import com.syletor.apps.NetWork.basic.BasicModule;

public class News extends BasicModule {
    private Context mContext;

    public News(Context context){
        this.mContext = context;
    }
}
