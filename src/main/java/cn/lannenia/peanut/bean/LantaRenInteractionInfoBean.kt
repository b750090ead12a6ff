/*
 * Holds an optional invite-dance gift and an optional list of operate items.
 */
package cn.lannenia.peanut.bean

import java.util.ArrayList

data class LantaRenInteractionInfoBean(
    val invite_dance_gift: InviteDanceGiftBean?,
    val operate_items: ArrayList<OperateItemBean>?
)
