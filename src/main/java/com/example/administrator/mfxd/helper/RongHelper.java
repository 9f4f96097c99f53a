package com.example.administrator.mfxd.helper;

import com.example.administrator.mfxd.tools.GlobalDatas;

import io.rong.imkit.RongIM;

/**
 * Connects the logged-in user to the IM service.
 */
public class RongHelper {

    private ICallback callback;

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public void connect() {
        // No user gives an empty token, which RongIM refuses.
        RongIM.getInstance().connect(GlobalDatas.getLoginedUserToken(), new RongIM.ConnectCallback() {
            @Override
            public void onSuccess(String userid) {
                callback.onSuccess(userid);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    public interface ICallback {
        void onSuccess(String userid);

        void onError();
    }
}
