/*
 * Titled screen that hosts MyCaseFragment as its content, with CaseListViewModel as its view
 * model.
 */
package com.melsaza.lawyerclient.ui.cases;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.melsaza.basecomponent.base.HasTitleActivity;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.ui.cases.viewmodel.CaseListViewModel;

public class MyCaseActivity extends HasTitleActivity<CaseListViewModel> {

    @Override
    public void initData() {

    }

    @Override
    public void observe() {

    }

    @Override
    public CharSequence getTitleString() {
        String title = getIntent().getStringExtra("title");
        // The caller's title extra is used when present; a missing or empty extra falls back to
        // the my_case string resource.
        return TextUtils.isEmpty(title) ? getString(R.string.my_case) : title;
    }

    @Override
    public Fragment getFragment() {
        return new MyCaseFragment();
    }

    @Override
    protected Class<CaseListViewModel> viewModelClass() {
        return CaseListViewModel.class;
    }
}
