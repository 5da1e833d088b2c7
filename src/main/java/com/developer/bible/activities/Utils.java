/*
 * Builds and posts daily-verse notifications and schedules the alarms that trigger them.
 * ObtenerPalabraDiaria picks a random run of verses from books 19 to 22 and leaves its reference
 * in the shared static LibrosBiblia. The notification builders read that field right after the
 * call, so the call must come first. ValidarVersionAndroidNotificacion uses the channel-based
 * builder on API 26 and above and the RemoteViews builder below that; both store the verse per
 * weekday in SharedPreferences. AsignarNotificaciones reads the last scheduling date from an
 * internal file and, once it is 15 or more days old, schedules 61 daily 9:30 broadcasts to
 * MyReceiver and saves today's date.
 */
package com.developer.bible.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.developer.bible.adapters.VerseAdapter;
import com.developer.bible.data.Verse;
import com.developer.bible.niv.AlarmDetails;
import com.developer.bible.niv.MyReceiver;
import com.developer.bible.niv.R;
import com.developer.bible.niv.libreria;
import com.developer.bible.providers.BibleLibrary;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class Utils {
	
	
	/**
	 * Assigned each time generateNotification runs; the other methods get their own local manager
	 * instead.
	 */
	public static NotificationManager  mManager;
	/**
	 * Used as the notification id and as the "valor" extra. Only generateNotification2 assigns it,
	 * from the launching activity's NotifID extra, so the other builders use 0 until that has run.
	 */
	private static int valor=0;
	/**
	 * Reference text such as "Salmos chapter:verse", written as a side effect by both
	 * ObtenerPalabraDiaria methods and read by the builders right after them.
	 */
	static String LibrosBiblia;
	/**
	 * Verse list and adapter from the last query; each ObtenerPalabraDiaria call replaces both.
	 */
	static VerseAdapter adapter2;
	private static List<Verse> verses2;
	/**
	 * Request code for alarm PendingIntents. AsignarNotifcacion resets it to 111 and
	 * setFechasAlarmas2 increments it before each use, so its 61 alarms get codes 112 to 172.
	 */
	private static int id_alarma=0;
	private static PendingIntent pendingIntent;
	/**
	 * Posts a plain Notification with id 0, built through the constructor and public fields rather
	 * than a builder.
	 */
	public static void generateNotification(Context context){

		mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent intent1 = new Intent(context, AlarmDetails.class);
		Notification notification = new Notification(R.drawable.iconbible, "Evento para Hoy2!", System.currentTimeMillis());
		// CLEAR_TOP with SINGLE_TOP reuses an AlarmDetails already in the task instead of stacking
		// a new copy on top.
		intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context,0, intent1,PendingIntent.FLAG_UPDATE_CURRENT);
		// Auto-cancel removes the notification when tapped; the defaults add the system sound,
		// lights and vibration.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		try{ 
			notification.ledARGB =  Color.GREEN ;
			notification.ledOnMS = 300; //Set led blink
			notification.ledOffMS = 1000; //Set led blink
			notification.flags |= Notification.FLAG_SHOW_LIGHTS;     
		}catch(Exception everror){}

		// Durations in milliseconds alternate wait and vibrate: wait 100, vibrate 250, wait 100,
		// vibrate 500.
		notification.vibrate = new long[] { 100, 250, 100, 500 };
		

		// A fixed id of 0 means each call replaces the previous notification from this method.
		mManager.notify(0, notification);
	}
	 
	 /**
	  * Needs an Activity context started with a NotifID extra: the cast and the extras lookup
	  * depend on it. The id read there becomes the notification id.
	  */
	 public static  void generateNotification2(Context context) 
	 {
		 valor=((Activity) context).getIntent().getExtras().getInt("NotifID");
		Intent intent = new Intent(context,AlarmDetails.class);
		intent.putExtra("title", "Titulo");
		intent.putExtra("text", "Detalle");
		intent.putExtra("valor",valor);

		//PendingIntent.FLAG_ONE_SHOT ensures that this pending intent can be used only once
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);


		////setup notification builder which is smart enough to work on different devices
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setSmallIcon(R.drawable.iconbible);
		builder.setTicker("Notification Ticker");

		builder.setContentTitle("Android Notification Tutorial");
		builder.setContentText("Notification Text 000000 ");
		 
		 builder.addAction(R.drawable.ic_launcher,"Action Button",pendingIntent);
		 
		 //enable the user to view the notification and when it is pressed it activates the intent
		 builder.setContentIntent(pendingIntent);


		 builder.setAutoCancel(true);

		 NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		 // Using valor as the id lets notifications with different NotifID values appear side by
		 // side.
		 notificationManager.notify(valor,builder.build());
	}
	

	/**
	 * Builds the daily-verse notification for API levels below 26, using the customnotification
	 * layout for its content.
	 */
	public static  void generateNotification3(Context context)  {

		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.customnotification);
		
		// Must run before LibrosBiblia is read, because it sets that field.
		String Contenido=ObtenerPalabraDiaria(context);
		String Titulo=LibrosBiblia;
		
		Intent intent = new Intent(context, AlarmDetails.class);
		intent.putExtra("title", Titulo);
		intent.putExtra("text", Contenido);
		intent.putExtra("valor",valor);
		// FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0, so a tap
		// delivers the title and text extras built here.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_CANCEL_CURRENT);
		
		NotificationCompat.Builder builder;
		builder = new NotificationCompat.Builder(context)
					.setSmallIcon(R.drawable.iconbible)
					.setTicker(context.getString(R.string.customnotificationticker))
					.setAutoCancel(true)
					.setContentIntent(pendingIntent)
					.setContent(remoteViews);
		
			
		builder.setVibrate(new long[] { 100, 250, 100, 500 });
		builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

		remoteViews.setImageViewResource(R.id.imagenotileft, R.drawable.iconbible);
		remoteViews.setTextViewText(R.id.title, LibrosBiblia);
		remoteViews.setTextViewText(R.id.text, Contenido);
		
		// Saves the verse under today's weekday before posting.
		GuardarVersiculoDiario(context,LibrosBiblia,Contenido);

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(valor,builder.build());
		

	}
	
	/**
	 * Picks one random verse from books 19 to 22 and returns its trimmed text. LibrosBiblia is set
	 * only for books 19 and 20; for 21 or 22 it keeps its previous value.
	 */
	public static String ObtenerPalabraDiaria2(Context context){
		
		int Nummax=0;
		Random ran = new Random();
        int randomGenerado=0;
        String texto5="";
		
		verses2 = BibleLibrary.getVerses4(context.getApplicationContext()," Bookid  in(19,20,21,22) ");
		adapter2 = new VerseAdapter(context, verses2);
	    // nextInt(Nummax+1) returns 0 to count-1, so any verse can be chosen. An empty list gives a
	    // bound of 0, and nextInt throws IllegalArgumentException.
	    Nummax = adapter2.getCount();
		Nummax=Nummax-1;
		///obtener un numero aleatorio
		System.out.println("biblia Cantidad de Registro ==> "+Nummax);
		
		 // The loop body runs exactly once.
		 for(int i = 0; i<=0;i++) 
		 {
			  //every each iteration it generates random number
		   randomGenerado = ran.nextInt(Nummax+1);
		   System.out.println("biblia Generated : "+randomGenerado);		
		   texto5=adapter2.getItem(randomGenerado).text.toString().trim();
		   
		   if(adapter2.getItem(randomGenerado).bookId==19)
		   {
			   LibrosBiblia="Salmos "+adapter2.getItem(randomGenerado).chapter+":"+adapter2.getItem(randomGenerado).number;   
		   }
		   
		   if(adapter2.getItem(randomGenerado).bookId==20)
		   {
			   LibrosBiblia="Proverbios "+adapter2.getItem(randomGenerado).chapter+":"+adapter2.getItem(randomGenerado).number;   
		   }
		   
	          
			System.out.println("biblia Texto ==>"+texto5);
		   }
		
		
		
		
		return texto5;
		
		
	}

	
	
/**
 * Builds a short passage from books 19 to 22 and returns it cut after its first period;
 * LibrosBiblia receives the matching reference. It needs at least two verses.
 */
public static String ObtenerPalabraDiaria(Context context){

	int Nummax=0;
	Random ran = new Random();
    int randomGenerado=0;
    String texto5="",texto6="";
	String texto_2="";
	String Verse="";
	String Verse2="";
	int cont=0;
	int posicion=0;
	String Capitulo="";
	
	verses2 = BibleLibrary.getVerses4(context.getApplicationContext()," Bookid  in(19,20,21,22) ");
	adapter2 = new VerseAdapter(context, verses2);
    Nummax = adapter2.getCount();
	Nummax=Nummax-1;
	///obtener un numero aleatorio
	System.out.println("biblia Cantidad de Registro ==> "+Nummax);
	
	 for(int i = 0; i<=0;i++) 
	 {
		  
		 //every each iteration it generates random number
	   randomGenerado = ran.nextInt(Nummax);
	   System.out.println("biblia Generated : "+randomGenerado);	
		// collect verses from the first sentence start after the random position up to the next period
		while (cont <= 2){ 
			texto_2="";
			// posicion is incremented before each read, so the scan starts at index 1.
			posicion++;
			texto_2=adapter2.getItem(posicion).text.toString();
		   if (posicion>=randomGenerado){
			   // Example: random start 3, verses 3 "A.", 4 "B,", 5 "C.". At posicion 3 the period
			   // makes cont 1, texto5 becomes "B, " with Verse and Capitulo from item 4. posicion
			   // moves to 5, "C." is appended with Verse2 from item 5, and its period sets cont to
			   // 5, which ends the loop.
			   if(texto_2.indexOf(".")>0 && cont == 0){
				   cont=cont+1;
					posicion++;
					texto5=adapter2.getItem(posicion).text.toString()+" ";
					Verse=adapter2.getItem(posicion).number;
					Capitulo=adapter2.getItem(posicion).chapter.toString();
					posicion++;
				   					   }
			   
			   if(cont>=1){
				  				   texto_2=adapter2.getItem(posicion).text.toString();
				   texto5=texto5+adapter2.getItem(posicion).text.toString();
				   Verse2=adapter2.getItem(posicion).number;
				   
			   }
								if(texto_2.indexOf(".")>0 && cont>0){
				cont=5;
				}
					   }		   
		}
		
		int posicion2=0;

		
		// Index of the first period; the result is cut just after it, so later sentences in the
		// collected verses are dropped.
		posicion2=texto5.indexOf(".");
	
		int cont2=0;
		for (int i2 = 0; i2 < texto5.length(); i2++){
			
			if (texto5.charAt(i2) == '.'){
				cont2++;
				
			} 
			
		}
			// With two or more periods the reference names only the first verse. With fewer, books
			// 19 and 20 get a Verse-Verse2 range while 21 and 22 still name one verse.
			if(cont2>=2){
				texto6=texto5;
				System.out.println("biblia Chapter = "+Capitulo+" Verse1 "+Verse);
				// The book comes from the item at the random start, while chapter and verse come
				// from the first collected verse.
				if(adapter2.getItem(randomGenerado).bookId==19){
					LibrosBiblia="Salmos "+Capitulo+":"+Verse;   
				}
				if(adapter2.getItem(randomGenerado).bookId==20){
					LibrosBiblia="Proverbios "+Capitulo+":"+Verse;   
				}
				
				if(adapter2.getItem(randomGenerado).bookId==21){
					LibrosBiblia="Eclesiastés "+Capitulo+":"+Verse;   
				}
				
				if(adapter2.getItem(randomGenerado).bookId==22){
					LibrosBiblia="Cantares "+Capitulo+":"+Verse;   
				}
					
			}else{
				texto6=texto5;
				System.out.println("biblia Chapter = "+Capitulo+" Verse1 "+Verse+" - Verse2 "+Verse2);
				if(adapter2.getItem(randomGenerado).bookId==19){
					LibrosBiblia="Salmos "+Capitulo+":"+Verse+"-"+Verse2;
				}
				if(adapter2.getItem(randomGenerado).bookId==20){
					LibrosBiblia="Proverbios "+Capitulo+":"+Verse+"-"+Verse2;
				}
				
				if(adapter2.getItem(randomGenerado).bookId==21){
					LibrosBiblia="Eclesiastés "+Capitulo+":"+Verse;   
				}
				
				if(adapter2.getItem(randomGenerado).bookId==22){
					LibrosBiblia="Cantares "+Capitulo+":"+Verse;   
				}	
				
				
				
			}
			System.out.println("biblia Impresion Final 2 "+texto6.substring(0,posicion2+1));
			texto6=texto6.substring(0,posicion2+1);
			
		   }
	
	
	
	return texto6;
	
	
}
	
	/**
	 * For API 26 and above: sets up the high-importance channel, then posts the daily verse
	 * through it.
	 */
	@SuppressLint("NewApi")
	public static  void NotifyAndroid8(Context context){
		
		String id = "com.book.bible.ntv";
		NotificationChannel mChannel = new NotificationChannel(
				id, "my Channel",
				NotificationManager.IMPORTANCE_HIGH);

		// Configure the notification channel.
		mChannel.setDescription("Description");
		mChannel.enableLights(true);

		mChannel.enableVibration(true);
		mChannel.setVibrationPattern(new long[]{100, 200, 300, 400,
				500, 400, 300, 200, 400});

		NotificationManager mNotificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel whose id already exists only updates its name and description, so
		// calling this on every notification keeps the user's channel settings.
		mNotificationManager.createNotificationChannel(mChannel);
		// Must run before LibrosBiblia is read, because it sets that field.
		String Contenido=ObtenerPalabraDiaria(context);
		String Titulo=LibrosBiblia;
		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		
		Notification.Builder notificationBuilder = new Notification.Builder(context.getApplicationContext())
				.setSmallIcon(R.drawable.iconbible)
				.setContentTitle(context.getString(R.string.customnotificationticker))
				.setContentText(Titulo+" : "+Contenido)
				.setAutoCancel(true)
				.setVibrate(new long[]{100, 200, 300, 400,
						500, 400, 300, 200, 400})
				.setSound(alarmSound)
				.setChannelId(id);

		Intent intent = new Intent(context, AlarmDetails.class);
		intent.putExtra("title", Titulo);
		intent.putExtra("text", Contenido);
		intent.putExtra("valor",valor);

		GuardarVersiculoDiario(context,LibrosBiblia,Contenido);
		// The stack places any parent declared for AlarmDetails in the manifest beneath it, so
		// Back from the opened screen goes into the app.
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(AlarmDetails.class);
		stackBuilder.addNextIntent(intent);
		PendingIntent resultPendingIntent =
				stackBuilder.getPendingIntent(
						0,
						PendingIntent.FLAG_UPDATE_CURRENT
				);
		notificationBuilder.setContentIntent(resultPendingIntent);
		// Same id scheme as the older builder: while valor is unchanged, a new daily notification
		// replaces the last one.
		int mNotificationId = valor;
		mNotificationManager.notify(mNotificationId, notificationBuilder.build());
	}
	
	/**
	 * Notification channels exist only from API 26 (O), so the builder is chosen by API level.
	 */
	public static  void ValidarVersionAndroidNotificacion(Context context){
		 if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			 
			 NotifyAndroid8(context);
		 }else{
			 generateNotification3(context);
			 
		 }
		
	}

	/**
	 * Returns the first line of ConfigHoraAlarma.txt in internal storage, which
	 * GuardarConfiguracionHora fills with a yyyy-MM-dd date. If the file cannot be read it logs
	 * the error and returns an empty string.
	 */
	public static String GetConfiguracionHora(Context context){
		
		String Resultado="";
		try {
			
			BufferedReader fin =
					new BufferedReader(
							new InputStreamReader(
									context.openFileInput("ConfigHoraAlarma.txt")));

			Resultado = fin.readLine();
			
			fin.close();
		} catch (Exception ex) {
			Log.e("Ficheros", "Error al leer fichero desde memoria interna");
		}
		return Resultado.toString();
	}

/**
 * Schedules one wake-up broadcast to MyReceiver at 9:30:00 on the given date. mes is zero-based,
 * as Calendar.MONTH expects.
 */
public static void setFechasAlarmas2(int anio,int mes,int dia,Context context){
	
	try{
		// A fresh request code gives each alarm its own PendingIntent. With a shared code,
		// FLAG_UPDATE_CURRENT would return the same one and set() would replace the earlier alarm.
		id_alarma++;
		System.out.println("Fechas Asignadas  mes"+mes+" year"+anio+" dia "+dia);
		
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.MONTH, mes);
			calendar.set(Calendar.YEAR, anio);
			calendar.set(Calendar.DAY_OF_MONTH, dia);
			calendar.set(Calendar.HOUR_OF_DAY, 9);
			calendar.set(Calendar.MINUTE, 30);
			calendar.set(Calendar.SECOND, 0);
			Intent intent = new Intent(context, MyReceiver.class);
			pendingIntent = PendingIntent.getBroadcast(context, id_alarma, intent,PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarms = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			// From API 19 on, set() is inexact and the system may batch or delay delivery.
			alarms.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
			 System.out.println("entro en la funcion ");
		}catch(Exception ex){
			
			System.out.println("biblia Error code "+ex.getMessage());
		}
	
}

	/**
	 * Returns how many whole days lie between fecha (yyyy-MM-dd) and today, positive when fecha is
	 * in the past. Returns -1 if either parse throws.
	 */
	public static int ConvertirFecha(String fecha){
		
		Calendar cal = Calendar.getInstance();
		
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String formattedDate = df.format(cal.getTime());
	
		// Convert the string to a Date
		 
		SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-M-d");
		int Dias=-1;
		long diferencia=0;
		try {
			// This parse only validates the string; its result is discarded, but a ParseException
			// still leaves Dias at -1.
			inputDateFormat.parse(fecha);
			
			Date fechaInicial=df.parse(fecha);
			Date fechaFinal=df.parse(formattedDate);
			
			// Both dates parse to local midnight, and division by DAY_IN_MILLIS truncates
			// toward zero.
			diferencia=(int) ((fechaFinal.getTime()-fechaInicial.getTime())/DateUtils.DAY_IN_MILLIS);
			Dias=(int)diferencia;
			System.out.println("biblia ==> Hay "+diferencia+" dias de diferencia");
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return Dias;
		
	}

	/**
	 * Cancels the alarm with request code 111, schedules alarms for today and the next 60 days,
	 * then saves today's date as the last scheduling day.
	 */
	public static void AsignarNotifcacion(Context context){

		Calendar calendar_= Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String formattedDate = df.format(calendar_.getTime());
		id_alarma=111;

		try{
			
		CancelarAlarmas(context);
		
		int Month=0;
		int year=0;
		int Day=0;
		for(int i=0;i<61;i++){
		String fecha="";
		// The first pass keeps today and each later pass adds one day, so i=60 lands 60 days
		// ahead.
		if(i==0){
			calendar_.add(Calendar.DATE,+0);
			fecha = df.format(calendar_.getTime());
		}else{
			calendar_.add(Calendar.DATE,+1);
			fecha = df.format(calendar_.getTime());
		}

		    // Splits the yyyy-MM-dd text by fixed offsets: characters 0-3 give the year, 5-6 the
		    // month and 8-9 the day.
		    year=Integer.parseInt(fecha.substring(0, 4));
			Month=Integer.parseInt(fecha.substring(5, 7));
			Day=Integer.parseInt(fecha.substring(8, 10));
			
			// Month-1 converts the 1-based month from the text back to Calendar's zero-based
			// month.
			setFechasAlarmas2(year,Month-1,Day,context); 
	 
		}
		
		// Saved only after every alarm has been set; an exception earlier skips the save.
		GuardarConfiguracionHora(formattedDate,context);
		}catch(Exception ex){
			System.out.println("bloque de codigo donde se trata el problema "+ex.getMessage());
		}
	
		
	}

	/**
	 * MODE_PRIVATE replaces the file's contents, so it only ever holds the last value written.
	 */
	public static void GuardarConfiguracionHora(String Hora,Context context){
		
		
		try {
			OutputStreamWriter fout =
					new OutputStreamWriter(
							context.openFileOutput("ConfigHoraAlarma.txt", Context.MODE_PRIVATE));

			fout.write(Hora);
			fout.close();
		} catch (Exception ex) {
			Log.e("Ficheros", "Error al escribir fichero a memoria interna");
		}
		
	}

	/**
	 * Cancels only the alarm whose request code equals id_alarma at call time. AlarmManager
	 * matches the PendingIntent by its intent and request code.
	 */
	public static void CancelarAlarmas(Context context){
		
		Intent intent = new Intent(context, MyReceiver.class);
		pendingIntent = PendingIntent.getBroadcast(context,id_alarma, intent,PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarms = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

		alarms.cancel(pendingIntent);
		
		System.out.println("entro en la funcion ");
		
	}

	/**
	 * Reschedules only when the saved date is at least 15 days old. For example, a date saved 15
	 * days ago gives 15 and starts a new 61-day batch; a saved date that cannot be parsed gives -1
	 * and schedules nothing.
	 */
	public static void AsignarNotificaciones(Context context){
		
		try{
			if(ConvertirFecha(GetConfiguracionHora(context))>=15){
				AsignarNotifcacion(context);
			}
		}catch(Exception ex){
			System.out.println("Erro Bible "+ex.getMessage());
		}
		
	}
	
	/**
	 * Each weekday name gets its own preferences file, Verse_ plus the day, so the same weekday a
	 * week later overwrites it.
	 */
	private static void GuardarVersiculoDiario(Context context,String LibrosB,String Contenido){
		
		String Dia=libreria.obtenerDiaSemana(context);

		SharedPreferences preferences = context.getSharedPreferences("Verse_"+Dia,
				Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("Dia", Dia);
		editor.putString("Texto",LibrosB);
		editor.putString("Detalle",Contenido);
		// commit() writes synchronously, so the entry is stored before the caller posts the
		// notification.
		editor.commit();
		
	}

	private static Intent getIntent() {
		return null;
	}
}
