/*
 * Lists bookmarked verses in four categories and lets the user jump from a bookmark to its
 * chapter. onCreate binds the four category buttons, shows category "10" as selected, and gives
 * each button a click handler that reloads the list with its code ("10", "20", "30" or "40"),
 * resets every button icon with AsignarImagenesBotton, then highlights itself and recolours and
 * retitles the header. llenarData turns each stored bookmark number into a verse position, builds
 * one display line per bookmark and rebinds both the adapter and the item-click listener, so after
 * every reload the two refer to the same freshly loaded list. Tapping a row opens the chapter
 * screen at that verse and closes this one.
 */
package com.developer.bible.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.developer.bible.adapters.GridviewAdapterChapter;
import com.developer.bible.data.Book;
import com.developer.bible.data.Marcadores;
import com.developer.bible.data.Verse;
import com.developer.bible.niv.R;
import com.developer.bible.providers.BibleLibrary;

import java.util.ArrayList;
import java.util.List;

public class ActivityMarcadores extends Activity {
    ImageButton btRojo;
    ImageButton  btAzul;
    ImageButton  btVerde;
    ImageButton  btAmarillo;
    Bitmap bmpRojo;
    Bitmap bmpAzul;
    Bitmap bmpVerde;
    Bitmap bmpAmarillo;
    ChapterActivity activity;
    ListView miLista;
    TextView text;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.navigation_marcadores);


        btRojo = (ImageButton) findViewById(R.id.imbtInvestigar);
        btAzul = (ImageButton) findViewById(R.id.imbtComparir);
        btVerde = (ImageButton) findViewById(R.id.imbtPromesa);
        btAmarillo = (ImageButton) findViewById(R.id.imbtOtros);



        // Start-up state: the first button gets its highlighted image and the header shows its
        // colour and title, matching the llenarData("10") call below.
        bmpRojo = BitmapFactory.decodeResource(getResources(), R.drawable.mrojo3);
        btRojo.setImageBitmap(bmpRojo);

        text = (TextView) findViewById(R.id.txtMarcadores);
        text.setTextColor(Color.parseColor("#ea956e"));
        text.setText(R.string.investigar);
        text.setGravity(Gravity.CENTER);

        llenarData("10");

        btRojo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every handler follows the same order: reload the list, reset all four icons,
                // then highlight the pressed button. Resetting first matters, because reversing
                // the last two steps would overwrite the highlight with the plain image.
                llenarData("10");
                AsignarImagenesBotton();
                text.setTextColor(Color.parseColor("#ea956e"));
                text.setText(R.string.investigar);

                bmpRojo = BitmapFactory.decodeResource(getResources(), R.drawable.mrojo3);
                btRojo.setImageBitmap(bmpRojo);

            }
        });

        btAzul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llenarData("20");
                    AsignarImagenesBotton();
                    text.setTextColor(Color.parseColor("#6da6ed"));
                    text.setText(getResources().getString(R.string.compartir));
                    bmpAzul = BitmapFactory.decodeResource(getResources(), R.drawable.mazul3);
                    btAzul.setImageBitmap(bmpAzul);

                }

        });

        btVerde.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llenarData("30");

                AsignarImagenesBotton();
                text.setTextColor(Color.parseColor("#7df1b2"));
                text.setText(R.string.promesas);

                bmpVerde = BitmapFactory.decodeResource(getResources(), R.drawable.mverde3);
                btVerde.setImageBitmap(bmpVerde);

            }

        });
        btAmarillo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llenarData("40");

                AsignarImagenesBotton();
                text.setTextColor(Color.parseColor("#edf064"));
                text.setText(R.string.otros);
                bmpAmarillo = BitmapFactory.decodeResource(getResources(), R.drawable.mamarillo3);
                btAmarillo.setImageBitmap(bmpAmarillo);

            }

        });


    }




    /**
     * Decodes each plain "2" drawable again on every call and replaces the cached Bitmap fields,
     * so each button ends up in its unselected look before the caller highlights one.
     */
    public void AsignarImagenesBotton() {
        bmpRojo = BitmapFactory.decodeResource(getResources(), R.drawable.mrojo2);
        btRojo.setImageBitmap(bmpRojo);

        bmpAzul = BitmapFactory.decodeResource(getResources(), R.drawable.mazul2);
        btAzul.setImageBitmap(bmpAzul);

        bmpVerde = BitmapFactory.decodeResource(getResources(), R.drawable.mverde2);
        btVerde.setImageBitmap(bmpVerde);

        bmpAmarillo = BitmapFactory.decodeResource(getResources(), R.drawable.mamarillo2);
        btAmarillo.setImageBitmap(bmpAmarillo);
    }
    public void Salir(View view) {
        finish();
    }
    public void Salir() {
        finish();
    }

    public void llenarData(String vCodigonotas)
    {


        Marcadores bookmarks = new Marcadores(this);
        // The category code chosen by the pressed button is passed on to loadMarcadores;
        // afterwards bookmarks.bookmarks holds Integer values.
        bookmarks.loadMarcadores(vCodigonotas);
        List<Integer> bookmarkListing = bookmarks.bookmarks;
        List<String> items = new ArrayList<String>();
        String bookmarkStringValue;
        for (int i = 0; i < bookmarkListing.size(); i++) {
             bookmarkStringValue = bookmarkListing.get(i).toString();
           System.out.println("biblia Marcadores "+bookmarkListing.get(i)+" Valor Verse "+bookmarkStringValue.substring(2, bookmarkStringValue.length()));
         // The number's first two digits are dropped and the rest is the verse position; for
         // example 101234 becomes "101234", then "1234", then 1234, and 100005 becomes "0005",
         // which parseInt reads as 5.
         int int_position = Integer.parseInt(bookmarkStringValue.substring(2, bookmarkStringValue.length()));

            Verse verse;
            // API level 27 and above go through getVerse5 with the application context; older
            // devices use getVerse with the ContentResolver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                verse = BibleLibrary.getVerse5(getApplication(), int_position);
            } else {
                verse = BibleLibrary.getVerse(getContentResolver(), int_position);
            }



            // Each bookmark costs one provider query for its book, on top of the verse lookup.
            Book book = BibleLibrary.getBook(getContentResolver(),verse.bookId);
            // Lines are appended in the same order as bookmarkListing, so a list position maps
            // directly back to its bookmark in the click handler.
            items.add(book.name + " "+getResources().getString(R.string.lb_chapter)+" " + verse.chapter + " "+getResources().getString(R.string.lb_versiculo)+" " + verse.number);
        }



        GridviewAdapterChapter adapter = new GridviewAdapterChapter(this, R.layout.dialog_gridview_row, items, -1);
        miLista = (ListView) findViewById(R.id.list_marcadores);
        miLista.setAdapter(adapter);

        // A new listener is attached on each reload and captures this call's bookmarkListing, so
        // clicks always resolve against the category currently shown.
        miLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Derives the verse position the same way as the loading loop, by dropping the
               // first two digits of the stored number.
               String bookmarkStringValue = String.valueOf(bookmarkListing.get(position));
                bookmarkStringValue = bookmarkStringValue.substring(2, bookmarkStringValue.length());

                Verse verse;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    verse = BibleLibrary.getVerse5(getApplication(), Integer.parseInt(bookmarkStringValue));
                } else {
                    verse = BibleLibrary.getVerse(getContentResolver(), Integer.parseInt(bookmarkStringValue));
                }



                Book book = BibleLibrary.getBook(getContentResolver(), verse.bookId);

                Intent intent = new Intent(ActivityMarcadores.this, ChapterActivity.class);
                intent.putExtra("ChapterActivity.title", book.name);
                intent.putExtra("ChapterActivity.NameBook", book.name);
                intent.putExtra("ChapterActivity.book_id", book.id);
                intent.putExtra("ChapterActivity.chapter", verse.chapter);
                // Unlike the notes screen, no "Datos" list of positions is added here; only book,
                // chapter and verse are sent.
                intent.putExtra("ChapterActivity.verse", Integer.parseInt(verse.number));


                startActivity(intent);
                // Closing this screen after the launch keeps the back button from returning to the
                // bookmark list.
                Salir();
            }

        });
    }
}
