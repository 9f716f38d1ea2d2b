/*
 * Fetches a lawyer's village mediation records from the API client as a raw string and parses it
 * into a list of MediationListBean with the inherited mGson.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.villagemediation.viewmodel

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.melsaza.basecomponent.base.BaseRepository
import com.melsaza.lawyerclient.api.LawyerRetrofitClient
import com.melsaza.lawyerclient.bean.villagedwelling.MediationListBean

class VillageMediationRepository : BaseRepository() {

    suspend fun getVillageMediationList(lawyerId: String): List<MediationListBean> {
        val string = LawyerRetrofitClient.clientApiService.getVillageMediationList(lawyerId)
        // A null or empty response gives a new empty list, so Gson is never called on it.
        return if (TextUtils.isEmpty(string))
            ArrayList<MediationListBean>()
        else
            mGson.fromJson(string, object : TypeToken<List<MediationListBean>>() {}.type)
    }
}
