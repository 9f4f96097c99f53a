/*
 * Robolectric tests for the paged, tabbed feed on the home screen, with a server started once for
 * the class. Each test builds MainActivity and waits for ten posts. Afterwards the activity is
 * destroyed and the session logged out. The tests cover loading the next page on scroll and a pull
 * back to the first page. They also cover the title popup's tabs, the nearby tab without a
 * location fix, and a failed page load that leaves the paging state unchanged.
 */
package com.example.administrator.mfxd.fragment;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.TestSupport;
import com.example.administrator.mfxd.activity.MainActivity;
import com.example.administrator.mfxd.adapter.DtglAdapter;
import com.example.administrator.mfxd.helper.LocationHelperTest;
import com.example.administrator.mfxd.view.XXRecyclerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FxFragmentTest {

    @BeforeClass
    public static void up() {
        TestSupport.startServer();
    }

    @AfterClass
    public static void down() {
        TestSupport.stopServer();
    }

    private ActivityController<MainActivity> main;
    private XXRecyclerView list;
    private View page;

    @Before
    public void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        list = main.get().findViewById(R.id.list);
        page = (View) list.getParent();
        TestSupport.waitFor(() -> rows() == 10);
    }

    @After
    public void close() {
        main.destroy();
        TestSupport.logout();
    }

    private int rows() {
        // Two adapter items are not posts, one of them the header at position 0. For example, a
        // count of 12 means 10 posts.
        return list.getAdapter().getItemCount() - 2;
    }

    /** The text of the first post shown, or null. */
    public static String first(RecyclerView list) {
        // Position 1 is the first post, just after the header.
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(1);
        return h == null ? null : ((TextView) h.itemView.findViewById(R.id.content_tv)).getText().toString();
    }

    private void tab(int i) throws InterruptedException {
        // Tabs are picked from the popup opened by the title, and i is the entry index in that
        // popup.
        TestSupport.tap(page.findViewById(R.id.title_tv));
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(i).performClick();
    }

    @Test
    public void pagesAndTabs() throws Exception {
        assertEquals("南池子胡同散步", first(list));
        // getPage reads 2 after one page and 3 after two, so it is one past the pages loaded.
        assertEquals(2, list.getPage());
        list.scrollToPosition(11);
        // Scrolling to position 11 loads the next page, four more posts here, and advances getPage
        // to 3.
        TestSupport.waitFor(() -> rows() == 14);
        assertEquals(3, list.getPage());
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A touch down at y 10 and up at y 300 is a 290-pixel pull at the top. That refreshes back
        // to the first page's ten rows and page 2.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 300, 0));
        TestSupport.waitFor(() -> rows() == 10);
        assertEquals(2, list.getPage());

        tab(1);
        TestSupport.waitFor(() -> rows() == 4 && "长城徒步路线".equals(first(list)));
        assertEquals(DtglAdapter.BLOG_TYPE.GN.ordinal(), list.getAdapter().getItemViewType(1));
        // The third entry is tried only after login. The fourth is tried after a location fix is
        // supplied through LocationHelperTest.fix.
        TestSupport.login("13800000001");
        tab(2);
        TestSupport.waitFor(() -> rows() == 8);
        LocationHelperTest.fix(39.9097, 116.3985);
        tab(3);
        TestSupport.waitFor(() -> rows() == 8 && "天安门广场的清晨升旗".equals(first(list)));
    }

    @Test
    public void nearbyWithoutFixSendsNothing() throws Exception {
        tab(3);
        assertEquals("无法确认您的位置，请稍后再试", ShadowToast.getTextOfLatestToast());
        // Without a fix, the fourth entry toasts and empties the list at once.
        assertEquals(0, rows()); // setData(null) emptied it
        // Sleeping and idling the main looper gives any late reply time to land, and the count
        // must still be zero.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows());
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 300, 0));
        // A pull now only shows the header's pull label and loads nothing.
        assertEquals("下拉刷新", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }

    @Test
    public void failedPageKeepsPage() {
        String port = System.getProperty("http.proxyPort");
        // Pointing the proxy at port 1 makes the page request fail. The original port is put back
        // in finally.
        System.setProperty("http.proxyPort", "1"); // nothing listens there
        try {
            list.scrollToPosition(11);
            TestSupport.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // After the failure the page stays 2 and the ten rows remain. Scrolling back up and down
        // again then requests the same page and succeeds with 14 rows.
        assertEquals(2, list.getPage());
        assertEquals(10, rows());
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(11);
        TestSupport.waitFor(() -> rows() == 14);
    }
}
