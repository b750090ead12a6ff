/*
 * Wraps two phone-number login SDKs behind one process-wide object and picks the backend once, at
 * construction: type 10 drives QuickLogin and OneKeyLogin2, and type 3 drives OneKeyLoginManager
 * and OneKeyLoginUtil. Callers get the object from getInstance and call initSdk first. For type
 * 10, initSdk also checks the network and prefetches the number. After that, callers open the auth
 * flow with requestLoginToken or requestLoginTokenForScene. Mutable state such as isInit,
 * networkType and mobileNumberPrefetched lives on the singleton and is written from SDK callbacks
 * as well as by callers. Most entry points first ask AppContext.isRestricted, and when it answers
 * true they do nothing or report -1.
 */
package app.login.onekey

import app.chat.safe.AccountManager
import app.chat.safe.PrivacyConsent
import analytics2.AnalyticsReporter
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.util.AppContext
import cn.lannenia.peanut.util.OneKeyLoginUtil
import cn.lannenia.sweet.R
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.InitListener
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.lannenia.base.BaseApplication
import app.net.DebugFlags
import app.util.JsonParams
import app.keys.SecretKeys.Decoder
import org.json.JSONException

class OneKeyLogin {

    /**
     * Volatile so that the unlocked check in initSdk sees a write made by another thread or by the
     * SDK's init listener.
     */
    @Volatile
    private var isInit = false
    /**
     * Fixed for the process, since the singleton is built once; every backend branch below tests
     * it against 10.
     */
    @JvmField
    val oneKeyType: Int

    init {
        // Only 3 and 10 are accepted; any other value from lookupIndex1, say 7, is logged and
        // replaced by 3, so the type 3 backend is the fallback.
        when (Decoder.lookupIndex1()) {
            3, 10 -> {
                oneKeyType = Decoder.lookupIndex1()
            }

            else -> {
                Log.e(
                    LOG_TAG,
                    "init CUKeysSecrets.Global.oneKeyType not in predefined values: ${Decoder.lookupIndex1()}"
                )
                oneKeyType = 3
            }
        }
    }

    /**
     * 初始化一键登录SDK
     */
    fun initSdk(context: Context, callback: InitCallback?) {
        // When restricted, no SDK is initialized and the caller gets -1 with an empty message.
        if (AppContext.isRestricted(context)) {
            callback?.onResult(-1, "")
            return
        }
        // Double-checked locking: the outer test skips the lock once init is done, and the inner
        // test stops two threads that both passed the outer one from initializing twice.
        if (!isInit) {
            synchronized(this) {
                if (!isInit) {
                    if (oneKeyType == 10) {
                        val instance = QuickLogin.getInstance()
                        //开启debug日志
                        instance.setDebugMode(DebugFlags.isDebug())

                        //预取号与取号超时时间
                        instance.setPrefetchNumberTimeout(5)
                        instance.setFetchNumberTimeout(5)
                        instance.init(
                            BaseApplication.getApplication(),
                            Decoder.lookupSecret12()
                        )
                        // Set before the network check and without any result from
                        // QuickLogin.init, so on this path isInit is true as soon as init has been
                        // called.
                        isInit = true
                        // checkNetWork results 1 to 4 are kept as they are; anything else, for
                        // example 5 or -1, becomes 0 and turns prefetching off below. networkType
                        // is written only here, so it stays 0 on the other backend.
                        when (instance.checkNetWork(context)) {
                            1 -> networkType = 1
                            2 -> networkType = 2
                            3 -> networkType = 3
                            4 -> networkType = 4
                            else -> networkType = 0
                        }

                        //仅在有效的网络类型下才做预取号操作
                        if (networkType != 0) {
                            prefetchEnabled = true
                            prefetchPhoneNumberDirectly(object : PhoneNumberCallback {
                                override fun onResult(status: Int, errorMsg: String) {
                                    mobileNumberPrefetched = status == 0
                                }

                            })
                        } else {
                            // prefetchEnabled is written only in this type 10 branch; on the other
                            // backend it keeps its initial true.
                            prefetchEnabled = false
                        }
                        // Reports success at once, before the prefetch above has answered, so
                        // mobileNumberPrefetched may still be false when the caller runs.
                        callback?.onResult(0, "")
                        return
                    }

                    // 设置是否打印控制台调试信息
                    OneKeyLoginManager.getInstance().setDebug(DebugFlags.isDebug())
                    // 设置预取号超时
                    OneKeyLoginManager.getInstance().setTimeOutForPreLogin(5)
                    // 初始化
                    OneKeyLoginManager.getInstance().init(
                        context,
                        Decoder.lookupSecret2(),
                        object : InitListener {
                            // For this backend isInit changes only here, asynchronously. Code 1022
                            // sets it true and is reported as 0. Any other code, say 1031, leaves
                            // it false, is passed through unchanged, and lets a later initSdk call
                            // try again.
                            override fun getInitStatus(code: Int, result: String?) {
                                // 1022 表示初始化成功
                                isInit = code == 1022
                                if (code == 1022) {
                                    //初始化成功后预取号
                                    prefetchPhoneNumberDirectly(null)
                                }
                                callback?.onResult(
                                    if (code == 1022) 0 else code,
                                    result
                                )
                            }
                        })
                    return
                }
                // Reached when another thread completed init while this one waited for the lock.
                callback?.onResult(0, "")
                return
            }
        } else {
            callback?.onResult(0, "")
        }
    }

    /**
     * 是否已预取号
     */
    var mobileNumberPrefetched: Boolean = false

    /**
     * This class only assigns -1, here and in resetPrefetchResult; trackLoginPage and
     * openLoginPage emit their full page events only when it is 0.
     */
    @JvmField
    var prefetchResult: Int = -1

    /**
     * 获取本机号码（预取号）
     */
    fun prefetchPhoneNumber(callback: PhoneNumberCallback?) {
        // Prefetches only for a user without a usable account or without a stored phone, and only
        // after privacy consent. In every other non-restricted case it returns without calling
        // callback, so a caller waiting on it gets no answer.
        if (AppContext.isRestricted(MainApplication.getAppContext())) {
            callback?.onResult(-1, "")
            return
        } else if (!AccountManager.isAccountUsable() || TextUtils.isEmpty(AccountManager.getPhone())) {
            if (PrivacyConsent.agreed) {
                prefetchPhoneNumberDirectly(callback)
            } else {
                return
            }
        } else {
            return
        }
    }

    /**
     * 获取本机号码（预取号）
     */
    fun prefetchPhoneNumberDirectly(callback: PhoneNumberCallback?) {
        if (AppContext.isRestricted(MainApplication.getAppContext())) {
            callback?.onResult(-1, "")
            return
        }
        // Only the QuickLogin backend fetches anything here. The result arrives later on the
        // listener, and an error with a null message is reported with the error_auth string.
        if (oneKeyType == 10) {
            QuickLogin.getInstance().prefetchMobileNumber(object : QuickLoginPreMobileListener {
                override fun onGetMobileNumberError(token: String, error: String?) {
                    mobileNumberPrefetched = false
                    Log.e(LOG_TAG, "onGetMobileNumberError token: $token, error: $error")
                    callback?.onResult(
                        -1,
                        error ?: MainApplication.getAppContext().getString(R.string.error_auth)
                    )
                }

                override fun onGetMobileNumberSuccess(token: String, mobileNumber: String) {
                    mobileNumberPrefetched = true
                    callback?.onResult(0, "")
                }
            })
            return
        }
        // For the other backend, the flag is set and success is reported at once, with no SDK
        // call.
        mobileNumberPrefetched = true
        callback?.onResult(0, "")
    }

    /**
     * 网络类型
     */
    var networkType: Int = 0
        private set

    /**
     * 当前网络是否支持预取号
     */
    var prefetchEnabled: Boolean = true
        private set

    /**
     * 开始一键登录
     */
    fun requestLoginToken(context: Context, listener: AuthCallback) {
        // Restricted contexts get -1 through onResult and no page opens; otherwise the listener is
        // handed to whichever backend oneKeyType picked.
        if (AppContext.isRestricted(context)) {
            listener.onResult(-1, "")
            return
        }
        if (oneKeyType == 10) {
            OneKeyLogin2.openAuth(context, listener)
            return
        }
        OneKeyLoginUtil.openOneKeyLogin(context, false, listener)
    }

    /**
     * 开始一键登录
     */
    fun requestLoginTokenForScene(
        activity: FragmentActivity,
        scene: String,
        listener: AuthCallback,
    ) {
        if (AppContext.isRestricted(activity)) {
            listener.onResult(-1, "")
            return
        }
        // Same split as requestLoginToken, but here the scene string is forwarded and an activity
        // is required.
        if (oneKeyType == 10) {
            OneKeyLogin2.dialogAuth(activity, scene, listener)
            return
        }
        OneKeyLoginUtil.openBindPhoneDialog(activity, scene, listener)
    }

    fun releaseListeners() {
        if (AppContext.isRestricted(MainApplication.getAppContext())) {
            return
        }
        // Type 10 has nothing to release here; only OneKeyLoginManager's listeners, its activity
        // status listener and its privacy click listener are cleared below.
        if (oneKeyType == 10) {
            return
        }
        val instance = OneKeyLoginManager.getInstance()
        instance.removeAllListener()
        instance.setLoginActivityStatusListener(null)
        instance.unregisterOnClickPrivacyListener()
    }

    /**
     * 0 while the full-page auth flow is open, 1 while the dialog flow is; OneKeyLoginUtil sets it
     * when it opens either.
     */
    @JvmField
    var loginType: Int = 0

    /**
     * The dialog flow's auth page is gone: its listeners are released, as the type 10 dialog does.
     */
    fun onAuthPageDestroyed() {
        releaseListeners()
    }

    /**
     * 重置预取号结果
     */
    fun resetPrefetchResult() {
        prefetchResult = -1
    }

    /**
     * 获取appID
     */
    fun getAppKey(): String? {
        // Always the type 3 key, whatever oneKeyType is; appCredential below picks the key by
        // type.
        return Decoder.lookupSecret2()
    }

    /**
     * 获取当前一键登录类型对应的appID
     */
    val appCredential: String
        get() {
            if (oneKeyType == 10) {
                return Decoder.lookupSecret12()
            }
            return Decoder.lookupSecret2()
        }

    /**
     * 收起授权页
     */
    fun finishAuthPage() {
        if (AppContext.isRestricted(MainApplication.getAppContext())) {
            return
        }
        // Closes whichever SDK's auth screen is showing, then releases listeners, which does
        // nothing for type 10.
        if (oneKeyType == 10) {
            QuickLogin.getInstance().quitActivity()
        } else {
            OneKeyLoginManager.getInstance().finishAuthActivity()
        }
        releaseListeners()
    }

    fun showLoading() {
        if (AppContext.isRestricted(MainApplication.getAppContext())) {
            return
        }
        if (oneKeyType == 10) {
            OneKeyLogin2.showLoading()
        } else {
            OneKeyLoginManager.getInstance().setLoadingVisibility(true)
        }
    }

    fun hideLoading() {
        if (AppContext.isRestricted(MainApplication.getAppContext())) {
            return
        }
        if (oneKeyType == 10) {
            OneKeyLogin2.hideLoading()
        } else {
            OneKeyLoginManager.getInstance().setLoadingVisibility(false)
        }
    }

    fun isOneKeyPage(activity: Activity?): Boolean {
        if (AppContext.isRestricted(MainApplication.getAppContext())) {
            return false
        }
        // Matches one SDK page by its type and a second by its class name, since that class is not
        // referenced as a type here; isLoginAuthPage applies the same test.
        if (activity != null) {
            return activity is ShanYanOneKeyActivity || activity.javaClass.name == "com.chuanglan.shanyan_sdk.view.CmccLoginAuthActivity"
        } else {
            return false
        }
    }

    fun isLoginAuthPage(activity: Activity?): Boolean {
        if (AppContext.isRestricted(MainApplication.getAppContext())) {
            return false
        }
        if (activity != null) {
            return activity is ShanYanOneKeyActivity || activity.javaClass.name == "com.chuanglan.shanyan_sdk.view.CmccLoginAuthActivity"
        } else {
            return false
        }
    }

    companion object {
        private const val LOG_TAG = "OneKeyManager"

        /**
         * SYNCHRONIZED lazy builds the single instance once even under concurrent getInstance
         * calls, so the init block and its oneKeyType choice run only once.
         */
        private val singleton: OneKeyLogin by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OneKeyLogin() }

        fun getInstance(): OneKeyLogin {
            return singleton
        }
    }

    fun trackLoginPage(activity: Activity, isBand: Boolean) {
        // Nothing is reported unless prefetchResult is 0. The payload holds type normal and from,
        // which is 2 when isBand is true and 1 otherwise.
        if (prefetchResult == 0) {
            val jsonParams = JsonParams().json
            jsonParams.put("type", "normal")
            try {
                jsonParams.put("from", if (isBand) 2 else 1)
            } catch (e: JSONException) {
            }
            AnalyticsReporter.reportPageEndFull(activity, -2, 30, "", jsonParams.toString(), 1)
        }
    }

    fun openLoginPage(activity: Activity, isBand: Boolean) {
        // Same payload as trackLoginPage; when prefetchResult is not 0, a plain view event is
        // reported instead of the page start.
        if (prefetchResult == 0) {
            val jsonParams = JsonParams().json
            jsonParams.put("type", "normal")
            try {
                jsonParams.put("from", if (isBand) 2 else 1)
            } catch (e: JSONException) {
            }
            AnalyticsReporter.reportPageStartFull(activity, -2, 30, "", jsonParams.toString(), 1)
        } else {
            AnalyticsReporter.reportView(activity, -6502, 30)
        }
    }
}
