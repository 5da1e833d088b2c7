/*
 * Fills a grid with one gridview_row cell per Book from a list held by reference, showing each
 * book's toString text and one of two drawables. Inflated cells keep their child views in a
 * ViewHolder tag for reuse. The title "Song of Solomon" is swapped for a two-line padded label.
 * The icon is book5 for any title in a fixed list of names, matched ignoring case, and book4 for
 * every other title.
 */
package com.developer.bible.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.bible.data.Book;
import com.developer.bible.niv.R;

import java.util.List;

public class GridviewAdapter extends BaseAdapter {
	private List<Book> books;
	private Activity activity;

	public static class ViewHolder {
		public TextView txtViewTitle;
		public ImageView imgViewFlag;

	}

	/**
	 * Returns spaces measured against a width of 16 characters: (16 - length) / 2 gives a count n,
	 * and the loop starts at 1, so it adds n - 1 spaces. For "Rut", 16 - 3 = 13 and 13 / 2 = 6, so
	 * five spaces come back. Any text of 13 or more characters gives an empty string, because n is
	 * then 1 or less.
	 */
	public String Espacio(String Texto){
		int Diferencia;
		Diferencia = (16-Texto.length());
		int Espacios;
		String Cadena;
		Espacios = Diferencia / 2;
		Cadena = "";
			for (int i = 1; i < Espacios; i++) {
				Cadena = Cadena + " ";
			}
		return Cadena;			
	}	
	
	/**
	 * The list is kept by reference, so changes the caller makes to it show when the grid next
	 * redraws or is notified.
	 */
	public GridviewAdapter(Activity activity, List<Book> books) {
		this.books = books;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Count and items read straight from the list, so a position must be below books.size() or
		// List.get throws.
		return books.size();
	}

	@Override
	public Book getItem(int position) {
		return books.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder holder;

		// The inflater is fetched from the activity on every call, but a view is only inflated
		// when no recycled cell is supplied.
		LayoutInflater inflater = activity.getLayoutInflater();

		if (convertView == null) {
			holder = new ViewHolder();
			rowView = inflater.inflate(R.layout.gridview_row, null);
			// locate the textview in gridview_row.xml
			holder.txtViewTitle = (TextView) rowView.findViewById(R.id.textView1);
			// locate the imageview in gridview_row.xml
			holder.imgViewFlag = (ImageView) rowView.findViewById(R.id.imageView1);
			

			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}

		// The label starts as the book's toString, and only the one special title below is
		// replaced.
		String Palabra;
		Palabra = books.get(position).toString();
		
		if (books.get(position).toString().equalsIgnoreCase("Song of Solomon")) {
			Palabra = "        Song \n   of Solomon";
		}
		
		if (books.get(position).toString().length() <=10 ) {
			holder.txtViewTitle.setText(Palabra);
		} else {
			holder.txtViewTitle.setText(Palabra);
		}		
		
		
		// The test calls toString again for each name. "Psalm" is checked alongside the Spanish
		// names, and any title outside the list falls to book4.
		if (books.get(position).toString().equalsIgnoreCase("Génesis") || //INICIO
			books.get(position).toString().equalsIgnoreCase("Éxodo") || 
			books.get(position).toString().equalsIgnoreCase("Levítico") || 
			books.get(position).toString().equalsIgnoreCase("Números") || 	
			books.get(position).toString().equalsIgnoreCase("Deuteronomio") || 	
			books.get(position).toString().equalsIgnoreCase("Josué") || 	
			books.get(position).toString().equalsIgnoreCase("Jueces") || 	
			books.get(position).toString().equalsIgnoreCase("Rut") || 	
			books.get(position).toString().equalsIgnoreCase("1 Samuel") || 	
			books.get(position).toString().equalsIgnoreCase("2 Samuel") || 	
			books.get(position).toString().equalsIgnoreCase("1 Reyes") || 	
			books.get(position).toString().equalsIgnoreCase("2 Reyes") || 	
			books.get(position).toString().equalsIgnoreCase("1 Crónicas") || 	
			books.get(position).toString().equalsIgnoreCase("2 Crónicas") || 	
			books.get(position).toString().equalsIgnoreCase("Esdras") || 	
			books.get(position).toString().equalsIgnoreCase("Nehemías") || 	
			books.get(position).toString().equalsIgnoreCase("Ester") || 	
			books.get(position).toString().equalsIgnoreCase("Job") || 	
			books.get(position).toString().equalsIgnoreCase("Salmos") || 	
			books.get(position).toString().equalsIgnoreCase("Proverbios") || 	
			books.get(position).toString().equalsIgnoreCase("Eclesiastés") || 	
			books.get(position).toString().equalsIgnoreCase("Cantares") || 	
			books.get(position).toString().equalsIgnoreCase("Isaías") || 	
			books.get(position).toString().equalsIgnoreCase("Jeremías") || 	
			books.get(position).toString().equalsIgnoreCase("Lamentaciones") || 	
			books.get(position).toString().equalsIgnoreCase("Ezequiel") || 	
			books.get(position).toString().equalsIgnoreCase("Daniel") || 	
			books.get(position).toString().equalsIgnoreCase("Oseas") || 	
			books.get(position).toString().equalsIgnoreCase("Joel") || 	
			books.get(position).toString().equalsIgnoreCase("Amós") || 	
			books.get(position).toString().equalsIgnoreCase("Abdías") || 	
			books.get(position).toString().equalsIgnoreCase("Jonás") || 	
			books.get(position).toString().equalsIgnoreCase("Miqueas") || 	
			books.get(position).toString().equalsIgnoreCase("Nahúm") || 	
			books.get(position).toString().equalsIgnoreCase("Habacuc") || 	
			books.get(position).toString().equalsIgnoreCase("Sofonías") || 	
			books.get(position).toString().equalsIgnoreCase("Hageo") || 	
			books.get(position).toString().equalsIgnoreCase("Zacarías") || 	
			books.get(position).toString().equalsIgnoreCase("Malaquías") || books.get(position).toString().equalsIgnoreCase("Psalm") )//FIN
			
		{
			holder.imgViewFlag.setImageResource(R.drawable.book5);
		} else {
			// An icon is set in both branches, so a recycled cell never keeps the icon of the book
			// it showed before.
			holder.imgViewFlag.setImageResource(R.drawable.book4);
		}

		return rowView;
	}

}
