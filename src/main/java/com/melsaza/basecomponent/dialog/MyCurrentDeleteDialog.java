/*
 * Dialog whose one clickable view, R.id.current, forwards each click to the listener set by
 * setOnItem without dismissing itself.
 */
package com.melsaza.basecomponent.dialog;

import android.content.Context;
import android.view.View;

import com.melsaza.basecomponent.R;

public class MyCurrentDeleteDialog extends FatherDialog {

    private onItemClickListener onItem;

    public MyCurrentDeleteDialog(Context context) {
        super(context);
        findView(R.id.current).setOnClickListener(this);
    }

    public void setOnItem(onItemClickListener onItem) {
        this.onItem = onItem;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.layout_dialog_delete;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // setOnItem must be called before the view can be clicked.
        onItem.onItem();
    }

    public interface onItemClickListener {
        void onItem();
    }

}
