/*
 * Holds call setup data that Gson fills from snake_case JSON keys and that is passed between
 * Android components as a Parcelable. Nullable Int and CallUserInfo properties are written as a
 * 0/1 presence flag followed by the value, while strings are written directly. The Parcel
 * constructor reads the same sequence back, so the order in writeToParcel and in the constructor
 * must stay identical. @Keep stops shrinking from renaming or removing members that Gson reads by
 * reflection.
 */
package cn.lannenia.peanut.bean.syvavik

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CallInfoBean(@SerializedName("answer_wait_second") var answerWaitSecond: Int?,
                        @SerializedName("first_charge_type") var firstChargeType: String?,
                        @SerializedName("chat_type") var chatType: String?,
                        @SerializedName("exception_timeout_second") var exceptionTimeoutSecond: Int?,
                        @SerializedName("from_simple_info") var fromSimpleInfo: CallUserInfo?,
                        @SerializedName("heart_beat_interval") var heartBeatInterval: Int?,
                        @SerializedName("next_consume") var nextConsume: Int?,
                        @SerializedName("renew_consume") var renewConsume: Int?,
                        @SerializedName("to_simple_info") var toSimpleInfo: CallUserInfo?,
                        var token: String?,
                        @SerializedName("video_flag") var videoFlag: String?,
                        @SerializedName("video_like_status") var videoLikeStatus:String?,
                        @SerializedName("voice_room_media_type") var rtcType: String?
) : Parcelable {
    /**
     * Kotlin evaluates arguments left to right, so each flag is read just before its value,
     * matching the writes. For example, answerWaitSecond = 30 is stored as 1 then 30 and read back
     * as 30, while null is stored as a single 0 and read back as null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else CallUserInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else CallUserInfo.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * TextUtils.equals accepts null, so a null videoLikeStatus returns false instead of throwing.
     * Only the exact string "BOTH_LIKE" returns true.
     */
    fun isBothLike(): Boolean {
        return  TextUtils.equals("BOTH_LIKE", videoLikeStatus)

    }
    /**
     * Any new property has to be written here at the same position where the constructor reads it,
     * or every later field will be read from the wrong offset. The !! after each null check is
     * needed because var properties cannot be smart-cast.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (answerWaitSecond == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(answerWaitSecond!!)
        }
        parcel.writeString(firstChargeType)
        parcel.writeString(chatType)
        if (exceptionTimeoutSecond == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(exceptionTimeoutSecond!!)
        }
        // The nested CallUserInfo writes its fields inline in this same parcel, and the
        // constructor reads them back in place with CallUserInfo.CREATOR.
        if (fromSimpleInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            fromSimpleInfo!!.writeToParcel(parcel, flags)
        }
        if (heartBeatInterval == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(heartBeatInterval!!)
        }
        if (nextConsume == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(nextConsume!!)
        }
        if (renewConsume == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(renewConsume!!)
        }
        if (toSimpleInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            toSimpleInfo!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(token)
        parcel.writeString(videoFlag)
        parcel.writeString(videoLikeStatus)
        parcel.writeString(rtcType)
    }

    /**
     * Returning 0 declares no special objects, such as file descriptors, in the parcelled
     * contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all thirteen properties, the same set the data class would compare. The two
     * CallUserInfo values are compared with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallInfoBean) return false

        if (answerWaitSecond != other.answerWaitSecond) return false
        if (firstChargeType != other.firstChargeType) return false
        if (chatType != other.chatType) return false
        if (exceptionTimeoutSecond != other.exceptionTimeoutSecond) return false
        if (fromSimpleInfo != other.fromSimpleInfo) return false
        if (heartBeatInterval != other.heartBeatInterval) return false
        if (nextConsume != other.nextConsume) return false
        if (renewConsume != other.renewConsume) return false
        if (toSimpleInfo != other.toSimpleInfo) return false
        if (token != other.token) return false
        if (videoFlag != other.videoFlag) return false
        if (videoLikeStatus != other.videoLikeStatus) return false
        if (rtcType != other.rtcType) return false
        return true
    }

    /**
     * Folds the properties with a multiplier of 31, so a null counts as 0 and an Int adds its own
     * value. With answerWaitSecond = 5 and firstChargeType = null, the first two steps give 5 * 31
     * + 0 = 155. Intermediate overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = answerWaitSecond ?: 0
        result = 31 * result + (firstChargeType?.hashCode() ?: 0)
        result = 31 * result + (chatType?.hashCode() ?: 0)
        result = 31 * result + (exceptionTimeoutSecond ?: 0)
        result = 31 * result + (fromSimpleInfo?.hashCode() ?: 0)
        result = 31 * result + (heartBeatInterval ?: 0)
        result = 31 * result + (nextConsume ?: 0)
        result = 31 * result + (renewConsume ?: 0)
        result = 31 * result + (toSimpleInfo?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (videoFlag?.hashCode() ?: 0)
        result = 31 * result + (videoLikeStatus?.hashCode() ?: 0)
        result = 31 * result + (rtcType?.hashCode() ?: 0)
        return result
    }

    /**
     * The companion is named CREATOR so that the Android Parcelable mechanism finds the static
     * CREATOR field it requires.
     */
    companion object CREATOR : Parcelable.Creator<CallInfoBean> {
        override fun createFromParcel(parcel: Parcel): CallInfoBean {
            return CallInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<CallInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
