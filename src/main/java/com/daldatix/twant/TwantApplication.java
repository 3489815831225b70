package com.daldatix.twant;

import android.app.Application;

import com.orhanobut.hawk.Hawk;
import com.belnoren.lib_common.utils.BaseContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's Application: sets up what the rest of the app reads from it. */
public class TwantApplication extends Application {
    private static TwantApplication instance;
    public static ExecutorService threadPool;

    public static TwantApplication get() {
        return instance;
    }

    public static ExecutorService getThreadPool() {
        return threadPool;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BaseContext.getInstance().init(this);
        threadPool = Executors.newCachedThreadPool();
        Hawk.init(this).build();
    }
}
