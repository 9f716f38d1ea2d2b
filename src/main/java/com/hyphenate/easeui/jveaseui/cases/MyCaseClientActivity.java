/*
 * Titled host activity that shows the client's case list fragment and uses CaseListViewCModel as
 * its view model.
 */
package com.hyphenate.easeui.jveaseui.cases;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.R;
import com.melsaza.basecomponent.base.HasTitleActivity;
import com.melsaza.lawyerclient.ui.cases.viewmodel.CaseListViewCModel;

public class MyCaseClientActivity extends HasTitleActivity<CaseListViewCModel> {
    /**
     * Points to the live activity: it is set before super.onCreate and cleared in onDestroy, so it
     * is null when no instance is alive.
     */
    public static MyCaseClientActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public CharSequence getTitleString() {
        return getString(R.string.my_case);
    }

    @Override
    public void initData() {
    }

    @Override
    public void observe() {

    }

    @Override
    public Fragment getFragment() {
        return MyCaseClientFragment.getInstance();
    }

    @Override
    protected Class<CaseListViewCModel> viewModelClass() {
        return CaseListViewCModel.class;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
