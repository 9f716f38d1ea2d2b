package com.hyphenate.easeui.event

/**
 * 客户端 DS 机器人所在的群 id
 */
class ClientDSRobotEvent(val groupId: String)
