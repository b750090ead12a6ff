/*
 * Holds a published order parsed by Gson and passes it through a Parcel by hand. writeToParcel
 * writes id, then the user as a nested Parcelable, then seven strings. CREATOR rebuilds a fresh
 * instance by reading the same fields in the same order. Every field is nullable, and Parcel's
 * string writes carry nulls through unchanged.
 */
package cn.lannenia.peanut.module.seltedex.config.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.lannenia.peanut.bean.UserInfoSimple
import com.google.gson.annotations.SerializedName

/**
 * 发布结果: the published order as the hall shows it, with the action that follows it and the
 * time (ms, as text) at which it ends.
 */
@Keep
open class SelteDexPublishResultBean : Parcelable {
    @SerializedName("id")
    var id: String? = null
    @SerializedName("user")
    var user: UserInfoSimple? = null
    @SerializedName("type_tag")
    var typeTag: String? = null
    @SerializedName("content")
    var content: String? = null
    @SerializedName("chat_progress")
    var chatProgress: String? = null
    @SerializedName("action_title")
    var actionTitle: String? = null
    @SerializedName("action_scheme")
    var actionScheme: String? = null
    @SerializedName("desc")
    var desc: String? = null
    @SerializedName("end_time")
    var endTime: String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // writeParcelable records the user's class name ahead of its data, so a null user is
        // written and read back as null.
        dest.writeParcelable(user, flags)
        dest.writeString(typeTag)
        dest.writeString(content)
        dest.writeString(chatProgress)
        dest.writeString(actionTitle)
        dest.writeString(actionScheme)
        dest.writeString(desc)
        dest.writeString(endTime)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up by that name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelteDexPublishResultBean> {
            // readParcelable with only a class loader is deprecated on newer API levels, and the
            // suppression keeps this form.
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel): SelteDexPublishResultBean {
                return SelteDexPublishResultBean().apply {
                    // The reads must follow writeToParcel's order: id, user, typeTag, content,
                    // chatProgress, actionTitle, actionScheme, desc, endTime.
                    id = source.readString()
                    // UserInfoSimple's class loader resolves the class name that writeParcelable
                    // recorded.
                    user = source.readParcelable(UserInfoSimple::class.java.classLoader)
                    typeTag = source.readString()
                    content = source.readString()
                    chatProgress = source.readString()
                    actionTitle = source.readString()
                    actionScheme = source.readString()
                    desc = source.readString()
                    endTime = source.readString()
                }
            }

            override fun newArray(size: Int): Array<SelteDexPublishResultBean?> = arrayOfNulls(size)
        }
    }
}
