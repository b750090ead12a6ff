/*
 * Base for recent-chat list rows: shared mutable preview fields, with each subclass supplying its
 * group's messaging ID.
 */
package cn.lannenia.im.bean.group.union

abstract class LocalGroupChatRecentBean(var content: String? = "",
                                        var unreadCount: Int = 0,
                                        var msgTime: Long = 0L,
                                        var isSelect: Boolean? = false,
                                        var senderNickName: String? = "") {
    abstract fun groupNimID(): String
}
