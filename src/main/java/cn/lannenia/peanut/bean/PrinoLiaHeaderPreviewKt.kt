/*
 * Turns a user profile into that header summary, or into null when the gift wall is absent or has
 * no level.
 */
@file:JvmName("PrinoLiaHeaderPreviewKt")

package cn.lannenia.peanut.bean

fun UserProfileBean.toPrinoLiaHeaderPreview(): PrinoLiaHeaderPreview? {
    val prinoLia = gift_wall ?: return null
    val levelBean = prinoLia.level ?: return null
    val giftGroups = gift_group_wall?.gift_groups
    val receiveGiftKindCnt = prinoLia.receive_gift_kind_cnt
    val totalGiftKindCnt = prinoLia.total_gift_kind_cnt
    val sendGiftKindCnt = prinoLia.send_gift_kind_cnt
    // With no gift group wall, both group counts are 0. A group counts as complete only when its
    // flag is exactly true, so null counts as incomplete.
    val completeGiftGroupCnt = giftGroups?.count { it.complete == true } ?: 0
    val totalGiftGroupCnt = giftGroups?.size ?: 0
    return PrinoLiaHeaderPreview(
        userInfo = user_info,
        level = levelBean,
        receiveGiftKindCnt = receiveGiftKindCnt,
        totalGiftKindCnt = totalGiftKindCnt,
        sendGiftKindCnt = sendGiftKindCnt,
        completeGiftGroupCnt = completeGiftGroupCnt,
        totalGiftGroupCnt = totalGiftGroupCnt
    )
}
