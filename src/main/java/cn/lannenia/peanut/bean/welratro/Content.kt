/*
 * Describes an AI voice persona and its spokesperson media, read by Gson from the keys in the
 * comment below and moved between Android components as a Parcelable. The parcel constructor reads
 * fields in exactly the order writeToParcel writes them: age, IM account, anchor uid, avatar,
 * nickname, three portrait URLs, sex, then tags. Nullable numbers carry a presence flag. Strings
 * rely on writeString's own null handling, and the tag list nests Tag's own parcel format.
 */
package cn.lannenia.peanut.bean.welratro

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

//data = {
//      1.age (number) 年龄
//      2.ai_agent_im_account (string) Ai声音形象im云信号
//      3.anchor_uid (number) 主播uid
//      4.avatar (string) Ai声音形象头像url
//      5.nick_name (string) ai声音形象的昵称
//      6.portrait_img_url (string) 代言人静态图像url
//      7.portrait_video_url (string) 代言人视频图像url
//      8.portrait_voice_url (string) 代言人声音样本url
//      9.sex (number)
//      10.tags ai声音形象标签
//  }
@Keep
data class Content(
        @SerializedName("age")
        val age: Int? = 0,
        @SerializedName("ai_agent_im_account")
        val aiAgentImAccount: String?,
        @SerializedName("anchor_uid")
        val anchorUid: Long?,
        @SerializedName("avatar")
        val avatar: String?,
        @SerializedName("nick_name")
        val nickName: String?,
        @SerializedName("portrait_img_url")
        var portraitImgUrl: String?,
        @SerializedName("portrait_video_url")
        var portraitVideoUrl: String?,
        @SerializedName("portrait_voice_url")
        val portraitVoiceUrl: String?,
        @SerializedName("sex")
        val sex: Int? = 0,
        @SerializedName("tags")
        val tags: List<Tag?>?
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else mutableListOf<Tag?>().apply {
                // The element count follows the list's presence flag, so an empty list reads back
                // as empty rather than null.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    // Each element has its own flag, so null entries inside the list survive the
                    // round trip; Tag.CREATOR must consume exactly the values Tag.writeToParcel
                    // produced, or every later read shifts.
                    add(if (parcel.readInt() == 0) null else Tag.CREATOR.createFromParcel(parcel))
                }
            }
    ) {
    }

    /**
     * Reordering or adding a write here needs the same change in the parcel constructor, since a
     * Parcel stores no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (age == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(age)
        }
        parcel.writeString(aiAgentImAccount)
        if (anchorUid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(anchorUid)
        }
        parcel.writeString(avatar)
        parcel.writeString(nickName)
        parcel.writeString(portraitImgUrl)
        parcel.writeString(portraitVideoUrl)
        parcel.writeString(portraitVoiceUrl)
        if (sex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sex)
        }
        if (tags == null) {
            parcel.writeInt(0)
            // Tags are written last, so returning here skips nothing; a field appended after tags
            // would have to be written before this return.
            return
        }
        parcel.writeInt(1)
        // Example: tags = [tagA, null] writes 1, 2, 1, tagA's fields, 0.
        parcel.writeInt(tags.size)
        tags.forEach {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            return Content(parcel)
        }

        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }

    }

}
