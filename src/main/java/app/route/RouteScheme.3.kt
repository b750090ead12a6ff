package app.route

import alterex.WelraTroModel
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import cn.lannenia.common.utils.UriUtils
import cn.lannenia.peanut.module.petv3.PetOwnerTypes
import cn.lannenia.peanut.module.petv3.PetOwnerTypes.PetAssistantOwner
import com.lannenia.base.BaseApplication
import com.lannenia.base.mvp.model.BaseModel
import app.util.ActivityStack
import core.MLog
import core.isContextAlive
import lantaren.brivibex.BriviBexTeamModel
import app.json.JsonUtils
import lifecycle.LifecycleProvider
import log.LogHelper
import network.api.GenericType
import network.api.HttpClient
import app.net.SignParams
import lantaren.interact.ShareRepository
import briratro.UserInfoQuery
import java.net.URLEncoder
import java.util.Locale

class RouteScheme {
    companion object {
        const val TREND_POST_SCHEME = "wlpeanut://trend/post"
        const val CHATROOM_SCHEME = "wlpeanut://chat/chatroom"
        const val VOICE_ROOM_LIVE = "wlpeanut://voice/room/live"
        const val GIFT_WALL = "wlpeanut://gift/wall"
        const val FAMILY_CREATE = "wlpeanut://family/create"
        const val CP_HUT_STORE = "wlpeanut://cp/hut_store"
        const val ME_ROSE_BUY = "wlpeanut://me/rose/buy"
        const val ME_WALLET = "wlpeanut://me/wallet"
        const val ME_SCAN = "wlpeanut://me/scan"
        const val ME_SIGN_IN = "wlpeanut://me/sign_in"
        const val DIAMOND_SHOP_URL = "wlpeanut://mine/shop/diamond"
        const val INFO_EDIT_SCHEME = "wlpeanut://me/info/edit"
        const val CRUSH_CALL_MATCH = "wlpeanut://crush_call/match"
        const val GAME_RECRUIT_LIST = "wlpeanut://game/recruit/list"
        const val IMPRESSION_TAG_SCHEME = "wlpeanut://mine/impression/tag"
        const val AVATAR_UPLOAD_SCHEME = "wlpeanut://me/avatar/upload"
        const val COPY_WECHAT_SCHEME = "wlpeanut://mine_tab/copy_wechat"
        const val CONTACT_SCHEME = "wlpeanut://me/contact"
        const val ID_CARD_AUTH_SCHEME = "wlpeanut://me/id_card/auth"
        const val NOTIFICATION_SETTING_URI = "wlpeanut://system/notification/setting"
        const val WEBVIEW_POP = "wlpeanut://webview/pop"

        /**
         * 修改个人资料对应路径
         */
        const val EDIT_USER_INFO_URL = "wlpeanut://userinfo/edit"
        const val AUTH_LOGIN = "wlpeanut://auth/login"

        private val LAZY_ROUTER by lazy { RouteScheme().getRouteSchemes() }
    }


    private fun buildBundleFromUri(uri: String, bundle: Bundle?): Bundle {
        // When the caller passes a bundle it is filled in place, not copied, so the caller sees
        // every key added below.
        val realBundle = (bundle ?: Bundle())
        try {
            val realUri = Uri.parse(uri)
            val type = realUri.getQueryParameter("type")
            val musicDynamicType = realUri.getQueryParameter("music_dynamic_type")
            val topicId = realUri.getQueryParameter("topic_id")
            val topicName = realUri.getQueryParameter("topic_name")
            val questionId = realUri.getQueryParameter("question_id")
            val questionText = realUri.getQueryParameter("question_text")
            val from = realUri.getQueryParameter("from")
            // For SHARE links, "from" is always FROM_H5 and the from parameter is ignored; id and
            // business_type are always put, as "" when absent.
            if (TextUtils.equals(type, "SHARE")) {
                val id = realUri.getQueryParameter("id") ?: ""
                val businessType = realUri.getQueryParameter("business_type") ?: ""
                realBundle.putString(
                    "from",
                    "FROM_H5"
                )
                realBundle.putString("id", id)
                realBundle.putString("business_type", businessType)
            } else {
                if (!from.isNullOrEmpty()) {
                    realBundle.putString("from", from)
                }
                if (!TextUtils.isEmpty(type)) {
                    realBundle.putString("type", type)
                }
            }
            if (!TextUtils.isEmpty(musicDynamicType)) {
                realBundle.putString("music_dynamic_type", musicDynamicType)
            }
            if (!topicId.isNullOrEmpty()) {
                // A non-numeric topic_id throws here. The catch below then returns the bundle
                // holding only the keys already put (from, type, music_dynamic_type), and the
                // topic and question keys are dropped.
                realBundle.putLong("bundle_trend_topic_id", topicId.toLong())
            }
            if (!topicName.isNullOrEmpty()) {
                realBundle.putString("bundle_trend_topic_name", topicName)
            }
            // The question keys are written only as a pair; one without the other is dropped.
            if (!TextUtils.isEmpty(questionId) && !TextUtils.isEmpty(questionText)) {
                realBundle.putString("bundle_trend_question_id", questionId)
                realBundle.putString("bundle_trend_question_text", questionText)
            }
            if (uri.startsWith("wlpeanut://trend/publish_direct")) {
                if (type == "REMOTE_PHOTO") {
                    val data = buildImageJumpData(
                        realUri.getQueryParameter("image_paths"),
                        realUri.getQueryParameter("content")
                    )
                    if (data != null) {
                        realBundle.putString(
                            "from",
                            "REMOTE_PHOTO"
                        )
                        realBundle.putString("object", JsonUtils.toJson(data))
                    } else {
                        // Without usable image data, no REMOTE_PHOTO "from" or "object" key is
                        // written.
                        return bundle ?: realBundle
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return realBundle
    }


    /** 前往粉丝群列表页 */
    private fun openFendeTixList(url: String) {
        // 跳转新版本粉丝群列表页
        if (url.startsWith("wlpeanut://join/fan/group/listv2")) {
            ClickUtils.routeTo("/main/fan_group_list_v2", null)
        } else {
            // 跳转旧版本粉丝群列表页
            ClickUtils.routeTo("/main/fan_group_list", null)
        }
    }

    private fun shareThirdGame(url: String) {
        try {
            MLog.logVerbose("share_third_game_tag", "shareThirdH5Game=====>$url")
            val uri = Uri.parse(url)
            // All of id, share_code and target_page are required; if any is missing, the share
            // stops silently.
            val gameId = uri.getQueryParameter("id") ?: return
            val shareId = uri.getQueryParameter("share_code") ?: return
            val targetPage = uri.getQueryParameter("target_page") ?: return
            val activity = ActivityStack.getInstance().topActivity
            ShareRepository(
                null, activity as? LifecycleProvider
            ).shareGame(
                gameId, shareId, targetPage,
                CommonShareCallback(activity, gameId)
            )
        } catch (e: Throwable) {
            LogHelper.logError(
                "shareThirdH5Game exp=====>",
                Log.getStackTraceString(e),
                "share_third_game_tag"
            )
        }
    }

    /**
     * 给Url添加参数
     * @param baseUrl 原链接
     * @param params 需要添加的参数
     *
     */

    fun appendQueryParams(baseUrl: String, params: Map<String, String>): String {
        val urlBuilder = StringBuilder(baseUrl)

        // 检查URL是否已经包含查询参数
        if (!baseUrl.contains("?")) {
            urlBuilder.append("?")
        } else {
            urlBuilder.append("&")
        }

        var index=0

        // 遍历参数并添加到URL中
        for ((key, value) in params) {
            if (value==null){
                continue
            }
            // The index counts only the pairs written, so "&" goes between pairs and never before
            // the first.
            if (index > 0) {
                urlBuilder.append("&")
            }
            urlBuilder.append(URLEncoder.encode(key))
            urlBuilder.append("=")
            urlBuilder.append(URLEncoder.encode(value))
            index++
        }

        return urlBuilder.toString()
    }

    private fun refreshData() {
        BriviBexTeamModel().getChallenges(CommonSubscriber())
    }

    /** 通过反射收集本类中以 wlpeanut:// 开头的字符串常量 */
    private fun getRouteSchemes(): List<String> {
        // Class.getFields returns only public fields, so private members such as LAZY_ROUTER are
        // skipped. The companion's const vals become public static fields of RouteScheme, which is
        // why they are found here and it[null] can read them without an instance.
        val f = RouteScheme::class.java.fields
        // A set, so two constants with the same route appear only once; the order follows what
        // reflection returns.
        val routeSet = mutableSetOf<String>()
        f.forEach {
            if (it.type == String::class.java) {
                val value = it[null] as? String
                if (value?.startsWith("wlpeanut://") == true) {
                    routeSet.add(value)
                }
            }
        }
        return routeSet.toList()

    }

    /** 返回当前仍存活的 FragmentActivity，否则返回 null */
    private fun getAliveFragmentActivity(): FragmentActivity? {
        val activity = findCurrentActivity() as? FragmentActivity ?: return null
        // An activity that is finishing or destroyed counts as unavailable, so callers get null
        // rather than a dying screen.
        if (!activity.isContextAlive() || activity.isFinishing || activity.isDestroyed) return null
        return activity
    }
    
    fun getSchemeList(): List<String>{
        return LAZY_ROUTER
    }
    
    private fun openAiAgent(){
        val model = WelraTroModel()
        model.getWelraTroInfo(WelraTroInfoCallback(), "ai_agent")
    }

    /**
     * 宠物：先请求宠物游戏登录校验接口，结果交给回调处理
     */
    private fun routeAfterLoginCheckFlag(url: String, clearTop: Boolean, bundle: Bundle?) {
        try {
            // The check is sent only when the top activity is a LifecycleProvider, and the request
            // is tied to its lifecycle; otherwise nothing happens and no callback runs.
            val activity = ActivityStack.getInstance().topActivity
            (activity as? LifecycleProvider)?.let { lifecycle ->
                BaseModel(null, lifecycle).subscribe(
                    HttpClient.getInstance().get(
                        String.format(Locale.CHINA, "api/auth/game/%s/client/login/check", "petdok"),
                        SignParams.ParamsBuilder().build(BaseApplication.getApplication()),
                        GenericType(Any::class.java)
                    ), PetHalfDialogCallback(
                        url,
                        bundle,
                        clearTop
                    )
                )
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * 去宠物页面，先请求宠物游戏登录校验接口
     */
    private fun routeAfterLoginCheck(url: String, bundle: Bundle?) {
        try {
            val activity = ActivityStack.getInstance().topActivity
            (activity as? LifecycleProvider)?.let { lifecycle ->
                BaseModel(null, lifecycle).subscribe(
                    HttpClient.getInstance().get(
                        String.format(Locale.CHINA, "api/auth/game/%s/client/login/check", "petdok"),
                        SignParams.ParamsBuilder().build(BaseApplication.getApplication()),
                        GenericType(Any::class.java)
                    ), PetHomeV3Callback(
                        url,
                        bundle
                    )
                )
            }
        } catch (e: Throwable) {
        }
    }

    private fun openPetHomePopup(url: String, bundle: Bundle?) {
        val routerBundle = UriUtils.uriToBundle(url)
        // Keys from the caller's bundle override query parameters with the same name.
        if (bundle != null) routerBundle.putAll(bundle)
        // Only the VOICE_ROOM config is read; with no popup URL nothing happens.
        val petHomeH5Url = PetOwnerTypes.getConfig(PetAssistantOwner.VOICE_ROOM)?.petHomePopupUrl
        if (!petHomeH5Url.isNullOrEmpty()) {
            navigate(petHomeH5Url, routerBundle)
        }
    }

    @SuppressLint("UseKtx")
    private fun openPetHome(url: String, bundle: Bundle?) {
        try {
            val uri = Uri.parse(url)
            val petOwner = uri.getQueryParameter("pet_h5_owner")?.runCatching {
                PetAssistantOwner.valueOf(this)
            }?.getOrNull()
            var targetUrl: String? = null
            if (petOwner != null) {
                targetUrl = PetOwnerTypes.getConfig(petOwner)?.petHomeUrl
            } else {
                targetUrl = PetOwnerTypes.getConfig(PetAssistantOwner.VOICE_ROOM)?.petHomeUrl
            }
            // 若上述方式都无法获取到宠物小屋地址，逐个尝试
            if (petOwner == null && targetUrl == null) {
                targetUrl = PetOwnerTypes.getConfig(PetAssistantOwner.PROFILE_PAGE)?.petHomeUrl
                if (targetUrl == null) {
                    targetUrl =
                        PetOwnerTypes.getConfig(PetAssistantOwner.VOICE_ROOM_PROFILE_CARD)?.petHomeUrl
                }
            }
            // An empty URL from VOICE_ROOM is not null, so it skips the fallback above and ends up
            // here as unavailable.
            if (targetUrl.isNullOrEmpty()) {
                ClickUtils.showUnavailable(null)
            } else {
                navigate(targetUrl, bundle)
            }
        } catch (e: Throwable) {
        }
    }

    private fun openGameWithIds(url: String) {
        val bundle = UriUtils.uriToBundle(url)
        val openId = bundle.getString("openId", "")
        val gameId = bundle.getString("gameId", "")
        // Both ids must be present under the camelCase keys openId and gameId, or no query is
        // made.
        if (!openId.isNullOrEmpty() && !gameId.isNullOrEmpty()) {
            UserInfoQuery.queryUserInfo(
                gameId,
                openId = openId,
                callback = TrendUserCallback(0)
            )
        }
    }
}
