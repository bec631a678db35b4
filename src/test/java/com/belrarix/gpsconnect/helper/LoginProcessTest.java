package com.belrarix.gpsconnect.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import com.belrarix.gpsconnect.activity.AppDriver;
import com.belrarix.gpsconnect.util.Preferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The result codes the login screens act on (NetworkTest has SUCCESS, the password codes and a lost server). */
@RunWith(RobolectricTestRunner.class)
public class LoginProcessTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.startServer();
    }

    @AfterClass
    public static void stop() {
        AppDriver.stopServer();
    }

    @Test
    public void refusalsCarryTheServersMessageAndStoreNoProfile() throws Exception {
        AppDriver.reset();
        AppDriver.register("ida@example.com", "ida12345", "Ida", "Ida", "Female", "Graz");
        LoginProcess process = new LoginProcess(RuntimeEnvironment.getApplication());
        assertArrayEquals(new String[]{"REGISTER_REQUIRED", "This email id has not been registered yet."},
                process.callLoginURL("manuallogin", "nobody@example.com", null, null, null, null, null, null, true, false));
        assertArrayEquals(new String[]{"FAILED", "This email id is already registered. Please login."},
                process.callLoginURL("manualregister", "ida@example.com", "other1", "Ida", "B", "I", "Female", "Graz", true, false));
        assertArrayEquals(new String[]{"FAILED", "The account has no email id."},
                process.callLoginURL("facebooklogin", "", null, "Ida", "B", "I", "Female", "Graz", true, false));
        assertNull(Preferences.getObject(RuntimeEnvironment.getApplication()));
    }
}
