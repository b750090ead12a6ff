/*
 * Holds one user entry that Gson fills from JSON through its SerializedName keys, and makes it
 * Parcelable so it can be passed between Android components. writeToParcel and the CREATOR
 * companion share one fixed field order. The nested ActionBean is written and read through its own
 * writeToParcel and CREATOR, behind an int presence flag.
 */
package cn.lannenia.peanut.module.message.braridex.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 *  曾经遇上你
 */
@Keep
data class UserBean(
    // 用户id
    @SerializedName("uid")
    val uid: Long = 0L,
    // 名字
    @SerializedName("nick_name")
    val nickName: String? = null,
    // 房间内的id
    @SerializedName("voice_room_id")
    val lantaRenId: Long = 0L,
    // icon
    @SerializedName("avatar")
    val avatar: String? = null,
    // 邂逅描述
    @SerializedName("interaction_desc")
    val interactionDesc: String? = null,
    // 缩略标签Icon列表
    @SerializedName("tags")
    val tags: List<String>? = null,
    // 封面大图
    @SerializedName("img_urls")
    val imageUrls: List<String>? = null,
    // 关注和取消
    @SerializedName("action")
    val action: ActionBean? = null,

    // 个人具体信息
    @SerializedName("action_profile")
    val actionProfile: String? = null,

    // 语音房间
    @SerializedName("action_voice_room")
    val actionLantaRen: String? = null,

    @SerializedName("hide") // 1:不隐藏, 0:隐藏
    val hide: Int = 1,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only a hide value of exactly 0 counts as hidden; the default of 1 and every other number
     * count as shown.
     */
    fun isMediaHidden(): Boolean = hide == 0

    /**
     * A Parcel carries no field names, so these writes must stay in the same order as the reads in
     * createFromParcel. Adding or moving a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeString(nickName)
        dest.writeLong(lantaRenId)
        dest.writeString(avatar)
        dest.writeString(interactionDesc)
        // A null list is written so that createStringArrayList reads it back as null, which keeps
        // null distinct from an empty list.
        dest.writeStringList(tags)
        dest.writeStringList(imageUrls)
        // presence flag followed by the action's own fields
        val action = this.action
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        }
        dest.writeString(actionProfile)
        dest.writeString(actionLantaRen)
        dest.writeInt(hide)
    }

    companion object CREATOR : Parcelable.Creator<UserBean> {
        override fun createFromParcel(parcel: Parcel): UserBean {
            // Named arguments are evaluated top to bottom, so their order matches writeToParcel. A
            // flag of 0 gives a null action; any other value reads an ActionBean from the same
            // position.
            return UserBean(
                uid = parcel.readLong(),
                nickName = parcel.readString(),
                lantaRenId = parcel.readLong(),
                avatar = parcel.readString(),
                interactionDesc = parcel.readString(),
                tags = parcel.createStringArrayList(),
                imageUrls = parcel.createStringArrayList(),
                action = if (parcel.readInt() == 0) null else ActionBean.CREATOR.createFromParcel(parcel),
                actionProfile = parcel.readString(),
                actionLantaRen = parcel.readString(),
                hide = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<UserBean?> {
            return arrayOfNulls(size)
        }
    }
}
