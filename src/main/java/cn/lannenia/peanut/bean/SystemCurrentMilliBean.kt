package cn.lannenia.peanut.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's clock (api/system/current/milli), in milliseconds.
 */
@Keep
data class SystemCurrentMilliBean(
    @SerializedName("current_milli") val currentMilli: Long = 0L
)
