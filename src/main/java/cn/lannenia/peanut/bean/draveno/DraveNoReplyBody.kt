/*
 * Comment or reply payload in which every field has a default: comment_id and reply_id default to
 * null, and the rest default to zero or empty text.
 */
package cn.lannenia.peanut.bean.draveno

data class DraveNoReplyBody(
        val anonymous_status: Int = 0, //是否匿名
        val comment_id: Long? = null, //评论id
        val reply_id: Long? = null,     //回复id
        val target_uid: Long = 0,     //评论or回复用户的uid
        val text_content: String = "",  //评论or回复文本内容
        val tree_hole_id: Long = 0,   //树洞的id
        val type: Int = 0             //发表类型
)
