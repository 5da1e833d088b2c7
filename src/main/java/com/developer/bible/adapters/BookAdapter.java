/*
 * Binds each Book to a book_row row showing its name, caching the row's child views in a
 * ViewHolder kept as the row's tag. A tap on the row's chapter-selection image calls selectChapter
 * on the owning Bible activity with that row's Book, so the adapter must be built with that
 * activity.
 */
package com.developer.bible.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.bible.activities.Bible;
import com.developer.bible.data.Book;
import com.developer.bible.niv.R;

import java.util.List;

public class BookAdapter extends ArrayAdapter<Book> {

	private LayoutInflater inflater = null;
	private Bible context;

	/**
	 * Holds the two child views found once per inflated row, so recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		public TextView bookName;
		public ImageView chapterSelectButton;

	}

	public BookAdapter(Bible context, List<Book> objects) {
		super(context, R.layout.book_row, objects);
		this.context = context;
		// Cache the LayoutInflate to avoid asking for a new one each time.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder holder;

		if (rowView == null) {

			rowView = inflater.inflate(R.layout.book_row, null);
			holder = new ViewHolder();
			holder.bookName = (TextView) rowView.findViewById(R.id.book_name);
			holder.chapterSelectButton = ((ImageView) rowView
					.findViewById(R.id.book_chapter_selection));

			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}
		final Book entry = super.getItem(position);
		holder.bookName.setText(entry.name);

		// A new listener is set on every bind, so a recycled row always reports the Book now at
		// its position, not the one it first showed.
		holder.chapterSelectButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clickedView) {
				context.selectChapter(entry);
			}

		});

		return rowView;
	}

}
