/*
 * Binds consultation-type items as tappable labels whose selected state follows each
 * ConsulTypeBean, and lets the user pick at most three. A tap toggles the bean, adjusts the
 * running count in selected, reports the change to the OnCommBeanSelected listener and rebinds the
 * list. A tap that would go past three shows a toast and changes nothing.
 */
package com.melsaza.lawyerclient.ui.register.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melsaza.basecomponent.bean.ConsulTypeBean;
import com.melsaza.basecomponent.util.XToast;
import com.melsaza.lawyerclient.R;

public class GoodAtAdapter extends BaseQuickAdapter<ConsulTypeBean, BaseViewHolder> {

    /**
     * Count of selections made by taps in this adapter, kept between 0 and 3.
     */
    private int selected;
    /**
     * Must be set before the first tap, because onClick calls it with no null check.
     */
    private OnCommBeanSelected onCommBeanSelected;

    public GoodAtAdapter() {
        super(R.layout.item_lingyu);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsulTypeBean commBean) {
        helper.setText(com.easemob.livedemo.R.id.tv_name, commBean.getUrlname());
        helper.getView(com.easemob.livedemo.R.id.tv_name).setSelected(commBean.getSelect());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commBean.getSelect()) {
                    selected--;
                    // Clamped so that extra deselects cannot push the count below zero.
                    if (selected < 0)
                        selected = 0;
                    commBean.setSelect(false);
                    onCommBeanSelected.onCommBeanSelect(1, commBean);
                } else {
                    selected++;
                    // Example: with 3 chosen, a fourth tap raises the count to 4, shows the toast,
                    // resets it to 3 and returns before the bean or the list is changed.
                    if (selected > 3) {
                        XToast.showShort("最多选择3个领域");
                        selected = 3;
                        return;
                    } else {
                        commBean.setSelect(true);
                        onCommBeanSelected.onCommBeanSelect(0, commBean);
                    }
                }
                // Rebinding refreshes every row, so each label's selected state matches its bean.
                notifyDataSetChanged();
            }
        });
    }

    public void setOnCommBeanSelected(OnCommBeanSelected onCommBeanSelected) {
        this.onCommBeanSelected = onCommBeanSelected;
    }


    public interface OnCommBeanSelected {
        /**
         * type: 0 选中, 1 取消选中
         */
        void onCommBeanSelect(int type, ConsulTypeBean commBean);
    }
}
