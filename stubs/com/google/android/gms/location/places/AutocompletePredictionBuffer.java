/*
 * Stand-in for Google Play services' AutocompletePredictionBuffer (Google's Places server cannot
 * be reached here): the predictions of one query and its status.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.Iterator;
import java.util.List;

public final class AutocompletePredictionBuffer {
    private final Status status;
    private final List<AutocompletePrediction> predictions;

    AutocompletePredictionBuffer(Status status, List<AutocompletePrediction> predictions) {
        this.status = status;
        this.predictions = predictions;
    }

    public Status getStatus() {
        return status;
    }

    public int getCount() {
        return predictions.size();
    }

    public Iterator<AutocompletePrediction> iterator() {
        return predictions.iterator();
    }

    /** Nothing is held outside the Java heap here. */
    public void release() {
    }
}
