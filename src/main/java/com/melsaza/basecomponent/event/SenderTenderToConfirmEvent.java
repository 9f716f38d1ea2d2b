/*
 * Holds one string-to-string map as an event payload. The same map reference is returned by the
 * getter and replaced by the setter.
 */
package com.melsaza.basecomponent.event;

import java.util.Map;

/**
 * @Description 发布方搜索动态页面启用“成交”的事件
 */
public class SenderTenderToConfirmEvent {
    private Map<String, String> beanEvent;

    public SenderTenderToConfirmEvent(Map<String, String> beanEvent) {
        this.beanEvent = beanEvent;
    }

    public Map<String, String> getBeanEvent() {
        return beanEvent;
    }

    public void setBeanEvent(Map<String, String> beanEvent) {
        this.beanEvent = beanEvent;
    }


}
