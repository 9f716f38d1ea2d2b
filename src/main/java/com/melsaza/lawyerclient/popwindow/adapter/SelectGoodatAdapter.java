/*
 * Binds option beans to grid items and counts how many are selected, refusing taps that would go
 * past three, and reports each selection change to a callback. setNewData recounts from the beans'
 * own flags and reports each flagged bean as an add. A tap flips the bean's flag, adjusts the
 * counter, reports the add or delete and redraws every item.
 */
package com.melsaza.lawyerclient.popwindow.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melsaza.basecomponent.bean.ConsulTypeBean;
import com.melsaza.basecomponent.util.XToast;
import com.melsaza.lawyerclient.R;

import java.util.List;

public class SelectGoodatAdapter extends BaseQuickAdapter<ConsulTypeBean, BaseViewHolder> {
    /**
     * Type codes passed to the callback to say whether a bean was added or removed.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_DELETE = 1;
    /**
     * Number of selected beans in the current data, used by the tap handler to enforce the limit
     * of three.
     */
    private int selected;
    private OnCommBeanSelected onCommBeanSelected;

    public SelectGoodatAdapter() {
        super(R.layout.item_select_goodat);
    }

    @Override
    public void setNewData(List<ConsulTypeBean> data) {
        // Adds each preselected item to the counter and reports it as TYPE_ADD. The counter is
        // reset first.
        selected = 0;
        // Reports only reach the callback if it was set before this call.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getSelect()) {
                selected++;
                if (onCommBeanSelected != null) {
                    onCommBeanSelected.onCommBeanSelect(TYPE_ADD, data.get(i));
                }
            }
        }
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsulTypeBean item) {
        helper.setText(R.id.tv_goodat, item.getUrlname());
        helper.getView(R.id.tv_goodat).setSelected(item.getSelect());
        // The listener uses the item captured at bind time, so it changes that bean directly.
        helper.getView(R.id.tv_goodat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getSelect()) {
                    selected--;
                    item.setSelect(false);
                    if (onCommBeanSelected != null) {
                        onCommBeanSelected.onCommBeanSelect(TYPE_DELETE, item);
                    }
                } else {
                    // The counter is raised before the check: with three selected, a fourth tap
                    // makes it 4, shows the limit message, puts it back to 3 and returns without
                    // flagging the bean or redrawing.
                    ++selected;
                    if (selected > 3) {
                        XToast.showShort("最多选择3个领域");
                        selected = 3;
                        return;
                    }
                    item.setSelect(true);
                    if (onCommBeanSelected != null) {
                        onCommBeanSelected.onCommBeanSelect(TYPE_ADD, item);
                    }
                }
                // Redrawing all items makes convert show each bean's new selected state.
                notifyDataSetChanged();
            }
        });
    }

    public interface OnCommBeanSelected {
        void onCommBeanSelect(int type, ConsulTypeBean bean);
    }

    public void setOnCommBeanSelected(OnCommBeanSelected onCommBeanSelected) {
        this.onCommBeanSelected = onCommBeanSelected;
    }
}
