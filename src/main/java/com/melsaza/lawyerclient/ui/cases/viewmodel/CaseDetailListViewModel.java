/*
 * List view model over String items; all behaviour comes from its base class.
 */
package com.melsaza.lawyerclient.ui.cases.viewmodel;

import com.melsaza.basecomponent.base.BaseListViewModel;

public class CaseDetailListViewModel extends BaseListViewModel<String> {
}
