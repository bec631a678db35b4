/*
 * Stand-in for the in-app billing client's Inventory (the billing service cannot be reached
 * here): the purchases owned. Only code in this package can add one.
 */
package com.belrarix.gpsconnect.iaputil;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    Inventory() {
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    /** The purchase of the given product, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
