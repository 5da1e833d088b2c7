/*
 * Shows a list of integers as dialog_gridview_row cells, each holding its number's text. The
 * constructor's pos is 1-based: the cell at index pos - 1 is drawn in the app icon colour and the
 * rest in black. For pos 1 the first cell is marked, and a pos of 0 or below marks none.
 */
package com.developer.bible.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.bible.niv.R;

import java.util.List;

public class GridviewAdapterVerse extends ArrayAdapter<Integer> {

	private Activity activity;
	List<Integer> newList;
	private int SelectedPos;

	public static class ViewHolder {
		public TextView txtViewTitle;
		public ImageView imgViewFlag;
	}

	public GridviewAdapterVerse(Activity activity, int textViewResourceId,
			List<Integer> newList, int pos) {
		super(activity, textViewResourceId, newList);
		this.activity = activity;
		this.newList = newList;
		this.SelectedPos = pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder holder;

		LayoutInflater inflater = activity.getLayoutInflater();

		if (convertView == null) {
			holder = new ViewHolder();
			rowView = inflater.inflate(R.layout.dialog_gridview_row, null);

			holder.txtViewTitle = (TextView) rowView
					.findViewById(R.id.versiculo);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}

		// Both branches set a colour, so a recycled cell never keeps a highlight from an earlier
		// position. Unlike the string grid, the typeface is left as inflated.
		if (position == SelectedPos - 1) {
			holder.txtViewTitle
					.setTextColor(activity.getResources().getColor(R.color.colorAppIcon));
		} else {
			holder.txtViewTitle.setTextColor(Color.BLACK);
		}

		holder.txtViewTitle.setText(newList.get(position).toString());

		return rowView;
	}

}
