package com.daldatix.twant;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daldatix.twant.api.Api;

import java.lang.reflect.Field;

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
            Class<?> server = Class.forName("com.daldatix.twant.stubserver.StubServer", true, ClassLoader.getSystemClassLoader());
            return (String) server.getMethod("startOnce", String.class).invoke(null, System.getProperty("twant.server"));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the answers of the app's requests still in flight at a test's end (after it, they would reach the next
     * test's main looper and bind views of an activity that is gone).
     */
    public static void awaitAnswers() throws Exception {
        Field field = Api.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(null);
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (client.dispatcher().runningCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (client.dispatcher().runningCallsCount() == 0) {
                    return;
                }
            }
        }
    }
}
