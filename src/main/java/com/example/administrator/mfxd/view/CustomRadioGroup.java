/*
 * Builds a horizontal row of equal-width tabs and blends each one between a normal and a checked
 * look. Each tab's top icon stacks both pictures in one LayerDrawable; setLook cross-fades their
 * alpha while ArgbEvaluator blends the text colour. Full switches (setCheckedIndex, clicks) and
 * partial ones driven by a drag offset (itemChangeChecked) all go through setLook.
 */
package com.example.administrator.mfxd.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, each an icon over its text; the checked one shows its checked icon and colour.
 */
public class CustomRadioGroup extends LinearLayout {

    private static final int COLOR_NORMAL = 0xff888888;
    private static final int COLOR_CHECKED = 0xffff8c00;

    /**
     * Starts at 0, so the first tab added shows as checked; only setCheckedIndex changes it, not
     * itemChangeChecked.
     */
    private int checkedIndex;
    private OnItemChangedListener onItemChangedListener;

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(int icon, int checkedIcon, String text) {
        // The child count before adding becomes the new index, so tabs number 0, 1, 2 in call
        // order; setLook casts every child to TextView, so no other views may be added.
        final int index = getChildCount();
        // mutate() keeps the alpha changes below from reaching other drawables loaded from the
        // same resources.
        Drawable[] layers = {ContextCompat.getDrawable(getContext(), icon).mutate(),
                ContextCompat.getDrawable(getContext(), checkedIcon).mutate()};
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setCompoundDrawablesWithIntrinsicBounds(null, new LayerDrawable(layers), null, null);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckedIndex(index);
                if (onItemChangedListener != null) {
                    onItemChangedListener.onItemChanged();
                }
            }
        });
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setLook(index, index == checkedIndex ? 1 : 0);
    }

    public void setCheckedIndex(int index) {
        checkedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            setLook(i, i == index ? 1 : 0);
        }
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    /**
     * Offset 0 shows left fully checked, 1 shows right fully checked.
     */
    public void itemChangeChecked(int left, int right, float offset) {
        setLook(left, 1 - offset);
        setLook(right, offset);
    }

    private void setLook(int index, float checked) {
        // A fast drag can name a tab next to the ends.
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        TextView item = (TextView) getChildAt(index);
        // Slot 1 of left, top, right, bottom is where addItem put the LayerDrawable.
        LayerDrawable icon = (LayerDrawable) item.getCompoundDrawables()[1];
        // Checked 0.25 gives round(191.25) = 191 for the normal icon and round(63.75) = 64 for the
        // checked one.
        icon.getDrawable(0).setAlpha(Math.round(255 * (1 - checked)));
        icon.getDrawable(1).setAlpha(Math.round(255 * checked));
        item.setTextColor((Integer) new ArgbEvaluator().evaluate(checked, COLOR_NORMAL, COLOR_CHECKED));
    }

    public void setOnItemChangedListener(OnItemChangedListener onItemChangedListener) {
        this.onItemChangedListener = onItemChangedListener;
    }

    public interface OnItemChangedListener {
        void onItemChanged();
    }
}
