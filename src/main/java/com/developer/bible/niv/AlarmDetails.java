/*
 * Shows a verse notification's title and text full screen, clears that notification, and lets the
 * user share the verse. onCreate reads the "NotifID", "title", "text" and "control" extras. The
 * control value decides when an interstitial ad loads: at once when it is 0, or only when the
 * share dialog opens when it is above 0. The capture button runs screenShot, which hides the
 * button, grabs the root view's drawing cache, writes it as a JPEG to external storage and shows
 * the button again before shareIt opens the dialog. The dialog's only item shares plain text on
 * API 24 and up, and the saved JPEG below that.
 */
package com.developer.bible.niv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.bible.task.AppAdsManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class AlarmDetails extends Activity {
	TextView txttitle,txttext,textView;
	private static final String TAG = "Debug";
	String title,text;
	ImageButton  captureScreenShot;
	Bitmap mbitmap;
	ImageView imageView;
	/**
	 * 0, which is also the value when no extras arrive, loads the interstitial in onCreate; any
	 * positive value moves that load to shareIt instead.
	 */
	int Control = 0;
	int valor;
	private AppAdsManager appAdsManager ;
	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.alarmdetails);

		Bundle extras = getIntent().getExtras();
		int NotifID = 0;
		// Without extras the title and text stay null, and notification id 0 is the one cancelled
		// below.
		if (extras == null) {
			NotifID= 0;
		} else {
			NotifID = extras.getInt("NotifID");
			title = extras.getString("title");
			text = extras.getString("text");
			Control = extras.getInt("control",0);
		}

		// Instantiate AppAdsManager object
        appAdsManager = new AppAdsManager(getApplicationContext());

		if(Control==0){PrestarAnuncioFull();}
		
		txttitle=(TextView)findViewById(R.id.title);
		txttext=(TextView)findViewById(R.id.text);
		txttitle.setText(title);
		txttext.setText(text);

		NotificationManager nm=(NotificationManager)
				getSystemService(NOTIFICATION_SERVICE);

		// Removes the notification that opened this screen; the id must match the one it was
		// posted under.
		nm.cancel(NotifID);

		captureScreenShot = (ImageButton) findViewById(R.id.imageButton1);
		captureScreenShot.setBackgroundColor(Color.TRANSPARENT);
	
	}

	/**
	 * Loads an interstitial ad through the AppAdsManager.
	 */
	public void displayInterstitial(){
	    
	    try {
	        appAdsManager.loadInterstitialAd(this);
	        
	    }catch(Exception e){
	        e.printStackTrace();

	        Log.e("Debug", "displayInterstitial: ", e.fillInStackTrace());
	    }
	}
	/**
	 * Appends text to tv wrapped in an AlignmentSpan that covers the whole appended string, so
	 * only that part takes the alignment; null or whitespace-only text and a null view are
	 * skipped.
	 */
	@SuppressLint("NewApi")
	private void appendTexAlignment(TextView tv, Layout.Alignment align, CharSequence text){
		if (text != null && text.toString().trim().length() != 0) {
			AlignmentSpan alignsp = new AlignmentSpan.Standard(align);
			SpannableString str = new SpannableString(text);
			str.setSpan(alignsp, 0, text.length(), 0);
			if (tv != null){
				tv.append(str);
			}
		}
	}
	
	public void screenShot(View view) {

		// The button is hidden before the capture so it is not in the image, and shown again only
		// after the file is written.
		captureScreenShot.setVisibility(View.INVISIBLE);
		mbitmap = getBitmapOFRootView(captureScreenShot);
		createImage(mbitmap);
		captureScreenShot.setVisibility(View.VISIBLE);
		shareIt();
	}
	/**
	 * getRootView makes the capture cover the whole window rather than just v; the bitmap returned
	 * is the one held by that drawing cache.
	 */
	public Bitmap getBitmapOFRootView(View v) {
		View rootView = v.getRootView();
	
		rootView.setDrawingCacheEnabled(true);
	
		Bitmap bitmap = rootView.getDrawingCache();
	
		return bitmap;
	}
	
	/**
	 * Compresses to JPEG at quality 40 in memory first, then overwrites a fixed file at the root
	 * of external storage; any failure only prints a stack trace, so sharing still goes ahead with
	 * whatever file is there.
	 */
	public void createImage(Bitmap bmp) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 40, bos);
		
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/capturedscreenandroid.jpg");
		try {
			file.createNewFile();
			FileOutputStream fos;
			fos = new FileOutputStream(file);
			fos.write(bos.toByteArray());
			fos.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void shareIt_old() {

		String nombreArchivo = Environment.getExternalStorageDirectory().toString()+ "/capturedscreenandroid.jpg";

		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT,  getResources().getString(R.string.link_url3)); 
		share.putExtra(Intent.EXTRA_SUBJECT,  getResources().getString(R.string.link_url1_subject));
		share.putExtra(Intent.EXTRA_STREAM, 
				Uri.parse("file://" + nombreArchivo));
		
		share.setType("image/jpeg");
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(share, "Share"));
	}
	
	
	/********************************************************************************
	 * Nombre:     shareIt
	 * Objetivo: Mostrar el dialogo para compartir el versiculo
	 *********************************************************************************/
	private void shareIt() {

		// With a positive control value the interstitial loads here rather than in onCreate.
		if(Control>0){PrestarAnuncioFull();}
		// A single option, so whichButton 0 is the only share choice; the -1 passed to
		// setSingleChoiceItems starts with nothing selected.
		final CharSequence[] redes = {getResources().getString(R.string.compartirredes)};
		final int versionSDK = Build.VERSION.SDK_INT;

		AlertDialog.Builder alert_box = new AlertDialog.Builder(AlarmDetails.this);
		alert_box.setTitle(getResources().getString(R.string.compartir2));
		alert_box.setSingleChoiceItems(redes, -1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				if(whichButton==0){

					if(versionSDK>=Build.VERSION_CODES.N) 
					{
						Compartir(txttext.getText().toString(),txttitle.getText().toString());

					}
					else
					{

						Compartir();	

					}

				}
				dialog.dismiss();
			}
		});
		alert_box.setNegativeButton(getResources().getString(R.string.bt_cancer), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.cancel();
			}
		});


		alert_box.show();	

	}
	/**
	 * Sends the JPEG written by createImage, so it has to run after that write; the message text
	 * and subject come from string resources.
	 */
	public void Compartir(){

		String path=Environment.getExternalStorageDirectory().toString();
		String nombreArchivo = path+ "/capturedscreenandroid.jpg";
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT,  getResources().getString(R.string.link_url3)); 
		share.putExtra(Intent.EXTRA_SUBJECT,  getResources().getString(R.string.link_url1_subject));
		share.putExtra(Intent.EXTRA_STREAM, 
				Uri.parse("file://" + nombreArchivo));
		share.setType("image/jpeg");
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(share, "Share"));
		Log.d(TAG, "onCreate: en Compartir 1 share");

	}
	


	@SuppressWarnings("deprecation")
	public void Compartir(String Texto,String title){


		String Link  = getResources().getString(R.string.link_url1);
		// For title "A" and text "B" the message is "A", a blank line, "B", a blank line, then the
		// link; each '\n' char joins as a newline because the left side is already a String.
		String TextoEnviado = title+'\n'+'\n'+Texto+'\n'+'\n'+Link;
		
		try {
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_TEXT,   TextoEnviado); 
			share.putExtra(Intent.EXTRA_SUBJECT,  getResources().getString(R.string.txt_history_verses));
			share.setType("text/plain");
			// A failure to start the chooser is logged and not rethrown.
			startActivity(Intent.createChooser(share, "Share"));
		} catch (Exception e) {
			Log.e("Error trace link", "Cannont create send link");

		}

	} 


	public void CompartirFacebook(String Texto, String tipo, 
			String marca, String modelo ,  String description, String tipoPrecio
			 ){

	}

	/**
	 * Both ad trigger points, in onCreate and in shareIt, go through here.
	 */
	public void PrestarAnuncioFull() {

		displayInterstitial();

	}
}
