/*
 * Shows the user's saved Bible notes as a list and opens the chapter screen at a note's verse when
 * a row is tapped. onCreate sets up a fullscreen, title-less window, loads the book catalogue into
 * books2, styles the header and then calls llenarData. llenarData reads the notes through
 * NotasBiblicas, resolves each stored verse position to a book, chapter and verse, and appends one
 * DefinicionNotas row per note to DataNotas. The adapter and the click listener both read
 * DataNotas, so a tapped row's position indexes the same entry in both. books2 has to be filled
 * before llenarData runs, because findBook searches it.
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

import com.developer.bible.adapters.NotasAdapter;
import com.developer.bible.data.Book;
import com.developer.bible.data.DefinicionNotas;
import com.developer.bible.data.NotasBiblicas;
import com.developer.bible.data.Verse;
import com.developer.bible.niv.R;
import com.developer.bible.providers.BibleLibrary;

import java.util.ArrayList;
import java.util.List;

public class ActivityDetalleNotas extends Activity {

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
    List<Book> books2 = new ArrayList<Book>();
    TextView text;
    List<DefinicionNotas> DataNotas = new ArrayList<DefinicionNotas>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this must
        // stay ahead of the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.navigation_det_notas);
        // Loaded before llenarData because findBook searches this list to turn each verse's bookId
        // into a Book.
        books2 = BibleLibrary.getBooks(getContentResolver());

        text = (TextView) findViewById(R.id.txtMarcadores);
        text.setTextColor(Color.parseColor("#FFFFFF"));
        text.setText(getResources().getString(R.string.titulos_notas));
        text.setGravity(Gravity.CENTER);

        llenarData("10");

    }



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
    /**
     * The View parameter gives this overload the signature that an XML android:onClick handler
     * needs; the no-argument overload is for calls from code.
     */
    public void Salir(View view) {
        finish();
    }
    public void Salir() {
        finish();
    }

    public void llenarData(String vCodigonotas)
    {


        NotasBiblicas bookmarks = new NotasBiblicas(this);
        bookmarks.GetIDNotas(1);
        bookmarks.loadNotas();
        List<String> bookmarkListing = bookmarks.bookmarks;

        String value;
        Verse verseFound;
        // With no notes the loop is skipped and the adapter below is bound to an empty DataNotas,
        // so the list simply shows no rows.
        if (bookmarkListing.size()>0) {

            int int_verses = bookmarkListing.size();
            String[] verses = new String[int_verses];
            int iniciopos;
            for (int i = 0; i < bookmarkListing.size(); i++) {
                // each entry is "<verse id>@<note text>"
                iniciopos = bookmarkListing.get(i).indexOf("@");
                // For an entry such as "1234@Read again", indexOf returns 4 and substring(0, 4)
                // yields "1234", so the verse position is 1234; because indexOf finds the first
                // '@', any later '@' stays part of the note text.
                int int_position = Integer.parseInt(bookmarkListing.get(i).substring(0, iniciopos));
                // On API level 27 and above the verse is looked up through a Context with
                // getVerse5; older devices go through the ContentResolver with getVerse.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    verseFound = BibleLibrary.getVerse5(this, int_position);
                } else {
                    verseFound = BibleLibrary.getVerse(getContentResolver(), int_position);
                }


                 // The verse text itself, which is stored in the row so the adapter can show it
                 // next to the note.
                 value = BibleLibrary.getVerseString(getBaseContext(), int_position);


                Book book = findBook(verseFound.bookId);
                verses[i] = book.name + " " + getResources().getString(R.string.chapter) + " " + verseFound.chapter + " " + getResources().getString(R.string.lb_versiculo) + " " + verseFound.number;
                System.out.println("biblia Notas " + bookmarkListing.get(i).substring(0, iniciopos) + " detalle " + verses[i] + " Notas Completa " + bookmarkListing.get(i) + " Versiculos =" + value);


                // The note text is everything after the first '@' (for "1234@Read again" that is
                // "Read again"), and the verse number is parsed to int because Verse holds it as a
                // String.
                DataNotas.add(new DefinicionNotas(int_position, book.name, verseFound.chapter, Integer.parseInt(verseFound.number),int_position,value,bookmarkListing.get(i).substring(iniciopos+1, bookmarkListing.get(i).length())));
            }

        }
        final NotasAdapter notas = new NotasAdapter(this, DataNotas); //recibe un lista de Data
        miLista = (ListView) findViewById(R.id.list_notas);
        miLista.setAdapter(notas);

        miLista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Verse verse;
                // The clicked row's book_number field is used as the verse position to look up
                // again.
                int int_position  = DataNotas.get(position).book_number;


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    verse = BibleLibrary.getVerse5(getApplication(), int_position);
                } else {
                    verse = BibleLibrary.getVerse(getContentResolver(), int_position);
                }


                // The book is fetched from the provider by bookId here, not from books2.
                Book book = BibleLibrary.getBook(getContentResolver(), verse.bookId);

                ArrayList<Integer> verses = new ArrayList<Integer>();
                verses.add(int_position);

                Intent intent = new Intent(ActivityDetalleNotas.this, ChapterActivity.class);
                intent.putExtra("ChapterActivity.title", book.name);
                intent.putExtra("ChapterActivity.NameBook", book.name);
                intent.putExtra("ChapterActivity.book_id", book.id);
                intent.putExtra("ChapterActivity.chapter", verse.chapter);
                intent.putExtra("ChapterActivity.verse", Integer.parseInt(verse.number));
                // "Datos" carries a one-element list holding the tapped verse's position.
                intent.putIntegerArrayListExtra("Datos", verses);

                startActivity(intent);
                // Finishing this screen after starting the chapter screen means pressing back
                // there does not return to the notes list.
                Salir();
            }

        });
    }

    /**
     * Linear search of books2 comparing ids with equals, so bookId is boxed; returns null when no
     * book has that id.
     */
    private Book findBook(int bookId) {
        Book book;
        for (int i = 0; i < books2.size(); i++) {
            book = books2.get(i);
            if (book.id.equals(bookId)) {
                return book;
            }
        }
        return null;
    }

}
