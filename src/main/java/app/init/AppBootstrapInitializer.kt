/*
 * Runs start-up work keyed by InitializerContext: nothing at APP_CREATE. At PRIVACY_ACCEPTED it
 * starts the RFix hot-patch SDK and installs an SdkInfoHolder provider that reports the patch
 * version as its name and a fixed version string. initRFix guards itself with a volatile flag,
 * checked before and inside a class-level lock, so repeated or concurrent PRIVACY_ACCEPTED calls
 * complete RFix start-up at most once per process. The RFix parameters combine device, user and
 * app identifiers with the custom properties from collectDeviceProperties.
 */
package app.init

import android.app.Application
import android.os.Build
import app.chat.safe.AccountManager
import app.chat.safe.DeviceIdentifiers
import app.init2.ApplicationInitializer
import app.init2.InitializerContext
import app.net.DebugFlags
import app.util.SystemUtils
import cn.lannenia.peanut.util.ChannelUtils
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.AppUtils
import com.tencent.rfix.entry.DefaultRFixApplicationLike
import com.tencent.rfix.lib.RFixInitializer
import com.tencent.rfix.lib.RFixParams
import com.tencent.rfix.loader.log.RFixLog
import sdk.info.SdkInfoHolder
import rfix.RFixInstallListener
import rfix.RFixLogger2
import rfix.RFixPatchVersion

/**
 * 应用引导初始化
 * 负责 RFix 热修复和 SDK 信息提供者的初始化
 * APP_CREATE: 无操作
 * PRIVACY_ACCEPTED: RFix热修复、SDK信息提供者初始化
 */
class AppBootstrapInitializer : ApplicationInitializer {

    companion object {
        /**
         * 热修复初始化标记，保证只执行一次
         */
        @Volatile
        private var initialized = false

        private const val RFIX_APP_ID = "YOUR_RFIX_APP_ID"
        private const val RFIX_APP_KEY = "YOUR_RFIX_APP_KEY"
    }

    override fun initialize(application: Application, state: InitializerContext) {
        when (state) {
            InitializerContext.APP_CREATE -> {
                // 此阶段无需处理
            }
            InitializerContext.PRIVACY_ACCEPTED -> {
                // 初始化 RFix 热修复 SDK
                initRFix(application)

                // 初始化 SDK 信息提供者
                SdkInfoHolder.provider = object : SdkInfoHolder.SdkInfo {
                    // getSdkName is evaluated on each call, so it returns whatever
                    // RFixPatchVersion reports at that moment.
                    override fun getSdkName(): String? = RFixPatchVersion.getPatchVersion()
                    override fun getSdkVersion(): String = "2.1.0"
                }
            }
        }
    }

    /**
     * 收集设备信息属性，用于 RFix 初始化
     */
    fun collectDeviceProperties(application: Application): Map<String, String> {
        // Any throwable while building the map yields an empty map, so RFix then gets no custom
        // properties instead of start-up failing. Flags are "1"/"0" strings: a non-test build on a
        // real device gives env_prod=1 and emulator=0. Channel and brand are added only when
        // UiUtils.hasText accepts them.
        return try {
            val props = mutableMapOf<String, String>()
            props["env_prod"] = if (!DebugFlags.isTestEnv()) "1" else "0"
            props["ver_code"] = "23900"
            props["emulator"] = SystemUtils.isEmulator().let { if (it) "1" else "0" }
            val channel = ChannelUtils.getChannelOrDefault(application, "") ?: ""
            if (UiUtils.hasText(channel)) {
                props["app_channel"] = channel
            }
            val brand = runCatching { Build.BRAND }.getOrNull().orEmpty()
            if (UiUtils.hasText(brand)) {
                props["brand"] = brand
            }
            props
        } catch (e: Throwable) {
            emptyMap()
        }
    }

    /**
     * 初始化 RFix 热修复 SDK
     */
    fun initRFix(application: Application) {
        // 如果已经初始化过，直接返回
        if (initialized) return

        // 如果 appId 或 appKey 为空，直接返回
        if (RFIX_APP_ID.isEmpty() || RFIX_APP_KEY.isEmpty()) return

        // 只在主进程初始化
        if (!SystemUtils.isMainProcess(application)) return

        // The unlocked check above skips the lock on the common path. This re-check stops a thread
        // that waited on the lock from initializing a second time.
        synchronized(AppBootstrapInitializer::class.java) {
            if (initialized) return

            // 设置日志实现
            RFixLog.setLogImpl(RFixLogger2())

            // 创建 RFixParams
            val params = RFixParams(RFIX_APP_ID, RFIX_APP_KEY)
                .setDeviceManufacturer(Build.MANUFACTURER)
                .setDeviceModel(Build.MODEL)
                .setUserId(AccountManager.getUid4().toString())
                .setAppVersion(AppUtils.getVersionName())
                .setDeviceId(DeviceIdentifiers.getHashedImeiMac(application))

            // 设置自定义属性
            val properties = collectDeviceProperties(application)
            // Every collected property is copied onto params before initialize, and an empty map
            // adds none.
            properties.forEach { params.setCustomProperty(it.key, it.value) }

            // 初始化 RFix
            RFixInitializer.initialize(
                DefaultRFixApplicationLike.createApplicationLike(application),
                params,
                RFixInstallListener()
            )

            // 标记为已初始化
            initialized = true
        }
    }
}
