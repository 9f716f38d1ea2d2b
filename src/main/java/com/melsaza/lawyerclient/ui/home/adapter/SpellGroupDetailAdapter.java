/*
 * Lists the service members of a group. Each row shows the member's name, a rounded head image and
 * a role tag. The tag's text and colour come from whether the member's hx id ends in "x".
 */
package com.melsaza.lawyerclient.ui.home.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.util.ImageUtils;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.ServiceMember;

public class SpellGroupDetailAdapter extends JVBaseAdapter<ServiceMember> {

    /**
     * Applied to the empty view so that it fills the list's width and wraps its height.
     */
    private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    );

    public SpellGroupDetailAdapter() {
        super(R.layout.item_spell_group_menber);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceMember item) {
        helper.setText(R.id.tv_name,item.getLawyername());
        ImageUtils.setCommonRadiusImage(mContext,item.getHeadimage(),(ImageView) helper.getView(R.id.iv_head_image));
        // Ids ending in "x" get the blue lawyer tag; all others get the pink customer-service tag.
        // Both branches set the text, colour and background, so recycled rows never keep the old
        // role.
        if (item.getLawyerhxid().endsWith("x")){
            helper.setBackgroundColor(R.id.goodatColor,Color.parseColor("#ff2496ff"));
            helper.setText(R.id.tv_type,"律师");
            helper.setTextColor(R.id.tv_type,Color.parseColor("#ff2496ff"));
        }else {
            helper.setBackgroundColor(R.id.goodatColor,Color.parseColor("#FF5B7D"));
            helper.setText(R.id.tv_type,"客服");
            helper.setTextColor(R.id.tv_type,Color.parseColor("#FF5B7D"));
        }
    }


    /**
     * The base call must run first so that getEmptyView returns the view just passed in.
     */
    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(emptyView);

        getEmptyView().setLayoutParams(layoutParams);
    }
}
