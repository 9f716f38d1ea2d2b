/*
 * Hosts the three LawyerApplyFragment modes in a ViewPager under a row of tabs and keeps the tab
 * selection and the page in step. doOperate builds the tab beans with the first one selected,
 * draws the tabs, creates one fragment per mode in the same order and attaches the pager. A tab
 * click moves the pager, and a page change marks the matching bean selected and redraws the tabs.
 * mIndex holds the current position for both paths.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.other;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.duke.dfileselector.R;
import com.melsaza.basecomponent.bean.CommBean;
import com.melsaza.basecomponent.util.LayoutUtils;
import com.melsaza.lawyerclient.ui.villagedwelling.FatherActivity;
import com.melsaza.lawyerclient.ui.villagedwelling.presenter.HomePresenter;

import java.util.ArrayList;
import java.util.List;

public class LawyerRecruitActivity extends FatherActivity<HomePresenter> implements ViewPager.OnPageChangeListener {
    /**
     * Tab beans, one per page in pager order; their isSelect flags decide which tab createTab
     * draws as active.
     */
    private List<CommBean> list;
    /**
     * Current position shared by the tab-click and page-change paths. It starts at 0, matching the
     * first tab bean, which is created selected.
     */
    private int mIndex;
    private List<Fragment> mFragments;
    private ViewPager mPage;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        initTitleBar("律师受聘");
        mPage = (ViewPager) findView(R.id.viewpager);

    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void getParams_2() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void doOperate() {
        list = new ArrayList<>();
        list.add(new CommBean(0, "未申请", true));
        list.add(new CommBean(1, "申请中", false));
        list.add(new CommBean(2, "已聘用", false));
        // changTab reads list, so the beans must exist before it runs.
        changTab();

        mFragments = new ArrayList<>();
        mFragments.add(LawyerApplyFragment.getIntance(LawyerApplyFragment.TYPE_WEI_APPLY));
        mFragments.add(LawyerApplyFragment.getIntance(LawyerApplyFragment.TYPE_YI_APPLY));
        mFragments.add(LawyerApplyFragment.getIntance(LawyerApplyFragment.TYPE_YI_RECRUIT));
        // getItem and getCount read mFragments, so positions 0, 1 and 2 map to the TYPE_WEI_APPLY,
        // TYPE_YI_APPLY and TYPE_YI_RECRUIT fragments.
        mPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments == null ? 0 : mFragments.size();
            }
        });
        mPage.addOnPageChangeListener(this);
    }

    private void changTab() {
        // Rebuilds the tab row from list on each call; onPageSelected calls it again after it
        // changes the flags.
        LayoutUtils.createTab(this, (LinearLayout) findView(com.easemob.livedemo.R.id.ll_container), list,
                com.melsaza.lawyerclient.R.color.green_91d, 2, com.melsaza.lawyerclient.R.color.green_91d,
                new LayoutUtils.TabSelectListenter() {
            @Override
            public void tabClick(int index, CommBean name) {
                // A click on the current tab is ignored. Any other index moves the pager, and the
                // resulting page change reaches onPageSelected, which updates the flags.
                if (mIndex == index) {
                    return;
                }
                mPage.setCurrentItem(index);
                mIndex = index;


            }
        });
    }

    @Override
    public int getLayoutId() {
        return com.melsaza.lawyerclient.R.layout.activity_lawyer_recruit;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Clears every other bean and sets bean i, leaving exactly one tab selected; for example,
        // swiping to page 2 leaves only the third bean selected.
        for (int j = 0; j < list.size(); j++) {
            if (j != i) list.get(j).isSelect = false;
            list.get(i).isSelect = true;
        }
        mIndex = i;
        changTab();

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
