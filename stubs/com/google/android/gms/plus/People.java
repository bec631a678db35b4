/*
 * Stand-in for Google Play services' Google+ People API (Google+ is a sign-in service that
 * cannot be reached here): the signed-in account's profile.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

import java.util.Map;

public final class People {
    People() {
    }

    /** Null unless the client is connected with an account. */
    public Person getCurrentPerson(GoogleApiClient client) {
        Map<String, String> account = Plus.account();
        return client.isConnected() && account != null ? new Person(account) : null;
    }
}
