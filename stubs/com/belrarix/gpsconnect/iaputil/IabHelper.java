/*
 * Stand-in for the in-app billing client (the billing service cannot be reached here). It
 * answers unpaid: the inventory never holds a purchase, and every purchase flow ends as cancelled
 * by the user, with no purchase.
 */
package com.belrarix.gpsconnect.iaputil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {
    public static final int IABHELPER_USER_CANCELLED = -1005;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** Setup succeeds; the listener is told on the main looper. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
            }
        });
    }

    /** The query succeeds with an inventory that owns nothing; told on the main looper. */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory());
            }
        });
    }

    /** The purchase ends unpaid; the listener is told on the main looper. */
    public void launchSubscriptionPurchaseFlow(Activity activity, String sku, int requestCode,
                                               final OnIabPurchaseFinishedListener listener, String extraData) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User cancelled."), null);
            }
        });
    }

    /** No billing screen is started, so no activity result is the helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }
}
