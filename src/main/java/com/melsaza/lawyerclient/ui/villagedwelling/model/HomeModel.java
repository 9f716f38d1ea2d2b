package com.melsaza.lawyerclient.ui.villagedwelling.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melsaza.basecomponent.store.UserInfoStore;
import com.melsaza.lawyerclient.api.ClientApiNetService;
import com.melsaza.lawyerclient.api.LawyerRetrofitClient;
import com.melsaza.lawyerclient.bean.villagedwelling.CounselorWork;
import com.melsaza.lawyerclient.bean.villagedwelling.Exams;
import com.melsaza.lawyerclient.bean.villagedwelling.LeaveRecord;
import com.melsaza.lawyerclient.bean.villagedwelling.PdfBean;
import com.melsaza.lawyerclient.ui.villagedwelling.presenter.HomePresenter;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Requests of the village recruitment, leave and exam screens (ClientApiNetService), all for the
 * current lawyer. List replies come as JSON text and are parsed here; the others are passed on as
 * they come ("true" on success).
 */
public class HomeModel extends BaseModel {

    /** Request types; the first three are LawyerApplyFragment's list modes. */
    public static final int TYPE_LAWYER_WEI = 0;
    public static final int TYPE_LAWYER_YI = 1;
    public static final int TYPE_LAWYER_YI_PIN = 2;
    public static final int TYPE_EXAMINATION = 3;
    public static final int TYPE_ADD_EXAMINATION = 4;
    public static final int TYPE_ADD_LEAVE = 5;
    public static final int TYPE_LEAVE_LIST = 6;
    public static final int TYPE_HTXQ = 7;
    public static final int TYPE_ADD_LEGAL_ADVISER = 8;
    public static final int TYPE_UPLOAD_CONTRACT = 9;

    private final Gson gson = new Gson();

    public HomeModel(HomePresenter presenter) {
        super(presenter);
    }

    private ClientApiNetService service() {
        return LawyerRetrofitClient.INSTANCE.getClientApiNetService();
    }

    private String lawyerId() {
        return UserInfoStore.INSTANCE.getLawyerId();
    }

    private <T> Observable<T> parse(Observable<String> observable, Type type) {
        return observable.map(json -> gson.fromJson(json, type));
    }

    /**
     * One answer of an exam: the exam, the question, its type and the chosen answer(s).
     */
    public void addExaminationService(String testId, String id, String subjectType, String answer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("LawyerId", lawyerId());
        map.put("TestId", testId);
        map.put("Id", id);
        map.put("SubjectType", subjectType);
        map.put("Answer", answer);
        request(service().addExaminationService(map), TYPE_ADD_EXAMINATION);
    }

    /**
     * The questions of the exam; a null exam requests nothing.
     */
    public void getExamination(Exams exams) {
        if (exams == null) return;
        request(service().getExamination(exams.Id), TYPE_EXAMINATION);
    }

    public void addLawyerLeave(String content, String startTime, String endTime, String communityId) {
        request(service().addLawyerLeave(content, lawyerId(), communityId, startTime, endTime), TYPE_ADD_LEAVE);
    }

    public void getLsLeaveList() {
        request(parse(service().getLsLeaveList(lawyerId()), new TypeToken<List<LeaveRecord>>() {
        }.getType()), TYPE_LEAVE_LIST);
    }

    /**
     * The contracts (PdfBean) of the lawyer's application in the community.
     */
    public void getHtxq(String communityId) {
        request(parse(service().getHtxq(lawyerId(), communityId), new TypeToken<List<PdfBean>>() {
        }.getType()), TYPE_HTXQ);
    }

    public void addLegalAdviser(String communityId, String outTime, String outContent, int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("LawyerId", lawyerId());
        map.put("CommunityId", communityId);
        map.put("OutTime", outTime);
        map.put("OutContent", outContent);
        map.put("Id", String.valueOf(id));
        request(service().addLegalAdviser(map), TYPE_ADD_LEGAL_ADVISER);
    }

    /** Posts not yet applied for. */
    public void getLawyerWei() {
        request(parse(service().getLawyerWei(lawyerId()), workListType()), TYPE_LAWYER_WEI);
    }

    /** Applications in progress. */
    public void getLawyerYi() {
        request(parse(service().getLawyerYi(lawyerId()), workListType()), TYPE_LAWYER_YI);
    }

    /** Posts the lawyer was engaged for. */
    public void getLawyerYiPin() {
        request(parse(service().getLawyerYiPin(lawyerId()), workListType()), TYPE_LAWYER_YI_PIN);
    }

    /**
     * Uploads the signed contract (a photo at filePath) for the contract contractId.
     */
    public void uploadContract(String contractId, String filePath) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Id", contractId);
        map.put("LawyerId", lawyerId());
        File file = new File(filePath);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        request(service().uploadContract(map, photo), TYPE_UPLOAD_CONTRACT);
    }

    private Type workListType() {
        return new TypeToken<List<CounselorWork>>() {
        }.getType();
    }
}
