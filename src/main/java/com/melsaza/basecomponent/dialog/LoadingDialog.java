/*
 * Loading dialog built from dialog_loading at the default 70% screen width, holding its tv_loading
 * text view.
 */
package com.melsaza.basecomponent.dialog;

import android.content.Context;
import android.widget.TextView;

import com.melsaza.basecomponent.R;

public class LoadingDialog extends FatherDialog {
    private final TextView view;

    public LoadingDialog(Context context) {
        super(context);
        view = findView(R.id.tv_loading);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_loading;
    }
}
