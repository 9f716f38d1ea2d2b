package com.hyphenate.easeui.bean

import com.hyphenate.chat.EMCustomMessageBody

/**
 * 在“我要接案”弹窗中查看招标详情，toJson 为招标卡片消息的消息体
 */
class ShowBiddingDetai2lEvent(val toJson: EMCustomMessageBody)
