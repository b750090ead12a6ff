/*
 * Wraps a nullable list of KTVSingResultBean results and a song name as a KTV song-result message.
 * It has fixed type 112 and an empty summary.
 */
package cn.lannenia.im.custom.ktv

import cn.lannenia.im.custom.IAttachmentBean

import com.lannenia.work.bean.KTVSingResultBean

class KTVSongResultAttachment(val result: List<KTVSingResultBean>?, val song_name: String? = "") : IAttachmentBean, IKTVAttachment {

    override fun getType(): Int = 112

    override fun getMsgType(): String = "KTV_SONG_RESULT"

    override fun getDesc(flag: Boolean): CharSequence {
        return ""
    }
}
