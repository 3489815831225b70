/*
 * Shared helpers for the Robolectric tests. One PayServer runs per JVM, and its real address is
 * written into the taifung.server system property. waitUntil drives the main looper until a
 * condition holds, while HTTP requests run on real threads. started uses it to catch activities
 * that the app launches after those requests answer.
 */
package com.selbelix.taifung;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import payserver.PayServer;

/** The payment server stand-in, run in-process on a free port, and waits on the main looper. */
final class PayTestSupport {
    private static PayServer server;

    private PayTestSupport() {
    }

    /** One server per JVM, on the port of taifung.server (the pom reserves one; the app's Config reads it once). */
    static synchronized PayServer server() throws Exception {
        if (server == null) {
            String url = System.getProperty("taifung.server");
            server = new PayServer(url == null ? 0 : URI.create(url).getPort());
            server.start();
            System.setProperty("taifung.server", server.url());
        }
        return server;
    }

    /** Runs the main looper (and its clock) until the condition holds; requests run on real threads. */
    static void waitUntil(BooleanSupplier condition) {
        // A 15 s wall-clock limit. fail throws an AssertionError, which ends the loop.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            // Each pass moves the paused main looper's clock 50 ms, which runs posted and due
            // delayed tasks. It then sleeps 5 ms so request threads can post their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the next start of an activity of that class and creates it from its Intent. */
    static <T extends Activity> ActivityController<T> started(Class<T> cls) {
        // A one-slot array, because the lambda may only capture effectively final locals.
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Takes started Intents in order until one matches. Intents for other classes are
            // taken too and dropped, so a later call will not see them.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // setup takes the new activity through create, start and resume, so its views exist.
        return Robolectric.buildActivity(cls, found[0]).setup();
    }
}
