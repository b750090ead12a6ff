/*
 * Parcelable body pairing a push token with a project id that Gson writes as "project_id".
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdatePushUserTokenBody(
    val token: String,

    @SerializedName("project_id")
    val projectId: String,
) : Parcelable
