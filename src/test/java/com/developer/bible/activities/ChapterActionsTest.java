/*
 * Drives the chapter reader through its options menu in Robolectric and checks both the screen and
 * what was persisted. Most tests open Proverbs chapter 1 (book 20) with proverbs(), tick verses by
 * tapping list rows, fire a menu item with menu(), then reload Bookmarks, Marcadores or
 * NotasBiblicas, or read shared preferences, to confirm the action was stored. Screens that an
 * action starts are captured with next() and then built from that intent, so each hop is checked
 * both as the intent sent and as the screen it opens. Helpers for intents, rows and dialogs come
 * from BibleTest and ReadingTest.
 */
package com.developer.bible.activities;

import static com.developer.bible.activities.BibleTest.dialog;
import static com.developer.bible.activities.BibleTest.next;
import static com.developer.bible.activities.BibleTest.open;
import static com.developer.bible.activities.ReadingTest.chapter;
import static com.developer.bible.activities.ReadingTest.row;
import static com.developer.bible.activities.ReadingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.LineBackgroundSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.developer.bible.data.Bookmarks;
import com.developer.bible.data.Marcadores;
import com.developer.bible.data.NotasBiblicas;
import com.developer.bible.data.Verse;
import com.developer.bible.niv.R;
import com.developer.bible.providers.BibleLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChapterActionsTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * Expected ids and texts for the chapter; index i holds verse i + 1, which is also the list
     * position the tests tap.
     */
    List<Verse> proverbs = BibleLibrary.getChapter(app, 20, 1);

    /** Picks an item of the activity's own options menu. */
    static void menu(Activity activity, int item) {
        // Inflating into a bare MenuBuilder and dispatching the item found by id runs the
        // activity's own handler without an action bar; an id the activity did not inflate gives a
        // null item.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(item));
    }

    /**
     * Opens chapter 20:1 at verse 1 and taps the given positions in order; a position tapped twice
     * is toggled back off, so proverbs(0, 2, 3, 3) leaves positions 0 and 2 ticked and proverbs(1,
     * 1) leaves none.
     */
    ChapterActivity proverbs(int... tapped) {
        // setup() runs create, start and resume, so the list is laid out and its rows exist before
        // any tap.
        ChapterActivity activity = Robolectric.buildActivity(ChapterActivity.class, chapter(20, 1, 1)).setup().get();
        ListView list = activity.findViewById(R.id.list_verses);
        for (int position : tapped) {
            list.performItemClick(null, position, 0);
        }
        return activity;
    }

    static ListView verses(Activity activity) {
        return activity.findViewById(R.id.list_verses);
    }

    @Test
    public void favouritesMarkersAndNotesActOnTheSelectedVerses() {
        // The second tap on position 3 clears it, leaving two ticked verses.
        ChapterActivity activity = proverbs(0, 2, 3, 3);
        ListView list = verses(activity);
        // Runs pending main-thread work so the rows' activated state matches the ticks before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getCheckedItemCount());
        // The list starts at position 0, so the child index equals the list position here.
        assertTrue(list.getChildAt(2).isActivated());
        assertFalse(list.getChildAt(3).isActivated());
        // Favouriting clears the selection and shows the icon on row 2; the stored ids follow tap
        // order, verse 1 then verse 3.
        menu(activity, R.id.favourite_menu_item);
        assertEquals(0, list.getCheckedItemCount());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.imageView1).getVisibility());
        Bookmarks bookmarks = new Bookmarks(app);
        bookmarks.loadBookmarks();
        assertEquals(Arrays.asList(proverbs.get(0).id, proverbs.get(2).id), bookmarks.bookmarks);

        // Ticks position 4 (verse 5) alone before opening the marker chooser, which offers four
        // entries.
        list.performItemClick(null, 4, 0);
        menu(activity, R.id.marker_menu_item);
        AlertDialog markers = dialog();
        assertEquals(4, markers.getListView().getAdapter().getCount());
        // Choosing entry 1 stores the verse id prefixed with the digits 20, so an id of 5 would be
        // saved as 205; the row then carries exactly one line-background span.
        shadowOf(markers).clickOnItem(1);
        assertEquals(Integer.parseInt("20" + proverbs.get(4).id), new Marcadores(app).GetIDMarcador(proverbs.get(4).id));
        CharSequence marked = ((TextView) row(list, 4).findViewById(R.id.verse_text2)).getText();
        assertEquals(1, ((Spanned) marked).getSpans(0, marked.length(), LineBackgroundSpan.class).length);

        // Ticks verses 6 and 7; the note action hands their ids in "Datos" to ActivityNotas
        // together with the book name and chapter 1.
        list.performItemClick(null, 5, 0);
        list.performItemClick(null, 6, 0);
        menu(activity, R.id.note_menu_item);
        Intent note = next(activity, ActivityNotas.class);
        assertEquals(Arrays.asList(proverbs.get(5).id, proverbs.get(6).id), note.getIntegerArrayListExtra("Datos"));
        assertEquals("Proverbios", note.getStringExtra("NombreLibro"));
        assertEquals(1, note.getIntExtra("Capitulo", 0));
    }

    @Test
    public void actionsWithNothingSelectedOnlyAskForAVerse() {
        // Tapping position 1 twice leaves nothing ticked, so every action should stop at the
        // prompt.
        ChapterActivity activity = proverbs(1, 1);
        for (int item : new int[]{R.id.favourite_menu_item, R.id.marker_menu_item, R.id.note_menu_item}) {
            // Clearing the toast record makes each check see the toast of this menu item rather
            // than an earlier one.
            ShadowToast.reset();
            menu(activity, item);
            assertEquals(app.getString(R.string.seleccione), ShadowToast.getTextOfLatestToast());
        }
        // None of the three actions started a screen or saved a favourite.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Bookmarks bookmarks = new Bookmarks(app);
        bookmarks.loadBookmarks();
        assertTrue(bookmarks.bookmarks.isEmpty());
    }

    @Test
    public void nightModeAndFontSizePersist() {
        ChapterActivity activity = proverbs();
        // The night-mode item writes 20 under ModoNoche/idModoNoche and repaints the list black
        // with white verse text.
        menu(activity, R.id.night_mode_menu_item);
        assertEquals(20, app.getSharedPreferences("ModoNoche", 0).getInt("idModoNoche", 0));
        assertEquals(Color.BLACK, ((ColorDrawable) verses(activity).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) row(verses(activity), 0).findViewById(R.id.verse_text2)).getCurrentTextColor());

        // Two steps up and one down leave 21 in VerseAdapter.font; the delta 0 makes the float
        // comparison exact.
        menu(activity, R.id.larger_text_menu_item);
        menu(activity, R.id.larger_text_menu_item);
        menu(activity, R.id.smaller_text_menu_item);
        assertEquals(21f, app.getSharedPreferences("VerseAdapter", 0).getFloat("VerseAdapter.font", 0), 0);

        // A fresh activity reads both preferences, so the text size and dark background survive
        // reopening.
        ChapterActivity again = proverbs();
        assertEquals(21f, ((TextView) row(verses(again), 0).findViewById(R.id.verse_text2)).getTextSize(), 0);
        assertEquals(Color.BLACK, ((ColorDrawable) verses(again).getBackground()).getColor());
        // Toggling again writes 0; reading with a default of -1 proves the 0 was stored rather
        // than missing. Only the text colour is checked afterwards.
        menu(again, R.id.night_mode_menu_item);
        assertEquals(0, app.getSharedPreferences("ModoNoche", 0).getInt("idModoNoche", -1));
        assertEquals(Color.BLACK, ((TextView) row(verses(again), 0).findViewById(R.id.verse_text2)).getCurrentTextColor());
    }

    @Test
    public void goToVerseScrollsToTheTappedNumber() {
        // Opened at verse 3, so the go-to-verse grid should mark that number.
        ChapterActivity activity = Robolectric.buildActivity(ChapterActivity.class, chapter(20, 1, 3)).setup().get();
        menu(activity, R.id.go_to_verse_menu_item);
        AlertDialog grid = dialog();
        GridView numbers = (GridView) shadowOf(grid).getView();
        ListAdapter cells = numbers.getAdapter();
        // One cell per verse, 16 for this chapter; cell 2 shows "3" in colorAppIcon while the next
        // cell stays black.
        assertEquals(16, cells.getCount());
        TextView current = cells.getView(2, null, numbers).findViewById(R.id.versiculo);
        assertEquals("3", current.getText().toString());
        assertEquals(app.getColor(R.color.colorAppIcon), current.getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) cells.getView(3, null, numbers).findViewById(R.id.versiculo)).getCurrentTextColor());

        // Cell 6 is verse 7; tapping it scrolls the list so position 6 is the first visible row
        // and dismisses the grid.
        numbers.performItemClick(null, 6, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, verses(activity).getFirstVisiblePosition());
        assertFalse(grid.isShowing());
    }

    @Test
    public void markerTabsListTheirVersesAndOpenOne() {
        // Two markers with different prefixes, 10 on verse 8 and 30 on verse 2; the prefix decides
        // which tab lists the verse.
        new Marcadores(app).addMarcadores(Integer.parseInt("10" + proverbs.get(7).id));
        new Marcadores(app).addMarcadores(Integer.parseInt("30" + proverbs.get(1).id));
        ChapterActivity chapter = proverbs();
        menu(chapter, R.id.markers_menu_item);
        ActivityMarcadores markers = Robolectric.buildActivity(ActivityMarcadores.class, next(chapter, ActivityMarcadores.class)).setup().get();
        ListView list = markers.findViewById(R.id.list_marcadores);
        // The first tab lists only the prefix-10 marker, formatted as book, "Capítulo", chapter,
        // "versículo", verse.
        assertEquals("Proverbios Capítulo 1 versículo 8", list.getAdapter().getItem(0));

        // The promesas tab changes the title and shows only the prefix-30 marker; the Comparir tab
        // then shows none.
        markers.findViewById(R.id.imbtPromesa).performClick();
        assertEquals(app.getString(R.string.promesas), ((TextView) markers.findViewById(R.id.txtMarcadores)).getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Proverbios Capítulo 1 versículo 2", list.getAdapter().getItem(0));
        markers.findViewById(R.id.imbtComparir).performClick();
        assertEquals(0, list.getAdapter().getCount());

        // The Investigar tab brings back the verse 8 entry; tapping it opens the chapter at verse
        // 8 and finishes the marker screen.
        markers.findViewById(R.id.imbtInvestigar).performClick();
        list.performItemClick(null, 0, 0);
        Intent verse = next(markers, ChapterActivity.class);
        assertEquals(8, verse.getIntExtra("ChapterActivity.verse", 0));
        assertTrue(markers.isFinishing());
        assertEquals("Proverbios 1", open(verse).getTitle().toString());
    }

    /**
     * Builds the intent the note action sends; "Datos" must be an ArrayList so
     * getIntegerArrayListExtra can read it back.
     */
    ActivityNotas notes(Integer... ids) {
        Intent intent = new Intent(app, ActivityNotas.class).putExtra("NombreLibro", "Proverbios").putExtra("Capitulo", 1)
                .putExtra("Datos", new ArrayList<Integer>(Arrays.asList(ids)));
        return Robolectric.buildActivity(ActivityNotas.class, intent).setup().get();
    }

    /**
     * Every saved note in storage order, each entry shaped as verse id, "@", note text.
     */
    static List<String> savedNotes() {
        NotasBiblicas notes = new NotasBiblicas(RuntimeEnvironment.getApplication());
        notes.loadNotas();
        return notes.bookmarks;
    }

    @Test
    public void notesAreSavedReplacedSharedAndDeleted() {
        int first = proverbs.get(0).id, second = proverbs.get(1).id;
        ActivityNotas both = notes(first, second);
        // The header lists the chosen verse numbers, 1 and 2, joined by a comma.
        assertEquals("1,2", ((TextView) both.findViewById(R.id.txtNotas3)).getText().toString());
        ((EditText) both.findViewById(R.id.txtNotas)).setText("leer");
        // Saving writes one entry per id with the same text and closes the screen.
        both.GuardarNotas(null);
        assertEquals(Arrays.asList(first + "@leer", second + "@leer"), savedNotes());
        assertTrue(both.isFinishing());
        NotasBiblicas book = new NotasBiblicas(app);
        // loadMarcadores is given the first two characters of the id followed by "@" and still
        // finds the entry.
        book.loadMarcadores((first + "@").substring(0, 2));
        assertTrue(book.bookmarks.contains(first + "@leer"));

        // Opened for one verse, the screen prefills that verse's note; saving replaces that entry
        // in place and leaves the second verse's note and the order untouched.
        ActivityNotas one = notes(first);
        assertEquals("leer", ((EditText) one.findViewById(R.id.txtNotas)).getText().toString());
        ((EditText) one.findViewById(R.id.txtNotas)).setText("repasar");
        one.GuardarNotas(null);
        assertEquals(Arrays.asList(first + "@repasar", second + "@leer"), savedNotes());

        // Registering a text/html send handler lets CompartirNotas resolve its share intent.
        Intent html = new Intent(Intent.ACTION_SEND).setType("text/html");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(html, ReadingTest.app("org.example.mail"));
        ActivityNotas shared = notes(first);
        shared.CompartirNotas(null);
        // The chooser's wrapped intent carries the title, the verse text, a banner, then the note
        // text.
        Intent sent = shadowOf(shared).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Proverbios 1\n" + proverbs.get(0).text + "\n===================\n   Notas  \n===================\nrepasar\n",
                sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/html", sent.getType());

        // a second note on both verses: deleting the first verse's notes removes both of its notes
        ActivityNotas again = notes(first, second);
        ((EditText) again.findViewById(R.id.txtNotas)).setText("orar");
        // A save from the two-verse screen adds entries beside the existing ones, unlike the
        // one-verse save above.
        again.GuardarNotas(null);
        // Deleting from a screen opened for only the first verse leaves the second verse's two
        // notes in save order.
        notes(first).BorrarNotas(null);
        assertEquals(Arrays.asList(second + "@leer", second + "@orar"), savedNotes());
    }

    @Test
    public void notesListShowsEachNoteAndOpensItsVerse() {
        // A note on verse 3 written straight to storage, without going through the note screen.
        new NotasBiblicas(app).addMarcadores(proverbs.get(2).id + "@orar");
        ChapterActivity chapter = proverbs();
        menu(chapter, R.id.notes_menu_item);
        ActivityDetalleNotas list = Robolectric.buildActivity(ActivityDetalleNotas.class, next(chapter, ActivityDetalleNotas.class)).setup().get();
        ListView notes = list.findViewById(R.id.list_notas);
        View first = row(notes, 0);
        // Each row shows "book chapter:verse", the verse text and the note text.
        assertEquals("Proverbios 1:3", text(first, R.id.notasEncabezado));
        assertEquals(proverbs.get(2).text, text(first, R.id.NotasVerseText));
        assertEquals("orar", text(first, R.id.NotasTexto));

        // Tapping the note opens the chapter at verse 3, where exactly position 2 is ticked.
        notes.performItemClick(null, 0, 0);
        Intent verse = next(list, ChapterActivity.class);
        assertEquals(3, verse.getIntExtra("ChapterActivity.verse", 0));
        ChapterActivity reopened = open(verse);
        assertTrue(verses(reopened).isItemChecked(2));
        assertEquals(1, verses(reopened).getCheckedItemCount());
    }

    @Test
    public void optionsHelpShowsAndCloses() {
        ChapterActivity chapter = proverbs();
        // The help item opens ActivityInfOpciones, which shows the options help string and
        // finishes on back.
        menu(chapter, R.id.help_menu_item);
        ActivityInfOpciones help = Robolectric.buildActivity(ActivityInfOpciones.class, next(chapter, ActivityInfOpciones.class)).setup().get();
        assertEquals(app.getString(R.string.lb_resultado_informacion_opcion_menu),
                ((TextView) help.findViewById(R.id.txtInformacionOpciones)).getText().toString());
        help.onBackPressed();
        assertTrue(help.isFinishing());
    }

    @Test
    public void verseHistoryListsTheSavedDays() {
        // Seeds saved verses for weekday entries 1 and 4 in preferences named "Verse_" plus the
        // day name, under the Dia, Texto and Detalle keys.
        String[] days = app.getResources().getStringArray(R.array.DiaSemana);
        app.getSharedPreferences("Verse_" + days[1], 0).edit().putString("Dia", days[1]).putString("Texto", "Salmos 1:2")
                .putString("Detalle", "Texto del lunes.").commit();
        app.getSharedPreferences("Verse_" + days[4], 0).edit().putString("Dia", days[4]).putString("Texto", "Cantares 1:2")
                .putString("Detalle", "Texto del jueves.").commit();
        ChapterActivity chapter = proverbs();
        menu(chapter, R.id.history_menu_item);
        // The history dialog lists only the two seeded days, with entry 4 in the second row.
        ListView history = dialog().getListView();
        assertEquals(2, history.getAdapter().getCount());
        View thursday = row(history, 1);
        assertEquals(days[4], text(thursday, R.id.txt_dia));
        assertEquals("Cantares 1:2", text(thursday, R.id.txt_encabezado));
        assertEquals("Texto del jueves.", text(thursday, R.id.txt_detalle));
    }

    @Test
    public void bibleMenuDeletesTheTickedFavourites() {
        // With no favourites, the delete item only toasts NoHaveBookmark.
        Bible bible = Robolectric.buildActivity(Bible.class).setup().get();
        menu(bible, R.id.delete_bookmarks_menu_item);
        assertEquals(app.getString(R.string.NoHaveBookmark), ShadowToast.getTextOfLatestToast());

        Bookmarks bookmarks = new Bookmarks(app);
        bookmarks.addBookmark(proverbs.get(0).id);
        bookmarks.addBookmark(proverbs.get(1).id);
        bookmarks.addBookmark(proverbs.get(2).id);
        menu(bible, R.id.delete_bookmarks_menu_item);
        // The delete dialog has one labelled item per favourite; entry 1 reads "Proverbios
        // capítulo1 versículo2".
        AlertDialog delete = dialog();
        assertEquals("Proverbios capítulo1 versículo2", shadowOf(delete).getItems()[1].toString());
        // Clicks toggle ticks: 0 on, 2 on, 0 off, so only entry 2 is deleted when the positive
        // button is pressed.
        shadowOf(delete).clickOnItem(0);
        shadowOf(delete).clickOnItem(2);
        shadowOf(delete).clickOnItem(0);
        delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-thread work before the favourites are reloaded.
        shadowOf(Looper.getMainLooper()).idle();
        bookmarks.loadBookmarks();
        assertEquals(Arrays.asList(proverbs.get(0).id, proverbs.get(1).id), bookmarks.bookmarks);

        // Search opens SearchActivity, and the load dialog then lists the two remaining
        // favourites.
        menu(bible, R.id.search_menu_item);
        next(bible, SearchActivity.class);
        menu(bible, R.id.load_bookmarks_menu_item);
        assertEquals(2, shadowOf(dialog()).getItems().length);
    }
}
