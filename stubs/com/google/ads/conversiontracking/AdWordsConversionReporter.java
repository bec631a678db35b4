/*
 * Stand-in for the AdWords conversion tracking client (the ad service cannot be reached here):
 * reports nothing.
 */
package com.google.ads.conversiontracking;

import android.content.Context;

public final class AdWordsConversionReporter {
    private AdWordsConversionReporter() {
    }

    public static void reportWithConversionId(Context context, String conversionId, String label,
                                              String value, boolean isRepeatable) {
    }
}
