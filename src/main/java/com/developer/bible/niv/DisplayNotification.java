/*
 * Posts a notification and closes itself without showing any layout. It reads "NotifID" from the
 * extras and attaches a PendingIntent for an intent with the action "AlarmDetails" carrying that
 * id. It then adds default sound, vibration and lights plus a green LED blink, notifies under that
 * id and finishes.
 */
package com.developer.bible.niv;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

public class DisplayNotification extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		// getExtras must not be null here; the id travels on in the intent so the opened screen
		// can cancel this notification.
		int NotifID = extras.getInt("NotifID");

		Intent myIntent = new Intent("AlarmDetails");
		myIntent.putExtra("NotifID", NotifID);

		PendingIntent pending = PendingIntent.getActivity(
				DisplayNotification.this, 0,
				myIntent, 0);


		NotificationManager nm=(NotificationManager)
				getSystemService(NOTIFICATION_SERVICE);


		Notification notif=new Notification(R.drawable.back, "Time's up!", System.currentTimeMillis());
		notif.contentIntent = pending;

		Toast.makeText(getBaseContext(), "Alarm....", Toast.LENGTH_LONG).show();


		notif.defaults |= Notification.DEFAULT_SOUND;
		notif.defaults |= Notification.DEFAULT_VIBRATE;
		notif.defaults |= Notification.DEFAULT_LIGHTS;
		try
		{
			notif.ledARGB = Color.GREEN;
			notif.ledOnMS = 300;    // Set light on for 300 ms.
			notif.ledOffMS = 1000;   // Set light off for 1000 ms.
			notif.flags |= Notification.FLAG_SHOW_LIGHTS;
		}
		catch (Exception ex){

		}
		//Vibration



		long[] pattern = {100,250,100,500};

		// The pattern alternates wait and vibrate times in milliseconds: wait 100, vibrate 250,
		// wait 100, vibrate 500.
		notif.vibrate=pattern;


		nm.notify(NotifID, notif);

		// finish runs right after notify, so the activity never stays on screen.
		finish();




	}
}
