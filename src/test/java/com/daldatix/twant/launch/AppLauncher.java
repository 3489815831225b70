/*
 * Starts the backend server once on Config.BASE_URL's port and prints what startOnce returns, then
 * runs LaunchApp through JUnitCore, prints each failure's header and stack trace, and ends the
 * JVM.
 */
package com.daldatix.twant.launch;

import com.daldatix.twant.config.Config;
import com.daldatix.twant.stubserver.StubServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** main(): starts the backend stand-in on the port of Config.BASE_URL (system property twant.server), then the app
 *  on Robolectric (through JUnit's runner, the only supported way to get a sandbox). */
public final class AppLauncher {
    private AppLauncher() {}

    public static void main(String[] args) throws Exception {
        System.out.println("[launch] server " + StubServer.startOnce(Config.BASE_URL));
        Result r = new JUnitCore().run(LaunchApp.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        }
        // Exit status is 0 only when every test passed, 1 otherwise.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
