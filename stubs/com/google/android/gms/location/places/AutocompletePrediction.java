/*
 * Stand-in for Google Play services' AutocompletePrediction (Google's Places server cannot be
 * reached here): one address the Geocoder found; its place id is its full text.
 */
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String fullText;

    AutocompletePrediction(String fullText) {
        this.fullText = fullText;
    }

    public String getPlaceId() {
        return fullText;
    }

    /** The style would mark the matched words; the text comes back plain. */
    public CharSequence getFullText(CharacterStyle matchStyle) {
        return fullText;
    }
}
