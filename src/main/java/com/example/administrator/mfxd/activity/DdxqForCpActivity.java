/*
 * Shows a product order. The id arrives in the "key_a" extra, the order is fetched, and the detail
 * fields and the first image are displayed; the pay button is enabled and shown when the state is
 * 3. Paying goes through PayHelper and disables the button until a local "wx_pay_result_action"
 * broadcast reports back: success reloads the order and failure re-enables the button. The
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.example.administrator.mfxd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.helper.PayHelper;
import com.example.administrator.mfxd.model.Booking;
import com.example.administrator.mfxd.net.HttpRequests;
import com.example.yyzlib.img.Img;
import com.example.yyzlib.net.callback.HttpCommonCallback;
import com.example.yyzlib.net.model.HttpResponse;
import com.wrbug.timeline.TimeLineView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_ddxq_cp)
public class DdxqForCpActivity extends BaseActivity {

    @ViewInject(R.id.ddbh)
    private TextView ddbh;

    @ViewInject(R.id.timeLineView3)
    private TimeLineView timeLineView3;


    private List<String> states=new ArrayList<>();
    private Booking booking;
    private int booking_id;

    @ViewInject(R.id.title_tv1)
    private TextView title_tv1;

    @ViewInject(R.id.tx)
    private ImageView tx;

    @ViewInject(R.id.name_tv)
    private TextView name_tv;

    @ViewInject(R.id.tel_tv)
    private TextView tel_tv;

    @ViewInject(R.id.price_tv)
    private TextView price_tv;

    @ViewInject(R.id.remark_tv)
    private TextView remark_tv;

    @ViewInject(R.id.pay_bt)
    private Button pay_bt;

    private PayHelper payHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setTitle("订单详情");
        initView();
        initData();
        initReceiver();
        // payHelper is built after load has started, but it is used only from the pay button's
        // click handler.
        payHelper=new PayHelper();
    }

    private void initView() {
        getView(R.id.pay_bt).setOnClickListener(this);
    }

    private void initData() {
        booking_id=getIntent().getIntExtra("key_a",-1);
        load(booking_id);
        states.add("待服务");
        states.add("抢单中");
        states.add("待付款");
        states.add("待出游");
        states.add("出游中");
        states.add("已失效");
        states.add("待确认");
        states.add("待评价");
        states.add("已完成");
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.pay_bt:
                // The button is disabled right after pay is called. It can be tapped again only
                // after the result broadcast or a reload in state 3 enables it.
                payHelper.pay(booking.getBooking_number());
                getView(R.id.pay_bt).setEnabled(false);
                break;
        }
    }

    private void setData(Booking booking){
        // A null order, for example from an empty response field, leaves every view as the layout
        // defined it.
        if(booking!=null){
            timeLineView3.setPointStrings(states,booking.getState());
            ddbh.setText("订单编号："+booking.getBooking_number());
            title_tv1.setText("产品名称："+booking.getProduct_name());
            name_tv.setText("买家姓名："+booking.getContact_name());
            tel_tv.setText("买家电话："+booking.getContact_phone());
            price_tv.setText("￥ "+booking.getPrice());
            remark_tv.setText(booking.getNote());

            // States other than 3 leave the button untouched, so it keeps whatever visibility and
            // enabled state it had before.
            if(booking.getState()==3){
                getView(R.id.pay_bt).setEnabled(true);
                getView(R.id.pay_bt).setVisibility(View.VISIBLE);
            }

            // Only the first comma-separated URL is loaded into the image, so "u1,u2" loads u1. A
            // string of only commas splits into an empty array, which the length check skips.
            if(!TextUtils.isEmpty(booking.getImages1_urls())){
                String[] array=booking.getImages1_urls().split(",");
                if(array!=null&&array.length>0){
                    Img.load(tx,array[0]);
                }
            }
        }

    }

    private void load(int booking_id){
        showProgress();
        HttpRequests.product_order_detail(booking_id, new HttpCommonCallback() {
            @Override
            public void onSuccess(HttpResponse result) {
                // Reads the productbooking field of the response, not the booking field used by
                // the order detail screen.
                booking = JSON.parseObject(result.getProductbooking(), Booking.class);
                setData(booking);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideProgress();
            }
        });
    }

    private BroadcastReceiver receiver=null;

    // Reloads the order after a successful WeChat payment, otherwise re-enables the pay button
    private void initReceiver(){
        if(receiver==null){
            receiver=new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The flag defaults to false when absent, so a result without it is treated as
                    // a failed payment.
                    boolean flag=intent.getBooleanExtra("key_a",false);
                    if(flag){
                        load(booking_id);
                    }else{
                        getView(R.id.pay_bt).setEnabled(true);
                    }
                }
            };
        }
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("wx_pay_result_action");
        LocalBroadcastManager localBroadcastManager=LocalBroadcastManager.getInstance(this);
        // Local broadcasts are delivered only within this app's process, and the sender must use
        // the same action string.
        localBroadcastManager.registerReceiver(receiver,intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver so that a later broadcast no longer reloads or touches this
        // destroyed screen's views.
        if(receiver!=null){
            LocalBroadcastManager localBroadcastManager=LocalBroadcastManager.getInstance(this);
            localBroadcastManager.unregisterReceiver(receiver);
        }
    }
}
