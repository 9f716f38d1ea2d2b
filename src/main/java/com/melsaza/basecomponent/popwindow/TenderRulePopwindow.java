/*
 * Popup that shows the rule content from its layout and closes when tvTenderRuleClose is tapped.
 */
package com.melsaza.basecomponent.popwindow;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.util.DensityUtil;

public class TenderRulePopwindow extends BasePopWindow {

    public TenderRulePopwindow(Context context) {
        super(context);
        // Any click routed here runs BasePopWindow's own onClick first and then dismisses, so the
        // close view always closes the popup.
        findView(R.id.tvTenderRuleClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_tender_rule;
    }

    @Override
    public int getWeight() {
        return DensityUtil.getScreenWidth(mContext);
    }

    @Override
    public int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
