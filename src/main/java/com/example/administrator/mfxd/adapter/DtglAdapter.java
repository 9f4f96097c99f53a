/*
 * Shows posts in rows whose layout depends on the adapter-wide BLOG_TYPE. getItemViewType returns
 * that type's ordinal, and onCreateViewHolder picks the matching layout. Both layouts go through
 * one holder and one bind routine. setData replaces the rows and appendData adds after them, and
 * each call rebinds the whole list.
 */
package com.example.administrator.mfxd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.model.Blog;
import com.example.yyzlib.img.Img;

import java.util.ArrayList;
import java.util.List;

/**
 * FxFragment's list of posts: DT rows show a post, GN rows a guide's travel guide.
 */
public class DtglAdapter extends RecyclerView.Adapter<DtglAdapter.ItemHolder> {

    /**
     * The ordinals serve as the view types, 0 for DT and 1 for GN.
     */
    public enum BLOG_TYPE {DT, GN}

    private Context context;
    /**
     * One type applies to every row. Rows start as DT until setType is called.
     */
    private BLOG_TYPE type = BLOG_TYPE.DT;
    private List<Blog> data = new ArrayList<>();

    public DtglAdapter(Context context) {
        this.context = context;
    }

    /**
     * No rebind happens here, so the new layout shows only after the next setData or appendData.
     */
    public void setType(BLOG_TYPE type) {
        this.type = type;
    }

    // The list is kept as given and appendData adds to it; null empties the rows.
    public void setData(List<Blog> data) {
        this.data = data == null ? new ArrayList<Blog>() : data;
        notifyDataSetChanged();
    }

    public void appendData(List<Blog> data) {
        // The rows are appended to the list held from setData, so that caller's list grows as
        // well. A null argument here throws.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    // The rows register no receivers or listeners, so there is nothing to undo.
    public void unregister() {
    }

    @Override
    public int getItemViewType(int position) {
        return type.ordinal();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than GN's ordinal gets the DT layout.
        int layout = viewType == BLOG_TYPE.GN.ordinal() ? R.layout.item_dtgl_gn : R.layout.item_dtgl_dt;
        return new ItemHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Both layouts must contain all five ids, because the shared holder looks them all up and
        // this method writes to each one.
        Blog blog = data.get(position);
        Img.load(holder.tx, blog.getAvatar());
        holder.name_tv.setText(blog.getNickname());
        holder.content_tv.setText(blog.getContent());
        holder.address_tv.setText(blog.getAddress());
        holder.time_tv.setText(blog.getAdd_time());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private ImageView tx;
        private TextView name_tv;
        private TextView content_tv;
        private TextView address_tv;
        private TextView time_tv;

        public ItemHolder(View itemView) {
            super(itemView);
            tx = (ImageView) itemView.findViewById(R.id.tx);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            content_tv = (TextView) itemView.findViewById(R.id.content_tv);
            address_tv = (TextView) itemView.findViewById(R.id.address_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
        }
    }
}
