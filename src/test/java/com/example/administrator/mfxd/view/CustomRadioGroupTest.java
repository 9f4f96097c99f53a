/*
 * Robolectric tests of CustomRadioGroup. Each test builds a fresh group of three items, each with
 * two icons and a label, and reads the item views the group adds as its children. One test checks
 * that a click checks an item and calls the change listener once. The other checks that a partial
 * blend between two neighbours shares icon alpha and text colour between them.
 */
package com.example.administrator.mfxd.view;

import android.graphics.drawable.LayerDrawable;
import android.widget.TextView;

import com.example.administrator.mfxd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CustomRadioGroupTest {

    private CustomRadioGroup group() {
        CustomRadioGroup group = new CustomRadioGroup(RuntimeEnvironment.getApplication(), null);
        group.addItem(R.mipmap.icon_ad, R.mipmap.icon_ae, "首页");
        group.addItem(R.mipmap.icon_c, R.mipmap.icon_d, "发现");
        group.addItem(R.mipmap.icon_e, R.mipmap.icon_f, "向导");
        return group;
    }

    private TextView item(CustomRadioGroup group, int i) {
        return (TextView) group.getChildAt(i);
    }

    private int checkedIconAlpha(CustomRadioGroup group, int i) {
        // Index 1 of getCompoundDrawables is the top drawable, taken here as a LayerDrawable. The
        // alpha of its second layer is 255 for a checked item and 0 for the others in these
        // assertions.
        return ((LayerDrawable) item(group, i).getCompoundDrawables()[1]).getDrawable(1).getAlpha();
    }

    @Test
    public void tapChecksItemAndTellsListener() {
        CustomRadioGroup group = group();
        int[] calls = {0};
        group.setOnItemChangedListener(() -> calls[0]++);
        item(group, 2).performClick();
        assertEquals(2, group.getCheckedIndex());
        assertEquals(1, calls[0]);
        assertEquals(255, checkedIconAlpha(group, 2));
        // Item 0 starts checked, since the blend test takes its colour as the checked one. Alpha 0
        // here shows the click on item 2 also cleared item 0.
        assertEquals(0, checkedIconAlpha(group, 0));
    }

    @Test
    public void blendMovesCheckedLookFromLeftToRight() {
        CustomRadioGroup group = group();
        // Both colours are read before any blend: item 0 is checked and item 1 is not.
        int checked = item(group, 0).getCurrentTextColor(), normal = item(group, 1).getCurrentTextColor();
        group.itemChangeChecked(0, 1, 0.25f);
        // With fraction 0.25, item 0 keeps 255 × 0.75 = 191.25 and item 1 gets 255 × 0.25 = 63.75.
        // The expected 191 and 64 show the values are rounded, not truncated.
        assertEquals(191, checkedIconAlpha(group, 0));
        assertEquals(64, checkedIconAlpha(group, 1));
        group.itemChangeChecked(0, 1, 1f);
        assertEquals(normal, item(group, 0).getCurrentTextColor());
        assertEquals(checked, item(group, 1).getCurrentTextColor());
        assertEquals(255, checkedIconAlpha(group, 1));
    }
}
