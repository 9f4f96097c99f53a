/*
 * Sends HTTP calls through xUtils for the app: get puts each parameter in the query string, post
 * puts it in the form body, and upload sends one file as a multipart field. Every call wraps the
 * caller's HttpCommonCallback in Handler, which turns xUtils' callbacks into calls on that class.
 */
package com.example.yyzlib.net;

import com.alibaba.fastjson.JSON;
import com.example.yyzlib.net.callback.HttpCommonCallback;
import com.example.yyzlib.net.model.HttpResponse;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests over xUtils: params go as query (get) or form body (post), the reply text is parsed
 * into HttpResponse for onSuccess, failures go to onError, and onFinished comes last.
 */
public class Http {

    public static void get(String url, HashMap<String, Object> params, HttpCommonCallback callback) {
        RequestParams requestParams = new RequestParams(url);
        // Values go in as Objects for xUtils to turn into text; a null map throws here before any
        // request starts, and an empty one sends the bare URL.
        for (Map.Entry<String, Object> param : params.entrySet()) {
            requestParams.addQueryStringParameter(param.getKey(), param.getValue());
        }
        x.http().get(requestParams, new Handler(callback));
    }

    public static void post(String url, HashMap<String, Object> params, HttpCommonCallback callback) {
        RequestParams requestParams = new RequestParams(url);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            requestParams.addBodyParameter(param.getKey(), param.getValue());
        }
        x.http().post(requestParams, new Handler(callback));
    }

    public static void upload(String url, String fieldName, String filePath, HttpCommonCallback callback) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.setMultipart(true);
        // The File is built from the path as given, without checking that it exists.
        requestParams.addBodyParameter(fieldName, new File(filePath));
        x.http().post(requestParams, new Handler(callback));
    }

    private static class Handler implements Callback.CommonCallback<String> {

        private final HttpCommonCallback callback;

        Handler(HttpCommonCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String result) {
            // A reply that is not JSON makes parseObject throw inside this success callback.
            callback.onSuccess(JSON.parseObject(result, HttpResponse.class));
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            callback.onError(ex, isOnCallback);
        }

        /**
         * Cancellation is ignored, so a cancelled request reaches the caller only through
         * onFinished.
         */
        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
            callback.onFinished();
        }
    }
}
