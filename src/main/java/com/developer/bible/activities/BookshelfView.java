/*
 * GridView that paints a repeated shelf bitmap behind its items; each constructor decodes the
 * bitmap once through init. dispatchDraw tiles the bitmap and then draws the children on top.
 */
package com.developer.bible.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.developer.bible.niv.R;

public class BookshelfView extends GridView {

	public BookshelfView(Context context) {
		super(context);
		init();
	}
	
	public BookshelfView(Context context, AttributeSet attrs) {
		super(context,attrs);
		init();
	}

	public BookshelfView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
		
	}
	
	private Bitmap background;
	
	protected void init(){
		background = BitmapFactory.decodeResource(this.getResources(),R.drawable.shelf_panel_new);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
        // Tiling starts at the first child's top, which goes negative as the grid scrolls, so the
        // shelves move with the items. E.g. a 200 px tile and a top of -50 give rows at -50, 150,
        // 350, and so on.
        int top = 0;
        if (this.getChildCount() > 0) {
                View firstChild = this.getChildAt(0);
                top = firstChild.getTop();
        }

        for (int i = top; i < this.getHeight(); i += background.getHeight()) {
                for (int j = 0; j < this.getWidth() ; j += background.getWidth()) {
                        canvas.drawBitmap(background, j, i,null);
                }
        }

        super.dispatchDraw(canvas);
        
	}
	
}
