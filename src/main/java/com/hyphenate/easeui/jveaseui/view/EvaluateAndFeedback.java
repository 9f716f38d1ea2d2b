/*
 * Inflates a card holding two tappable views, evaluate and feedback, into this FrameLayout and
 * lets a caller attach a separate click listener to each one.
 */
package com.hyphenate.easeui.jveaseui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.R;

public class EvaluateAndFeedback extends FrameLayout {
    private View evaluate, feedback;
    private View mView;

    public EvaluateAndFeedback(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Because this view is passed as the root, inflate attaches the layout to this FrameLayout
        // and returns it, so mView is this view itself. The setters below depend on initView
        // having run here first.
        mView = inflate(context, R.layout.card_evaluate_and_feedback, this);
        initView();
    }

    private void initView() {
        evaluate = mView.findViewById(R.id.evaluate);
        feedback = mView.findViewById(R.id.feedback);
    }

    public void setEvaluateClick(View.OnClickListener listener){
        evaluate.setOnClickListener(listener);
    }
    public void setFeedbackClick(View.OnClickListener listener){
        feedback.setOnClickListener(listener);
    }
}
