/*
 * Lists HistoryVerseDay entries, building each row from history_verses_row with a heading, body
 * text and day label filled from the entry's getters. Rows are recycled through a ViewHolder tag.
 * The heading and day take the app icon colour and the body is black.
 */
package com.developer.bible.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.developer.bible.data.HistoryVerseDay;
import com.developer.bible.niv.R;

import java.util.List;

public class HistoryVersesAdapter extends ArrayAdapter<HistoryVerseDay> {

	/**
	 * The field is static, so one inflater is shared by every instance, and each constructor
	 * replaces it with one from its own context.
	 */
	private static LayoutInflater inflater = null;
	private Context context;
	LinearLayout linearLayout;
	
	public static class ViewHolder {
		public TextView Encabezado;
		public TextView VersesText;
		public TextView Dias;
	}

	public HistoryVersesAdapter(Context context,
			List<HistoryVerseDay> history) {
		// notas_row goes only to the superclass; getView below inflates history_verses_row itself.
		super(context, R.layout.notas_row, history);
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder holder;

			if (rowView == null) {
				rowView = inflater.inflate(R.layout.history_verses_row, null);
				holder = new ViewHolder();
				holder.Encabezado = (TextView) rowView
						.findViewById(R.id.txt_encabezado);
				holder.VersesText = (TextView) rowView
						.findViewById(R.id.txt_detalle);
				holder.Dias = (TextView) rowView
						.findViewById(R.id.txt_dia);
				rowView.setTag(holder);
			} else {
				holder = (ViewHolder) rowView.getTag();
			}

			final HistoryVerseDay entry = super.getItem(position);

			// Colours are set on every bind, so recycled rows always start from the same look.
			holder.Dias.setTextColor(this.getContext().getResources().getColor(R.color.colorAppIcon));
			holder.Encabezado.setTextColor(this.getContext().getResources().getColor(R.color.colorAppIcon));
			holder.VersesText.setTextColor(Color.BLACK);
			
			holder.Encabezado.setText(entry.getEncabezado());	
			holder.VersesText.setText(entry.getDetalle());
			holder.Dias.setText(entry.getDia());

		return rowView;
	}

}
