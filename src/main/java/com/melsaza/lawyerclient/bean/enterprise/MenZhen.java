/*
 * Holds one record as twenty-four private fields, each with a matching getter and setter that
 * store and return the value unchanged. Twenty-three fields are Strings, including counts and
 * times, so no number or date format is checked here; TestId alone is typed Object. The class
 * defines no equals or hashCode, so two instances holding the same values still compare as
 * different objects in collections.
 */
package com.melsaza.lawyerclient.bean.enterprise;

public class MenZhen {

    private String Id;
    private String Type;
    private String CustomerId;
    private String TiJianTime;
    /**
     * TiJianTime and CreateTime are separate String fields; nothing here orders, parses or
     * compares them.
     */
    private String CreateTime;
    private String Recorder;
    private String Reason;
    private String Question;
    private String Suggestion;
    private String ZhengGaiTContent;
    private String Status;
    private String MechanismId;
    private String Mechanism;
    private String HeadImage;
    private String CompanyName;
    private String CompanyContacter;
    private String TestType;
    private String RLawyer;
    /**
     * Being Object, TestId accepts any type the caller sets, including null, so readers of
     * getTestId must check or cast it before using it as a specific type.
     */
    private Object TestId;
    private String Phone;
    /**
     * TotalNum is text, so any sum or comparison needs the caller to parse it, and an empty or
     * non-numeric value is stored as is.
     */
    private String TotalNum;
    /**
     * Province, City and District are independent fields; nothing here keeps them consistent with
     * one another.
     */
    private String Province;
    private String City;
    private String District;

    public String getId() {
        return Id;
    }

    /**
     * Each setter's parameter has the same name as its field, so the this. qualifier is what makes
     * the assignment reach the field; dropping it would silently leave the field unchanged.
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

    public String getMechanismId() {
        return MechanismId;
    }

    public void setMechanismId(String MechanismId) {
        this.MechanismId = MechanismId;
    }

    public String getMechanism() {
        return Mechanism;
    }

    public void setMechanism(String Mechanism) {
        this.Mechanism = Mechanism;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String HeadImage) {
        this.HeadImage = HeadImage;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getCompanyContacter() {
        return CompanyContacter;
    }

    public void setCompanyContacter(String CompanyContacter) {
        this.CompanyContacter = CompanyContacter;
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

    /**
     * The getter returns the stored reference itself, so a mutable object placed here can be
     * changed by whoever reads it.
     */
    public Object getTestId() {
        return TestId;
    }

    public void setTestId(Object TestId) {
        this.TestId = TestId;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(String TotalNum) {
        this.TotalNum = TotalNum;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String District) {
        this.District = District;
    }
}
