package cn.lannenia.peanut.bean

import androidx.annotation.Keep

/**
 * @param lottery_group_msg 直播间活动开奖批量喇叭(0：关闭，1：开启)
 * @param network_ping_switch 直播间网络延迟(0:关/1:开)
 */
@Keep
class LiveRoomBean(
    val lottery_group_msg: Int? = 0,
    val network_ping_switch: Int? = 0,
    /**
     * 直播间问题反馈开关 0：禁用 1：启用
     */
    val room_issue_report_toggle: Int? = null
) {
}
