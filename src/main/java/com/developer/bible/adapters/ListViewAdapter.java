/*
 * Binds verse entries to listview_item rows. Each entry is a WorldPopulation giving a number in
 * getCountry, text in getPopulation and a lookup key in getFlag. For each row, SetView shows the
 * bracketed number, the text and any section heading that matches the verse. It looks the key up
 * in Marcadores and NotasBiblicas to pick a bookmark or note icon and a highlight colour, using
 * other text colours when the ModoNoche preference holds 20. getView then applies the font size
 * read from the VerseAdapter preferences. The adapter also tracks selected positions and offers a
 * static helper that paints a rounded, padded highlight behind text.
 */
package com.developer.bible.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.style.LineBackgroundSpan;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.bible.activities.ChapterActivity;
import com.developer.bible.data.HeaderChapter;
import com.developer.bible.data.Marcadores;
import com.developer.bible.data.NotasBiblicas;
import com.developer.bible.niv.R;

import java.util.List;

/**
 * Adaptador para un ListView con la lista de versiculos de un capitulo
 */
public class ListViewAdapter extends ArrayAdapter<WorldPopulation> {
	private class ViewHolder {
		TextView country;
		TextView population;
		TextView rank;
		ImageView flag;
		TextView Header;
	}

	Context context;
	List<WorldPopulation> worldpopulationlist;
	List<HeaderChapter> listheader;
	Bitmap bmp;
	private float verseFontSize = 19;
	LayoutInflater inflater;
	public static final String FONT_PREFERENCE = "VerseAdapter.font";
	/**
	 * Holds only selected positions, each mapped to true, so size() is the number of selected
	 * rows.
	 */
	private SparseBooleanArray mSelectedItemsIds;

	public ListViewAdapter(Context context, int resource,
			List<WorldPopulation> objects, List<HeaderChapter> listHeader) {
		super(context, resource, objects);
		this.mSelectedItemsIds = new SparseBooleanArray();
		this.context = context;
		this.worldpopulationlist = objects;
		this.listheader = listHeader;
		this.inflater = LayoutInflater.from(context);

		// The -1 default is never returned, because contains is checked first; a stored size of
		// zero or less leaves rows at their layout sizes.
		SharedPreferences preferences = context.getSharedPreferences(
				"VerseAdapter", Context.MODE_PRIVATE);
		if (preferences.contains(FONT_PREFERENCE)) {
			verseFontSize = preferences.getFloat(FONT_PREFERENCE, -1.0f);
		}
	}

	/**
	 * Plain text and heading are set first, and the highlight call below then replaces that plain
	 * text with the same trimmed text plus a span.
	 */
	private void SetView(ViewHolder holder, int position) {
		holder.country.setGravity(Gravity.TOP);
		holder.country.setText("[" + worldpopulationlist.get(position).getCountry() + "]");
		holder.population.setGravity(Gravity.TOP);
		holder.population.setText(worldpopulationlist.get(position).getPopulation().trim());		
		holder.Header.setVisibility(View.GONE);
		String Encabezado = "";
			
		// Every heading is scanned, so when several share the verse number the last one wins.
		// getCountry must parse as a decimal integer, or parseInt throws NumberFormatException.
		// The regex removes each <...> tag, so "<b>Title</b>" becomes "Title".
		for(int i = 0; i < listheader.size();i++)
		{	
			if (listheader.get(i).verse == Integer.parseInt(worldpopulationlist.get(position).getCountry()) ) {
				Encabezado = listheader.get(i).title.trim().replaceAll("\\<.+?>", "");			
			}
		}
		
		// A heading that is empty or one character long stays hidden.
		if (Encabezado.length() > 1) {
			holder.Header.setText(Encabezado);
			holder.Header.setVisibility(View.VISIBLE);			
		}	

		// cual is the key for both the marker and note lookups and is also compared with the note
		// id returned. New Marcadores and NotasBiblicas objects are created on every bind.
		int cual = worldpopulationlist.get(position).getFlag();
		SharedPreferences sharedPref = context.getSharedPreferences("ModoNoche",Context.MODE_PRIVATE);
		int modonoche = sharedPref.getInt("idModoNoche",0);
		Marcadores Marcadores =new Marcadores(context);
		int idMarcador=Marcadores.GetIDMarcador(cual);
		NotasBiblicas notasBiblicas = new NotasBiblicas(context);		
		int idNotas = notasBiblicas.GetIDNotas(cual);
		
		// The icon starts as favorito and hidden. It shows only for a bookmark or a note, and
		// becomes notasyfavoritos when both apply.
		holder.flag.setImageResource(R.drawable.favorito);
		Boolean agregue = false;
		holder.flag.setVisibility(View.GONE);
		
		// With the stored value 20, plain text is white, and a highlighted verse switches back to
		// black. Otherwise text is black. Both branches reset the background for recycled rows.
		if (modonoche == 20) {
				holder.population.setTextColor(Color.WHITE);
				holder.population.setBackgroundColor(android.graphics.Color.TRANSPARENT);				
		// MODO NOCHE
			if (ChapterActivity.GetIdBookMark(cual, context)) {
				if (idNotas ==cual) {
					agregue=true;
					holder.flag.setImageResource(R.drawable.notasyfavoritos);
				}
				holder.flag.setVisibility(View.VISIBLE);
				
			} 
			
			if (idMarcador >0) {
				holder.population.setTextColor(android.graphics.Color.BLACK);
				
				// the first two digits of the marker id select the highlight colour
				String Itemsselecionado =String.valueOf(idMarcador).substring(0, 2);
				// For example, idMarcador 2047 gives "20" and the second colour. A prefix other
				// than 10, 20, 30 or 40 leaves the text unhighlighted.
				if (Itemsselecionado.equalsIgnoreCase("10")) {
						setTitleTextWithSpan(holder.population,Color.parseColor("#f3bcb8"),worldpopulationlist.get(position).getPopulation().trim(),1.4f);
				} 

				if (Itemsselecionado.equalsIgnoreCase("20")) {
					setTitleTextWithSpan(holder.population,Color.parseColor("#6da6ed"),worldpopulationlist.get(position).getPopulation().trim(),1.4f);
				}
				
				if (Itemsselecionado.equalsIgnoreCase("30")) {
						setTitleTextWithSpan(holder.population,Color.parseColor("#7df1b2"),worldpopulationlist.get(position).getPopulation().trim(),1.4f);
				}
				 
				if (Itemsselecionado.equalsIgnoreCase("40")) {
					setTitleTextWithSpan(holder.population,Color.parseColor("#f5f699"),worldpopulationlist.get(position).getPopulation().trim(),1.4f);
				}
			} 
			 
			// agregue is true only when a bookmark and a matching note were both found, which
			// keeps the combined icon; otherwise the note icon alone shows.
			if (idNotas == cual) {
				if (agregue) {
					holder.flag.setImageResource(R.drawable.notasyfavoritos);
				} else {
				holder.flag.setImageResource(R.drawable.notas3);
				}
				
				holder.flag.setVisibility(View.VISIBLE);
			}

		} else {
			holder.population.setTextColor(Color.BLACK);
			holder.population.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			
			if (ChapterActivity.GetIdBookMark(cual, context)) {
				if (idNotas ==cual) {
					agregue=true;
					holder.flag.setImageResource(R.drawable.notasyfavoritos);
				}
				holder.flag.setVisibility(View.VISIBLE);
				
			} 
			
			if (idMarcador > 0) {
				String Itemsselecionado =String.valueOf(idMarcador).substring(0, 2);
				if (Itemsselecionado.equalsIgnoreCase("10")) {
						setTitleTextWithSpan(holder.population,Color.parseColor("#f3bcb8"),worldpopulationlist.get(position).getPopulation().trim(),1.4f);
				} 

				if (Itemsselecionado.equalsIgnoreCase("20")) {
					setTitleTextWithSpan(holder.population,Color.parseColor("#6da6ed"),worldpopulationlist.get(position).getPopulation().trim(),1.4f);
				}
				
				if (Itemsselecionado.equalsIgnoreCase("30")) {
						setTitleTextWithSpan(holder.population,Color.parseColor("#7df1b2"),worldpopulationlist.get(position).getPopulation().trim(),1.4f);
				}
				 
				if (Itemsselecionado.equalsIgnoreCase("40")) {
					setTitleTextWithSpan(holder.population,Color.parseColor("#f5f699"),worldpopulationlist.get(position).getPopulation().trim(),1.4f);
				}
			}

			if (idNotas == cual) {
				if (agregue) {
				holder.flag.setImageResource(R.drawable.notasyfavoritos);
				} else {
					holder.flag.setImageResource(R.drawable.notas3);
				}
				holder.flag.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View rowView = convertView;
		if (convertView == null) {
			holder = new ViewHolder();

			rowView = inflater.inflate(R.layout.listview_item, null);
			holder.country = (TextView) rowView.findViewById(R.id.verse_number2);
			holder.population = (TextView) rowView.findViewById(R.id.verse_text2);
			holder.flag = (ImageView) rowView.findViewById(R.id.imageView1);
			holder.Header = (TextView) rowView
					.findViewById(R.id.txt_section_header);

			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SetView(holder, position);

		// For size 19, the verse text is 19, the heading 25 and the number 15;
		// TextView.setTextSize(float) takes scaled pixels.
		if (this.verseFontSize > 0) {
			holder.population.setTextSize(verseFontSize);
			holder.Header.setTextSize(verseFontSize + 6);
			holder.country.setTextSize(verseFontSize-4);
		}

		return rowView;
	}

	/**
	 * Returns the stored size when it is positive; otherwise it inflates a listview_item and reads
	 * the verse_text size, which getTextSize reports in pixels.
	 */
	public float getFontSize() {
		float size;
		if (this.verseFontSize > 0) {
			size = this.verseFontSize;
		} else {
			View view = inflater.inflate(R.layout.listview_item, null);
			TextView verseText = (TextView) view.findViewById(R.id.verse_text);
			size = verseText.getTextSize();
		}
		return size;
	}

	/**
	 * Only stores the size, which rows pick up at their next bind; nothing is written back to
	 * preferences.
	 */
	public void setFontSize(float size) {
		this.verseFontSize = size;
	}
	
	@Override
	public void remove(WorldPopulation object) {
		worldpopulationlist.remove(object);
		notifyDataSetChanged();
	}
 
	public List<WorldPopulation> getWorldPopulation() {
		return worldpopulationlist;
	}
	
	public void toggleSelection(int position) {
		selectView(position, !mSelectedItemsIds.get(position));
	}
 
	/**
	 * A fresh array is made, so an array returned earlier by getSelectedIds keeps its old entries.
	 */
	public void removeSelection() {
		mSelectedItemsIds = new SparseBooleanArray();
		notifyDataSetChanged();
	}
	 
	public void selectView(int position, boolean value) {
		if (value) 
			mSelectedItemsIds.put(position, value);
		else
			mSelectedItemsIds.delete(position);
		notifyDataSetChanged();
	}
		
	public int getSelectedCount() {
		return mSelectedItemsIds.size();
	}
		
	/**
	 * Returns the live array, so later toggles show up in it until removeSelection replaces it.
	 */
	public SparseBooleanArray getSelectedIds() {
		return mSelectedItemsIds;
	}

	/**
	 * The corner radius is half the left padding, so 20 px of padding gives a radius of 10. The
	 * span covers the whole text, and the shadow is transparent, so it adds no visible shading.
	 */
	public static void setTitleTextWithSpan(final TextView titleTextView, final int bgColor, final String text, final float paddingMultiplier) {
		final int offset = titleTextView.getPaddingLeft();
		final int roundedCornerInPixels = offset / 2;
	
		final SpannableStringBuilder builder = new SpannableStringBuilder(text);
	
		builder.setSpan(new BackgroundColorSpanWithPaddingAndLineSpacing(titleTextView, bgColor, offset, roundedCornerInPixels), 0, text.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
	
		titleTextView.setShadowLayer(offset,0,0, android.graphics.Color.TRANSPARENT);
		titleTextView.setText(builder, TextView.BufferType.SPANNABLE);
	}

	private static class BackgroundColorSpanWithPaddingAndLineSpacing implements LineBackgroundSpan {
		private TextView textView;
		private int backgroundColor;
		private int paddingSize;
		private float roundedCornerSize;
		private RectF rect;
	
		public BackgroundColorSpanWithPaddingAndLineSpacing (final TextView textView, final int background, final int padding, final float roundedCorner) {
			this.textView = textView;
			backgroundColor = background;
			paddingSize = padding;
			roundedCornerSize = roundedCorner;
	
			rect = new RectF();
		}
	
		@Override
		public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lineNumber) {
			// Width is measured for this line's range only. With padding 20, text size 50, left 0,
			// top 0 and width 300, the rect is (-10, -5, 310, 60).
			final float line_width = Math.round(paint.measureText(text, start, end));
			final int paintColor = paint.getColor();
	
			rect.set(left - paddingSize / 2, top - paddingSize / 4, left + line_width + paddingSize / 2, top + textView.getTextSize() + paddingSize / 2);
			paint.setColor(backgroundColor);
			canvas.drawRoundRect(rect, roundedCornerSize, roundedCornerSize, paint);
			// The paint's colour is restored so that text drawn afterwards with the same paint
			// keeps its own colour.
			paint.setColor(paintColor);
		}
	}
}
