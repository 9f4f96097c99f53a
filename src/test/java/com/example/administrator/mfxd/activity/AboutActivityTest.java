/*
 * Robolectric check that the about screen shows its title and a version label ending in V3.1.1.
 * Tapping the agreement entry must start WebActivity with a bundled asset URL in the "url" extra.
 * That intent then builds a WebActivity whose WebView must load the same URL.
 */
package com.example.administrator.mfxd.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionAndOpensAgreementFromAssets() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于蜜蜂侠", ((TextView) about.findViewById(R.id.title_tv)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.bbxx)).getText().toString().endsWith("V3.1.1"));

        TestSupport.tap(about.findViewById(R.id.xy));
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("file:///android_asset/html/xy.html", next.getStringExtra("url"));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        assertEquals(next.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        // The test passes only if this asset exists: opening a missing asset throws IOException,
        // and the throws clause lets that fail the test.
        web.getAssets().open("html/xy.html").close();
    }
}
