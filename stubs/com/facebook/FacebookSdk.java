/*
 * Stand-in for the Facebook SDK entry point (Facebook is a sign-in service that cannot be reached
 * here): nothing to set up.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
