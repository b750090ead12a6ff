/*
 * Immutable request body for sharing to friends: invited uids, message, server id and uid, all set
 * in init.
 */
package cn.lannenia.peanut.bean.qchat

class ShareFriendBody(
    invited_uids: List<Long>, msg: String, server_id: Long, uid: Long
) {
    val invited_uids: List<Long>
    val msg: String
    val server_id: Long
    val uid: Long

    init {
        this.invited_uids = invited_uids
        this.msg = msg
        this.server_id = server_id
        this.uid = uid
    }
}
