package com.easemob.livedemo.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base page of the live module: sets the layout of getLayoutId(), then runs initView(),
 * initListener() and initData() in that order.
 */
public abstract class BaseLiveActivity extends AppCompatActivity {
    protected BaseLiveActivity mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        initView();
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }
}
