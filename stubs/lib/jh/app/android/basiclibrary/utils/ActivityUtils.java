// Stand-in for jh.app.android.basiclibrary (a private library that no registry serves): the members the app calls.
package jh.app.android.basiclibrary.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityUtils {

    /** The activity in front, kept current once register() has run (BaseApplication.onCreate). */
    public static Activity currentActivitie;

    public static void register(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { currentActivitie = activity; }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { currentActivitie = activity; }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }
}
