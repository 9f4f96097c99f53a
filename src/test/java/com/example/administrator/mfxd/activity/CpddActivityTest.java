/*
 * Robolectric tests for the order list screen. A server is started once for the class, and the
 * session is logged out after each test. open logs in as one account, builds CpddActivity and
 * waits until order 103 is laid out in both of its lists. row finds an order's row by the end of
 * its number text. The tests drive the confirm button, the rate button and the avatar, then check
 * the labels, toasts and screens that follow.
 */
package com.example.administrator.mfxd.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.TestSupport;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CpddActivityTest {

    @BeforeClass
    public static void up() {
        TestSupport.startServer();
    }

    @AfterClass
    public static void down() {
        TestSupport.stopServer();
    }

    @After
    public void out() {
        TestSupport.logout();
    }

    /** The laid-out row of order number no, or null. */
    static View row(RecyclerView list, String no) {
        // Forcing a measure and layout at 480 by 5000 pixels gives the RecyclerView laid-out
        // children to search. Rows past that height have no child view, so they are not found.
        list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(5000, EXACTLY));
        list.layout(0, 0, 480, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.ddbh);
            // Matching with endsWith lets callers pass just the trailing digits. "103" matches any
            // order number ending in 103, and the first such row is returned.
            if (t != null && t.getText().toString().endsWith(no)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static CpddActivity open() {
        TestSupport.login("13800000001");
        CpddActivity a = Robolectric.buildActivity(CpddActivity.class).setup().get();
        // Both lists must show 103 before returning, because the tests read rows from list_a and
        // list_c straight away.
        TestSupport.waitFor(() -> row(a.getList_a(), "103") != null && row(a.getList_c(), "103") != null);
        return a;
    }

    @Test
    public void listsAndConfirms() throws Exception {
        CpddActivity a = open();
        assertEquals("待付款", text(row(a.getList_a(), "101"), R.id.zt));
        // Order 101 is in list_a but not in list_c, so list_c shows only part of the orders.
        assertNull(row(a.getList_c(), "101"));
        View r = row(a.getList_a(), "102");
        assertEquals("待确认", text(r, R.id.zt));
        TestSupport.tap(a.findViewById(R.id.tab_c));
        assertEquals(View.VISIBLE, a.getList_c().getVisibility());
        assertEquals(View.GONE, a.getList_a().getVisibility());

        // The click goes to the row view captured before the tab switch. The button label asserted
        // next is read from that same view, so the row must be updated in place.
        r.findViewById(R.id.yk_bt).performClick();
        TestSupport.waitFor(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("评价", text(r, R.id.yk_bt));
        // The wait holds only when both lists show the new state for 102. The confirm must
        // therefore reach list_c as well as the tapped row.
        TestSupport.waitFor(() -> "待评价".equals(text(row(a.getList_a(), "102"), R.id.zt))
                && "待评价".equals(text(row(a.getList_c(), "102"), R.id.zt)));
    }

    @Test
    public void ratesOnce() throws Exception {
        CpddActivity a = open();
        row(a.getList_a(), "103").findViewById(R.id.yk_bt).performClick();
        // The rate button of order 103 starts the rating screen. Its intent is kept so the same
        // order can be rated a second time below.
        Intent i = shadowOf(a).getNextStartedActivity();
        PjddActivity p = Robolectric.buildActivity(PjddActivity.class, i).setup().get();
        assertEquals("李导", text(p, R.id.name_tv));
        ((RatingBar) p.findViewById(R.id.line_rb)).setRating(3);
        ((TextView) p.findViewById(R.id.content_et)).setText("很好");
        TestSupport.tap(p.findViewById(R.id.submit_bt));
        // The rating screen finishes only after a successful submit; the toast is checked once it
        // has finished.
        TestSupport.waitFor(p::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The list is refreshed by hand before waiting for 103 to show its finished state.
        a.getList_a().refresh();
        TestSupport.waitFor(() -> "已完成".equals(text(row(a.getList_a(), "103"), R.id.zt)));

        // A second rating screen built from the same intent must be refused with a toast and stay
        // open, so an order is rated at most once.
        p = Robolectric.buildActivity(PjddActivity.class, i).setup().get();
        TestSupport.tap(p.findViewById(R.id.submit_bt));
        TestSupport.waitFor(() -> "该订单不能评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(p.isFinishing());
    }

    @Test
    public void profileByIdentity() {
        CpddActivity a = open();
        row(a.getList_a(), "101").findViewById(R.id.tx).performClick();
        GrzyActivity g = Robolectric.buildActivity(GrzyActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> "小游".equals(text(g, R.id.name_tv)));
        assertEquals("爱旅行的游客", text(g, R.id.description_tv));

        // GrzyActivity needs only the key_a and key_b extras. With 2 and 1 it must show the same
        // name as the rating screen showed for order 103.
        Intent i = new Intent().putExtra("key_a", 2).putExtra("key_b", 1);
        GrzyActivity guide = Robolectric.buildActivity(GrzyActivity.class, i).setup().get();
        TestSupport.waitFor(() -> "李导".equals(text(guide, R.id.name_tv)));
    }
}
