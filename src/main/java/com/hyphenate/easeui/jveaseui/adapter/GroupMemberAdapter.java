/*
 * Binds GroupMemberBean items to the shared group member row, showing only the name and a rounded
 * avatar. Unlike the other adapters on this layout, it sets neither the identity icon nor the
 * admin badge. An item with id -1 hides the row content, and setNameTextColorWhite chooses white
 * text over the dark default for rows bound after the call.
 */
package com.hyphenate.easeui.jveaseui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.R;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.bean.GroupMemberBean;
import com.melsaza.basecomponent.util.ImageUtils;

public class GroupMemberAdapter extends JVBaseAdapter<GroupMemberBean> {
    private boolean isWhite;

    /**
     * Applied to the empty view so it fills the list width and is only as tall as its content.
     */
    private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    public GroupMemberAdapter() {
        super(R.layout.item_group_menber);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberBean item) {
        helper.setText(R.id.tv_name, item.getName());
        if (isWhite) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#ffffff"));
        } else {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#2C2C2C"));
        }
        ImageUtils.setCommonRadiusImage(mContext, item.getHeadimage(), (ImageView) helper.getView(R.id.iv_head_image));
        // An id of -1 marks an item with nothing to show; its row content is hidden.
        if (item.getId() == -1) {
            helper.setGone(R.id.ll_item, false);
        } else {
            helper.setGone(R.id.ll_item, true);
        }
    }

    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
        // Runs after the superclass stores the view, so these params replace any it had.
        getEmptyView().setLayoutParams(layoutParams);
    }

    public void setNameTextColorWhite(boolean isWhite) {
        this.isWhite = isWhite;
    }
}
