/*
 * Binds note records into notas_row rows. Each row shows three black text fields with 10-pixel
 * padding on every side: a book, chapter and verse header, the record's title, and the note text.
 * Rows are recycled through a ViewHolder stored in the view tag. The inflater is a static field
 * shared by every instance, and each new adapter replaces it with one from its own context.
 */
package com.developer.bible.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.developer.bible.data.DefinicionNotas;
import com.developer.bible.niv.R;

import java.util.List;

public class NotasAdapter  extends ArrayAdapter<DefinicionNotas> {


    /**
     * Static, so the most recently constructed adapter decides which context's inflater all
     * instances use.
     */
    private static LayoutInflater inflater=null;
    public NotasAdapter(Context mainActivity, List<DefinicionNotas> argumentsList) {
        super(mainActivity,R.layout.notas_row,argumentsList);
        // Must be set before the next line, which gets the inflater service from this context.
        context = mainActivity;
            inflater = (LayoutInflater)context.
                getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Holds the three lookups so a recycled row skips findViewById on each bind.
     */
    public static class ViewHolder{
        public TextView Encabezado;
        public TextView VersesText;
        public TextView Notas;
    }
    private Context context;
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView == null){
                convertView = inflater.inflate(R.layout.notas_row, null);
                holder=new ViewHolder();
                holder.Encabezado=(TextView) convertView.findViewById(R.id.notasEncabezado);
                holder.VersesText=(TextView) convertView.findViewById(R.id.NotasVerseText);
                holder.Notas=(TextView) convertView.findViewById(R.id.NotasTexto);

            convertView.setTag(holder);
        }
        else{
            holder=(ViewHolder)convertView.getTag();
        }
        // Reads from the list given to the ArrayAdapter constructor.
        DefinicionNotas Notas=super.getItem(position);
        holder.Encabezado.setTextColor(Color.BLACK);
        holder.VersesText.setTextColor(Color.BLACK);
        holder.Notas.setTextColor(Color.BLACK);
        //set the object properties to view elements
        holder.Encabezado.setText(Notas.BookName + " "+ Notas.chapter + ":"+Notas.verse);
        holder.VersesText.setText(Notas.title);
        holder.Notas.setText(Notas.Notas);
        holder.Encabezado.setPadding(10, 10, 10, 10);
        holder.VersesText.setPadding(10, 10, 10, 10);
        holder.Notas.setPadding(10, 10, 10, 10);
        return convertView;     
    }
}
