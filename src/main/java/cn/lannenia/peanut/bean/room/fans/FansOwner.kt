/*
 * Records an owner's uid, name, avatar and avatar dress, and none of these fields may be null.
 */
package cn.lannenia.peanut.bean.room.fans

data class FansOwner(
        val avatar: String,
        /** 头像挂饰 */
        val avatar_dress: String,
        val uid: Long,
        val name: String
)
