/*
 * Stand-in for Google Play services' GoogleSignInApi (Google's sign-in service cannot be reached
 * here); only dead code in the app uses it.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleSignInApi {
    public GoogleSignInApi() {
    }

    /** An intent that no activity answers: there is no sign-in screen here. */
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
