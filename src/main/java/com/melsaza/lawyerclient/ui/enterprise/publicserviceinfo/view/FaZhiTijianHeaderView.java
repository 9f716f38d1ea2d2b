/*
 * Header view that inflates its own layout into itself and exposes setters for the company name
 * and submit time. Every constructor chains down to the four-argument one, so the layout is
 * inflated however the view is created, from code or from XML. Each setter looks up its child view
 * by id on every call, so a setter only works after construction has finished.
 */
package com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsaza.lawyerclient.R;

public class FaZhiTijianHeaderView extends FrameLayout {
    public FaZhiTijianHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public FaZhiTijianHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaZhiTijianHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FaZhiTijianHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Passing this as the root attaches the inflated views as children, which is what lets the
        // setters find them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_header_fazhitijian, this);
    }

    public void setCompanyName(String name) {
        TextView companyName = findViewById(R.id.companyName);
        companyName.setText(name);
    }

    public void setCcreateTime(String createTime) {
        TextView createTimeView = findViewById(R.id.createTime);
        // Appends a fixed suffix, so a time string T is shown as T followed by "提交".
        createTimeView.setText(TextUtils.concat(createTime, "提交"));
    }
}
