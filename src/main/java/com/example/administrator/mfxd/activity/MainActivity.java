/*
 * Builds the app's main screen: a ViewPager body of five fragment pages paired with a
 * CustomRadioGroup footer of tabs, both fed from the same icon and label arrays. The page-change
 * listener moves the footer's highlight as the user swipes, and the footer's item listener moves
 * the pager when a tab is tapped, so each side drives the other. After the layout is set up, a
 * RongHelper connection is started.
 */
package com.example.administrator.mfxd.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.fragment.FxFragment;
import com.example.administrator.mfxd.fragment.SyFragment;
import com.example.administrator.mfxd.fragment.WdFragment;
import com.example.administrator.mfxd.fragment.XdFragment;
import com.example.administrator.mfxd.fragment.XxFragment;
import com.example.administrator.mfxd.helper.MyPagerAdapter;
import com.example.administrator.mfxd.helper.RongHelper;
import com.example.administrator.mfxd.view.CustomRadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseFragmentActivity {

    private ViewPager body;

    private CustomRadioGroup footer;

    /**
     * itemImage, itemCheckedImage and itemText are parallel arrays: entry i of each describes the
     * same tab, and the footer loop reads all three at the same index.
     */
    private int[] itemImage = new int[]{
            R.mipmap.icon_ad,
            R.mipmap.icon_c,
            R.mipmap.icon_e,
            R.mipmap.icon_g,
            R.mipmap.icon_i
    };

    private int[] itemCheckedImage = new int[]{
            R.mipmap.icon_ae,
            R.mipmap.icon_d,
            R.mipmap.icon_f,
            R.mipmap.icon_h,
            R.mipmap.icon_j
    };

    private String[] itemText = new String[]{
            "首页",
            "发现",
            "向导",
            "消息",
            "我的"
    };
    private RongHelper rongHelper;

    /**
     * Swaps all three arrays for four-entry versions; if this runs before initContentView, the
     * footer loop, which is bounded by itemImage.length, adds four tabs.
     */
    @Override
    public void in_dy() {
        this.itemImage = new int[]{
                R.mipmap.icon_c,
                R.mipmap.icon_e,
                R.mipmap.icon_g,
                R.mipmap.icon_i
        };

        this.itemCheckedImage = new int[]{
                R.mipmap.icon_d,
                R.mipmap.icon_f,
                R.mipmap.icon_h,
                R.mipmap.icon_j
        };

        this.itemText = new String[]{
                "发现",
                "抢单",
                "消息",
                "我的"
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The xUtils injection applies the layout from the ContentView annotation, so it has to
        // run before initContentView looks up main_footer and main_body.
        x.view().inject(this);
        super.setTitleGone();

        initContentView();

        rongHelper = new RongHelper();
        rongHelper.setCallback(new RongHelper.ICallback() {
            @Override
            public void onSuccess(String userid) {

            }

            @Override
            public void onError() {

            }

        });
        // Both callbacks are empty, so the connection result has no effect on this screen.
        rongHelper.connect();
    }

    public void initContentView() {


        this.footer = (CustomRadioGroup) findViewById(R.id.main_footer);

        // itemCheckedImage and itemText must be at least as long as itemImage, or this loop
        // indexes past their end.
        for (int i = 0; i < itemImage.length; i++) {
            footer.addItem(itemImage[i], itemCheckedImage[i], itemText[i]);
        }

        this.body = (ViewPager) findViewById(R.id.main_body);
        body.setAdapter(new MyPagerAdapter(getSupportFragmentManager(),getFragments(),itemText));

        MainBodyPageChangeListener bodyChangeListener = new MainBodyPageChangeListener(footer);
        body.setOnPageChangeListener(bodyChangeListener);

        // Highlights the tab for the pager's starting page, since no scroll event has fired yet.
        footer.setCheckedIndex(body.getCurrentItem());

        footer.setOnItemChangedListener(new CustomRadioGroup.OnItemChangedListener() {
            @Override
            public void onItemChanged() {
                // Passing false jumps straight to the tapped page instead of animating through the
                // pages in between.
                body.setCurrentItem(footer.getCheckedIndex(), false);
            }
        });
    }

    private List<Fragment> getFragments() {

        List<Fragment> lists = new ArrayList<Fragment>();

        lists.add(new SyFragment());
        lists.add(new FxFragment());
        lists.add(new XdFragment());
        lists.add(new XxFragment());
        lists.add(new WdFragment());

        return lists;
    }

    class MainBodyPageChangeListener implements ViewPager.OnPageChangeListener {

        private CustomRadioGroup customRadioGroup;

        public MainBodyPageChangeListener(CustomRadioGroup customRadioGroup) {
            this.customRadioGroup = customRadioGroup;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // A nonzero offset means the pager is mid-swipe, and position is the page on the left
            // of the visible pair. If that equals the checked tab, the swipe goes from the checked
            // tab toward the next one; otherwise it goes toward the previous one. For example,
            // with tab 2 checked and the user swiping back, position is 1, so left is 1, right is
            // 2 and the offset is passed along.
            if (positionOffset != 0) {
                int leftIndex = 0, rightIndex = 0;
                if (position == customRadioGroup.getCheckedIndex()) {
                    leftIndex = customRadioGroup.getCheckedIndex();
                    rightIndex = customRadioGroup.getCheckedIndex() + 1;
                } else {
                    leftIndex = customRadioGroup.getCheckedIndex() - 1;
                    rightIndex = customRadioGroup.getCheckedIndex();
                }
                customRadioGroup.itemChangeChecked(leftIndex, rightIndex, positionOffset);
            } else {
                // An offset of zero means the pager has settled on position, so the footer is
                // snapped to it.
                customRadioGroup.setCheckedIndex(position);
            }
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
