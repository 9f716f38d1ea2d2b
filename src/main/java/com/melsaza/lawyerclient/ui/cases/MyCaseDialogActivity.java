package com.melsaza.lawyerclient.ui.cases;

import androidx.fragment.app.Fragment;

import com.melsaza.basecomponent.base.HasTitleActivity;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.ui.cases.viewmodel.CaseListViewModel;

/**
 * The lawyer's cases, opened from the chat title's to-do entry; a tapped case shows its details
 * in a dialog (MyCaseDialogFragment).
 */
public class MyCaseDialogActivity extends HasTitleActivity<CaseListViewModel> {

    @Override
    public CharSequence getTitleString() {
        return getString(R.string.my_case);
    }

    @Override
    public Fragment getFragment() {
        return new MyCaseDialogFragment();
    }

    @Override
    protected Class<CaseListViewModel> viewModelClass() {
        return CaseListViewModel.class;
    }
}
