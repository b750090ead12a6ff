/*
 * Describes an AI-generated song as a parcelable record that also implements the trend-detail
 * interface, so it can be shown where trend posts are. The Parcel constructor mirrors
 * writeToParcel field by field, and each nested object or list is preceded by a 0/1 presence flag.
 * getContent(ai) picks lyric text or prompt text, while the trend-only methods return fixed
 * defaults or ignore their input.
 */
package cn.lannenia.peanut.bean.ai

import android.os.Parcel
import android.os.Parcelable
import cn.lannenia.peanut.bean.trend.AuthorBean
import cn.lannenia.peanut.bean.trend.ContentBean
import cn.lannenia.peanut.bean.trend.ITrendDetailData
import cn.lannenia.peanut.bean.trend.MusicCover
import cn.lannenia.peanut.bean.trend.MusicTimbre
import cn.lannenia.peanut.bean.trend.TrendDetailBean
import cn.lannenia.peanut.bean.trend.VideoInfoBean
import cn.lannenia.peanut.module.ai.bean.AIMusicBaseInfo
import com.google.gson.annotations.SerializedName

open class AISongDetail(val duration_ms: Long = 0,
                   val emotion: String? = "",
                   val evaluate: Int = 0,
                   val lyric_times: Int = 0,
                   val picture: String? = "",
                   val price: Int = 0,
                   val song_lyric: SongLyric? = null,
                   val timbre: String? = "",
                   val song_prompt: String? = "",
                   @SerializedName("content") val content_2: List<StructContent>? = null,
                   val cost: AICost? = null,
                   val song_style_name: String? = null,
                   val emotion_name: String? = null,
                   val video: VideoInfoBean? = null,
                   @SerializedName("music_cover") @get:JvmName("musicCoverValue") val musicCover: MusicCover? = null,
                   @SerializedName("music_tag") private val musicTag: String? = null,
                   @SerializedName("music_timbre") @get:JvmName("musicTimbreValue") val musicTimbre: MusicTimbre? = null
) : AIMusicBaseInfo(), ITrendDetailData {
    /**
     * Each read must match writeToParcel's order; a nested object is read only when its flag int
     * is non-zero, so a 0 flag for song_lyric yields null and the next read is timbre.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readInt(),
        if (source.readInt() == 0) null else SongLyric.CREATOR.createFromParcel(source),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else mutableListOf<StructContent>().apply {
            // The list is stored as flag, count, then each element; a count of 0 gives an empty
            // list rather than null.
            val size = source.readInt()
            for (i in 0 until size) {
                add(StructContent.CREATOR.createFromParcel(source))
            }
        },
        if (source.readInt() == 0) null else AICost.CREATOR.createFromParcel(source),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else VideoInfoBean.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else MusicCover.CREATOR.createFromParcel(source),
        source.readString(),
        if (source.readInt() == 0) null else MusicTimbre.CREATOR.createFromParcel(source)
    )

    /**
     * The record id comes from the inherited id, while score and praise icon are fixed values.
     */
    override fun getRecordId(): Long? = id
    override fun getScore(): Long? = 0
    override fun getPraiseIcon(): String? = ""
    override fun getMusicCover(): MusicCover? = musicCover
    override fun getMusicTimbre(): MusicTimbre? = musicTimbre
    /**
     * With ai true it returns lyrics: struct_lyrics joined with a newline after each entry, else
     * lyric_content, else "". With ai false the same rule runs over content_2 and then
     * song_prompt. For example, two entries "a" and null give "a\n\n".
     */
    fun getContent(ai: Boolean) = if (ai) {
        if (song_lyric != null) {
            if (song_lyric.struct_lyrics.isNullOrEmpty()) {
                if (song_lyric.lyric_content.isNullOrEmpty()) "" else song_lyric.lyric_content
            } else {
                StringBuilder().apply {
                    song_lyric.struct_lyrics.forEach {
                        append(it.content ?: "").append("\n")
                    }
                }.toString()
            }
        } else ""
    } else if (content_2.isNullOrEmpty()) {
        if (song_prompt.isNullOrEmpty()) "" else song_prompt
    } else {
        StringBuilder().apply {
            content_2.forEach {
                append(it.content ?: "").append("\n")
            }
        }.toString()
    }

    /**
     * Uses the video's cover and falls back to the inherited songCover only when there is no video
     * or its cover is null.
     */
    override fun getCoverUrl(): String? = if (video == null || video.video_cover == null) songCover else video.video_cover
    /**
     * Reports VIDEO even when video is null.
     */
    override fun getItemType(): String? = "VIDEO"
    override fun getSongTitle(): String? = songName
    /**
     * Praise state is fixed at zero and the setters discard their argument, so praise changes made
     * through the interface are not kept.
     */
    override fun getPraiseStatus(): Int = 0
    override fun setPraiseStatus(status: Int) {}
    override fun getPraiseCount(): Int = 0
    override fun setPraiseCount(count: Int) {}
    override fun getVideoInfo(): VideoInfoBean? = video
    override fun getVideoUrl(): String? = video?.video_url
    override fun getVideoDuration(): Long? = video?.video_duration
    override fun getPostId(): Long = 0
    override fun getAuthor(): AuthorBean? = null
    override fun getContent(): ContentBean? = null

    /** An AI song is no trend post: it is never under review and has no trend detail. */
    override fun isVerify(): Boolean? = false
    override fun getTrendDetailInfo(): TrendDetailBean? = null

    /**
     * A nullable nested value is written as 0 alone, or as 1 followed by its own parcel data,
     * which is the flag the Parcel constructor checks before reading it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(duration_ms)
        writeString(emotion)
        writeInt(evaluate)
        writeInt(lyric_times)
        writeString(picture)
        writeInt(price)
        if (song_lyric == null) {
            writeInt(0)
        } else {
            writeInt(1)
            song_lyric.writeToParcel(this, flags)
        }
        writeString(timbre)
        writeString(song_prompt)
        if (content_2 == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size goes after the presence flag so the reader knows how many StructContent
            // entries to rebuild.
            writeInt(content_2.size)
            content_2.forEach {
                it.writeToParcel(this, flags)
            }
        }
        if (cost == null) {
            writeInt(0)
        } else {
            writeInt(1)
            cost.writeToParcel(this, flags)
        }
        writeString(song_style_name)
        writeString(emotion_name)
        if (video == null) {
            writeInt(0)
        } else {
            writeInt(1)
            video.writeToParcel(this, flags)
        }
        val cover = musicCover
        if (cover == null) {
            writeInt(0)
        } else {
            writeInt(1)
            cover.writeToParcel(this, flags)
        }
        // musicTag is private but still parcelled here, between cover and timbre, matching its
        // place in the constructor.
        writeString(musicTag)
        val timbreInfo = musicTimbre
        if (timbreInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            timbreInfo.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AISongDetail> = object : Parcelable.Creator<AISongDetail> {
            // This always builds a plain AISongDetail, so a subclass that needs its own fields
            // restored has to use its own creator.
            override fun createFromParcel(source: Parcel): AISongDetail = AISongDetail(source)
            override fun newArray(size: Int): Array<AISongDetail?> = arrayOfNulls(size)
        }
    }
}
