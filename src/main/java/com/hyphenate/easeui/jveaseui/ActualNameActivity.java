/*
 * Hosts ActualNameFragment under a title bar reading "真实姓名" (real name) and uses the plain
 * BaseViewModel; initData and observe are empty, so any loading or observing is left to the
 * fragment.
 */
package com.hyphenate.easeui.jveaseui;

import androidx.fragment.app.Fragment;

import com.melsaza.basecomponent.base.BaseViewModel;
import com.melsaza.basecomponent.base.HasTitleActivity;

public class ActualNameActivity extends HasTitleActivity<BaseViewModel> {
    public static final String ACT_NAME = "actname";

    @Override
    protected Class<BaseViewModel> viewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public Fragment getFragment() {
        return new ActualNameFragment();
    }

    @Override
    public void initData() {

    }

    @Override
    public void observe() {

    }

    @Override
    public CharSequence getTitleString() {
        return "真实姓名";
    }
}
