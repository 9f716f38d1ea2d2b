package com.hyphenate.easeui.event

/**
 * AI 机器人的回答，isJVAILawyer 为 true 时以 AI 律师身份回复，否则以 DS 律师身份回复
 */
class AIRobotEvent(val content: String, val isJVAILawyer: Boolean)
