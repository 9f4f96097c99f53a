/*
 * Robolectric test of the home screen's pager and its five-item footer, with a server started once
 * for the class. A footer tap must move the pager to that page and check that item. A fake drag
 * must blend the footer colors with the page offset. When the drag ends, the colors settle on the
 * new page's item.
 */
package com.example.administrator.mfxd.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.TestSupport;
import com.example.administrator.mfxd.view.CustomRadioGroup;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void start() {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        TestSupport.stopServer();
    }

    @Test
    public void tapJumpsToPageAndDragMovesFooter() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager body = (ViewPager) activity.findViewById(R.id.main_body);
        CustomRadioGroup footer = (CustomRadioGroup) activity.findViewById(R.id.main_footer);
        assertEquals(5, footer.getChildCount());
        assertEquals("首页", ((TextView) footer.getChildAt(0)).getText().toString());
        assertEquals(0, footer.getCheckedIndex());
        // The list on the first page must already exist right after setup.
        assertNotNull(activity.findViewById(R.id.list)); // page 1, the 发现 feed

        footer.getChildAt(3).performClick();
        assertEquals(3, body.getCurrentItem());
        assertEquals(3, footer.getCheckedIndex());

        TextView xx = (TextView) footer.getChildAt(3), wd = (TextView) footer.getChildAt(4);
        // The two colors are sampled while item 3 is checked and item 4 is not, so later asserts
        // can compare against them.
        int checked = xx.getCurrentTextColor(), normal = wd.getCurrentTextColor();
        body.beginFakeDrag();
        // After half a page of drag, item 4's color must match neither sampled color, so the
        // footer mixes colors by drag offset.
        body.fakeDragBy(-body.getWidth() / 2f);
        assertNotEquals(checked, wd.getCurrentTextColor());
        assertNotEquals(normal, wd.getCurrentTextColor());
        body.fakeDragBy(-body.getWidth() / 2f);
        body.endFakeDrag();
        // The second half-page drag reaches page 4. The checked index follows the pager, and the
        // two colors have swapped between items 3 and 4.
        assertEquals(4, body.getCurrentItem());
        assertEquals(4, footer.getCheckedIndex());
        assertEquals(checked, wd.getCurrentTextColor());
        assertEquals(normal, xx.getCurrentTextColor());
    }
}
