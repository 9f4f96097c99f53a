package com.example.yyzlib.net.callback;

import com.example.yyzlib.net.model.HttpResponse;

/**
 * Hands each call on to the callback it wraps, so a request can do its own work first and call
 * super.
 */
public class HttpCommonCallbackDouble extends HttpCommonCallback {

    private final HttpCommonCallback callback;

    public HttpCommonCallbackDouble(HttpCommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(HttpResponse result) {
        callback.onSuccess(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        callback.onError(ex, isOnCallback);
    }

    @Override
    public void onFinished() {
        callback.onFinished();
    }
}
