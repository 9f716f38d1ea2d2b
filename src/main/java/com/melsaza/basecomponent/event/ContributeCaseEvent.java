/*
 * Wraps a map of string keys and values as an event payload. The map is stored by reference, so
 * later changes to it are seen through getBeanEvent.
 */
package com.melsaza.basecomponent.event;

import java.util.Map;

/**
 * @Description 在流程中创建一个贡献案例的事件,见名知意
 */
public class ContributeCaseEvent {
    private Map<String, String> beanEvent;

    public ContributeCaseEvent(Map<String, String> beanEvent) {
        this.beanEvent = beanEvent;
    }

    public Map<String, String> getBeanEvent() {
        return beanEvent;
    }

    public void setBeanEvent(Map<String, String> beanEvent) {
        this.beanEvent = beanEvent;
    }
}
