package com.hyphenate.easeui.event

/**
 * 用户开通月服务
 */
class UserMonthlyServiceEvent
