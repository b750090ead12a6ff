/*
 * Describes a call request: an id, a numeric request state, several tip texts, an online count and
 * an auto-close time. request_state decides both canRequestCall and which tip getDisplayTxtByState
 * returns. writeToParcel and CREATOR move the seven fields through a Parcel in matching order, and
 * the Int fields are flagged the same way as the Long ones.
 */
package cn.lannenia.peanut.module.lantaren.mode.guardian.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GuardianBeastCallInfoBean(
    val call_id: Long? = 0,
    val request_state: Int? = 0,
    val request_hint_tip: String? = "",
    val alliance_online_count: Int? = -1,
    val can_send_dialog_tip: String? = "",
    val no_can_send_tip: String? = "",
    val auto_close_call_time: Long? = 0
) : Parcelable {

    /**
     * 是否可以请求征召令
     */
    fun canRequestCall(): Boolean {
        // A null state, or any value other than 0, yields false.
        return request_state == 0
    }

    override fun describeContents(): Int = 0

    /**
     * State 0 returns can_send_dialog_tip and state 1 returns no_can_send_tip, either of which may
     * itself be null; a null or any other state returns an empty string.
     */
    fun getDisplayTxtByState() = when (request_state) {
        0 -> {
            can_send_dialog_tip
        }
        1 -> {
            no_can_send_tip
        }
        else -> {
            ""
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written with a presence flag (0 = null, 1 = value follows)
        if (call_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(call_id)
        }
        if (request_state == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(request_state)
        }
        dest.writeString(request_hint_tip)
        // The default of -1 is an ordinary value, not a null, so it is written with flag 1 and
        // comes back as -1.
        if (alliance_online_count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(alliance_online_count)
        }
        dest.writeString(can_send_dialog_tip)
        dest.writeString(no_can_send_tip)
        if (auto_close_call_time == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeLong(auto_close_call_time)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuardianBeastCallInfoBean> = object :
            Parcelable.Creator<GuardianBeastCallInfoBean> {
            // Default parameter values play no part here: a field written with flag 0 comes back
            // as null, not as its declared default.
            override fun createFromParcel(parcel: Parcel): GuardianBeastCallInfoBean = GuardianBeastCallInfoBean(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null
            )

            override fun newArray(size: Int): Array<GuardianBeastCallInfoBean?> = arrayOfNulls(size)
        }
    }
}
