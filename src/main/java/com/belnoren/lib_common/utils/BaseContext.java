/*
 * A process-wide singleton holds the application context; getContext returns null until init has
 * run.
 */
package com.belnoren.lib_common.utils;

import android.content.Context;

/** Holds the application context for code that has no context of its own; the application sets it at start. */
public class BaseContext {
    public static final BaseContext instance = new BaseContext();

    private Context context;

    public static BaseContext getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Only the application context is kept, so an activity passed in is not held after it
        // ends.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
