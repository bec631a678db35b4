/*
 * Stand-in for Google Play services' analytics ExceptionReporter (Google's analytics server
 * cannot be reached here): sends a fatal exception hit to the tracker, then hands the exception on.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler next;
    private final Context context;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler next, Context context) {
        this.tracker = tracker;
        this.next = next;
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        tracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(new StandardExceptionParser(context, null).getDescription(thread.getName(), throwable))
                .setFatal(true)
                .build());
        if (next != null) {
            next.uncaughtException(thread, throwable);
        }
    }
}
