/*
 * Models an AI timbre record filled by Gson from JSON keys. Identity rests on id alone, so equals
 * and hashCode treat same-id objects of this exact class as one. Parcelling writes one int and
 * rebuilds a default instance, so no field values cross a Parcel.
 */
package cn.lannenia.im.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class AiTimbreBean() : Parcelable {

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("collected")
    var collected: Boolean? = null


    @SerializedName("content_duration")
    var contentDuration: Long? = null

    /**
     * Gson accepts either content_url or audio_url; if both keys appear, the one read later in the
     * JSON wins.
     */
    @SerializedName(value = "content_url", alternate = ["audio_url"])
    var contentUrl: String? = null

    @SerializedName("cover")
    var cover: String? = null

    @SerializedName("create_time")
    var createTime: Long? = null

    @SerializedName("demo_content_duration")
    var demoContentDuration: Long? = null

    @SerializedName("demo_content_url")
    var demoContentUrl: String? = null

    @SerializedName("followed")
    var followed: Boolean? = null

    @SerializedName("hot_tag_url")
    var hotTagUrl: String? = null

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("like_num")
    var likeNum: Long? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("nickname")
    var nickname: String? = null

    var official: Int? = null

    var playStatus: Int = 0

    @SerializedName("praise")
    var praise: String? = null

    @SerializedName("praised")
    var praised: Boolean? = null

    @SerializedName("reference_num")
    var referenceNum: Int = 0

    @SerializedName("reference_status")
    var referenceStatus: Int? = null

    @SerializedName("score")
    var score: Int? = null

    @SerializedName("select")
    var select: Int = 0

    var sex: Int = 0

    @SerializedName("status")
    var status: String? = null

    @SerializedName("uid")
    var uid: Long? = null

    /**
     * Only Gson, which sets fields by reflection, or code inside this class can assign it, since
     * the setter is private.
     */
    @SerializedName("voice_room_id")
    var lantaRenId: Long? = null
        private set

    var timbre: String? = ""

    var startPlayTime: Long? = 0

    /**
     * The javaClass check means a subclass instance never equals a base instance, even with a
     * matching id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AiTimbreBean
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AiTimbreBean> {
        /**
         * Consumes the single int written by writeToParcel and returns a fresh instance holding
         * only default values.
         */
        override fun createFromParcel(parcel: Parcel): AiTimbreBean {
            parcel.readInt()
            return AiTimbreBean()
        }

        override fun newArray(size: Int): Array<AiTimbreBean?> {
            return arrayOfNulls(size)
        }
    }

    fun showPrivacy(): Boolean {
        return referenceStatus == 1
    }

    fun isSelected(): Boolean {
        return select == 1
    }

    /**
     * praise grades map A to isGood, B to isNormal and C to isLoser; any other value, including
     * null, makes all three return false.
     */
    fun isNormal(): Boolean {
        return praise == "B"
    }

    fun isGood(): Boolean {
        return praise == "A"
    }

    fun isLoser(): Boolean {
        return praise == "C"
    }

    /**
     * 是否显示关注按钮
     */
    fun showFollow(): Boolean {
        // Returns true only when followed is explicitly false; null returns false, the same as
        // true.
        return followed == false
    }
}
