/*
 * Screen that hosts VillageMediationFragment under the village mediation title and uses
 * VillageMediationViewModel as its view model; it loads and observes nothing itself.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.villagemediation;

import androidx.fragment.app.Fragment;

import com.melsaza.basecomponent.base.HasTitleActivity;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.ui.villagedwelling.villagemediation.viewmodel.VillageMediationViewModel;

/**
 * 村居 - 村居调解
 */
public class VillageMediationActivity extends HasTitleActivity<VillageMediationViewModel> {
    @Override
    public CharSequence getTitleString() {
        return getString(R.string.village_mediation);
    }

    @Override
    public Fragment getFragment() {
        // A new fragment instance is returned on every call.
        return new VillageMediationFragment();
    }

    @Override
    protected Class viewModelClass() {
        return VillageMediationViewModel.class;
    }

    @Override
    public void initData() {

    }

    @Override
    public void observe() {

    }
}
