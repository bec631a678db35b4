/*
 * Stand-in for the in-app billing client's Purchase (the billing service cannot be reached here):
 * an owned product. Only code in this package can make one.
 */
package com.belrarix.gpsconnect.iaputil;

public class Purchase {
    private final String sku;
    private final String developerPayload;

    Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
