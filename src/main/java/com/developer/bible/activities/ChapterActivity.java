/*
 * Shows one chapter's verses from BibleLibrary.getChapter as ListViewAdapter rows, with section
 * headings from getHeaders. The ListView and the adapter each keep their own selection, and this
 * class keeps them in step through toggleSelection, selectView and clearSelection.
 * getSelectedVerseIds turns the adapter's checked positions back into verse ids for the favourite,
 * marker and note actions. Night mode and font size are stored in the "ModoNoche" and
 * "VerseAdapter" preferences, which ListViewAdapter also reads. onPause writes the reading place
 * that Bible reads back.
 */
package com.developer.bible.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.developer.bible.adapters.GridviewAdapterVerse;
import com.developer.bible.adapters.HistoryVersesAdapter;
import com.developer.bible.adapters.ListViewAdapter;
import com.developer.bible.adapters.MarcadoresAdpater;
import com.developer.bible.adapters.WorldPopulation;
import com.developer.bible.data.Bookmarks;
import com.developer.bible.data.HistoryVerseDay;
import com.developer.bible.data.Marcadores;
import com.developer.bible.data.Verse;
import com.developer.bible.niv.R;
import com.developer.bible.providers.BibleLibrary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows one chapter's verses with their section headings, scrolled to the asked verse (counted
 * from 1). Tapping verses selects them for the menu's favourite, marker and note actions. Leaving
 * it saves the place in "lastChapter", which Bible reopens.
 */
public class ChapterActivity extends Activity {

	/**
	 * bookId and chapter come from the intent once and are written back unchanged in onPause.
	 */
	int bookId;
	int chapter;
	String bookName;
	ListView listView;
	ListViewAdapter adapter;
	/**
	 * Holds the same order as the adapter rows, so a list position is also an index here;
	 * getSelectedVerseIds, the "Datos" preselection and the verse grid all rely on that.
	 */
	List<Verse> verses;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter);

		// When the extras are missing, the screen falls back to book 1, chapter 1, verse 1.
		bookId  = getIntent().getIntExtra("ChapterActivity.book_id", 1);
		chapter = getIntent().getIntExtra("ChapterActivity.chapter", 1);
		int verse = getIntent().getIntExtra("ChapterActivity.verse", 1);
		bookName = getIntent().getStringExtra("ChapterActivity.NameBook");
		// title is read only when NameBook is absent.
		if (bookName == null) {
			bookName = getIntent().getStringExtra("ChapterActivity.title");
		}
		setTitle(bookName + " " + chapter);

		verses = BibleLibrary.getChapter(this, bookId, chapter);
		// Each verse becomes one WorldPopulation row of number, text and id, in the same order as
		// verses.
		List<WorldPopulation> rows = new ArrayList<WorldPopulation>();
		for (Verse v : verses) {
			rows.add(new WorldPopulation(v.number, v.text, v.id));
		}
		adapter = new ListViewAdapter(this, R.layout.listview_item, rows, BibleLibrary.getHeaders(this, bookId, chapter));
		listView = (ListView) findViewById(R.id.list_verses);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(adapter);
		// Rows count from 0 but the verse extra counts from 1, so verse 5 selects row 4, as
		// bibleReopensTheLastChapterRead checks.
		listView.setSelection(verse - 1);
		// This call needs listView, so it must come after the findViewById above.
		setNightBackground();

		// The list checks or unchecks the row itself; the adapter keeps the same selection.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				adapter.toggleSelection(position);
			}
		});

		// The ids passed back under "Datos" are matched by verse id, not by position, and each
		// match is checked in both the list and the adapter. When the extra is missing, the loop
		// stops at once and nothing is selected.
		ArrayList<Integer> selected = getIntent().getIntegerArrayListExtra("Datos");
		for (int i = 0; selected != null && i < verses.size(); i++) {
			if (selected.contains(verses.get(i).id)) {
				listView.setItemChecked(i, true);
				adapter.selectView(i, true);
			}
		}
	}

	/**
	 * Redraws the marks that the notes screen may have changed.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// This only redraws; the verses and headings loaded in onCreate are kept.
		adapter.notifyDataSetChanged();
	}

	/**
	 * verse is the 0-based first visible row; Bible adds one when it reopens the chapter.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// commit writes synchronously, so the place is stored before the next screen can read it.
		getSharedPreferences("lastChapter", MODE_PRIVATE).edit()
				.putInt("BookId", bookId)
				.putInt("Chapter", chapter)
				.putInt("verse", listView.getFirstVisiblePosition())
				.putString("NombreLibro", bookName)
				.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.chapter, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The ids are collected once, up front, and the marker dialog's listener uses this final
		// list even if the selection changes while the dialog is open.
		final ArrayList<Integer> ids = getSelectedVerseIds();
		int itemId = item.getItemId();
		// Only the three actions that work on verses need a selection; the other items run with
		// none.
		if (ids.isEmpty() && (itemId == R.id.favourite_menu_item || itemId == R.id.marker_menu_item
				|| itemId == R.id.note_menu_item)) {
			Toast.makeText(this, R.string.seleccione, Toast.LENGTH_SHORT).show();
			return true;
		}
		switch (itemId) {
		case R.id.favourite_menu_item:
			// addBookmark reloads and rewrites the whole store on each call, so each id costs one
			// read and one write, and an id already present is skipped.
			Bookmarks bookmarks = new Bookmarks(this);
			for (Integer id : ids) {
				bookmarks.addBookmark(id);
			}
			clearSelection();
			return true;
		case R.id.marker_menu_item:
			// The order of this list sets the category code: the dialog's which index 0 to 3 maps
			// to investigar, compartir, promesas and otros.
			List<String> categories = Arrays.asList(getString(R.string.investigar), getString(R.string.compartir),
					getString(R.string.promesas), getString(R.string.otros));
			new AlertDialog.Builder(this)
					.setAdapter(new MarcadoresAdpater(this, R.layout.listview_item_dialog, categories),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// Category 0 to 3 is stored as the code 10 to 40 followed by the verse id.
									Marcadores marcadores = new Marcadores(ChapterActivity.this);
									for (Integer id : ids) {
										// For example, picking compartir (which 1) for verse id
										// 523 joins "20" and "523" and stores 20523.
										marcadores.addMarcadores(Integer.parseInt((which + 1) * 10 + "" + id));
									}
									clearSelection();
								}
							})
					.show();
			return true;
		case R.id.note_menu_item:
			// The notes screen gets the chapter and the selected ids; the selection is cleared
			// before it starts, and onRestart redraws the marks on return.
			Intent notes = new Intent(this, ActivityNotas.class);
			notes.putExtra("NombreLibro", bookName);
			notes.putExtra("Capitulo", chapter);
			notes.putExtra("Datos", ids);
			clearSelection();
			startActivity(notes);
			return true;
		case R.id.go_to_verse_menu_item:
			showVerseGrid();
			return true;
		case R.id.night_mode_menu_item:
			SharedPreferences night = getSharedPreferences("ModoNoche", MODE_PRIVATE);
			// The value flips between 20 and 0; any stored value other than 20 counts as off and
			// becomes 20.
			night.edit().putInt("idModoNoche", night.getInt("idModoNoche", 0) == 20 ? 0 : 20).commit();
			setNightBackground();
			clearSelection();
			return true;
		case R.id.larger_text_menu_item:
			// Growing has no upper bound; each tap adds 2.
			setFontSize(adapter.getFontSize() + 2);
			return true;
		case R.id.smaller_text_menu_item:
			// ListViewAdapter takes a size of 0 or less for none stored.
			if (adapter.getFontSize() > 10) {
				setFontSize(adapter.getFontSize() - 2);
			}
			return true;
		case R.id.markers_menu_item:
			startActivity(new Intent(this, ActivityMarcadores.class));
			return true;
		case R.id.notes_menu_item:
			startActivity(new Intent(this, ActivityDetalleNotas.class));
			return true;
		case R.id.help_menu_item:
			startActivity(new Intent(this, ActivityInfOpciones.class));
			return true;
		case R.id.history_menu_item:
			showVerseHistory();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The keys of the SparseBooleanArray are row positions in ascending order, and each key is
	 * mapped to a verse id through verses.
	 */
	private ArrayList<Integer> getSelectedVerseIds() {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		SparseBooleanArray selected = adapter.getSelectedIds();
		for (int i = 0; i < selected.size(); i++) {
			ids.add(verses.get(selected.keyAt(i)).id);
		}
		return ids;
	}

	/**
	 * Both calls are needed because the list's checked state and the adapter's selection are
	 * separate; clearing only one would leave the other set.
	 */
	private void clearSelection() {
		listView.clearChoices();
		adapter.removeSelection();
	}

	/**
	 * In night mode (idModoNoche 20) ListViewAdapter writes white text, so the list turns dark.
	 */
	private void setNightBackground() {
		int mode = getSharedPreferences("ModoNoche", MODE_PRIVATE).getInt("idModoNoche", 0);
		listView.setBackgroundColor(mode == 20 ? Color.BLACK : Color.WHITE);
	}

	private void setFontSize(float size) {
		// The new size is applied at once and stored as a float under
		// ListViewAdapter.FONT_PREFERENCE, so it is kept across starts.
		adapter.setFontSize(size);
		getSharedPreferences("VerseAdapter", MODE_PRIVATE).edit().putFloat(ListViewAdapter.FONT_PREFERENCE, size).commit();
		clearSelection();
	}

	/**
	 * A grid of the chapter's verse numbers, the first visible one highlighted; a tap scrolls there.
	 */
	private void showVerseGrid() {
		List<Integer> numbers = new ArrayList<Integer>();
		for (Verse v : verses) {
			// Verse numbers are parsed as ints; a number that is not plain digits throws
			// NumberFormatException here.
			numbers.add(Integer.parseInt(v.number));
		}
		GridView grid = new GridView(this);
		grid.setNumColumns(5);
		grid.setAdapter(new GridviewAdapterVerse(this, R.layout.dialog_gridview_row, numbers,
				listView.getFirstVisiblePosition() + 1));
		final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.ir_versiculo).setView(grid).show();
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// A grid position equals a list row because both follow verses in order, so
				// tapping the 7th cell scrolls to row 6.
				listView.setSelection(position);
				dialog.dismiss();
			}
		});
	}

	/**
	 * The daily verses that MyReceiver saved under "Verse_<weekday>", the days with none left out.
	 */
	private void showVerseHistory() {
		List<HistoryVerseDay> history = new ArrayList<HistoryVerseDay>();
		// There is one preference file per weekday name in the DiaSemana array. A day is listed
		// only when its file holds "Detalle", and a stored "Dia" takes the place of the array's
		// name.
		for (String day : getResources().getStringArray(R.array.DiaSemana)) {
			SharedPreferences saved = getSharedPreferences("Verse_" + day, MODE_PRIVATE);
			if (saved.contains("Detalle")) {
				history.add(new HistoryVerseDay(saved.getString("Dia", day), saved.getString("Texto", ""),
						saved.getString("Detalle", "")));
			}
		}
		new AlertDialog.Builder(this).setTitle(R.string.txt_history_verses)
				.setAdapter(new HistoryVersesAdapter(this, history), null)
				.show();
	}

	/**
	 * Whether the verse with this id is among the favourites.
	 */
	public static boolean GetIdBookMark(int verseId, Context context) {
		Bookmarks bookmarks = new Bookmarks(context);
		// The favourites are loaded from preferences on every call, so each lookup reads the whole
		// stored list.
		bookmarks.loadBookmarks();
		return bookmarks.bookmarks.contains(verseId);
	}
}
