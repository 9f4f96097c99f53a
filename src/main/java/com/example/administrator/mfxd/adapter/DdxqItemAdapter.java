/*
 * Binds one row per grab of a booking, with the guide's avatar, nickname and price plus a choose
 * button. The button hands the grab's id to DdxqActivity.submit. refreshQD then moves the chosen
 * mark onto that grab and rebinds the rows.
 */
package com.example.administrator.mfxd.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.activity.DdxqActivity;
import com.example.administrator.mfxd.model.Bookinggrab;
import com.example.yyzlib.img.Img;

import java.util.ArrayList;
import java.util.List;

/**
 * The guides' grabs of one booking, shown in DdxqActivity's horizontal list.
 */
public class DdxqItemAdapter extends RecyclerView.Adapter<DdxqItemAdapter.ItemHolder> {

    private DdxqActivity activity;
    private List<Bookinggrab> data = new ArrayList<>();

    public DdxqItemAdapter(DdxqActivity activity) {
        this.activity = activity;
    }

    public void setData(List<Bookinggrab> data, String booking_number) {
        // The list is kept as passed in, so refreshQD changes the chosen flag on the caller's own
        // objects.
        this.data = data;
        notifyDataSetChanged();
    }

    // Marks the grab with this id as the chosen one.
    public void refreshQD(int grab_id) {
        // Every grab is rewritten, which clears any earlier choice. For example, with ids 4, 7 and
        // 9 and grab_id 7, only 7 ends up chosen. An id not in the list leaves none chosen.
        for (Bookinggrab grab : data) {
            grab.setChosen(grab.getId() == grab_id);
        }
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_ddxq, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.adapterItemData(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private ImageView tx;
        private TextView name_tv;
        private TextView price_tv;
        private Button xz_bt;

        public ItemHolder(View itemView) {
            super(itemView);
            tx = (ImageView) itemView.findViewById(R.id.tx);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv);
            xz_bt = (Button) itemView.findViewById(R.id.xz_bt);

            // 选TA
            xz_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, so the id matches the row's
                    // current place in the list and not the place it had when it was bound.
                    activity.submit(data.get(getAdapterPosition()).getId());
                }
            });
        }

        public void adapterItemData(int position) {
            Bookinggrab grab = data.get(position);
            Img.load(tx, grab.getAvatar());
            name_tv.setText(grab.getNickname());
            price_tv.setText("￥ " + grab.getPrice());
            // The chosen grab shows the "selected" label and a disabled button, so it cannot be
            // submitted again. Every other grab keeps an active button.
            xz_bt.setText(grab.isChosen() ? "已选择" : "选TA");
            xz_bt.setEnabled(!grab.isChosen());
        }
    }
}
