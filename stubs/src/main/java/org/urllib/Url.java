/*
 * Stand-in for urllib's Url (org.urllib), which no registry serves: a parsed URL (its path only, the one
 * part the app reads).
 */
package org.urllib;

public final class Url {
    private final Path path;

    Url(Path path) {
        this.path = path;
    }

    public Path path() {
        return path;
    }
}
