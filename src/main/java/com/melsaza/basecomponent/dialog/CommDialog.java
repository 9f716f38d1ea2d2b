/*
 * Abstract yes/no dialog that shows the given question and cannot be cancelled by back press or
 * outside touch. Cancel runs the cancel2 hook, empty by default, then dismisses. Confirm only
 * calls onDelete, so the subclass decides whether to close.
 */
package com.melsaza.basecomponent.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melsaza.basecomponent.R;

public abstract class CommDialog extends FatherDialog {
    public CommDialog(Context context,String question) {
        super(context);
        setCancelable(false);

        TextView content=findView(R.id.tv_content);
        content.setText(question);
        registerOnClickListener(R.id.tv_cancel);
        registerOnClickListener(R.id.tv_confirm);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            cancel2();
            dismiss();
        } else if (id == R.id.tv_confirm) {
            onDelete();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_delece_warning;
    }

    protected void cancel2(){};

    protected abstract void onDelete();
}
