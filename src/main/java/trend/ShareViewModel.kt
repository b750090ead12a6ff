package trend

/**
 * 分享弹框的共享状态，与站内好友列表用的是同一个 view model
 */
typealias ShareViewModel = lantaren.ShareDialogViewModel
