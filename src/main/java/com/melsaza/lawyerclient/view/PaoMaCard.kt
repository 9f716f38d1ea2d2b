/*
 * A card that only inflates card_pao_ma. It binds no data, sets up no views and registers no
 * listeners, so the String given to bindData is ignored.
 */
package com.melsaza.lawyerclient.view

import android.content.Context
import com.melsaza.basecomponent.view.JVBaseCard
import com.melsaza.lawyerclient.R

class PaoMaCard(context: Context) : JVBaseCard<String>(context) {
    override fun bindData(t: String) {
    }

    override fun initView() {

    }

    override fun getLayoutId(): Int {
        return R.layout.card_pao_ma
    }

    override fun registerListener() {

    }
}
