/*
 * Stand-in for StatusBarUtil (com.jaeger.library), which no registry serves: switches the status bar's
 * icons and text between dark (light mode) and light (dark mode). Written from the app's calls.
 */
package com.jaeger.library;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowCompat;

public class StatusBarUtil {
    /** Dark icons and text, for a light status bar. */
    public static void setLightMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    /** Light icons and text, for a dark status bar. */
    public static void setDarkMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }
}
