/*
 * Shows one exam question and its answer choices, then sends the chosen answer when the button is
 * pressed. getInstance stores the question index in the arguments. initView reads it and the
 * activity's question list, and initData fills the question text and an ExamTopicAdapter from the
 * question's JSON answer list. onClick checks that something is chosen, builds the answer string,
 * submits it through the presenter, and then either closes the activity on the last question or
 * asks the listener to advance the pager.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.exams;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.duke.dfileselector.R;
import com.melsaza.basecomponent.util.XToast;
import com.melsaza.lawyerclient.bean.villagedwelling.AnswerList;
import com.melsaza.lawyerclient.bean.villagedwelling.Examination;
import com.melsaza.lawyerclient.ui.villagedwelling.BaseOldFragment;
import com.melsaza.lawyerclient.ui.villagedwelling.adapter.ExamTopicAdapter;
import com.melsaza.lawyerclient.ui.villagedwelling.presenter.HomePresenter;

import java.util.List;

public class ExaminationFragment extends BaseOldFragment<HomePresenter>{

    /**
     * The same list the activity holds. Only the entry at mMode is shown.
     */
    private List<Examination> mExamData;

    /**
     * Zero-based index of this fragment's question in the list.
     */
    private int mMode;
    /**
     * Choices parsed from the question's JSON. The adapter works on the same objects, so their
     * isSelect flags reflect what the user chose.
     */
    private List<AnswerList> mSelects;

    private ExamTopicAdapter mAdapter;
    private OnNextClickListener mOnNextClickListener;
    private String mS;
    /**
     * Kept as a field, so an empty choice list leaves it at whatever the last click set, false at
     * first.
     */
    private boolean isSelected;

    @Override
    protected void initView() {
        mMode=getArguments().getInt("key_mode");
        mExamData=((ExaminationActivity) getActivity()).getExaminationData();
        // The last question gets the finish label, and onClick later reads that label to decide
        // whether to close the activity.
        if (mMode==mExamData.size() - 1){
            setText(com.melsaza.lawyerclient.R.id.btn_next,"完成");
        }
        mListView=(RecyclerView) findView(R.id.listview);
        registClick(com.melsaza.lawyerclient.R.id.btn_next);
    }

    public static ExaminationFragment getInstance(int mode) {
        ExaminationFragment fragment=new ExaminationFragment();
        Bundle bundle=new Bundle();
        // The index goes into the arguments, so it is still there when the fragment is recreated.
        bundle.putInt("key_mode",mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mListView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Only the entry whose index equals mMode is rendered.
        for (int i = 0; i < mExamData.size(); i++) {
            if (mMode==i) {
                Examination examination=mExamData.get(i);
                setText(com.melsaza.lawyerclient.R.id.tv_subject_type,examination.SubjectType);
                setText(com.melsaza.lawyerclient.R.id.tv_subject,examination.Subject);
                // AnswerList in the question holds a JSON array, which is parsed into the choice
                // objects.
                mSelects=JSON.parseArray(examination.AnswerList, AnswerList.class);
                mAdapter = new ExamTopicAdapter(mSelects, mActivity,examination);
                mListView.setAdapter(mAdapter);
            }
        }
    }


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Examination examination=mExamData.get(mMode);
        // Stops at the first chosen entry, so isSelected ends true if any choice is selected.
        for (int i = 0; i < mSelects.size(); i++) {
           isSelected=mSelects.get(i).isSelect?true:false;
           if (isSelected){
               break;
           }
        }
        if (!isSelected){
            // Subjective questions ask the user to enter an answer, and all other types ask for a
            // selection.
            if (examination.SubjectType.equals("主观题")){
                XToast.showShort("请输入答案");
            }else {
                XToast.showShort("请选择答案");
            }
            return;
        }
        StringBuffer sb=new StringBuffer();
        String singleAnswer="";
        String multipleAnswer="";
        for (int i = 0; i < mSelects.size(); i++) {
            AnswerList answerList=mSelects.get(i);
            if (answerList.isSelect){
                if (examination.SubjectType.equals("单选题")||examination.SubjectType.equals("主观题")){
                    // Only one answer is kept, so if several were flagged the last one in the list
                    // wins.
                    singleAnswer=answerList.Answer;
                }else {
                    // Multiple answers are joined with "*". Choosing "A" and "C" gives "A*C*"
                    // here, then "A*C" after the trim below.
                    sb.append(answerList.Answer+"*");
                }
            }
        }
        // Drop the trailing separator
        if (sb.toString().length()>0){
            multipleAnswer=sb.deleteCharAt(sb.length()-1).toString();
        }
        // Single-choice and subjective questions send the single answer. Every other type sends the joined string.
        mPresenter.addExaminationService(((ExaminationActivity) mActivity).getExamId(),examination.Id,examination.SubjectType,(examination.SubjectType.equals("单选题")||examination.SubjectType.equals("主观题"))?singleAnswer:multipleAnswer);
        // Compares against the label set in initView for the last question.
        if ( ((TextView) v).getText().equals("完成")){
           mActivity.finish();
        }else {
            if (mOnNextClickListener!=null){
                // The activity's listener turns this index into the next pager position.
                mOnNextClickListener.onNextClick(mMode);
            }
        }

    }

    @Override
    public void showData(Object o, int index) {
        super.showData(o, index);
        if (o != null) {
            o.toString().equals(true);
        }
    }

    /**
     * The activity sets this right after creating each fragment.
     */
    public void setOnNextClickListener(OnNextClickListener onNextClickListener){
        mOnNextClickListener=onNextClickListener;
    }

    @Override
    public int getLayoutId() {
        return com.melsaza.lawyerclient.R.layout.fragment_examination;
    }
    /**
     * Callback the activity uses to turn to the next page. The argument is this fragment's
     * question index.
     */
    public interface OnNextClickListener{
        void onNextClick(int currentMode);
    }
}
