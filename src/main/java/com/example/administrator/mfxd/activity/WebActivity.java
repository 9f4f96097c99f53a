/*
 * Opens a WebView on the address passed in the "url" extra. No title is set and no WebView
 * settings are changed, so the defaults apply.
 */
package com.example.administrator.mfxd.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.example.administrator.mfxd.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_web)
public class WebActivity extends BaseActivity {

    @ViewInject(R.id.web)
    private WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
