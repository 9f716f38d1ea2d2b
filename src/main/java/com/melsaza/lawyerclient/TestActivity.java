/*
 * Demo screen: tapping the test view opens an order-state selector popup at the top with three
 * fixed options. It then toasts the name of whichever option the popup reports.
 */
package com.melsaza.lawyerclient;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.easeui.R;
import com.melsaza.basecomponent.bean.CommBean;

import com.melsaza.lawyerclient.popwindow.OrderStateSelectorPopwindow;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // Used inside the click listener, so it must stay effectively final.
        View target = findViewById(R.id.test);

        // Built once and shared by every popup. The third argument is true only for the first
        // entry.
        final List<CommBean> itemList = new ArrayList<>();
        itemList.add(new CommBean(0, "全部订单", true));
        itemList.add(new CommBean(1, "带抢单", false));
        itemList.add(new CommBean(2, "抢单成功", false));

        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is created on each tap, always from the same list.
                OrderStateSelectorPopwindow window = new OrderStateSelectorPopwindow(TestActivity.this, itemList);

                window.showAtLocation(target, Gravity.TOP, 0, 0);
                window.setListener(new OrderStateSelectorPopwindow.OnStateSelectedLisenter() {
                    @Override
                    public void onStateSelected(CommBean bean) {
                        Toast.makeText(TestActivity.this, bean.Name, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }
}
