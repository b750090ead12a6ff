/*
 * Holds an audience member's KTV state: the queued song, received score and lyric data, and a
 * skip-segment flag, all cleared by reset.
 */
package cn.lannenia.peanut.module.lantaren.ktv.bean

import androidx.annotation.Keep

@Keep
data class AudienceKTVProgress(/**歌曲信息*/
    var ktvQueueBean: KTVQueueBean? = null, /**接收打分歌词等信息*/
    var mineSingData: MineSingData? = null, /**是否跳过片段*/
    var skip_segment:Boolean=false) {

    fun reset() {
        mineSingData = null
        ktvQueueBean = null
        skip_segment=false
    }

}
