package message

/**
 * 分享消息模板的 view model，与站内好友列表读取模板用的是同一个
 */
typealias MessageBuilder2 = sharemessage.ShareMessageViewModel
