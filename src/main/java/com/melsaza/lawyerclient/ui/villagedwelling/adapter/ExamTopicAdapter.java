/*
 * Shows the options of one examination question and records the answer on the AnswerList items.
 * The question's SubjectType gives every row the same type, and getItemViewType also stores it in
 * mMode for the click handlers. Choice rows flip isSelect flags and redraw, while a subjective
 * question shows one text field whose watcher copies typed text into Answer.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.easemob.livedemo.R;
import com.melsaza.lawyerclient.bean.villagedwelling.AnswerList;
import com.melsaza.lawyerclient.bean.villagedwelling.Examination;

import java.util.List;

public class ExamTopicAdapter extends BaseAdapter<AnswerList> {


    public static final int SUBJECT_TYPE_SINGLE = 0;
    public static final int SUBJECT_TYPE_MORE = 1;
    public static final int SUBJECT_TYPE_MAIN = 2;

    /**
     * Position of the last chosen option in single-choice mode; -1 means none has been picked yet.
     */
    private int mindex = -1;
    /**
     * Set as a side effect of getItemViewType, which runs before binding, so the click handler
     * sees the current question's mode.
     */
    private int mMode;

    private Examination mExamination;

    public ExamTopicAdapter(List<AnswerList> list, Context context, Examination examination) {
        super(list, context);
        mExamination = examination;
    }

    @Override
    protected int getItemViewType(int position, AnswerList answerList) {
        // The type depends only on the question, not on row or item; an unknown SubjectType falls
        // back to single choice.
        switch (mExamination.SubjectType) {
            case "单选题":
                mMode = SUBJECT_TYPE_SINGLE;
                return SUBJECT_TYPE_SINGLE;
            case "多选题":
                mMode = SUBJECT_TYPE_MORE;
                return SUBJECT_TYPE_MORE;
            case "主观题":
                return SUBJECT_TYPE_MAIN;
        }
        return SUBJECT_TYPE_SINGLE;
    }


    @Override
    public int getItemCount() {
        // A subjective question shows one row, bound to the list's first item, whatever the list
        // size.
        if (mExamination.SubjectType.equals("主观题")) {
            return 1;
        } else {
            return mList == null ? 0 : mList.size();
        }
    }

    @Override
    protected int getLayout(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case SUBJECT_TYPE_MAIN:
                return com.melsaza.lawyerclient.R.layout.item_subject_write;

            case SUBJECT_TYPE_MORE:
            case SUBJECT_TYPE_SINGLE:
                return com.melsaza.lawyerclient.R.layout.item_subject_select;
        }
        return 0;
    }


    @Override
    protected void myBindViewHolder(@NonNull BaseViewHolder holder, List<AnswerList> list, AnswerList answerList, int position, int adapterPosition, int itemViewType) {
        switch (itemViewType) {
            case SUBJECT_TYPE_SINGLE:
            case SUBJECT_TYPE_MORE: {
                holder.getView(com.melsaza.lawyerclient.R.id.iv_is_select).setSelected(answerList.isSelect);
                holder.setText(com.duke.dfileselector.R.id.tv_content, answerList.Answer);
                holder.setOnItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (mMode) {
                            case SUBJECT_TYPE_SINGLE:
                                // A repeated tap on the chosen option returns without a redraw;
                                // otherwise all flags are cleared and only this row is set, so
                                // picking row 2 after row 0 leaves only row 2 selected.
                                if (mindex == position) {
                                    return;
                                }
                                mindex = position;
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).isSelect = false;
                                }
                                list.get(mindex).isSelect = true;
                                break;
                            case SUBJECT_TYPE_MORE:
                                // Toggles using the icon's selected state, which was set from
                                // answerList.isSelect when the row was bound.
                                if (holder.getView(com.melsaza.lawyerclient.R.id.iv_is_select).isSelected()) {
                                    answerList.isSelect = false;
                                } else {
                                    answerList.isSelect = true;
                                }
                                break;
                        }
                        notifyDataSetChanged();
                    }
                });
                break;
            }
            case SUBJECT_TYPE_MAIN: {
                TextView et_content = holder.getView(R.id.et_content);
                String content = et_content.getText().toString().trim();
                // The check trims, so text of only spaces is not recorded here, though the watcher
                // below stores text untrimmed.
                if (!content.equals("")) {
                    answerList.isSelect = true;
                    answerList.Answer = content;
                }
                // The previous watcher is kept in the view's tag under R.id.et_content and removed
                // first, so a rebound field never has two watchers writing to different items.
                Object oldWatcher = et_content.getTag(R.id.et_content);
                if (oldWatcher instanceof TextWatcher) {
                    et_content.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Clearing the field only drops isSelect and leaves the last Answer in
                        // place.
                        if (s.toString().length() > 0) {
                            answerList.Answer = s.toString();
                            answerList.isSelect = true;
                        } else {
                            answerList.isSelect = false;
                        }
                    }
                };
                et_content.addTextChangedListener(watcher);
                et_content.setTag(R.id.et_content, watcher);
                break;
            }
        }
    }
}
