/*
 * Robolectric tests that drive the screens through their real intents. Each test builds an
 * activity and performs clicks or touches. It then checks the next started intent with next and,
 * where needed, builds the target activity from that intent with open. Preferences that one
 * activity writes, such as lastChapter and appLogin, are read back by the next activity in the
 * same test, so the order of steps inside a test matters.
 */
package com.developer.bible.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.developer.bible.data.Bookmarks;
import com.developer.bible.niv.R;
import com.developer.bible.niv.index;
import com.developer.bible.providers.BibleLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BibleTest {

    Application app = RuntimeEnvironment.getApplication();

    /**
     * This fails when no activity was started or a different one was. getNextStartedActivity also
     * consumes the intent, so each call checks the next one in order.
     */
    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Returns the drawable resource an ImageView shows, so tests can compare it against R.drawable
     * ids.
     */
    static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns the most recently shown dialog, whichever activity showed it.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Opens ChapterActivity from the intent a screen started, as Android would. */
    static ChapterActivity open(Intent intent) {
        return Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
    }

    @Test
    public void entryButtonsOpenBibleAndSearchWithPressedImages() {
        // setup runs the full create, start and resume sequence; index starts Bible at once, and
        // the first next call consumes that intent.
        ActivityController<index> controller = Robolectric.buildActivity(index.class).setup();
        index start = controller.get();
        next(start, Bible.class);
        ImageButton books = start.findViewById(R.id.botonbook2);
        ImageButton search = start.findViewById(R.id.botonsearch2);

        books.performClick();
        assertEquals(R.drawable.botonbookdown, image(books));
        next(start, Bible.class);
        search.performClick();
        assertEquals(R.drawable.botonsearchdown, image(search));
        next(start, SearchActivity.class);
        // The handler accepts a null view and still opens search.
        start.onDetectarCaraClick(null);
        next(start, SearchActivity.class);

        // After the restart, both buttons are expected back on their normal images.
        controller.pause().stop().restart();
        assertEquals(R.drawable.botonbook, image(books));
        assertEquals(R.drawable.bottonsearch, image(search));
    }

    @Test
    public void bookGridOpensAChapterThroughListCharacter() {
        Bible bible = Robolectric.buildActivity(Bible.class).setup().get();
        GridView grid = bible.findViewById(R.id.gridView1);
        assertEquals(66, grid.getAdapter().getCount());
        View genesis = grid.getAdapter().getView(0, null, grid);
        assertEquals("Génesis", ((TextView) genesis.findViewById(R.id.textView1)).getText().toString());
        assertEquals(R.drawable.book5, image(genesis.findViewById(R.id.imageView1)));
        assertEquals(R.drawable.book4, image(grid.getAdapter().getView(42, null, grid).findViewById(R.id.imageView1)));

        // Position 18 is the 19th book, Salmos, and list_character is built from the intent that
        // carries it.
        grid.performItemClick(null, 18, 0);
        Intent chapters = next(bible, list_character.class);
        list_character list = Robolectric.buildActivity(list_character.class, chapters).setup().get();
        assertEquals("Salmos", ((TextView) list.findViewById(R.id.encabezadoGridView)).getText().toString());
        GridView chapterGrid = list.findViewById(R.id.gridView_character);
        assertEquals(3, chapterGrid.getAdapter().getCount());
        assertEquals("Capítulo 2", chapterGrid.getAdapter().getItem(1));

        // Position 1 is "Capítulo 2", so ChapterActivity opens chapter 2, which has 5 verses.
        chapterGrid.performItemClick(null, 1, 0);
        ChapterActivity chapter = open(next(list, ChapterActivity.class));
        assertEquals("Salmos 2", chapter.getTitle().toString());
        assertEquals(5, ((ListView) chapter.findViewById(R.id.list_verses)).getAdapter().getCount());
    }

    @Test
    public void bibleReopensTheLastChapterRead() {
        Intent intent = new Intent(app, ChapterActivity.class)
                .putExtra("ChapterActivity.NameBook", "Proverbios")
                .putExtra("ChapterActivity.book_id", 20)
                .putExtra("ChapterActivity.chapter", 1)
                .putExtra("ChapterActivity.verse", 5);
        // Verse 5 becomes row 4 when the screen opens, and pause then saves row 4 in lastChapter.
        ActivityController<ChapterActivity> reading = Robolectric.buildActivity(ChapterActivity.class, intent).setup();
        int firstRow = ((ListView) reading.get().findViewById(R.id.list_verses)).getFirstVisiblePosition();
        assertEquals(4, firstRow);
        reading.pause();

        // Bible reads lastChapter and adds one, so the intent carries verse 5 again and the
        // reopened list starts at row 4.
        Bible bible = Robolectric.buildActivity(Bible.class).setup().get();
        Intent reopened = next(bible, ChapterActivity.class);
        assertEquals(20, reopened.getIntExtra("ChapterActivity.book_id", 0));
        assertEquals(1, reopened.getIntExtra("ChapterActivity.chapter", 0));
        assertEquals(5, reopened.getIntExtra("ChapterActivity.verse", 0));
        ChapterActivity again = open(reopened);
        assertEquals("Proverbios 1", again.getTitle().toString());
        assertEquals(4, ((ListView) again.findViewById(R.id.list_verses)).getFirstVisiblePosition());
    }

    @Test
    public void sixthLaunchAsksForARating() {
        // The first five launches show no dialog; the sixth shows the rating prompt.
        for (int launch = 1; launch <= 5; launch++) {
            Robolectric.buildActivity(Bible.class).setup();
            assertNull(ShadowAlertDialog.getLatestDialog());
        }
        Bible bible = Robolectric.buildActivity(Bible.class).setup().get();
        assertEquals(app.getString(R.string.outOfAlerDiag), shadowOf(dialog()).getMessage().toString());
        // The positive button is expected to open the app's store page and set login to 99; idling
        // the looper lets the posted click work run before the checks.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.developer.bible.niv",
                shadowOf(bible).getNextStartedActivity().getData().toString());
        assertEquals(99, app.getSharedPreferences("appLogin", 0).getInt("login", 0));

        // Setting login to 5 makes the next launch the sixth again; the negative button is
        // expected to reset the counter to 0.
        app.getSharedPreferences("appLogin", 0).edit().putInt("login", 5).commit();
        Robolectric.buildActivity(Bible.class).setup();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, app.getSharedPreferences("appLogin", 0).getInt("login", -1));
    }

    static void touch(View view) {
        // A single ACTION_DOWN at (10, 10) counts as a touch for the panel.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void touchShowsTheNavigationPanelUntilTouchesStop() {
        Bible bible = Robolectric.buildActivity(Bible.class).setup().get();
        GridView grid = bible.findViewById(R.id.gridView1);
        touch(grid);
        // The parent of btSearch is the panel whose visibility is checked.
        View panel = bible.findViewById(R.id.btSearch);
        assertEquals(View.VISIBLE, ((View) panel.getParent()).getVisibility());

        // With no bookmarks stored, the bookmark button only shows the noMarcadores toast.
        bible.findViewById(R.id.btLoadBookmark).performClick();
        assertEquals(app.getString(R.string.noMarcadores), ShadowToast.getTextOfLatestToast());
        panel.performClick();
        next(bible, SearchActivity.class);
        bible.findViewById(R.id.btacerca).performClick();
        next(bible, informacion_biblia.class);

        // The timeline runs as follows: a touch at 0 ms, another at 1000 ms, the panel still shown
        // at 2000 ms and gone at 2500 ms. So a touch restarts the hide timer, and the panel hides
        // between 1000 and 1500 ms after the last touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        touch(grid);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, ((View) panel.getParent()).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, ((View) panel.getParent()).getVisibility());
    }

    @Test
    public void savedFavouritesOpenTheirVerse() {
        Bookmarks bookmarks = new Bookmarks(app);
        // Index 1 of John chapter 1 is verse 2, and index 2 of Psalms chapter 1 is verse 3.
        bookmarks.addBookmark(BibleLibrary.getChapter(app, 43, 1).get(1).id);
        bookmarks.addBookmark(BibleLibrary.getChapter(app, 19, 1).get(2).id);
        Bible bible = Robolectric.buildActivity(Bible.class).setup().get();
        touch(bible.findViewById(R.id.gridView1));
        bible.findViewById(R.id.btLoadBookmark).performClick();

        CharSequence[] items = shadowOf(dialog()).getItems();
        // The items follow the sorted verse ids kept by Bookmarks, so Psalms, added second, comes
        // first.
        assertEquals("Salmos capítulo 1 versículo 3", items[0].toString());
        assertEquals("Juan capítulo 1 versículo 2", items[1].toString());
        // Item 1 is the John verse, so the intent asks for book 43, verse 2.
        shadowOf(dialog()).clickOnItem(1);
        Intent verse = next(bible, ChapterActivity.class);
        assertEquals(43, verse.getIntExtra("ChapterActivity.book_id", 0));
        assertEquals(2, verse.getIntExtra("ChapterActivity.verse", 0));
        assertEquals("Juan 1", open(verse).getTitle().toString());
    }
}
