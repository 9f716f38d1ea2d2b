package com.hyphenate.easeui.event

/**
 * 在群成员卡片中 @ 某位律师
 */
class AtEvent(val headImage: String, val name: String)
