/*
 * Dialog with a text field, a content label and two buttons, built through the nested Builder. The
 * Builder collects the content, the button labels and one listener, and binds them to a fresh
 * EditDialog in create. Button clicks hand the dialog, the button index and the field's current
 * text to the listener.
 */
package com.melsaza.basecomponent.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsaza.basecomponent.R;

public class EditDialog extends FatherDialog {
    public static final int BUTTON_LEFT = 0;
    public static final int BUTTON_RIGHT = 1;

    public EditDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_edit;
    }

    @Override
    protected float getWidthRatio() {
        // 60% of the screen width.
        return 0.6f;
    }


    public interface OnConfirmClickListenter {
        void click(EditDialog dialog, int index, String editText);
    }

    public static class Builder {
        private Context context;

        private CharSequence mContent;

        /**
         * setLeftButton and setRightButton both write this one field. The listener from the last
         * call receives clicks from both buttons, told apart by index.
         */
        OnConfirmClickListenter mOnConfirmClickListenter;

        /**
         * Default labels used when no button is set.
         */
        private int leftRes = R.string.cancel;
        private int rightRes = R.string.confirm;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(int resId) {
            // An id of zero or below leaves the content unchanged.
            if (resId > 0) {
                mContent = context.getString(resId);
            }
            return this;
        }

        public Builder setContent(CharSequence s) {
            mContent = s;
            return this;
        }

        public Builder setLeftButton(int txt, OnConfirmClickListenter listenter) {
            leftRes = txt;
            mOnConfirmClickListenter = listenter;
            return this;
        }

        public Builder setRightButton(int txt, OnConfirmClickListenter listenter) {
            rightRes = txt;
            mOnConfirmClickListenter = listenter;
            return this;
        }

        public EditDialog create() {
            EditDialog dialog = new EditDialog(context);
            setDialog(dialog);
            return dialog;
        }

        private void setDialog(final EditDialog dialog) {
            EditText mEditText = dialog.findView(R.id.ed_content);
            TextView mLeftButton = dialog.findViewById(R.id.btn_left);
            TextView mRightButton = dialog.findViewById(R.id.btn_right);
            TextView mContentTv = dialog.findViewById(R.id.tv_content);
            mLeftButton.setText(leftRes);
            mRightButton.setText(rightRes);
            mLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, either button just dismisses. With one, the dialog stays
                    // open unless the listener dismisses it.
                    if (mOnConfirmClickListenter == null) {
                        dialog.dismiss();
                        return;
                    }
                    // The text is passed untrimmed.
                    mOnConfirmClickListenter.click(dialog, BUTTON_LEFT, mEditText.getText().toString());
                }
            });
            mRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnConfirmClickListenter == null) {
                        dialog.dismiss();
                        return;
                    }
                    mOnConfirmClickListenter.click(dialog, BUTTON_RIGHT, mEditText.getText().toString());
                }
            });


            mContentTv.setText(mContent);
        }

        /**
         * Creates, binds and shows the dialog in one step.
         */
        public EditDialog show() {
            EditDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
