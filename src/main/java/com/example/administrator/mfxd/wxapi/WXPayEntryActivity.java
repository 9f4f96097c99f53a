/*
 * Receives WeChat's callback intent, hands it to the SDK for dispatch, and closes at once without
 * showing anything.
 */
package com.example.administrator.mfxd.wxapi;

import android.os.Bundle;

import com.example.administrator.mfxd.activity.BaseActivity;
import com.example.administrator.mfxd.helper.PayHelper;
import com.example.administrator.mfxd.tools.GlobalDatas;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat returns a payment here; the result goes on as the broadcast "wx_pay_result_action".
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the intent and calls back onReq or onResp on this activity.
        GlobalDatas.getWx_api().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types are ignored; for payments, errCode 0 counts as success and every
        // other code, cancel included, counts as failure.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayHelper.sendResult(resp.errCode == 0);
        }
    }
}
