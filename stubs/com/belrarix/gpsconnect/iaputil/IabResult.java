/*
 * Stand-in for the in-app billing client's IabResult (the billing service cannot be reached
 * here): a billing response code and its message.
 */
package com.belrarix.gpsconnect.iaputil;

public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public boolean isFailure() {
        return response != 0;
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
