/*
 * Shows a list of strings as dialog_gridview_row cells and marks one of them by colour. The
 * constructor's pos counts from 1, so the cell at index pos - 1 gets the app icon colour and every
 * other cell gets black. For pos 3, the third cell (index 2) is marked.
 */
package com.developer.bible.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.bible.niv.R;

import java.util.List;

public class GridviewAdapterChapter extends ArrayAdapter<String>{

	private Activity activity;
	private int SelectedPos;
	List<String> newList;

	public static class ViewHolder {
		public TextView txtViewTitle;
		public ImageView imgViewFlag;
	}
	
	public GridviewAdapterChapter(Activity activity,int textViewResourceId, List<String> newList,int pos) {
		super(activity, textViewResourceId, newList);
		this.activity = activity;
		this.newList = newList;
		this.SelectedPos = pos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder holder;

		LayoutInflater inflater = activity.getLayoutInflater();

		if (convertView == null) {
			holder = new ViewHolder();
			rowView = inflater.inflate(R.layout.dialog_gridview_row, null); 
			
			holder.txtViewTitle = (TextView) rowView.findViewById(R.id.versiculo);
			rowView.setTag(holder);
		} else { 
			holder = (ViewHolder) rowView.getTag();
		}

		// Typeface and colour are set on every bind because a recycled cell keeps whatever its
		// last bind left.
		holder.txtViewTitle.setTypeface(Typeface.DEFAULT);
		if ( position ==  (SelectedPos-1) ) {
			holder.txtViewTitle
					.setTextColor(activity.getResources().getColor(R.color.colorAppIcon));
		} else {
			holder.txtViewTitle
					.setTextColor(Color.BLACK);
		}
		// The text comes from the list given to the constructor, read at the cell's position.
		holder.txtViewTitle.setText(newList.get(position).toString());

		return rowView;
	}
}
