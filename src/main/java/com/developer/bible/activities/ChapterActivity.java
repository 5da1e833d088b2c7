package com.developer.bible.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.developer.bible.adapters.ListViewAdapter;
import com.developer.bible.adapters.WorldPopulation;
import com.developer.bible.data.Bookmarks;
import com.developer.bible.data.Verse;
import com.developer.bible.niv.R;
import com.developer.bible.providers.BibleLibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one chapter's verses with their section headings, scrolled to the asked verse (counted
 * from 1). Leaving it saves the place in "lastChapter", which Bible reopens.
 */
public class ChapterActivity extends Activity {

	int bookId;
	int chapter;
	String bookName;
	ListView listView;
	ListViewAdapter adapter;
	List<Verse> verses;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter);

		bookId  = getIntent().getIntExtra("ChapterActivity.book_id", 1);
		chapter = getIntent().getIntExtra("ChapterActivity.chapter", 1);
		int verse = getIntent().getIntExtra("ChapterActivity.verse", 1);
		bookName = getIntent().getStringExtra("ChapterActivity.NameBook");
		if (bookName == null) {
			bookName = getIntent().getStringExtra("ChapterActivity.title");
		}
		setTitle(bookName + " " + chapter);

		verses = BibleLibrary.getChapter(this, bookId, chapter);
		List<WorldPopulation> rows = new ArrayList<WorldPopulation>();
		for (Verse v : verses) {
			rows.add(new WorldPopulation(v.number, v.text, v.id));
		}
		adapter = new ListViewAdapter(this, R.layout.listview_item, rows, BibleLibrary.getHeaders(this, bookId, chapter));
		listView = (ListView) findViewById(R.id.list_verses);
		listView.setAdapter(adapter);
		listView.setSelection(verse - 1);
	}

	/**
	 * verse is the 0-based first visible row; Bible adds one when it reopens the chapter.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		getSharedPreferences("lastChapter", MODE_PRIVATE).edit()
				.putInt("BookId", bookId)
				.putInt("Chapter", chapter)
				.putInt("verse", listView.getFirstVisiblePosition())
				.putString("NombreLibro", bookName)
				.commit();
	}

	/**
	 * Whether the verse with this id is among the favourites.
	 */
	public static boolean GetIdBookMark(int verseId, Context context) {
		Bookmarks bookmarks = new Bookmarks(context);
		bookmarks.loadBookmarks();
		return bookmarks.bookmarks.contains(verseId);
	}
}
