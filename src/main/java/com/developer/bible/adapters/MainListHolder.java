/*
 * Package-private holder for a row's image view and a private text view, with no methods.
 */
package com.developer.bible.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class MainListHolder  {

	ImageView flag;
	private TextView tvText;
	
}
