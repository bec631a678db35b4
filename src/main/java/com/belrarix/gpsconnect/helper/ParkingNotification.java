package com.belrarix.gpsconnect.helper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.StandardRouteActivity;

/**
 * Receives the parking alarm and notifies that the parking time is over. Tapping the
 * notification opens the parking screen through the main map.
 */
public class ParkingNotification extends BroadcastReceiver {

	private static final int NOTIFICATION_ID = 1;

	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent openParking = new Intent(context, StandardRouteActivity.class);
		openParking.putExtra("paramName", "open_parking");
		openParking.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, openParking,
				PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.icon_parkingtimer)
				.setContentTitle(context.getResources().getString(R.string.appName))
				.setContentText(context.getResources().getString(R.string.text_ParkingMode_AlarmOverTime))
				.setDefaults(NotificationCompat.DEFAULT_SOUND)
				.setContentIntent(pIntent)
				.setAutoCancel(true);

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
