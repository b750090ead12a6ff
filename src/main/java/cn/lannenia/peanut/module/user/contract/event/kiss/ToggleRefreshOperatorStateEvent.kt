package cn.lannenia.peanut.module.user.contract.event.kiss

import androidx.annotation.Keep

/**
 * 刷新操作类型状态的事件
 */
@Keep
class ToggleRefreshOperatorStateEvent(val position: Int, val operator: String, val operateValue: Int)
