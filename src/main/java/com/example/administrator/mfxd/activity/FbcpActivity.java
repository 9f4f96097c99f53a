/*
 * Collects a new product's name, place, type, price and description. The right-hand title button
 * sends them in one save request. The button's label is set in onCreate, and the click reaches
 * right_tv through the xUtils @Event binding. The form closes only when the server reports
 * success.
 */
package com.example.administrator.mfxd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.net.HttpRequests;
import com.example.administrator.mfxd.tools.MToast;
import com.example.yyzlib.net.callback.HttpCommonCallback;
import com.example.yyzlib.net.model.HttpResponse;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Publishes a new product from the typed fields; the description is its first content slot, and
 * the image and other content slots stay empty.
 */
@ContentView(R.layout.activity_fbcp)
public class FbcpActivity extends BaseActivity {

    @ViewInject(R.id.name_et)
    private EditText name_et;
    @ViewInject(R.id.country_et)
    private EditText country_et;
    @ViewInject(R.id.city_et)
    private EditText city_et;
    @ViewInject(R.id.type_et)
    private EditText type_et;
    @ViewInject(R.id.price_et)
    private EditText price_et;
    @ViewInject(R.id.description_et)
    private EditText description_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setTitle("发布产品");
        rightTv.setText("发布");
    }

    @Event(type = View.OnClickListener.class, value = R.id.right_tv)
    private void right_tv(View view) {
        // The progress indicator goes up before the request and comes down in onEnd, whatever the
        // outcome.
        showProgress();
        // type and price are sent as ints that number() reads from their fields. The other fields
        // are sent as their raw text.
        HttpRequests.product_save(-1, text(name_et), text(country_et), text(city_et),
                number(type_et), number(price_et), text(description_et),
                "", "", "", "", "", "", "", "", "", new HttpCommonCallback() {
                    @Override
                    public void onSuccess(HttpResponse result) {
                        // The server's message is shown on both success and failure. Only success
                        // closes the screen, so a failed save keeps what was typed.
                        MToast.show(result.getMessage());
                        if (result.isSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    protected void onEnd() {
                        hideProgress();
                    }
                });
    }

    private String text(EditText editText) {
        return editText.getText().toString();
    }

    // The number fields take digits only (at most 9), so an empty one counts as 0.
    private int number(EditText editText) {
        // For example, "1200" gives 1200 and "" gives 0. Text that Integer.parseInt cannot read
        // throws NumberFormatException here.
        return TextUtils.isEmpty(text(editText)) ? 0 : Integer.parseInt(text(editText));
    }
}
