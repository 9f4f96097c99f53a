/*
 * Shows one order's details. The id arrives in the "key_a" extra, the order and its list of grabs
 * are fetched together, and the header fields, timeline, tags and a horizontal grab list are
 * filled. The public submit closes the deal with one grab; on success it marks that grab in the
 * adapter and reveals the pay button. That button asks the server for WeChat pay parameters and
 * hands them to the WeChat API object held in GlobalDatas.
 */
package com.example.administrator.mfxd.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.adapter.DdxqItemAdapter;
import com.example.administrator.mfxd.model.Booking;
import com.example.administrator.mfxd.model.Bookinggrab;
import com.example.administrator.mfxd.net.HttpRequests;
import com.example.administrator.mfxd.tools.GlobalDatas;
import com.example.administrator.mfxd.tools.MToast;
import com.example.administrator.mfxd.view.MyTagView;
import com.example.yyzlib.net.callback.HttpCommonCallback;
import com.example.yyzlib.net.model.HttpResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.wrbug.timeline.TimeLineView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_ddxq)
public class DdxqActivity extends BaseActivity {

    @ViewInject(R.id.ddbh)
    private TextView ddbh;

    @ViewInject(R.id.cfd)
    private TextView cfd;

    @ViewInject(R.id.mdd)
    private TextView mdd;

    @ViewInject(R.id.rq)
    private TextView rq;

    @ViewInject(R.id.tags)
    private MyTagView tags;

    @ViewInject(R.id.list)
    private RecyclerView list;

    private DdxqItemAdapter adapter;

    @ViewInject(R.id.zf)
    private TextView zf;

    @ViewInject(R.id.timeLineView3)
    private TimeLineView timeLineView3;

    @ViewInject(R.id.dyyq)
    private TextView dyyq;

    private Booking booking;
    private int booking_id;
    /**
     * These labels are handed to the timeline together with the order's state number, so their
     * order must stay in step with the server's state values.
     */
    private List<String> states=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setTitle("订单详情");
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list.setLayoutManager(linearLayoutManager);
        adapter=new DdxqItemAdapter(this);
        list.setAdapter(adapter);
        zf.setOnClickListener(this);
    }

    private void initData() {
        // Reads -1 when the extra is missing, and load is still called with that id.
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
            case R.id.zf:
                // booking is set only by a successful load. The pay button is made visible only by
                // setData or by a successful submit, both of which follow that load.
                pay(booking.getBooking_number());
                break;
        }
    }

    private void setData(Booking booking){
        timeLineView3.setPointStrings(states,booking.getState());
        ddbh.setText("订单编号："+booking.getBooking_number());
        cfd.setText("出发地："+booking.getFrom_location());
        mdd.setText("目的地："+booking.getTo_location());
        rq.setText("日期："+booking.getFrom_date()+" - "+booking.getTo_date());
        tags.setTags(getData(booking.getTag_info()));
        // Only state 3 shows the pay button; every other state hides it, so a later reload can
        // hide it again.
        if(booking.getState()==3){
            zf.setVisibility(View.VISIBLE);
        }else{
            zf.setVisibility(View.GONE);
        }
        dyyq.setText("导游要求："+booking.getRemark());
    }


    /**
     * Splits a comma-separated string into tags and returns an empty list for null or empty input.
     * split keeps inner empty items but drops trailing ones, so "a,,b," gives "a", "", "b".
     */
    public ArrayList<String> getData(String str) {
        ArrayList<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            String[] labels = str.split(",");
            for (int i = 0; i < labels.length; i++) {
                tags.add(labels[i]);
            }
        }
        return tags;
    }


    private void load(int booking_id){
        showProgress();
        HttpRequests.order_detail(booking_id, new HttpCommonCallback() {
            @Override
            public void onSuccess(HttpResponse result) {
                // The response carries the order and the grab list as JSON strings, which fastjson
                // maps to models. The order number is passed to the adapter along with the grabs.
                booking = JSON.parseObject(result.getBooking(), Booking.class);
                setData(booking);
                List<Bookinggrab> bookinggrabs=JSON.parseArray(result.getBookinggrabs(),Bookinggrab.class);
                adapter.setData(bookinggrabs,booking.getBooking_number());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Hides the dialog opened at the start of load, whichever way the request ended.
                hideProgress();
            }
        });
    }

    /**
     * Closes the deal with the chosen grab for this order. The server's message is shown whether
     * or not it succeeded. Only on success does the adapter mark the grab and the pay button
     * appear.
     */
    public void submit(final int grab_id){
        showProgress();
        HttpRequests.ordergrabdeal(booking_id, grab_id, new HttpCommonCallback() {
            @Override
            public void onSuccess(HttpResponse result) {
                MToast.show(result.getMessage());
                if(result.isSuccess()){
                    adapter.refreshQD(grab_id);
                    zf.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Replaces the base error handling with a fixed "成交失败" toast.
                MToast.show("成交失败");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideProgress();
            }
        });
    }

    /**
     * Shows no progress dialog and has no onError override, so a request failure is left to
     * HttpCommonCallback.
     */
    private void pay(String order_no) {
        HttpRequests.wxpay(order_no, new HttpCommonCallback() {
            @Override
            public void onSuccess(HttpResponse result) {
                if (result.isSuccess()) {
                    try {
                        // Every listed key must be present. A missing one throws into the catch,
                        // so nothing is sent to WeChat and a toast says the pay could not start.
                        JSONObject json = new JSONObject(result.getObject());
                        PayReq req = new PayReq();
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.packageValue = json.getString("package");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.sign = json.getString("sign");
                        // sendReq only starts the WeChat payment. Nothing in this callback waits
                        // for or reads its outcome.
                        GlobalDatas.getWx_api().sendReq(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MToast.show("无法发起微信支付");
                    }
                } else {
                    MToast.show(result.getMessage());
                }
            }
        });
    }
}
