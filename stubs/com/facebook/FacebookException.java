/*
 * Stand-in for the Facebook SDK's FacebookException (Facebook is a sign-in service that cannot be
 * reached here); a sign-in here never fails with one.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
