package interact

/**
 * 房间分享弹框与站内好友列表的共享状态，同 trend.ShareViewModel
 */
typealias ShareViewModel = lantaren.ShareDialogViewModel
