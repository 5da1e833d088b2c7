/*
 * Robolectric tests for reading: word search, how a chapter lays out its verses, headings and
 * marks, and the about screen's share and suggestion actions. Its static helpers chapter(), row(),
 * text() and app() are also used by ChapterActionsTest, so changing them affects both classes.
 */
package com.developer.bible.activities;

import static com.developer.bible.activities.BibleTest.dialog;
import static com.developer.bible.activities.BibleTest.image;
import static com.developer.bible.activities.BibleTest.next;
import static com.developer.bible.activities.BibleTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.text.Spanned;
import android.text.style.LineBackgroundSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    Application app = RuntimeEnvironment.getApplication();

    /**
     * Extras the chapter screen reads; the title extra is always "Proverbios" whatever book is
     * passed, so callers use book 20.
     */
    static Intent chapter(int book, int chapter, int verse) {
        return new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class)
                .putExtra("ChapterActivity.title", "Proverbios")
                .putExtra("ChapterActivity.book_id", book)
                .putExtra("ChapterActivity.chapter", chapter)
                .putExtra("ChapterActivity.verse", verse);
    }

    /**
     * Asks the adapter for a fresh view with no recycled one, so any position can be read even
     * when it is off screen.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Types the words, presses the search button and returns the results adapter as it stands
     * after the click.
     */
    ListAdapter search(SearchActivity activity, String words) {
        ((EditText) activity.findViewById(R.id.search_text)).setText(words);
        activity.findViewById(R.id.search_button).performClick();
        return ((ListView) activity.findViewById(R.id.search_results)).getAdapter();
    }

    @Test
    public void searchListsVersesHoldingEveryWordAndOpensOne() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.search_results);
        assertEquals(2, search(activity, "sol").getCount());
        // Extra spaces and upper case do not matter, and adding "SALE" narrows two hits to one, so
        // every word must occur in the verse.
        assertEquals(1, search(activity, "  sol   SALE ").getCount());
        View found = row(list, 0);
        // The hit is verse 5 of book 21 chapter 1, index 4 of that chapter's list.
        assertEquals("Eclesiastés 1:5", text(found, R.id.company));
        assertEquals(BibleLibrary.getChapter(app, 21, 1).get(4).text, text(found, R.id.sub));
        // Blank input gives no results; so does input holding a quote and query words, without
        // throwing.
        assertEquals(0, search(activity, "   ").getCount());
        assertEquals(0, search(activity, "sol' OR 1=1 --").getCount());

        search(activity, "sol sale");
        // Tapping the hit opens its chapter scrolled to verse 5.
        list.performItemClick(null, 0, 0);
        Intent verse = next(activity, ChapterActivity.class);
        assertEquals(5, verse.getIntExtra("ChapterActivity.verse", 0));
        assertEquals("Eclesiastés 1", open(verse).getTitle().toString());
    }

    @Test
    public void chapterShowsVersesHeadingsAndMarks() {
        List<Verse> verses = BibleLibrary.getChapter(app, 20, 1);
        // Favourite on verse 2, prefix-20 marker on verse 3, note on verse 4.
        new Bookmarks(app).addBookmark(verses.get(1).id);
        new Marcadores(app).addMarcadores(Integer.parseInt("20" + verses.get(2).id));
        new NotasBiblicas(app).addMarcadores(verses.get(3).id + "@nota");
        // Opening at verse 6 puts position 5 first on screen.
        ChapterActivity activity = Robolectric.buildActivity(ChapterActivity.class, chapter(20, 1, 6)).setup().get();
        ListView list = activity.findViewById(R.id.list_verses);

        assertEquals("Proverbios 1", activity.getTitle().toString());
        assertEquals(16, list.getAdapter().getCount());
        assertEquals(5, list.getFirstVisiblePosition());
        View first = row(list, 0);
        // Verse numbers are bracketed; headings show only on rows that start a section, so row 4
        // hides its header.
        assertEquals("[1]", text(first, R.id.verse_number2));
        assertEquals(verses.get(0).text, text(first, R.id.verse_text2));
        assertEquals("Para qué sirven los proverbios", text(first, R.id.txt_section_header));
        assertEquals("El principio", text(row(list, 5), R.id.txt_section_header));
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.txt_section_header).getVisibility());

        // An unmarked verse hides the icon, a favourite shows favorito, a note shows notas3, and a
        // marker adds one line-background span to the text.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.imageView1).getVisibility());
        assertEquals(R.drawable.favorito, image(row(list, 1).findViewById(R.id.imageView1)));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.imageView1).getVisibility());
        assertEquals(R.drawable.notas3, image(row(list, 3).findViewById(R.id.imageView1)));
        CharSequence marked = ((TextView) row(list, 2).findViewById(R.id.verse_text2)).getText();
        assertEquals(1, ((Spanned) marked).getSpans(0, marked.length(), LineBackgroundSpan.class).length);
    }

    /**
     * A minimal share target; packageName plus ".Share" names its activity so the package manager
     * can return it for an intent.
     */
    static ResolveInfo app(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        return info;
    }

    @Test
    public void aboutSharesTheAppLeavingFacebookOutAndSendsSuggestions() {
        // Two text/plain share targets; the first registered package is the one the about screen
        // leaves out.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, app("com.facebook.katana"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, app("org.example.mail"));
        informacion_biblia about = Robolectric.buildActivity(informacion_biblia.class).setup().get();

        about.llamarCompartir(null);
        // Entry 0 of the share dialog starts a chooser whose wrapped intent is pinned to the
        // remaining package with the link_url4 text, with no initial intents offered.
        shadowOf(dialog()).clickOnItem(0);
        Intent chooser = shadowOf(about).getNextStartedActivity();
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.example.mail", target.getPackage());
        assertEquals(app.getString(R.string.link_url4), target.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", target.getType());
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);

        // The suggestion action wraps an rfc822 mail whose subject starts with the app and version
        // label.
        about.HacerRecomendacion(null);
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("suggestions@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Biblia C:1-V:1.0"));

        // Salir closes the screen.
        about.Salir(null);
        assertTrue(about.isFinishing());
    }
}
