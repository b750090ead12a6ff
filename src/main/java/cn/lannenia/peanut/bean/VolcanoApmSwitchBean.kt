package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

/**
 * Describe: 火山引擎性能检测开关实体
 *
 */

class VolcanoApmSwitchBean(
    @SerializedName("android_open") val androidOpen: Boolean = false
)
