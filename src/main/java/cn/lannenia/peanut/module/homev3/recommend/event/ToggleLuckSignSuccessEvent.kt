package cn.lannenia.peanut.module.homev3.recommend.event

/**
 * 幸运签到成功（签到弹框或 H5），推荐页据此收起签到入口的红点
 */
class ToggleLuckSignSuccessEvent
