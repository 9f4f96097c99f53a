/*
 * Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView (a pull-to-refresh list served by no
 * registry): a RecyclerView that wraps its adapter with a refresh header at adapter position 0 and
 * a load-more footer at the end. A pull down at the top refreshes; load-more fires when the last
 * row (the footer) shows, or a scroll stops on it, unless a load is already running.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

public class XRecyclerView extends RecyclerView {

    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final TextView header;
    private final TextView footer;
    private final float pullDistance;
    private WrapAdapter wrap;
    private LoadingListener loadingListener;
    private boolean loading;
    private boolean footerShown;
    private float downY;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header here is a plain text row that always sits at full height at position 0. In
        // the library, the refresh header stays collapsed until the list is pulled down.
        header = row("下拉刷新");
        footer = row("上拉加载更多");
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 20, 0, 20);
        view.setText(text);
        return view;
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrap != null) {
            wrap.inner.unregisterAdapterDataObserver(wrap.observer);
        }
        wrap = new WrapAdapter(adapter);
        super.setAdapter(wrap);
    }

    public void refresh() {
        if (loadingListener != null) {
            loading = true;
            header.setText("正在刷新…");
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        loading = false;
        header.setText("下拉刷新");
    }

    public void loadMoreComplete() {
        loading = false;
        footer.setText("上拉加载更多");
    }

    private void loadMore() {
        if (loadingListener != null && !loading && wrap.inner.getItemCount() > 0) {
            loading = true;
            footer.setText("正在加载…");
            loadingListener.onLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Here load-more fires as soon as the footer comes into view, even when the rows do not
        // fill the list. The library checks only when a scroll comes to rest, and only loads more
        // when the list holds more rows than are on screen.
        boolean shown = footer.getParent() == this;
        if (shown && !footerShown) {
            loadMore();
        }
        footerShown = shown;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && footer.getParent() == this) {
            loadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && !canScrollVertically(-1) && event.getY() - downY > pullDistance) {
            refresh();
        }
        return super.dispatchTouchEvent(event);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter inner;

        // Passes the inner adapter's changes on, one row further down.
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + 1, count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + 1, count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + 1, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + 1, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyItemMoved(from + 1, to + 1);
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new ViewHolder(header) {
                };
            }
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(footer) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position > 0 && position < getItemCount() - 1) {
                inner.onBindViewHolder(holder, position - 1);
            }
        }
    }
}
