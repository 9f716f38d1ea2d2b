package com.hyphenate.easeui.jveaseui.bean

/**
 * 消息互动分类类
 */
data class MsgClassItem(val index: Int, val res: Int, val title: Int, var count: Int) {
}
