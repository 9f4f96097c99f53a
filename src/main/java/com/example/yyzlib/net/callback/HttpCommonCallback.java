package com.example.yyzlib.net.callback;

import android.widget.Toast;

import com.example.yyzlib.net.model.HttpResponse;

import org.xutils.x;

/**
 * What Http hands a reply to: onSuccess with the parsed reply, or onError, then onFinished in
 * every case.
 */
public abstract class HttpCommonCallback {

    public abstract void onSuccess(HttpResponse result);

    public void onError(Throwable ex, boolean isOnCallback) {
        Toast.makeText(x.app(), "请求失败", Toast.LENGTH_SHORT).show();
    }

    public void onFinished() {
        onEnd();
    }

    protected void onEnd() {
    }
}
