/*
 * Feed screen with four tabs: dynamic posts, guides, followed users and nearby posts, chosen from
 * a popup under the title. curr_index holds the active tab. Both the popup and the list's
 * pull-to-refresh and load-more callbacks go through it to pick a loader. Each loader requests the
 * page from list.getPage(), parses the response's blogs JSON into Blog objects, sets the adapter's
 * display type, then replaces or appends the rows. A location listener registered at start fills
 * latLng, which the nearby tab needs before it can request anything. The right icon opens a
 * chooser that starts one of two publish screens.
 */
package com.example.administrator.mfxd.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.activity.FbcpActivity;
import com.example.administrator.mfxd.activity.FbdtActivity;
import com.example.administrator.mfxd.adapter.DtglAdapter;
import com.example.administrator.mfxd.helper.LocationHelper;
import com.example.administrator.mfxd.model.Blog;
import com.example.administrator.mfxd.net.HttpRequests;
import com.example.administrator.mfxd.tools.MToast;
import com.example.administrator.mfxd.view.PwChooseOne;
import com.example.administrator.mfxd.view.PwFxChoose;
import com.example.administrator.mfxd.view.XXRecyclerView;
import com.example.yyzlib.net.callback.HttpCommonCallback;
import com.example.yyzlib.net.model.HttpResponse;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_fx)
public class FxFragment extends BaseFragment {

    @ViewInject(R.id.title_tv)
    private TextView title_tv;
    @ViewInject(R.id.list)
    private XXRecyclerView list;
    private DtglAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout and fills the @ViewInject fields here. list and
        // title_tv are therefore only usable afterwards, which is why initView runs in
        // onActivityCreated.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DtglAdapter(getActivity());
        list.setAdapter(adapter);
        // Pull-to-refresh goes to toLoad(true), which replaces the rows. Load-more goes to
        // toLoad(false), which appends the next page.
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                toLoad(true);
            }

            @Override
            public void onLoadMore() {
                toLoad(false);
            }
        });

        pwFxChoose = new PwFxChoose(activity);
        pwFxChoose.setOnItemClickListener(new PwFxChoose.IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // curr_index is set first so that later refresh or load-more calls stay on the
                // chosen tab. reSetPage and setData(null) drop the previous tab's paging and rows
                // before the new request. For example, picking position 3 sets the title to 附近,
                // clears the list and calls loadFj(true). A position outside 0 to 3 only resets
                // and clears.
                curr_index = position;
                list.reSetPage();
                adapter.setData(null);
                switch (position) {
                    case 0:
                        title_tv.setText("动态");
                        loadDt(1, true);
                        break;
                    case 1:
                        title_tv.setText("攻略");
                        loadDt(2, true);
                        break;
                    case 2:
                        title_tv.setText("关注");
                        loadGz(true);
                        break;
                    case 3:
                        title_tv.setText("附近");
                        loadFj(true);
                        break;
                }
            }
        });


        choosePublishType = new PwChooseOne(activity);
        choosePublishType.setListWidth(500);
        List<String> strings = new ArrayList<>();
        strings.add("发布动态");
        strings.add("发布产品");
        choosePublishType.setData(strings);
        choosePublishType.setOnItemClickListener(new PwChooseOne.IOnItemClickListener() {
            @Override
            public void onItemClick(int position, String content) {
                // Position 0 opens FbdtActivity and any other position opens FbcpActivity.
                if (position == 0) {
                    toActivity(FbdtActivity.class);
                } else {
                    toActivity(FbcpActivity.class);
                }

            }
        });
    }

    private PwFxChoose pwFxChoose;
    private PwChooseOne choosePublishType;

    private void initData() {
        //注册定位
        LocationHelper.getObj().registerListener(receiveLocation);
        curr_index = 0;
        // curr_index is set to 0 first, so a refresh that goes through toLoad starts on the
        // dynamic feed, type 1.
        list.refresh();
    }

    private LatLng latLng;
    LocationHelper.IOnReceiveLocation receiveLocation = new LocationHelper.IOnReceiveLocation() {
        @Override
        public void onLocation(BDLocation bdLocation) {
            // The listener removes itself on the first fix, so latLng is set once and not updated
            // afterwards.
            LocationHelper.getObj().unregisterListener(this);
            latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        }
    };


    /**
     * 0 dynamic, 1 guides, 2 followed, 3 nearby. Written by the title popup and read by toLoad.
     */
    private int curr_index;

    private void loadDt(final int type, final boolean isRefresh) {
        // type goes to the server as a string, "1" or "2", together with the list's current page.
        HttpRequests.get_founds(list.getPage(), String.valueOf(type), new HttpCommonCallback() {
            @Override
            public void onSuccess(HttpResponse result) {
                if (result.isSuccess()) {
                    List<Blog> blogs = JSON.parseArray(result.getBlogs(), Blog.class);
                    // A type other than 1 or 2 leaves the adapter's previous display type
                    // unchanged.
                    if (type == 1) {//这个动态显示动态的发布模式
                        adapter.setType(DtglAdapter.BLOG_TYPE.DT);
                    } else if (type == 2) {//这个攻略显示攻略的发布模式
                        adapter.setType(DtglAdapter.BLOG_TYPE.GN);
                    }
                    if (isRefresh) {
                        adapter.setData(blogs);
                    } else {
                        adapter.appendData(blogs);
                    }
                    // setAfterSuccess is called only when result.isSuccess() is true. A response
                    // that reports failure leaves the current rows as they were.
                    list.setAfterSuccess();
                }
            }

            @Override
            protected void onEnd() {
                // This call sits outside the isSuccess check, so the list's loading state is ended
                // for a failed response too.
                list.setAfterFinish();
            }
        });
    }

    private void loadGz(final boolean isRefresh) {
        // The followed feed sends no type and always shows rows in the DT display type.
        HttpRequests.search_by_attention(list.getPage(), new HttpCommonCallback() {
            @Override
            public void onSuccess(HttpResponse result) {
                if (result.isSuccess()) {
                    List<Blog> blogs = JSON.parseArray(result.getBlogs(), Blog.class);
                    adapter.setType(DtglAdapter.BLOG_TYPE.DT);
                    if (isRefresh) {
                        adapter.setData(blogs);
                    } else {
                        adapter.appendData(blogs);
                    }
                    list.setAfterSuccess();
                }
            }

            @Override
            protected void onEnd() {
                list.setAfterFinish();
            }
        });
    }


    private void loadFj(final boolean isRefresh) {
        // Until the first location fix arrives, the nearby tab shows a toast, ends the list's
        // refresh or load-more state and sends no request.
        if (latLng == null) {
            MToast.show("无法确认您的位置，请稍后再试");
            list.setAfterFinish();
            return;
        }

        // The coordinates are sent as strings built by concatenation. 1000 is passed along
        // unchanged with the page.
        HttpRequests.search_by_found(list.getPage(), "" + latLng.latitude,
                "" + latLng.longitude, 1000, new HttpCommonCallback() {
                    @Override
                    public void onSuccess(HttpResponse result) {
                        if (result.isSuccess()) {
                            List<Blog> blogs = JSON.parseArray(result.getBlogs(), Blog.class);
                            adapter.setType(DtglAdapter.BLOG_TYPE.DT);
                            if (isRefresh) {
                                adapter.setData(blogs);
                            } else {
                                adapter.appendData(blogs);
                            }
                            list.setAfterSuccess();
                        }
                    }

                    @Override
                    protected void onEnd() {
                        list.setAfterFinish();
                    }
                });
    }

    /**
     * Pull-to-refresh and load-more share this dispatch, so both follow whichever tab curr_index
     * holds.
     */
    private void toLoad(boolean isRefresh) {
        switch (curr_index) {
            case 0://动态
                loadDt(1, isRefresh);
                break;
            case 1://攻略
                loadDt(2, isRefresh);
                break;
            case 2://关注
                loadGz(isRefresh);
                break;
            case 3://附近
                loadFj(isRefresh);
                break;
        }
    }

    @Event(type = View.OnClickListener.class, value = R.id.left_iv)
    private void left_iv(View view) {
        // Publishing from the left icon requires a login. Without one, cLogin shows a toast and
        // FbdtActivity is not started.
        cLogin(new Runnable() {
            @Override
            public void run() {
                toActivity(FbdtActivity.class);
            }
        });
    }

    @Event(type = View.OnClickListener.class, value = R.id.title_tv)
    private void title_tv(View view) {
        //弹出一个选择框
        pwFxChoose.showAsDropDown(view);

    }


    @Event(type = View.OnClickListener.class, value = R.id.right_iv)
    private void right_iv(View view) {
        choosePublishType.showAsDropDown(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is unregistered again here because it stays registered if no location fix
        // ever arrived.
        LocationHelper.getObj().unregisterListener(receiveLocation);
        adapter.unregister();
    }
}
