/*
 * Sets up the app at process start by initialising Utils with the application and registering it
 * with ActivityUtils. It also keeps a static list that screens add themselves to and remove
 * themselves from.
 */
package com.fenvolin.apps.UI.Basic;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

import jh.app.android.basiclibrary.utils.ActivityUtils;

/**
 * The app's Application: keeps the screens that register themselves (BaseActivity) until they are destroyed.
 */
public class BaseApplication extends Application {

    /**
     * Shared by the whole process. Adding the same activity twice stores it twice, and
     * removeActivity then drops only the first copy.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ActivityUtils.register(this);
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
