package com.belrarix.gpsconnect.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belrarix.gpsconnect.GPSFriendsLocatorGoogleAnalytics;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.util.Preferences;

import java.util.Calendar;

/**
 * Entry screen. It shows the logo, then after 1000 ms opens LoginActivity if location, phone state
 * and contacts permissions are all granted, otherwise it requests them.
 */
public class SplashActivity extends Activity {
    /**
     * 0 is the value of PackageManager.PERMISSION_GRANTED.
     */
    private static final int Permission_granted = 0;
    private static final int Permission_Request_Code = 1;
    String[] Permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);

        DisplayMetrics dDisplayMetrics = getResources().getDisplayMetrics();
        int dScreenSizeWidth = dDisplayMetrics.widthPixels;
        int dScreenSizeHeight = dDisplayMetrics.heightPixels;

        LinearLayout LinearLayout_Splash = (LinearLayout) findViewById(R.id.LinearLayout_splash);

        ImageView ImageView_VMSplash = new ImageView(this);
        ImageView_VMSplash.setBackgroundResource(R.drawable.splash);
        ImageView_VMSplash.setScaleType(ImageView.ScaleType.CENTER);

        // The logo is two thirds of the screen width and a tenth of its height; a 1080x1920 screen
        // gives 720x192 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) (dScreenSizeWidth / 1.5), dScreenSizeHeight / 10);

        LinearLayout_Splash.addView(ImageView_VMSplash, params);

        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {

            public void run() {

                // All three permissions must be granted; any missing one leads to the request.
                if (ContextCompat.checkSelfPermission(SplashActivity.this, Permissions[0]) == Permission_granted && ContextCompat.checkSelfPermission(SplashActivity.this, Permissions[1]) == Permission_granted
                        && ContextCompat.checkSelfPermission(SplashActivity.this, Permissions[2]) == Permission_granted) {
                    initializeMaps();
                } else {
                    call_RequestPermissions();
                }

            }
        }, 1000);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == Permission_Request_Code) {
            // The length check comes first, so an empty result from an interrupted request never
            // reaches the index reads and counts as a denial. Any denial closes the app.
            if (permissions.length == 3 &&
                    grantResults[0] == Permission_granted && grantResults[1] == Permission_granted && grantResults[2] == Permission_granted) {
                initializeMaps();
            } else {
                Toast.makeText(SplashActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                // finishAffinity exists from API 16; older versions fall back to finish plus
                // System.exit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    finishAffinity();
                else {
                    finish();
                    System.exit(0);
                }
            }
        }
    }

    public void initializeMaps() {
        Handler handler = new Handler();
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
    }

    private void call_RequestPermissions() {
        if (ContextCompat.checkSelfPermission(SplashActivity.this, Permissions[0]) != Permission_granted || ContextCompat.checkSelfPermission(SplashActivity.this, Permissions[1]) != Permission_granted
                || ContextCompat.checkSelfPermission(SplashActivity.this, Permissions[2]) != Permission_granted) {
            ActivityCompat.requestPermissions(SplashActivity.this, Permissions, Permission_Request_Code);
        }
    }

    /**
     * On first run (stored code 0) this records the version, clears the review status and stamps
     * the current time. Only that case writes the stored code here, and the review check then runs
     * whenever the stored code is below the installed one.
     */
    public void checkForUpdate() {
        GPSFriendsLocatorGoogleAnalytics appContext = (GPSFriendsLocatorGoogleAnalytics) getApplication();
        int currentVersionCode = appContext.getAppPrefs().getIntPreference("currentVersionCode");
        int versionCode = getVersionCode();
        if (currentVersionCode == 0) {
            appContext.getAppPrefs().setCurrentVersionCode(versionCode);
            Preferences.saveAppReviewStatus(SplashActivity.this, false);
            Preferences.saveAppReviewScreenShownDate(SplashActivity.this, Calendar.getInstance().getTimeInMillis());
        }
        if (currentVersionCode < versionCode && currentVersionCode >= 0) {
            reviewStatusCheck();
        }
    }

    /**
     * Returns 0 if the package lookup fails, which checkForUpdate treats like a first run.
     */
    public int getVersionCode() {
        int v = 0;
        try {
            v = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return v;
    }

    public void reviewStatusCheck() {
        long reviewScreenShownDate = Preferences.getAppReviewScreenShownDate(this);
        // The review status is cleared once more than 20 days (1,728,000,000 ms) have passed since
        // the stamped time. Right after a first-run stamp this is false.
        if ((Calendar.getInstance().getTimeInMillis() - reviewScreenShownDate) > 20 * 24 * 60 * 60 * 1000L)
            Preferences.saveAppReviewStatus(SplashActivity.this, false);

    }

}
