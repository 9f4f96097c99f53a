/*
 * Robolectric tests for publishing from the home screen's list page, with a server started once
 * for the class. Each test builds MainActivity and keeps its list. Afterwards the activity is
 * destroyed and the session logged out. One test checks that posting needs a login and non-empty
 * content, and that the new post then heads the list. The other publishes a product through a
 * popup menu.
 */
package com.example.administrator.mfxd.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.TestSupport;
import com.example.administrator.mfxd.fragment.FxFragmentTest;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    @BeforeClass
    public static void up() {
        TestSupport.startServer();
    }

    @AfterClass
    public static void down() {
        TestSupport.stopServer();
    }

    /**
     * The controller is kept so close can destroy the activity built in open.
     */
    private ActivityController<MainActivity> main;
    private XXRecyclerView list;

    @Before
    public void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        list = main.get().findViewById(R.id.list);
    }

    @After
    public void close() {
        main.destroy();
        TestSupport.logout();
    }

    private void tap(int id) throws InterruptedException {
        // The buttons are looked up from the list's parent view, the page that holds both.
        TestSupport.tap(((View) list.getParent()).findViewById(id));
    }

    private void type(BaseActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void publishesPost() throws Exception {
        tap(R.id.left_iv);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Without a login the left button only shows a toast and starts nothing.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        TestSupport.login("13800000001");
        tap(R.id.left_iv);
        FbdtActivity f = Robolectric.buildActivity(FbdtActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        TestSupport.tap(f.findViewById(R.id.right_tv));
        TestSupport.waitFor(() -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // Empty content is refused with a toast, and the screen stays open.
        assertFalse(f.isFinishing());
        type(f, R.id.content_et, "景山看日落");
        TestSupport.tap(f.findViewById(R.id.right_tv));
        TestSupport.waitFor(f::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The list is refreshed so the new post can come first. FxFragmentTest.first reads adapter
        // position 1, the first post.
        list.refresh();
        TestSupport.waitFor(() -> "景山看日落".equals(FxFragmentTest.first(list)));
    }

    @Test
    public void publishesProduct() throws Exception {
        tap(R.id.right_iv);
        // The right button opens a popup. Its first entry is the post entry, and its second starts
        // FbcpActivity.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("发布动态", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(1).performClick();
        FbcpActivity f = Robolectric.buildActivity(FbcpActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        type(f, R.id.name_et, "故宫夜游");
        type(f, R.id.country_et, "中国");
        type(f, R.id.city_et, "北京");
        type(f, R.id.type_et, "1");
        type(f, R.id.price_et, "300");
        type(f, R.id.description_et, "夜色中的紫禁城");
        TestSupport.tap(f.findViewById(R.id.right_tv));
        // The product screen finishes only after a successful save, and the toast is checked after
        // that.
        TestSupport.waitFor(f::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
