package com.lannenia.work.bean

import java.io.Serializable

/**
 * 切换房间配置：切换房间时随进房请求一起交给 NERtcLantaRen.enterRoom / joinWorldChatRoom
 */
class SwitchRoomConfig : Serializable
