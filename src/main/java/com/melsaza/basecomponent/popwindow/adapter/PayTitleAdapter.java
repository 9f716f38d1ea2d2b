/*
 * Binds CommBean items into title rows and styles each row by its isSelect flag.
 */
package com.melsaza.basecomponent.popwindow.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.bean.CommBean;

public class PayTitleAdapter extends BaseQuickAdapter<CommBean, BaseViewHolder> {
    public PayTitleAdapter() {
        super(R.layout.pop_pay_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommBean item) {
        // A selected item is drawn at 17 sp in bold with the indicator view shown; any other item
        // is drawn at 15 sp, normal weight, with the indicator hidden. Both branches set every
        // property, so a reused row keeps no style from an earlier item.
        helper.setText(R.id.tv_title, item.Name);
        ((TextView) helper.getView(R.id.tv_title)).setTextSize(item.isSelect ? 17 : 15);
        ((TextView) helper.getView(R.id.tv_title)).setTypeface(Typeface.defaultFromStyle(item.isSelect ? Typeface.BOLD : Typeface.NORMAL));
        helper.setVisible(R.id.view,item.isSelect);
    }
}
