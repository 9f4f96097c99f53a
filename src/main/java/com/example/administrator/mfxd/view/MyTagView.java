/*
 * Rebuilds a horizontal row with one padded, coloured label per tag string.
 */
package com.example.administrator.mfxd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row of tag labels.
 */
public class MyTagView extends LinearLayout {

    public MyTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTags(ArrayList<String> tags) {
        // Old labels are removed first, so each call replaces the row; an empty list leaves the
        // row empty.
        removeAllViews();
        for (String tag : tags) {
            TextView label = new TextView(getContext());
            label.setText(tag);
            label.setTextColor(0xff1e88e5);
            label.setBackgroundColor(0xffe3f2fd);
            // Padding and margin are raw pixels, so labels look smaller on denser screens.
            label.setPadding(12, 6, 12, 6);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = 12;
            addView(label, params);
        }
    }
}
