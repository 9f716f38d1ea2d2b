/*
 * Binds GroupLawyerBean items to the shared group member row: name, rounded avatar, admin badge
 * and an identity icon chosen by the last letter of hxuserid. Unlike the member-list adapters, the
 * identity icon is shown only for ids ending in k, x or p. An item with id -1 hides the row
 * content, and the name colour follows the flag set through setNameTextColorWhite.
 */
package com.hyphenate.easeui.jveaseui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.R;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.bean.GroupLawyerBean;
import com.melsaza.basecomponent.util.ImageUtils;

public class GroupLawyerAdapter extends JVBaseAdapter<GroupLawyerBean> {
    private boolean isWhite;
    /**
     * View-type codes: 1 for the first row and 2 for all the others; both use the same layout.
     */
    private int firstItem = 1;
    private int othersItem = 2;

    private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    public GroupLawyerAdapter() {
        super(R.layout.item_group_menber);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 0 returns 1, and any later position returns 2.
        if (position == 0) {
            return firstItem;
        }
        return othersItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupLawyerBean item) {
        // The icon is shown only when one of the three suffixes below can supply its image. For
        // example, an id ending in "y" hides the icon, while one ending in "x" shows the lawyer
        // icon.
        helper.setGone(R.id.ivIdentity, item.getHxuserid().endsWith("k")
                || item.getHxuserid().endsWith("x") || item.getHxuserid().endsWith("p"));
        helper.setText(R.id.tv_name, item.getName());
        if (isWhite) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#ffffff"));
        } else {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#2C2C2C"));
        }
        ImageUtils.setCommonRadiusImage(mContext, item.getHeadImage(), (ImageView) helper.getView(R.id.iv_head_image));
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
        // Replaces the empty view's layout params with full width and content height.
        getEmptyView().setLayoutParams(layoutParams);
    }

    public void setNameTextColorWhite(boolean isWhite) {
        this.isWhite = isWhite;
    }
}
