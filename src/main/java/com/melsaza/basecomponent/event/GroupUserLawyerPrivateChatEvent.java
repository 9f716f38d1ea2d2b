/*
 * Holds one string-to-string map, by reference, as the payload of an event. The getter returns
 * that same map and the setter replaces it.
 */
package com.melsaza.basecomponent.event;

import java.util.Map;

/**
 * @Description 群主与律师一对一对话中的事件
 */
public class GroupUserLawyerPrivateChatEvent {
    private Map<String, String> beanEvent;

    public GroupUserLawyerPrivateChatEvent(Map<String, String> beanEvent) {
        this.beanEvent = beanEvent;
    }

    public Map<String, String> getBeanEvent() {
        return beanEvent;
    }

    public void setBeanEvent(Map<String, String> beanEvent) {
        this.beanEvent = beanEvent;
    }

}
