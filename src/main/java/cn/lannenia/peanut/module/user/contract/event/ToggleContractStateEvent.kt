package cn.lannenia.peanut.module.user.contract.event

import androidx.annotation.Keep

/**
 * 切换契约状态的事件
 */
@Keep
class ToggleContractStateEvent(val operateFrom: Int? = -1, val operateType: String? = "", val operateState: Int? = -1)
