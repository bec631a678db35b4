package com.belrarix.gpsconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.promotion.CheckOutAppsList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** About, the rate prompt, feedback, help and the promoted app, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AboutRateFeedbackTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.startServer();
        AppDriver.register("about@example.com", "about123", "Ann", "Ann", "Female", "Paris");
    }

    @AfterClass
    public static void stop() {
        AppDriver.stopServer();
    }

    /** The map's update timer outlives the test; its posts would reach the next test's map. */
    @After
    public void stopTimer() throws Exception {
        AppDriver.reset();
    }

    /** Back on the map, then its dialog's "Rate us": the "like this app?" prompt. */
    static AlertDialog likePrompt(StandardRouteActivity map) {
        map.onBackPressed();
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.textView_rate_us));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aboutSharesTheAppRatesItAndLinksMoreApps() throws Exception {
        StandardRouteActivity map = AppDriver.startAndLogin("about@example.com", "about123", 48.8584, 2.2945);
        AboutusActivity about = AppDriver.menu(map, R.id.action_aboutus);

        AppDriver.click(about.findViewById(R.id.Aboutus_iv_appshare));
        Intent share = AppDriver.started(about).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(about.getString(R.string.share_all_text), share.getStringExtra(Intent.EXTRA_TEXT));

        AppDriver.click(about.findViewById(R.id.Aboutus_iv_fblike));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.Aboutus_tv_likeratefbBelrarixPage).isShown());
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.Aboutus_iv_likeratePlaystore));
        assertEquals(Uri.parse(about.getString(R.string.app_play_text)), AppDriver.started(about).getData());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AppDriver.click(about.findViewById(R.id.Aboutus_iv_playstore));
        assertEquals(Uri.parse(about.getString(R.string.moreapp_play_text)), AppDriver.started(about).getData());
    }

    @Test
    public void ratePromptYesOpensTheStoreRating() throws Exception {
        StandardRouteActivity map = AppDriver.startAndLogin("about@example.com", "about123", 48.8584, 2.2945);
        AppDriver.click(likePrompt(map).getButton(AlertDialog.BUTTON_POSITIVE));
        AppDriver.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Uri.parse(map.getString(R.string.app_play_text)), AppDriver.started(map).getData());
    }

    @Test
    public void notReallyOpensTheFeedbackFormWhichNeedsEveryFieldAndShowsTheServersMessage() throws Exception {
        StandardRouteActivity map = AppDriver.startAndLogin("about@example.com", "about123", 48.8584, 2.2945);
        AppDriver.click(likePrompt(map).getButton(AlertDialog.BUTTON_NEGATIVE));
        AppDriver.answer(AlertDialog.BUTTON_POSITIVE);
        final UserFeedbackActivity feedback = (UserFeedbackActivity) AppDriver.next(map);

        AppDriver.type(feedback.etFeedback_good, "Finding friends");
        AppDriver.type(feedback.etFeedback_issues, "None");
        shadowOf(feedback).clickMenuItem(R.id.action_feedback_send);
        assertNull(feedback.textInputLayout_feedback_good.getError());
        assertEquals(feedback.getString(R.string.text_Feedback_bad_things_error), feedback.textInputLayout_feedback_bad.getError());
        assertEquals(feedback.getString(R.string.text_Feedback_improvements_things_error), feedback.textInputLayout_feedback_improvement.getError());
        assertNull(feedback.textInputLayout_feedback_issues.getError());
        assertEquals(feedback.getString(R.string.text_Feedback_Alert_fields_missing), AppDriver.alertText());

        AppDriver.type(feedback.etFeedback_bad, "Ads");
        AppDriver.type(feedback.etFeedback_improvement, "Night mode");
        assertNull(feedback.textInputLayout_feedback_bad.getError());
        shadowOf(feedback).clickMenuItem(R.id.action_feedback_send);
        AppDriver.waitUntil(() -> "Thank you for your feedback!".equals(AppDriver.alertText()));
        AppDriver.answer(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aFeedbackSentAsTheScreenTurnsShowsNoAlertOnTheClosedScreen() throws Exception {
        ActivityController<UserFeedbackActivity> screen = Robolectric.buildActivity(UserFeedbackActivity.class).setup();
        final UserFeedbackActivity feedback = screen.get();
        for (TextView field : new TextView[]{feedback.etFeedback_good, feedback.etFeedback_bad, feedback.etFeedback_improvement, feedback.etFeedback_issues})
            AppDriver.type(field, "Fine");
        shadowOf(feedback).clickMenuItem(R.id.action_feedback_send);
        screen.recreate();
        AppDriver.waitUntil(() -> feedback.sendFeedbackTask.getStatus() == AsyncTask.Status.FINISHED);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void helpShowsTheHelpPage() {
        HelpActivity help = AppDriver.launch(HelpActivity.class, new Intent());
        WebView page = help.findViewById(R.id.help_webview);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url.contains("gethelpdetails_android.php?langcode=en"));
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals(View.GONE, help.findViewById(R.id.pbLoading).getVisibility());
    }

    @Test
    public void searchCardPromotesAnAppFromTheServersList() throws Exception {
        CheckOutAppsList.checkOutAppsDataArrayList = null; // as in a new process
        StandardRouteActivity map = AppDriver.startAndLogin("about@example.com", "about123", 48.8584, 2.2945);
        AppDriver.waitUntil(() -> CheckOutAppsList.checkOutAppsDataArrayList != null);
        SearchActivity search = AppDriver.menu(map, R.id.action_search);
        assertEquals(View.VISIBLE, search.findViewById(R.id.cardView_CheckoutGame).getVisibility());
        assertEquals("Route Planner", ((TextView) search.findViewById(R.id.textView_CheckoutGame_name)).getText().toString());
    }
}
