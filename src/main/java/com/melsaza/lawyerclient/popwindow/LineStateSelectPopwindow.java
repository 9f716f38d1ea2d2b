/*
 * Offers an online row and an offline row. Each tap reports a fixed state string through
 * StateChangeLintener and then dismisses the popup. No animation style or shade is set in this
 * constructor.
 */
package com.melsaza.lawyerclient.popwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melsaza.basecomponent.popwindow.BasePopWindow;
import com.melsaza.basecomponent.util.DensityUtil;
import com.melsaza.lawyerclient.R;

public class LineStateSelectPopwindow extends BasePopWindow {

    public LineStateSelectPopwindow(Context context) {
        super(context);
        findView(R.id.ll_online).setOnClickListener(this);
        findView(R.id.ll_offline).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_online:
                if (lintener != null) {
                    // The label passed is a literal, so callers receive the same string on every
                    // online tap; offline passes its own literal through offLine.
                    lintener.onLine("在线");
                }
                // dismiss runs whether or not a listener is set, so the popup closes on either
                // row.
                dismiss();
                break;
            case R.id.ll_offline:
                if (lintener != null) {
                    lintener.offLine("离线");
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_online_select;
    }

    @Override
    public int getWeight() {
        return DensityUtil.getScreenWidth(mContext);
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private StateChangeLintener lintener;

    public void setLintener(StateChangeLintener lintener) {
        this.lintener = lintener;
    }

    public interface StateChangeLintener {
        void onLine(String state);

        void offLine(String state);
    }
}
