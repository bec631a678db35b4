/*
 * Stand-in for Google Play services' Google+ client (Google+ is a sign-in service that cannot be
 * reached here): the signed-in account is the one set for the run by the system property
 * SIGN_IN_PROPERTY, a "key=value;key=value" list of profile fields (email, first_name,
 * last_name, middle_name, name, nickname, gender, location, picture). Unset: nobody signs in.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.Map;

public final class Plus {
    public static final String SIGN_IN_PROPERTY = "gpsconnect.signin.google";
    public static final Api API = new Api("Plus.API");
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final People PeopleApi = new People();
    public static final Account AccountApi = new Account();

    private Plus() {
    }

    /** The profile fields of the account set for the run, or null. */
    static Map<String, String> account() {
        String value = System.getProperty(SIGN_IN_PROPERTY);
        if (value == null) {
            return null;
        }
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : value.split(";")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(pair.substring(0, equals).trim(), pair.substring(equals + 1).trim());
            }
        }
        return fields;
    }
}
