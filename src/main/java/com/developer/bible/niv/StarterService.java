/*
 * Schedules a daily alarm to MyReceiver at 9:30, records today's date and then stops itself.
 * onStart calls getFechasSucesos, which formats today as yyyy-MM-dd and splits out the year,
 * zero-based month and day. It passes them to setFechasAlarmas2 and writes the date string to
 * ConfigHoraAlarma.txt. setFechasAlarmas2 registers an inexact repeating RTC_WAKEUP alarm with a
 * daily interval.
 */
package com.developer.bible.niv;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class StarterService extends Service {
	private static final String TAG = "MyService";
	String FechaUltimoEvento;
	int mes,anno,mesConfig,annoConfig,diaConfig,diaSistema;
	private PendingIntent pendingIntent;
	/**
	 * Broadcast request code: getFechasSucesos sets it to 111 and setFechasAlarmas2 adds one, so
	 * every run registers under 112 and replaces an earlier alarm held by the same PendingIntent.
	 */
	private int id_alarma;
	private SQLiteDatabase newDB;

	public void onStart(Intent intent, int startid) {
		getFechasSucesos();
		// On API 26 and up the service leaves the foreground state and stops itself; below that it
		// stops through stopService.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			stopForeground(true);
			stopSelf();
		} else {
			stopService(new Intent(this, StarterService.class));
		}
	}


	public void onDestroy() {
		Log.d(TAG, "onDestroy");

	}
	public IBinder onBind(Intent arg0) {
		return null;
	}









	/**
	 * The date arguments are only printed; the trigger time comes from the current clock.
	 */
	public void setFechasAlarmas2(int   anno, int  mes, int dia){


		try {
			id_alarma=id_alarma+1;
			System.out.println("Fechas Asignadas  mes"   + mes + " year" +anno + " dia "+ dia);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			// AM agrees with HOUR_OF_DAY 9. It is set first, because the field set last decides the
			// hour: AM after HOUR_OF_DAY would keep the current 12-hour HOUR instead of 9.
			calendar.set(Calendar.AM_PM, Calendar.AM);
			calendar.set(Calendar.HOUR_OF_DAY, 9);
			calendar.set(Calendar.MINUTE, 30);
			calendar.set(Calendar.SECOND, 0);
			// Once 9:30 has passed today, the first alarm is tomorrow's.
			if (calendar.getTimeInMillis() < System.currentTimeMillis()) {calendar.add(Calendar.DATE, 1);}
			Intent myIntent = new Intent(this, MyReceiver.class);
			pendingIntent = PendingIntent.getBroadcast(this, id_alarma, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			AlarmManager alarmManager  = (AlarmManager)getSystemService(ALARM_SERVICE);
			// Inexact repeats let the system shift delivery.
			alarmManager.setInexactRepeating(
					AlarmManager.RTC_WAKEUP,
					calendar.getTimeInMillis(),
					AlarmManager.INTERVAL_DAY, pendingIntent);



		} catch (Exception e) {
			System.out.println("biblia Error code "+e.getMessage());
		}
	}
	/**
	 * MODE_PRIVATE replaces the file's earlier contents, so it holds only the latest date, which
	 * index reads back to count the days since scheduling.
	 */
	public void GuardarConfiguracionHora(String cadena) {

		try {
			OutputStreamWriter fout =
					new OutputStreamWriter(
							openFileOutput("ConfigHoraAlarma.txt", Context.MODE_PRIVATE));
			fout.write(cadena);
			fout.close();
		} catch (Exception ex) {
			Log.e("Ficheros", "Error al escribir fichero a memoria interna");
		}
	}

	public  void getFechasSucesos() {


		Context context = getApplicationContext();
		Calendar currentDate = Calendar.getInstance(); //Get the current date
		SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd");
		String dateNow = formatter.format(currentDate.getTime());

		int dia,mes,year;
		id_alarma=111;
		try {

			year  = Integer.parseInt( dateNow.substring(0, 4));
			// Calendar months are zero-based, so a month field of 03 becomes 2.
			mes =  Integer.parseInt( dateNow.substring(5, 7))-1;
			dia = Integer.parseInt( dateNow.substring(8, 10));
			setFechasAlarmas2(year,mes,dia);
			GuardarConfiguracionHora(dateNow);

		} catch (Exception e) {
			System.out.println("bloque de codigo donde se trata el problema "+e.getMessage());
		}
	}

}
