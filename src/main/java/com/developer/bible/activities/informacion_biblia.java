/*
 * Shows an app information screen with a tappable privacy-policy text, and offers buttons to share
 * the app and to email suggestions. The share button opens a one-item dialog; choosing that item
 * builds a chooser from each text/plain share target, each carrying the app link. The suggestion
 * button prefills an email with the app version and device details.
 */
package com.developer.bible.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.developer.bible.niv.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class informacion_biblia extends Activity {
	private TextView tvPP;
@Override
public void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
     requestWindowFeature(Window.FEATURE_NO_TITLE);
     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
         WindowManager.LayoutParams.FLAG_FULLSCREEN);
     setContentView(R.layout.informacion_biblia);
     LoadData("inf.htm");
     tvPP = (TextView) findViewById(R.id.tvPrivacyPolicy);
     // LinkMovementMethod makes the links in the policy text tappable.
     tvPP.setMovementMethod(LinkMovementMethod.getInstance());
}

/**
 * Sizes the buffer from available() and reads once into it; returns an empty string if the asset
 * cannot be opened or read.
 */
public String LoadData(String inFile) {
	String tContents = "";

	try {
	  InputStream stream = getAssets().open(inFile);

	  int size = stream.available();
	  byte[] buffer = new byte[size];
	  stream.read(buffer);
	  stream.close();
	  tContents = new String(buffer);
	} catch (IOException e) {
	}

	return tContents;

}


public void Salir(View view){
	finish();
}

/**
 * Single-choice dialog with one share entry; -1 leaves nothing preselected.
 */
public void llamarCompartir(View v)
{
	final String [] items=new String[] { getResources().getString(R.string.shareApp) }; // agregamos una lista de los item que habr en el AlertDialog
	
	//Creamos un AlertDialog
	AlertDialog.Builder builder;
	  builder = new AlertDialog.Builder(this);
	  builder.setTitle(getResources().getString(R.string.compartir2));
	  builder.setSingleChoiceItems(items, -1,  opcionSeleccionada);
	  
	  builder.setNegativeButton(getResources().getString(R.string.bt_cancer2), new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int id) {
	          dialog.cancel();
	      }
	  });

	AlertDialog alert = builder.create();
	alert.show(); //para que se muestre en pantalla.
}

 

 

/**
 * Item 0 is the only entry, and choosing it starts sharing; the dialog is dismissed in either
 * case.
 */
private DialogInterface.OnClickListener opcionSeleccionada = new DialogInterface.OnClickListener(){
public void onClick(DialogInterface dialog, int item){

//si es la opcion 1 en la lista
	if (item == 0) {
	  	 Compartir("");
	   }
	
	 dialog.dismiss(); //al final cerramos el dialog

}
};
public void CompartirFacebook(String Contenido){
}

/**
 * Makes one explicit ACTION_SEND intent for each activity that handles text/plain, with the app
 * link as both text and subject.
 */
public void Compartir(String texto){
	
	final List<Intent> targetedShareIntents = new ArrayList<Intent>();
	List<ResolveInfo> resInfos;
	Intent shareIntent = new Intent();
	
	shareIntent.setAction(Intent.ACTION_SEND);
	shareIntent.setType("text/plain");
	PackageManager pm = getPackageManager();
	
	resInfos = pm.queryIntentActivities(shareIntent, 0);
	// With no matching activities, nothing is shown.
	if (!resInfos.isEmpty()){
	    System.out.println("Have package");

	    for (ResolveInfo resInfo : resInfos) {
	        String packageName = resInfo.activityInfo.packageName;
	        Log.i("Package Name HistoriaRD", packageName);
	        System.out.println("Package Name HistoriaRD ="+packageName); 
	        // Facebook is left out of the share targets
	        if (!packageName.contains("com.facebook.katana")) {
	            Intent intent = new Intent();
	            intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
	            intent.setAction(Intent.ACTION_SEND);
	            intent.setType("text/plain");
	            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.link_url4));
	            intent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.link_url4));
	            intent.setPackage(packageName);

	            targetedShareIntents.add(intent);
	        }



	    }

	    if(!targetedShareIntents.isEmpty()) {
	        System.out.println("Have Intent");
	        // createChooser takes the first intent as its main target; the rest go in
	        // EXTRA_INITIAL_INTENTS so they appear next to it.
	        Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), getResources().getString(R.string.link_url4));
	        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
	        
	        this.startActivity(chooserIntent);
	    }else{
	    	System.out.println("Do not Have Intent");
	    }

	}
	
	
}

/**
 * Opens an email chooser addressed to the suggestion mailbox. The subject carries the app name,
 * version code and name, SDK level and device details.
 */
public void HacerRecomendacion(View view){
	String Version="";
	String NombreAplicacion = getResources().getString(R.string.app_name);
	String mail = "suggestions@app.example";
	String mensaje3="";
	try {
		PackageInfo infoPaquete = getPackageManager().getPackageInfo(getPackageName(), 0);
		   // If the package lookup fails, Version stays empty and the subject omits these details.
		   Version="C:"+infoPaquete.versionCode+"-V:"+infoPaquete.versionName+" sdk:"+Build.VERSION.SDK_INT
				                    +"- MANUFACTURER :"+Build.MANUFACTURER
				                    +"- DEVICE :"+Build.DEVICE
				                    +"- MODEL :"+Build.MODEL+"\n";
				   
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
	
	mensaje3=NombreAplicacion+" "+Version+ getResources().getString(R.string.sugerenciaUsuario); 
	String mensaje2=getResources().getString(R.string.graciassugerencia);
	Intent i = new Intent(Intent.ACTION_SEND);

	i.putExtra(Intent.EXTRA_EMAIL, new String[] {mail});

	i.putExtra(Intent.EXTRA_SUBJECT,mensaje3);

	i.putExtra(Intent.EXTRA_TEXT,mensaje2);

	// message/rfc822 narrows the chooser to apps that handle email.
	i.setType("message/rfc822");

	startActivity(Intent.createChooser(i,"Sugrencias de Usuario "));
}
}
