/*
 * Shows a two-column grid of chapter labels for the book named in the starting intent, and opens
 * ChapterActivity for the tapped chapter. The book id comes from the BOOK_ID extra, with -1 when
 * it is absent. The chapter count from BibleLibrary sets how many labels are built.
 */
package com.developer.bible.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.developer.bible.adapters.GridviewAdapterChapter;
import com.developer.bible.niv.R;
import com.developer.bible.providers.BibleLibrary;

import java.util.ArrayList;
import java.util.List;

public class list_character extends Activity {
	GridView gridView;
	String BookName="";
	 public static final String
        BOOK_NAME = "";
	 /**
	  * Used as the default when the BOOK_ID extra is missing.
	  */
	 public static final int BOOK_ID = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	     
	     requestWindowFeature(Window.FEATURE_NO_TITLE);
	     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	         WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.list_charcter);
		
		BookName=getIntent().getStringExtra(BOOK_NAME);
		TextView tvTituloInformacionSupersticion = (TextView) findViewById(R.id.encabezadoGridView);
		tvTituloInformacionSupersticion.setText(BookName);
		
		WindowManager wm=(WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
	    Display display=wm.getDefaultDisplay();
	    int altura=display.getHeight();
	    System.out.println("biblia Ancho de la Pantalla "+altura);
	    int calcH=(altura/2)/2;
	    System.out.println("biblia calcH = "+calcH);	
	    
		Bundle data = getIntent().getExtras();
		System.out.println("BOOK_ID"+data.getInt("BOOK_ID", BOOK_ID));
		int chapterCount = BibleLibrary.getChapterCount2(this,data.getInt("BOOK_ID", BOOK_ID));
		
		List<String> Capitulos = new ArrayList();
		// Labels are 1-based; a count of 3 gives labels for chapters 1, 2 and 3.
		for(int I=0;I<chapterCount;I++) 
		{
			Capitulos.add(getResources().getString(R.string.lb_chapter)+" "+(I+1));
		}
		
		gridView = (GridView) findViewById(R.id.gridView_character);	
		ListAdapter customAdapter = null;
		
		gridView.setNumColumns(2);
		
		 customAdapter = new GridviewAdapterChapter(this,R.layout.dialog_gridview_row,Capitulos,BOOK_ID);
		
		
		gridView.setAdapter(customAdapter);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, 
			long id){
				Bundle miBundle3 = getIntent().getExtras();
				
				// The grid position is zero-based, and gotoChapter adds 1, so position 0 opens
				// chapter 1.
				gotoChapter("", miBundle3.getInt("BOOK_ID", BOOK_ID),position);
				System.out.println("BOOK_ID "+miBundle3.getInt("BOOK_ID", BOOK_ID));
		}
		
			
		});
		
	}
	
	
	/**
	 * Passes the book id, the 1-based chapter and this screen's book name to ChapterActivity under
	 * its prefixed extra keys; the BookName argument goes in as the title.
	 */
	private void gotoChapter(String BookName,int BookNum,int chapter)
	{
		Intent intent = new Intent(this, ChapterActivity.class);
		intent.putExtra("ChapterActivity.title", BookName);
		intent.putExtra("ChapterActivity.book_id", BookNum);
		intent.putExtra("ChapterActivity.chapter", chapter+1);
		intent.putExtra("ChapterActivity.NameBook", this.BookName);

		
		startActivity(intent);
	}
	

}
