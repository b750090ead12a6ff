package app.route

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.adapter.provider.AccountModel
import app.chat.safe.AccountManager
import app.net.OnFetchDataListener
import app.trend.api.TordeVelRepository
import app.util.ActivityLifeUtil
import app.util.ActivityStack
import app.util.AppContextHolder
import cn.lannenia.peanut.bean.trend.TrendPostImageWrapper
import cn.lannenia.peanut.bean.trend.TrendPostJumpData
import cn.lannenia.peanut.dialog.CommonShareDialog
import cn.lannenia.sweet.R
import router.RouterManager
import lifecycle.LifecycleProvider
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import toast.ToastUtils
import lantaren.interact.ShareRepository

class RouteScheme {

    companion object {
        const val SCHEME = "wlpeanut"
        const val MAIN_TAB = "wlpeanut://main/tab"
        const val LOGIN = "wlpeanut://login"
        const val CP_HUT_STORE = "wlpeanut://cp/hut_store"
        const val ME_ROSE_RECORD = "wlpeanut://me/rose/record"
        const val ME_SETTING = "wlpeanut://me/setting"
        const val ME_SIGN_IN = "wlpeanut://me/sign_in"
        const val ME_WALLET = "wlpeanut://me/wallet"
        const val ME_BIND_PHONE = "wlpeanut://me/info/bind_phone"
        const val ME_ID_CARD_AUTH = "wlpeanut://me/id_card/auth"
        const val FACE_AUTH = "wlpeanut://face/auth"
        const val ME_SCAN = "wlpeanut://me/scan"
        const val ME_SCAN_LOGIN = "wlpeanut://me/scan/login"
        const val WEBVIEW_POP = "wlpeanut://webview/pop"
        const val WEBVIEW_BACK = "wlpeanut://webview/back"
        const val AUTH_LOGIN = "wlpeanut://auth/login"
        const val BARRAGE_MSG_LIST = "wlpeanut://barrage/msg/list"
        const val NOTIFICATION_FRIENDS = "wlpeanut://notification/friends"
        const val TREND_USER = "wlpeanut://trend/user"
        const val TREND_RECOMMEND = "wlpeanut://trend/recommend"
        const val WECHAT_SHARE = "wlpeanut://wechat/share"
        const val SETTING_VIDEO_FEMALE = "wlpeanut://setting/video/female"
        const val ALERT_CHECKIN = "wlpeanut://alert/checkin"
        const val SYSTEM_NOTIFICATION_SETTING = "wlpeanut://system/notification/setting"
        const val BACK_PACK_LIST = "wlpeanut://back/pack/list"
        const val QUICK_MATCH = "wlpeanut://quick/match"
        const val QUICK_MATCH_SING_TOGETHER = "wlpeanut://quick/match?type=SING_TOGETHER&cid=-6104&md=30"
        const val MARKET_DETAILS = "wlpeanut://market/details"
        const val GIFT_WALL = "wlpeanut://gift/wall"
        const val VOICE_ROOM_CREATE = "wlpeanut://voice/room/create"
        const val COMMON_CHOICE_IMAGES = "wlpeanut://common/choice_images"
        const val VOICE_ROOM_WORLD_MESSAGE = "wlpeanut://voice/room/world_message"
        const val TREND_TORDEVEL_VIDEO_EFFECT = "wlpeanut://trend/tordevel/video/effect"
        const val FAMILY_CREATE = "wlpeanut://family/create"
        const val TREND_PUBLISH = "wlpeanut://trend/publish"
        const val GAME_RECRUIT_LIST = "wlpeanut://game/recruit/list"
        const val MINE_IMPRESSION_TAG = "wlpeanut://mine/impression/tag"
        const val CRUSH_CALL_MATCH = "wlpeanut://crush_call/match"
        const val MINE_PET_V2_HOME = "wlpeanut://mine/pet_v2_home"

        /**
         * 弱引用持有的路由拦截器
         */
        private val interceptors: MutableList<WeakReference<RouteInterceptor>> = ArrayList()

        @JvmStatic
        fun addInterceptor(interceptor: RouteInterceptor) {
            // Only a weak reference is kept, so the caller must hold the interceptor itself;
            // adding the same one twice keeps two entries.
            interceptors.add(WeakReference(interceptor))
        }

        /**
         * 移除指定拦截器，同时清理已被回收的引用
         */
        @JvmStatic
        fun removeInterceptor(interceptor: RouteInterceptor) {
            // Also removes references whose target has been collected, so the list does not grow
            // with dead entries.
            interceptors.removeAll { it.get() == interceptor || it.get() == null }
        }

        @JvmStatic
        fun navigate3(path: String?, args: Bundle?) {
            RouterManager.getInstance().build(path).with(args).navigation()
        }

        @JvmStatic
        fun navigateForResult(activity: Activity?, path: String?, args: Bundle?, requestCode: Int) {
            RouterManager.getInstance().build(path)
                .with(args)
                .navigation(activity, requestCode)
        }

        /**
         * 将 argsMap 合并进 strategy_args 参数，生成推荐房间跳转链接
         */
        @JvmStatic
        @SuppressLint("UseKtx")
        fun buildRecommendScheme(scheme: String, argsMap: Map<String, Any>): String {
            // On a JSON error in strategy_args the input scheme is returned unchanged, because uri
            // is only reassigned after every parameter has been copied.
            var uri: Uri = scheme.toUri()
            val queryParameterNames: Set<String> = uri.queryParameterNames
            try {
                // Only the query of the input is kept; its scheme, host and path are replaced by
                // the recommend-room route.
                val builder: Uri.Builder = "wlpeanut://voice/room/recommend".toUri().buildUpon()
                for (name: String in queryParameterNames) {
                    var value: String? = uri.getQueryParameter(name)
                    if (TextUtils.equals(name, "strategy_args")) {
                        // Keys from argsMap overwrite same-named keys already in strategy_args.
                        // For example, strategy_args={"a":1} with argsMap {a=2, b=3} becomes
                        // {"a":2,"b":3}.
                        val strategyArgs: JSONObject = if (!value.isNullOrEmpty()) {
                            JSONObject(value)
                        } else {
                            JSONObject()
                        }
                        for ((key, arg) in argsMap) {
                            strategyArgs.put(key, arg)
                        }
                        value = strategyArgs.toString()
                    } else if (value == null) {
                        value = ""
                    }
                    builder.appendQueryParameter(name, value)
                }
                uri = builder.build()
            } catch (_: JSONException) {
            }
            return uri.toString()
        }

        /**
         * 拼接值不为空的查询参数
         */
        fun appendQueryParams(url: String, params: Map<String, String?>): String {
            val builder = StringBuilder(url)
            // Picks "?" or "&" depending on whether the url already has a query, so both forms
            // yield a valid join.
            if (!url.contains("?")) {
                builder.append("?")
            } else {
                builder.append("&")
            }
            // Entries with a null value are skipped entirely; the index counts only the kept
            // entries, so "&" goes only between written pairs.
            params.entries.filter { it.value != null }.forEachIndexed { index, entry ->
                if (index > 0) {
                    builder.append("&")
                }
                builder.append(URLEncoder.encode(entry.key))
                builder.append("=")
                builder.append(URLEncoder.encode(entry.value))
            }
            return builder.toString()
        }

        private var PENDING_BUNDLE: Bundle? = null

        /**
         * 取出并清除暂存的 Bundle
         */
        @JvmStatic
        fun takePendingBundle(): Bundle? {
            // One-shot read: the stored Bundle is cleared here, so a second call returns null
            // until something is stored again.
            val bundle = PENDING_BUNDLE
            PENDING_BUNDLE = null
            return bundle
        }

        /**
         * 通过反射从 ActivityThread 中取出当前未暂停的 Activity
         */
        @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
        @JvmStatic
        fun findCurrentActivity(): Activity? {
            try {
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                val activityThread =
                    activityThreadClass.getMethod("currentActivityThread").invoke(null)
                val activitiesField = activityThreadClass.getDeclaredField("mActivities")
                activitiesField.isAccessible = true
                // If the activities field is not a map, no activity can be found and null is
                // returned.
                val activities = activitiesField.get(activityThread) as? MutableMap<*, *> ?: return null
                // Returns the first record that is not paused, in the map's iteration order.
                for (activityRecord in activities.values) {
                    activityRecord ?: continue
                    val activityRecordClass: Class<*> = activityRecord::class.java
                    val pausedField = activityRecordClass.getDeclaredField("paused")
                    pausedField.isAccessible = true
                    if (!pausedField.getBoolean(activityRecord)) {
                        val activityField = activityRecordClass.getDeclaredField("activity")
                        activityField.isAccessible = true
                        return activityField.get(activityRecord) as Activity?
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        @JvmStatic
        fun currentFragmentManager(): FragmentManager? {
            val activity = findCurrentActivity()
            // Null both when no unpaused activity is found and when it is not a FragmentActivity.
            return if (activity is FragmentActivity) {
                activity.supportFragmentManager
            } else null
        }
    }

    private fun noticeNothing() {
    }

    private var leftRectConfig: Boolean = false

    private val ACTIVITY_STACK: ActivityStack = ActivityStack.getInstance()

    private val routesMatcher: MutableMap<String, (scheme: RouteScheme, url: String?) -> Unit> = HashMap()
    private val fragmentActivity: FragmentActivity?
        get() {
            // Gives the top activity only if it is a FragmentActivity that is still alive,
            // otherwise null.
            val activity = ACTIVITY_STACK.topActivity
            if (activity is FragmentActivity) {
                if (ActivityLifeUtil.isActivityAlived(activity)) {
                    return activity
                }
                return null
            }
            return null
        }

    private fun handleShareParams(url: String) {
        // Without a usable account only a toast is shown and no request is made.
        if (!AccountManager.isAccountUsable()) {
            ToastUtils.showAppResToast(R.string.txt_auth_no_login_tip)
            return
        }

        try {
            val uri: Uri = url.toUri()
            val params: MutableMap<String, String> = mutableMapOf<String, String>()
            val keys: Set<String> = uri.queryParameterNames
            for (key: String in keys) {
                val value: String? = uri.getQueryParameter(key)
                // Parameters whose value is null are left out of the request map.
                if (value != null) {
                    params.put(key, value)
                }
            }

            val accountModel: AccountModel = AccountModel(AppContextHolder.getContext(), 0)
            accountModel.precheckQuickLoginWithParams(params, object : OnFetchDataListener<Any?>() {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess() {
                    super.onSuccess()
                }

                override fun onFailed(code: Int, message: String) {
                    super.onFailed(code, message)
                    // Only failure code 40104 leads to the login route; every other failure just
                    // goes to the base handler.
                    if (code == 40104) {
                        navigate3(LOGIN, null)
                    }
                }
            })
        } catch (t: Exception) {
        }
    }

    private fun showCommonShareDialog(url: String, fm: FragmentManager?) {
        // Without a FragmentManager no dialog can be shown, so nothing happens.
        if (fm == null) return
            try {
                val uri: Uri = url.toUri()
                val id: String? = uri.getQueryParameter("id")
                val businessType: String? = uri.getQueryParameter("business_type")
                val title: String? = uri.getQueryParameter("title")
                val from: String? = uri.getQueryParameter("from")
                // A missing or non-integer "from" falls back to 0.
                val type: Int = if (from != null) (from.toIntOrNull() ?: 0) else 0
                val showThird: String? = uri.getQueryParameter("show_third_share")
                val darkMode = uri.getQueryParameter("dark_mode")
                // Only the exact strings "true" and "false" are accepted, since the strict parse
                // is case-sensitive; anything else means false.
                val darkModeBool = if (darkMode != null) (darkMode.toBooleanStrictOrNull() ?: false) else false
                CommonShareDialog.show(fm, id, businessType, title?:"", type, showThird, darkModeBool)
            } catch (_: Throwable) {
            }
    }

    private fun handleBusinessJump(url: String) {
        try {
            val uri: Uri = url.toUri()
            val shareType: String? = uri.getQueryParameter("type")
            val shareId: String? = uri.getQueryParameter("id")
            val businessType: String? = uri.getQueryParameter("business_type")
            // All three parameters are required; if any is missing, no share request is sent.
            if (shareType == null || shareId == null || businessType == null) return

            val topActivity: Activity? = ActivityStack.getInstance().topActivity
            // The repository gets a lifecycle provider only when the top activity implements
            // LifecycleProvider, otherwise null.
            val provider: LifecycleProvider? = if (topActivity is LifecycleProvider) topActivity else null
            val repo: ShareRepository = ShareRepository(null, provider)
            repo.shareBusiness(shareId, businessType, shareType, ShareChannelCallback(shareType, topActivity))
        } catch (_: Throwable) {
        }
    }

    fun getRoutes(): MutableMap<String, (scheme: RouteScheme, url: String?) -> Unit> {
        return routesMatcher
    }
    fun getSupportActivity(): AppCompatActivity {
        return ACTIVITY_STACK.curAppCompatActivity
    }

    fun canHandle(url: String?): Boolean {
        if (isFiltered(url)) {
            return false
        }
        if (url == null) {
            return false
        }
        return false
    }


    fun newIntent(context: Context?): Intent? {
        return null
    }

    private fun isFiltered(url: String?): Boolean {
        return false
    }

    private fun submitTaskVideo(url: String?) {
        try {
            val uri: Uri = url!!.toUri()
            val templateIdStr: String? = uri.getQueryParameter("template_id")
            val taskIdStr: String? = uri.getQueryParameter("task_id")
            val jumpFrom: String? = uri.getQueryParameter("jump_from")

            // A missing id becomes 0, but a non-numeric one throws, which is caught below, so no
            // fetch is made. The same applies when url is null.
            val templateId = templateIdStr?.toLong() ?: 0L
            val taskId = taskIdStr?.toLong() ?: 0L
            val repo: TordeVelRepository = TordeVelRepository()
            repo.fetchTaskInfo(templateId, "VIDEO", taskId, TordeVelTaskCallback(taskIdStr, templateIdStr, jumpFrom))
        } catch (_: Exception) {
        }
    }

    private fun openEffectVideo(url: String) {
        try {
            val uri: Uri = url.toUri()
            val templateIdStr: String? = uri.getQueryParameter("template_id")
            val jumpFrom: String? = uri.getQueryParameter("jump_from")
            val args: Bundle = Bundle()
            // A non-numeric template_id throws and is caught, so no navigation happens; a missing
            // one is sent as 0.
            args.putLong("PARAM_TEMPLATE_ID", templateIdStr?.toLong() ?: 0L)
            args.putString("jump_from", jumpFrom)
            navigate3("/trend/effect_video", args)
        } catch (_: Exception) {
        }
    }

    /**
     * 构建图片跳转数据
     * @param imagesJson 图片URL列表的JSON字符串，格式为 ["url1", "url2", ...]
     * @param prompt 提示词（可选）
     * @return TrendPostJumpData对象，如果既没有有效图片URL也没有提示词则返回null
     */
    private fun buildImageJumpData(imagesJson: String?, prompt: String?): TrendPostJumpData? {
        val imageUrlList = java.util.ArrayList<TrendPostImageWrapper>()
        if (imagesJson != null && !imagesJson.isBlank()) {
            // Malformed JSON is treated like no images, so the prompt alone can still produce a
            // result.
            val imageUrls: JSONArray? = try {
                JSONArray(imagesJson)
            } catch (_: Throwable) {
                null
            }
            if (imageUrls != null) {
                // At most the first 9 array entries are checked, so invalid entries among them
                // reduce the result below 9 without later ones filling in.
                val maxLength = kotlin.math.min(imageUrls.length(), 9)
                for (i in 0 until maxLength) {
                    val rawUrl = imageUrls.optString(i)
                    val imageUrl: String = rawUrl.trim().toString()
                    val uri: Uri = imageUrl.toUri()
                    // Only http or https URLs with a non-empty host are kept; the scheme is
                    // compared case-insensitively.
                    if (!uri.scheme.equals("http", true) && !uri.scheme.equals("https", true)) continue
                    if (uri.host.isNullOrEmpty()) continue

                    val wrapper: TrendPostImageWrapper = TrendPostImageWrapper()
                    wrapper.url = imageUrl
                    wrapper.is_video = false
                    imageUrlList.add(wrapper)
                }
            }
        }

        // A blank prompt counts as absent.
        val promptNonEmpty: String? = if (prompt != null && !prompt.isBlank()) prompt else null
        // Null when there is neither a valid image nor a prompt.
        if (imageUrlList.isEmpty() && promptNonEmpty == null) return null

        return TrendPostJumpData("REMOTE_PHOTO", 0L, imageUrlList, null, promptNonEmpty)
    }

}
