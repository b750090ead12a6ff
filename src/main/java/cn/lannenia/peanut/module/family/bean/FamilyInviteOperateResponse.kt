/*
 * Wraps the invite_status string returned for an invite operation, copies it to a Parcel as a
 * single string, and turns it into a toast text or an accepted check.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils

import com.google.gson.annotations.SerializedName

@Keep
data class FamilyInviteOperateResponse(@SerializedName("invite_status")var inviteStatus: String?) : Parcelable{
    companion object {
        private const val SUCCESS_INVITE_WAITING = "WAIT"

        private const val SUCCESS_INVITE_ACCEPTED = "ACCEPTED"

        @JvmField
        val CREATOR: Parcelable.Creator<FamilyInviteOperateResponse> = object : Parcelable.Creator<FamilyInviteOperateResponse> {
            override fun createFromParcel(parcel: Parcel): FamilyInviteOperateResponse {
                return FamilyInviteOperateResponse(parcel.readString())
            }

            override fun newArray(size: Int): Array<FamilyInviteOperateResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only inviteStatus, which matches the single readString in CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(inviteStatus)
    }

    /**
     * Only "WAIT" and "ACCEPTED" map to resource strings; any other status, including null, gives
     * an empty string.
     */
    fun getInviteStatusToast(): String {
        return when(inviteStatus){
            SUCCESS_INVITE_WAITING -> UiUtils.getString(R.string.txt_success_send_apply)
            SUCCESS_INVITE_ACCEPTED -> UiUtils.getString(R.string.txt_success_join_family)
            else -> ""
        }
    }

    /**
     * True only for the exact, case-sensitive value "ACCEPTED"; "WAIT" and null both return false.
     */
    fun isAcceptedInvite() = inviteStatus == SUCCESS_INVITE_ACCEPTED
}
