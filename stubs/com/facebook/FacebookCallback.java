/*
 * Stand-in for the Facebook SDK's FacebookCallback (Facebook is a sign-in service that cannot be
 * reached here): told how a sign-in ended.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
