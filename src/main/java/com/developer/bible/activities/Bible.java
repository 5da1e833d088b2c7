/*
 * Home screen that shows the books as a grid. onCreate counts launches for a rate-the-app prompt
 * and fills a three-column grid from BibleLibrary.getBooks. Last of all it reopens the chapter
 * saved in the "lastChapter" preferences, if that chapter still exists. Touching the grid slides
 * in a navigation panel, inflated on first use, with bookmark, search and about buttons; a Handler
 * hides it 1.5 seconds after the last touch. Bookmark ids from Bookmarks are resolved to verses
 * and then to books through the books list, and chapters open in ChapterActivity with extras under
 * "ChapterActivity." keys.
 */
package com.developer.bible.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.developer.bible.adapters.GridviewAdapter;
import com.developer.bible.data.Book;
import com.developer.bible.data.Bookmarks;
import com.developer.bible.data.Verse;
import com.developer.bible.niv.R;
import com.developer.bible.providers.BibleLibrary;

import java.util.HashSet;
import java.util.List;

public class Bible extends Activity {
	private static final String TAG = "Bible";
	
	/**
	 * Inflated from a ViewStub on the first touch of the grid; null until then.
	 */
	private View navigationPanel;
	/**
	 * Created on the main thread in onCreate, so the hide step it posts runs on the UI thread.
	 * closeNavigationThread is only posted as a Runnable, never started as a thread.
	 */
	private Handler closeNavigationHandler;
	private Thread  closeNavigationThread;
    private GridView gridView;
    private GridviewAdapter   mAdapter; 
   
	/**
	 * Book list shared by the grid adapter, the grid click handler and findBook; null until
	 * onCreate loads it.
	 */
	List<Book> books = null;
	 
    
    /**
     * Reopens the last chapter read. Missing keys default to 0 and "N/A", and only a positive book
     * id goes on, so when no BookId has been saved nothing opens. The saved verse is sent as
     * Versiculo + 1, e.g. a stored 4 opens at verse 5. Any exception is printed and the grid stays
     * on screen.
     */
    public void ValidateLastBook() {
    	SharedPreferences prefs = getSharedPreferences("lastChapter", Activity.MODE_PRIVATE);
		int i = -1;
		
			try {
				int  BookId     = prefs.getInt("BookId", 0); 
				int  Capitulo   = prefs.getInt("Chapter", 0);
				int  Versiculo  = prefs.getInt("verse",   0);
				
				String NombreLibro = prefs.getString("NombreLibro", "N/A");
				
				// Number of history matches for the saved book and chapter; zero leaves i at -1,
				// so nothing opens.
				int Co = BibleLibrary.ValidarHistoricoBook(Bible.this,BookId ,Capitulo);
				
				   if (Co>0) {
				    i = BookId;
				   }
				   
				 if (i>0) {
					    Intent Intencion = new Intent(Bible.this, ChapterActivity.class);
						Intencion.putExtra("ChapterActivity.title",  NombreLibro); 
						Intencion.putExtra("ChapterActivity.book_id", i);
						Intencion.putExtra("ChapterActivity.chapter", Capitulo);
						Intencion.putExtra("ChapterActivity.NameBook", NombreLibro); 
						Intencion.putExtra("ChapterActivity.verse", (Versiculo+1) );
						startActivity(Intencion);
						
				 }
		
			
		} catch(Exception e) { System.out.println("bible bloque de codigo donde se trata el problema " + e.getMessage()); }
    }
    
    
    
    /**
     * Launch counter behind the rating prompt, kept in the preferences file named by nombre. It
     * reads the key "login" but writes campo, so the count only advances when campo is "login", as
     * onCreate passes. Trace: 0 becomes 1, then 1 becomes 2, and so on until 4 becomes 5; the next
     * call sees 5 and shows the dialog. Values above 5 match no branch.
     */
    public void setOperApp(String nombre, String campo, int nuevoValor) {
    	SharedPreferences prefs = getSharedPreferences(nombre, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		boolean Normal = false;
		
		int login = prefs.getInt("login", 0);
		// The single & on booleans evaluates both sides; the result is true only for 1 to 4.
		Normal = ( (login>0) & (login<5) ); //Esta en Rango
		
		if (Normal) {
			int logInt = login + 1;
			editor.putInt(campo, logInt);
			editor.commit();
		} else if (login==0) {
			editor.putInt(campo, 1);
			editor.commit();
		} else if(login==5) {
			
			AlertDialog.Builder alertDialBldr = new AlertDialog.Builder(Bible.this,R.style.MyDialogTheme);
			alertDialBldr.setIcon(R.drawable.iconbible);
			alertDialBldr.setMessage(getResources().getString(R.string.outOfAlerDiag)).setCancelable(false)
					.setPositiveButton(getResources().getString(R.string.rateApp),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									Intent myIntent = new Intent(Intent.ACTION_VIEW,
					        		Uri.parse("https://play.google.com/store/apps/details?id=" + getResources().getString(R.string.app_pkg)));
					        		startActivity(myIntent);
									
									// 99 falls in no branch, so after the store page has been
									// opened the prompt never appears again.
									editor.putInt(campo, 99);
									editor.commit();
								}
							})
					.setNegativeButton(getResources().getString(R.string.labeLater), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// "Later" resets the counter to 0, so the prompt returns once
									// the counter climbs back to 5.
									editor.putInt(campo, 0);
									editor.commit();
									dialog.cancel();
								}
							});
			AlertDialog alert = alertDialBldr.create();
			alert.setTitle(getResources().getString(R.string.titleRateMyApp));
			alert.show();
        	// The message view exists only after show(), so centring it has to follow that call.
        	TextView tv = (TextView) alert.findViewById(android.R.id.message);
			tv.setGravity(Gravity.CENTER);
		}
    }
    

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		 	 
		 super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
			setContentView(R.layout.main);
			
		// Screen size and density are only printed to standard output.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    System.out.println("biblia Ancho de la Pantalla " + Integer.toString(display.getWidth()));
	    System.out.println("biblia Alto de la pantalla " + Integer.toString(display.getHeight()));
	    System.out.println("biblia Densidad de la pantalla (dpi) " + getResources().getDisplayMetrics().densityDpi);
		System.out.println("biblia xdpi " + getResources().getDisplayMetrics().xdpi);
		System.out.println("biblia ydpi " + getResources().getDisplayMetrics().ydpi);
	
	   // Advances the launch counter once per onCreate of this activity.
	   setOperApp("appLogin","login",1  );  
		 

		books    = BibleLibrary.getBooks(getContentResolver());
		mAdapter = new GridviewAdapter(this, books);
		
		gridView = (GridView) findViewById(R.id.gridView1);
		    
	    gridView.setNumColumns(3);
	    gridView.setAdapter(mAdapter);
	    // Tapping a book opens list_character with the book name under an empty-string key and the
	    // book id under "BOOK_ID".
	    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            	
    			Intent Intencion = new Intent(Bible.this, list_character.class);
    			 Book libros = books.get(position);
    			    
    			    Intencion.putExtra("", libros.name);
    			    Intencion.putExtra("BOOK_ID",   libros.id);
    			    System.out.println("BOOK_ID " + libros.id);
    			    
    				startActivity(Intencion);
    			 
    			
        }
        });	
		 
		closeNavigationHandler = new Handler();
		
		// The hide step animates the panel out with slide_out and then sets it GONE. It can only
		// run after the touch listener has inflated navigationPanel, because postHideNavigation is
		// called only there.
		closeNavigationThread  = new Thread(new Runnable() {
			public void run() {
	        	navigationPanel.startAnimation(AnimationUtils.loadAnimation(Bible.this, R.anim.slide_out));
	    		navigationPanel.setVisibility(View.GONE);
	        }
	    });
     
		// On each finger-down: inflate the panel once and wire its three buttons, slide it in if
		// it is hidden, and restart the hide timer.
		gridView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
            	if (event.getAction() == MotionEvent.ACTION_DOWN) {
            		if (navigationPanel == null){
            			// A ViewStub can be inflated only once, and the null check keeps it to one
            			// inflation. The panel starts GONE so that the slide-in below runs on the
            			// first touch.
            			navigationPanel = ((ViewStub) findViewById(R.id.stub_navigation2)).inflate();
            			navigationPanel.setVisibility(View.GONE);
            			((Button) findViewById(R.id.btLoadBookmark)).setOnClickListener(new View.OnClickListener() {
            				public void onClick(View v) {
            					System.out.println("biblia valor ==> CLICK BUTTON btLoadBookmark 2");
            					loadBookmark();
            				}
            			});
            			
            			((Button) findViewById(R.id.btSearch)).setOnClickListener(new View.OnClickListener() {
            				public void onClick(View v) {
            					System.out.println("biblia valor ==> CLICK BUTTON btSearch ");
            					Search();
            				}
            			});
            			
            			((Button) findViewById(R.id.btacerca)).setOnClickListener(new View.OnClickListener() {
            				public void onClick(View v) {
            					llamarPantallaInformacion();
            				}
            			});
            		}
            		if (navigationPanel.getVisibility() != View.VISIBLE) {
            			navigationPanel.startAnimation(AnimationUtils.loadAnimation(Bible.this, R.anim.slide_in));
                		navigationPanel.setVisibility(View.VISIBLE);
            		}
            		postHideNavigation();
            	}
            	// Returning false leaves the event to the grid, so scrolling and item clicks still
            	// work.
            	return false;
            }
		});
		
		// Runs after the grid is set up, so going back from the reopened chapter lands on a filled
		// grid.
		ValidateLastBook();
		
	}
	
public void llamarPantallaInformacion() {
		
        Intent myIntent = 	new Intent(Bible.this, informacion_biblia.class);
		startActivity(myIntent);
		
	}

	private void Search() {
		Intent intent = new Intent(Bible.this, SearchActivity.class);
		startActivity(intent);
	}
	/**
	 * A pending hide is removed before a new one is posted, so the panel stays up until 1500 ms
	 * after the latest touch rather than the first.
	 */
	private void postHideNavigation() {
		closeNavigationHandler.removeCallbacks(closeNavigationThread);
		closeNavigationHandler.postDelayed(closeNavigationThread, 1500);
	}
	
	

	  /**
	   * Chapter picker for a grid position. A book with one chapter opens at once. Otherwise a
	   * single-choice dialog lists "Chapter 1" to "Chapter n", and the 0-based index is shifted,
	   * so tapping the third entry (index 2) opens chapter 3.
	   */
	  public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	        Log.d(TAG, "onItemClick");
	        final Book book = books.get(position);
	        final int count = BibleLibrary.getChapterCount(getContentResolver(), book);
	        if (count == 1) {
	        	gotoChapter(book, 1);
	        	return;
	        }
	        final String[] chapters = new String[count];
	        for (int i = 0; i < chapters.length; i++)
	        	chapters[i] = "Chapter " + (i+1);
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setTitle(book.name);
	        builder.setSingleChoiceItems(chapters, -1, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int chapter) {
	            	gotoChapter(book, chapter+1);
	                dialog.cancel();
	            }
	        });
	        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	                 dialog.cancel();
	            }
	        });
	        builder.show();
	   }
	   
	  

	  /**
	   * Same flow as onItemClick, but takes the book directly instead of a grid position.
	   */
	  public void selectChapter(final Book book) {
	        final int count = BibleLibrary.getChapterCount(getContentResolver(), book);
	        if (count == 1) {
	        	gotoChapter(book, 1);
	        	return;
	        }
	        final String[] chapters = new String[count];
	        for (int i = 0; i < chapters.length; i++)
	        	chapters[i] = "Chapter " + (i+1);
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setTitle(book.name);
	        builder.setSingleChoiceItems(chapters, -1, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int chapter) {
	            	gotoChapter(book, chapter+1);
	                dialog.cancel();
	            }
	        });
	        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	                 dialog.cancel();
	            }
	        });
	        builder.show();
	   }
	   
	   /**
	    * Sends only the title, book id and chapter extras; unlike the bookmark and last-read
	    * paths, no verse or NameBook extra is included.
	    */
	   private void gotoChapter(Book book, int chapter) { 
		   Intent intent = new Intent(this, ChapterActivity.class);
		   intent.putExtra("ChapterActivity.title",   book.name); 
		   intent.putExtra("ChapterActivity.book_id",   book.id); 
		   intent.putExtra("ChapterActivity.chapter", chapter);
		   startActivity(intent);
	   }
	
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	// The hardware search key opens SearchActivity and consumes the event; other keys get the
    	// default handling.
    	switch (keyCode) {
    	case KeyEvent.KEYCODE_SEARCH:
    		Intent intent = new Intent(this, SearchActivity.class);
    		startActivity(intent);
    		return true;
    	}
    	return super.onKeyUp(keyCode, event);
    }
    
 
    @Override
    public boolean onCreateOptionsMenu(Menu menu) { 
         getMenuInflater().inflate(R.menu.bible, menu);
         return true;
    }
    
  
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item does its work and then still returns the default result.
        switch (item.getItemId()) {
        case R.id.search_menu_item:
            startActivity(new Intent(this, SearchActivity.class));
            break;
        case R.id.load_bookmarks_menu_item:
        	loadBookmark();
        	break;
        case R.id.delete_bookmarks_menu_item:
        	removeBookmarks();
        	break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Load bookmarks
     */
    private void loadBookmark() {
    	Bookmarks bookmarks = new Bookmarks(this);
    	bookmarks.loadBookmarks();
    	final List<Integer> bookmarkListing = bookmarks.bookmarks;
    	if (bookmarkListing.size() == 0) {
    		Toast.makeText(this, R.string.noMarcadores, Toast.LENGTH_LONG).show();
    	} else {
    		String[] verseNames = new String[bookmarkListing.size()];
    		for (int i = 0; i < bookmarkListing.size(); i++) {
                Verse verse;	
                // Same API 27 split as elsewhere: getVerse5 with a context on newer releases, the
                // content-resolver query on older ones.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            	     verse = BibleLibrary.getVerse5 (Bible.this, bookmarkListing.get(i));
                }else {
                	 verse = BibleLibrary.getVerse(getContentResolver(), bookmarkListing.get(i));
                }
	           
    			Book book = findBook(verse.bookId);
		    verseNames[i] = book.name + " " +  getResources().getString(R.string.chapter)  +  " " + verse.chapter + " " +  getResources().getString(R.string.lb_versiculo) + " " +  verse.number;
    		}
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setTitle(getResources().getString( R.string.saveBookmark));
	        	        	      
	        // On a tap the verse is fetched again from the same id list, so the label and the
	        // target share one index. The verse number is text and is parsed to an int for the
	        // extra.
	        builder.setSingleChoiceItems(verseNames, -1, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int i) {
	            	
	                Verse verse;	
	                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
	            	     verse = BibleLibrary.getVerse5 (Bible.this.getApplication(), bookmarkListing.get(i));
	                }else {
	                	 verse = BibleLibrary.getVerse(Bible.this.getContentResolver(), bookmarkListing.get(i));
	                }
	
	                Book book = findBook(verse.bookId);
	 		  
	 		    Intent Intencion = new Intent(Bible.this, ChapterActivity.class);
				    Intencion.putExtra("ChapterActivity.title",     book.name); 
				    Intencion.putExtra("ChapterActivity.NameBook",  book.name); 
				    Intencion.putExtra("ChapterActivity.book_id",   book.id); 
				    Intencion.putExtra("ChapterActivity.chapter",   verse.chapter); 
				    Intencion.putExtra("ChapterActivity.verse",     Integer.parseInt(verse.number));	
				 
				    startActivity(Intencion);
					
	                dialog.cancel();
	            }
	        });
	        builder.setNegativeButton(getResources().getString( R.string.bt_cancer), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	                 dialog.cancel();
	            }
	        });
	        builder.show();	
    	}
    }
    
    
    /**
     * Removes bookmarks picked in a multi-choice dialog. Checked ids collect in a set and are
     * removed only when the positive button is pressed; cancel discards them. This listing always
     * uses the content-resolver verse query, whatever the API level.
     */
    private void removeBookmarks() {
       
    	Bookmarks bookmarks = new Bookmarks(this);
    	bookmarks.loadBookmarks();
    	final List<Integer> bookmarkListing = bookmarks.bookmarks;
    	
        String[] verseNames = new String[bookmarkListing.size()];
        
    	if (bookmarkListing.size() == 0) {
    		Toast.makeText(this,getResources().getString(R.string.NoHaveBookmark), Toast.LENGTH_LONG).show();
    	} else {
    		
    		for (int i = 0; i < bookmarkListing.size(); i++) {
    			Verse verse = BibleLibrary.getVerse(getContentResolver(), bookmarkListing.get(i));
    			Book book = findBook(verse.bookId);
		    verseNames[i] = book.name + " " +   getResources().getString(R.string.chapter) + verse.chapter
		    		    + " " +    getResources().getString(R.string.lb_versiculo) + verse.number;
    		}
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setTitle(getResources().getString(R.string.removeBookmark));
	        	        
	        // As a set, checking and unchecking a row adds or drops its id without duplicates; ids
	        // are keyed by value, so two rows holding the same id share one entry.
	        final HashSet<Integer> bookmarksToDelete = new HashSet<Integer>();
	        builder.setMultiChoiceItems(verseNames, null, new DialogInterface.OnMultiChoiceClickListener() {
	        	
	               @Override
	               public void onClick(DialogInterface dialog, int which,
	                       boolean isChecked) {
	               
	                      if(isChecked){
	                             bookmarksToDelete.add(bookmarkListing.get(which));
	                             }else {
	                                    bookmarksToDelete.remove(bookmarkListing.get(which));
	                             }
	               
	                             }
	               
	             });
	        
	        
	        

	        builder.setPositiveButton("Si", new DialogInterface.OnClickListener() {

	            public void onClick(DialogInterface dialog, int id) {

	                    // The Bookmarks instance loaded above performs the removals; with nothing
	                    // checked, the loop does nothing.
	                    for (Integer item :bookmarksToDelete) { //we enter here only if any list element is checked
	                    	bookmarks.removeBookmark(item);
	                    }
	                   dialog.dismiss();

	            }

	           });
	        
	        builder.setNegativeButton(getResources().getString(R.string.bt_cancer), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	                 dialog.cancel();
	            }
	        });
	        builder.show();	
    	}
    }
    
    
    /**
     * Get the book for the given book id
     */
    private Book findBook(int bookId) {
    	// Linear scan of books by id; returns null when no book matches.
    	for (int i = 0; i < books.size(); i++) {
    		Book book = books.get(i);
    		if (book.id.equals(bookId)) {
    			return book;
    		}
    	}
    	return null;
    }
}
