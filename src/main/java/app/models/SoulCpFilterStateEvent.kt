package app.models

/**
 * 灵魂 CP 页的筛选是否生效，首页据此把筛选入口换成刷新
 */
class SoulCpFilterStateEvent(val isFilterOn: Boolean)
