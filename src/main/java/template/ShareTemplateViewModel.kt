package template

/**
 * 分享弹框取到的分享模板，站内好友列表按它发分享消息
 */
typealias ShareTemplateViewModel = sharemessage.ShareMessageViewModel
