/*
 * Holds per-user notification settings as nullable numbers and passes them through a Parcel.
 * Gson's SerializedName maps the JSON keys audio_chat_switch and recall_enabled onto the two
 * camel-case properties. In the Parcel every field has a presence flag before its value, so a null
 * stays distinct from 0. writeToParcel and CREATOR.createFromParcel walk the seven fields in the
 * same order.
 */
package cn.lannenia.im.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserNoticeSetting(
    val dnd: Int? = null,
    val shake: Int? = null,
    val sound: Int? = null,
    val auto_follow: Int? = null,
    val auto_follow_diamond: Long? = null,
    @SerializedName("audio_chat_switch")
    val audioChatSwitch: Int? = null,
    @SerializedName("recall_enabled")
    val recallEnabled: Int? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserNoticeSetting> {
            override fun createFromParcel(`in`: Parcel): UserNoticeSetting {
                // This reads seven flag and value pairs in constructor order. For example, dnd =
                // null and shake = 1 arrive as the ints 0, 1, 1.
                return UserNoticeSetting(
                    if (`in`.readInt() == 0) null else `in`.readInt(),
                    if (`in`.readInt() == 0) null else `in`.readInt(),
                    if (`in`.readInt() == 0) null else `in`.readInt(),
                    if (`in`.readInt() == 0) null else `in`.readInt(),
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    if (`in`.readInt() == 0) null else `in`.readInt(),
                    if (`in`.readInt() == 0) null else `in`.readInt()
                )
            }

            override fun newArray(size: Int): Array<UserNoticeSetting?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(dest: Parcel, i: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (dnd == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dnd)
        }
        if (shake == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(shake)
        }
        if (sound == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sound)
        }
        if (auto_follow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(auto_follow)
        }
        if (auto_follow_diamond == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // This is the only Long field, written as eight bytes where the others use four.
            dest.writeLong(auto_follow_diamond)
        }
        if (audioChatSwitch == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(audioChatSwitch)
        }
        if (recallEnabled == null) {
            dest.writeInt(0)
            // The return takes the place of an else branch, since recallEnabled is the last field
            // and nothing follows it.
            return
        }
        dest.writeInt(1)
        dest.writeInt(recallEnabled)
    }

}
