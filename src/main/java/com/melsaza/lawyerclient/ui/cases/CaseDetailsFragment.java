/*
 * A list fragment with no header or footer views whose view-model class is the case detail list
 * view model; it supplies no adapter, and its refresh does nothing.
 */
package com.melsaza.lawyerclient.ui.cases;

import android.view.View;

import com.melsaza.basecomponent.base.BaseListViewFragment;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.lawyerclient.ui.cases.viewmodel.CaseDetailListViewModel;

import java.util.ArrayList;
import java.util.List;

public class CaseDetailsFragment extends BaseListViewFragment {
    /**
     * Public no-argument constructor, the form the fragment framework calls when it recreates a
     * fragment.
     */
    public CaseDetailsFragment() {

    }

    @Override
    protected List<View> getHeadView() {
        return new ArrayList<>();
    }

    @Override
    protected List<View> getFooterView() {
        return new ArrayList<>();
    }

    @Override
    public Class viewModelClass() {
        return CaseDetailListViewModel.class;
    }

    @Override
    public JVBaseAdapter getAdapter() {
        return null;
    }

    @Override
    public void refresh(boolean isAppend) {

    }
}
