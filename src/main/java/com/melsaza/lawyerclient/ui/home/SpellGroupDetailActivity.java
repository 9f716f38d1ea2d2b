/*
 * Shows the order-detail screen: it sets a transparent status bar with dark icons, sets a fixed
 * title, makes the back area finish, and adds a SpellGroupDetailFragment into fl_container.
 * GROUP_BEAN is the intent extra key the fragment reads to get its group. showTime lets other code
 * show or hide the include view.
 */
package com.melsaza.lawyerclient.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.melsaza.basecomponent.base.BaseViewModel;
import com.melsaza.basecomponent.base.BaseVmActivity;
import com.melsaza.lawyerclient.R;

public class SpellGroupDetailActivity extends BaseVmActivity<BaseViewModel> implements View.OnClickListener {

    private static final String END_STR = "00";
    public static final String GROUP_ID = "id";
    public static final String GROUP_BEAN = "bean";
    private TextView mTitle;
    private Fragment mFragment;

    @Override
    public int layoutRes() {
        return R.layout.activity_spell_group_detail;
    }

    @Override
    protected Class<BaseViewModel> viewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public void initView() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.transparent);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        // Pushes the title view down by the status bar height, because the bar is transparent.
        mImmersionBar.titleBarMarginTop(R.id.title);
        mImmersionBar.init();

        mTitle = findViewById(R.id.tv_title);
        mTitle.setText("订单详情");

        findViewById(R.id.ll_left).setOnClickListener(view -> finish());


        mFragment = getFragment();
        // Adds the fragment each time initView runs, and the fragment reads this activity's
        // intent.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, mFragment)
                .commit();

    }

    private Fragment getFragment() {
        return new SpellGroupDetailFragment();
    }

    public void showTime(boolean hasTime, long time) {
        // Uses INVISIBLE rather than GONE, so the hidden view keeps its space in the layout.
        findViewById(R.id.include).setVisibility(hasTime ? View.VISIBLE : View.INVISIBLE);


    }

    @Override
    public void initData() {

    }

    @Override
    public void observe() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
