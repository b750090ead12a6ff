/*
 * Decides whether a safety notice applies to the current account, trying three rules in order and
 * returning true at the first that holds.
 */
package app.chat.safe

import cn.lannenia.im.custom.safe.CUSafeNoticeAttachment

object SafeNoticeFilter : AccountManager() {

    /**
     * 当通知的 uids 或 safe_tags 与当前用户匹配时返回 true
     */
    fun isBlocked(
        cuSafeNotice: CUSafeNoticeAttachment
    ): Boolean {
        // safe_tags 为空且 uids 为空列表时，直接拦截
        if (cuSafeNotice.safe_tags.isNullOrEmpty()) {
            val uids = cuSafeNotice.uids
            // A null uid list does not count here; only a present but empty list, together with no
            // tags, blocks.
            if (uids != null && uids.isEmpty()) {
                return true
            }
        }

        // 如果用户ID在指定的用户ID列表中，直接拦截
        val uids = cuSafeNotice.uids
        if (uids != null && uids.contains(AccountManager.getUid4())) {
            return true
        }

        // 用户标签与通知标签有交集时拦截
        val currentUserInfo = AccountManager.userInfo
        val safeUserTags = currentUserInfo?.safe_user_tags
        val path = cuSafeNotice.safe_tags
            ?: emptyList()
        // With no user tag list the result is false; user tags [a, b] and notice tags [b] give
        // true, while null notice tags give an empty set and so false.
        if (safeUserTags != null) {
            val intersect = safeUserTags
                .intersect(path.toSet())
            return intersect.isNotEmpty()
        }

        return false
    }
}
