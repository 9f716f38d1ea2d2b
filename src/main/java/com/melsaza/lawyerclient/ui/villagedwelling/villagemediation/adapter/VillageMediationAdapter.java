/*
 * Binds each MediationListBean to one item_village_mediation row, showing the applicant name after
 * a fixed label and the room code as it is.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.villagemediation.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.villagedwelling.MediationListBean;

public class VillageMediationAdapter extends JVBaseAdapter<MediationListBean> {

    public VillageMediationAdapter() {
        super(R.layout.item_village_mediation);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediationListBean item) {
        // String concatenation turns a null ApplyName into the text "null" after the label instead
        // of throwing.
        helper.setText(R.id.tv_name,"申请人："+item.ApplyName);
        helper.setText(R.id.tv_num,item.RoomCode);
    }
}
