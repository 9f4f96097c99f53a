package com.example.administrator.mfxd.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.TestSupport;
import com.example.administrator.mfxd.activity.DdxqForCpActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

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
        // Logs out after each test, so the next one starts with no user.
        TestSupport.logout();
    }

    /** Hands a pay answer to WXPayEntryActivity in the intent form WeChat sends. */
    static void answer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        b.putString("_mmessage_appPackage", "com.tencent.mm");
        b.putInt("_mmessage_sdkVersion", 1);
        b.putByteArray("_mmessage_checksum", a.a(null, 1, "com.tencent.mm")); // the SDK's checksum
        // Only create() is run; the entry activity must have called finish() by then.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtras(b)).create().get().isFinishing());
    }

    @Test
    public void payAnswerReachesTheOrder() {
        TestSupport.login("13800000001");
        DdxqForCpActivity d = Robolectric.buildActivity(DdxqForCpActivity.class, new Intent().putExtra("key_a", 101)).setup().get();
        View pay = d.findViewById(R.id.pay_bt);
        TextView ddbh = (TextView) d.findViewById(R.id.ddbh);
        // The pay button turns visible only once the order details have loaded, so the title check
        // below waits for that.
        TestSupport.waitFor(() -> pay.getVisibility() == View.VISIBLE);
        assertEquals("产品名称：故宫深度一日游", ((TextView) d.findViewById(R.id.title_tv1)).getText().toString());

        // no WeChat here: the SDK does not start the pay, and the button comes back
        pay.performClick();
        // The tap disables the button at once. It comes back only after the SDK fails to start the
        // pay, and the toast is checked right after.
        assertFalse(pay.isEnabled());
        TestSupport.waitFor(pay::isEnabled);
        assertEquals("无法发起微信支付", ShadowToast.getTextOfLatestToast());

        // Resets the button and the order number text, so each answer's effect can be told apart.
        // Code -2 is the SDK's user-cancel code and 0 its success code.
        pay.setEnabled(false);
        ddbh.setText("");
        answer(-2);
        TestSupport.waitFor(pay::isEnabled);
        // A cancelled pay re-enables the button but leaves the order number empty.
        assertEquals("", ddbh.getText().toString());
        answer(0);
        // Only the success answer brings the order number onto the screen.
        TestSupport.waitFor(() -> ddbh.getText().toString().equals("订单编号：P20260801101"));
    }
}
