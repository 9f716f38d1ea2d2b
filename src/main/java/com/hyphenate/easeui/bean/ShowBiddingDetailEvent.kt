package com.hyphenate.easeui.bean

import com.hyphenate.chat.EMCustomMessageBody

/**
 * 查看招标详情，toJson 为招标卡片消息的消息体
 */
class ShowBiddingDetailEvent(val toJson: EMCustomMessageBody)
