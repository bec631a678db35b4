/*
 * Stand-in for Google Play services' PendingResult (the Play services app cannot run here): the
 * work runs on the thread that asks for the result.
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class PendingResult<R> {
    private final Callable<R> work;

    public PendingResult(Callable<R> work) {
        this.work = work;
    }

    /** Runs the work at once; it ends on its own, so the time limit is not needed. */
    public R await(long time, TimeUnit unit) {
        try {
            return work.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the work, then hands the result to the callback on the main looper. */
    public void setResultCallback(final ResultCallback<? super R> callback) {
        final R result = await(0, TimeUnit.SECONDS);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
