/*
 * Shows a report dialog at 0.9 width ratio and passes non-empty report text to the
 * OnReportListener the caller sets. Views are looked up and wired in the constructor, right after
 * the superclass constructor returns.
 */
package com.hyphenate.easeui.jveaseui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.hyphenate.easeui.R;
import com.melsaza.basecomponent.dialog.FatherDialog;

public class LawyerReportDialog extends FatherDialog {

  private OnReportListener listener;
  private EditText report_count;

  public LawyerReportDialog(Context context) {
    super(context);
    report_count = (EditText) findView(R.id.report_count);
    findView(R.id.bt_report).setOnClickListener(this);
    findView(R.id.exit_report).setOnClickListener(this);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.layout_report_dialog;
  }

  @Override
  protected float getWidthRatio() {
    return 0.9f;
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v.getId() == R.id.exit_report) {
      dismiss();
    } else {
      // Without a listener, a report tap does nothing, not even the toast for empty text. Text
      // made only of spaces still counts as content. It goes untrimmed to onReport, and this
      // method does not dismiss the dialog.
      if (listener == null) {
        return;
      }
      String content = report_count.getText().toString();
      if (TextUtils.isEmpty(content)) {
        Toast.makeText(context, "请填写举报内容", Toast.LENGTH_SHORT).show();
      } else {
        listener.onReport(content);
      }
    }

  }

  public void setListener(OnReportListener listener) {
    this.listener = listener;
  }

  public interface OnReportListener {
    void onReport(String content);
  }
}
