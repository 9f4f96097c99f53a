/*
 * Shows the logged-in user's product orders in two paged lists behind two tabs. onCreate gives
 * each list its own adapter and a loading listener, and both refresh and load-more go through
 * load, with paied set to 0 for list_a and 1 for list_c. load asks the server for the list's
 * current page. It then either replaces or extends that adapter's rows. Clicking a tab shows its
 * list, hides the other and swaps the two tab colours.
 */
package com.example.administrator.mfxd.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.adapter.CpddAdapter;
import com.example.administrator.mfxd.model.Booking;
import com.example.administrator.mfxd.net.HttpRequests;
import com.example.administrator.mfxd.view.XXRecyclerView;
import com.example.yyzlib.net.callback.HttpCommonCallback;
import com.example.yyzlib.net.model.HttpResponse;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The logged-in user's product orders: list_a holds all of them, list_c the paid ones.
 */
@ContentView(R.layout.activity_cpdd)
public class CpddActivity extends BaseActivity {

    @ViewInject(R.id.tab_a)
    private TextView tab_a;
    @ViewInject(R.id.tab_c)
    private TextView tab_c;
    @ViewInject(R.id.list_a)
    private XXRecyclerView list_a;
    @ViewInject(R.id.list_c)
    private XXRecyclerView list_c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setTitle("产品订单");
        initList(list_a, 0);
        initList(list_c, 1);
        // The lists are refreshed only after initList has attached each adapter and loading
        // listener, so the first load has somewhere to put its rows.
        list_a.refresh();
        list_c.refresh();
    }

    public XXRecyclerView getList_a() {
        return list_a;
    }

    public XXRecyclerView getList_c() {
        return list_c;
    }

    /**
     * The adapter and paied value are captured by the listener, so each list always reloads with
     * its own flag and fills only its own adapter.
     */
    private void initList(final XXRecyclerView list, final int paied) {
        final CpddAdapter adapter = new CpddAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                load(list, adapter, paied, true);
            }

            @Override
            public void onLoadMore() {
                load(list, adapter, paied, false);
            }
        });
    }

    private void load(final XXRecyclerView list, final CpddAdapter adapter, int paied, final boolean isRefresh) {
        // The page number comes from the list itself, so the list, not this activity, tracks which
        // page comes next.
        HttpRequests.product_guideorders(paied, list.getPage(), new HttpCommonCallback() {
            @Override
            public void onSuccess(HttpResponse result) {
                if (result.isSuccess()) {
                    List<Booking> bookings = JSON.parseArray(result.getProductbookings(), Booking.class);
                    // A refresh replaces the rows with the new page, and load-more adds the page
                    // after the rows already shown.
                    if (isRefresh) {
                        adapter.setData(bookings);
                    } else {
                        adapter.appendData(bookings);
                    }
                    // setAfterSuccess runs only when the server reports success, but
                    // setAfterFinish in onEnd is called on every outcome.
                    list.setAfterSuccess();
                }
            }

            @Override
            protected void onEnd() {
                list.setAfterFinish();
            }
        });
    }

    @Event(type = View.OnClickListener.class, value = {R.id.tab_a, R.id.tab_c})
    private void tab(View view) {
        // The result of "all" drives both lists and both colours. For example, a click on tab_c
        // gives false, so list_c shows, list_a is gone and tab_c takes the highlight colour.
        boolean all = view.getId() == R.id.tab_a;
        list_a.setVisibility(all ? View.VISIBLE : View.GONE);
        list_c.setVisibility(all ? View.GONE : View.VISIBLE);
        tab_a.setTextColor(Color.parseColor(all ? "#ffaf3d" : "#a2a6a6"));
        tab_c.setTextColor(Color.parseColor(all ? "#a2a6a6" : "#ffaf3d"));
    }
}
