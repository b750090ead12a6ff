package cn.lannenia.peanut.module.homev3.recommend.event

import cn.lannenia.im.custom.globalv3.GlobalHomeRedAndGiftAttachment

/**
 * 全局消息推来某个房间的新红包或礼物，首页列表据此更新该房间的卡片
 */
class ToggleHomeItemRedOrGiftEvent(val attachment: GlobalHomeRedAndGiftAttachment?)
