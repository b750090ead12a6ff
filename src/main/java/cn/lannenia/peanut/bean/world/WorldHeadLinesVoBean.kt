/*
 * Holds one headline entry, with JSON keys mapped to properties by Gson's SerializedName, and lets
 * it be passed between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in that same order through the
 * constructor. A nullable Long is sent as an int flag followed by the value only when one is
 * present. Any field that is added, removed or reordered must change identically in both methods,
 * or later reads shift and return wrong values.
 */
package cn.lannenia.peanut.bean.world

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.UserColorfulNickNameInfoBean

data class WorldHeadLinesVoBean(
    /**
     * 消息id
     */
    @SerializedName("msg_id")
    var msgId: Long?,
    /**
     *用户id
     */
    var uid: Long,
    /**
     *昵称
     */
    var nick_name: String?,
    /**
     * 头像
     */
    var avatar: String?,
    /**
     * 语音房Id
     */
    var voice_room_id: Long,
    var buffer_time: Long,
    var effective_time: Long,
    var head_lines_text: String?,
    var diamonds: Long,
    var user_diamonds: String?,
    /**
     * 版本号
     */
    var version: Long,
    var expired_buffer_time: Long,
    var expired_effective_time: Long,

    val colorful_nick: UserColorfulNickNameInfoBean?,

    val vip_type: String?,

    val frame: String?,

    @SerializedName("frame_v2")
    val frameV2: String?,

    val icon: String?,

    @SerializedName("icon_v2")
    val iconV2: String?,

    val duration_id: Long?,

    /**
     * 语音房类型，"GODDESS" 表示女神房
     * */
    @SerializedName("voice_room_type")
    var lantaRenType: String? = null,

    @SerializedName("switch_source")
    var switchSource: String? = ""

) : Parcelable {

    /**
     * 当前房间是否为女神房
     */
    fun isGoddessRoom(): Boolean {
        // The match is exact and case-sensitive, so a null or lowercase room type gives false.
        return lantaRenType == "GODDESS"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorldHeadLinesVoBean> {
            override fun createFromParcel(parcel: Parcel): WorldHeadLinesVoBean {
                // The arguments follow constructor order, which is also the write order. For
                // msgId, a flag of 0 yields null without reading a long; a flag of 1 is followed
                // by the stored value, for example 42.
                return WorldHeadLinesVoBean(
                    if (parcel.readInt() == 0) null
                    else
                        parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readParcelable(WorldHeadLinesVoBean::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Android uses this to build typed arrays when unparcelling lists of this class.
            override fun newArray(size: Int): Array<WorldHeadLinesVoBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copying the var property to a local lets Kotlin smart-cast it to a non-null Long.
        val msgId = this.msgId
        if (msgId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(msgId)
        }
        dest.writeLong(uid)
        // writeString accepts null, and readString on the other side returns null for it.
        dest.writeString(nick_name)
        dest.writeString(avatar)
        dest.writeLong(voice_room_id)
        dest.writeLong(buffer_time)
        dest.writeLong(effective_time)
        dest.writeString(head_lines_text)
        dest.writeLong(diamonds)
        dest.writeString(user_diamonds)
        dest.writeLong(version)
        dest.writeLong(expired_buffer_time)
        dest.writeLong(expired_effective_time)
        // writeParcelable records the concrete class so that readParcelable can rebuild it with
        // this class's loader, and a null nick is allowed.
        dest.writeParcelable(colorful_nick, flags)
        dest.writeString(vip_type)
        dest.writeString(frame)
        dest.writeString(frameV2)
        dest.writeString(icon)
        dest.writeString(iconV2)
        // This uses the same 0/1 flag scheme as msgId, so the reader skips the long when the flag
        // is 0.
        val duration_id = this.duration_id
        if (duration_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(duration_id)
        }
        dest.writeString(lantaRenType)
        // A null switchSource stays null after the round trip; the "" default applies only when
        // the constructor is called without this argument.
        dest.writeString(switchSource)
    }
}
