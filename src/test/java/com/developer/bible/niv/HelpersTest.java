/*
 * Checks helpers outside the screens: libreria's string and weekday helpers, index's ad counter
 * and daily proverb, how BibleLibrary builds and reads its database, and Bookmarks storage. index
 * keeps its counter in static fields, so the ad test sets them before counting.
 */
package com.developer.bible.niv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.developer.bible.activities.Bible;
import com.developer.bible.data.Bookmarks;
import com.developer.bible.data.Verse;
import com.developer.bible.providers.BibleLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void libreriaHelpers() {
        // These cases pin how the digits after the dot become a verse number; "3.10" and "3.100"
        // give different results.
        assertEquals("1", libreria.ConvertirVersiculo("3.100"));
        assertEquals("10", libreria.ConvertirVersiculo("3.10"));
        assertEquals("50", libreria.ConvertirVersiculo("3.05"));
        assertEquals("2", libreria.ConvertirVersiculo("3.020"));
        // Returns only the padding: two zeros for one digit, one zero for two.
        assertEquals("00", libreria.llenarEspacio("5"));
        assertEquals("0", libreria.llenarEspacio("12"));
        String[] days = app.getResources().getStringArray(R.array.DiaSemana);
        // DAY_OF_WEEK counts from 1 for Sunday, so subtracting 1 indexes the DiaSemana array.
        assertEquals(days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1], libreria.obtenerDiaSemana(app));
    }

    @Test
    public void adCycleFailsOnItsFourthCallAndRestartsAfterTwelve() {
        index.CantidadAnuncioFull = 0;
        index.setAnuncioFull(true);
        List<Boolean> answers = new ArrayList<Boolean>();
        for (int call = 1; call <= 13; call++) {
            answers.add(index.isAnuncioFull());
        }
        // Calls 1 to 3 allow an ad and calls 4 to 13 refuse; after the thirteenth the count is
        // back to 0, so re-enabling allows one again.
        assertEquals(Arrays.asList(true, true, true, false, false, false, false, false, false, false, false, false, false), answers);
        assertEquals(0, index.CantidadAnuncioFull);
        index.setAnuncioFull(true);
        assertTrue(index.isAnuncioFull());
    }

    @Test
    public void dailyWordIsAProverb() {
        List<String> texts = new ArrayList<String>();
        for (Verse verse : BibleLibrary.getVerses(app.getContentResolver(), 20)) {
            texts.add(verse.text);
        }
        // The pick can vary, so it is drawn twenty times and each must be a verse of book 20.
        for (int i = 0; i < 20; i++) {
            assertTrue(texts.contains(index.ObtenerPalabraDiaria(app)));
        }
    }

    @Test
    public void databaseIsJoinedFromTheAssetPartsWhereItIsOpened() throws Exception {
        assertEquals(66, BibleLibrary.getBooks(app.getContentResolver()).size());
        long size = 0;
        // Sums the asset parts named xa followed by a letter from a to v; the joined database file
        // must be at least that large.
        for (String part : app.getAssets().list("")) {
            if (part.matches("xa[a-v]")) {
                size += app.getAssets().open(part).readAllBytes().length;
            }
        }
        File database = app.getDatabasePath("tla.sqlite3");
        assertTrue(database.exists());
        assertTrue(database.length() >= size);

        // an empty marker file counts as no copy: the parts are joined again and the marker written
        app.openFileOutput("ConfiAlmanaque.txt", 0).close();
        // A chapter query runs the join again and rewrites the marker to "1.0".
        assertEquals(3, BibleLibrary.getChapterCount2(app, 19));
        assertEquals("1.0", StartTest.read(app, "ConfiAlmanaque.txt"));
    }

    @Test
    public void chapterCountsAndMissingChapters() {
        // Book 19 has 3 chapters and book 2 none; ValidarHistoricoBook gives 4 for existing
        // chapter 3 and 0 for missing chapter 4.
        assertEquals(3, BibleLibrary.getChapterCount(app.getContentResolver(), BibleLibrary.getBook(app.getContentResolver(), 19)));
        assertEquals(3, BibleLibrary.getChapterCount2(app, 19));
        assertEquals(0, BibleLibrary.getChapterCount2(app, 2));
        assertEquals(4, BibleLibrary.ValidarHistoricoBook(app, 19, 3));
        assertEquals(0, BibleLibrary.ValidarHistoricoBook(app, 19, 4));

        // a saved chapter that the database lacks is not reopened
        app.getSharedPreferences("lastChapter", 0).edit().putInt("BookId", 19).putInt("Chapter", 4).commit();
        // On setup, Bible starts no screen for the saved chapter 4.
        Bible bible = Robolectric.buildActivity(Bible.class).setup().get();
        assertNull(shadowOf(bible).getNextStartedActivity());
    }

    @Test
    public void bookmarksStayUniqueAndContiguous() {
        Bookmarks bookmarks = new Bookmarks(app);
        // Adding 10 twice keeps one copy; after removing 20 the reload is ascending [10, 30] and
        // no bookmark2 key remains, so the stored run shrinks without a gap.
        bookmarks.addBookmark(30);
        bookmarks.addBookmark(10);
        bookmarks.addBookmark(20);
        bookmarks.addBookmark(10);
        bookmarks.removeBookmark(20);
        Bookmarks reloaded = new Bookmarks(app);
        reloaded.loadBookmarks();
        assertEquals(Arrays.asList(10, 30), reloaded.bookmarks);
        assertFalse(app.getSharedPreferences("Bookmarks", 0).contains("bookmark2"));
    }
}
