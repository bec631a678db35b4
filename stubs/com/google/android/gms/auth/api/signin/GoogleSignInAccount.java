/*
 * Stand-in for Google Play services' GoogleSignInAccount (Google's sign-in service cannot be
 * reached here); only dead code in the app uses it.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private GoogleSignInAccount() {
    }
}
