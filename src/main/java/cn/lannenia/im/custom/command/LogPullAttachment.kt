/*
 * Describes a log-pull command attachment whose fields Gson fills from the keys named in each
 * SerializedName. Parcelling carries no field values: writeToParcel writes a single int, and
 * CREATOR reads that int back and builds a fresh instance, so an object passed through a Parcel
 * arrives with every field at its default.
 */
package cn.lannenia.im.custom.command

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.lannenia.im.custom.IAttachmentBean

import com.google.gson.annotations.SerializedName

@Keep
class   LogPullAttachment : IAttachmentBean, Parcelable{


    /**
     * The lists stay null when their key is absent, while the String fields default to an empty
     * string.
     */
    @SerializedName("platforms")
    var logPlatform: List<String>? = null

    @SerializedName("types")
    var types: List<String>? = null

    @SerializedName("uid")
    var uid: String? = ""

    @SerializedName("task_id")
    var taskId: String? = ""

    @SerializedName("phone")
    var phone: String? = ""


    @SerializedName("report_url")
    var reportUrl: String? = ""

    @SerializedName("dates")
    var dates: List<String>? = null


    override fun getType(): Int {
        return 1000001
    }

    override fun getDesc(withDetail: Boolean): CharSequence {
        return ""
    }

    override fun getMsgType(): String {
        return "LOG_PULL_COMMAND"
    }

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker is parcelled; the fields are not carried over
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }


    companion object {


        @JvmField
        val CREATOR: Parcelable.Creator<LogPullAttachment> = object : Parcelable.Creator<LogPullAttachment> {
            override fun createFromParcel(source: Parcel): LogPullAttachment {
                // Reading the int keeps the parcel position in step with the single value that
                // writeToParcel wrote.
                source.readInt()
                return LogPullAttachment()
            }

            override fun newArray(size: Int): Array<LogPullAttachment?> {
                return arrayOfNulls(size)
            }
        }
    }

}
