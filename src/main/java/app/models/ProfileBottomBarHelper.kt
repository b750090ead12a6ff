package app.models

/**
 * 灵魂 CP 页的卡片是否为空，底部栏据此显示或隐藏
 */
class ProfileBottomBarHelper(val isEmpty: Boolean)
