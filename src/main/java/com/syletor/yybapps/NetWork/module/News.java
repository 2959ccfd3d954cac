/*
 * BasicModule subclass that only stores the Context it is constructed with.
 */
package com.syletor.yybapps.NetWork.module;

import android.content.Context;

import com.syletor.yybapps.NetWork.basic.BasicModule;

public class News extends BasicModule {
    private Context mContext;

    public News(Context context) {
        mContext = context;
    }

}
