/*
 * Turns each direct child of the pw_fx_choose layout into a choice in a focusable popup, numbered
 * by child order, and reports the picked number after the popup closes.
 */
package com.example.administrator.mfxd.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.administrator.mfxd.R;

/**
 * The feed tabs 动态, 攻略, 关注, 附近 (positions 0 to 3) in a dropdown that closes on a pick.
 */
public class PwFxChoose extends PopupWindow {

    private IOnItemClickListener onItemClickListener;

    public PwFxChoose(Activity activity) {
        super(View.inflate(activity, R.layout.pw_fx_choose, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Positions come from child order, so reordering the layout's children or wrapping them in
        // another view shifts the numbers.
        ViewGroup tabs = (ViewGroup) getContentView();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int position = i;
            tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    // Called without a null check, so setOnItemClickListener has to come before
                    // any tap.
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    public void setOnItemClickListener(IOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface IOnItemClickListener {
        void onItemClick(int position);
    }
}
