/*
 * Opens the app's launcher activity in a Robolectric sandbox with native graphics on a 360x760 dp
 * screen, lets the main looper run for a span of real time, then prints every visible non-empty
 * text and writes a PNG of the window. launch() resolves the activity through the package manager,
 * so whichever activity the manifest marks as launcher is the one shown. dump() walks the decor
 * view's tree and Screenshots.save draws it.
 */
package com.daldatix.twant.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

/** Starts the manifest's MAIN/LAUNCHER activity as a user would, prints the visible text, saves a PNG.
 *  Not matched by surefire's default includes; run by AppLauncher (profile "run"). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when no activity has the MAIN action with the
        // LAUNCHER category.
        if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        System.out.println("[launch] application " + context.getClass().getName() + ", activity " + intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist before the looper loop.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // the backend stand-in's answers and the loaded images come on other threads: the main looper runs for
        // launch.millis of real time
        for (long end = System.currentTimeMillis() + Long.getLong("launch.millis", 3000); System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("[launch] visible text:");
        dump(decor, "  ");
        File png = Screenshots.save(decor, new File(System.getProperty("launch.screenshot", "target/launch.png")));
        System.out.println("[launch] screenshot " + png.getAbsolutePath() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
    }

    private static void dump(View v, String indent) {
        // A hidden or gone view returns at once, so none of its descendants are printed either;
        // the indent never grows, so the output is flat.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
        }
    }
}
