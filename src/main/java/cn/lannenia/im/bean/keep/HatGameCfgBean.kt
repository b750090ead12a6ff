/*
 * Holds a configuration filled from JSON by Gson field names, with @Parcelize generating the
 * Parcel writing and reading from the constructor properties, so adding a property changes the
 * parcel layout automatically.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

@Parcelize
data class HatGameCfgBean(
    @SerializedName("end_time") val end_time: Long = 0,
    @SerializedName("duration_list") val duration_list: ArrayList<Int>? = null,
    @SerializedName("tips") val tips: String? = null,
    @SerializedName("rules") val rules: String? = null,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("record_id") val record_id: Long = 0
) : Parcelable
