package cn.lannenia.peanut.bean.syvavik

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The body of the one-to-one call's requests that name only the call: its platform and video flag.
 */
@Keep
data class CallVideoInfo(
    @SerializedName("platform") val platform: String?,
    @SerializedName("video_flag") val videoFlag: String?
)
