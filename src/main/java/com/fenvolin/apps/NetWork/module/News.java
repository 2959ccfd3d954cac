/*
 * A BasicModule subclass that stores the Context given to its constructor and declares nothing
 * else.
 */
package com.fenvolin.apps.NetWork.module;

import android.content.Context;

import com.fenvolin.apps.NetWork.basic.BasicModule;

public class News extends BasicModule {

    private Context mContext;

    public News(Context context) {
        mContext = context;
    }
}
