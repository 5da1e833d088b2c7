/*
 * Shows and edits a note for one or more selected verses. The verse ids arrive in the "Datos"
 * intent extra, and the header comes from the "NombreLibro" and "Capitulo" extras. onCreate
 * resolves each id to a verse, lists the verse numbers and loads the stored note of the last id.
 * It also builds DatosNotas, the plain text later handed to the share chooser. Versesid, set in
 * onCreate, tells GuardarNotas and BorrarNotas whether to act on one verse or on every received
 * id; both read the id list from the intent again and then close the screen.
 */
package com.developer.bible.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.developer.bible.data.Book;
import com.developer.bible.data.NotasBiblicas;
import com.developer.bible.data.Verse;
import com.developer.bible.niv.R;
import com.developer.bible.providers.BibleLibrary;

import java.util.ArrayList;
import java.util.List;

public class ActivityNotas extends Activity {
	TextView txtNotas2 ;
	TextView txtNotas3 ;
	TextView txttitle ;
	TextView text ;
	
	TextView EncabezadoNotas;
	String NombreLibro;
	int Capitulo ;
	ImageButton imgbtEliminar ;
	ListView miLista;
	ChapterActivity activity;
	Bitmap bmpAmarillo, bmpVerde, bmpAzul, bmpRojo;
	ImageButton btAmarillo, btVerde, btAzul, btRojo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.navigation_notas);
		
		//Obtenemos el encabezado del libro con el capitulo 
		NombreLibro   =  getIntent().getExtras().getString("NombreLibro");
		Capitulo      =  getIntent().getExtras().getInt("Capitulo");
		
		EncabezadoNotas = (TextView) findViewById(R.id.txtEncabezadoNotas);
		EncabezadoNotas.setText(NombreLibro + " " + Capitulo);
		
		books2 = BibleLibrary.getBooks(getContentResolver());
		
		//Se declara la clase de las notas biblicas 
		NotasBiblicas notasBiblicas = new NotasBiblicas(ActivityNotas.this);
		// DatosNotas starts with the header line and gets one line of verse text per id below it;
		// a single verse also appends a note block further down.
		DatosNotas =   NombreLibro + " " + Capitulo + "\n";
		
		String DatosAcumulados = "";
		Integer pos = 0;
		String   titulo =   "";
		Versesid  = 0;
		
		String v = "";
		
		ArrayList<Integer> DatosRecibidos = (ArrayList<Integer>) getIntent().getSerializableExtra("Datos");
		Verse verso2 ;
		for (pos = 0; pos < DatosRecibidos.size() ; pos++) {
			// On API 27 and newer the verse comes from getVerse5 with the activity, on older
			// releases from the content-resolver query; both take the verse id.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
					verso2 = BibleLibrary.getVerse5 (ActivityNotas.this,   DatosRecibidos.get(pos));
				}else {
					verso2 = BibleLibrary.getVerse(getContentResolver(),  DatosRecibidos.get(pos));
				}
			
			findBook(verso2.bookId);
			v  = v +  verso2.number.toString()  +  "," ;
		    // DatosAcumulados and Versesid are overwritten on each pass, so after the loop they
		    // hold the note and id of the last verse in the list. They are used as such only when
		    // the list has one entry.
		    DatosAcumulados =  notasBiblicas.GetIDNotasString(DatosRecibidos.get(pos));
		    Versesid = DatosRecibidos.get(pos);
		    DatosNotas = DatosNotas + verso2.text + "\n";
		}
		
		txtNotas2 = (TextView) findViewById(R.id.txtNotas2);
		txtNotas2.setText(getResources().getString(R.string.txt_notas));
		txtNotas2.setTextColor(Color.parseColor("#FFFFFF"));
		
		txtNotas3= (TextView) findViewById(R.id.txtNotas3);
		// Drops the trailing comma from the accumulated verse numbers, e.g. "3,4,7," is shown as
		// "3,4,7".
		txtNotas3.setText(v.substring(0, v.length()-1));
		txtNotas3.setTextColor(Color.parseColor("#FFFFFF"));
		
		txttitle = (TextView) findViewById(R.id.txtNotas);
		imgbtEliminar = (ImageButton) findViewById(R.id.imgbtEliminar);
		
		
		// With one verse the stored note is shown for editing. Notes are stored as "id@text", so
		// for "1001@Love" the "@" is at index 4 and the title becomes "Love". A string with no
		// "@", or with "@" at index 0, is shown whole.
		if (DatosRecibidos.size()==1) {
			imgbtEliminar.setVisibility(View.VISIBLE);
			int inicio = DatosAcumulados.indexOf("@");
			if (inicio>0) {
				titulo = DatosAcumulados.substring(inicio+1,DatosAcumulados.length());
			}else {
			  titulo = DatosAcumulados;
			}
			txttitle.setText(titulo);
	        // The note goes under a separator block, so the shared text lists the verses first and
	        // then the note.
	        DatosNotas = DatosNotas + "===================" +  "\n";
			DatosNotas = DatosNotas + "   Notas  " +  "\n";
			DatosNotas = DatosNotas +  "===================" +  "\n";
			DatosNotas = DatosNotas +  titulo +  "\n";
		} else {
			imgbtEliminar.setVisibility(View.VISIBLE);
			// -1 marks multi-verse mode: GuardarNotas then adds the note to every id without
			// removing anything, and BorrarNotas removes every id.
			Versesid = -1;
		}
	}
	
	/**
	 * Linear search of books2 by id; returns null when no book matches.
	 */
	private Book findBook(int bookId) {
		for (int i = 0; i < books2.size(); i++) {
			Book book = books2.get(i);
			if (book.id.equals(bookId)) {
				return book;
			}
		}
		return null;
	}
	 
	/**
	 * Text passed to Compartir; filled in onCreate from the header, the verse texts and, for a
	 * single verse, the note.
	 */
	String DatosNotas = "";
	/**
	 * Id of the single selected verse, or -1 when several were received; GuardarNotas and
	 * BorrarNotas branch on it.
	 */
	Integer Versesid  = 0;
	List< Book > books2   = new ArrayList<Book>();

	public void Salir(View v) {
		finish();
	}
	
	
    public void Salir() {
		finish();
		
	}
    
    /**
     * Stores the title field text as "id@text". For one verse the old entry is removed first, so
     * that verse keeps one note. For several verses each id is added with the same text and
     * nothing is removed. The screen closes after the write.
     */
    public void GuardarNotas(View v) {
		NotasBiblicas notasBiblicas = new NotasBiblicas(ActivityNotas.this);
		//Obtenemos los datos por parte de la pantalla de principal
		ArrayList<Integer> DatosRecibidos = (ArrayList<Integer>) getIntent().getSerializableExtra("Datos");
		if (Versesid>=0) {
			notasBiblicas.removeBookmark(DatosRecibidos.get(0));
			notasBiblicas.addMarcadores(DatosRecibidos.get(0) + "@" +txttitle.getText());
		}else {
			for (int i = 0; i < DatosRecibidos.size();i++) {
				notasBiblicas.addMarcadores(DatosRecibidos.get(i) + "@" + txttitle.getText());
			}
		}
		Salir();
	}
    
	
    
    /**
     * Removes the stored entry for the single verse or for every received id, then closes the
     * screen.
     */
    public void BorrarNotas(View v) {
		NotasBiblicas notasBiblicas = new NotasBiblicas(ActivityNotas.this);
		//Obtenemos los datos por parte de la pantalla de principal
		ArrayList<Integer> DatosRecibidos = (ArrayList<Integer>) getIntent().getSerializableExtra("Datos");
		if (Versesid>=0) {
			notasBiblicas.removeBookmark(DatosRecibidos.get(0));			
		}else {
			for (int i = 0; i < DatosRecibidos.size();i++) {
				notasBiblicas.removeBookmark(DatosRecibidos.get(i));
			}
		}
		Salir();
	}
    
    public  void CompartirNotas(View v) {
    	Compartir (DatosNotas);
	}


    /**
     * Offers PreComilla through a chooser to each activity that accepts an ACTION_SEND of type
     * text/html, except packages whose name contains the excluded id. Each target gets its own
     * explicit intent with its component, the text and a subject taken from a string resource.
     */
    public void Compartir(String PreComilla){
		List< Intent > targetedShareIntents;
		targetedShareIntents = new ArrayList< Intent >();
		Intent shareIntent   = new Intent();
		List<ResolveInfo> resInfos;

		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/html");

		resInfos = ActivityNotas.this.getPackageManager().queryIntentActivities(shareIntent, 0);

		// When no app handles the share intent, nothing is shown.
		if (!resInfos.isEmpty()) {
			System.out.println("Have package");

			for (ResolveInfo resInfo : resInfos) {
				String packageName = resInfo.activityInfo.packageName;

				Log.i("Package Name HistoriaRD", packageName);
				System.out.println("Package Name HistoriaRD =" + packageName);

				// Facebook se excluye de la lista
				if (packageName.contains("com.facebook.katana")) {continue;}

				Intent intent = new Intent();
				intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/html");
				intent.putExtra(Intent.EXTRA_TEXT, PreComilla);
				intent.putExtra(Intent.EXTRA_SUBJECT, ActivityNotas.this.getResources().getString(R.string.link_url10));
				intent.setPackage(packageName);

				targetedShareIntents.add(intent);
			}

			if (!targetedShareIntents.isEmpty()) {
				System.out.println("Have Intent");
				// The chooser needs one base intent, so the first target is taken out of the list
				// and the rest go in EXTRA_INITIAL_INTENTS; with a single target that extra is an
				// empty array.
				Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0),  getResources().getString(R.string.link_url1));
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
				startActivity(chooserIntent);
			} else {
				System.out.println("Do not Have Intent");
			}
		}
	}//COMPARTIR
}
