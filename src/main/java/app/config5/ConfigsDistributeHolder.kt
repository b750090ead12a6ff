/*
 * Holds the config-distribution response in memory and exposes its fields through getters.
 * fetchConfigs sends a signed GET whose result reaches ConfigFetchCallback. The callback stores
 * the bean first and then starts loaders that read from this holder. Until a response arrives, the
 * getters return null, or an empty string for the APM switch, live-room config and red-packet
 * skin.
 */
package app.config5

import android.annotation.SuppressLint
import apm.ApmPlusManager
import cn.lannenia.peanut.module.lantaren.cdn.LiveRoomCdnManager
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.ConfigsDistributeBean
import net.gardanex.ApiException
import app.net.ApiUrls
import app.net.SignParams
import network.api.GenericType
import network.api.HttpClient
import app.observer.NetErrorSubscriber

/**
 * 配置分发数据持有者
 * 
 * 用于存储和管理 ConfigsDistributeBean 数据。
 * 当代码中需要访问配置项时，统一从这里获取。
 * 
 * 使用方式：
 * - 调用 fetchConfigs() 拉取并保存数据
 * - 在需要访问配置项的地方使用 get*() 方法获取值
 * 
 * 注意：
 * - 这是一个单例对象，数据仅保存在内存中
 * - 在应用重启后，需要重新调用 fetchConfigs() 获取数据
 */
object ConfigsDistributeHolder {
    
    /**
     * 存储的配置数据
     */
    private var configs: ConfigsDistributeBean? = null

    /**
     * 拉取配置分发信息
     * 
     * 从服务器获取配置数据，成功后触发 AppGlobalCDN 配置获取和 APM 监控初始化。
     */
    @SuppressLint("CheckResult")
    fun fetchConfigs() {
        // The signed parameters are built from the application context.
        val params = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        // The call is asynchronous; configs stays unchanged until ConfigFetchCallback receives a
        // result.
        HttpClient.getInstance().get(ApiUrls.CONFIGS_DISTRIBUTE, params, GenericType(ConfigsDistributeBean::class.java), ConfigFetchCallback())
    }

    /**
     * 获取 APM Plus 开关配置
     */
    fun getApmPlusSwitch(): String {
        // Returns an empty string rather than null, so callers get a non-null value even before a
        // fetch.
        return configs?.apmPlusSwitch ?: ""
    }

    /**
     * 获取 APP 全局配置 URL
     */
    fun getAppGlobalConfig(): String? {
        return configs?.appGlobalConfig
    }

    /**
     * 获取盲盒配置
     */
    fun getBlindConfig(): String? {
        return configs?.blindConfig
    }

    /**
     * 获取表情配置
     */
    fun getEmoticonConfig(): String? {
        return configs?.emoticonConfig
    }

    /**
     * 获取进场文本配置
     */
    fun getEnterTxt(): String? {
        return configs?.enterTxt
    }

    /**
     * 获取礼物墙配置
     */
    fun getPrinoLiaConfig(): String? {
        return configs?.prinoLiaConfig
    }

    /**
     * 获取高亮时间配置
     */
    fun getHighLightTime(): String? {
        return configs?.highLightTime
    }

    /**
     * 获取等级限制配置
     */
    fun getLevelLimit(): String? {
        return configs?.levelLimit
    }

    /**
     * 获取直播间配置
     */
    fun getLiveRoomConfig(): String {
        return configs?.liveRoomConfig ?: ""
    }

    /**
     * 获取匹配设置配置
     */
    fun getMatchSetting(): String? {
        return configs?.matchSetting
    }

    /**
     * 获取新的防沉迷充值配置
     */
    fun getNewRechargePreventingAddiction(): String? {
        return configs?.newRechargePreventingAddiction
    }

    /**
     * 获取抽奖礼物配置
     */
    fun getZenreRixGiftConfig(): String? {
        return configs?.zenreRixGiftConfig
    }

    /**
     * 获取红包皮肤配置
     */
    fun getRedPacketSkin(): String {
        return configs?.redPacketSkin ?: ""
    }

    /**
     * 获取 RTC 配置
     */
    fun getRtcConfig(): String? {
        return configs?.rtcConfig
    }

    /**
     * 获取 Scheme 配置
     */
    fun getSchemeConfig(): String? {
        return configs?.schemeConfig
    }

    /**
     * 获取 VIP 资源配置
     */
    fun getVipResourceConfig(): String? {
        return configs?.vipResourceConfig
    }
    
    /**
     * 配置分发接口回调
     * 处理配置拉取成功后的后续流程
     */
    internal class ConfigFetchCallback : NetErrorSubscriber<ConfigsDistributeBean>() {
        override fun onNext(bean: ConfigsDistributeBean?) {
            // The assignment must come before the calls below, because fetchRemoteConfig and the
            // other loaders read their URLs through this holder. A null bean clears configs;
            // AppGlobalCDNConfigManager then sees no URL and keeps its saved config.
            configs = bean
            // 配置获取成功后，获取 AppGlobalCDN 配置（需要 configs 已设置）
            AppGlobalCDNConfigManager.fetchRemoteConfig()
            // 聊天表情配置：有缓存用缓存，否则按 configs 里的地址拉取，没有地址时用默认配置
            EmoticonCdnConfigManager.loadCachedOrFetch()
            // 直播间综合配置：启动时读缓存或拉取（需要 configs 已设置）
            LiveRoomCdnManager.preload()
            // 初始化 APM 监控
            ApmPlusManager.init(MainApplication.getAppContext())
        }

        override fun onError(apiException: ApiException?) {
            // On error, configs keeps its previous value (null on a first launch) and none of the
            // dependent loaders or APM init run.
            super.onError(apiException)
        }
    }
}
