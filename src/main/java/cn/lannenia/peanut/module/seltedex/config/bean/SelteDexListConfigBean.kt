/*
 * Holds list configuration parsed by Gson: optional filter types, two integer states, button text
 * and a scheme string. The helper methods turn the integer states into booleans, and the
 * Parcelable code writes and reads the fields in one fixed order. muteRemainState is the only
 * mutable field, so setting it after construction changes both isDoNotDisturbEnabled and what
 * later gets parcelled.
 */
package cn.lannenia.peanut.module.seltedex.config.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SelteDexListConfigBean(
        @SerializedName("filter_type")
        val filterType: List<SelteDexFilterTypeBean>? = null,
        @SerializedName("mute_remain_state")
        var muteRemainState: Int? = 0,
        @SerializedName("user_state")
        val userState: Int? = null,
        @SerializedName("btn_str")
        val btnStr: String? = null,
        @SerializedName("scheme")
        val scheme: String? = null
) : Parcelable {
    /**
     * True only for the value 1; null, 0 or any other number give false.
     */
    fun isDoNotDisturbEnabled(): Boolean {
        return muteRemainState != null && muteRemainState == 1
    }

    /**
     * userState 1 means user, 0 means anchor; null or any other value makes both checks false, and
     * they are never both true.
     */
    fun isUser(): Boolean {
        return userState != null && userState == 1
    }

    fun isAnchor(): Boolean {
        return userState != null && userState == 0
    }

    // Nullable values are written as a presence flag followed by the value; null is a single 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (filterType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(filterType.size)
            for (item in filterType) {
                item.writeToParcel(dest, flags)
            }
        }
        // Copied into a local because muteRemainState is a var, which Kotlin cannot smart-cast to
        // Int after a null check.
        val muteState = muteRemainState
        if (muteState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(muteState)
        }
        // userState is a val, so the null check smart-casts it directly.
        if (userState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userState)
        }
        // Strings go last, btnStr before scheme; writeString handles null itself.
        dest.writeString(btnStr)
        dest.writeString(scheme)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SelteDexListConfigBean> = object : Parcelable.Creator<SelteDexListConfigBean> {
            override fun createFromParcel(parcel: Parcel): SelteDexListConfigBean {
                val filterType = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<SelteDexFilterTypeBean>(size)
                    var index = 0
                    while (index != size) {
                        list.add(SelteDexFilterTypeBean.CREATOR.createFromParcel(parcel))
                        index++
                    }
                    list
                }
                // A written 1, 1 reads back as 1; a written 0 yields null without consuming a
                // value.
                val muteRemainState = if (parcel.readInt() == 0) null else parcel.readInt()
                val userState = if (parcel.readInt() == 0) null else parcel.readInt()
                // Reading scheme before btnStr would swap the two strings.
                val btnStr = parcel.readString()
                val scheme = parcel.readString()
                return SelteDexListConfigBean(
                        filterType,
                        muteRemainState,
                        userState,
                        btnStr,
                        scheme
                )
            }

            override fun newArray(size: Int): Array<SelteDexListConfigBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
