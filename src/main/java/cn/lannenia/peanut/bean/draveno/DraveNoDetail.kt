package cn.lannenia.peanut.bean.draveno

/**
 * One tree hole with its author and a page of its comments (content, total comments).
 * hug_flag and find_user_status turn 1 once the viewer has hugged the tree hole or asked to find
 * its author.
 */
data class DraveNoDetail(
        val tree_hole_id: Long = 0L,
        val uid: Long = 0L,
        val avatar: String? = null,
        val nick_name: String? = null,
        val sex: Int = 0,
        val age: Int = 0,
        val text: String? = null,
        val voice_url: String? = null,
        val voice_duration: Long = 0L,
        val label_text: String? = null,
        val create_time: Long = 0L,
        val anonymous_status: Int = 0,
        var find_user_status: Int = 0,
        var hug_flag: Int = 0,
        val hug_num: Int = 0,
        val repl_num: Int = 0,
        val total: Int = 0,
        var content: MutableList<DraveNoCommentsBean>? = null)
