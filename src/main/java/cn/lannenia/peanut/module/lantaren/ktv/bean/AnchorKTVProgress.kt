/*
 * Holds the anchor's live KTV singing state: playback time, the current and next lyric segments,
 * the queued song, its owner and rob results. Singer and game data for SingProgressInfo are read
 * through ktvQueueBean. Fields are mutable so one instance can be updated in place and cleared
 * with reset.
 */
package cn.lannenia.peanut.module.lantaren.ktv.bean

import androidx.annotation.Keep
import cn.dorlalin.rtc.zego.bean.KRCSegment
import cn.lannenia.im.custom.ktv.KTVRobAttachment
import sing.SingProgressInfo

@Keep
data class AnchorKTVProgress(/**当前时间*/
    var progress: Long = 0,/**总段数*/
    var sectionsSize:Int=-1,/**当前段*/
    @get:JvmName("getSectionIndex") @set:JvmName("setSectionIndex")
    var section:Int=-1,/**当前段信息*/
    var segment:KRCSegment? = null,/**下一段*/
    var nextSection:Int=-1,/**下一段信息*/
    var nextSegment:KRCSegment? = null,/**原唱歌曲信息*/
    var ktvQueueBean: KTVQueueBean?=null,/*歌曲主人*/
    var songOwner:KTVSinger? = null,/*1代表owner抢其他观众,0代表自己队列歌曲*/
    var type:Int=0, /**下一段被谁抢走*/
    var nextSectionRob:KTVRobAttachment? = null,/*抢权打分结果*/
    var robResult:KtvRobResult?=null):SingProgressInfo {

    override fun getGameId(): Long? {
        return ktvQueueBean?.next_game_id
    }

    /**
     * Always returns 0, whatever the section field holds.
     */
    override fun getSection(): Int {
        return 0
    }

    override fun getSingerAvatar(): String? {
        return ktvQueueBean?.singer?.avatar
    }

    override fun getSingerName(): String? {
        return ktvQueueBean?.singer?.nick_name
    }

    /**
     * Falls back to 0L when the queue bean or its singer is null.
     */
    override fun getSingerUid(): Long {
        return ktvQueueBean?.singer?.uid?:0L
    }

    fun ownerRob():Boolean{
        return type==1
    }


    /**
     * Restores the constructor defaults: -1 marks no section, and type 0 marks the anchor's own
     * queued song.
     */
    fun reset() {
        progress = 0
        sectionsSize=-1
        section=-1
        segment = null
        nextSection=-1
        nextSegment = null
        ktvQueueBean = null
        songOwner=null
        nextSectionRob=null
        type=0
        robResult=null
    }

}
