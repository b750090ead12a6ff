/*
 * Holds app-wide switch settings read from the JSON keys given by @SerializedName, covering HTTP
 * DNS, WebView cache, network read retry and TRTC flags, plus string allow-lists matched by
 * channel, UID or scene. The class also travels between Android components as a Parcelable:
 * writeToParcel stores each field in declaration order, with booleans as 1 or 0. The Parcel
 * constructor, reached through CREATOR.createFromParcel, reads the fields back in that exact
 * order. SCENE_WEB_VIEW and SCENE_HTTP_REQUEST are scene names kept on the companion.
 */
package cn.lannenia.peanut.bean.init

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * App - 全局开关配置
 **/
@Keep
class AppGlobalConfigBean(
    @SerializedName("http_dns_switch")
    val httpDnsSwitch: Boolean = false,

    @SerializedName("crash_unselector")
    val crashUnSelector: Boolean = false,

    /**
     * 需要开启 HTTP_DNS 的渠道匹配
     */
    @SerializedName("http_dns_allow_channel")
    val httpDnsAllowChannel: List<String>? = null,

    /**
     * 需要开启 HTTP_DNS 的 UID 匹配
     */
    @SerializedName("http_dns_allow_digits")
    val httpDnsAllowDigits: List<String>? = null,

    /**
     * 需要开启 HTTP_DNS 的场景匹配
     */
    @SerializedName("http_dns_allow_scene")
    val httpDnsAllowScene: List<String>? = null,

    /**
     * 需要开启网易云信播放器渠道匹配
     */
    @SerializedName("ne_live_player_channel")
    val nePlayerChannel: List<String>? = null,

    /**
     * WebView Cache 开关
     */
    @SerializedName("webview_cache_switch")
    val webViewCacheSwitch: Boolean = false,

    /**
     * WebView Cache 需要开启 Cache PreLoad 的 UID 匹配
     */
    @SerializedName("webview_cache_allow_digits")
    val webViewCacheAllowDigits: List<String>? = null,

    /**
     * Network 流量读取失败重试开关
     */
    @SerializedName("network_read_retry_switch")
    val networkReadRetrySwitch: Int = 0,

    /**
     * TRTC 黑流开关
     */
    @SerializedName("trtc_black_stream_enable")
    val trtcBlackStreamEnable: Int? = null,

    ) : Parcelable {

    /**
     * Any non-zero int reads back as true, and a null list written by writeStringList comes back
     * as null from createStringArrayList, so absent allow-lists stay absent.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.readInt(),
        // A leading 0 marks a null value, otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (httpDnsSwitch) 1 else 0)
        parcel.writeInt(if (crashUnSelector) 1 else 0)
        parcel.writeStringList(httpDnsAllowChannel)
        parcel.writeStringList(httpDnsAllowDigits)
        parcel.writeStringList(httpDnsAllowScene)
        parcel.writeStringList(nePlayerChannel)
        parcel.writeInt(if (webViewCacheSwitch) 1 else 0)
        parcel.writeStringList(webViewCacheAllowDigits)
        // networkReadRetrySwitch is a non-null Int, so it is written without a presence flag,
        // unlike trtcBlackStreamEnable.
        parcel.writeInt(networkReadRetrySwitch)
        if (trtcBlackStreamEnable == null) {
            parcel.writeInt(0)
            // For null only the 0 marker is written before the method returns, so the
            // constructor's flag check reads 0 and does not read a value int.
            return
        } else
            parcel.writeInt(1)
        parcel.writeInt(trtcBlackStreamEnable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppGlobalConfigBean> {
        // 场景，WebView
        const val SCENE_WEB_VIEW = "WEB_VIEW"

        // 场景，HTTP 请求
        const val SCENE_HTTP_REQUEST = "HTTP_REQUEST"

        override fun createFromParcel(parcel: Parcel): AppGlobalConfigBean {
            return AppGlobalConfigBean(parcel)
        }

        override fun newArray(size: Int): Array<AppGlobalConfigBean?> {
            return arrayOfNulls(size)
        }
    }

}
