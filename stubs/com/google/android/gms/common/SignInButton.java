/*
 * Stand-in for Google Play services' SignInButton (Google's sign-in service cannot run here): a
 * plain button with a word on it.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.widget.Button;

import com.google.android.gms.common.api.Scope;

public final class SignInButton extends Button {
    public static final int SIZE_STANDARD = 0;

    public SignInButton(Context context) {
        super(context);
        setText("Sign in with Google");
    }

    /** One size only. */
    public void setSize(int buttonSize) {
    }

    /** The scopes only change the real button's look. */
    public void setScopes(Scope[] scopes) {
    }
}
