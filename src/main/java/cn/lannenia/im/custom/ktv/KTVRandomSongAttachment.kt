/*
 * Holds a KTV random-song message whose ids, singer and song name are fixed at construction.
 * getType and getMsgType return constants, and the summary is empty.
 */
package cn.lannenia.im.custom.ktv

import cn.lannenia.im.custom.IAttachmentBean

class KTVRandomSongAttachment(val random_id: Long, val song_id: String, val singer: String?, val song_name: String?) : IAttachmentBean,
    IKTVAttachment {

    override fun getType(): Int = 108

    override fun getMsgType(): String = "KTV_RANDOM_SONG"

    override fun getDesc(flag: Boolean): CharSequence {
        return ""
    }
}
