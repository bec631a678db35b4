package com.belrarix.gpsconnect.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrarix.gpsconnect.activity.AppDriver;
import com.belrarix.gpsconnect.data.MyFriendsDetails;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the shared positions rest on: the updateandget reply and the two-minute offline rule. */
@RunWith(RobolectricTestRunner.class)
public class UpdateandGetTaskTest {

    /** Friends made offline are reported to a server. */
    @BeforeClass
    public static void up() throws Exception {
        AppDriver.startServer();
    }

    @AfterClass
    public static void down() {
        AppDriver.stopServer();
    }

    @Test
    public void replyGivesTheFriends() {
        UpdateandGetTask task = new UpdateandGetTask(RuntimeEnvironment.getApplication());
        task.new UpdateandGetAsyncTask().splitFriendsData("Ann@@#@@Home@@#@@48.1@@#@@2.1@#*#@"
                + "7##@##Bob##@##48.86##@##2.35##@##90##@##0##@##0##@##1##@##0##@##1##@##2024-05-01 12:00:00##@##Male##@##bob@x.org##@##Bobby##@##Test##@##0@@#@@"
                + "8##@##Cat##@####@####@##0##@##0##@##0##@##1##@##0##@##0##@##2024-05-01 11:00:00##@##Female##@##cat@x.org##@##Cathy##@##Test##@##0");
        assertEquals(2, UpdateandGetTask.myFriendsDetails_ArrayList.size());
        MyFriendsDetails bob = UpdateandGetTask.myFriendsDetails_ArrayList.get(0), cat = UpdateandGetTask.myFriendsDetails_ArrayList.get(1);
        assertEquals("7 Bob 48.86 2.35 2024-05-01 12:00:00 Male bob@x.org Bobby Test", bob.getFriendID() + " " + bob.getFriendNickName() + " "
                + bob.getFriendCurrentLatitute() + " " + bob.getFriendCurrentLongitude() + " " + bob.getFriendLastUpdateTime() + " "
                + bob.getFriendGender() + " " + bob.getFriendEmailID() + " " + bob.getFriendFirstName() + " " + bob.getFriendLastName());
        assertTrue(bob.getFriendVisibilityStatus());
        assertEquals("8  Female", cat.getFriendID() + " " + cat.getFriendCurrentLatitute() + cat.getFriendCurrentLongitude() + " " + cat.getFriendGender());
        assertFalse(cat.getFriendVisibilityStatus());

        task.new UpdateandGetAsyncTask().splitFriendsData("@#*#@");
        assertEquals(0, UpdateandGetTask.myFriendsDetails_ArrayList.size());
        // Shared places and no friends.
        task.new UpdateandGetAsyncTask().splitFriendsData("Ann@@#@@Home@@#@@48.1@@#@@2.1@#*#@");
        assertEquals(0, UpdateandGetTask.myFriendsDetails_ArrayList.size());
    }

    @Test
    public void friendSilentForTwoMinutesGoesOffline() {
        UpdateandGetTask task = new UpdateandGetTask(RuntimeEnvironment.getApplication());
        task.sysDate = "2024-05-01 12:02:00";
        MyFriendsDetails recent = friend("2024-05-01 12:00:01"), silent = friend("2024-05-01 12:00:00"), hourAgo = friend("2024-05-01 11:01:30");
        for (MyFriendsDetails f : new MyFriendsDetails[]{recent, silent, hourAgo})
            task.logoutFriend(f);
        assertTrue(recent.getFriendVisibilityStatus());
        assertFalse(silent.getFriendVisibilityStatus());
        assertFalse(hourAgo.getFriendVisibilityStatus());
    }

    static MyFriendsDetails friend(String lastUpdate) {
        MyFriendsDetails f = new MyFriendsDetails();
        f.setFriendID("7");
        f.setFriendVisibility("1");
        f.setFriendStatus("1");
        f.setFriendLastUpdateTime(lastUpdate);
        return f;
    }
}
