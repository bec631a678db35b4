/*
 * Stand-in for the Facebook SDK's AccessToken (Facebook is a sign-in service that cannot be
 * reached here): stands for the signed-in account and carries its profile fields.
 */
package com.facebook;

import java.util.Map;

public final class AccessToken {
    final Map<String, String> profile;

    public AccessToken(Map<String, String> profile) {
        this.profile = profile;
    }
}
