package com.lannenia.work.bean

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 礼物可模仿的一对契约关系(CP): contract_id 是契约 id, name 是契约的名字, sex 是这个角色的性别
 * select 只是选择弹窗里的选中状态, 不参与比较和传递
 */
@Parcelize
data class GiftContractInfo @JvmOverloads constructor(
        val contract_id: Long = 0L,
        val name: String = "",
        val sex: Int = -1) : Parcelable {
    @IgnoredOnParcel
    var select: Boolean = false
}
