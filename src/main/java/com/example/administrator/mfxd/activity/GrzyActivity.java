/*
 * Loads and shows one user's nickname, description and avatar. One callback fills the views or
 * shows the server's message. The identity id decides whether the guide or the tourist info
 * request is sent, and the progress indicator covers whichever request runs.
 */
package com.example.administrator.mfxd.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.model.User;
import com.example.administrator.mfxd.net.HttpRequests;
import com.example.administrator.mfxd.tools.MToast;
import com.example.yyzlib.img.Img;
import com.example.yyzlib.net.callback.HttpCommonCallback;
import com.example.yyzlib.net.model.HttpResponse;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * A user's page: key_a the user id, key_b the identity id (1 a guide, 2 a tourist).
 */
@ContentView(R.layout.activity_grzy)
public class GrzyActivity extends BaseActivity {

    @ViewInject(R.id.tx)
    private ImageView tx;
    @ViewInject(R.id.name_tv)
    private TextView name_tv;
    @ViewInject(R.id.description_tv)
    private TextView description_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setTitle("个人主页");
        // A missing key_a is sent as -1.
        int user_id = getIntent().getIntExtra("key_a", -1);
        // Both requests share this callback, so a guide and a tourist are displayed the same way.
        HttpCommonCallback callback = new HttpCommonCallback() {
            @Override
            public void onSuccess(HttpResponse result) {
                if (result.isSuccess()) {
                    User user = JSON.parseObject(result.getUser(), User.class);
                    name_tv.setText(user.getNickname());
                    description_tv.setText(user.getDescription());
                    Img.load(tx, user.getAvatar());
                } else {
                    MToast.show(result.getMessage());
                }
            }

            @Override
            protected void onEnd() {
                hideProgress();
            }
        };
        showProgress();
        // When key_b is absent it defaults to 2, so the page asks for tourist info.
        if (getIntent().getIntExtra("key_b", 2) == 1) {
            HttpRequests.get_guideinfos(user_id, callback);
        } else {
            HttpRequests.get_touristinfos(user_id, callback);
        }
    }
}
