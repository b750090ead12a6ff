/*
 * Holds one row of an invite-user list and builds it from a BriviBexTeamInviteUserItemBean. The
 * mutable isInvited and inviteButtonText fields are what resolveButtonText reads to choose the
 * button label. resolveRelationTagColor picks a color resource from the tag text first and the
 * numeric tag id second.
 */
package cn.lannenia.peanut.module.lantaren.module.wz

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamInviteUserItemBean

/**
 * 邀请用户数据
 */
data class WzInviteUserBean(
    val uid: Long = 0,
    val nickName: String? = null,
    val avatar: String? = null,
    val isOnline: Boolean = false,
    var isInvited: Boolean = false,
    var inviteButtonText: String? = null,
    val relationTagName: String? = null,
    val relationTag: Int = 0
) {
    companion object {
        /**
         * 由 BriviBexTeamInviteUserItemBean 转换为 WzInviteUserBean
         */
        fun fromItem(item: BriviBexTeamInviteUserItemBean): WzInviteUserBean {
            return WzInviteUserBean(
                uid = item.uid,
                nickName = item.nick,
                avatar = item.avatar,
                isOnline = item.isUserOnline(),
                isInvited = !item.isCanInvite(),
                inviteButtonText = item.inviteButtonText,
                relationTagName = item.relationTagName,
                relationTag = item.relationTag
            )
        }

        /**
         * 根据关系标签返回颜色资源 ID
         * 优先按标签名称文案分色，回退到标签 ID
         */
        fun resolveRelationTagColor(tagId: Int, tagName: String?): Int {
            // A null or blank name skips to the id mapping below, while any non-blank name never
            // reaches it.
            if (tagName != null && !tagName.isBlank()) {
                // Branches are tried top to bottom, so a name holding both 互关 and 聊天 gets the
                // mutual color. A name matching nothing still gets the chat color rather than
                // white_60.
                return when {
                    tagName.contains("互相关注") || tagName.contains("互关") ->
                        R.color.color_wz_relation_tag_mutual
                    tagName.contains("最近送礼") || tagName.contains("送礼") ->
                        R.color.color_wz_relation_tag_gift
                    tagName.contains("最近聊天") || tagName.contains("聊天") ->
                        R.color.color_wz_relation_tag_chat
                    else -> R.color.color_wz_relation_tag_chat
                }
            }
            // For example, tag id 2 with a null name gives the mutual color, and tag id 0 gives
            // white_60.
            return when (tagId) {
                1 -> R.color.color_wz_relation_tag_chat
                2 -> R.color.color_wz_relation_tag_mutual
                3 -> R.color.color_wz_relation_tag_gift
                else -> R.color.white_60
            }
        }
    }

    /**
     * 解析按钮展示文案，优先非空白的 inviteButtonText，回退到默认文案
     */
    fun resolveButtonText(invitedText: String, inviteText: String): String {
        val backendText = inviteButtonText
        // Non-blank backend text wins: it is the server's label for the row's invite_status. An
        // invite sent from this list clears it.
        if (backendText != null && !backendText.isBlank()) return backendText
        // This is reached only when the backend text is null or blank.
        return if (isInvited) invitedText else inviteText
    }
}
