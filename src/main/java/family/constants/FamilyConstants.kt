/*
 * Gathers the family feature's string constants in one companion object: status, action and result
 * codes, page and type names, member roles, lookup keys and event names, so callers compare and
 * pass the same literals.
 */
package family.constants

/**
 * desc 家族常量统一集合
 */
class FamilyConstants {
    /**
     * Every member is a const val, so each value is inlined into calling code at compile time, and
     * changing one only reaches callers once they are recompiled.
     */
    companion object {
        const val STATUS_ACCEPTED = "ACCEPTED"
        const val STATUS_REJECTED = "REJECTED"
        const val STATUS_EXPIRED = "EXPIRED"
        const val STATUS_WAIT_VERIFY = "WAIT_VERIFY"

        /**
         * Upper-case CANCEL differs from ACTION_CANCEL_REQUEST's lower-case cancel under
         * case-sensitive string equality.
         */
        const val ACTION_CANCEL = "CANCEL"
        const val ACTION_AUTO_JOIN = "AUTO_JOIN"
        const val ACTION_VIEW_EXIT = "VIEW_EXIT"
        const val ACTION_KICK_EXIT = "KICK_EXIT"
        const val ACTION_VIEW_JOIN = "VIEW_JOIN"

        const val PAGE_CHATGROUP = "chatgroup"
        const val PAGE_ENTER_ROOM = "enterroom"

        // 申请或撤销加入
        const val ACTION_JOIN = "join"
        const val ACTION_CANCEL_REQUEST = "cancel"

        // 显示创建按钮的标识
        const val SHOW_CREATE_FLAG_KEY = "is_show_create"

        const val TYPE_GROUP_CHAT = "group_chat"

        // 推荐家族
        const val TYPE_RECOMMEND = "recommend"

        /**
         * Same value as ACTION_JOIN, so comparing strings alone cannot tell which of the two was
         * meant.
         */
        const val ACTION_JOIN_TYPE = "join"

        // 剔除家族成员
        const val ACTION_REMOVE = "remove"

        // 家族成员角色
        const val ROLE_MEMBER = "member"

        // 家族管理员
        const val ROLE_MANAGER = "manager"

        const val ACTION_QUIT = "quit"

        /**
         * Lower-case, unlike the upper-case status codes above, so it never equals any of them.
         */
        const val STATUS_OVER = "over"

        /**
         * Result codes have no -ED suffix, so ACCEPT does not equal STATUS_ACCEPTED.
         */
        const val RESULT_ACCEPT = "ACCEPT"
        const val RESULT_REJECT = "REJECT"

        const val KEY_REMIND_TEXT = "remind_text"
        const val KEY_CREATE_TIP = "create_tip"
        const val KEY_FAMILY_ANNOUNCEMENT = "family_announcement"
        const val KEY_MYSELF_ROLE = "myself_role"

        // 成员角色Key
        const val KEY_TARGET_ROLE = "target_role"

        const val KEY_FROM_TYPE = "from_type"

        const val KEY_FAMILY_ID = "family_id"

        const val KEY_FAMILY_BEAN = "family_bean"

        // 标签页类型
        const val KEY_TAB_TYPE = "tab_type"

        // 家族创建结果
        const val KEY_FAMILY_CREATE_RESULT = "family_create_result"

        const val EVENT_REFRESH_FAMILY_KIND_SELECT = "notify_refresh_family_kind_select"
        const val EVENT_REFRESH_APPLY_RECORD_STATE = "notify_refresh_apply_record_state"
        const val KEY_REFRESH_EAD_HINT = "payload_refresh_ead_hint"

        const val KEY_FAMILY_JOIN_TYPE = "family_join_type"
    }
}
