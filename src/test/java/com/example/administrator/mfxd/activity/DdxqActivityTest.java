/*
 * Robolectric tests for the booking detail screen. The server is started and stopped around every
 * test here, not once per class. open builds DdxqActivity for booking 1 and waits for its two grab
 * rows. choose taps a row's select button and waits for a given toast. The tests cover the detail
 * labels and tags, the pay control appearing after a choice and after reopening, refusal on a
 * stale screen, and how getData splits tags.
 */
package com.example.administrator.mfxd.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DdxqActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private DdxqActivity open() {
        DdxqActivity a = Robolectric.buildActivity(DdxqActivity.class, new Intent().putExtra("key_a", 1)).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.list);
        // Two child rows is the readiness signal, because the tests then read rows 0 and 1 by
        // index.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        return a;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View row(DdxqActivity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.list)).getChildAt(i);
    }

    /**
     * choose waits on a toast text rather than a button label, so callers can expect either
     * success or refusal.
     */
    private static void choose(DdxqActivity a, int i, String message) {
        row(a, i).findViewById(R.id.xz_bt).performClick();
        TestSupport.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void choosingAGrabShowsThePayControl() {
        DdxqActivity a = open();
        View root = a.getWindow().getDecorView();
        assertEquals("订单编号：B20260801001", text(root, R.id.ddbh));
        assertEquals("出发地：上海", text(root, R.id.cfd));
        assertEquals("目的地：北京", text(root, R.id.mdd));
        assertEquals("日期：2026-08-01 - 2026-08-05", text(root, R.id.rq));
        assertEquals("导游要求：希望导游会拍照", text(root, R.id.dyyq));
        ViewGroup tags = (ViewGroup) a.findViewById(R.id.tags);
        assertEquals(3, tags.getChildCount());
        assertEquals("摄影", ((TextView) tags.getChildAt(1)).getText().toString());
        assertEquals("李导", text(row(a, 0), R.id.name_tv));
        assertEquals("￥ 1080", text(row(a, 1), R.id.price_tv));
        // The pay control stays hidden until a grab has been chosen.
        assertEquals(View.GONE, a.findViewById(R.id.zf).getVisibility());

        choose(a, 1, "成交成功");
        TestSupport.waitFor(() -> "已选择".equals(text(row(a, 1), R.id.xz_bt)));
        assertEquals("选TA", text(row(a, 0), R.id.xz_bt));
        assertEquals(View.VISIBLE, a.findViewById(R.id.zf).getVisibility());

        // A second screen opened on the same booking must show the choice too, so the chosen state
        // comes from the reply, not from the first screen's views.
        DdxqActivity again = open();
        assertEquals(View.VISIBLE, again.findViewById(R.id.zf).getVisibility());
        assertEquals("已选择", text(row(again, 1), R.id.xz_bt));
    }

    @Test
    public void aBookingNoLongerGrabbingRefusesTheChoice() {
        // The stale screen is loaded before another screen chooses row 0. Its rows still offer the
        // choice while the booking has already moved on.
        DdxqActivity stale = open();
        choose(open(), 0, "成交成功");
        // The late choice on row 1 must be refused, leaving both buttons and the hidden pay
        // control as they were.
        choose(stale, 1, "订单已不在抢单中");
        assertEquals("选TA", text(row(stale, 0), R.id.xz_bt));
        assertEquals("选TA", text(row(stale, 1), R.id.xz_bt));
        assertEquals(View.GONE, stale.findViewById(R.id.zf).getVisibility());
    }

    @Test
    public void aPayReplyMissingAKeyIsNotShownAsPaid() throws Exception {
        DdxqActivity a = open();
        choose(a, 1, "成交成功");
        // The pay reply carries only an appid in its object. The pay tap must then toast that
        // payment cannot start rather than treat the order as paid.
        TestSupport.answerWith("{\"success\":true,\"message\":\"获取成功\",\"object\":{\"appid\":\"wx1\"}}");
        a.findViewById(R.id.zf).performClick();
        TestSupport.waitFor(() -> "无法发起微信支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tagsAreSplitAtCommas() {
        // getData is called on a plain new instance, so it needs no lifecycle or views.
        DdxqActivity a = new DdxqActivity();
        // Traced: "美食,,徒步," gives three items. The empty one between the two commas is kept and
        // the trailing empty one is dropped. Both "" and null give an empty list.
        assertEquals(Arrays.asList("美食", "", "徒步"), a.getData("美食,,徒步,"));
        assertEquals(Collections.singletonList("美食"), a.getData("美食"));
        assertEquals(Collections.emptyList(), a.getData(""));
        assertEquals(Collections.emptyList(), a.getData(null));
    }
}
