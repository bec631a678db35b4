/*
 * Stand-in for Google Play services' Scope (Google's sign-in service cannot run here): names a
 * permission asked for at sign-in.
 */
package com.google.android.gms.common.api;

public final class Scope {
    private final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return uri;
    }
}
