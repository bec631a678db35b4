/*
 * Stand-in for Google Play services' GoogleSignInResult (Google's sign-in service cannot be
 * reached here); only dead code in the app uses it.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInResult {
    private GoogleSignInResult() {
    }

    public boolean isSuccess() {
        return false;
    }

    public GoogleSignInAccount getSignInAccount() {
        return null;
    }
}
