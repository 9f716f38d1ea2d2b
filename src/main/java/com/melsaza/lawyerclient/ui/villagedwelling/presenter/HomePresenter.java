package com.melsaza.lawyerclient.ui.villagedwelling.presenter;

import com.melsaza.lawyerclient.bean.villagedwelling.Exams;
import com.melsaza.lawyerclient.ui.villagedwelling.model.HomeModel;
import com.melsaza.lawyerclient.ui.villagedwelling.view.BaseView;

import java.io.Serializable;

/**
 * Every method just forwards to the model, so each one needs the presenter to still be attached
 * (model not null).
 */
public class HomePresenter  extends BasePresenter<HomeModel, BaseView> {

    public HomePresenter(BaseView view) {
        super(view);
    }

    @Override
    public HomeModel createModel() {
        // This is called from the BasePresenter constructor, and it hands this presenter to the
        // new model.
        return new HomeModel(this);
    }

    public void addExaminationService(int position,int id, String subjectname, String ids) {
        // Both ints are turned into strings by concatenation, so position 3 becomes "3".
        this.model.addExaminationService("" + position, "" + id, subjectname, ids);
    }

    public void getExamination(Serializable lsInOptionDetail) {
        // The argument must be an Exams or null; any other type throws ClassCastException here.
        this.model.getExamination((Exams) lsInOptionDetail);
    }

    public void addLawyerLeave(String tag, String tag1, String tag2,
                               String tag3) {
        this.model.addLawyerLeave(tag, tag1, tag2, tag3);
    }

    public void getLsLeaveList() {
        this.model.getLsLeaveList();
    }

    public void getHtxq(String annexeId) {
        this.model.getHtxq(annexeId);
    }

    public void addLegalAdviser(String annexeid, String outTime, String outContent, int id) {
        this.model.addLegalAdviser(annexeid, outTime, outContent,id);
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

    public void UploadContract(String contractId,String fileList) {
        this.model.uploadContract(contractId,fileList);
    }
}
