/*
 * Runs the in-app review prompt: reviewDialogLastOpenedCheck decides whether enough days have
 * passed, then dialogLikeThisApp asks if the user likes the app and branches to dialogRateThisApp
 * on yes or feedbackAboutApp on no. Agreeing in either follow-up stores the review status as true,
 * which stops later checks from showing the prompt. Declining changes nothing, so the prompt can
 * return after the delay. Each step sends an analytics event with the same category and action and
 * its own label.
 */
package com.belrarix.gpsconnect.promotion;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.StandardRouteActivity;
import com.belrarix.gpsconnect.activity.UserFeedbackActivity;
import com.belrarix.gpsconnect.util.Preferences;

import java.util.Calendar;

public class RateThisAppDialog {

	/**
	 * Shows the app review dialog if conditions are satisfied
	 * 
	 * @param context
	 * @param days delay in days after which dialog has to be shown 
	 */
	public static void reviewDialogLastOpenedCheck(final Context context, int days, Tracker mTracker) {

		boolean isAppReviewDone = Preferences.getAppReviewStatus(context);

		if (!isAppReviewDone) {
			long lastReviewScreenShownDate = Preferences
					.getAppReviewScreenShownDate(context);
			long today = Calendar.getInstance().getTimeInMillis();

			// The 24L makes the product long arithmetic: with days = 30 it is 2,592,000,000 ms,
			// which would overflow an int. The elapsed time must strictly exceed it.
			if ((today - lastReviewScreenShownDate) > (days * 24L * 60 * 60 * 1000)) {

				// The shown date is saved before the dialog appears, so the next delay counts from
				// now whatever the user picks.
				Preferences.saveAppReviewScreenShownDate(context, Calendar
						.getInstance().getTimeInMillis());

				dialogLikeThisApp(context, mTracker);

				// AlertDialog.show returns without waiting for a choice, so this event records
				// only that the dialog was shown.
				mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("App promotion")
				.setAction("App Review Dialog")
				.setLabel("App review dialog shown")
				.build());
			}
		}
	}

	/**
	 * Displays a dialog asking whether the user likes our app
	 * 
	 * @param context
	 */
	public static void dialogLikeThisApp(final Context context, final Tracker mTracker) {
		// Neither button saves any state here; the follow-up dialog decides whether the review
		// counts as done.
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setMessage(context.getResources().getString(
				R.string.text_AlertMessage_LikeThisApp));
		alert.setPositiveButton(context.getResources().getString(
				R.string.text_AlertOption_rateYes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						dialogRateThisApp(context, mTracker);

						mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("App promotion")
						.setAction("App Review Dialog")
						.setLabel("App loving this app yes button")
						.build());
					}
				});

		alert.setNegativeButton(context.getResources().getString(
				R.string.text_AlertOption_notReally),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						feedbackAboutApp(context, mTracker);

						mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("App promotion")
						.setAction("App Review Dialog")
						.setLabel("App loving this app not really button")
						.build());
					}
				});
		alert.show();
	}

	/**
	 * Displays a dialog asking to rate our app
	 * 
	 * @param context
	 */
	public static void dialogRateThisApp(final Context context, final Tracker mTracker) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setMessage(context.getResources().getString(
				R.string.text_AlertMessage_RateThisApp));
		alert.setPositiveButton(context.getResources().getString(
				R.string.text_AlertOption_okSure),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						// The store address comes from the app_play_text string resource and is
						// opened with ACTION_VIEW.
						Intent rateUsIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(context.getResources().getString(
										R.string.app_play_text)));
						context.startActivity(rateUsIntent);

						// The status is marked done only after startActivity returns.
						// StandardRouteActivity.mapObject must be set when this runs, because
						// setReviewedDateAndStatus is called on it directly.
						Preferences.saveAppReviewStatus(context, true);
						StandardRouteActivity.mapObject.setReviewedDateAndStatus();

						mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("App promotion")
						.setAction("App Review Dialog")
						.setLabel("App rate this app ok button")
						.build());
					}
				});
		alert.setNegativeButton(context.getResources().getString(
				R.string.text_AlertOption_noThanks),
				new DialogInterface.OnClickListener() {
					// Does nothing: only the saved shown date holds the prompt back until the
					// delay ends.
					public void onClick(DialogInterface dialog, int id) {

					}
				});
		alert.show();
	}

	/**
	 * Displays a dialog for giving feedback about app
	 * 
	 * @param context
	 */
	public static void feedbackAboutApp(final Context context, final Tracker mTracker) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setMessage(context.getResources().getString(
				R.string.text_AlertMessage_FeedBack));
		alert.setPositiveButton(context.getResources().getString(
				R.string.text_AlertOption_okSure),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						// Opens UserFeedbackActivity instead of the store; unlike the rate path,
						// mapObject is not updated here.
						Intent in = new Intent(context,
								UserFeedbackActivity.class);
						context.startActivity(in);

						Preferences.saveAppReviewStatus(context, true);

						mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("App promotion")
						.setAction("App Review Dialog")
						.setLabel("App feedback ok button")
						.build());
					}
				});
		alert.setNegativeButton(context.getResources().getString(
				R.string.text_AlertOption_noThanks),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		alert.show();
	}

}
