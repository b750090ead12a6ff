package com.ss.android.dypay.activity.payflow

import android.content.Context
import com.ss.android.dypay.base.settings.PayRequest
import com.ss.android.dypay.base.settings.SdkSettings
import com.ss.android.dypay.base.settings.SdkSettingsManager
import com.ss.android.dypay.model.PayParams
import com.ss.android.dypay.utils.AppLauncherUtils
import com.ss.android.dypay.utils.AppLauncherUtils.AppAvailability
import org.json.JSONObject

/**
 * 支付信息仓库，[PayInfoSource] 的实现。
 *
 * 关键路径：[checkPay] 委托 [SdkSettingsManager.fetchSettings] 拉取支付配置，
 * 拉取成功后调用 [refreshPayInfo] 刷新内存缓存。
 *
 * 数据通过 [init] 由外部注入。
 */
internal class PayInfoRepository : PayInfoSource {

    /**
     * 支付信息数据容器。
     *
     * @property payInfoStr 原始 JSON 字符串。
     * @property payInfoObj 解析后的 JSONObject。
     * @property payInfoBean 构建好的支付参数对象。
     */
    data class PayInfoData(
        val payInfoStr: String,
        val payInfoObj: JSONObject,
        val payInfoBean: PayParams
    )

    /** 支付发起场景。 */
    enum class Scene(val value: String) {
        NORMAL(""),
        LOGIN_OPT("login_opt"),
        H5("h5"),
        NO_RESULT_RETRY("no_result_retry")
    }

    /** 支付配置来源标识，用于区分配置数据的获取路径。 */
    enum class ConfigSource(val value: String) {
        CACHE("cache"),
        SYNC_NET("sync_net"),
        REVEAL("reveal"),
        UNKNOWN("unknown")
    }

    /** 登录优化类型。 */
    enum class LoginApp {
        AWEME_LOGIN_OPT,
        AWEME_LITE_LOGIN_OPT,
        AWEME_HOTSOON_LOGIN_OPT
    }

    // ========== 私有状态 ==========
    private lateinit var context: Context
    /**
     * The lateinit fields must be set through init before any getter runs, or an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var payInfoData: PayInfoData
    private var payInfo: SdkSettings? = null
    private lateinit var appStatus: AppAvailability

    /**
     * 初始化支付信息。
     *
     * @param context 应用上下文。
     * @param payInfoData 支付信息数据容器。
     */
    override fun init(context: Context, payInfoData: PayInfoData) {
        this.context = context
        this.payInfoData = payInfoData
        // Refreshing here sets appStatus even when no config is found yet, so getAppStatus is
        // usable right after init.
        refreshPayInfo()
    }

    /** 获取原始支付信息 JSON 字符串。 */
    override fun getPayInfoStr(): String = payInfoData.payInfoStr

    /** 获取支付配置对象（延迟加载）。 */
    override fun getPayInfo(): SdkSettings? {
        // While getConfig returns null, every call repeats the lookup.
        if (payInfo == null) {
            refreshPayInfo()
        }
        return payInfo
    }

    /** 获取支付参数 Bean。 */
    override fun getPayInfoBean(): PayParams = payInfoData.payInfoBean

    /** 获取当前抖音客户端可用性状态。 */
    override fun getAppStatus(): AppAvailability = appStatus

    /**
     * 拉取支付配置。
     *
     * 拉取成功时先通过 [refreshPayInfo] 刷新内存缓存，再回调结果。
     *
     * @param context 应用上下文。
     * @param reqParams 配置拉取请求参数。
     * @param forceSync 传给 [SdkSettingsManager.fetchSettings] 的同步标志。
     * @param callback 结果回调，true 表示拉取成功。
     */
    override fun checkPay(
        context: Context,
        reqParams: PayRequest,
        forceSync: Boolean,
        callback: ((Boolean) -> Unit)?
    ) {
        SdkSettingsManager.fetchSettings(
            context,
            reqParams,
            forceSync
        ) { success: Boolean ->
            if (success) {
                // The cache is refreshed before the callback, so the callback reads the new
                // config. On failure the old cache stays.
                refreshPayInfo()
            }
            callback?.invoke(success)
        }
    }

    /**
     * 从 payInfoObj 中获取指定 key 的字符串值。
     *
     * @param key JSON 字段名。
     * @return 对应值，未找到返回空字符串。
     */
    override fun getPayInfoValue(key: String): String {
        return payInfoData.payInfoObj.optString(key)
    }

    /** 刷新内存中的 [payInfo] 和 [appStatus] 缓存。 */
    fun refreshPayInfo() {
        // The config is keyed by the bean's partnerId and appId. When none is found,
        // resolveAvailability gets a null invokeOrder.
        payInfo = SdkSettingsManager.getConfig(payInfoData.payInfoBean.partnerId, payInfoData.payInfoBean.appId)
        val config2 = payInfo?.settingsConfig
        appStatus = AppLauncherUtils.resolveAvailability(context, config2?.invokeOrder)
    }
}
