/*
 * Holds a string-to-string map as its payload. Because the map is stored by reference, changes the
 * sender makes later show through getBeanEvent.
 */
package com.melsaza.basecomponent.event;

import java.util.Map;

/**
 * @Description 发布方搜索标记落标的事件
 */
public class SenderTenderFailEvent {
    private Map<String, String> beanEvent;

    public SenderTenderFailEvent(Map<String, String> beanEvent) {
        this.beanEvent = beanEvent;
    }


    public Map<String, String> getBeanEvent() {
        return beanEvent;
    }

    public void setBeanEvent(Map<String, String> beanEvent) {
        this.beanEvent = beanEvent;
    }


}
