package com.belrarix.gpsconnect;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-level preferences kept by the Application class: the version code last recorded.
 */
public class ApplicationPreferences {

    private SharedPreferences mPreferences;

    public ApplicationPreferences(Context ctx) {
        mPreferences = ctx.getSharedPreferences("GPSConnect_app_preferences", Context.MODE_PRIVATE);
    }

    public int getIntPreference(String key) {
        return mPreferences.getInt(key, 0);
    }

    public void setCurrentVersionCode(int versionCode) {
        mPreferences.edit().putInt("currentVersionCode", versionCode).commit();
    }
}
