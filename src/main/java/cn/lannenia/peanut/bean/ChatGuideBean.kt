/*
 * Holds the texts, avatar strings and a numeric match type for a chat-guide prompt.
 */
package cn.lannenia.peanut.bean

data class ChatGuideBean(
    val auto_match_type: Int,
    val cancel_btn_text: String?,
    val ok_btn_text: String?,
    val tip_text: String?,
    val title: String?,
    val avatars: MutableList<String>?,
    val diamond_not_enough_tip: String?,
    val top_right_tag: String?
) {
    /**
     * Type 1 means audio and type 2 means video; any other value matches neither check.
     */
    fun isAudioChat() = auto_match_type == 1
    fun isVideoChat() = auto_match_type == 2
}
