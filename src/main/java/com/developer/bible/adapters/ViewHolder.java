/*
 * Caches a bookmark row's text and icon views for MarcadoresAdpater.
 */
package com.developer.bible.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView tvSname;
    ImageView flag;
}
