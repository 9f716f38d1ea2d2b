/*
 * Shows a DirectionalFragment on a titled screen backed by the plain BaseViewModel, with its title
 * taken from the message_alert string; the observe and initData hooks do nothing.
 */
package com.melsaza.lawyerclient.ui.settings.directional;

import androidx.fragment.app.Fragment;

import com.melsaza.basecomponent.base.BaseViewModel;
import com.melsaza.basecomponent.base.HasTitleActivity;
import com.melsaza.lawyerclient.R;

public class DirectionalActivity extends HasTitleActivity<BaseViewModel> {

    @Override
    protected Class<BaseViewModel> viewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public void observe() {

    }

    @Override
    public CharSequence getTitleString() {
        return getString(R.string.message_alert);
    }

    @Override
    public Fragment getFragment() {
        // A fresh fragment instance is returned on every call.
        return new DirectionalFragment();
    }

    @Override
    public void initData() {

    }
}
