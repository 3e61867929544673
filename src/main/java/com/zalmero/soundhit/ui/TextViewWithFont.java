/*
 * TextView that sets the fonts/ComicBook.ttf asset typeface each time it is attached to a window,
 * so a layout only needs to name the class to get the font.
 */
package com.zalmero.soundhit.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewWithFont extends TextView {

    public TextViewWithFont(Context context) {
        super(context);
    }

    public TextViewWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Edit mode is the layout preview, where the asset is not loaded and the default typeface
        // shows.
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/ComicBook.ttf"));
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }
}
