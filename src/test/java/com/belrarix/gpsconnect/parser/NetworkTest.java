package com.belrarix.gpsconnect.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belrarix.gpsconnect.activity.AppDriver;
import com.belrarix.gpsconnect.helper.LoginProcess;
import com.belrarix.gpsconnect.maprouteview.MyPath;
import com.belrarix.gpsconnect.maprouteview.Step;
import com.belrarix.gpsconnect.util.Constans;
import com.belrarix.gpsconnect.util.Preferences;
import com.google.android.gms.maps.model.LatLng;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The app's request classes against the stand-in server, started on loopback. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppDriver.stopServer();
    }

    @Test
    public void routeBetweenTwoPointsHasStepsAndDistance() {
        // As ParkingNavigationActivity asks: "lat lng" ends, literal false flags.
        ArrayList<MyPath> paths = new GetDirectionAPI("37.422 -122.0841", "37.392 -122.079", "walking", "en", false, false).getResult();
        assertEquals(1, paths.size());
        List<Step> steps = paths.get(0).steps;
        assertTrue(steps.size() > 1);
        assertEquals(new LatLng(37.422, -122.0841), steps.get(0).startLocation);
        assertEquals(new LatLng(37.392, -122.079), steps.get(steps.size() - 1).endLocation);
        float metres = Float.valueOf(paths.get(0).getRoute().distance), sum = 0;
        assertEquals(3366, metres, 5); // haversine
        for (Step s : steps) {
            sum += Float.valueOf(s.distance);
            assertEquals(Float.valueOf(s.distance) / (5 / 3.6f), Float.valueOf(s.duration), 1); // 5 km/h
            assertEquals(s.startLocation.latitude, s.pDetails.get(0).latitude, 1e-5);
            assertEquals(s.endLocation.longitude, s.pDetails.get(s.pDetails.size() - 1).longitude, 1e-5);
        }
        assertEquals(metres, sum, 0);
        assertEquals("37.39200, -122.07900", paths.get(0).getRoute().end_address);
    }

    @Test
    public void waypointRouteGoesThroughEachWaypoint() {
        Boolean no = false;
        ArrayList<MyPath> paths = new GetDirectionAPI("37.422 -122.0841", "37.392 -122.079", "driving", no,
                "37.41,-122.09|37.40,-122.08|", "en", no).getWayPointResult();
        List<LatLng> starts = new ArrayList<>();
        for (Step s : paths.get(0).steps)
            starts.add(s.startLocation);
        int first = starts.indexOf(new LatLng(37.41, -122.09)), second = starts.indexOf(new LatLng(37.40, -122.08));
        assertTrue(first > 0 && second > first);
        assertTrue(Float.valueOf(paths.get(0).getRoute().distance) > 3366);
        assertEquals("37.42200, -122.08410", paths.get(0).getRoute().start_address);
    }

    @Test
    public void registeredUserLogsInAndHisProfileIsServed() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        LoginProcess login = new LoginProcess(ctx);
        String[] r = login.callLoginURL("manualregister", "ann@mail.example", "secret", "Ann", "Lee", "annie", "Female", "Mountain View", true, false);
        assertEquals("SUCCESS", r[0]);
        assertEquals(Constans.LOGIN_TYPE_MANUALREGISTER, r[1]);
        String id = Preferences.getObject(ctx).getProfileID();
        assertTrue(Preferences.getObject(ctx).getProfileAvailableStatus());

        assertEquals("Ann", login.callLoginURL("manuallogin", "ann@mail.example", null, null, null, null, null, null, true, false)[1]);
        assertEquals("PASSWORD_INCORRECT", login.callLoginURL("manuallogin", "ann@mail.example", "wrong", null, null, null, null, null, true, true)[0]);

        List<NameValuePair> params = Collections.<NameValuePair>singletonList(new BasicNameValuePair("userid", id));
        JSONObject profile = new JSONParser().makeHttpRequest("http://api.profile.example/getprofile_android.php", "GET", params);
        assertEquals("SUCCESS", profile.getString("status"));
        assertEquals("annie", profile.getString("nickName"));
        assertEquals("Mountain View", profile.getString("city"));
    }

    @Test
    public void failedRepliesGiveNullOrEmpty() {
        assertNull(new Request("http://api.example/nosuchpage.php").sendRequest());
        assertEquals(0, new JSONParser().makeHttpRequest("http://api.example/nosuchpage.php", "POST", new ArrayList<NameValuePair>()).length());
        AppDriver.online(false);
        try {
            assertEquals(Constans.CONNECTIONFAILURE_LOGIN, new LoginProcess(RuntimeEnvironment.getApplication())
                    .callLoginURL("manuallogin", "ann@mail.example", null, null, null, null, null, null, true, false)[0]);
        } finally {
            AppDriver.online(true);
        }
    }
}
