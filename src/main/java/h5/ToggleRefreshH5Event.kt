package h5

/**
 * 打开或关闭 H5 页面的下拉刷新
 */
class ToggleRefreshH5Event(val refresh: Boolean)
