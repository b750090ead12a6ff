/*
 * Holds a fans-group notification decoded from short JSON keys and turns it into display data.
 * buildSvgDialogBean packs the effect URL and its configs into animation dialog data. getDesc
 * flattens the message segments into one string with bracketed image URLs and a placeholder tag,
 * and fills the highlight list as a side effect. getHighLights therefore stays empty until getDesc
 * has run on non-empty segments. The built text is cached, so later calls reuse it.
 */
package cn.lannenia.im.bean.welvilio

import android.text.TextUtils
import android.widget.ImageView

import androidx.annotation.Keep

import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.bean.LantaRenCommonBroadcastDetail

import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.SVGADialogBean

import app.util.AppContextHolder
import app.util.DensityUtils

/**
 * 房间粉丝团通知消息内容实体
 */
@Keep
data class LantaRenWelviLioMsgContent(
    /** SVGA动画地址 */
    @SerializedName("e_u")
    val effectUrl: String? = null,
    /** SVGA配置列表 */
    @SerializedName("conf")
    val conf: List<WelviLioMsgSvgaConfig>? = null,
    /** 粉丝徽章信息 */
    @SerializedName("f_g")
    val welviLio: WelviLioMsgBadgeInfo? = null,
    /** 消息拆分内容 */
    @SerializedName("m")
    val messageDetails: List<LantaRenCommonBroadcastDetail>? = null,
    /** 背景色 */
    @SerializedName("bc")
    val backgroundColor: String? = null,
) {

    /** 合并后的消息文本 */
    private var mergeContent: String = ""

    /** 高亮内容列表 */
    private val highLightList = ArrayList<HighLightBean>()

    /** 构建SVGA弹窗数据 */
    fun buildSvgDialogBean(): SVGADialogBean? {
        // A null or blank effect URL means there is nothing to play, so no dialog data is built.
        val url = effectUrl?.takeIf { it.isNotBlank() } ?: return null
        // Configs whose conversion yields null are dropped, and an empty result is passed on as
        // null rather than as an empty list.
        val svgaConfigList = conf?.mapNotNull { it.toPlaySvgaConfig() }
        return SVGADialogBean(
            "NORMAL",
            url,
            ImageView.ScaleType.FIT_CENTER,
            svgaConfigList?.takeIf { it.isNotEmpty() },
            null,
        )
    }

    /** 获取高亮内容列表 */
    fun getHighLights(): List<HighLightBean> = highLightList

    /** 获取合并后的消息文本 */
    fun getDesc(): CharSequence {
        // A cached, non-empty text is returned as is, so repeat calls neither rebuild it nor reset
        // the highlights.
        if (!TextUtils.isEmpty(mergeContent)) {
            return mergeContent
        }
        val details = messageDetails
        // With no segments, an empty string is returned and the highlight list is left untouched.
        if (details.isNullOrEmpty()) {
            return mergeContent
        }
        // The list is cleared because a build that produced an empty string runs again on the next
        // call and would otherwise add its highlights twice.
        highLightList.clear()
        val builder = StringBuilder()
        details.forEach { detail ->
            when (detail.t) {
                DETAIL_TYPE_IMAGE -> {
                    if (!TextUtils.isEmpty(detail.d)) {
                        var imgUrl = detail.d!!
                        // Segments marked with s == 1 get circle-crop size parameters before the
                        // URL is wrapped in brackets and followed by a space.
                        if (detail.s == 1) {
                            imgUrl = appendCircleImageParams(imgUrl)
                        }
                        builder.append("[").append(imgUrl).append("] ")
                    }
                }
                DETAIL_TYPE_TEXT -> {
                    builder.append(detail.d ?: "")
                    // Text is appended even when it has no colour, but only coloured segments
                    // become highlights carrying their text, colour and u value.
                    if (!TextUtils.isEmpty(detail.c)) {
                        highLightList.add(HighLightBean(detail.d, detail.c, detail.u))
                    }
                }
                DETAIL_TYPE_FANS_GROUP -> {
                    // The tag placeholder is written only when badge info exists. Segment types
                    // other than 0, 1 and 3 add nothing.
                    if (welviLio != null) {
                        builder.append(FANS_GROUP_TAG_PLACEHOLDER).append(" ")
                    }
                }
            }
        }
        mergeContent = builder.toString()
        return mergeContent
    }

    /**
     * 给图片URL添加圆形裁剪参数
     */
    private fun appendCircleImageParams(url: String): String {
        return try {
            // The 17 dp size is converted to pixels; at a 3x density this gives 51.
            val size = DensityUtils.dp2px(AppContextHolder.getContext(), CIRCLE_IMAGE_SIZE_DP.toFloat())
            // Any '#' fragment is split off first so the new parameters land before it and the
            // fragment is re-attached at the end.
            val hashIndex = url.indexOf('#')
            val anchor = if (hashIndex >= 0) url.substring(hashIndex) else ""
            var formattedUrl = if (hashIndex >= 0) url.substring(0, hashIndex) else url
            // With size 51, "a.png" becomes "a.png?w=51&h=51&ph=avatar&r=51", and "a.png?k=v#f"
            // becomes "a.png?w=51&h=51&ph=avatar&r=51&k=v#f".
            formattedUrl = when (formattedUrl.indexOf('?')) {
                -1 -> "$formattedUrl?w=$size&h=$size&ph=avatar&r=$size"
                else -> {
                    val splitIndex = formattedUrl.indexOf('?') + 1
                    formattedUrl.substring(0, splitIndex) + "w=" + size + "&h=" + size + "&ph=avatar&r=" + size + "&" + formattedUrl.substring(
                        splitIndex
                    )
                }
            }
            formattedUrl + anchor
        } catch (e: Exception) {
            // Any exception leaves the URL as it was.
            url
        }
    }

    /**
     * The segment type codes 0, 1 and 3 are matched against each detail's t field in getDesc.
     */
    companion object {
        /** 粉丝团标签占位符 */
        const val FANS_GROUP_TAG_PLACEHOLDER = "[#fans_group_tag#]"

        /** 圆形图片尺寸(dp) */
        private const val CIRCLE_IMAGE_SIZE_DP = 17

        /** 消息类型 - 图片 */
        private const val DETAIL_TYPE_IMAGE = 1

        /** 消息类型 - 文本 */
        private const val DETAIL_TYPE_TEXT = 0

        /** 消息类型 - 粉丝团标签 */
        private const val DETAIL_TYPE_FANS_GROUP = 3
    }
}
