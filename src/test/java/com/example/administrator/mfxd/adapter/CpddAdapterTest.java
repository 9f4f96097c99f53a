/*
 * Robolectric test mapping each order state from 0 to 10 to its label, label color and buttons in
 * CpddAdapter, with a server started once for the class. One holder is created and rebound for
 * every state, the way a list reuses rows. A view left set by an earlier state would then fail a
 * later assertion.
 */
package com.example.administrator.mfxd.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.administrator.mfxd.R;
import com.example.administrator.mfxd.TestSupport;
import com.example.administrator.mfxd.activity.CpddActivity;
import com.example.administrator.mfxd.model.Booking;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CpddAdapterTest {

    @BeforeClass
    public static void up() {
        TestSupport.startServer();
    }

    @AfterClass
    public static void down() {
        TestSupport.stopServer();
    }

    @Test
    public void stateLabelsAndButtons() {
        // The array index is the state. For example, states 0, 2 and 10 share the same label.
        String[] labels = {"已过期", "待服务", "已过期", "待付款", "待出游", "出游中", "已取消", "待确认", "待评价", "已完成", "已过期"};
        // Only create() is run, which gives the adapter its activity without a full setup.
        CpddAdapter adapter = new CpddAdapter(Robolectric.buildActivity(CpddActivity.class).create().get());
        List<Booking> data = new ArrayList<>();
        for (int s = 0; s < labels.length; s++) {
            Booking b = new Booking();
            b.setState(s);
            data.add(b);
        }
        adapter.setData(data);
        // one holder, reused as a list does
        CpddAdapter.ItemHolder holder = adapter.onCreateViewHolder(null, 0);
        View row = holder.itemView;
        for (int s = 0; s < labels.length; s++) {
            adapter.onBindViewHolder(holder, s);
            TextView zt = (TextView) row.findViewById(R.id.zt);
            Button yk = (Button) row.findViewById(R.id.yk_bt);
            assertEquals(labels[s], zt.getText().toString());
            // Orange applies to states 0, 2, 9 and 10 and grey to the rest. For example, state 9
            // is orange and state 8 is grey.
            boolean orange = s == 0 || s == 2 || s >= 9;
            assertEquals(Color.parseColor(orange ? "#ffaf3d" : "#a2a6a6"), zt.getCurrentTextColor());
            // Only states 7 and 8 show the action button, with confirm and rate labels. The left
            // button stays hidden for every state.
            assertEquals(s == 7 || s == 8 ? View.VISIBLE : View.GONE, yk.getVisibility());
            if (s >= 7 && s <= 8) {
                assertEquals(s == 7 ? "确认" : "评价", yk.getText().toString());
            }
            assertEquals(View.GONE, row.findViewById(R.id.left_bt).getVisibility());
        }
    }
}
