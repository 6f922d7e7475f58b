package com.android.alog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 連携アプリのActivityの表示状態を監視し、前面にあるかを判定する
 */
class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    private static ActivityLifecycleMonitor instance;

    /** 開始中のActivity数 */
    private int startedCount = 0;

    private ActivityLifecycleMonitor() {
    }

    static synchronized ActivityLifecycleMonitor getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleMonitor();
        }
        return instance;
    }

    /**
     * @return 登録中のインスタンス、ない場合null
     */
    static synchronized ActivityLifecycleMonitor peekInstance() {
        return instance;
    }

    static synchronized void release() {
        instance = null;
    }

    synchronized boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
