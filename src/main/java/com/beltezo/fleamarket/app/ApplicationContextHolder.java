package com.beltezo.fleamarket.app;

import android.app.Application;

/**
 * The running Application, for code that has no Context at hand. MyApplication fills it first thing
 * in onCreate.
 */
public class ApplicationContextHolder {

    private static volatile Application mApplication;

    private ApplicationContextHolder() {
    }

    public static Application getmApplication() {
        return mApplication;
    }

    public static void setmApplication(Application application) {
        mApplication = application;
    }
}
