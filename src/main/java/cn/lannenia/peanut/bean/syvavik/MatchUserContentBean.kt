/*
 * Describes the card content shown for a matched user, read from JSON by Gson and sent between
 * Android components by hand-written Parcelable code. The code uses three encodings: plain
 * strings, nullable numbers preceded by a 0/1 flag, and nested Parcelables for the tag list and
 * soundRay. CREATOR.createFromParcel repeats writeToParcel step for step. Any added field must be
 * written and read at the same position, or every later field will be read wrongly.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable

import cn.lannenia.peanut.bean.init.Sound

import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.AccompanyTagVoListBean

/**
 * 卡片内容
 */
data class MatchUserContentBean(@SerializedName("avatar")
                                var avatar: String?,

                                @SerializedName("card_content")
                                var cardContent: String?,

                                @SerializedName("card_tags")
                                val cardTagList: List<AccompanyTagVoListBean>?,

                                @SerializedName("sound_ray")
                                var soundRay: Sound? = null,

                                @SerializedName("nickname")
                                var nickname: String?,

                                @SerializedName("uid")
                                var uid: Long?,

                                @SerializedName("voice_duration")
                                var voiceDuration: Int?,

                                @SerializedName("voice_url")
                                var voiceUrl: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.avatar)
        parcel.writeString(this.cardContent)
        // 标签列表：非空标记、长度，再逐个写入
        val cardTagList = this.cardTagList
        if (cardTagList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cardTagList.size)
            for (tag in cardTagList) {
                // writeParcelable records each tag's class name before its data, so readParcelable
                // can rebuild the tag through a class loader.
                parcel.writeParcelable(tag, flags)
            }
        }
        // soundRay defaults to null. writeParcelable writes a null marker in that case, and
        // readParcelable then returns null.
        parcel.writeParcelable(this.soundRay, flags)
        parcel.writeString(this.nickname)
        // For example, uid = 42 writes 1 and then 42L, while null writes only 0.
        if (this.uid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(this.uid!!)
        }
        if (this.voiceDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.voiceDuration!!)
        }
        parcel.writeString(this.voiceUrl)
    }

    override fun toString(): String {
        return "MatchUserContentBean(avatar=$avatar, cardContent=$cardContent, cardTagList=$cardTagList, soundRay=$soundRay, nickname=$nickname, uid=$uid, voiceDuration=$voiceDuration, voiceUrl=$voiceUrl)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchUserContentBean> = object : Parcelable.Creator<MatchUserContentBean> {
            override fun createFromParcel(parcel: Parcel): MatchUserContentBean {
                // The tag list needs a loop, so the reads are pulled into locals. avatar and
                // cardContent must still be read first to follow the write order.
                val avatar = parcel.readString()
                val cardContent = parcel.readString()
                // Two tags are written as 1, 2, tag, tag, and here that becomes flag 1, size 2 and
                // two readParcelable calls. An empty list is written as 1, 0 and comes back as an
                // empty list, not null.
                val cardTagList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<AccompanyTagVoListBean>(size)
                    for (i in 0 until size) {
                        // This bean's class loader resolves each tag's class from the name that
                        // writeParcelable stored.
                        list.add(parcel.readParcelable(MatchUserContentBean::class.java.classLoader)!!)
                    }
                    list
                }
                // The remaining arguments read the parcel inline. Left-to-right evaluation keeps
                // them in the order soundRay, nickname, uid flag and value, voiceDuration flag and
                // value, voiceUrl.
                return MatchUserContentBean(avatar,
                        cardContent,
                        cardTagList,
                        parcel.readParcelable(MatchUserContentBean::class.java.classLoader),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<MatchUserContentBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
