/*
 * Keeps one lazily created stack of activities in the order they were registered, so one call can
 * finish every screen or every screen but one. Finished activities are pruned lazily at
 * registration and lookup, and a re-registered activity moves to the top instead of appearing
 * twice.
 */
package com.lanlatix.application;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 栈管理: 打开的页面登记在栈里, 以便一次关闭其它页面或全部页面。
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /** 添加Activity到栈 (已结束的页面先移出) */
    public void addActivity(Activity activity) {
        removeFinished();
        // Removing before adding keeps each activity in the stack once and moves it to the top;
        // e.g. stack [A, B] plus A gives [B, A].
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    /** 当前Activity (栈中最后加入且未结束的) */
    public Activity currentActivity() {
        removeFinished();
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** 结束除 activity 以外的所有Activity */
    public void finishOtherActivity(Activity activity) {
        // An Iterator is used because removing from the Stack inside a for-each loop would throw
        // ConcurrentModificationException.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a != activity) {
                it.remove();
                if (!a.isFinishing()) {
                    a.finish();
                }
            }
        }
    }

    /** 结束所有Activity */
    public void finishAllActivity() {
        for (Activity a : activityStack) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
        activityStack.clear();
    }

    private void removeFinished() {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
    }
}
