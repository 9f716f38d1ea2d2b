/*
 * One-button hint dialog at 72% of screen width that back press and outside touch cannot cancel.
 * Its commit view is the only registered click, and any click dismisses it.
 */
package com.melsaza.basecomponent.dialog;

import android.content.Context;
import android.view.View;

import com.melsaza.basecomponent.R;

//抢单厅提示
public class GrabSingleHallHintDialog extends FatherDialog {
    public GrabSingleHallHintDialog(Context context) {
        super(context);
        setCancelable(false);


        registerOnClickListener(R.id.tv_commit);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_grab_single_hall_hint;
    }

    @Override
    protected float getWidthRatio() {
        return 0.72f;
    }

}
