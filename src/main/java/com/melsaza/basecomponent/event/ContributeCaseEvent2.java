/*
 * Has the same shape as ContributeCaseEvent: one string-to-string map, held by reference, which
 * can be read and replaced through its getter and setter.
 */
package com.melsaza.basecomponent.event;

import java.util.Map;

/**
 * @Description 在流程中创建一个贡献案例的事件,与 ContributeCaseEvent 区分开
 */
public class ContributeCaseEvent2 {
    private Map<String, String> beanEvent;

    public ContributeCaseEvent2(Map<String, String> beanEvent) {
        this.beanEvent = beanEvent;
    }

    public Map<String, String> getBeanEvent() {
        return beanEvent;
    }

    public void setBeanEvent(Map<String, String> beanEvent) {
        this.beanEvent = beanEvent;
    }
}
