/*
 * CheckBox that switches to the ComicBook font from assets once attached to a window. The layout
 * editor preview skips this because isInEditMode is true there.
 */
package com.zalmero.soundhit.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CheckBoxWithFont extends CheckBox {

    public CheckBoxWithFont(Context context) {
        super(context);
    }

    public CheckBoxWithFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CheckBoxWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // The typeface is created from the asset again on every attach.
            Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/ComicBook.ttf");
            setTypeface(typeface);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }
}
