/*
 * Carries group red packet settings as nullable fields with defaults: amount options, a default
 * name, a diamond balance, min and max limits, reminder text and rule text; @Keep keeps it from
 * being stripped by code shrinking.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group

import androidx.annotation.Keep

import cn.lannenia.peanut.bean.LantaRenRedPacket

import java.util.ArrayList

@Keep
class GroupRedPacketConfigBean(
    val amount_infos: ArrayList<LantaRenRedPacket.AmountInfosBean>? = null,
    val default_red_pack_name: String? = "",
    val diamond_balance: Long? = 0,
    val max_amount: Long? = 0,
    val min_amount: Long? = 0,
    val max_diamond_amount: Long? = 0,
    val min_diamond_amount: Long? = 0,
    val remind_tip: String? = "",
    val rule: String? = "",
)
