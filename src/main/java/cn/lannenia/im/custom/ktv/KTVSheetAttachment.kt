/*
 * Holds a KTV song-sheet message built from a count, a song name and a nickname. The optional
 * fields default to "", false and 0, and getDesc always returns an empty summary.
 */
package cn.lannenia.im.custom.ktv

import cn.lannenia.im.custom.IAttachmentBean

/**
 * 增歌
 */
class KTVSheetAttachment(
    val count: Int,
    val song_name: String? = "",
    val nick_name: String? = "",
    val is_active_next_song: Boolean? = false,
    val song_type: Int = 0
) : IAttachmentBean, IKTVAttachment {

    override fun getType(): Int = 109

    override fun getMsgType(): String = "KTV_SONG_SHEET"

    override fun getDesc(flag: Boolean): CharSequence {
        return ""
    }
}
