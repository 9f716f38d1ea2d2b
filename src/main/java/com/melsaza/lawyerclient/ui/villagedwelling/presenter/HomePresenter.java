/*
 * Presenter for the village dwelling home screen: each public method forwards its arguments to a
 * HomeModel. That model is given this presenter, so it can report back through the inherited load
 * success, failure and finish callbacks.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.presenter;

import com.melsaza.lawyerclient.bean.villagedwelling.Exams;
import com.melsaza.lawyerclient.ui.villagedwelling.model.HomeModel;
import com.melsaza.lawyerclient.ui.villagedwelling.view.BaseView;

import java.io.Serializable;

public class HomePresenter  extends BasePresenter<HomeModel, BaseView> {

    public HomePresenter(BaseView view) {
        super(view);
    }

    /**
     * Called from the base constructor, so the model exists before any forwarding method here can
     * run.
     */
    @Override
    public HomeModel createModel() {
        return new HomeModel(this);
    }

    public void addExaminationService(int testId,int id, String subjectType, String answer) {
        // Both ints are turned into strings by concatenation, so testId 3 becomes "3".
        this.model.addExaminationService("" + testId, "" + id, subjectType, answer);
    }

    /**
     * The argument must be an Exams instance; any other Serializable fails the cast with a
     * ClassCastException.
     */
    public void getExamination(Serializable exams) {
        this.model.getExamination((Exams) exams);
    }

    public void addLawyerLeave(String content, String startTime, String endTime,
                               String communityId) {
        this.model.addLawyerLeave(content, startTime, endTime, communityId);
    }

    public void getLsLeaveList() {
        this.model.getLsLeaveList();
    }

    public void getHtxq(String communityId) {
        this.model.getHtxq(communityId);
    }

    public void addLegalAdviser(String communityId, String outTime, String outContent, int id) {
        this.model.addLegalAdviser(communityId, outTime, outContent,id);
    }

    public void getLawyerWei() {
        this.model.getLawyerWei();
    }

    public void getLawyerYi() {
        this.model.getLawyerYi();
    }

    public void getLawyerYiPin() {
        this.model.getLawyerYiPin();
    }

    /**
     * Passes the contract id and local file path unchanged to the model's uploadContract.
     */
    public void UploadContract(String contractId,String filePath) {
        this.model.uploadContract(contractId,filePath);
    }
}
