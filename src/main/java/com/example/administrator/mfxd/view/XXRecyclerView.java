package com.example.administrator.mfxd.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * An XRecyclerView that counts pages from 1: the callers load getPage(), call setAfterSuccess()
 * when a page came in and setAfterFinish() when the request ends. A refresh starts again from 1.
 */
public class XXRecyclerView extends XRecyclerView {

    private int page = 1;

    public XXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLoadingListener(final LoadingListener listener) {
        super.setLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                reSetPage();
                listener.onRefresh();
            }

            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }
        });
    }

    public int getPage() {
        return page;
    }

    public void reSetPage() {
        page = 1;
    }

    public void setAfterSuccess() {
        page++;
    }

    public void setAfterFinish() {
        refreshComplete();
        loadMoreComplete();
    }
}
