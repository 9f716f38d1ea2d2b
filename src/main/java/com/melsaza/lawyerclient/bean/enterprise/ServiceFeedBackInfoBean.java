/*
 * Holds one feedback record as fifteen private String fields with plain getters and setters, and
 * defines value equality over all of them. equals and hashCode read the same fifteen getters, so
 * beans that are equal also hash alike, which lets them serve as HashMap keys or HashSet members.
 * Every field stays settable, so changing one after an instance is placed in a hashed collection
 * changes its hash and can make it unfindable there.
 */
package com.melsaza.lawyerclient.bean.enterprise;

import java.util.Objects;

public class ServiceFeedBackInfoBean {

    private String Id;
    private String TContent;
    private String Status;
    private String FeedBack;
    private String UserId;
    private String UserType;
    private String CGServiceId;
    private String CreateTime;
    private String ServiceTime;
    private String UserTijianTime;
    private String Suggestion;
    private String Question;
    private String FeedBackTime;
    private String RLawyerName;
    private String RCustomerName;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTContent() {
        return TContent;
    }

    public void setTContent(String TContent) {
        this.TContent = TContent;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getFeedBack() {
        return FeedBack;
    }

    public void setFeedBack(String FeedBack) {
        this.FeedBack = FeedBack;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String UserType) {
        this.UserType = UserType;
    }

    public String getCGServiceId() {
        return CGServiceId;
    }

    public void setCGServiceId(String CGServiceId) {
        this.CGServiceId = CGServiceId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getServiceTime() {
        return ServiceTime;
    }

    public void setServiceTime(String ServiceTime) {
        this.ServiceTime = ServiceTime;
    }

    public String getUserTijianTime() {
        return UserTijianTime;
    }

    public void setUserTijianTime(String UserTijianTime) {
        this.UserTijianTime = UserTijianTime;
    }

    public String getSuggestion() {
        return Suggestion;
    }

    public void setSuggestion(String Suggestion) {
        this.Suggestion = Suggestion;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }

    public String getFeedBackTime() {
        return FeedBackTime;
    }

    public void setFeedBackTime(String FeedBackTime) {
        this.FeedBackTime = FeedBackTime;
    }

    public String getRLawyerName() {
        return RLawyerName;
    }

    public void setRLawyerName(String RLawyerName) {
        this.RLawyerName = RLawyerName;
    }

    public String getRCustomerName() {
        return RCustomerName;
    }

    public void setRCustomerName(String RCustomerName) {
        this.RCustomerName = RCustomerName;
    }

   /**
    * Any differing field makes two beans unequal, even a time value. For example, beans with Id
    * "7" and Status "1" versus Status "2" are unequal, while two fresh beans with all fields null
    * are equal.
    */
   @Override
   public boolean equals(Object obj){ //用来比较两个对象是否相等
        // The identity check returns true at once, skipping all fifteen field comparisons when an
        // object is compared with itself.
        if (this == obj) return true;
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check. It also accepts subclasses, whose extra state is then ignored.
        if (!(obj instanceof ServiceFeedBackInfoBean)) return false;
        ServiceFeedBackInfoBean c= (ServiceFeedBackInfoBean) obj;
        // Objects.equals treats two nulls as equal and never calls equals on a null. The && chain
        // stops at the first mismatch, so a differing Id ends the comparison before the other
        // fields are read. Comparison goes through the getters, so a subclass that overrides one
        // changes the result.
        return Objects.equals(this.getId(), c.getId()) && Objects.equals(this.getTContent(),
                                                                        c.getTContent()) && Objects.equals(this.getStatus(),
                                                                        c.getStatus()) && Objects.equals(this.getFeedBack(),
                                                                        c.getFeedBack()) && Objects.equals(this.getUserId(),
                                                                        c.getUserId()) && Objects.equals(this.getUserType(),
                                                                        c.getUserType()) && Objects.equals(this.getCGServiceId(),
                                                                        c.getCGServiceId()) && Objects.equals(this.getCreateTime(),
                                                                        c.getCreateTime()) && Objects.equals(this.getServiceTime(),
                                                                        c.getServiceTime()) && Objects.equals(this.getUserTijianTime(),
                                                                        c.getUserTijianTime()) && Objects.equals(this.getSuggestion(),
                                                                        c.getSuggestion()) && Objects.equals(this.getQuestion(),
                                                                        c.getQuestion()) && Objects.equals(this.getFeedBackTime(),
                                                                        c.getFeedBackTime()) && Objects.equals(this.getRLawyerName(),
                                                                        c.getRLawyerName()) && Objects.equals(this.getRCustomerName(),
                                                                        c.getRCustomerName());
    }

   @Override
   public int hashCode(){  //设定相等对象的hash值必须相等
        // Objects.hash starts at 1 and, for each field in this order, multiplies by 31 and adds
        // the field's hash, with null counting as 0, so all-null beans share one hash. This list
        // must name exactly the fields equals compares, or equal beans could hash differently.
        return Objects.hash(getId(), getTContent(), getStatus(), getFeedBack(), getUserId(), getUserType(), getCGServiceId(), getCreateTime(), getServiceTime(), getUserTijianTime(), getSuggestion(), getQuestion(), getFeedBackTime(), getRLawyerName(), getRCustomerName());
    }

}
