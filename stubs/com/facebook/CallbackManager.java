/*
 * Stand-in for the Facebook SDK's CallbackManager (Facebook is a sign-in service that cannot be
 * reached here). No Facebook screen is started here, so no activity result belongs to it:
 * LoginManager tells the callback itself.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
