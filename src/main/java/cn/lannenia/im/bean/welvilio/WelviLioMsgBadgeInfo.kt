/*
 * Carries a message badge's level, name, icon, background and light status, read by Gson from
 * short JSON keys such as "l" and "b_c".
 */
package cn.lannenia.im.bean.welvilio

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class WelviLioMsgBadgeInfo(
    @SerializedName("l")
    val level: Int = 0,//等级
    @SerializedName("n")
    val name: String? = null,//名字
    @SerializedName("i")
    val icon: String? = null,//图标
    @SerializedName("b_c")
    val badgeBg: String? = null,//背景
    @SerializedName("l_s")
    val lightStatus: Int = 0,//点亮状态
) : Serializable
