/*
 * Stand-in for the Facebook SDK's LoginManager (Facebook is a sign-in service that cannot be
 * reached here): signs in the account set for the run by the system property SIGN_IN_PROPERTY,
 * a "key=value;key=value" list of profile fields (email, first_name, last_name, middle_name,
 * name, gender, location, id ...), and reports a cancel when none is set. The callback last
 * registered is told, on the main looper.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class LoginManager {
    public static final String SIGN_IN_PROPERTY = "gpsconnect.signin.facebook";

    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** The account grants every permission asked for. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> callback = this.callback;
        final String value = System.getProperty(SIGN_IN_PROPERTY);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (value == null) {
                    callback.onCancel();
                    return;
                }
                Map<String, String> profile = new HashMap<String, String>();
                for (String pair : value.split(";")) {
                    int equals = pair.indexOf('=');
                    if (equals > 0) {
                        profile.put(pair.substring(0, equals).trim(), pair.substring(equals + 1).trim());
                    }
                }
                callback.onSuccess(new LoginResult(new AccessToken(profile)));
            }
        });
    }
}
