package com.hyphenate.easeui.event

/**
 * 经纪人接单后的通知，beanEvent 为卡片消息的参数
 */
class BrokerDealEvent(val beanEvent: Map<String, String>)
