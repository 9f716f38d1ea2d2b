/*
 * Factory that returns a fresh CaseDetailClientViewModel on every call, with no shared state.
 */
package com.hyphenate.easeui.jveaseui

import com.hyphenate.easeui.jveaseui.cases.viewmodel.CaseDetailClientViewModel

object CreateCaseDetailClientViewModel : () -> CaseDetailClientViewModel {
    override fun invoke(): CaseDetailClientViewModel = CaseDetailClientViewModel()
}
