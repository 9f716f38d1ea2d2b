package com.melsaza.basecomponent.event

/**
 * 线上问答建律团律师分享显示通知
 */
class ShowCooperateEvent2
