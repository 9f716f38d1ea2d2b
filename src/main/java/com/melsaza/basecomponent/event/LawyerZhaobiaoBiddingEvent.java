/*
 * Wraps a single string-to-string map as an event payload. The map is kept by reference, and the
 * setter swaps in a different map.
 */
package com.melsaza.basecomponent.event;

import java.util.Map;

/**
 * @Description 律师标记招标/投标的事件
 */
public class LawyerZhaobiaoBiddingEvent {
    private Map<String, String> beanEvent;

    public LawyerZhaobiaoBiddingEvent(Map<String, String> beanEvent) {
        this.beanEvent = beanEvent;
    }

    public Map<String, String> getBeanEvent() {
        return beanEvent;
    }

    public void setBeanEvent(Map<String, String> beanEvent) {
        this.beanEvent = beanEvent;
    }



}
