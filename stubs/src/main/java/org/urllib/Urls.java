/*
 * Stand-in for urllib's Urls (org.urllib), which no registry serves: parses a URL, leniently, far
 * enough for its path. Written from the app's calls.
 */
package org.urllib;

public final class Urls {
    private Urls() {
    }

    /** url's parts; text with no scheme is read as a path. */
    public static Url parse(String url) {
        String rest = url.trim();
        int end = rest.length();
        for (char c : new char[]{'?', '#'}) {
            int at = rest.indexOf(c);
            if (at >= 0 && at < end) {
                end = at;
            }
        }
        rest = rest.substring(0, end);
        int scheme = rest.indexOf("://");
        if (scheme >= 0 || rest.startsWith("//")) {
            // drop the scheme and the authority (user, host, port)
            rest = rest.substring(scheme >= 0 ? scheme + 3 : 2);
            int slash = rest.indexOf('/');
            rest = slash < 0 ? "" : rest.substring(slash);
        }
        return new Url(new Path(rest));
    }
}
