/*
 * Shows a list of Booking orders as cards for CpddActivity and starts the actions each card
 * offers. onBindViewHolder passes the row to ItemHolder.adapterItemData, which fills the card's
 * fields from the Booking and calls setState to set the status label and action button. Click
 * listeners are attached once per holder and look up the Booking at click time, then either call
 * HttpRequests, start a RongIM chat, or open another screen through the activity's toActivity
 * helpers. After a confirmation succeeds, the activity's two list controllers are refreshed.
 */
package com.example.administrator.mfxd.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.activity.CpddActivity;
import com.example.administrator.mfxd.activity.DdxqForCpActivity;
import com.example.administrator.mfxd.activity.EditActivity;
import com.example.administrator.mfxd.activity.GrzyActivity;
import com.example.administrator.mfxd.activity.PjddActivity;
import com.example.administrator.mfxd.model.Booking;
import com.example.administrator.mfxd.net.HttpRequests;
import com.example.administrator.mfxd.tools.MToast;
import com.example.yyzlib.img.Img;
import com.example.yyzlib.net.callback.HttpCommonCallback;
import com.example.yyzlib.net.model.HttpResponse;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class CpddAdapter extends RecyclerView.Adapter<CpddAdapter.ItemHolder> {

    private CpddActivity activity;
    private List<Booking> data = new ArrayList<>();

    public CpddAdapter(Context context) {
        // The context must be a CpddActivity, or this cast throws; the click handlers call its
        // progress, navigation and list methods.
        this.activity = (CpddActivity) context;
    }

    /**
     * Keeps the given list itself rather than copying it, so later appendData calls add into the
     * caller's list.
     */
    public void setData(List data){
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * A null batch is ignored and leaves the list and the views unchanged.
     */
    public void appendData(List<Booking> data){
        if(data != null){
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item's root layout parameters are not resolved against
        // the RecyclerView.
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_cpdd, null));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.adapterItemData(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class ItemHolder extends RecyclerView.ViewHolder{

        private TextView ddbh;
        private ImageView tx;
        private TextView zt;
        private TextView title_tv;
        private TextView name_tv;
        private TextView tel_tv;
        private TextView price_tv;
        private TextView remark_tv;
        private View remark_layout;
        private Button   left_bt;
        private Button   right_bt;
        private Button   yk_bt;

        public ItemHolder(View itemView) {
            super(itemView);

            ddbh = (TextView) itemView.findViewById(R.id.ddbh);
            tx = (ImageView) itemView.findViewById(R.id.tx);
            zt = (TextView) itemView.findViewById(R.id.zt);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            tel_tv = (TextView) itemView.findViewById(R.id.tel_tv);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv);
            remark_layout =  itemView.findViewById(R.id.remark_layout);
            remark_tv = (TextView) itemView.findViewById(R.id.remark_tv);
            left_bt = (Button) itemView.findViewById(R.id.left_bt);
            right_bt = (Button) itemView.findViewById(R.id.right_bt);
            yk_bt = (Button) itemView.findViewById(R.id.yk_bt);

            // The edit-price and chat buttons start hidden; adapterItemData sets left_bt's text
            // and enabled state but does not change its visibility.
            left_bt.setVisibility(View.GONE);
            right_bt.setVisibility(View.GONE);

            // 确认 / 评价
            yk_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click handler subtracts one from getAdapterPosition() before indexing
                    // data, while onBindViewHolder uses the position as given.
                    int position = getAdapterPosition() - 1;
                    Booking booking = data.get(position);
                    // 待确认状态下：确认出游
                    if(booking.getState() == 7){
                        activity.showProgress();
                        // State 7 sends a confirm-travel request for this booking, with the
                        // activity's progress indicator shown until the reply arrives.
                        HttpRequests.product_confirmtravel(booking.getBooking_id(), new HttpCommonCallback() {
                            @Override
                            public void onSuccess(HttpResponse result) {
                                activity.hideProgress();
                                // On success the button text changes to 评价 at once, and both of
                                // the activity's lists reload, so the booking is redrawn with its
                                // new state.
                                if(result.isSuccess()){
                                    yk_bt.setText("评价");
                                    // 刷新数据
                                    activity.getList_a().refresh();
                                    activity.getList_c().refresh();
                                }
                                // The server's message is shown whether the request succeeded or
                                // not.
                                MToast.show(result.getMessage());
                            }
                        });
                    }else if(booking.getState() == 8){
                        // 跳到：评价页面
                        Intent intent = new Intent();
                        // The rating screen gets the booking id, guide id, guide nickname, avatar
                        // and a true flag under key_a to key_e.
                        intent.putExtra("key_a",data.get(position).getBooking_id());
                        intent.putExtra("key_b",data.get(position).getGuide_id());
                        intent.putExtra("key_c",data.get(position).getNickname());
                        intent.putExtra("key_d",data.get(position).getAvatar());
                        intent.putExtra("key_e",true);
                        activity.toActivity(PjddActivity.class,intent);
                    }

                }
            });

            // 改价
            left_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition() - 1;
                    Booking booking = data.get(position);
                    Intent intent = new Intent();
                    // Opens EditActivity for a result with the current price as the starting value
                    // and the booking id as a string, so the activity receives the edited price
                    // back.
                    intent.putExtra("key_title","编辑价格");
                    intent.putExtra("key_result",booking.getPrice());
                    intent.putExtra("key_a",1);
                    intent.putExtra("key_string_data_bag", booking.getBooking_id() + "");
                    activity.toActivityForResult(EditActivity.class,intent);

                }
            });

            // 聊天
            right_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition() - 1;
                    Booking booking = data.get(position);
                    // Opens a private RongIM chat whose target id is the client id as text and
                    // whose title is the contact name.
                    if (RongIM.getInstance() != null && booking != null) {
                        RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, booking.getClient_id() + "", booking.getContact_name());
                    }
                }
            });

            // 详情
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition() - 1;
                    Intent intent = new Intent();
                    // Opens the order detail screen with the booking id and the user id.
                    intent.putExtra("key_a", data.get(position).getBooking_id());
                    intent.putExtra("key_b", data.get(position).getUser_id());
                    activity.toActivity(DdxqForCpActivity.class , intent);
                }
            });

            // 头像
            tx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition() - 1;
                    Intent intent = new Intent();
                    intent.putExtra("key_a", data.get(position).getUser_id());
                    intent.putExtra("key_b", data.get(position).getIdentity_id());
                    activity.toActivity(GrzyActivity.class , intent);
                }
            });
        }

        private void setState(int type) {
            // Any state not listed below, for example 2 or 0, keeps this default 已过期 label in
            // orange.
            String text = "已过期";
            String color = "#ffaf3d";
            // Hidden first because holders are reused; only states 7 and 8 show the button again,
            // with 确认 or 评价.
            yk_bt.setVisibility(View.GONE);
            switch (type) {
                case 1:
                    text = "待服务";
                    color = "#a2a6a6";
                    break;
                case 3:
                    text = "待付款";
                    color = "#a2a6a6";
                    break;
                case 4:
                    text = "待出游";
                    color = "#a2a6a6";
                    break;
                case 5:
                    text = "出游中";
                    color = "#a2a6a6";
                    break;
                case 6:
                    text = "已取消";
                    color = "#a2a6a6";
                    break;
                case 7:
                    text = "待确认";
                    yk_bt.setVisibility(View.VISIBLE);
                    yk_bt.setText("确认");
                    color = "#a2a6a6";
                    break;
                case 8:
                    text = "待评价";
                    yk_bt.setVisibility(View.VISIBLE);
                    yk_bt.setText("评价");
                    color = "#a2a6a6";
                    break;
                case 9:
                    text = "已完成";
                    color = "#ffaf3d";
                    break;
            }
            zt.setText(text);
            zt.setTextColor(Color.parseColor(color));
        }

        public void adapterItemData(int position){
            Booking booking = data.get(position);

            // 订单编号
            ddbh.setText("订单编号:" + booking.getBooking_number());

            // 状态
            setState(booking.getState());

            // 标题
            title_tv.setText(booking.getProduct_name());

            // 买家
            name_tv.setText("买家姓名：" + booking.getContact_name());

            // 电话
            tel_tv.setText("买家电话：" + booking.getContact_phone());

            // 价格
            price_tv.setText("￥ " + booking.getPrice());

            // 备注
            remark_tv.setText(booking.getNote());

            // 按钮状态( 已支付之后、不可改价 )
            if (booking.getState() > 3) {
                // States above 3 count as paid, so the price can no longer be changed: state 3
                // leaves 修改价格 enabled, while state 4 shows 已付款 disabled.
                left_bt.setText("已付款");
                left_bt.setEnabled(false);
            } else {
                left_bt.setText("修改价格");
                left_bt.setEnabled(true);
            }

            // 头像
            if (!TextUtils.isEmpty(booking.getImages1_urls())) {
                // Only the first entry of the comma-separated list is loaded; for example,
                // "a.jpg,b.jpg" loads a.jpg. When the field is null or empty, tx shows the
                // placeholder again, as a reused holder may hold an earlier row's avatar.
                String[] array = booking.getImages1_urls().split(",");
                if (array != null && array.length > 0) {
                    Img.load(tx , array[0]);
                }
            } else {
                tx.setImageResource(R.mipmap.icon_avatar);
            }
        }
    }
}
