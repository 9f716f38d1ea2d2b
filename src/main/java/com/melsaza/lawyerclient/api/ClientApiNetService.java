/*
 * Declares the lawyer-side HTTP calls for Retrofit, which builds the implementation from these
 * annotations and resolves each relative path against the base URL given to the Retrofit builder.
 * Every method returns an RxJava 1 Observable. All of them except getExamination are typed as
 * String, so the caller parses the body itself. getExamination relies on the configured converter
 * to produce a list of Examination. Most calls are GETs carrying values in the query string, while
 * uploadContract sends a multipart body and addLegalAdviser a form-encoded body.
 */
package com.melsaza.lawyerclient.api;

import com.melsaza.lawyerclient.bean.villagedwelling.Examination;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ClientApiNetService {
    /**
     * 获取布点所有律师咨询状态
     *
     * @param LawyerId
     * @return
     */
    @GET("api/ROneVillageOneMethodLawyerController/GetYPYZPList")
    Observable<String> getLawyerYiPin(@Query("LawyerId") String LawyerId);

    /***
     * 服务中状态
     * @param LawyerId
     * @return
     */
    @GET("api/ROneVillageOneMethodLawyerController/GetYSQZPList")
    Observable<String> getLawyerYi(@Query("LawyerId") String LawyerId);

    /***
     * 空闲中状态
     * @param LawyerId
     * @return
     */
    @GET("api/ROneVillageOneMethodLawyerController/GetWSQZPList")
    Observable<String> getLawyerWei(@Query("LawyerId") String LawyerId);

    /****
     * 律师申请看街道的列表
     * @param LawyerId
     * @return
     */
    @GET("api/ROneVillageOneMethodLawyerController/GetHTXQ")
    Observable<String> getHtxq(@Query("LawyerId") String LawyerId, @Query("CommunityId") String CommunityId);

    /**
     * Fetches the leave records for one lawyer id, with the body left unparsed for the caller.
     */
    @GET("api/ROneVillageOneMethodLawyerController/GetLSQJList")
    Observable<String> getLsLeaveList(@Query("LawyerId") String LawyerId);

    /**
     * Files a leave request entirely through query parameters. The Java names differ from the
     * keys, so describe goes out as Explain and lawerid as LawyerId. Both times are sent exactly
     * as given, with no format check here.
     */
    @GET("api/ROneVillageOneMethodLawyerController/QJSQ_I")
    Observable<String> addLawyerLeave(@Query("Explain") String describe,
                                      @Query("LawyerId") String lawerid,
                                      @Query("CommunityId") String CommunityId,
                                      @Query("StartTime") String StartTime,
                                      @Query("EndTime") String EndTime);

    /****
     * 获取所有考试内容
     * @param testId
     * @return
     */
    @GET("api/ROneVillageOneMethodLawyerController/P_ROneVillageOneMethod_QuestionBank_ByTestId")
    Observable<List<Examination>> getExamination(@Query("TestId") int testId);

    /****
     * 上传实体合同
     *
     * @param map
     * @return
     */
    @Multipart
    @POST("api/ROneVillageOneMethodLawyerController/YCYFLGW_UploadContract_U")
    Observable<String> uploadContract(@QueryMap Map<String, String> map, @Part MultipartBody.Part photo);

    /**
     * 添加考试结果
     *
     * @param objParam
     * @return
     */
    @GET("api/ROneVillageOneMethodLawyerController/AddROneVillageOneMethod_LawyerTest")
    Observable<String> addExaminationService(@QueryMap HashMap<String, String> objParam);

    /**
     * Sends the map as form fields in the request body rather than in the URL. Retrofit rejects a
     * null key or value in a FieldMap with an exception.
     */
    @FormUrlEncoded
    @POST("api/ROneVillageOneMethodLawyerController/ROneVillageOneMethodLegalAdviser_Resume_I")
    Observable<String> addLegalAdviser(@FieldMap HashMap<String, String> map);
}
