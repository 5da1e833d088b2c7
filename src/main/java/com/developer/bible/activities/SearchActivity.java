/*
 * Runs a word search through BibleLibrary.search when the button is pressed and shows the hits
 * with SearchResultsAdapter. That adapter names each verse's book from the book list loaded once
 * in onCreate. results keeps the last search so a tap can map its position back to a verse. The
 * book is then fetched again by id, and ChapterActivity starts at that book, chapter and verse.
 */
package com.developer.bible.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.developer.bible.adapters.SearchResultsAdapter;
import com.developer.bible.data.Book;
import com.developer.bible.data.Verse;
import com.developer.bible.niv.R;
import com.developer.bible.providers.BibleLibrary;

import java.util.List;

/**
 * Lists the verses that hold the typed words; tapping one opens ChapterActivity at that verse.
 */
public class SearchActivity extends Activity {

	private List<Book> books;
	/**
	 * results is null until the first search; the list has no rows before then, so a tap only
	 * comes after it is set.
	 */
	private List<Verse> results;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		books = BibleLibrary.getBooks(getContentResolver());

		final EditText text = (EditText) findViewById(R.id.search_text);
		final ListView list = (ListView) findViewById(R.id.search_results);
		findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				results = BibleLibrary.search(SearchActivity.this, text.getText().toString());
				list.setAdapter(new SearchResultsAdapter(SearchActivity.this, results, books));
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Verse verse = results.get(position);
				Book book = BibleLibrary.getBook(getContentResolver(), verse.bookId);
				Intent intent = new Intent(SearchActivity.this, ChapterActivity.class);
				intent.putExtra("ChapterActivity.title", book.name);
				intent.putExtra("ChapterActivity.NameBook", book.name);
				intent.putExtra("ChapterActivity.book_id", book.id);
				intent.putExtra("ChapterActivity.chapter", verse.chapter);
				// The verse number goes as the 1-based verse extra, which ChapterActivity turns
				// into row number minus one.
				intent.putExtra("ChapterActivity.verse", Integer.parseInt(verse.number));
				startActivity(intent);
			}
		});
	}
}
