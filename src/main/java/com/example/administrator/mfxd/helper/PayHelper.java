/*
 * Asks the server to prepare an order's WeChat payment and turns the returned fields into a PayReq
 * sent through the shared WeChat API. The outcome is reported as a local broadcast.
 */
package com.example.administrator.mfxd.helper;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.example.administrator.mfxd.App;
import com.example.administrator.mfxd.net.HttpRequests;
import com.example.administrator.mfxd.tools.GlobalDatas;
import com.example.administrator.mfxd.tools.MToast;
import com.example.yyzlib.net.callback.HttpCommonCallback;
import com.example.yyzlib.net.model.HttpResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONObject;

/**
 * Starts a WeChat payment of an order. The outcome arrives as the local broadcast
 * "wx_pay_result_action" with "key_a": false here when the pay cannot start, otherwise from
 * WXPayEntryActivity once WeChat answers.
 */
public class PayHelper {

    public void pay(String order_no) {
        HttpRequests.wxpay(order_no, new HttpCommonCallback() {
            @Override
            public void onSuccess(HttpResponse result) {
                // started becomes true only when sendReq accepts the request. Every other path,
                // whether a server refusal, a missing JSON key or a false from sendReq, leads to
                // exactly one false broadcast below.
                boolean started = false;
                if (result.isSuccess()) {
                    try {
                        // The payment fields arrive as a JSON string in the response's object.
                        // Each getString throws if its key is absent, which the catch turns into a
                        // failed start.
                        JSONObject json = new JSONObject(result.getObject());
                        PayReq req = new PayReq();
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.packageValue = json.getString("package");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.sign = json.getString("sign");
                        started = GlobalDatas.getWx_api().sendReq(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!started) {
                        MToast.show("无法发起微信支付");
                    }
                } else {
                    MToast.show(result.getMessage());
                }
                if (!started) {
                    sendResult(false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or request error also reports false, so a listener waiting for the
                // outcome is never left without an answer.
                super.onError(ex, isOnCallback);
                sendResult(false);
            }
        });
    }

    /**
     * This is public and static so the payment entry activity can broadcast WeChat's answer in the
     * same form.
     */
    public static void sendResult(boolean paid) {
        Intent intent = new Intent("wx_pay_result_action");
        intent.putExtra("key_a", paid);
        // A LocalBroadcastManager broadcast reaches only receivers registered inside this app's
        // process.
        LocalBroadcastManager.getInstance(App.c).sendBroadcast(intent);
    }
}
