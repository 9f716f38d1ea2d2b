package com.hyphenate.easeui.event

/**
 * 律师抢单成功后点击回拨，chatCallType 为 "1" 时是音频，其余为视频
 */
class LawyerGrabOrderCallBackEvent(val chatCallType: String?, val lawyerNumber: String?)
