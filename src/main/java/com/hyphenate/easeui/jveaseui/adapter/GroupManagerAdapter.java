/*
 * Binds ChatRoomManagerBean items to the shared group member row: name in white or dark text
 * depending on the flag set through setNameTextColorWhite, a rounded avatar, and an identity icon
 * chosen by the last letter of hxuserid. An item with id -1 hides the row content. Every position
 * uses the same view type.
 */
package com.hyphenate.easeui.jveaseui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.R;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.bean.ChatRoomManagerBean;
import com.melsaza.basecomponent.util.ImageUtils;

public class GroupManagerAdapter extends JVBaseAdapter<ChatRoomManagerBean> {
    private boolean isWhite;

    /**
     * Applied to the empty view so it fills the list width and is only as tall as its content.
     */
    private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    public GroupManagerAdapter() {
        super(R.layout.item_group_menber);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRoomManagerBean item) {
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
        // Only the icon image is set here; its visibility is whatever the layout or an earlier
        // bind left. When the suffix is not k, x or p, no image is set.
        if (item.getHxuserid().endsWith("k")) {
            helper.setImageResource(R.id.ivIdentity, R.drawable.icon_server);
        }
        if (item.getHxuserid().endsWith("x")) {
            helper.setImageResource(R.id.ivIdentity, R.drawable.icon_lawyer);
        }
        if (item.getHxuserid().endsWith("p")) {
            helper.setImageResource(R.id.ivIdentity, R.drawable.icon_psy);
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
