/*
 * Turns navigation requests into page opens and dialogs. Most methods pack their arguments into a
 * Bundle under fixed string keys and pass a route path to navigateTo or navigateForResult, which
 * hand both to RouterManager. Scheme strings and web links go through RouteScheme.navigate
 * instead, and a few methods show dialog fragments on the top activity directly. Some state is
 * shared across calls: openUserProfile stores its click source in HomeTabState.loginTag, which the
 * chat openers later prefix onto their own source. openSyvaVik sets the call state to 2, and
 * openLantaRen checks that state before allowing room entry.
 */
package app.route

import app.chat.safe.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.keys2.RouteArgs
import behavior.UserChatBehavior
import behavior.UserProfileBehavior
import call.engine.CallManager
import syvavik.ui2.SyvaVikFloatManager
import cn.lannenia.im.bean.group.veltaria.VeltaRiaBean
import cn.lannenia.im.bean.trend.ImTrendDetailBean
import cn.lannenia.im.custom.command.RelatedTrendAttachment
import cn.lannenia.im.custom.trend.ShareTrendAttachment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.PrinoLiaHeaderPreview
import cn.lannenia.peanut.bean.PetH5Config
import cn.lannenia.peanut.bean.RedPacketInfoBean
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.syvavik.CallInfoBean
import cn.lannenia.peanut.module.family.bean.FamilyCreateResultBean
import cn.lannenia.peanut.module.home.makefriends.ui.EditMakeFriendsInfoActivity
import cn.lannenia.peanut.module.home.makefriends.ui.MakeFriendsAppealActivity
import cn.lannenia.peanut.module.homev3.recommend.bean.BannerItemV3Bean
import cn.lannenia.peanut.module.pet.dialog.PetShowDialogFragment
import cn.lannenia.peanut.module.petv2.dialog.PetDisplayV2Dialog
import cn.lannenia.peanut.module.union.chat.bean.CommGroupDetailBean
import cn.lannenia.peanut.module.user.profile.ui.UserProfileDialogFragment
import cn.lannenia.peanut.module.user.profile.ui.UserProfileDialogHorizontalFragment
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.welvilio.dialog.OwnerWelviLioHomeDialog
import cn.lannenia.peanut.module.lantaren.welvilio.dialog.LantaRenWelviLioDialog
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.sud.SudPropGiftDialog
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.sweet.R
import cn.lannenia.utils.ActivityTracker
import com.lannenia.work.bean.MediaItemBean
import app.constants2.TimingConfig
import syvavik.ui.CallUiOperationsManager
import app.util.ActivityStack
import app.util.HomeTabState
import app.util.ResultCallback
import app.json.JsonUtils
import navigator.ActivityNavigator
import router.RouterManager
import app.h5game.H5GameMode
import briratro.UserInfoQuery
import java.util.ArrayList

/**
 * 路由跳转工具类
 *
 * 统一封装页面跳转逻辑，底层通过 RouterManager 进行路由分发。
 */
object RouteUtil {

    /**
     * 打开树洞详情
     */
    @JvmStatic
    @JvmOverloads
    fun openDraveNoDetail(trendId: Long, commId: Long? = null, showComm: Boolean = false) {
        // A null commId is still written under comm_id as a null entry, so the target always finds
        // all three keys.
        navigateTo(
            "/tree_hole/detail",
            bundleOf(
                "trend_id" to trendId,
                "comm_id" to commId,
                "show_comm" to showComm
            )
        )
    }

    /**
     * 打开 Banner 链接，并记录 Banner 的 id 与位置
     */
    @JvmStatic
    fun openBanner(
        bean: BannerBean? = null,
        bannerV3: BannerItemV3Bean? = null,
        addEnterType: Boolean = false
    ) {
        // bean wins over bannerV3 when both are given. With neither, a null link is passed on and
        // HomeTabState keeps its previous banner values.
        var link: String?
        if (bean != null) {
            link = bean.link
            HomeTabState.bannerId = bean.id
            HomeTabState.bannerDex = bean.dex
            if (addEnterType) {
                try {
                    // Appends one query pair, so a link whose query is a=1 ends up with
                    // a=1&enter_type=FUN_BANNER. Any throw here, a null link included, is
                    // swallowed and link keeps the bean's value.
                    link = link!!.toUri().buildUpon()
                        .appendQueryParameter("enter_type", "FUN_BANNER")
                        .build().toString()
                } catch (e: Throwable) {
                }
            }
        } else if (bannerV3 != null) {
            link = bannerV3.link
            // A missing id is recorded as 0, and dex is stored in its string form.
            HomeTabState.bannerId = bannerV3.id?.toLong() ?: 0L
            HomeTabState.bannerDex = bannerV3.dex.toString()
        } else {
            link = null
        }
        RouteScheme.navigate(link, null)
    }

    /**
     * Returns true when the path was handled, either by navigating or by showing the low-version
     * toast. It returns false for null or empty input, for unrecognised strings, and whenever
     * anything inside throws, including the navigate lambda.
     */
    fun navigateIfSupported(
        path: String?,
        navigate: (String) -> Unit = { RouteScheme.navigate(it, null) }
    ): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }
        return runCatching {
            when {
                RouteScheme.isKnownScheme(path) -> {
                    navigate(path)
                    true
                }

                path.startsWith("wlpeanut://") -> {
                    ToastUtils.showToast(R.string.txt_low_versions_hint)
                    true
                }

                else -> false
            }
        }.getOrDefault(false)
    }

    fun openSingleChat(
        activity: Activity?,
        nick: String?,
        avatar: String?,
        imAccId: String?,
        uid: Long,
        source: String = "",
        bundle: Bundle? = null,
        requestCode: Int
    ) {
        // Passes jumpFrom as null, so the click source is taken from UserChatBehavior. If activity
        // is null, the call falls back to a plain navigateTo despite the request code.
        openSingleChat(nick, avatar, imAccId, uid, source, null, bundle, activity, requestCode)
    }

    fun openSingleChatWithSource(
        nick: String?,
        avatar: String?,
        imAccId: String?,
        uid: Long,
        source: String = "",
        bundle: Bundle? = null
    ) {
        // Passes null jumpFrom and no activity, so this always ends in navigateTo.
        openSingleChat(nick, avatar, imAccId, uid, source, null, bundle)
    }

    fun openSingleChat(
        nick: String?,
        avatar: String?,
        imAccId: String?,
        uid: Long,
        source: String = "",
        jumpFrom: String? = "",
        bundle: Bundle? = null,
        activity: Activity? = null,
        requestCode: Int? = null
    ) {
        // A caller-supplied bundle is changed in place. PARAMS_NEED_BIND is added only if the
        // caller has not set it, and it is true when AccountManager has no phone number.
        val bundle = if (bundle != null) {
            bundle.apply {
                if (!containsKey("PARAMS_NEED_BIND")) {
                    putBoolean("PARAMS_NEED_BIND", TextUtils.isEmpty(AccountManager.getPhone()))
                }
            }
        } else {
            bundleOf("PARAMS_NEED_BIND" to TextUtils.isEmpty(AccountManager.getPhone()))
        }

        val userInfoBundle =
            RouteArgs.userInfoArgs(nick, avatar, imAccId, uid, source, bundle)

        // half is read from the bundle built above, so it comes from the caller's bundle. It
        // selects the half-screen route.
        val isHalfScreen = bundle.getBoolean("half", false)

        // A non-empty jumpFrom is stored as given. Otherwise the source recorded by
        // UserChatBehavior is used, and if there is none, no jump-from key is written.
        if (jumpFrom.isNullOrEmpty()) {
            val userChatBehavior = UserChatBehavior.resolveOpAction()
            var clickFrom = userChatBehavior?.clickFrom
            if (!clickFrom.isNullOrEmpty()) {
                // 若从个人卡片页面跳转到聊天页在埋点中从此页面所属用户跳转
                clickFrom = if (clickFrom.startsWith("UserProfileActivity")) {
                    HomeTabState.loginTag?.takeIf { it.isNotEmpty() }
                        ?.let { "$it@@@$clickFrom" } ?: clickFrom
                } else clickFrom

                userInfoBundle.putString("user_chat_jump_from", clickFrom)
            }
        } else {
            userInfoBundle.putString("user_chat_jump_from", jumpFrom)
        }

        val url = if (isHalfScreen) "/chat/single_half" else "/chat/single"
        // The result-returning route is used only when both activity and requestCode are non-null.
        if (activity != null && requestCode != null) {
            navigateForResult(activity, url, userInfoBundle, requestCode)
        } else {
            navigateTo(url, userInfoBundle)
        }
    }

    fun openGroupChat(
        groupId: Long? = 0,
        typeGroup: String? = "",
        from: String? = "",
        dataFrom: String? = ""
    ) {
        // Null or default values are stored as they are, so group_id is 0 when omitted.
        navigateTo(
            "/chat/group_chat",
            bundleOf(
                "group_id" to groupId,
                "from" to from,
                "type_group" to typeGroup,
                "data_from" to dataFrom
            )
        )
    }

    /**
     * 打开排队助手群聊
     */
    fun openVeltaRiaChat(assistant: VeltaRiaBean) {
        // Assistants without a valid session open nothing, and no message is shown.
        if (!assistant.hasValidSession()) {
            return
        }
        // The constructor takes 23 positional arguments, and only the 5th (name), 6th (avatar) and
        // 8th (groupNimId) are filled. Inserting or reordering arguments here shifts every later
        // field.
        val groupInfo = CommGroupDetailBean(
            null, null, null, null, assistant.name, assistant.avatar, null, assistant.groupNimId,
            null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null
        )
        navigateTo(
            "/chat/group_chat",
            bundleOf(
                "group_id" to assistant.groupId,
                "type_group" to "CHAT_GROUP_QUEUE_ASSISTANTS",
                "bundle_group_info" to groupInfo
            )
        )
    }

    fun openChatRoom(roomId: Long, imRoomId: Long, nick: String?) {
        navigateTo(
            "/chat/chat_room", Bundle().apply {
                putLong("room_id", roomId)
                putLong("im_room_id", imRoomId)
                putString("nick", nick)
            })
    }

    /**
     * Only checks the scheme and does not navigate.
     */
    fun isSchemeSupported(path: String?): Boolean = RouteScheme.isKnownScheme(path)

    @JvmStatic
    fun openPage(path: String?) {
        // openPage, openUrlWithBundle and navigate all delegate to RouteScheme.navigate with
        // scheme-level strings. navigateTo below instead takes router paths directly.
        RouteScheme.navigate(path, null)
    }

    fun openUrlWithBundle(path: String?, bundle: Bundle? = null) {
        RouteScheme.navigate(path, bundle)
    }

    @JvmStatic
    @JvmOverloads
    fun navigate(path: String?, bundle: Bundle? = null) {
        RouteScheme.navigate(path, bundle)
    }

    @JvmStatic
    fun navigateTo(path: String?, bundle: Bundle? = null) {
        // Routing errors are printed and swallowed, so callers of navigateTo never see a failure.
        try {
            RouterManager.getInstance().build(path).with(bundle).navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun navigateForResult(activity: Activity?, path: String?, bundle: Bundle?, requestCode: Int) {
        // Unlike navigateTo there is no catch here, so routing exceptions reach the caller.
        RouterManager.getInstance().build(path).with(bundle).navigation(activity, requestCode)
    }

    fun openBindPhone() {
        navigateTo("/me/bind/phone", null)
    }

    /**
     * 打开选择国家区号页面
     */
    fun openChooseCountry(
        activity: Activity?,
        countryCode: Long,
        showCountryCode: Boolean? = true,
        from: String? = "",
        requestCode: Int
    ) {
        val bundle = Bundle()
        bundle.putLong("BUNDLE_COUNTRY_CODE", countryCode)
        // A null showCountryCode is treated as true.
        bundle.putBoolean("BUNDLE_SHOW_COUNTRY_CODE", showCountryCode ?: true)
        bundle.putString("from", from)
        navigateForResult(activity, "/me/bind/choose_country", bundle, requestCode)
    }

    fun openTrendMediaViewer(
        trendId: Long?,
        mediaList: ArrayList<MediaItemBean>,
        position: Int,
        from: Int?,
        uid: Long? = 0,
        label: String? = "",
        showBottomMenu: Boolean = true,
        showAiHint: Boolean = false
    ) {
        navigateTo(
            "/setting/media_viewer/trend",
            bundleOf(
                "trend_id" to trendId,
                "media_list" to mediaList,
                "media_list_position" to position,
                "from" to from,
                "uid" to uid,
                "label" to label,
                "show_bottom_menu" to showBottomMenu,
                "show_ai_hint" to showAiHint
            )
        )
    }

    /**
     * 打开家族创建页面
     * @param from 来源标识
     * @param familyId 家族Id，默认值,-1
     */
    fun openFamilyCreate(from: Int?, familyId: Long? = -1L) {
        // family_id defaults to -1 when omitted, but an explicit null is stored as null.
        navigateTo(
            "/family/create", bundleOf(
                "from" to from,
                "family_id" to familyId
            )
        )
    }

    /** The union list on its first tab, without the guide check of wlpeanut://union/list. */
    fun openUnionList() {
        navigateTo("/me/union_list", RouteArgs.tabPositionArgs(0))
    }

    /** The home screen on the tab it opens by default. */
    fun openMainTab() {
        navigateTo("/main/main", null)
    }

    fun openUnionJoinGuide(tab: Int? = 1) {
        // tab is interpolated directly, so a null tab yields the literal text tab=null in the
        // query.
        RouteScheme.navigate("wlpeanut://union/list/guide/join?tab=$tab", null)
    }

    fun openSplendorDetails(uid: Long) {
        val bundle = Bundle().apply {
            putLong("uid", uid)
        }
        navigateTo("/me/splendor_details", bundle)
    }

    /**
     * 打开装扮详情页面
     */
    fun openCostumeDetails(uid: Long) {
        navigateTo("/me/costume_details", bundleOf("uid" to uid))
    }

    /**
     * 打开守护列表
     */
    fun openGuardList(uid: Long) {
        val bundle = Bundle()
        bundle.putLong("uid", uid)
        navigateTo("/me/gurad_list", bundle)
    }

    /**
     * 打开话题动态列表
     */
    fun openTopicTrendList(topicId: Long) {
        val bundle = Bundle()
        bundle.putLong("topic_id", topicId)
        navigateTo("/trend/topic_trend_list", bundle)
    }

    /**
     * 打开账号注销页面
     */
    fun openUnregisterAccount() {
        navigateTo("/setting/user_un_register_account", null)
    }

    /**
     * 打开契约墙页面
     */
    fun openValneVo(
        activity: Activity?,
        uid: Long,
        fromType: Int,
        avatar: String?,
        nick: String?
    ) {
        // fromType is passed as the request code, so the caller's result handling sees that same
        // value.
        val bundle = Bundle().apply {
            putLong("uid", uid)
            putString("avatar", avatar)
            putString("nick", nick)
        }
        navigateForResult(activity, "/me/contract_wall", bundle, fromType)
    }

    /**
     * 打开公会家族创建成功返回的页面
     */
    fun openFamilyCreateSuccess(bean: FamilyCreateResultBean?) {
        navigateTo("/family/create_success", bundleOf("family_create_result" to bean))
    }

    fun openUserProfile(args: Bundle) {
        // A missing uid reads as 0, and any uid of 0 or less opens nothing.
        val uid = args.getLong("uid", 0L)
        if (uid <= 0) {
            return
        }

        val userProfileBehavior = UserProfileBehavior.resolveOpAction()
        var clickFrom = userProfileBehavior?.clickFrom
        // A non-empty click source is both written into args and kept in HomeTabState.loginTag,
        // where the chat openers read it later.
        if (!clickFrom.isNullOrEmpty()) {
            HomeTabState.loginTag = clickFrom
            args.putString("user_profile_jump_from", clickFrom)
        }
        navigateTo("/me/info", args)
    }

    /**
     * 打开用户资料页卡片
     */
    fun openUserProfileById(uid: Long) {
        // Goes through the uid check and click-source recording in openUserProfile(Bundle).
        openUserProfile(RouteArgs.uidFromToArgs(uid, "", ""))
    }

    /**
     * 打开用户资料页卡片
     */
    fun openUserProfile(uid: Long, toType: Int, isBlack: Boolean? = false) {
        // A null isBlack is passed on as false.
        openUserProfile(RouteArgs.uidTabArgs(uid, toType, isBlack ?: false))
    }

    /**
     * 显示粉丝团界面
     * @param groupId 粉丝团id
     * @param type 粉丝团类型（1：房主粉丝团）
     */
    fun showWelviLioDialog(groupId: Long, type: Int, creatorId: String? = null) {
        // Nothing is shown when groupId is 0 or less, or when the top activity is not a
        // FragmentActivity. type 1 picks the owner dialog, and every other value picks the other
        // dialog with creatorId.
        if (groupId > 0) {
            val activity = ActivityStack.getInstance().topActivity as? FragmentActivity
            activity?.supportFragmentManager?.let { manager ->
                if (type == 1) {
                    OwnerWelviLioHomeDialog.show(manager, groupId)
                } else {
                    LantaRenWelviLioDialog.show(manager, groupId, creatorId)
                }
            }
        }
    }

    /**
     * 显示用户资料弹窗，横屏时使用横屏样式
     */
    fun showUserProfileDialog(uid: Long?, seat: LantaRenSeat? = null) {
        // A null or non-positive uid, or a top activity that is not a FragmentActivity, shows
        // nothing. Landscape mode from H5GameMode picks the horizontal dialog.
        if (uid != null && uid > 0L) {
            val activity = ActivityStack.getInstance().topActivity as? FragmentActivity
            activity?.supportFragmentManager?.let { manager ->
                if (H5GameMode.isLandscape()) {
                    UserProfileDialogHorizontalFragment.show(manager, uid, seat)
                } else {
                    UserProfileDialogFragment.show(manager, uid, seat)
                }
            }
        }
    }

    fun openUserProfileWithJumpFrom(userId: Long, jumpFrom: String? = null) {
        // Runs the same uid check and click-source recording as the other profile openers.
        openUserProfile(RouteArgs.uidFromToArgs(userId, "", jumpFrom))
    }

    /**
     * 打开语音房页
     */
    fun openLantaRen(
        combineInfo: LantaRenCombineInfo?,
        roomId: Long,
        bundle: Bundle?,
        action: ActivityCondition?,
    ) {
        // Entry is refused with the not-enter toast whenever TimingConfig.enabled is true or the
        // call stage is 2. Stage 1 lets entry through only if CallManager is active and
        // LantaRenManager already holds combine info. Otherwise a different toast is shown for
        // each failed check. When stage 1 passes both checks, the mini float is shown before any
        // navigation.
        if (!TimingConfig.enabled && CallUiOperationsManager.callState.status != 2) {
            if (CallUiOperationsManager.callState.status == 1) {
                if (!CallManager.getInstance().isActive()) {
                    ToastUtils.showToast(R.string.txt_calling_cannot_ennter_room)
                    return
                }
                if (!LantaRenManager.getInstance().hasCombineInfo()) {
                    ToastUtils.showToast(R.string.txt_enter_room_in_calling_tip)
                    return
                }
                SyvaVikFloatManager.getInstance().showMiniFloatDelayed()
            }

            // A condition returning true stops the open silently. In stage 1 this happens after
            // the mini float has already been shown.
            if (action != null && action.check()) {
                return
            }
            // Only reached when entry is allowed. The room bundle is built from combineInfo,
            // roomId and the caller's bundle.
            navigateTo("/chat/voice_room", RouteArgs.lantaRenBundle(combineInfo, roomId, bundle))
            return
        }
        ToastUtils.showToast(R.string.txt_calling_not_enter_room_tips)
    }

    /**
     * Lets callers veto opening a voice room at the last step.
     */
    interface ActivityCondition {
        /**
         * @return 当为true时，需要阻止新页面打开
         */
        fun check(): Boolean
    }

    /**
     * 打开联盟首页
     * @param unionId 联盟id
     * @param from 不同入口跳转来源
     */
    fun openUnionHome(unionId: Long?, from: String? = "") {
        // union_id and from are stored even when null.
        navigateTo(
            "/me/union_home", bundleOf(
                "union_id" to unionId,
                "from" to from
            )
        )
    }

    /**
     * 打开礼物墙
     * @param uid 用户id
     * @param headerPreview 礼物墙上半部分图片
     */
    fun openPrinoLia(
        uid: Long,
        from: Int,
        source: String?,
        headerPreview: PrinoLiaHeaderPreview? = null
    ) {
        val bundle = Bundle().apply {
            putLong("uid", uid)
            // The Int from is widened to Long and stored under position. headerPreview is added
            // only when it is non-null.
            putLong("position", from.toLong())
            putString("arg_gift_wall_from", source)
            headerPreview?.let {
                putParcelable("bundle_gift_wall_header_preview", it)
            }
        }
        navigateTo("/me/gift_wall", bundle)
    }

    /**
     * 打开分享动态
     */
    fun openSharedTrend(attachment: ShareTrendAttachment?) {
        // Any parse or navigation exception is swallowed, and a null attachment or unparseable
        // params opens nothing.
        try {
            val params = attachment?.params
            val detailBean =
                JsonUtils.fromJsonParameterized<ImTrendDetailBean>(params, ImTrendDetailBean::class.java)
            detailBean?.let {
                // Missing ids and attention values reach openTrendDetail as null and become 0
                // there. from is always 9.
                openTrendDetail(
                    trendType = it.type ?: "",
                    trendId = it.content?.post_id,
                    userId = it.author?.uid,
                    attentionStatus = it.author?.relation?.attention,
                    from = 9
                )
            }

        } catch (e: Exception) {
        }
    }

    /**
     * 打开相关动态
     */
    fun openRelatedTrend(attachment: RelatedTrendAttachment?) {
        // A null attachment still navigates, with an empty type and a trendId that becomes 0.
        val type = attachment?.postType ?: ""
        val postId = attachment?.postId
        openTrendDetail(
            trendType = type,
            trendId = postId,
            from = 9
        )
    }

    fun openTrendDetail(
        trendType: String? = "", trendId: Long? = 0, userId: Long? = 0,
        attentionStatus: Int? = 0, from: Int? = 0, bustCache: Long? = 0L
    ) {
        // Nulls become 0, and the -1 and empty string are fixed positional values. bustCache is
        // passed through untouched, even if null.
        val args = RouteArgs.trendPublishArgs(
            trendId ?: 0,
            userId ?: 0,
            trendType,
            attentionStatus ?: 0,
            -1,
            from ?: 0,
            "",
            bustCache
        )
        // These four types, for example VIDEO, go to the music detail list. Any other type,
        // including an empty or null one, falls through to the regular trend detail.
        when (trendType) {
            "SONG_AI", "POST_VIDEO", "VIDEO", "HIGHLIGHT_KTV" -> {
                navigateTo("/trend/music_trend_detail_list", args)
                return
            }
        }
        navigateTo("/trend/trend_detail", args)
    }

    /**
     * 打开发布动态页
     */
    fun openTrendPublish(from: String, obj: Any? = null) {
        val bundle = Bundle()
        bundle.putString("from", from)
        // obj is always serialized, even when it is null. The direct variant below instead leaves
        // out keys whose values are empty or null.
        bundle.putString("object", JsonUtils.toJson(obj))
        RouteScheme.navigate("wlpeanut://trend/publish", bundle)
    }

    /**
     * 打开直接发布动态页
     */
    fun openTrendPublishDirect(from: String? = null, obj: Any? = null) {
        val bundle = Bundle()
        if (!from.isNullOrEmpty()) {
            bundle.putString("from", from)
        }
        if (obj != null) {
            bundle.putString("object", JsonUtils.toJson(obj))
        }
        RouteScheme.navigate("wlpeanut://trend/publish_direct", bundle)
    }

    fun openAiSongDetail(songId: Long?) {
        // id is stored even when songId is null, and source is always ai_song_detail.
        navigateTo(
            "/trend/music_trend_detail_list", bundleOf(
                "id" to songId,
                "source" to "ai_song_detail"
            )
        )
    }

    /**
     * 打开合同墙详情
     */
    fun openValneVoDetail(
        targetId: Long?,
        otherId: Long? = 0,
        from: Int? = -1,
        source: String? = "",
        avatar: String? = null
    ) {
        // The KDoc's contract wall detail takes its icon from avatar under the announcement-icon
        // key.
        navigateTo(
            "/me/contract_wall_detail", bundleOf(
                "bundle_target_id" to targetId,
                "bundle_other_id" to otherId,
                "from" to from,
                "source" to source,
                "bundle_announcement_icon" to avatar
            )
        )
    }

    /**
     * 打开契约详情预览
     */
    fun openContractPreview(targetId: Long?, otherId: Long?, from: Int? = 0) {
        navigateTo(
            "/me/contract_detail/preview", bundleOf(
                "bundle_target_id" to targetId,
                "bundle_other_id" to otherId,
                "from" to from
            )
        )
    }

    fun openContractDetailPreview(targetId: Long?, otherId: Long?) {
        // Always passes from as 0.
        openContractPreview(targetId, otherId, 0)
    }

    /**
     * 打开公会家族主页
     * @param familyId 家族id
     */
    fun openFamilyHome(familyId: Long?, from: Int? = 0) {
        // from defaults to 0, and family_id may be null.
        navigateTo(
            "/me/family_home", bundleOf(
                "from" to from,
                "family_id" to familyId
            )
        )
    }

    @JvmStatic
    fun openAiCloneChat(
        uid: Long,
        agentAccountId: String,
        avatar: String? = "",
        source: String = "",
        bundle: Bundle? = null,
        aiChatSource: String? = null
    ) {
        // agentAccountId becomes the IM id. nick is left at its default empty value.
        startAiCloneChat(
            uid,
            agentAccountId,
            avatar = avatar,
            source = source,
            bundle = bundle,
            aiChatSource = aiChatSource
        )
    }

    /**
     * ai分身单聊入口
     */
    fun startAiCloneChat(
        uid: Long,
        imId: String,
        nick: String? = "",
        avatar: String? = "",
        source: String = "",
        jumpFrom: String? = "",
        bundle: Bundle? = null,
        activity: Activity? = null,
        requestCode: Int? = null,
        aiChatSource: String? = null
    ) {
        // Follows the openSingleChat flow but never adds PARAMS_NEED_BIND. It marks the chat with
        // ai_clone_chat and always writes ai_chat_source, which may be null.
        val userInfoBundle =
            RouteArgs.userInfoArgs(nick, avatar, imId, uid, source, bundle)

        // Without a caller bundle, half-screen is off.
        val isHalfScreen = bundle?.getBoolean("half", false) ?: false
        userInfoBundle.putBoolean("ai_clone_chat", true)
        if (jumpFrom.isNullOrEmpty()) {
            val userChatBehavior = UserChatBehavior.resolveOpAction()
            var clickFrom = userChatBehavior?.clickFrom
            if (!clickFrom.isNullOrEmpty()) {
                // The same loginTag prefixing as in openSingleChat, for example
                // Home@@@UserProfileActivity_card.
                clickFrom = if (clickFrom.startsWith("UserProfileActivity")) {
                    HomeTabState.loginTag?.takeIf { it.isNotEmpty() }
                        ?.let { "$it@@@$clickFrom" } ?: clickFrom
                } else clickFrom
                userInfoBundle.putString("user_chat_jump_from", clickFrom)
            }
        } else {
            userInfoBundle.putString("user_chat_jump_from", jumpFrom)
        }
        userInfoBundle.putString("ai_chat_source", aiChatSource)
        val url = if (isHalfScreen) "/chat/single_half" else "/chat/single"
        if (activity != null && requestCode != null) {
            navigateForResult(activity, url, userInfoBundle, requestCode)
        } else {
            navigateTo(url, userInfoBundle)
        }
    }

    /**
     * ai分身聊天记录入口
     * @param source 进入聊天记录来源
     */
    fun openAiCloneChatRecord(
        nick: String? = "",
        avatar: String? = "",
        uid: Long,
        conversationId: Long,
        jumpFrom: String,
        source: String? = null
    ) {
        // The IM id and source are empty. The record flag and conversation id set below are what
        // distinguish this from a live chat.
        val userInfoBundle = RouteArgs.userInfoArgs(nick, avatar, "", uid, "", null)
        userInfoBundle.apply {
            putBoolean("ai_clone_chat_record", true)
            putLong("ai_clone_conversation_id", conversationId)
            putString("user_chat_jump_from", jumpFrom)
            putString("ai_chat_source", source)
        }
        // Always uses the full-screen single chat route and never returns a result.
        navigateTo("/chat/single", userInfoBundle)
    }

    /**
     * 打开真实姓名认证
     */
    @JvmStatic
    fun openRealNameAuth() {
        // The verify page opens only when the entrance value is not 3 and real-name auth has not
        // passed. Every other case opens the result page with verify_result 3.
        if (AccountManager.getCreateLiveEntrance() != 3 && !AccountManager.getOrCreateUserInfo().isRealAuthPass()) {
            navigateTo("/me/name_verify", null)
            return
        }
        navigateTo("/me/real_auth_result", bundleOf("verify_result" to 3))
    }

    /**
     * 打开关系记录列表
     */
    fun openRelationRecord() {
        navigateTo("/me/relation/record")
    }

    /**
     * 打开交友资料，已有交友标签时进入编辑页
     */
    fun openMakeFriends(context: Context, from: Boolean = false) {
        // A profile with non-empty accompany tags goes straight to the edit screen without the
        // from extra. Missing or empty tags open the appeal screen instead.
        val info = AccountManager.getOrCreateUserInfo()
        if (info.accompany != null) {
            val tags = info.accompany?.tags
            if (!tags.isNullOrEmpty()) {
                // Starts the activity directly rather than through the router. With no new-task
                // flag added, context should be an Activity.
                context.startActivity(Intent(context, EditMakeFriendsInfoActivity::class.java))
                return
            }
        }
        val intent = Intent(context, MakeFriendsAppealActivity::class.java)
        intent.putExtra("from", from)
        context.startActivity(intent)
    }

    /**
     * 打开公会或家族申请记录列表
     */
    fun openFamilyApplyRecord() {
        navigateTo("/family/apply_record", null)
    }

    /**
     * 打开家族成员list
     */
    fun openFamilyListMember() {
        navigateTo("/family/list_member", null)
    }

    fun openFamilyMemberList(familyId: Long?) {
        // A null familyId is stored as null under family_id.
        navigateTo(
            "/family/member_list", bundleOf(
                "family_id" to familyId
            )
        )
    }

    /**
     * 打开家族搜索页面
     */
    fun openFamilySearch() {
        navigateTo("/me/family_search", null)
    }

    /**
     * 打开群红包详情
     */
    fun openRedPacketDetail(redPacketInfoBean: RedPacketInfoBean) {
        // Only the red packet id is passed on.
        navigateTo(
            "/chat/group/red_packet_detail",
            bundleOf("red_packet_id" to redPacketInfoBean.id)
        )
    }

    /**
     * 打开连线
     */
    fun openSyvaVik(callInfo: CallInfoBean?) {
        // A null callInfo leaves the call state untouched, and an empty bundle is sent to the call
        // page.
        if (callInfo == null) return
        val args = Bundle()
        // The call state is written before navigating. While stage stays 2, openLantaRen refuses
        // entry and shows the not-enter toast.
        CallUiOperationsManager.callState.status = 2
        CallUiOperationsManager.callInfo = callInfo
        // Marks the call as incoming before the page opens.
        CallUiOperationsManager.isOutgoing = false
        navigateTo("/main/crush_call", args)
    }

    /**
     * 打开装扮小屋页面
     */
    fun openDecorationCabin(uid: Long? = null) {
        // A uid that is null or not positive results in a null bundle, so target_uid is absent.
        RouteScheme.navigate(
            "/trend/decoration_cabin",
            uid?.takeIf { it > 0 }?.let { bundleOf("target_uid" to it) })
    }

    /**
     * 作品页
     */
    fun openEffectHistory(jumpFrom: String? = null, tabType: Int? = 1) {
        // Both values are stored even when null, and tab_type defaults to 1.
        RouteScheme.navigate(
            "/trend/effect_history_page",
            bundleOf(
                "jump_from" to jumpFrom,
                "tab_type" to tabType
            )
        )
    }

    fun openWebActivity(url: String?, vararg extra: Pair<String, Any?>) {
        // Each extra pair is forwarded into the web arguments alongside url.
        navigateTo("/web/activity", RouteArgs.webArgs(url, *extra))
    }

    fun buildUserTrendUrl(uid: Long, pop: Boolean): String {
        return Uri.parse("wlpeanut://trend/user").buildUpon()
            .appendQueryParameter("uid", uid.toString())
            .appendQueryParameter("pop", (if (pop) 1 else 0).toString())
            .toString()
    }

    /**
     * 打开宠物详情界面
     */
    fun openPetShow(myUid: Long?, from: String?, h5Config: PetH5Config? = null, resultCallback: ResultCallback<Boolean>? = null) {
        // A non-empty popup URL takes the asynchronous path. Any other case shows a pet dialog
        // immediately.
        val entranceUrl = h5Config?.petHomePopupUrl
        if (!entranceUrl.isNullOrEmpty()) {
            val provider = "petdok"
            // A null myUid is queried as 0. This method returns before the query finishes, and
            // resultCallback fires later from the query callback.
            UserInfoQuery.queryUserInfo(provider, myUid ?: 0L, null,
                object : UserInfoQuery.UserInfoCallback {
                    override fun onSuccess(data: String) {
                        val bundle = Bundle()
                        bundle.putString("openid", data)
                        bundle.putString("page_source", from ?: "0")
                        // from values 1 and 51 map to VOICE_ROOM_PROFILE_CARD, and every other
                        // value, null included, maps to PROFILE_PAGE.
                        val petH5Owner = if (from == "1" || from == "51") "VOICE_ROOM_PROFILE_CARD" else "PROFILE_PAGE"
                        bundle.putString("pet_h5_owner", petH5Owner)
                        // Navigates to the popup URL first, then reports true.
                        RouteScheme.navigate(entranceUrl, bundle)
                        resultCallback?.onSuccess(true)
                    }

                    override fun onFailure() {
                        resultCallback?.onFail()
                    }
                })
            return
        }

        // With no current activity, the method returns without calling resultCallback.
        val activity = ActivityTracker.currentActivity() ?: return
        val isPetV2 = AccountManager.getOrCreateUserInfo().isPetV2Mode()
        val bundle = Bundle()
        bundle.putLong("uid", myUid ?: 0L)
        bundle.putString("page_source", from ?: "0")
        // The account's pet V2 mode picks the dialog class. Both dialogs receive the same uid and
        // page_source bundle.
        val dialogCls = when {
            isPetV2 -> PetDisplayV2Dialog::class.java
            else -> PetShowDialogFragment::class.java
        }
        // An activity that is not a FragmentActivity is passed as null. Whatever showDialog
        // returns is then reported to the callback.
        val success = ActivityNavigator.showDialog(
            if (activity is FragmentActivity) activity else null,
            dialogCls,
            bundle
        )
        resultCallback?.onSuccess(success)
    }

    /**
     * 打开宠物主页
     */
    @JvmStatic
    fun openPetHome(from: String?) {
        // A null from stays null. The -1 default of openPetHomeV2 applies only when the argument
        // is omitted.
        openPetHomeV2(from)
    }

    @JvmStatic
    fun openPetHomeV2(source: String? = "-1") {
        // uid comes from AccountManager.getUid4() rather than from a parameter.
        navigateTo(
            "/me/pet_home_v2",
            bundleOf(
                "uid" to AccountManager.getUid4(),
                "page_source" to source
            )
        )
    }

    /**
     * 展示Sud打赏礼物弹窗
     */
    fun showSudPropGiftDialog(manager: FragmentManager?, roomId: Long?) {
        // manager and roomId are passed through unchecked, even when null.
        SudPropGiftDialog.show(manager, roomId)
    }
}
