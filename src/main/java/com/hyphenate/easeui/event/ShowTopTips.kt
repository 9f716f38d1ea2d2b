package com.hyphenate.easeui.event

/**
 * 显示顶部提示
 */
class ShowTopTips
