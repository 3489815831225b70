/*
 * Test helpers around one StubServer that start and db reach only through reflection on the class
 * from the system class loader. The await helpers pump the Robolectric main looper while OkHttp
 * answers come from other threads, and popup, find and shows read the view tree to check what a
 * screen displays.
 */
package com.daldatix.twant;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldatix.twant.api.Api;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

/**
 * The backend stand-in for tests: started once per test JVM in the system class loader (outside Robolectric's
 * sandboxes, which each hold their own copy of the classes), on the port of the system property twant.server
 * (the pom reserves a free one; without it the server takes a free port and sets the property).
 */
public final class TestServer {
    private TestServer() {}

    public static String start() {
        try {
            // startOnce gets the twant.server property, which is null when it is unset. Reflection
            // exceptions become IllegalStateException, so callers need no checked exceptions.
            return (String) serverClass().getMethod("startOnce", String.class).invoke(null, System.getProperty("twant.server"));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in's data as it stands. */
    public static JSONObject db() throws Exception {
        // running is a private static field of the server class. Its public db is turned into text
        // and parsed again, so the result is a new JSONObject, and changing it does not change the
        // server's data.
        Field running = serverClass().getDeclaredField("running");
        running.setAccessible(true);
        return new JSONObject(serverClass().getField("db").get(running.get(null)).toString());
    }

    private static Class<?> serverClass() throws ClassNotFoundException {
        // Asking the system loader, with initialize true, gives one class and one server across
        // all sandboxes.
        return Class.forName("com.daldatix.twant.stubserver.StubServer", true, ClassLoader.getSystemClassLoader());
    }

    /** Runs the main looper until the stand-in's answers make condition true (10 s at most). */
    public static void await(BooleanSupplier condition) {
        // Wall-clock time bounds the wait. fail throws, which ends the loop, and the latest toast
        // in its message shows what the app last reported.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // idle runs the main-looper work already posted, which is where answers handed to the
            // UI thread run; condition is checked again after each pass.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short sleep gives the HTTP threads time to post before the next pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Runs the answers of the app's requests still in flight at a test's end (after it, they would reach the next
     * test's main looper and bind views of an activity that is gone).
     */
    public static void awaitAnswers() throws Exception {
        // client is a private static OkHttpClient in Api, read by reflection so its running calls
        // can be counted.
        Field field = Api.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(null);
        // Unlike await, this gives up silently after 10 s, so a stuck call does not fail the test
        // that just ran.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            // The count is checked on both sides of a further idle, because a callback run during
            // an idle may start another request; only two zeros end the wait.
            if (client.dispatcher().runningCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (client.dispatcher().runningCallsCount() == 0) {
                    return;
                }
            }
        }
    }

    /** The shown popup (or other view) of that class laid over the activity's window, or null. */
    public static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The search runs from the last child back, so the most recently added overlay of that
        // class wins.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }

    /** The shown TextView under view that holds text, or null. */
    public static TextView find(View view, String text) {
        // A view that is invisible or gone hides its whole subtree, so a visible TextView inside a
        // hidden parent is never found.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the whole text, so a TextView whose text only contains the string
        // does not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Children are searched depth first in index order, and the first match is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a shown TextView under view holds text. */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }
}
