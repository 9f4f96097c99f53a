/*
 * Rates a finished order. onCreate fills the header from the guide's nickname and avatar passed in
 * the Intent. The submit button then sends three star ratings and a comment for the logged-in user
 * in one evaluation request. The screen closes only when the server reports success.
 */
package com.example.administrator.mfxd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.net.HttpRequests;
import com.example.administrator.mfxd.tools.GlobalDatas;
import com.example.administrator.mfxd.tools.MToast;
import com.example.yyzlib.img.Img;
import com.example.yyzlib.net.callback.HttpCommonCallback;
import com.example.yyzlib.net.model.HttpResponse;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Rates an order: key_a booking id, key_b guide id, key_c / key_d the guide's nickname and
 * avatar, key_e true for a product order.
 */
@ContentView(R.layout.activity_pjdd)
public class PjddActivity extends BaseActivity {

    @ViewInject(R.id.tx)
    private ImageView tx;
    @ViewInject(R.id.name_tv)
    private TextView name_tv;
    @ViewInject(R.id.service_rb)
    private RatingBar service_rb;
    @ViewInject(R.id.profession_rb)
    private RatingBar profession_rb;
    @ViewInject(R.id.line_rb)
    private RatingBar line_rb;
    @ViewInject(R.id.content_et)
    private EditText content_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setTitle("评价");
        // The header comes from the extras alone; no request is made to fill it.
        name_tv.setText(getIntent().getStringExtra("key_c"));
        Img.load(tx, getIntent().getStringExtra("key_d"));
    }

    @Event(type = View.OnClickListener.class, value = R.id.submit_bt)
    private void submit(View view) {
        Intent intent = getIntent();
        showProgress();
        // Missing extras fall back to false for the product flag and -1 for both ids. Each rating
        // is cast to int, which drops any fraction, so 3.5 stars is sent as 3. The image list is
        // always sent empty.
        HttpRequests.toevaluation(intent.getBooleanExtra("key_e", false), GlobalDatas.getLoginedUserId(),
                intent.getIntExtra("key_a", -1), intent.getIntExtra("key_b", -1),
                (int) service_rb.getRating(), (int) profession_rb.getRating(), (int) line_rb.getRating(),
                new ArrayList<String>(), content_et.getText().toString(), new HttpCommonCallback() {
                    @Override
                    public void onSuccess(HttpResponse result) {
                        // The server's message is shown either way, and a failure leaves the
                        // ratings and text in place for another try.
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
}
