package app.route

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.chat.safe.AccountManager
import app.keys2.RouteArgs
import app.dialog.support.ConfirmDialogCallback
import app.room.info.RoomInfoProvider
import app.room.info.RoomStateListener
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.utils.UriUtils
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.peanut.bean.GiftConfig
import cn.lannenia.peanut.bean.RandomRedirectionBody
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.SingRecDialog
import cn.lannenia.peanut.dialog.LantaRenSelectGameplayDurationDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.seltedex.config.bean.DispatchOrderDetailBean
import cn.lannenia.peanut.module.seltedex.ui.dialog.DispatchOrderDetailDialog
import cn.lannenia.peanut.module.login.CompleteUserInfoDialog
import cn.lannenia.peanut.module.message.lantaren.dialog.LandscapeChatDialog
import cn.lannenia.peanut.module.message.lantaren.dialog.VoiceImChatDialog
import cn.lannenia.peanut.module.petv2.dialog.PetV2TaskDescDialog
import cn.lannenia.peanut.module.petv3.PetOwnerTypes
import cn.lannenia.peanut.module.trend.dialog.TrendPublishCardDialog
import cn.lannenia.peanut.module.union.bean.AllianceGuideStatusBean
import cn.lannenia.peanut.module.union.dialog.UnionHomeDialog
import cn.lannenia.peanut.module.union.dialog.UnionPetFeedDialog
import cn.lannenia.peanut.module.union.dialog.LantaRenUnionPetDialog
import cn.lannenia.peanut.module.user.underage.UnderageFaceAuthManager
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.module.lantaren.mode.guardian.ui.dialog.DravoTraRequestDialog
import cn.lannenia.peanut.module.lantaren.module.attack.dialog.RoomAttackDialog
import cn.lannenia.peanut.module.lantaren.module.game.disco.dialog.LantaRenDiscoToggleDialog
import cn.lannenia.peanut.module.lantaren.module.game.truth.compoment.dialog.ChooseMcTruthDialog
import cn.lannenia.peanut.module.lantaren.module.game.truth.compoment.dialog.TorriDexDialog
import cn.lannenia.peanut.module.lantaren.module.world.dialog.WorldMessageDialog
import cn.lannenia.peanut.module.lantaren.altavan.dialog.BuyNordaNixDialog
import cn.lannenia.peanut.module.lantaren.rob.bean.RecommendLantaRenBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.lannenia.base.BaseApplication
import com.lannenia.base.mvp.model.BaseModel
import app.util.ActivityStack
import app.util.Logger2
import app.util.PermissionUtils
import app.util.SystemUtils
import app.renralor.SelteDexModel
import net.gardanex.ApiException
import lantaren.guardian.DravoTraManager
import app.homecontrol.HomeControlManager
import network.api.GenericType
import network.api.HttpClient
import app.json.JsonUtils
import app.ui.BindPhoneLauncher
import app.ui.ImagePickerHelper
import lifecycle.LifecycleProvider
import app.log.LoggerUtil
import antispam.ChatRoomManager
import navigator.ActivityNavigator
import app.net.HttpObserver
import app.net.SignParams
import okhttp3.internal.toLongOrDefault
import core.suppliers.RareNordaNixManager
import app.recharge.RechargeSource
import app.social.HttpRequest
import router.RouterManager
import newcomer.signin.SignInDecorator
import analytics2.AnalyticsReporter
import app.observer.NetErrorSubscriber
import app.datetime.DateUtils
import toast.ToastUtils
import java.util.Locale
import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.fragment.app.FragmentManager
import app.adapter.provider.AccountModel
import app.net.OnFetchDataListener
import cn.lannenia.peanut.bean.recharge.AuthPrecheckInfo
import app.trend.api.TordeVelRepository
import app.util.ActivityLifeUtil
import app.util.AppContextHolder
import cn.lannenia.peanut.bean.trend.TrendPostImageWrapper
import cn.lannenia.peanut.bean.trend.TrendPostJumpData
import cn.lannenia.peanut.dialog.CommonShareDialog
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import lantaren.interact.ShareRepository
import alterex.WelraTroModel
import android.util.Log
import cn.lannenia.peanut.module.petv3.PetOwnerTypes.PetAssistantOwner
import lantaren.brivibex.BriviBexTeamModel
import cn.lannenia.peanut.module.lantaren.module.wz.bean.BriviBexTeamChallengeBean
import briratro.UserInfoQuery

// Route table for in-app scheme links.
object RouteScheme {

    const val SCHEME_PREFIX = "wlpeanut"
    const val FRIENDS_NOTIFICATION = "$SCHEME_PREFIX://notification/friends"
    const val TREND_USER = "$SCHEME_PREFIX://trend/user"
    const val RECOMMEND_TREND_SCHEME = "$SCHEME_PREFIX://trend/recommend"
    const val CP_LOVE_NOTE_LIST = "$SCHEME_PREFIX://cp/love_note/list"
    const val MINE_PET_V2_VIP_DESC = "$SCHEME_PREFIX://mine/pet_v2_vip_desc"
    const val VIP_UNLOCK_SHOP = "$SCHEME_PREFIX://vip/unlock/shop"
    const val FEMALE_VIDEO_SETTING_SCHEME = "$SCHEME_PREFIX://setting/video/female"
    const val ALERT_CHECKIN = "$SCHEME_PREFIX://alert/checkin"
    const val EDIT_USER_INFO_URL = "$SCHEME_PREFIX://userinfo/edit"
    const val CHAT_P2P = "$SCHEME_PREFIX://chat/p2p"
    const val GUILD_HOME = "$SCHEME_PREFIX://guild/home"
    const val CHAT_REPORT = "$SCHEME_PREFIX://chat/report"
    const val CHATROOM_SCHEME = "$SCHEME_PREFIX://chat/chatroom"
    const val IM_POPUP_SCHEME = "$SCHEME_PREFIX://live/room/im_popup"
    const val BACK_PACK_LIST = "$SCHEME_PREFIX://back/pack/list"
    const val HI_SING_PARTY_SCHEME = "$SCHEME_PREFIX://party/hi_sing"
    const val TREND_POST_SCHEME = "$SCHEME_PREFIX://trend/post"
    const val MARKET_DETAILS = "$SCHEME_PREFIX://market/details"
    const val GIFT_WALL = "$SCHEME_PREFIX://gift/wall"
    const val HI_SING_GUIDE_ALERT = "$SCHEME_PREFIX://hi_sing/guide/alert"
    const val VOICE_ROOM_CREATE = "$SCHEME_PREFIX://voice/room/create"
    const val MINE_CLONE = "$SCHEME_PREFIX://mine/clone"
    const val VOICE_ROOM_LIVE = "$SCHEME_PREFIX://voice/room/live"
    const val DISPATCH_HALL_DETAIL_SCHEME = "$SCHEME_PREFIX://voice/room/dispatch_hall/detail"
    const val DIAMOND_PAY_SCHEME = "$SCHEME_PREFIX://store/diamond/pay"
    /**
     * Tag used for the debug lines written when the photo and video picker link is missing its
     * from parameter or finds no usable activity.
     */
    const val LOG_TAG = "router_scheme_tag"
    const val CHOICE_IMAGES_SCHEME = "$SCHEME_PREFIX://common/choice_images"
    const val MAX_QUEUE_SIZE = 9
    const val BEAUTIFUL_ID_SHOP_SCHEME = "$SCHEME_PREFIX://store/beatiful_ID"
    const val VOICE_ROOM_WORLD_MESSAGE = "$SCHEME_PREFIX://voice/room/world_message"
    const val LIVE_TRUE_WORDS_PANNEL = "$SCHEME_PREFIX://live/true_words/pannel"
    const val FAMILY_LIST = "$SCHEME_PREFIX://family/list"
    const val MAIN_TAB = "$SCHEME_PREFIX://main/tab"
    const val FAMILY_CREATE = "$SCHEME_PREFIX://family/create"
    const val GAME_SHARE_SCHEME = "$SCHEME_PREFIX://third/game_share"
    const val LOGIN = "$SCHEME_PREFIX://login"
    const val MAIN_TAB_USER_MATCH = "$SCHEME_PREFIX://main_tab/user_match"
    const val FAMILY_APPLY_LIST = "$SCHEME_PREFIX://family/apply/list"
    const val CP_HUT_STORE = "$SCHEME_PREFIX://cp/hut_store"
    const val ME_ROSE_BUY = "$SCHEME_PREFIX://me/rose/buy"
    const val COMMON_TOPIC = "$SCHEME_PREFIX://common/topic"
    const val ME_ROSE_RECORD = "$SCHEME_PREFIX://me/rose/record"
    const val PUBLISH_TREND_SCHEME = "$SCHEME_PREFIX://trend/publish"
    const val CP_HUT_SPACE = "$SCHEME_PREFIX://cp/hut_space"
    const val CONTACT_SCHEME = "$SCHEME_PREFIX://me/contact"
    const val PUBLISH_DIRECT_SCHEME = "$SCHEME_PREFIX://trend/publish_direct"
    const val COPY_WECHAT_SCHEME = "$SCHEME_PREFIX://mine_tab/copy_wechat"
    const val ME_SETTING = "$SCHEME_PREFIX://me/setting"
    const val CHOICE_FILE_SCHEME = "$SCHEME_PREFIX://common/choice_file"
    const val INPUT_PANEL_SCHEME = "$SCHEME_PREFIX://voice/room/popup/input/panel"
    const val ME_SIGN_IN = "$SCHEME_PREFIX://me/sign_in"
    const val BILLIARDS_ENTER_SCHEME = "$SCHEME_PREFIX://live/billiards_new/enter"
    const val TREND_DETAIL = "$SCHEME_PREFIX://trend/detail"
    const val INFO_EDIT_SCHEME = "$SCHEME_PREFIX://me/info/edit"
    const val GAME_RECRUIT_LIST = "$SCHEME_PREFIX://game/recruit/list"
    const val IMPRESSION_TAG_SCHEME = "$SCHEME_PREFIX://mine/impression/tag"
    const val BIND_PHONE_SCHEME = "$SCHEME_PREFIX://me/info/bind_phone"
    const val JUMP_JUMP_ENTER_SCHEME = "$SCHEME_PREFIX://live/jump_jump/enter"
    const val AVATAR_UPLOAD_SCHEME = "$SCHEME_PREFIX://me/avatar/upload"
    const val ID_CARD_AUTH_SCHEME = "$SCHEME_PREFIX://me/id_card/auth"
    const val LIVE_MINES_ENTER = "$SCHEME_PREFIX://live/mines/enter"
    const val CRUSH_CALL_MATCH = "$SCHEME_PREFIX://crush_call/match"
    const val ME_SCAN = "$SCHEME_PREFIX://me/scan"
    const val ME_SCAN_LOGIN = "$SCHEME_PREFIX://me/scan/login"

    /**
     * Hand-off slot between two links. A trend/publish link stores its argument Bundle here before
     * showing the publish card dialog, and the next trend/publish_direct link reads it through
     * takePendingBundle, which also clears it. It is a plain static field, so a second publish
     * link replaces the first one's arguments. Being a Bundle, it is skipped by the String-only
     * reflection in getRouteSchemes.
     */
    @JvmField
    var PENDING_BUNDLE: Bundle? = null

    // Sorts a scheme string into a page, dialog or helper call.
    @SuppressLint("UseKtx")
    @JvmStatic
    fun navigate2(scheme: String, bundle: Bundle? = null) {
        // Branches are tested top to bottom with startsWith and only the first match runs. Where
        // one prefix begins another, the longer one has to sit earlier, or the shorter branch
        // takes its links: scan/login before scan, gift_bar/show before gift, beautify_state
        // before beautify, creative_effect/history before creative_effect, and the union pet feed
        // link before the union pet link. A link that matches no branch is dropped silently.
        Logger2.logVerbose("pet_half_tag", "realNavigationScheme=======>$scheme")
        // Looked up once on entry, through reflection, whatever branch runs later, so every dialog
        // branch that uses it sees the activity that was in the foreground when the link arrived.
        // It is null when that activity is not a FragmentActivity or the lookup fails, and those
        // branches then do nothing.
        val currentFragmentManager = currentFragmentManager()
        // Plain web addresses are tested before any wlpeanut prefix, so an http or https link
        // always opens the WebView page together with the caller's Bundle.
        if (Patterns.WEB_URL.matcher(scheme).matches()) {
            openWebScheme(scheme, bundle)
        } else if (scheme.startsWith(MAIN_TAB)) {
            val uri = Uri.parse(scheme)
            val queryParameter = uri.getQueryParameter("index")
            val queryParameter2 = uri.getQueryParameter("type")
            val queryParameter3 = uri.getQueryParameter("source")
            try {
                if (!queryParameter.isNullOrEmpty()) {
                    val parseInt = queryParameter.toInt()
                    if (!queryParameter2.isNullOrEmpty()) {
                        HomeControlManager.putType(parseInt, queryParameter2)
                    }
                    // Set on every call that has an index, so a link without source clears any
                    // earlier value to null.
                    HomeControlManager.lastSchemeUrl = queryParameter3
                    navigate3("/main/main", RouteArgs.tabSelectedArgs(parseInt))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (scheme.startsWith("wlpeanut://voice/room/recommend")) {
            // The top activity is captured now, before the request, because it is the one finished
            // later when the link asks for it. A top activity that is not a LifecycleProvider
            // gives a null provider to the model.
            val activity = ActivityStack.getInstance().topActivity
            val provider = activity as? LifecycleProvider<*>
            val uri3 = Uri.parse(scheme)
            val queryParameter4 = uri3.getQueryParameter("strategy_args") ?: ""
            val queryParameter5 = uri3.getQueryParameter("strategy_type")
            // Any non-empty value turns this on, so finish_top_activity=0 finishes the activity
            // just as finish_top_activity=1 does.
            val finishTopActivity = !TextUtils.isEmpty(uri3.getQueryParameter("finish_top_activity"))
            // Without strategy_type no request is made; strategy_args defaults to an empty string
            // and both travel as the JSON body of the recommendation request.
            if (!queryParameter5.isNullOrEmpty()) {
                val json = JsonUtils.toJson(RandomRedirectionBody(queryParameter4, queryParameter5))
                LantaRenModel(null, provider).fetchRecommendRooms(
                    json!!,
                    object : NetErrorSubscriber<RecommendLantaRenBean>() {
                        public override fun onNext(recommendLantaRenBean: RecommendLantaRenBean?) {
                            // A null result shows the retry toast; otherwise the server's toast
                            // text, when present, is shown before the jump.
                            if (recommendLantaRenBean == null) {
                                ToastUtils.showAppResToast(R.string.txt_retry)
                                return
                            }
                            val schemeUrl = recommendLantaRenBean.scheme_url
                            val toast = recommendLantaRenBean.toast
                            if (!toast.isNullOrEmpty()) {
                                ToastUtils.showAppTextToast(toast)
                            }
                            if (!schemeUrl.isNullOrEmpty()) {
                                // The captured activity is finished before the returned link is
                                // routed, and that link goes back through navigate, so
                                // interceptors see it and it may itself be any kind of link this
                                // object handles.
                                if (finishTopActivity) {
                                    activity?.finish()
                                }
                                navigate(schemeUrl, null)
                            }
                        }

                        public override fun onError(apiException: ApiException?) {
                            super.onError(apiException)
                            UiUtils.showApiError(apiException)
                        }
                    })
            }
        } else if (scheme.startsWith("wlpeanut://auth/login")) {
            // The whole auth/login link is handed on; its query parameters become the quick login
            // precheck parameters.
            handleShareParams(scheme)
        } else if (scheme.startsWith(LOGIN)) {
            RouterManager.getInstance().build("/login/login").navigation()
        } else if (scheme.startsWith(ME_ROSE_BUY)) {
            RouterManager.getInstance().build("/me/rose/buy").navigation()
        } else if (scheme.startsWith(ME_ROSE_RECORD)) {
            RouterManager.getInstance().build("/me/rose/record").navigation()
        } else if (scheme.startsWith(CONTACT_SCHEME)) {
            // Any failure here, including an app_id that is not a number, is only printed and no
            // chat opens.
            try {
                val formattedString =
                    CommonUtils2.getFormattedString(R.string.customer_service_assistant)
                val uri4 = Uri.parse(scheme)
                val queryParameter6 = uri4.getQueryParameter("app_id")
                val queryParameter7 = uri4.getQueryParameter("name")
                val str8 =
                    if (queryParameter6 == null || queryParameter6.isEmpty()) "5736279" else queryParameter6
                val name = queryParameter7 ?: formattedString
                RouteUtil.openSingleChatWithSource(name, "", str8, str8.toLong(), "", null)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        } else if (scheme.startsWith(ME_SETTING)) {
            RouterManager.getInstance().build("/setting/setting").with(bundle).navigation()
        } else if (scheme.startsWith("wlpeanut://me/wallet")) {
            RouterManager.getInstance().build("/wallet/wallet").navigation()
        } else if (scheme.startsWith(INFO_EDIT_SCHEME)) {
            // Pure members are left where they are: neither the edit page nor the completion
            // dialog opens for them.
            if (!AccountManager.isPureMember()) {
                val uri5 = Uri.parse(scheme)
                val lastPathSegment = uri5.lastPathSegment
                // The prefix "me/info/edit" also matches "me/info/edit_dialog", so the last path
                // segment picks the target: "edit" opens the edit page with the location parameter
                // passed on as position, "edit_dialog" shows the completion dialog on a
                // FragmentActivity, and any other segment does nothing.
                if (TextUtils.equals(lastPathSegment, "edit")) {
                    var str3: String? = ""
                    try {
                        str3 = uri5.getQueryParameter("location")
                    } catch (e3: Exception) {
                        e3.printStackTrace()
                    }
                    RouterManager.getInstance().build("/me/info/edit").withString("position", str3).navigation()
                } else if (TextUtils.equals(lastPathSegment, "edit_dialog")) {
                    val activity2 = ActivityStack.getInstance().topActivity
                    if (activity2 is FragmentActivity) {
                        ActivityNavigator.showDialog(activity2, CompleteUserInfoDialog::class.java, null)
                    }
                }
            }
        } else if (scheme.startsWith(AVATAR_UPLOAD_SCHEME)) {
            navigate3("/me/info/upload_avatar", null)
        } else if (scheme.startsWith(ID_CARD_AUTH_SCHEME)) {
            RouteUtil.openRealNameAuth()
        } else if (scheme.startsWith("wlpeanut://face/auth")) {
            // Face authentication only starts for a usable account and a FragmentActivity on top;
            // without an account a toast explains that login is needed.
            if (AccountManager.isAccountUsable()) {
                val activity3 = ActivityStack.getInstance().topActivity
                if (activity3 is FragmentActivity) {
                    UnderageFaceAuthManager.startSession(activity3)
                }
            } else {
                ToastUtils.showAppResToast(R.string.txt_auth_no_login_tip)
            }
        } else if (scheme.startsWith(ME_SCAN_LOGIN)) {
            // This branch must stay above ME_SCAN, whose value is a prefix of this one. A missing
            // or empty business_data opens nothing at all rather than the plain scan page.
            val tryParse = runCatching {
                Uri.parse(scheme).getQueryParameter("business_data")
            }
            if (tryParse.isSuccess) {
                val getOrNull = tryParse.getOrNull()
                if (getOrNull != null && getOrNull.isNotEmpty()) {
                    navigate3(
                        "/me/scan/login", bundleOf("PARAM_BUSINESS_DATA" to getOrNull)
                    )
                }
            }
        } else if (scheme.startsWith(ME_SCAN)) {
            navigate3("/me/scan", null)
        } else if (scheme.startsWith("wlpeanut://barrage/msg/list")) {
            navigate3("/message/danmu", null)
        } else if (scheme.startsWith("wlpeanut://mine/shop/diamond")) {
            try {
                val uri6 = Uri.parse(scheme)
                val queryParameter8 = uri6.getQueryParameter("popup")
                val queryParameter9 = uri6.getQueryParameter("goods_id")
                val queryParameter10 = uri6.getQueryParameter("default_price")
                // default_price and default_diamonds are kept only when, after trimming, they
                // parse as an Int above zero. Example: " 30 " gives "30", while "0", "-5" or "abc"
                // are dropped and the key is not written.
                val obj9 = if (queryParameter10 != null) {
                    val obj7 = queryParameter10.trim()
                    if ((obj7.toIntOrNull() ?: 0) > 0) obj7 else null
                } else {
                    null
                }
                val queryParameter11 = uri6.getQueryParameter("default_diamonds")
                val obj10 = if (queryParameter11 != null) {
                    val obj8 = queryParameter11.trim()
                    if ((obj8.toIntOrNull() ?: 0) > 0) obj8 else null
                } else {
                    null
                }
                // The source falls back in three steps: the value RechargeSource reads from the
                // link, then jumpFrom, then the literal "scheme_charge".
                var parseSourceParam = RechargeSource.parseSourceParam(scheme)
                if (parseSourceParam.isNullOrEmpty()) {
                    parseSourceParam = uri6.getQueryParameter("jumpFrom")
                }
                if (parseSourceParam.isNullOrEmpty()) {
                    parseSourceParam = "scheme_charge"
                }
                val bundle2 = Bundle()
                bundle2.putString("source", parseSourceParam)
                if (queryParameter9 != null) {
                    try {
                        // A goods_id that is not a number is printed and skipped; the recharge
                        // route still goes ahead without an id.
                        bundle2.putLong("id", queryParameter9.toLong())
                    } catch (e5: Exception) {
                        e5.printStackTrace()
                    }
                }
                if (obj9 != null) {
                    bundle2.putString("default_price", obj9)
                }
                if (obj10 != null) {
                    bundle2.putString("default_diamonds", obj10)
                }
                // Only popup=1 tries the dialog, and only on a FragmentActivity in the foreground;
                // every other case, including no foreground activity, opens the recharge page with
                // the same Bundle.
                if (TextUtils.equals(queryParameter8, "1")) {
                    val afterLoginActivity = findCurrentActivity()
                    if (afterLoginActivity == null) {
                        navigate3("/setting/recharge", bundle2)
                    } else if (afterLoginActivity is FragmentActivity) {
                        RechargeDialog.Companion.showDialog(
                            afterLoginActivity.supportFragmentManager, bundle2
                        )
                    } else {
                        navigate3("/setting/recharge", bundle2)
                    }
                } else {
                    navigate3("/setting/recharge", bundle2)
                }
            } catch (e6: Exception) {
                // Any unexpected failure still opens the recharge page, carrying only the fallback
                // source and none of the link's other values.
                val bundle3 = Bundle()
                bundle3.putString("source", "scheme_charge")
                navigate3("/setting/recharge", bundle3)
                e6.printStackTrace()
            }
        } else if (scheme.startsWith(FRIENDS_NOTIFICATION)) {
            navigate3("/message/interactive/list", null)
        } else if (scheme.startsWith(TREND_USER)) {
            val uri10 = Uri.parse(scheme)
            val queryParameter13 = uri10.getQueryParameter("uid")
            // A missing, non-numeric or non-positive uid ends the branch with nothing opened.
            val longValue = queryParameter13?.toLongOrNull() ?: 0L
            val queryParameter14 = uri10.getQueryParameter("pop")
            // pop is compared as a number, so "1" and "01" both show the profile dialog, while any
            // other value opens the profile page with jumpFrom.
            val z = if (queryParameter14?.toLongOrNull() == 1L) 1 else 0
            val obj18 = try {
                uri10.getQueryParameter("jumpFrom")
            } catch (_: Throwable) {
                null
            }
            if (longValue > 0) {
                if (z != 0) {
                    RouteUtil.showUserProfileDialog(longValue)
                } else {
                    RouteUtil.openUserProfileWithJumpFrom(longValue, obj18)
                }
            }
        } else if (scheme.startsWith("wlpeanut://room/attack/home")) {
            val afterLoginActivity3 = findCurrentActivity()
            if (afterLoginActivity3 is FragmentActivity) {
                ActivityNavigator.showDialog(afterLoginActivity3, RoomAttackDialog::class.java, null)
            }
        } else if (scheme.startsWith(RECOMMEND_TREND_SCHEME)) {
            navigate3("/trend/trend_recommend", null)
        } else if (scheme.startsWith(FEMALE_VIDEO_SETTING_SCHEME)) {
            navigate3("/me/chat_setting", null)
        } else if (scheme.startsWith(EDIT_USER_INFO_URL)) {
            if (!AccountManager.isPureMember()) {
                navigate3("/me/info/edit", null)
            }
        } else if (scheme.startsWith(CHAT_P2P)) {
            try {
                val uri11 = Uri.parse(scheme)
                val queryParameter15 = uri11.getQueryParameter("uid")
                val queryParameter16 = uri11.getQueryParameter("nim_id")
                val queryParameter17 = uri11.getQueryParameter("nick_name")
                val queryParameter18 = uri11.getQueryParameter("avatar")
                val queryParameter19 = uri11.getQueryParameter("profile")
                val queryParameter20 = uri11.getQueryParameter("jumpFrom")
                val queryParameter21 = uri11.getQueryParameter("source")
                // uid and nim_id are both required. source becomes an empty string when absent,
                // and profile becomes 0 when absent or not an Int; that value is passed in a
                // Bundle under "profile".
                if (!queryParameter15.isNullOrEmpty() && !queryParameter16.isNullOrEmpty()) {
                    val str7 = if (!queryParameter21.isNullOrEmpty()) queryParameter21 else ""
                    var num2 = 0
                    if (!queryParameter19.isNullOrEmpty()) {
                        try {
                            num2 = queryParameter19.toInt()
                        } catch (_: Exception) {
                        }
                    }
                    val bundle4 = Bundle()
                    bundle4.putInt("profile", num2)
                    // The uid is trimmed of leading and trailing control and space characters
                    // before toLong; a uid that still is not a number throws and is caught below,
                    // so no chat opens.
                    RouteUtil.openSingleChat(queryParameter17, queryParameter18, queryParameter16, queryParameter15.trim { it <= ' ' }.toLong(), str7, queryParameter20, bundle4)
                }
            } catch (e8: Exception) {
                e8.printStackTrace()
            }
        } else if (scheme.startsWith("wlpeanut://system/notification/setting")) {
            val afterLoginActivity4 = findCurrentActivity()
            if (afterLoginActivity4 != null) {
                PermissionUtils.openNotificationSettings(afterLoginActivity4)
            }
        } else if (scheme.startsWith(CHATROOM_SCHEME)) {
            try {
                val uri12 = Uri.parse(scheme)
                val queryParameter22 = uri12.getQueryParameter("room_id")
                val queryParameter23 = uri12.getQueryParameter("im_room_id")
                val queryParameter24 = uri12.getQueryParameter("name")
                val str9 = if (queryParameter24.isNullOrEmpty()) "" else queryParameter24
                // Both room_id and im_room_id must be present. Only im_room_id is used to enter
                // the room now; both are turned into numbers later, inside the callback.
                if (!queryParameter22.isNullOrEmpty() && !queryParameter23.isNullOrEmpty()) {
                    ChatRoomManager.enterRoomIfLoggedIn(queryParameter23, "", str9, HashMap(), object :
                        RoomStateListener {
                        // This callback shows the join failure toast on the current activity, or
                        // does nothing when none is found.
                        override fun onOnlineCountChanged(i: Int) {
                            val afterLoginActivity6 = findCurrentActivity() ?: return
                            ToastUtils.showTextToast(afterLoginActivity6, afterLoginActivity6.getString(R.string.join_chat_room_failed))
                        }

                        override fun onRoomInfoChanged(roomInfoProvider: RoomInfoProvider?) {
                            // These toLong calls run later, inside the callback, so they have their
                            // own try block. Up to this point the ids have only been checked for
                            // presence.
                            try {
                                RouteUtil.openChatRoom(queryParameter22.toLong(), queryParameter23.toLong(), str9)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                }
            } catch (e9: Exception) {
                e9.printStackTrace()
            }
        } else if (scheme.startsWith(BACK_PACK_LIST)) {
            try {
                // The from parameter is passed on only when non-empty; otherwise the back pack
                // page gets a null Bundle.
                val queryParameter25 = Uri.parse(scheme).getQueryParameter("from")
                var bundle5: Bundle? = null
                if (!TextUtils.isEmpty(queryParameter25)) {
                    bundle5 = Bundle()
                    bundle5.putString("from", queryParameter25)
                }
                RouteUtil.navigateTo("/me/back_pack", bundle5)
            } catch (e10: Exception) {
                e10.printStackTrace()
            }
        } else if (scheme.startsWith(TREND_POST_SCHEME)) {
            try {
                RouteUtil.navigateTo("/trend/publish_trend", null)
            } catch (e11: Exception) {
                e11.printStackTrace()
            }
        } else if (scheme.startsWith(MARKET_DETAILS)) {
            val afterLoginActivity5 = findCurrentActivity()
            if (afterLoginActivity5 != null) {
                try {
                    val queryParameter26 = Uri.parse(scheme).getQueryParameter("pkg")
                    // Without a pkg parameter the current activity's own package is used, and
                    // nothing happens when no activity is found.
                    val packageName = if (queryParameter26.isNullOrEmpty()) {
                        afterLoginActivity5.packageName
                    } else {
                        queryParameter26
                    }
                    val intent = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=${packageName!!.trim { it <= ' ' }}"))
                    intent.addFlags(268435456)
                    afterLoginActivity5.startActivity(intent)
                } catch (e12: Exception) {
                    e12.printStackTrace()
                }
            }
        } else if (scheme.startsWith(GIFT_WALL)) {
            try {
                val queryParameter27 = Uri.parse(scheme).getQueryParameter("uid")
                if (!queryParameter27.isNullOrEmpty()) {
                    // uid goes through toInt before toLong, so only values that fit in an Int are
                    // accepted; larger or non-numeric values throw and are swallowed by the catch.
                    RouteUtil.openPrinoLia(queryParameter27.toInt().toLong(), 0, "")
                }
            } catch (e13: Exception) {
                e13.printStackTrace()
            }
        } else if (scheme.startsWith(VOICE_ROOM_CREATE)) {
            val uri13 = Uri.parse(scheme)
            val queryParameter28 = uri13.getQueryParameter("room_type")
            val queryParameter29 = uri13.getQueryParameter("quick_create")
            val queryParameter30 = uri13.getQueryParameter("song_id")
            val afterLoginActivity6 = findCurrentActivity()
            if (afterLoginActivity6 is FragmentActivity) {
                // When the caller passes a Bundle it is filled in place and reused, so the
                // caller's object gains the type, song_id and quick_create keys.
                val bundle6 = bundle ?: Bundle()
                if (!queryParameter28.isNullOrEmpty()) {
                    bundle6.putString("type", queryParameter28)
                }
                if (!queryParameter30.isNullOrEmpty()) {
                    bundle6.putString("song_id", queryParameter30)
                }
                try {
                    if (!queryParameter29.isNullOrEmpty()) {
                        // Kotlin's toBoolean is true only for "true" in any letter case, so
                        // quick_create=1 stores false.
                        bundle6.putBoolean("quick_create", queryParameter29.toBoolean())
                    }
                } catch (_: Exception) {
                }
                UiUtils.createLantaRen(afterLoginActivity6, queryParameter28, bundle6)
            }
        } else if (scheme.startsWith(VOICE_ROOM_LIVE)) {
            try {
                val uri14 = Uri.parse(scheme)
                val queryParameter31 = uri14.getQueryParameter("room_id")
                val queryParameter32 = uri14.getQueryParameter("jump_from")
                val queryParameter33 = uri14.getQueryParameter("open_gift")
                val queryParameter34 = uri14.getQueryParameter("gift_tab")
                val queryParameter35 = uri14.getQueryParameter("open_gift_id")
                val queryParameter36 = uri14.getQueryParameter("show_guide")
                val queryParameter37 = uri14.getQueryParameter("follow_uid")
                val queryParameter38 = uri14.getQueryParameter("follow_name")
                val queryParameter39 = uri14.getQueryParameter("enter_type")
                val queryParameter40 = uri14.getQueryParameter("switch_source")
                val queryParameter41 = uri14.getQueryParameter("authority_type")
                val queryParameter42 = uri14.getQueryParameter("open_choose_song")
                if (!queryParameter31.isNullOrEmpty()) {
                    var baseUser: BaseUser? = null
                    // A follow user is built only when follow_name is non-empty and follow_uid is
                    // a non-zero number; a bad follow_uid is printed and the room is entered
                    // without one.
                    if (!queryParameter38.isNullOrEmpty() && !queryParameter37.isNullOrEmpty()) {
                        try {
                            val longValue2 = queryParameter37.toLong()
                            if (longValue2 != 0L) {
                                baseUser = BaseUser("", longValue2, queryParameter38, 0, 0)
                            }
                        } catch (e14: Exception) {
                            e14.printStackTrace()
                        }
                    }
                    // gift_tab and open_gift_id default to 0 when absent or unparsable, show_guide
                    // and open_choose_song are true only for 1, and the gift panel opens only for
                    // open_gift=1.
                    val num3 = if (!queryParameter34.isNullOrEmpty()) queryParameter34.toIntOrNull() ?: 0 else 0
                    val longOrNull = if (!queryParameter35.isNullOrEmpty()) queryParameter35.toLongOrNull() ?: 0L else 0L
                    val z2 = if (!queryParameter36.isNullOrEmpty()) queryParameter36.toIntOrNull() == 1 else false
                    val z3 = if (!queryParameter42.isNullOrEmpty()) queryParameter42.toIntOrNull() == 1 else false
                    val giftConfig = GiftConfig(TextUtils.equals(queryParameter33, "1"), num3, longOrNull, z2)
                    // jump_from is passed twice, once as the jump origin and once as the source.
                    val u = JumpLantaRen.buildBundle(
                        queryParameter32, giftConfig, false, baseUser, queryParameter39,
                        switchSource = queryParameter40,
                        source = queryParameter32,
                        openChooseSong = z3
                    )
                    u.putString("room_auth_type", queryParameter41)
                    u.putBoolean("scheme", true)
                    // A blank new_page is treated as absent and not written.
                    var queryParameter43 = uri14.getQueryParameter("new_page")
                    if (queryParameter43 != null) {
                        if (queryParameter43.isBlank()) {
                            queryParameter43 = null
                        }
                        if (queryParameter43 != null) {
                            u.putString("new_page", queryParameter43)
                        }
                    }
                    // fans_group_task_scheme comes from the caller's Bundle, not the link, and is
                    // copied only when non-blank.
                    val string = bundle?.getString("fans_group_task_scheme")
                    if (string != null && !string.isBlank()) {
                        u.putString("fans_group_task_scheme", string)
                    }
                    // A room_id that is not a number throws here and the room is not entered.
                    JumpLantaRen.enterRoom(null, queryParameter31.toLong(), u)
                }
            } catch (e15: Exception) {
                e15.printStackTrace()
            }
        } else if (scheme.startsWith("wlpeanut://voice/room/guide")) {
            val queryParameter44 = Uri.parse(scheme).getQueryParameter("action")
            val afterLoginActivity7 = findCurrentActivity()
            // Works only inside the room activity and only for action=on_mic; other actions are
            // ignored.
            if (afterLoginActivity7 is LantaRenActivity && queryParameter44 == "on_mic") {
                afterLoginActivity7.showOnMicGuide()
            }
        } else if (scheme.startsWith("wlpeanut://voice/room/hat")) {
            val afterLoginActivity8 = findCurrentActivity()
            if (afterLoginActivity8 is LantaRenActivity) {
                LantaRenSelectGameplayDurationDialog.Companion.show(afterLoginActivity8.supportFragmentManager, null)
            }
        } else if (scheme.startsWith("wlpeanut://trend/mine/autochat")) {
            RouteUtil.navigateTo("/me/sollatix_message", null)
        } else if (scheme.startsWith(BEAUTIFUL_ID_SHOP_SCHEME)) {
            val uri15 = Uri.parse(scheme)
            val bundle7 = Bundle()
            try {
                // order is stored as given, including null when the link has none.
                bundle7.putString("ORDER", uri15.getQueryParameter("order"))
            } catch (_: Exception) {
            }
            RouteUtil.navigateTo("/pretty/num/shop", bundle7)
        } else if (scheme.startsWith(LIVE_TRUE_WORDS_PANNEL)) {
            // Both true_words branches rely on the fragment manager found on entry and do nothing
            // without one.
            if (currentFragmentManager != null) {
                ChooseMcTruthDialog.Companion.show(currentFragmentManager)
            }
        } else if (scheme.startsWith("wlpeanut://live/true_words/rule")) {
            if (currentFragmentManager != null) {
                TorriDexDialog.Companion.show(currentFragmentManager)
            }
        } else if (scheme.startsWith(MAIN_TAB_USER_MATCH)) {
            RouteUtil.navigateTo("/main/match", null)
        } else if (scheme.startsWith("wlpeanut://window/toast")) {
            val queryParameter45 = Uri.parse(scheme).getQueryParameter("title")
            if (!TextUtils.isEmpty(queryParameter45)) {
                ToastUtils.showAppTextToast(queryParameter45)
            }
        } else if (scheme.startsWith("wlpeanut://quick/match")) {
            val uri16 = Uri.parse(scheme)
            val queryParameter46 = uri16.getQueryParameter("sex")
            val queryParameter47 = uri16.getQueryParameter("type")
            val queryParameter48 = uri16.getQueryParameter("enter_type")
            val queryParameter49 = uri16.getQueryParameter("from")
            val queryParameter50 = uri16.getQueryParameter("cid")
            val queryParameter51 = uri16.getQueryParameter("md")
            // The match starts whatever cid and md hold; the click report below is extra and a
            // parse failure there only skips the report.
            JumpLantaRen.quickMatch(queryParameter46, queryParameter47, queryParameter48, queryParameter49, null, null, null)
            // The report needs both cid, read as a Long, and md, read as an Int, plus a current
            // activity.
            if (!queryParameter50.isNullOrEmpty() && !queryParameter51.isNullOrEmpty()) {
                val afterLoginActivity9 = findCurrentActivity()
                if (afterLoginActivity9 != null) {
                    try {
                        AnalyticsReporter.reportClickWithId(afterLoginActivity9, queryParameter50.toLong(), queryParameter51.toInt())
                    } catch (e16: Exception) {
                        e16.printStackTrace()
                    }
                }
            }
        } else if (scheme.startsWith("wlpeanut://message/system_message")) {
            val queryParameter52 = Uri.parse(scheme).getQueryParameter("type")
            // Without a type the system notice page is not opened.
            if (!TextUtils.isEmpty(queryParameter52)) {
                val bundle8 = Bundle()
                bundle8.putString("message_type", queryParameter52)
                RouteUtil.navigateTo("/message/system_notice", bundle8)
            }
        } else if (scheme.startsWith("wlpeanut://live/dancing/toggle")) {
            if (currentFragmentManager != null) {
                // The room id and session duration are read from the room manager at the moment
                // the link is handled.
                LantaRenDiscoToggleDialog.Companion.show(LantaRenManager.Companion.getInstance().getChatRoomId(), LantaRenManager.Companion.getInstance().getSessionDuration(), currentFragmentManager)
            }
        } else if (scheme.startsWith("wlpeanut://main_tab/game")) {
            val afterLoginActivity10 = findCurrentActivity()
            if (afterLoginActivity10 is FragmentActivity) {
                val uri17 = Uri.parse(scheme)
                val queryParameter53 = uri17.getQueryParameter("type")
                val queryParameter54 = uri17.getQueryParameter("enter_type")
                // type is required; enter_type may be null and is passed as is.
                if (queryParameter53 != null && !TextUtils.isEmpty(queryParameter53)) {
                    JumpLantaRen.openGameTab(afterLoginActivity10, queryParameter53, queryParameter54)
                }
            }
        } else if (scheme.startsWith(ME_SIGN_IN)) {
            if (currentFragmentManager != null) {
                val queryParameter55 = Uri.parse(scheme).getQueryParameter("canClose")
                // The dialog can be closed only for canClose=1; any other value or none shows it
                // as not closable.
                SignInDecorator().showSignInDialog(currentFragmentManager, TextUtils.equals(queryParameter55, "1"))
            }
        } else if (scheme.startsWith("wlpeanut://cp/match_list")) {
            RouteUtil.navigateTo("/chat/CP_SPEED_DATING", null)
        } else if (scheme.startsWith("wlpeanut://alert/reset/gender")) {
            val queryParameter56 = Uri.parse(scheme).getQueryParameter("sex")
            if (queryParameter56 != null && !TextUtils.isEmpty(queryParameter56)) {
                // Both reset links open the same page; type 0 marks the gender reset and carries
                // the sex value, which is required.
                val bundle9 = Bundle()
                bundle9.putString("sex", queryParameter56)
                bundle9.putInt("type", 0)
                RouteUtil.navigateTo("/me/HANDLE_SCHEME_DIALOG", bundle9)
            }
        } else if (scheme.startsWith("wlpeanut://alert/reset/auth")) {
            // type 1 marks the authentication reset; no parameters are read.
            val bundle10 = Bundle()
            bundle10.putInt("type", 1)
            RouteUtil.navigateTo("/me/HANDLE_SCHEME_DIALOG", bundle10)
        } else if (scheme.startsWith(BIND_PHONE_SCHEME)) {
            val afterLoginActivity11 = findCurrentActivity()
            if (afterLoginActivity11 is FragmentActivity) {
                // One-key binding starts only with a FragmentActivity in front; the empty string
                // and nulls are passed as shown.
                BindPhoneLauncher.startOneKeyBind(afterLoginActivity11, "", null, null)
            }
        } else if (scheme.startsWith("wlpeanut://global/games/pet_manager")) {
            RouteUtil.navigateTo("/me/MY_PET_MANAGE", null)
        } else if (scheme.startsWith("wlpeanut://alert/auth/change")) {
            val afterLoginActivity12 = findCurrentActivity()
            if (afterLoginActivity12 is FragmentActivity) {
                val uri18 = Uri.parse(scheme)
                val queryParameter57 = uri18.getQueryParameter("sex")
                val queryParameter58 = uri18.getQueryParameter("date")
                // Both sex and date are required and the dialog needs a FragmentActivity;
                // otherwise nothing happens.
                if (queryParameter57 != null && !TextUtils.isEmpty(queryParameter57) && queryParameter58 != null && !TextUtils.isEmpty(queryParameter58)) {
                    try {
                        val dialog = CommonDialog(afterLoginActivity12, object : ConfirmDialogCallback() {
                            public override fun onConfirmClick() {
                                // Confirming routes to the reset/auth link through navigate, so it
                                // runs the branch above with type 1.
                                navigate("wlpeanut://alert/reset/auth", null)
                            }

                            public override fun onCancelClick() {
                                // The sex value is put into the follow-up link as it came, without
                                // encoding, and that link opens the gender reset page.
                                navigate("wlpeanut://alert/reset/gender?sex=$queryParameter57", null)
                            }
                        })
                        dialog.setTitle(afterLoginActivity12.getString(R.string.hint))
                        // date is read as a Long before formatting; a non-numeric date throws, is
                        // printed, and no dialog is shown.
                        dialog.setContentText(afterLoginActivity12.getString(R.string.txt_auth_sex, DateUtils.formatTime(queryParameter58.toLong(), afterLoginActivity12.getString(DateUtils.DATE_FORMAT_RES))))
                        dialog.setCancelText(afterLoginActivity12.getString(R.string.txt_edit_sex_title))
                        dialog.setConfirmText(afterLoginActivity12.getString(R.string.txt_auth_reset))
                        dialog.showDialog()
                    } catch (e17: Exception) {
                        e17.printStackTrace()
                    }
                }
            }
        } else if (scheme.startsWith(GUILD_HOME)) {
            RouteUtil.navigateTo("/me/guild_details", null)
        } else if (scheme.startsWith("wlpeanut://activity/center")) {
            RouteUtil.navigateTo("/message/activity_center", null)
        } else if (scheme.startsWith("wlpeanut://voice/room/fans/group")) {
            val uri19 = Uri.parse(scheme)
            val queryParameter59 = uri19.getQueryParameter("group_id")
            // group_id and owner_flag default to 0 when absent or unparsable; the dialog is shown
            // either way.
            val j1 = queryParameter59?.toLongOrNull() ?: 0L
            val queryParameter60 = uri19.getQueryParameter("owner_flag")
            val h1 = queryParameter60?.toIntOrNull() ?: 0
            RouteUtil.showWelviLioDialog(j1, h1)
        } else if (scheme.startsWith("wlpeanut://join/fan/group/list")) {
            // This prefix also covers "list" followed by "v2"; openFendeTixList picks the page.
            openFendeTixList(scheme)
        } else if (scheme.startsWith(HI_SING_PARTY_SCHEME)) {
            val uri20 = Uri.parse(scheme)
            val queryParameter61 = if (TextUtils.equals(uri20.lastPathSegment, "tab")) uri20.getQueryParameter("value") else null
            val bundle11 = if (!TextUtils.isEmpty(queryParameter61)) bundleOf("tab_position" to queryParameter61) else null
            RouteUtil.navigateTo("/hi_sing/home", bundle11)
        } else if (scheme.startsWith("wlpeanut://new/web")) {
            val queryParameter62 = Uri.parse(scheme).getQueryParameter("url")
            // The inner url must itself be a web address; anything else, including another
            // wlpeanut link, is ignored.
            if (!queryParameter62.isNullOrEmpty() && Patterns.WEB_URL.matcher(queryParameter62).matches()) {
                openWebScheme(queryParameter62, bundle)
            }
        } else if (scheme.startsWith("wlpeanut://voice/room/gift_bar/show")) {
            // Must stay above the shorter voice/room/gift prefix. It shows the gift panel in the
            // room activity that is already open, with gift_tab and open_gift_id defaulting to 0
            // and show_guide true only for 1.
            val afterLoginActivity13 = findCurrentActivity()
            if (afterLoginActivity13 is LantaRenActivity) {
                val uri21 = Uri.parse(scheme)
                val queryParameter63 = uri21.getQueryParameter("gift_tab")
                val queryParameter64 = uri21.getQueryParameter("open_gift_id")
                val queryParameter65 = uri21.getQueryParameter("show_guide")
                val num4 = if (!queryParameter63.isNullOrEmpty()) queryParameter63.toIntOrNull() ?: 0 else 0
                val longOrNull2 = if (!queryParameter64.isNullOrEmpty()) queryParameter64.toLongOrNull() ?: 0L else 0L
                val z4 = if (!queryParameter65.isNullOrEmpty()) queryParameter65.toIntOrNull() == 1 else false
                afterLoginActivity13.showGiftPanel(GiftConfig(true, num4, longOrNull2, z4))
            }
        } else if (scheme.startsWith("wlpeanut://voice/room/gift")) {
            // Reopens the current room with the gift panel requested and -1 as the tab; without
            // current room data or its room object nothing happens.
            val combineInfo = LantaRenManager.Companion.getInstance().getCombineInfo()
            if (combineInfo != null) {
                val lantaRen = combineInfo.voice_room
                if (lantaRen != null) {
                    RouteUtil.openLantaRen(
                        combineInfo,
                        lantaRen.voice_room_id,
                        JumpLantaRen.buildBundle("", GiftConfig(true, -1, 0L, false), false, switchSource = lantaRen.switchSource),
                        null
                    )
                }
            }
        } else if (scheme.startsWith(HI_SING_GUIDE_ALERT)) {
            val uri22 = Uri.parse(scheme)
            val queryParameter67 = uri22.getQueryParameter("room_type")
            // Both room_type and room_desc must be non-empty and a FragmentActivity must be in
            // front.
            if (!queryParameter67.isNullOrEmpty()) {
                val queryParameter68 = uri22.getQueryParameter("room_desc")
                if (!queryParameter68.isNullOrEmpty()) {
                    val afterLoginActivity15 = findCurrentActivity()
                    if (afterLoginActivity15 is FragmentActivity) {
                        SingRecDialog.Companion.show(afterLoginActivity15.supportFragmentManager, queryParameter68, queryParameter67)
                    }
                }
            }
        } else if (scheme.startsWith("wlpeanut://union/list") || scheme.startsWith("wlpeanut://union/list/guide/join")) {
            val queryParameter69 = Uri.parse(scheme).getQueryParameter("tab")
            val h12 = queryParameter69?.toIntOrNull() ?: 0
            val tabPositionArgs = RouteArgs.tabPositionArgs(h12)
            // Without a LifecycleProvider on top the guide status is not fetched and the union
            // list opens at once with the tab from the link, 0 by default.
            val lifecycleProvider = ActivityStack.getInstance().topActivity as? LifecycleProvider<*>
            if (lifecycleProvider == null) {
                RouteUtil.navigateTo("/me/union_list", tabPositionArgs)
            } else {
                BaseModel(null, lifecycleProvider).subscribe(
                    HttpRequest.create(AllianceGuideStatusBean::class.java, HttpClient.getInstance(), "api/auth/alliance/guide/status", SignParams.ParamsBuilder().build2(BaseApplication.getApplication())),
                    object : NetErrorSubscriber<AllianceGuideStatusBean?>() {
                        public override fun onNext(allianceGuideStatusBean: AllianceGuideStatusBean?) {
                            // allianceGuide equal to 1 sends the user to tab 4 of the main page
                            // instead of the union list.
                            if (allianceGuideStatusBean != null && allianceGuideStatusBean.allianceGuide == 1) {
                                RouteUtil.navigateTo("/main/main", RouteArgs.tabSelectedArgs(4))
                            } else {
                                RouteUtil.navigateTo("/me/union_list", tabPositionArgs)
                            }
                        }

                        // A failed status request still opens the union list.
                        public override fun onError(apiException: ApiException?) {
                            super.onError(apiException)
                            RouteUtil.navigateTo("/me/union_list", tabPositionArgs)
                        }
                    })
            }
        } else if (scheme.startsWith("wlpeanut://union/home")) {
            try {
                val uri23 = Uri.parse(scheme)
                val queryParameter70 = uri23.getQueryParameter("union_id")
                val queryParameter71 = uri23.getQueryParameter("source_type")
                if (!queryParameter70.isNullOrEmpty()) {
                    val longValue4 = queryParameter70.toLong()
                    // Only source_type=dialog shows the dialog, and then only with a fragment
                    // manager; any other source_type opens the union home page. A non-numeric
                    // union_id throws and nothing opens.
                    if (queryParameter71.isNullOrEmpty() || queryParameter71 != "dialog") {
                        val bundle12 = Bundle()
                        bundle12.putLong("union_id", longValue4)
                        RouteUtil.navigateTo("/me/union_home", bundle12)
                    } else if (currentFragmentManager != null) {
                        UnionHomeDialog.Companion.show(longValue4, currentFragmentManager)
                    }
                }
            } catch (e18: Exception) {
                e18.printStackTrace()
            }
        } else if (scheme.startsWith("wlpeanut://union/user/manager")) {
            try {
                val uri24 = Uri.parse(scheme)
                val queryParameter72 = uri24.getQueryParameter("union_id")
                val bundle13 = Bundle()
                if (!queryParameter72.isNullOrEmpty()) {
                    bundle13.putLong("union_id", queryParameter72.toLong())
                }
                val queryParameter73 = uri24.getQueryParameter("open_invite_dialog")
                if (!queryParameter73.isNullOrEmpty()) {
                    // open_invite_dialog falls back to 0 when not an Int, while a non-numeric
                    // union_id throws and the page is not opened at all.
                    bundle13.putInt("open_invite_dialog", try {
                        queryParameter73.toInt()
                    } catch (_: Throwable) {
                        0
                    })
                }
                RouteUtil.navigateTo("/me/union_user_manager", bundle13)
            } catch (e19: Exception) {
                e19.printStackTrace()
            }
        } else if (scheme.startsWith("wlpeanut://union/apply/list/group")) {
            try {
                val uri25 = Uri.parse(scheme)
                val queryParameter74 = uri25.getQueryParameter("alliance_id")
                val queryParameter75 = uri25.getQueryParameter("member_type")
                val bundle14 = Bundle()
                // alliance_id is stored under the key union_id, and an unparsable value is stored
                // as 0 rather than skipped.
                if (!queryParameter74.isNullOrBlank()) {
                    val j12 = queryParameter74.toLongOrNull()
                    bundle14.putLong("union_id", j12 ?: 0L)
                }
                if (!queryParameter75.isNullOrBlank()) {
                    bundle14.putString("memberType", queryParameter75)
                }
                RouteUtil.navigateTo("/me/union_apply_message", bundle14)
            } catch (e20: Exception) {
                e20.printStackTrace()
            }
        } else if (scheme.startsWith(DIAMOND_PAY_SCHEME)) {
            try {
                val afterLoginActivity16 = findCurrentActivity()
                if (afterLoginActivity16 is FragmentActivity) {
                    val uri26 = Uri.parse(scheme)
                    val queryParameter76 = uri26.getQueryParameter("id")
                    // id is required and must be numeric; the dialog is opened with from set to 2
                    // and an empty source when none is given. Any failure is swallowed silently.
                    if (!queryParameter76.isNullOrEmpty()) {
                        val queryParameter77 = uri26.getQueryParameter("source") ?: ""
                        val bundle15 = Bundle()
                        bundle15.putLong("goods_id", queryParameter76.toLong())
                        bundle15.putInt("from", 2)
                        bundle15.putString("source", queryParameter77)
                        ActivityNavigator.showDialog(afterLoginActivity16, BuyNordaNixDialog::class.java, bundle15)
                    }
                }
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith(IM_POPUP_SCHEME)) {
            try {
                val afterLoginActivity17 = findCurrentActivity()
                if (afterLoginActivity17 is FragmentActivity) {
                    val uri27 = Uri.parse(scheme)
                    val queryParameter78 = uri27.getQueryParameter("uid")
                    val obj59 = uri27.getQueryParameter("nim_id")
                    val queryParameter79 = uri27.getQueryParameter("nick_name")
                    val obj60 = uri27.getQueryParameter("avatar")
                    val queryParameter80 = uri27.getQueryParameter("alliance_id")
                    val queryParameter81 = uri27.getQueryParameter("family_id")
                    val queryParameter82 = uri27.getQueryParameter("group_nim_id")
                    val bundle16 = Bundle()
                    // Each numeric id is parsed with toLong; a non-numeric value in any of them
                    // throws and no chat is shown. Absent ids become 0.
                    bundle16.putLong("uid", queryParameter78?.toLong() ?: 0L)
                    bundle16.putLong("nimId", obj59?.toLong() ?: 0L)
                    bundle16.putString("nick", queryParameter79)
                    bundle16.putString("avatar", obj60)
                    bundle16.putLong("alliance_id", queryParameter80?.toLong() ?: 0L)
                    bundle16.putLong("family_id", queryParameter81?.toLong() ?: 0L)
                    bundle16.putString("group_nim_id", queryParameter82 ?: "")
                    // In landscape the dialog is attached to the top activity from ActivityStack,
                    // not to the activity checked above.
                    if (LantaRenManager.Companion.getInstance().isLandscape()) {
                        val topActivity = ActivityStack.getInstance().topActivity
                        if (topActivity is FragmentActivity) {
                            topActivity.supportFragmentManager?.let {
                                LandscapeChatDialog.Companion.show(it, bundle16)
                            }
                        }
                    } else {
                        VoiceImChatDialog.showDialog(bundle16)
                    }
                }
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith(VOICE_ROOM_WORLD_MESSAGE)) {
            try {
                val afterLoginActivity18 = findCurrentActivity()
                if (afterLoginActivity18 is FragmentActivity) {
                    val queryParameter83 = Uri.parse(scheme).getQueryParameter("index")
                    // index defaults to 0 and is passed through as switch_head without a range
                    // check.
                    ActivityNavigator.showDialog(afterLoginActivity18, WorldMessageDialog::class.java, bundleOf("switch_head" to (queryParameter83?.toIntOrNull() ?: 0)))
                }
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith(FAMILY_LIST)) {
            RouteUtil.navigateTo("/family/list_member", null)
        } else if (scheme.startsWith(FAMILY_CREATE)) {
            RouteUtil.navigateTo("/family/create", null)
        } else if (scheme.startsWith(FAMILY_APPLY_LIST)) {
            try {
                val queryParameter84 = Uri.parse(scheme).getQueryParameter("family_id")
                val bundle17 = Bundle()
                if (!queryParameter84.isNullOrEmpty()) {
                    // A non-numeric family_id throws and the apply list is not opened.
                    bundle17.putLong("family_id", queryParameter84.toLong())
                }
                RouteUtil.navigateTo("/me/family_member_apply", bundle17)
            } catch (e21: Exception) {
                e21.printStackTrace()
            }
        } else if (scheme.startsWith("wlpeanut://family/details")) {
            try {
                val uri28 = Uri.parse(scheme)
                val queryParameter85 = uri28.getQueryParameter("family_id")
                val queryParameter86 = uri28.getQueryParameter("from")
                val bundle18 = Bundle()
                if (!queryParameter85.isNullOrEmpty()) {
                    val j13 = queryParameter85.toLongOrNull()
                    bundle18.putLong("family_id", j13 ?: 0L)
                }
                if (!TextUtils.isEmpty(queryParameter86)) {
                    // family_id and from are parsed leniently: unparsable values become 0 instead
                    // of stopping the jump.
                    val h13 = queryParameter86?.toIntOrNull() ?: 0
                    bundle18.putInt("from", h13)
                }
                RouteUtil.navigateTo("/me/family_home", bundle18)
            } catch (e22: Exception) {
                e22.printStackTrace()
            }
        } else if (scheme.startsWith(COMMON_TOPIC)) {
            try {
                val queryParameter87 = Uri.parse(scheme).getQueryParameter("topic_id")
                if (!queryParameter87.isNullOrEmpty()) {
                    val bundle19 = Bundle()
                    // Without a numeric topic_id the topic list is not opened.
                    bundle19.putLong("topic_id", queryParameter87.toLong())
                    RouteUtil.navigateTo("/trend/topic_trend_list", bundle19)
                }
            } catch (e23: Exception) {
                e23.printStackTrace()
            }
        } else if (scheme.startsWith(PUBLISH_DIRECT_SCHEME) || scheme.startsWith(PUBLISH_TREND_SCHEME)) {
            try {
                // publish_direct also starts with the publish prefix, so this inner test decides
                // which of the two links arrived.
                if (scheme.startsWith(PUBLISH_DIRECT_SCHEME)) {
                    var builtBundle = buildBundleFromUri(scheme, bundle)
                    val pendingBundle = takePendingBundle()
                    if (pendingBundle != null) {
                        // Keys from the direct link override the pending ones. Example: pending
                        // from="A" plus direct from="B" gives "B", while a key only in the pending
                        // Bundle is kept. The pending Bundle is cleared even when it was null.
                        val merged = Bundle(pendingBundle)
                        merged.putAll(builtBundle)
                        builtBundle = merged
                    }
                    RouteUtil.navigateTo("/trend/post", builtBundle)
                } else {
                    val builtBundle2 = buildBundleFromUri(scheme, bundle)
                    // Stored before the card dialog appears, so a later publish_direct link can
                    // reuse these arguments.
                    PENDING_BUNDLE = builtBundle2
                    val from = builtBundle2.getString("from")
                    val topActivity = ActivityStack.getInstance().topActivity
                    if (topActivity is FragmentActivity) {
                        TrendPublishCardDialog.Companion.show(topActivity.supportFragmentManager, from)
                    }
                }
            } catch (e24: Exception) {
                e24.printStackTrace()
            }
        } else if (scheme.startsWith("wlpeanut://trend/write_text")) {
            RouteUtil.navigateTo("/trend/write_text", bundle)
        } else if (scheme.startsWith("wlpeanut://trend/beautify_state")) {
            val bundle21: Bundle
            // Must stay above the shorter beautify prefix. A caller Bundle is used as it is and
            // the link's parameters are then not read at all.
            if (bundle == null) {
                bundle21 = Bundle()
                val uri29 = Uri.parse(scheme)
                val queryParameter88 = uri29.getQueryParameter("task_id")
                if (queryParameter88 != null) {
                    try {
                        bundle21.putLong("PARAM_TASK_ID", queryParameter88.toLong())
                    } catch (_: Exception) {
                    }
                }
                // task_id and template_id are stored only when numeric; jump_from is stored even
                // when null.
                bundle21.putString("jump_from", uri29.getQueryParameter("jump_from"))
                val queryParameter89 = uri29.getQueryParameter("template_id")
                if (queryParameter89 != null) {
                    try {
                        bundle21.putLong("PARAM_TEMPALTE_ID", queryParameter89.toLong())
                    } catch (_: Exception) {
                    }
                }
            } else {
                bundle21 = bundle
            }
            RouteUtil.navigateTo("/trend/beautify_state", bundle21)
        } else if (scheme.startsWith("wlpeanut://trend/beautify")) {
            // Same rule as the branch above: a caller Bundle replaces parsing of the link.
            val bundle22: Bundle
            if (bundle == null) {
                bundle22 = Bundle()
                val uri30 = Uri.parse(scheme)
                val queryParameter90 = uri30.getQueryParameter("template_id")
                if (queryParameter90 != null) {
                    try {
                        bundle22.putLong("PARAM_TEMPLATE_ID", queryParameter90.toLong())
                    } catch (_: Exception) {
                    }
                }
                bundle22.putString("jump_from", uri30.getQueryParameter("jump_from"))
            } else {
                bundle22 = bundle
            }
            RouteUtil.navigateTo("/trend/beautify", bundle22)
        } else if (scheme.startsWith("wlpeanut://live/hot_list")) {
            val uri31 = Uri.parse(scheme)
            val bundle23 = Bundle()
            try {
                val queryParameter91 = uri31.getQueryParameter("config_id")
                // config_id and title are copied only when non-empty; the hot list opens in every
                // case.
                if (!TextUtils.isEmpty(queryParameter91)) {
                    bundle23.putString("config_id", queryParameter91)
                }
                val queryParameter92 = uri31.getQueryParameter("title")
                if (!TextUtils.isEmpty(queryParameter92)) {
                    bundle23.putString("title", queryParameter92)
                }
            } catch (_: Exception) {
            }
            RouteUtil.navigateTo("/main/hot/room_list", bundle23)
        } else if (scheme.startsWith("wlpeanut://short_video/home")) {
            try {
                val uri32 = Uri.parse(scheme)
                val queryParameter93 = uri32.getQueryParameter("post_id")
                val queryParameter94 = uri32.getQueryParameter("uid")
                val queryParameter95 = uri32.getQueryParameter("from")
                val bundle24 = Bundle()
                // post_id is stored as trend_id. Any non-numeric value among post_id, uid or from
                // throws and the page is not opened.
                if (!queryParameter93.isNullOrEmpty()) {
                    bundle24.putLong("trend_id", queryParameter93.toLong())
                }
                if (!queryParameter94.isNullOrEmpty()) {
                    bundle24.putLong("uid", queryParameter94.toLong())
                }
                if (!TextUtils.isEmpty(queryParameter95) && queryParameter95 != null) {
                    bundle24.putInt("from", queryParameter95.toInt())
                }
                navigate3("/trend/music_trend_detail_list", bundle24)
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith(TREND_DETAIL)) {
            try {
                val uri33 = Uri.parse(scheme)
                val queryParameter96 = uri33.getQueryParameter("trend_id")
                val queryParameter97 = uri33.getQueryParameter("topic_id")
                val queryParameter98 = uri33.getQueryParameter("uid")
                val bundle25 = Bundle()
                if (!TextUtils.isEmpty(queryParameter96)) {
                    // Empty values are skipped, but a non-numeric trend_id, topic_id or uid throws
                    // and the detail page is not opened.
                    bundle25.putLong("trend_id", queryParameter96?.toLong() ?: 0L)
                }
                if (!TextUtils.isEmpty(queryParameter97)) {
                    bundle25.putLong("topic_id", queryParameter97?.toLong() ?: 0L)
                }
                if (!TextUtils.isEmpty(queryParameter98)) {
                    bundle25.putLong("uid", queryParameter98?.toLong() ?: 0L)
                }
                navigate3("/trend/trend_detail", bundle25)
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith(GAME_RECRUIT_LIST)) {
            try {
                val queryParameter99 = Uri.parse(scheme).getQueryParameter("id")
                val bundle26 = Bundle()
                if (!queryParameter99.isNullOrEmpty()) {
                    bundle26.putLong("id", queryParameter99.toLong())
                }
                // bundle_from_m_id is copied from the caller Bundle, and getInt yields 0 when that
                // key is missing.
                if (bundle != null) {
                    bundle26.putInt("bundle_from_m_id", bundle.getInt("bundle_from_m_id"))
                }
                navigate3("/game/topic/list", bundle26)
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith("wlpeanut://global/thirdGame")) {
            // jump_from, when present, is also copied to from.
            var gameArgs = RouteArgs.thirdGameArgs(scheme)
            val jumpFrom = gameArgs.getString("jump_from", "")
            if (!jumpFrom.isNullOrEmpty()) {
                gameArgs.putString("from", jumpFrom)
            }
            if (bundle != null) {
                // The link's arguments are written into the caller's Bundle, overriding its keys
                // of the same name, and that Bundle becomes the one used.
                bundle.putAll(gameArgs)
                gameArgs = bundle
            }
            // -1 marks a missing room_id; only a real room id enters the room.
            val roomId = gameArgs.getLong("room_id", -1L)
            if (roomId != -1L) {
                JumpLantaRen.enterRoom(null, roomId, gameArgs)
            }
        } else if (scheme.startsWith("wlpeanut://home/video_card")) {
            RouteUtil.navigateTo("/main//slide_card_video", bundle)
        } else if (scheme.startsWith(CRUSH_CALL_MATCH)) {
            RouteUtil.navigateTo("/crush_call/match", null)
        } else if (scheme.startsWith("wlpeanut://voice/room/allworldroom")) {
            val topActivity = ActivityStack.getInstance().topActivity
            // Uses the ActivityStack top activity and requires it to be alive, unlike branches
            // that rely on the reflection lookup.
            if (SystemUtils.isActivityAlive(topActivity) && topActivity is FragmentActivity) {
                val queryParameter100 = Uri.parse(scheme).getQueryParameter("index")
                // Only index 1 is passed on; anything else opens the first page.
                val index = queryParameter100?.toIntOrNull()?.takeIf { it == 1 } ?: 0
                WorldMessageDialog.show(topActivity.supportFragmentManager, index)
            }
        } else if (scheme.startsWith(DISPATCH_HALL_DETAIL_SCHEME)) {
            val currentActivity = findCurrentActivity()
            val orderId = runCatching {
                Uri.parse(scheme).getQueryParameter("order_id")?.toLongOrNull()
            }.getOrNull()
            // Needs the room activity in front and a numeric order_id; any parse failure becomes
            // null through runCatching and nothing happens.
            if (currentActivity is LantaRenActivity && orderId != null) {
                val selteDexModel = SelteDexModel()
                currentActivity.showLoading()
                selteDexModel.loadOrderDetail(orderId, object : HttpObserver<DispatchOrderDetailBean?>() {
                    override fun onNext(t: HttpResponse<DispatchOrderDetailBean?>) {
                        super.onNext(t)
                        // The model is cleared on both success and failure.
                        selteDexModel.clear()
                        // The loading view is hidden and the dialog shown only while the activity
                        // is still alive; a null data field shows the request error toast instead.
                        if (!currentActivity.isFinishing && !currentActivity.isDestroyed) {
                            currentActivity.hideLoading()
                            val data = t.data
                            if (data == null) {
                                ToastUtils.showAppResToast(R.string.net_request_error)
                                return
                            }
                            DispatchOrderDetailDialog.Companion.show(currentActivity.supportFragmentManager, data)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        selteDexModel.clear()
                        if (SystemUtils.isActivityAlive(currentActivity)) {
                            currentActivity.hideLoading()
                        }
                        val message = e.message
                        ToastUtils.showAppTextToast(message ?: CommonUtils2.getFormattedString(R.string.net_request_error))
                    }
                })
            }
        } else if (scheme.startsWith("wlpeanut://common/tree_hole/home")) {
            RouteUtil.navigateTo("/tree_hole/home", null)
        } else if (scheme.startsWith("wlpeanut://common/tree_hole/mine")) {
            RouteUtil.navigateTo("/tree_hole/mine", null)
        } else if (scheme.startsWith("wlpeanut://hole/detail")) {
            val holeId = Uri.parse(scheme).getQueryParameter("hole_id")
            // A non-numeric hole_id is ignored silently.
            if (!holeId.isNullOrEmpty()) {
                try {
                    RouteUtil.openDraveNoDetail(holeId.toLong())
                } catch (_: Exception) {
                }
            }
        } else if (scheme.startsWith("wlpeanut://hole/msg_list")) {
            // type is stored under the key from; both values may be null.
            val msgType = Uri.parse(scheme).getQueryParameter("type")
            val subType = Uri.parse(scheme).getQueryParameter("sub_type")
            val noticeArgs = Bundle()
            noticeArgs.putString("from", msgType)
            noticeArgs.putString("sub_type", subType)
            RouteUtil.navigateTo("/tree_hole/mine_notice", noticeArgs)
        } else if (scheme.startsWith("wlpeanut://room/dress_up")) {
            try {
                val lantaRenId = Uri.parse(scheme).getQueryParameter("voice_room_id")
                // The room id is passed on as a String under room_id, not as a number.
                if (!lantaRenId.isNullOrEmpty()) {
                    val dressUpArgs = Bundle()
                    dressUpArgs.putString("room_id", lantaRenId)
                    RouteUtil.navigateTo("/chat/room_dress_up", dressUpArgs)
                }
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith("wlpeanut://mine/pet_v2_home")) {
            try {
                RouteUtil.openPetHomeV2(Uri.parse(scheme).getQueryParameter("page_source"))
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith("wlpeanut://mine/pet_beast")) {
            // Both pet_beast and pet_v3_home_half wait for the pet login check; clearTop is true
            // only for pet_beast. pet_v3_home_half must stay above the shorter pet_v3_home branch.
            routeAfterLoginCheckFlag(scheme, true, bundle)
        } else if (scheme.startsWith("wlpeanut://mine/pet_v3_home_half")) {
            routeAfterLoginCheckFlag(scheme, false, bundle)
        } else if (scheme.startsWith("wlpeanut://mine/pet_v3_home")) {
            if (scheme.startsWith("wlpeanut://mine/pet_v3_home_half")) {
                routeAfterLoginCheckFlag(scheme, false, bundle)
            } else {
                routeAfterLoginCheck(scheme, bundle)
            }
        } else if (scheme.startsWith(MINE_PET_V2_VIP_DESC)) {
            try {
                // The dialog needs a live FragmentActivity on top; any failure is swallowed.
                val afterLoginActivity19 = ActivityStack.getInstance().topActivity
                if (SystemUtils.isActivityAlive(afterLoginActivity19) && afterLoginActivity19 is FragmentActivity) {
                    PetV2TaskDescDialog.Companion.show(null, afterLoginActivity19.supportFragmentManager)
                }
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith("wlpeanut://union/guide/page")) {
            RouteUtil.navigateTo("/me/union_guide", null)
        } else if (scheme.startsWith("wlpeanut://union/create")) {
            try {
                val unionId = Uri.parse(scheme).getQueryParameter("union_id")
                val createArgs = Bundle()
                if (!unionId.isNullOrEmpty()) {
                    createArgs.putLong("union_id", unionId.toLong())
                }
                RouteUtil.navigateTo("/me/union_create", createArgs)
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith("wlpeanut://chat/group")) {
            try {
                val groupUri = Uri.parse(scheme)
                val unionId = groupUri.getQueryParameter("union_id")
                val dataFrom = groupUri.getQueryParameter("data_from")
                val groupType = groupUri.getQueryParameter("type")
                // Only a numeric, non-zero union_id opens the group chat; type and data_from may
                // be null.
                if (!unionId.isNullOrEmpty() && unionId.toLongOrNull() != null) {
                    val parsedUnionId = unionId.toLongOrNull()
                    if (parsedUnionId == null || parsedUnionId != 0L) {
                        RouteUtil.openGroupChat(unionId.toLongOrNull(), groupType, dataFrom = dataFrom)
                    }
                }
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith("wlpeanut://dialog/summon_guardian")) {
            try {
                val activity5 = ActivityStack.getInstance().topActivity
                if (SystemUtils.isActivityAlive(activity5)) {
                    // No summon info means nothing happens; an existing call queue shows a toast
                    // and stops; only otherwise is the request dialog shown.
                    if (DravoTraManager.getGuardianBeastCallInfo() == null) {
                        return
                    }
                    if (DravoTraManager.getCurrentCallQueue() != null) {
                        UiUtils.showResToast(R.string.toast_guardian_room_have)
                        return
                    }
                    (activity5 as? FragmentActivity)?.let {
                        DravoTraRequestDialog.show(it.supportFragmentManager)
                    }
                }
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith("wlpeanut://dialog/voice_room_union_pet/feed")) {
            try {
                val activity6 = ActivityStack.getInstance().topActivity
                if (SystemUtils.isActivityAlive(activity6)) {
                    (activity6 as? FragmentActivity)?.let {
                        // Must stay above the shorter union pet link. call_id defaults to 0 when
                        // absent or unparsable.
                        val queryParameter126 = Uri.parse(scheme).getQueryParameter("call_id")
                        val j16 = queryParameter126?.toLongOrNull() ?: 0L
                        UnionPetFeedDialog.Companion.show(it.supportFragmentManager, j16)
                    }
                }
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith("wlpeanut://dialog/voice_room_union_pet")) {
            try {
                val activity7 = ActivityStack.getInstance().topActivity
                if (SystemUtils.isActivityAlive(activity7)) {
                    (activity7 as? FragmentActivity)?.let {
                        val uri41 = Uri.parse(scheme)
                        val queryParameter127 = uri41.getQueryParameter("alliance_id")
                        val j17 = queryParameter127?.toLongOrNull() ?: 0L
                        val queryParameter128 = uri41.getQueryParameter("call_id")
                        val j18 = queryParameter128?.toLongOrNull() ?: 0L
                        LantaRenUnionPetDialog.Companion.show(it.supportFragmentManager, j17, j18)
                    }
                }
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith("wlpeanut://union/supply/station")) {
            try {
                val uri42 = Uri.parse(scheme)
                val queryParameter129 = uri42.getQueryParameter("session_id")
                val queryParameter130 = uri42.getQueryParameter("page_source")
                val queryParameter131 = uri42.getQueryParameter("type")
                val bundle32 = bundleOf()
                val queryParameter132 = uri42.getQueryParameter("union_id")
                // -1 marks a missing or unparsable union_id, and then the supply station is not
                // opened.
                val j19 = queryParameter132?.toLongOrNull() ?: -1L
                if (-1L != j19) {
                    bundle32.putLong("union_id", j19)
                    bundle32.putString("session_id", queryParameter129)
                    bundle32.putString("page_source", queryParameter130)
                    bundle32.putString("type", queryParameter131)
                    RouteUtil.navigateTo("/alliance/supply/station", bundle32)
                }
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith("wlpeanut://mine/autochat/universal_strategy")) {
            try {
                val uri43 = Uri.parse(scheme)
                val queryParameter133 = uri43.getQueryParameter("id")
                val queryParameter134 = uri43.getQueryParameter("type")
                val bundle33 = bundleOf()
                if (!queryParameter134.isNullOrEmpty()) {
                    bundle33.putString("type", queryParameter134)
                }
                if (!queryParameter133.isNullOrEmpty()) {
                    // A non-numeric id throws and the strategy edit page is not opened.
                    bundle33.putLong("id", queryParameter133.toLong())
                }
                RouteUtil.navigateTo("/me/universal_strategy_edit", bundle33)
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith(MINE_CLONE)) {
            // The agent info request runs with a callback that finishes the jump.
            openAiAgent()
        } else if (scheme.startsWith("wlpeanut://chat/ai")) {
            try {
                val uri34 = Uri.parse(scheme)
                val queryParameter101 = uri34.getQueryParameter("uid")
                val queryParameter102 = uri34.getQueryParameter("nim_id")
                val queryParameter103 = uri34.getQueryParameter("nick_name")
                val queryParameter104 = uri34.getQueryParameter("avatar")
                val queryParameter105 = uri34.getQueryParameter("profile")
                val queryParameter44 = uri34.getQueryParameter("jumpFrom")
                val queryParameter45 = uri34.getQueryParameter("source")
                // Only uid is required, unlike the p2p chat branch; nim_id defaults to an empty
                // string and profile to 0.
                if (!queryParameter101.isNullOrEmpty()) {
                    val obj92 = if (!queryParameter45.isNullOrEmpty()) queryParameter45 else ""
                    var num41 = 0
                    if (!queryParameter105.isNullOrEmpty()) {
                        try {
                            num41 = queryParameter105.toInt()
                        } catch (_: Exception) {
                        }
                    }
                    val bundle27 = Bundle()
                    bundle27.putInt("profile", num41)
                    RouteUtil.startAiCloneChat(queryParameter101.toLong(), queryParameter102 ?: "", queryParameter103, queryParameter104, obj92, queryParameter44, bundle27)
                }
            } catch (e25: Exception) {
                e25.printStackTrace()
            }
        } else if (scheme.startsWith("wlpeanut://chat/mine_clone")) {
            RouteUtil.navigateTo("/chat/mine_clone")
        } else if (scheme.startsWith("wlpeanut://setting/prinolia/hiddengiftwall")) {
            RouteUtil.navigateTo("/me/hide_gift_album")
        } else if (scheme.startsWith("wlpeanut://union/beast")) {
            try {
                val queryParameter107 = Uri.parse(scheme).getQueryParameter("url")
                val afterLoginActivity20 = ActivityStack.getInstance().topActivity
                val provider = afterLoginActivity20 as? LifecycleProvider<*>
                // The game login check runs only when the top activity is a LifecycleProvider;
                // success opens the guardian beast page with the url parameter, and failure shows
                // the server message or the request error toast.
                if (provider != null) {
                    BaseModel(null, provider).subscribe(
                        HttpClient.getInstance().get(String.format(Locale.CHINA, "api/auth/game/%s/client/login/check", "beast"), SignParams.ParamsBuilder().build2(BaseApplication.getApplication()), GenericType(Any::class.java)),
                        object : NetErrorSubscriber<Any?>() {
                            public override fun onNext(any: Any?) {
                                RouteUtil.navigateTo("/me/guardian_beast", bundleOf("WEB_URL" to queryParameter107))
                            }

                            public override fun onError(apiException: ApiException?) {
                                super.onError(apiException)
                                val message = apiException?.message
                                if (message != null) {
                                    ToastUtils.showAppTextToast(message)
                                } else {
                                    ToastUtils.showAppResToast(R.string.net_request_error)
                                }
                            }
                        })
                }
            } catch (_: Throwable) {
            }
        } else if (scheme.startsWith("wlpeanut://third/share")) {
            // Shares one handler with third/userProfile; type, id and business_type are all
            // needed.
            handleBusinessJump(scheme)
        } else if (scheme.startsWith("wlpeanut://dialog/common_share")) {
            // Uses the fragment manager found on entry; showCommonShareDialog returns at once
            // without one.
            showCommonShareDialog(scheme, currentFragmentManager)
        } else if (scheme.startsWith("wlpeanut://third/pet_home_half")) {
            // Must stay above the shorter third/pet_home prefix.
            openPetHomePopup(scheme, bundle)
        } else if (scheme.startsWith("wlpeanut://third/pet_home")) {
            if (scheme.startsWith("wlpeanut://third/pet_home_half")) {
                openPetHomePopup(scheme, bundle)
            } else {
                openPetHome(scheme, bundle)
            }
        } else if (scheme.startsWith("wlpeanut://third/pet_beast")) {
            // The target address comes from the voice room pet configuration and is routed through
            // navigate, so it may be a web page or another link, carrying the link's query as a
            // Bundle.
            val bundle28 = UriUtils.uriToBundle(scheme)
            val beastGardenUrl = PetOwnerTypes.getConfig(PetOwnerTypes.PetAssistantOwner.VOICE_ROOM)?.beastGardenUrl
            if (!beastGardenUrl.isNullOrEmpty()) {
                navigate(beastGardenUrl, bundle28)
            }
        } else if (scheme.startsWith("wlpeanut://third/userProfile")) {
            handleBusinessJump(scheme)
        } else if (scheme.startsWith(GAME_SHARE_SCHEME)) {
            // id, share_code and target_page are all needed; see shareThirdGame.
            shareThirdGame(scheme)
        } else if (scheme.startsWith("wlpeanut://common/select_photo_video")) {
            try {
                val uri38 = Uri.parse(scheme)
                val queryParameter113 = uri38.getQueryParameter("from")
                val queryParameter114 = uri38.getQueryParameter("show_write_text")
                // Without from only a debug line is written and no picker opens.
                if (queryParameter113.isNullOrEmpty()) {
                    LoggerUtil.debug(LOG_TAG, "COMMON_SELECT_PHOTO_VIDEO from.isNullOrEmpty()")
                } else {
                    // from is upper-cased with the default locale before it is handed to the
                    // picker.
                    val uppercase4 = queryParameter113.uppercase(Locale.getDefault())
                    val afterLoginActivity21 = findCurrentActivity()
                    if (afterLoginActivity21 is FragmentActivity) {
                        ImagePickerHelper(afterLoginActivity21).openVideoAndPhotoPicker(uppercase4, 9, true, true, TextUtils.equals(queryParameter114, "1"))
                    } else {
                        LoggerUtil.debug(LOG_TAG, "COMMON_SELECT_PHOTO_VIDEO top activity invalid")
                    }
                }
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith("wlpeanut://trend/tordevel/video/generate")) {
            // generate opens the effect video page directly, while effect first fetches task info.
            openEffectVideo(scheme)
        } else if (scheme.startsWith("wlpeanut://trend/tordevel/video/effect")) {
            submitTaskVideo(scheme)
        } else if (scheme.startsWith("wlpeanut://trend/creative_effect/history")) {
            try {
                // Must stay above the shorter creative_effect prefix. tab_type defaults to 0.
                val uri39 = Uri.parse(scheme)
                val queryParameter115 = uri39.getQueryParameter("jump_from")
                val queryParameter116 = uri39.getQueryParameter("tab_type")
                RouteUtil.openEffectHistory(queryParameter115, queryParameter116?.toIntOrNull() ?: 0)
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith("wlpeanut://trend/creative_effect")) {
            try {
                val queryParameter117 = Uri.parse(scheme).getQueryParameter("tab_type")
                val bundle29 = Bundle()
                if (queryParameter117 != null) {
                    // tab_type goes through toInt, so a non-numeric value throws and the effect
                    // page is not opened.
                    bundle29.putInt("tab_selected", queryParameter117.toInt())
                }
                navigate3("/trend/effect_home_page", bundle29)
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith(CP_LOVE_NOTE_LIST)) {
            try {
                val queryParameter118 = Uri.parse(scheme).getQueryParameter("relation_id")
                val bundle30 = Bundle()
                if (queryParameter118 != null) {
                    // A non-numeric relation_id or note_id throws and the page is not opened; an
                    // absent one opens it with an empty Bundle.
                    bundle30.putLong("PARAM_RELATION_ID", queryParameter118.toLong())
                }
                navigate3("/me/contract/love/note/list", bundle30)
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith("wlpeanut://cp/love_note/detail")) {
            try {
                val queryParameter119 = Uri.parse(scheme).getQueryParameter("note_id")
                val bundle31 = Bundle()
                if (queryParameter119 != null) {
                    bundle31.putLong("PARAM_LOVE_NOTE_ID", queryParameter119.toLong())
                }
                navigate3("/me/contract/love/note/detail", bundle31)
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith(CP_HUT_STORE)) {
            navigate3("/trend/decoration_cabin", null)
        } else if (scheme.startsWith(CP_HUT_SPACE)) {
            try {
                val uri40 = Uri.parse(scheme)
                val queryParameter120 = uri40.getQueryParameter("target_uid")
                // toLongOrDefault gives 0 for a non-numeric value, while an absent parameter
                // leaves the value null.
                val targetUid = queryParameter120?.toLongOrDefault(0L)
                val queryParameter121 = uri40.getQueryParameter("other_uid")
                val otherUid = queryParameter121?.toLongOrDefault(0L)
                val queryParameter122 = uri40.getQueryParameter("type")
                val h14 = queryParameter122?.toIntOrNull() ?: 0
                val queryParameter123 = uri40.getQueryParameter("source")
                // Only target_uid reaches the decoration cabin call.
                RouteUtil.openDecorationCabin(targetUid)
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith("wlpeanut://sud/prop/dialog")) {
            try {
                val queryParameter124 = Uri.parse(scheme).getQueryParameter("voice_room_id")
                if (queryParameter124 != null) {
                    // voice_room_id must be numeric; the fragment manager found on entry is passed
                    // even when null.
                    val j15 = queryParameter124.toLongOrNull()
                    if (j15 != null) {
                        RouteUtil.showSudPropGiftDialog(currentFragmentManager, j15)
                    }
                }
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith("wlpeanut://alert/recharge_bag")) {
            try {
                // Requests the recharge bag info with -1 as its argument; any failure is
                // swallowed.
                RareNordaNixManager.requestInfo(-1)
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith(INPUT_PANEL_SCHEME)) {
            try {
                // The input panel opens only while room data is held and the room activity is in
                // front.
                if (LantaRenManager.Companion.getInstance().hasCombineInfo()) {
                    val afterLoginActivity22 = findCurrentActivity()
                    if (afterLoginActivity22 is LantaRenActivity) {
                        afterLoginActivity22.showInputPanel()
                    }
                }
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith("wlpeanut://kingbattle/home")) {
            try {
                val afterLoginActivity23 = ActivityStack.getInstance().topActivity
                // Only triggers the challenge refresh when a live FragmentActivity is on top;
                // nothing is opened.
                if (SystemUtils.isActivityAlive(afterLoginActivity23) && afterLoginActivity23 is FragmentActivity) {
                    refreshData()
                }
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith("wlpeanut://tab/mine/noble_setting")) {
            navigate3("/main/noble_setting", null)
        } else if (scheme.startsWith(IMPRESSION_TAG_SCHEME)) {
            try {
                val queryParameter106 = Uri.parse(scheme).getQueryParameter("target_uid")
                if (queryParameter106 != null) {
                    val j14 = queryParameter106.toLongOrNull()
                    if (j14 != null) {
                        // Only a positive numeric target_uid opens the impression page.
                        val l = if (j14 > 0) j14 else null
                        l?.let { navigate3("/me/impression", bundleOf("target_uid" to it)) }
                    }
                }
            } catch (_: Exception) {
            }
        } else if (scheme.startsWith("wlpeanut://ai_music/timbre")) {
            // The timbre pages' record buttons lead to the tone recording.
            navigate3("/me/ai_tone_recording", bundle)
        } else if (scheme.startsWith("wlpeanut://match/wishing_house")) {
            // The wish house's pages hand their requirement_id and from on with this link.
            navigate3("/wish_house/match/list", bundle)
        }
    }


    /**
     * Several of these repeat values of constants above; getRouteSchemes gathers values into a
     * set, so a repeated value counts once in the route list.
     */
    const val SCHEME = "wlpeanut"
    const val ME_WALLET = "wlpeanut://me/wallet"
    const val ME_BIND_PHONE = "wlpeanut://me/info/bind_phone"
    const val ME_ID_CARD_AUTH = "wlpeanut://me/id_card/auth"
    const val FACE_AUTH = "wlpeanut://face/auth"
    const val WEBVIEW_POP = "wlpeanut://webview/pop"
    const val WEBVIEW_BACK = "wlpeanut://webview/back"
    const val AUTH_LOGIN = "wlpeanut://auth/login"
    const val BARRAGE_MSG_LIST = "wlpeanut://barrage/msg/list"
    const val NOTIFICATION_FRIENDS = "wlpeanut://notification/friends"
    const val TREND_RECOMMEND = "wlpeanut://trend/recommend"
    const val WECHAT_SHARE = "wlpeanut://wechat/share"
    const val SETTING_VIDEO_FEMALE = "wlpeanut://setting/video/female"
    const val SYSTEM_NOTIFICATION_SETTING = "wlpeanut://system/notification/setting"
    const val QUICK_MATCH = "wlpeanut://quick/match"
    /**
     * Carries a fixed query; isKnownScheme compares only the part before "?".
     */
    const val QUICK_MATCH_SING_TOGETHER = "wlpeanut://quick/match?type=SING_TOGETHER&cid=-6104&md=30"
    const val COMMON_CHOICE_IMAGES = "wlpeanut://common/choice_images"
    const val TREND_TORDEVEL_VIDEO_EFFECT = "wlpeanut://trend/tordevel/video/effect"
    const val TREND_PUBLISH = "wlpeanut://trend/publish"
    const val MINE_IMPRESSION_TAG = "wlpeanut://mine/impression/tag"
    const val MINE_PET_V2_HOME = "wlpeanut://mine/pet_v2_home"

    /**
     * 弱引用持有的路由拦截器
     */
    private val interceptors: MutableList<WeakReference<RouteInterceptor>> = ArrayList()

    @JvmStatic
    fun addInterceptor(interceptor: RouteInterceptor) {
        // Duplicates are not checked, so adding the same interceptor twice makes it be asked twice
        // per link. Only a weak reference is kept, so an interceptor nothing else holds can be
        // collected and silently stop intercepting.
        interceptors.add(WeakReference(interceptor))
    }

    /**
     * 移除指定拦截器，同时清理已被回收的引用
     */
    @JvmStatic
    fun removeInterceptor(interceptor: RouteInterceptor) {
        // removeAll drops every entry equal to the given interceptor, including duplicates, and
        // any cleared reference in the same pass.
        interceptors.removeAll { it.get() == interceptor || it.get() == null }
    }

    /**
     * 路由入口：ARouter 路径（以 "/" 开头）交给 navigate3，其余的 scheme 与网页链接交给 navigate2
     */
    @JvmStatic
    @JvmOverloads
    fun navigate(scheme: String?, bundle: Bundle? = null) {
        // Null and empty input return before the interceptors run.
        if (scheme.isNullOrEmpty()) {
            return
        }
        // An interceptor that handles the link ends the routing.
        for (ref in ArrayList(interceptors)) {
            // The loop walks a copy of the list, so an interceptor may add or remove interceptors
            // inside intercept without disturbing the iteration. A cleared reference yields null,
            // which is not true, and is skipped.
            if (ref.get()?.intercept(scheme, bundle) == true) {
                return
            }
        }
        // Router paths skip navigate2, so the web address check and the prefix chain never see
        // them.
        if (scheme.startsWith("/")) {
            navigate3(scheme, bundle)
        } else {
            navigate2(scheme, bundle)
        }
    }

    /**
     * 是否为路由表中的 scheme（按前缀匹配）
     */
    @JvmStatic
    fun isKnownScheme(scheme: String?): Boolean {
        // Null or empty is never known.
        if (scheme.isNullOrEmpty()) {
            return false
        }
        return getSchemeList().any { scheme.startsWith(it.substringBefore('?')) }
    }

    /**
     * 网页链接用 WebView 页打开，调用方的 bundle 一并带上
     */
    private fun openWebScheme(url: String, bundle: Bundle?) {
        // The caller's keys are written after the web arguments, so a caller key of the same name
        // replaces the web value.
        val args = RouteArgs.webArgs(url)
        bundle?.let { args.putAll(it) }
        navigate3("/web/activity", args)
    }

    @JvmStatic
    fun navigate3(path: String?, args: Bundle?) {
        // A path with a query (a page's "?from=..." on a link's path) is looked up by its path.
        val postcard = if (path != null && path.contains('?')) {
            RouterManager.getInstance().build(Uri.parse(path))
        } else {
            // A null path also takes this branch.
            RouterManager.getInstance().build(path)
        }
        postcard.with(args).navigation()
    }

    @JvmStatic
    fun navigateForResult(activity: Activity?, path: String?, args: Bundle?, requestCode: Int) {
        // Unlike navigate3, the path is passed as given, so a path with a query is not parsed as a
        // Uri here.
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
        // Only the query parameters of the given scheme are used; its own host and path are
        // replaced below.
        var uri: Uri = scheme.toUri()
        val queryParameterNames: Set<String> = uri.queryParameterNames
        try {
            // The result always points at voice/room/recommend, whatever link was given.
            val builder: Uri.Builder = "wlpeanut://voice/room/recommend".toUri().buildUpon()
            for (name: String in queryParameterNames) {
                var value: String? = uri.getQueryParameter(name)
                // argsMap is merged only into an existing strategy_args parameter. Example:
                // strategy_args={"a":1} with argsMap b=2 gives {"a":1,"b":2}; when the link has no
                // strategy_args at all, argsMap is not added anywhere.
                if (TextUtils.equals(name, "strategy_args")) {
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
            // When strategy_args is not valid JSON, JSONException skips this assignment and the
            // original scheme is returned unchanged.
            uri = builder.build()
        } catch (_: JSONException) {
        }
        return uri.toString()
    }

    /**
     * 拼接值不为空的查询参数
     */
    fun appendQueryParams(url: String, params: Map<String, String?>): String {
        // Adds "?" when the url has no query yet and "&" when it does. With no non-null values the
        // result still ends in the added separator.
        val builder = StringBuilder(url)
        if (!url.contains("?")) {
            builder.append("?")
        } else {
            builder.append("&")
        }
        // Null values are dropped before indexing, so separators fall only between kept pairs.
        // Example: "a?x=1" with k="v w" and n=null gives "a?x=1&k=v+w".
        params.entries.filter { it.value != null }.forEachIndexed { index, entry ->
            if (index > 0) {
                builder.append("&")
            }
            // The one-argument URLEncoder.encode uses the platform default charset and turns a
            // space into "+".
            builder.append(URLEncoder.encode(entry.key))
            builder.append("=")
            builder.append(URLEncoder.encode(entry.value))
        }
        return builder.toString()
    }

    /**
     * 取出并清除暂存的 Bundle
     */
    @JvmStatic
    fun takePendingBundle(): Bundle? {
        // Reading and clearing are two steps on a plain field with no locking.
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
            // Reads ActivityThread.mActivities and the paused and activity fields of each record
            // by reflection; a missing class, method or field throws and is caught, giving null.
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThread =
                activityThreadClass.getMethod("currentActivityThread").invoke(null)
            val activitiesField = activityThreadClass.getDeclaredField("mActivities")
            activitiesField.isAccessible = true
            // A field value that is not a map also gives null.
            val activities = activitiesField.get(activityThread) as? MutableMap<*, *> ?: return null
            for (activityRecord in activities.values) {
                activityRecord ?: continue
                val activityRecordClass: Class<*> = activityRecord::class.java
                val pausedField = activityRecordClass.getDeclaredField("paused")
                pausedField.isAccessible = true
                // The first record not paused, in the map's iteration order, wins; if every
                // activity is paused the result is null.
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
        // Null unless the activity found is a FragmentActivity.
        val activity = findCurrentActivity()
        return if (activity is FragmentActivity) {
            activity.supportFragmentManager
        } else null
    }

    private fun noticeNothing() {
    }

    private var leftRectConfig: Boolean = false

    /**
     * Held once at object initialisation; each later use asks this instance for its current top
     * activity.
     */
    private val ACTIVITY_STACK: ActivityStack = ActivityStack.getInstance()

    /**
     * getRoutes hands out this map itself, not a copy, so entries put in by one caller are seen by
     * every later caller.
     */
    private val routesMatcher: MutableMap<String, (scheme: RouteScheme, url: String?) -> Unit> = HashMap()
    private val fragmentActivity: FragmentActivity?
        get() {
            // Returns the top activity only when it is a FragmentActivity that ActivityLifeUtil
            // reports as alive; every other case gives null.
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
        // Without a usable account a toast is shown and no precheck runs.
        if (!AccountManager.isAccountUsable()) {
            ToastUtils.showAppResToast(R.string.txt_auth_no_login_tip)
            return
        }

        try {
            val uri: Uri = url.toUri()
            // Every query parameter with a non-null value is copied; for a repeated name only the
            // first value is kept.
            val params: MutableMap<String, String> = mutableMapOf<String, String>()
            val keys: Set<String> = uri.queryParameterNames
            for (key: String in keys) {
                val value: String? = uri.getQueryParameter(key)
                if (value != null) {
                    params.put(key, value)
                }
            }

            // The precheck uses the application context, so it does not depend on any activity.
            val accountModel: AccountModel = AccountModel(AppContextHolder.getContext(), 0)
            accountModel.precheckQuickLoginWithParams(params, object : OnFetchDataListener<AuthPrecheckInfo>() {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess() {
                    super.onSuccess()
                }

                override fun onFailed(code: Int, message: String) {
                    super.onFailed(code, message)
                    // Only this failure code opens the login page; any other failure just runs the
                    // base handling.
                    if (code == 40104) {
                        navigate3("/login/login", null)
                    }
                }
            })
        } catch (t: Exception) {
        }
    }

    private fun showCommonShareDialog(url: String, fm: FragmentManager?) {
        // Nothing is shown without a fragment manager, and any failure while reading the link is
        // swallowed.
        if (fm == null) return
            try {
                val uri: Uri = url.toUri()
                val id: String? = uri.getQueryParameter("id")
                val businessType: String? = uri.getQueryParameter("business_type")
                val title: String? = uri.getQueryParameter("title")
                val from: String? = uri.getQueryParameter("from")
                // from becomes the Int type, 0 when absent or not a number.
                val type: Int = if (from != null) (from.toIntOrNull() ?: 0) else 0
                val showThird: String? = uri.getQueryParameter("show_third_share")
                val darkMode = uri.getQueryParameter("dark_mode")
                // toBooleanStrictOrNull accepts only exact "true" or "false", so dark_mode=TRUE or
                // 1 leaves dark mode off.
                val darkModeBool = if (darkMode != null) (darkMode.toBooleanStrictOrNull() ?: false) else false
                CommonShareDialog.showShareDialogWithParams(fm, id, businessType, title?:"", type, showThird, darkModeBool)
            } catch (_: Throwable) {
            }
    }

    private fun handleBusinessJump(url: String) {
        try {
            val uri: Uri = url.toUri()
            val shareType: String? = uri.getQueryParameter("type")
            val shareId: String? = uri.getQueryParameter("id")
            val businessType: String? = uri.getQueryParameter("business_type")
            // All three of type, id and business_type are required; a missing one ends the jump
            // quietly.
            if (shareType == null || shareId == null || businessType == null) return

            val topActivity: Activity? = ActivityStack.getInstance().topActivity
            // A top activity that is not a LifecycleProvider gives the repository a null provider;
            // the same activity, possibly null, is passed to the callback.
            val provider: LifecycleProvider<*>? = if (topActivity is LifecycleProvider<*>) topActivity else null
            val repo: ShareRepository = ShareRepository(null, provider)
            repo.shareBusiness(shareId, businessType, shareType, ShareChannelCallback(shareType, topActivity))
        } catch (_: Throwable) {
        }
    }

    fun getRoutes(): MutableMap<String, (scheme: RouteScheme, url: String?) -> Unit> {
        // Returns the live map behind routesMatcher.
        return routesMatcher
    }
    fun getSupportActivity(): AppCompatActivity {
        // Throws when the top activity is null or not an AppCompatActivity.
        return ACTIVITY_STACK.topActivity as AppCompatActivity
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
            // The url must not be null; a null url throws here and is caught below.
            val uri: Uri = url!!.toUri()
            val templateIdStr: String? = uri.getQueryParameter("template_id")
            val taskIdStr: String? = uri.getQueryParameter("task_id")
            val jumpFrom: String? = uri.getQueryParameter("jump_from")

            // Absent ids become 0, but non-numeric ones throw and no task info is fetched.
            val templateId = templateIdStr?.toLong() ?: 0L
            val taskId = taskIdStr?.toLong() ?: 0L
            val repo: TordeVelRepository = TordeVelRepository()
            // The callback gets the raw id strings, which may be null, together with jump_from.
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
            // An absent template_id is sent as 0; a non-numeric one throws and the page is not
            // opened.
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
            val imageUrls: JSONArray? = try {
                JSONArray(imagesJson)
            } catch (_: Throwable) {
                null
            }
            if (imageUrls != null) {
                // Only the first nine entries are examined; an invalid entry among them is
                // skipped, not replaced by a later one. Example: ten entries with the second using
                // ftp yield eight images.
                val maxLength = kotlin.math.min(imageUrls.length(), 9)
                for (i in 0 until maxLength) {
                    val rawUrl = imageUrls.optString(i)
                    val imageUrl: String = rawUrl.trim().toString()
                    val uri: Uri = imageUrl.toUri()
                    // Entries must use http or https and have a host; others, including relative
                    // paths, are dropped.
                    if (!uri.scheme.equals("http", true) && !uri.scheme.equals("https", true)) continue
                    if (uri.host.isNullOrEmpty()) continue

                    val wrapper: TrendPostImageWrapper = TrendPostImageWrapper()
                    wrapper.url = imageUrl
                    wrapper.is_video = false
                    imageUrlList.add(wrapper)
                }
            }
        }

        val promptNonEmpty: String? = if (prompt != null && !prompt.isBlank()) prompt else null
        if (imageUrlList.isEmpty() && promptNonEmpty == null) return null

        return TrendPostJumpData("REMOTE_PHOTO", 0L, imageUrlList, null, promptNonEmpty)
    }


    const val DIAMOND_SHOP_URL = "wlpeanut://mine/shop/diamond"
    const val NOTIFICATION_SETTING_URI = "wlpeanut://system/notification/setting"

    /**
     * 修改个人资料对应路径
     */

    private val LAZY_ROUTER by lazy { getRouteSchemes() }


    /**
     * When the caller passes a Bundle it is filled in place, so the caller's own object gains
     * these keys.
     */
    private fun buildBundleFromUri(uri: String, bundle: Bundle?): Bundle {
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
            // A SHARE link sets from to FROM_H5 with id and business_type, empty when missing, and
            // does not store type; other links copy from and type only when non-empty.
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
                // A non-numeric topic_id throws; the catch then returns the Bundle with only the
                // keys set before it.
                realBundle.putLong("bundle_trend_topic_id", topicId.toLong())
            }
            if (!topicName.isNullOrEmpty()) {
                realBundle.putString("bundle_trend_topic_name", topicName)
            }
            // The question is stored only when both id and text are present.
            if (!TextUtils.isEmpty(questionId) && !TextUtils.isEmpty(questionText)) {
                realBundle.putString("bundle_trend_question_id", questionId)
                realBundle.putString("bundle_trend_question_text", questionText)
            }
            if (uri.startsWith("wlpeanut://trend/publish_direct")) {
                // Only publish_direct links of type REMOTE_PHOTO build image data; on success from
                // is overwritten with REMOTE_PHOTO and the data is stored as JSON under object.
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
                        // Without images or prompt the Bundle built so far is returned, without
                        // the REMOTE_PHOTO keys.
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
            RouteUtil.navigateTo("/main/fan_group_list_v2", null)
        } else {
            // 跳转旧版本粉丝群列表页
            RouteUtil.navigateTo("/main/fan_group_list", null)
        }
    }

    private fun shareThirdGame(url: String) {
        try {
            Logger2.logVerbose("share_third_game_tag", "shareThirdH5Game=====>$url")
            val uri = Uri.parse(url)
            // Any of id, share_code or target_page missing ends the share quietly; failures are
            // logged under the share tag rather than printed.
            val gameId = uri.getQueryParameter("id") ?: return
            val shareId = uri.getQueryParameter("share_code") ?: return
            val targetPage = uri.getQueryParameter("target_page") ?: return
            val activity = ActivityStack.getInstance().topActivity
            ShareRepository(
                null, activity as? LifecycleProvider<*>
            ).shareGame(
                gameId, shareId, targetPage,
                CommonShareCallback(activity, gameId)
            )
        } catch (e: Throwable) {
            LoggerUtil.error("share_third_game_tag", "shareThirdH5Game exp=====>", e)
        }
    }

    private fun refreshData() {
        // The observer overrides nothing, so the challenge response is handled only by
        // HttpObserver's own behaviour.
        BriviBexTeamModel().getChallenges(object : HttpObserver<BriviBexTeamChallengeBean>() {})
    }

    /** 通过反射收集本类中以 wlpeanut:// 开头的字符串常量 */
    private fun getRouteSchemes(): List<String> {
        // Class.fields lists public fields only; the const values of this object appear there as
        // static fields, read here with a null receiver.
        val f = RouteScheme::class.java.fields
        val routeSet = mutableSetOf<String>()
        f.forEach {
            if (it.type == String::class.java) {
                val value = it[null] as? String
                if (value?.startsWith("wlpeanut://") == true) {
                    routeSet.add(value)
                }
            }
        }
        // The set removes repeated values; the list order follows the set and is not tied to
        // declaration order.
        return routeSet.toList()

    }

    /** 返回当前仍存活的 FragmentActivity，否则返回 null */
    fun getAliveFragmentActivity(): FragmentActivity? {
        // Built on the reflection lookup, and also requires the activity not to be finishing or
        // destroyed.
        val activity = findCurrentActivity() as? FragmentActivity ?: return null
        if (!SystemUtils.isActivityAlive(activity) || activity.isFinishing || activity.isDestroyed) return null
        return activity
    }
    
    fun getSchemeList(): List<String>{
        return LAZY_ROUTER
    }
    
    private fun openAiAgent(){
        // The callback, not this method, decides where the user goes after the info arrives.
        val model = WelraTroModel()
        model.getWelraTroInfo(WelraTroInfoCallback(), "ai_agent")
    }

    /**
     * 宠物：先请求宠物游戏登录校验接口，结果交给回调处理
     */
    private fun routeAfterLoginCheckFlag(url: String, clearTop: Boolean, bundle: Bundle?) {
        try {
            // Nothing is requested when the top activity is not a LifecycleProvider. The
            // parameters are signed with build, while the union list and beast requests use
            // build2.
            val activity = ActivityStack.getInstance().topActivity
            (activity as? LifecycleProvider<*>)?.let { lifecycle ->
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
            // Same check as the method above, with a callback that takes no clearTop flag.
            val activity = ActivityStack.getInstance().topActivity
            (activity as? LifecycleProvider<*>)?.let { lifecycle ->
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
        // Keys from the caller's Bundle override the link's own query values; without a configured
        // popup address nothing happens.
        val routerBundle = UriUtils.uriToBundle(url)
        if (bundle != null) routerBundle.putAll(bundle)
        val petHomeH5Url = PetOwnerTypes.getConfig(PetAssistantOwner.VOICE_ROOM)?.petHomePopupUrl
        if (!petHomeH5Url.isNullOrEmpty()) {
            navigate(petHomeH5Url, routerBundle)
        }
    }

    @SuppressLint("UseKtx")
    private fun openPetHome(url: String, bundle: Bundle?) {
        try {
            val uri = Uri.parse(url)
            // valueOf is case-sensitive, so pet_h5_owner must match an owner name exactly; any
            // other value becomes null and the voice room owner is used.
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
                // The extra owners are tried only when no pet_h5_owner was given and the voice
                // room address is null. An owner named in the link whose address is missing gets
                // no fallback, and an empty address also stops the chain.
                targetUrl = PetOwnerTypes.getConfig(PetAssistantOwner.PROFILE_PAGE)?.petHomeUrl
                if (targetUrl == null) {
                    targetUrl =
                        PetOwnerTypes.getConfig(PetAssistantOwner.VOICE_ROOM_PROFILE_CARD)?.petHomeUrl
                }
            }
            // A null or empty address shows the not available toast; otherwise the address is
            // routed through navigate with the caller's Bundle.
            if (targetUrl.isNullOrEmpty()) {
                ToastUtils.showAppResToast(R.string.not_available_yet)
            } else {
                navigate(targetUrl, bundle)
            }
        } catch (e: Throwable) {
        }
    }

    private fun openGameWithIds(url: String) {
        // Both openId and gameId must be non-empty before the user info query runs.
        val bundle = UriUtils.uriToBundle(url)
        val openId = bundle.getString("openId", "")
        val gameId = bundle.getString("gameId", "")
        if (!openId.isNullOrEmpty() && !gameId.isNullOrEmpty()) {
            UserInfoQuery.queryUserInfo(
                gameId,
                openId = openId,
                callback = TrendUserCallback()
            )
        }
    }
}
