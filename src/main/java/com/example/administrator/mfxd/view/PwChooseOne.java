/*
 * Shows a list of strings in a focusable popup: the root of pw_choose_one holds the rows, setData
 * rebuilds them from item_choose_one, and a tap closes the popup before passing the row's position
 * and text to the listener.
 */
package com.example.administrator.mfxd.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.mfxd.R;

import java.util.List;

/**
 * A dropdown listing strings, one row each; a pick closes it.
 */
public class PwChooseOne extends PopupWindow {

    private Activity activity;
    private ViewGroup rows;
    private IOnItemClickListener onItemClickListener;

    public PwChooseOne(Activity activity) {
        super(View.inflate(activity, R.layout.pw_choose_one, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        // The layout root has to be a ViewGroup, since rows are added to it directly.
        rows = (ViewGroup) getContentView();
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setData(List<String> data) {
        rows.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final String text = data.get(i);
            // Passing rows with false takes layout params from it without attaching the row, since
            // addView below does that; the item layout's root must be a TextView.
            TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_choose_one, rows, false);
            row.setText(text);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A listener must be set before any tap, as it is called here without a null
                    // check.
                    dismiss();
                    onItemClickListener.onItemClick(position, text);
                }
            });
            rows.addView(row);
        }
    }

    public void setListWidth(int width) {
        setWidth(width);
    }

    public void setOnItemClickListener(IOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface IOnItemClickListener {
        void onItemClick(int position, String content);
    }
}
