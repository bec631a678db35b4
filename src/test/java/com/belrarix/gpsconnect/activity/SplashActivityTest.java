package com.belrarix.gpsconnect.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void allowedPermissionsOpenLogin() throws Exception {
        SplashActivity splash = AppDriver.splash();
        AppDriver.answerPermissions(splash, true);
        assertTrue(AppDriver.next(splash) instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aDeniedPermissionClosesTheApp() throws Exception {
        SplashActivity splash = AppDriver.splash();
        AppDriver.answerPermissions(splash, false);
        assertTrue(splash.isFinishing());
        assertNull(AppDriver.next(splash));
    }
}
