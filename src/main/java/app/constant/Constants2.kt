/*
 * Shared string keys and small integer type constants, read through the companion object as
 * Constants2.NAME.
 */
package app.constant

class Constants2 {
    companion object{
        const val GROUP_QUEUE_ASSISTANTS_PREFIX = "group_queue_assistants_"
        const val NOTIFY_REFRESH_UNREAD_POINT = "notify_refresh_unread_point"
        const val NOTIFY_USE_STATE = "notify_use_state"
        const val NOTIFY_IM_CHAT_SELECT_BG = "notify_im_chat_select_bg"
        /**
         * TYPE_0 through TYPE_5 hold the integers 0 to 5, in order.
         */
        const val TYPE_0 = 0
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
    }
}
