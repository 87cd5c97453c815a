/*
 * Holds the application context for the framework utilities and keeps a list of live activities,
 * fed by lifecycle callbacks, so that destroyApp can finish them all before killing the process.
 */
package com.example.skn.framework.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * App工具
 * <p>
 * init(Application) is called once at start: it keeps the app context that the other framework
 * utilities use, and tracks the open activities for destroyApp().
 */
public class AppUtil {

    /**
     * Null until init runs; NetworkUtil, SpUtil, ToastUtil and StringUtil dereference it through
     * getContext, so they throw if called earlier.
     */
    private static Context appContext;
    private static final List<Activity> activities = new ArrayList<>();

    public static void init(Application application) {
        appContext = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added on create and removed on destroy, so the list holds the activities not yet
                // destroyed.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * 退出应用: finishes every open activity and ends the process
     */
    public static void destroyApp() {
        // Loops over a copy, because onActivityDestroyed removes entries from the live list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }

    public static int dip2px(float dpValue) {
        float scale = appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 15dp at density 1.5 is 22.5,
        // plus 0.5 gives 23.
        return (int) (dpValue * scale + 0.5f);
    }
}
