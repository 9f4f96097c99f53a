/*
 * Publishes a short post from the text field, tagged with wherever the device last reported being.
 * onCreate registers a location listener with LocationHelper, and each fix it receives replaces
 * the stored one. onDestroy unregisters the listener, which lets the helper stop its client once
 * no listener remains. The title-bar button reads the stored fix at click time and sends the post.
 */
package com.example.administrator.mfxd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.helper.LocationHelper;
import com.example.administrator.mfxd.net.HttpRequests;
import com.example.administrator.mfxd.tools.MToast;
import com.example.yyzlib.net.callback.HttpCommonCallback;
import com.example.yyzlib.net.model.HttpResponse;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Publishes a post: its text, with the address and coordinates of the last location fix when
 * there is one.
 */
@ContentView(R.layout.activity_fbdt)
public class FbdtActivity extends BaseActivity {

    @ViewInject(R.id.content_et)
    private EditText content_et;

    private BDLocation location;

    /**
     * Only the most recent fix is kept; each new one overwrites the previous.
     */
    private LocationHelper.IOnReceiveLocation receiveLocation = new LocationHelper.IOnReceiveLocation() {
        @Override
        public void onLocation(BDLocation bdLocation) {
            location = bdLocation;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setTitle("发布动态");
        rightTv.setText("发布");
        LocationHelper.getObj().registerListener(receiveLocation);
    }

    @Event(type = View.OnClickListener.class, value = R.id.right_tv)
    private void right_tv(View view) {
        // Without a fix yet, the post goes out with an empty address and coordinates 0, 0.
        String address = "";
        double latitude = 0;
        double longitude = 0;
        if (location != null) {
            address = location.getAddrStr();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        showProgress();
        HttpRequests.publishfind(content_et.getText().toString(), address, latitude, longitude, "", new HttpCommonCallback() {
            @Override
            public void onSuccess(HttpResponse result) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is paired with the registration in onCreate. If it were left out,
        // LocationHelper would keep this finished activity in its list and keep its location
        // client running.
        LocationHelper.getObj().unregisterListener(receiveLocation);
    }
}
