/*
 * Shows a list of strings as dialog rows with white text and a bookmark color icon. getView
 * inflates listview_item_dialog only when no row is given for reuse, and stores the text and image
 * lookups in a ViewHolder kept in the row's tag. Reused rows read that holder back, so each bind
 * sets only the text and the icon.
 */
package com.developer.bible.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.developer.bible.niv.R;

import java.util.List;

public class MarcadoresAdpater  extends ArrayAdapter<String> {
    LayoutInflater inflater;
    List<String> newList;
    Context myContext;
    public MarcadoresAdpater(Context con,
                              int resource, List<String> objects) {
        super(con, resource, objects);
        myContext=con;
        // getView reads row text from this reference, while ArrayAdapter's count comes from the
        // list handed to super.
        newList = objects;
        inflater = LayoutInflater.from(con);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and view lookups happen once per new row; a recycled row already carries its
        // holder in its tag.
        if(convertView==null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listview_item_dialog, null);
            holder.tvSname = (TextView)convertView.findViewById(R.id.tvtext_item);
            holder.flag = (ImageView) convertView
                    .findViewById(R.id.image_item);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }
        String temp = newList.get(position).toString();
        holder.tvSname.setTextColor(Color.WHITE);
        holder.tvSname.setText(temp);
        // Each of the first four entries gets its own bookmark color icon
        if(position==0){
            holder.flag.setImageResource(R.drawable.mrojo);
        }
        if(position==1){
            holder.flag.setImageResource(R.drawable.mazul);
        }
        if(position==2){
            holder.flag.setImageResource(R.drawable.mverde);
        }
        if(position==3){
            holder.flag.setImageResource(R.drawable.mamarillo);
        }
        return convertView;
    }
}
