/*
 * Recognizes which app a deep link came from by its scheme prefix, and reads and opens the backurl
 * that returns the user to that app. resolveAdApp maps a URL to an AdAppBean, getBackUrl takes the
 * return link from a Uri's query, and openBackUrl launches it as a VIEW intent.
 */
package ad

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import cn.lannenia.sweet.R
import player.listener.LogUtil

object AdBackHelper {
    const val TAG = "ad_back_helper_tag"

    // 根据 scheme 前缀识别来源 App
    @JvmStatic
    fun resolveAdApp(url: String?): AdAppBean? {
        // Null or empty input yields null, as does any URL matching none of the prefixes below.
        if (url.isNullOrEmpty()) return null
        return when {
            url.startsWith("snssdk1128") -> AdAppBean(icon = R.drawable.ad_dy_back_logo, txt = "抖音", fromType = "dou_yin")
            // Only the first entry sets an icon; the others keep the default icon value 0.
            url.startsWith("snssdk2329") -> AdAppBean(txt = "抖音lite", fromType = "dou_yin_lite")
            url.startsWith("snssdk143") -> AdAppBean(txt = "今日头条", fromType = "tou_tiao")
            url.startsWith("snssdk35") -> AdAppBean(txt = "今日头条Lite", fromType = "tou_tiao_lite")
            url.startsWith("snssdk32") -> AdAppBean(txt = "西瓜视频", fromType = "xg_video")
            url.startsWith("snssdk1112") -> AdAppBean(txt = "火山小视频", fromType = "huo_shan")
            url.startsWith("dragon1967") -> AdAppBean(txt = "番茄小说", fromType = "dragon_read")
            url.startsWith("dragon507386") -> AdAppBean(txt = "常读", fromType = "woodleaves_read")
            url.startsWith("dragon507427") -> AdAppBean(txt = "蛋花", fromType = "egg_flower_read")
            url.startsWith("snssdk3040") || url.startsWith("novelfm3040") -> AdAppBean(txt = "番茄畅听", fromType = "fan_qie_fm")
            url.startsWith("snssdk8661") || url.startsWith("novelfm8661") -> AdAppBean(txt = "畅听音乐版", fromType = "fan_qie_fm_lite")
            url.startsWith("dragon8662") -> AdAppBean(txt = "红果短剧", fromType = "phoenix_read")
            else -> null
        }
    }

    // 从 Uri 中获取 backurl 参数
    @JvmStatic
    fun getBackUrl(uri: Uri?): String? {
        // Null when the Uri is null or has no backurl parameter.
        return uri?.getQueryParameter("backurl")
    }

    // 打开 app 回跳页面
    @JvmStatic
    @SuppressLint("UnsafeImplicitIntentLaunch")
    fun openBackUrl(context: Context, backUrl: String?) {
        if (backUrl.isNullOrEmpty()) return
        try {
            val uri = backUrl.toUri()
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // NEW_TASK lets the launch work when the context is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // Failures, such as no app handling the scheme, are only logged; the caller gets no
            // signal.
            LogUtil.log("回跳失败: ", e.message, TAG)
        }
    }
}
