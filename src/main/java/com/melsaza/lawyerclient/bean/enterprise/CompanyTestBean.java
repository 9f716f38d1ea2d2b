/*
 * Holds one test item as eight private fields with matching getters and setters; values are stored
 * and returned as given, with no checks, and every field is null until set.
 */
package com.melsaza.lawyerclient.bean.enterprise;

import java.util.List;

public class CompanyTestBean {

    private String Id;
    private String CGSubjectId;
    private String TestName;
    private String Subject;
    private String SubjectType;
    private String CustomerAnswer;
    private String RightAnswer;
    /**
     * The getter hands back the same List object the setter received, so changes a caller makes to
     * that list show through this bean, and a null list stays null.
     */
    private List<String> Answer;

    public String getId() {
        return Id;
    }

    /**
     * Each parameter shares its capitalized field name, so this. is needed on every assignment;
     * without it the parameter would be assigned to itself and the field left unchanged.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCGSubjectId() {
        return CGSubjectId;
    }

    public void setCGSubjectId(String CGSubjectId) {
        this.CGSubjectId = CGSubjectId;
    }

    public String getTestName() {
        return TestName;
    }

    public void setTestName(String TestName) {
        this.TestName = TestName;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    public String getSubjectType() {
        return SubjectType;
    }

    public void setSubjectType(String SubjectType) {
        this.SubjectType = SubjectType;
    }

    public String getCustomerAnswer() {
        return CustomerAnswer;
    }

    public void setCustomerAnswer(String CustomerAnswer) {
        this.CustomerAnswer = CustomerAnswer;
    }

    public String getRightAnswer() {
        return RightAnswer;
    }

    public void setRightAnswer(String RightAnswer) {
        this.RightAnswer = RightAnswer;
    }

    public List<String> getAnswer() {
        return Answer;
    }

    public void setAnswer(List<String> Answer) {
        this.Answer = Answer;
    }
}
