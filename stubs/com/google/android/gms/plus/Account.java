/*
 * Stand-in for Google Play services' Google+ Account API (Google+ is a sign-in service that
 * cannot be reached here): the signed-in account's e-mail address.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;

public final class Account {
    Account() {
    }

    public String getAccountName(GoogleApiClient client) {
        Map<String, String> account = Plus.account();
        if (!client.isConnected() || account == null) {
            throw new IllegalStateException("GoogleApiClient is not connected");
        }
        return account.get("email");
    }
}
