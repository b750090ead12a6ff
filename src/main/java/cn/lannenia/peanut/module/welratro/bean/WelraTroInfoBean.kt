/*
 * Carries an agent's profile, which Gson fills from the JSON keys named in SerializedName, and
 * lets it travel through a Parcel. writeToParcel writes the fields one after another, and the
 * Parcel constructor, reached through CREATOR, reads them back in exactly that order, so the two
 * sequences must stay aligned. Nested objects are written with their own writeToParcel and read
 * with their own CREATOR, so their formats are part of this one too.
 */
package cn.lannenia.peanut.module.welratro.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.peanut.bean.MBTIResultBean

import com.google.gson.annotations.SerializedName

@Keep
data class WelraTroInfoBean(
    @SerializedName("ai_agent_id")
    val aiAgentId: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("portrait")
    val portrait: Portrait? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("age")
    val age: Int? = null,
    @SerializedName("sex")
    val sex: Int? = null,
    @SerializedName("constellation")
    val constellation: String? = null,
    @SerializedName("birthday")
    val birthday: String? = null,
    @SerializedName("mbti_result")
    val mbtiResult: MBTIResultBean? = null,
    @SerializedName("sound_ray")
    val soundRay: String? = null,
    @SerializedName("voice")
    val voice: Voice? = null,
    @SerializedName("tags")
    val tags: List<Tag>? = null,
    @SerializedName("refresh_remind")
    val refreshRemind: RefreshRemind? = null,
    @SerializedName("tags_saved")
    val tagSaved: Int? = null
) : Parcelable {
    // Each nullable value is preceded by an int flag: 0 means null, anything else means the value follows.
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt().let { if (it == 0) null else Portrait.CREATOR.createFromParcel(source) },
        source.readString(),
        source.readInt().let { if (it == 0) null else source.readInt() },
        source.readInt().let { if (it == 0) null else source.readInt() },
        source.readString(),
        source.readString(),
        source.readInt().let { if (it == 0) null else MBTIResultBean.CREATOR.createFromParcel(source) },
        source.readString(),
        source.readInt().let { if (it == 0) null else Voice.CREATOR.createFromParcel(source) },
        source.readInt().let {
            // A non-null tags list is written as the flag, its size, then each tag. For two tags
            // the stream holds 1, 2, tag, tag; an empty list holds 1, 0 and comes back as an empty
            // list rather than null.
            if (it == 0) null else {
                val size = source.readInt()
                ArrayList<Tag>(size).apply { repeat(size) { add(Tag.CREATOR.createFromParcel(source)) } }
            }
        },
        source.readInt().let { if (it == 0) null else RefreshRemind.CREATOR.createFromParcel(source) },
        source.readInt().let { if (it == 0) null else source.readInt() }
    )

    override fun describeContents() = 0

    /**
     * Each write here pairs with the read at the same position in the Parcel constructor; adding a
     * field means inserting it at matching spots in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeInt(aiAgentId)
        writeInt(status)
        writeInt(if (portrait == null) 0 else 1)
        portrait?.writeToParcel(this, flags)
        writeString(location)
        writeInt(if (age == null) 0 else 1)
        // Inside run, this is the age value itself, while writeInt still resolves to the Parcel
        // receiver of the outer with.
        age?.run { writeInt(this) }
        writeInt(if (sex == null) 0 else 1)
        sex?.run { writeInt(this) }
        // Strings get no flag because writeString records null itself and readString returns it.
        writeString(constellation)
        writeString(birthday)
        writeInt(if (mbtiResult == null) 0 else 1)
        mbtiResult?.writeToParcel(this, flags)
        writeString(soundRay)
        writeInt(if (voice == null) 0 else 1)
        voice?.writeToParcel(this, flags)
        writeInt(if (tags == null) 0 else 1)
        tags?.let { list ->
            writeInt(list.size)
            list.forEach { it.writeToParcel(this, flags) }
        }
        writeInt(if (refreshRemind == null) 0 else 1)
        refreshRemind?.writeToParcel(this, flags)
        writeInt(if (tagSaved == null) 0 else 1)
        tagSaved?.run { writeInt(this) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelraTroInfoBean> = object :
            Parcelable.Creator<WelraTroInfoBean> {
            override fun createFromParcel(source: Parcel): WelraTroInfoBean = WelraTroInfoBean(source)
            override fun newArray(size: Int): Array<WelraTroInfoBean?> = arrayOfNulls(size)
        }
    }
}
