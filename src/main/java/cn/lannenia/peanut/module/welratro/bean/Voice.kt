/*
 * Describes a voice recording (its verify status, URL, duration, byte size and MD5) that Gson
 * reads from JSON and that can be passed between Android components as a Parcelable. writeToParcel
 * and createFromParcel must handle the same five fields in the same order, with each nullable
 * number preceded by an int flag. Any mismatch shifts every later read.
 */
package cn.lannenia.peanut.module.welratro.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Voice(
    @SerializedName("verify_status")
    val verifyStatus: String? = null,
    @SerializedName("voice_url")
    val voiceUrl: String? = null,
    @SerializedName("voice_duration")
    val voiceDuration: Int? = null,
    @SerializedName("content_size")
    val contentSize: Long? = null,

    @SerializedName("content_md5")
    val contentMd5: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Voice> = object : Parcelable.Creator<Voice> {
            // Kotlin evaluates the arguments left to right, so the reads follow the write order:
            // two strings, the flagged duration, the flagged size, then the MD5.
            override fun createFromParcel(parcel: Parcel): Voice {
                // Nullable numbers are preceded by a presence flag (0 = null)
                return Voice(
                    parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Voice?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(verifyStatus)
        parcel.writeString(voiceUrl)
        // For example, a duration of 30 writes 1 then 30, while null writes only 0, and the reader
        // then skips reading a value.
        if (voiceDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(voiceDuration)
        }
        // contentSize uses the same flag but a long payload, so the reader must call readLong at
        // this position.
        if (contentSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(contentSize)
        }
        // The MD5 is written last, matching the last constructor argument read in
        // createFromParcel.
        parcel.writeString(contentMd5)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Voice(verifyStatus=$verifyStatus, voiceUrl=$voiceUrl, voiceDuration=$voiceDuration, contentSize=$contentSize, contentMd5=$contentMd5)"
    }
}
