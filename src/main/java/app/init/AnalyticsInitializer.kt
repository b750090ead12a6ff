/*
 * Connects analytics SDKs to application start-up through onApplicationResult, whose isFirst flag
 * picks the step. With isFirst true, UMConfigure is only pre-initialized. With false, it is fully
 * initialized, page collection becomes manual and, in the main process, an OAID request is posted
 * 500 ms later. In the main process every call also installs a BridgeCallback that forwards
 * sign-in, sign-out, page and activity pause/resume events to MobclickAgent, and the isFirst-false
 * call also starts BDConvert. OAID values given to recordOaid are stored in DeviceIdentifiers and
 * sent to Analytics as a user property.
 */
package app.init

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.bridge.BridgeCallback
import app.bridge.BridgeHolder
import app.chat.safe.DeviceIdentifiers
import app.keys.SecretKeys
import app.util.JsonParams
import app.util.Logger2
import app.util.SystemUtils
import cn.lannenia.analytics.Analytics
import cn.lannenia.peanut.util.ChannelUtils
import cn.lannenia.peanut.util.RepositoryHolder
import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback
import com.bytedance.ads.convert.config.BDConvertConfig
import com.bytedance.ads.convert.depend.CustomAndroidIDCallback
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import org.json.JSONObject

/**
 * 数据分析（友盟 + 字节转化）初始化
 */
class AnalyticsInitializer : ApplicationCallback {

    override fun onApplicationResult(application: Application, isFirst: Boolean) {
        // 初始化友盟（预初始化和正式初始化都需要）
        initUmeng(application, isFirst)
        
        // 字节转化只在主进程的正式初始化（第二次回调）时进行
        if (SystemUtils.isMainProcess(application)) {
            // Reassigns BridgeHolder's bridge with a new object on every main-process call, so a
            // later call simply replaces the earlier one.
            bindAnalyticsCallback()
            if (!isFirst) {
                initBDConvert(application)
            }
        }
    }

    /**
     * Builds a BDConvertConfig and hands it to BDConvert.init. The automatic launch event is
     * switched off, so the launch event goes out only from SplashLaunchListener, when its result
     * flag is true.
     */
    fun initBDConvert(application: Application) {
        // 创建配置对象
        val bdConvertConfig = BDConvertConfig()
        // 关闭自动发送激活事件功能（默认启用）
        bdConvertConfig.setAutoSendLaunchEvent(false)
        // 可选：启用日志（用于调试）
        bdConvertConfig.setEnableLog(false)
        // 可选：自动追踪 APP 使用时长（默认关闭）
        bdConvertConfig.setPlaySessionEnable(true)
        // 可选：启用 OAID 获取（默认关闭）
        bdConvertConfig.setEnableOAID(true)
        // The SDK takes the Android ID from RepositoryHolder's repository each time it asks, and a
        // null result is passed straight through.
        bdConvertConfig.customAndroidIDCallback = object :
            CustomAndroidIDCallback {
            override fun get(): String? {
                return RepositoryHolder.getRepository().getAndroidId(application)
            }
        }
        // Each lifecycle callback only writes a verbose log under bd_convert_sdk_tag, and failures
        // trigger nothing further here.
        bdConvertConfig.lifecycleCallback = object :
            BDConvertLifecycleCallback {
            override fun onEventSendFailure(eventName: String, reason: Int, requestId: String, e: Throwable?) {

                Logger2.logVerbose("bd_convert_sdk_tag", "onEventSendFailure eventName:$eventName, reason:$reason")
            }

            override fun onEventSendSuccess(eventName: String, requestId: String) {
                Logger2.logVerbose("bd_convert_sdk_tag", "onEventSendSuccess eventName:$eventName, requestId:$requestId")

            }

            override fun onInitFailure(reason: Int, e: Throwable?) {
                Logger2.logVerbose("bd_convert_sdk_tag", "onInitFailure reason:$reason, exp:${e?.message}")

            }

            override fun onInitSuccess() {
                Logger2.logVerbose("bd_convert_sdk_tag", "onInitSuccess")

            }

            override fun onOtherError(code: Int, e: Throwable?) {
                Logger2.logVerbose("bd_convert_sdk_tag", "onOtherError message:$code, exp:${e?.message}")

            }
        }
        // 初始化 SDK
        BDConvert.init(application, bdConvertConfig)
    }

    fun bindAnalyticsCallback() {
        val bridge = BridgeHolder.instance
        // Each bridge method calls one MobclickAgent method. eventAdjust has an empty body, so
        // those calls are dropped.
        bridge.bridge = object : BridgeCallback {
            override fun onEventStart(uid: String) {
                MobclickAgent.onProfileSignIn(uid)
            }

            override fun onEventEnd(name: String) {
                MobclickAgent.onPageStart(name)
            }

            override fun onReset() {
                MobclickAgent.onProfileSignOff()

            }

            override fun onEventTrigger(name: String) {
                MobclickAgent.onPageEnd(name)
            }

            override fun eventAdjust(sdk: String?, source: String?, params: JSONObject?) {
            }

            override fun onPause(activity: Activity) {
                MobclickAgent.onPause(activity)
            }

            override fun onResume(activity: Activity) {
                MobclickAgent.onResume(activity)
            }

        }
    }

    /**
     * 初始化友盟 SDK
     * 预初始化時使用 preInit，正式初始化時使用 init
     */
    fun initUmeng(application: Application, isFirst: Boolean) {
        // Both branches use the same channel and the decodeSecret05 key. Only the full init also
        // passes the phone device type and decodeSecret08.
        val channel: String = ChannelUtils.getUmengChannel(application)
        // 友盟初始化
        if (isFirst) {
            // 第一次回调：预初始化友盟 SDK
            UMConfigure.preInit(application, SecretKeys.Decoder.instance.decodeSecret05(), channel)
        } else {
            // 第二次回调：正式初始化友盟 SDK
            UMConfigure.init(
                application, 
                SecretKeys.Decoder.instance.decodeSecret05(), 
                channel,
                UMConfigure.DEVICE_TYPE_PHONE, 
                SecretKeys.Decoder.instance.decodeSecret08()
            )
            // 关闭友盟错误日志, Release时建议关掉减少SDK运行日志
            UMConfigure.setLogEnabled(false)
            // 设置页面采集模式为手动模式
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)

            // The request is posted on the main looper only in the main process and only after
            // UMConfigure.init above. It therefore starts 500 ms after full initialization.
            if (SystemUtils.isMainProcess(application)) {
                Handler(Looper.getMainLooper()).postDelayed({
                    initOaid(application)
                }, 500)
            }
        }
    }

    /**
     * initOaid is private and reached only from the delayed post in initUmeng, where it just
     * starts requestOaid.
     */
    companion object {
        // 上报 oaid
        fun reportOaid(oaid: String) {
            recordOaid(oaid)
        }

        /**
         * 延迟获取 OAID，触发获取流程，结果通过 UMConfigure.getOaid 的 IDataListener 回调返回
         */
        private fun initOaid(application: Application) {
            requestOaid(application)
        }

        /**
         * The OAID arrives later through an OaidCallback instance, and nothing is returned here.
         */
        private fun requestOaid(application: Application) {
            // callback: String oaid 或 null
            UMConfigure.getOaid(application.applicationContext, OaidCallback())
        }

        /**
         * Empty input returns at once, so an empty OAID never overwrites DeviceIdentifiers or the
         * Analytics property. Any other value is stored, then sent through
         * Analytics.updateProperties as a one-key object under oaid.
         */
        @JvmStatic
        fun recordOaid(oaid: String) {
            if (TextUtils.isEmpty(oaid)) {
                return
            }
            DeviceIdentifiers.setOaid(oaid)
            Log.e("TAG", "Oaid $oaid")

            // oaid上报
            val params = JsonParams()
            params.put("oaid", oaid)
            val json = params.json
            Analytics.getInstance().updateProperties(json)
        }
    }
}
