package com.hyphenate.easeui.model

/**
 * 获取调解消息实体类
 */
data class APIMyAjMediationBean(
    /**
     * 客户ID
     */
    var applicantId: String
)
