package com.belrarix.gpsconnect.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.belrarix.gpsconnect.parser.JSONParser;
import com.belrarix.gpsconnect.parser.XMLParser;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import com.belrarix.gpsconnect.util.Preferences;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import server.StandInServer;

/**
 * Plays the host and the user for the start command and the tests: starts the stand-in server,
 * launches activities as Android does, answers permission requests, follows started activities,
 * types and clicks, and waits for background work.
 */
public class AppDriver {

    /** Permissions a target below 26 gets with a granted one of the same group. */
    static final String[][] GROUPS = {
            {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS},
            {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}};

    public static HttpServer server;

    /** Starts the stand-in server on a free port and points the app at it. */
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        online(true);
    }

    /** While offline the app's server requests fail. */
    public static void online(boolean on) {
        System.setProperty("gpsconnect.server", on ? "http://127.0.0.1:" + server.getAddress().getPort() : "http://127.0.0.1:1");
    }

    public static void stopServer() {
        System.clearProperty("gpsconnect.server");
        server.stop(0);
    }

    /** A user account on the server, as its registration makes it; returns the reply. */
    public static JSONObject register(String email, String password, String first, String nick, String gender, String city) throws Exception {
        JSONObject data = new JSONObject().put("loginType", "manualregister").put("loginEmail", email).put("loginPassword", password)
                .put("firstName", first).put("lastName", "Test").put("nickName", nick).put("gender", gender).put("city", city);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("logindata", data.toString()));
        return new JSONParser().makeHttpRequest("http://api.service.example/login.php", "POST", params);
    }

    /** b asks a to be friends and a accepts, as their apps would. */
    public static void befriend(String a, String b) throws Exception {
        new XMLParser().getXmlFromUrl("http://api.friends.example/sendfriendrequest.php?from=" + b + "&to=" + a + "_");
        new XMLParser().getXmlFromUrl("http://api.friends.example/acceptfriendrequest.php?fromuser=" + a + "&addfriendid=" + b);
    }

    public static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Answers the last permission request as a user who allows (or denies) all of it. */
    public static void answerPermissions(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow)
            grant(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    public static void grant(String... permissions) {
        List<String> all = new ArrayList<>(Arrays.asList(permissions));
        for (String permission : permissions)
            for (String[] group : GROUPS)
                if (Arrays.asList(group).contains(permission))
                    all.addAll(Arrays.asList(group));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(all.toArray(new String[0]));
    }

    /** Starts the app's activity that this one started, as Android would, or returns null. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            System.out.println("(started outside the app: " + intent + ")");
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null)
            return null;
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next intent the activity started, the permission request skipped. */
    public static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()))
            intent = shadowOf(activity).getNextStartedActivity();
        return intent;
    }

    /** Taps the toolbar item and starts the screen it opens. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T menu(Activity from, int item) {
        shadowOf(from).clickMenuItem(item);
        T screen = (T) next(from);
        idle(100);
        return screen;
    }

    /** Lets time pass on the main looper until the condition holds (background work included). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            idle(100);
            Thread.sleep(10);
        }
    }

    /** Lets time pass on the main looper. */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** A fix on the device's GPS, as the host's location service reports it. */
    public static void fix(double lat, double lng, float speedMetresPerSecond) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10);
        location.setSpeed(speedMetresPerSecond);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    /** The host's orientation sensor, there before the screen that reads it opens. */
    public static void compass() {
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
    }

    /** The host reports an azimuth (degrees clockwise from magnetic north). */
    public static void turn(float azimuth) {
        Sensor sensor = sensors().getDefaultSensor(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{azimuth, 0, 0}).build());
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    public static void type(TextView view, String text) {
        view.setText(text);
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the latest AlertDialog. */
    public static void answer(int button) {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
    }

    /** The latest AlertDialog's message. */
    public static String alertText() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Waits for a dialog other than a progress dialog to show; returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T dialog() throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return (T) ShadowDialog.getLatestDialog();
    }

    /** A new run of the app: the last run's position sharing stops and its cached preferences go. */
    public static void reset() throws Exception {
        if (StandardRouteActivity.mapObject != null && StandardRouteActivity.mapObject.timerUpdateandGet != null)
            StandardRouteActivity.mapObject.timerUpdateandGet.cancel();
        for (String name : new String[]{"mINSTANCE", "mEDITORINSTANCE"}) {
            Field field = Preferences.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** From the launcher to the login screen, the permissions allowed if they are asked for. */
    public static LoginActivity start() throws Exception {
        SplashActivity splash = splash();
        if (shadowOf(splash).getLastRequestedPermission() != null)
            answerPermissions(splash, true);
        return (LoginActivity) next(splash);
    }

    /** A new run's splash screen, its 1 s wait passed. */
    public static SplashActivity splash() throws Exception {
        reset();
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        idle(1000);
        return splash;
    }

    /** From the launcher to the main map, after a password login, with a GPS fix at the place given. */
    public static StandardRouteActivity startAndLogin(String email, String password, double lat, double lng) throws Exception {
        LoginActivity login = start();
        login(login, email, password);
        return map(login, lat, lng);
    }

    /** A later run: the remembered login goes on to the main map by itself. */
    public static StandardRouteActivity restart(double lat, double lng) throws Exception {
        final LoginActivity login = start();
        waitUntil(() -> login.isLoginIntentCalled);
        return map(login, lat, lng);
    }

    /** The main map the login started: with a GPS fix at the place given, it shows after its 3 s splash. */
    public static StandardRouteActivity map(LoginActivity login, double lat, double lng) throws Exception {
        StandardRouteActivity map = (StandardRouteActivity) next(login);
        fix(lat, lng, 0);
        idle(3000);
        if (map.mViewFlipper.getDisplayedChild() != 1)
            throw new AssertionError("the map is not shown 3 s after its start");
        return map;
    }

    /** The login screen's email page, then its password page with Remember Me. */
    public static void login(final LoginActivity login, String email, String password) throws Exception {
        click(login.findViewById(com.belrarix.gpsconnect.R.id.Login_btn_ManualLogin));
        type(login.edittextEmailID, email);
        click(login.buttonLoginRegister);
        waitUntil(() -> login.mViewFlipper_LoginOptions.getDisplayedChild() == 3);
        type(login.edittextPassword, password);
        click(login.buttonContinue);
        waitUntil(() -> login.isLoginIntentCalled);
    }
}
