/*
 * Binds GetGroupArrgerBean items to the shared group member row: nickname, rounded avatar, admin
 * badge and an identity icon chosen by the last letter of the hxid. An item with id -1 hides the
 * row content. The name colour comes from a flag set through setNameTextColorWhite and read again
 * on every bind. setEmptyView makes any empty view span the full width.
 */
package com.hyphenate.easeui.jveaseui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.R;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.bean.GetGroupArrgerBean;
import com.melsaza.basecomponent.util.ImageUtils;

public class GetGroupArrgerAdapter extends JVBaseAdapter<GetGroupArrgerBean> {
    private boolean isWhite;
    /**
     * View-type codes: 1 for the first row and 2 for all the others; both use the same layout.
     */
    private int firstItem = 1;
    private int othersItem = 2;

    /**
     * Applied to the empty view so it fills the list width and is only as tall as its content.
     */
    private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    public GetGroupArrgerAdapter() {
        super(R.layout.item_group_menber);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 0 returns 1, and positions 1, 2 and so on return 2.
        if (position == 0) {
            return firstItem;
        }
        return othersItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGroupArrgerBean item) {
        // In this BaseViewHolder, true makes a view visible and false sets it GONE, so the
        // identity icon is always shown here.
        helper.setGone(R.id.ivIdentity,true);
        helper.setText(R.id.tv_name, item.getNickname());
        // Read at bind time, so changing the flag only affects rows bound afterwards.
        if (isWhite) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#ffffff"));
        } else {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#2C2C2C"));
        }
        ImageUtils.setCommonRadiusImage(mContext, item.getImgurl(), (ImageView) helper.getView(R.id.iv_head_image));
        // An id of -1 marks an item with nothing to show; its row content is hidden.
        if (item.getId() == -1) {
            helper.setGone(R.id.ll_item, false);
        } else {
            helper.setGone(R.id.ll_item, true);
        }
        // An admintype of 1 shows the admin badge; any other value hides it.
        if(item.getAdmintype() == 1){
            helper.setGone(R.id.iv_is_admin, true);
        } else {
            helper.setGone(R.id.iv_is_admin, false);
        }
        // At most one suffix check can match. If the hxid ends in none of k, y, x or p, no image
        // is set, and the view keeps the drawable it already had.
        if(item.getHxid().endsWith("k")){
            helper.setImageResource(R.id.ivIdentity, R.drawable.icon_server);
        }
        if(item.getHxid().endsWith("y")){
            helper.setImageResource(R.id.ivIdentity, R.drawable.icon_user);
        }
        if(item.getHxid().endsWith("x")){
            helper.setImageResource(R.id.ivIdentity, R.drawable.icon_lawyer);
        }
        if(item.getHxid().endsWith("p")){
            helper.setImageResource(R.id.ivIdentity, R.drawable.icon_psy);
        }

    }

    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
        // Runs after the superclass stores the view, so these layout params replace whatever the
        // view had.
        getEmptyView().setLayoutParams(layoutParams);
    }

    public void setNameTextColorWhite(boolean isWhite) {
        this.isWhite = isWhite;
    }
}
