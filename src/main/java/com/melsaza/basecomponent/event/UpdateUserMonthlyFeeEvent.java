/*
 * Carries a single monthlypackage string. Its accessors are named getMonthlyPackage and
 * setMonthlyPackage, in camel case, while the field itself is all lower case.
 */
package com.melsaza.basecomponent.event;

/**
 * @Description 更新用户月费的事件
 */
public class UpdateUserMonthlyFeeEvent {
    private String monthlypackage;

    public UpdateUserMonthlyFeeEvent(String monthlypackage) {
        this.monthlypackage = monthlypackage;
    }

    public String getMonthlyPackage() {
        return monthlypackage;
    }

    public void setMonthlyPackage(String monthlypackage) {
        this.monthlypackage = monthlypackage;
    }
}
