package cn.lannenia.peanut.module.homev3.recommend.event

/**
 * 热门房间列表拿到第一页后，把服务端给的标题交给页面的标题栏
 */
class ToggleHotRoomTitleEvent(val title: String?)
