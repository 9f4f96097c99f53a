/*
 * Shows the about screen. The base class builds the shared frame, xUtils injection fills the
 * version label, and each of three click handlers opens WebActivity on a fixed page passed under
 * the "url" extra.
 */
package com.example.administrator.mfxd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.mfxd.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_about)
public class AboutActivity extends BaseActivity {

    @ViewInject(R.id.bbxx)
    private TextView bbxx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setTitle and initData. It applies the @ContentView layout
        // through the overridden setContentView, which creates the title view, and it binds bbxx,
        // which stays null until then.
        x.view().inject(this);
        setTitle("关于蜜蜂侠");
        initView();
        initData();
    }

    private void initView() {

    }

    private void initData() {
        bbxx.setText("蜜蜂向导 V"+getAppVersionInfo());
    }

    @Event(type = View.OnClickListener.class, value = R.id.gnjs)
    private void gnjs(View v) {
        Intent intent=new Intent();
        intent.putExtra("url", "http://api.vendor-app.example/intro_yk.html");
        toActivity(WebActivity.class,intent);
    }

    @Event(type = View.OnClickListener.class, value = R.id.gfdt)
    private void gfdt(View v) {
        Intent intent=new Intent();
        intent.putExtra("url", "http://api.vendor-app.example/official.html");
        toActivity(WebActivity.class,intent);
    }

    @Event(type = View.OnClickListener.class, value = R.id.xy)
    private void xy(View v) {
        Intent intent=new Intent();
        intent.putExtra("url", "file:///android_asset/html/xy.html");
        toActivity(WebActivity.class,intent);
    }


    /**
     * Reads the installed version name from the package manager. Any failure is swallowed and an
     * empty string is returned, so the label then shows only the "蜜蜂向导 V" prefix.
     */
    private String getAppVersionInfo() {
        String versionName = "";
        try {
            String pkName = this.getPackageName();
            versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
        }
        return versionName;
    }
}
