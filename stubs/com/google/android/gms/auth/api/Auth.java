/*
 * Stand-in for Google Play services' Auth entry point (Google's sign-in service cannot be
 * reached here); only dead code in the app uses it.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }
}
