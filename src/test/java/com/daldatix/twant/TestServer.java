package com.daldatix.twant;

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
}
