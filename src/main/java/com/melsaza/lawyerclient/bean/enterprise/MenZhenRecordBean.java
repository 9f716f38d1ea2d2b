/*
 * Holds one record as twenty-one private String fields, each with a getter and setter that pass
 * the value through unchanged and null until set. Many field names match those in MenZhen, but
 * neither class extends the other, so moving data between them means copying field by field. With
 * no equals or hashCode, instances compare by identity.
 */
package com.melsaza.lawyerclient.bean.enterprise;

public class MenZhenRecordBean {

    private String Id;
    private String Type;
    private String CustomerId;
    private String CompanyName;
    private String TiJianTime;
    private String CreateTime;
    private String Recorder;
    private String Reason;
    private String Question;
    private String Suggestion;
    private String ZhengGaiTContent;
    private String Status;
    /**
     * CustomerName is kept next to CustomerId with no link between them, so a record can hold a
     * name that does not match the id.
     */
    private String CustomerName;
    /**
     * RLawyerHeadImage and RLawyer are independent fields; setting one does not update the other.
     */
    private String RLawyerHeadImage;
    private String Phone;
    /**
     * ServiceTime is a third time value beside TiJianTime and CreateTime, all kept as text with no
     * ordering enforced between them.
     */
    private String ServiceTime;
    private String TestType;
    private String RLawyer;
    private String MechanismId;
    /**
     * MemberInfo and ServiceFeedBackInfo are plain Strings, so any structure their text carries is
     * not parsed here; the getters return the raw text.
     */
    private String MemberInfo;
    private String ServiceFeedBackInfo;

    public String getId() {
        return Id;
    }

    /**
     * As in the other beans, parameters reuse the field names, so the this. qualifier is required
     * for the value to reach the field.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String CustomerId) {
        this.CustomerId = CustomerId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getTiJianTime() {
        return TiJianTime;
    }

    public void setTiJianTime(String TiJianTime) {
        this.TiJianTime = TiJianTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getRecorder() {
        return Recorder;
    }

    public void setRecorder(String Recorder) {
        this.Recorder = Recorder;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }

    public String getSuggestion() {
        return Suggestion;
    }

    public void setSuggestion(String Suggestion) {
        this.Suggestion = Suggestion;
    }

    public String getZhengGaiTContent() {
        return ZhengGaiTContent;
    }

    public void setZhengGaiTContent(String ZhengGaiTContent) {
        this.ZhengGaiTContent = ZhengGaiTContent;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public String getRLawyerHeadImage() {
        return RLawyerHeadImage;
    }

    public void setRLawyerHeadImage(String RLawyerHeadImage) {
        this.RLawyerHeadImage = RLawyerHeadImage;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getServiceTime() {
        return ServiceTime;
    }

    public void setServiceTime(String ServiceTime) {
        this.ServiceTime = ServiceTime;
    }

    public String getTestType() {
        return TestType;
    }

    public void setTestType(String TestType) {
        this.TestType = TestType;
    }

    public String getRLawyer() {
        return RLawyer;
    }

    public void setRLawyer(String RLawyer) {
        this.RLawyer = RLawyer;
    }

    public String getMechanismId() {
        return MechanismId;
    }

    public void setMechanismId(String MechanismId) {
        this.MechanismId = MechanismId;
    }

    public String getMemberInfo() {
        return MemberInfo;
    }

    /**
     * The text is stored exactly as passed, including null or empty, so readers must handle both.
     */
    public void setMemberInfo(String MemberInfo) {
        this.MemberInfo = MemberInfo;
    }

    public String getServiceFeedBackInfo() {
        return ServiceFeedBackInfo;
    }

    public void setServiceFeedBackInfo(String ServiceFeedBackInfo) {
        this.ServiceFeedBackInfo = ServiceFeedBackInfo;
    }

}
