package com.hyphenate.easeui.bean

/**
 * 去招标
 */
class EmptyEvent
