/*
 * Builds a five-column grid of room actions, chosen from the current user's role and room state,
 * and turns taps on it into dialogs, route jumps or server requests. In onViewCreated, initData
 * fills items through addItem, and sortSetItems orders it by the rank of each key in settingKeys.
 * The entry key (subtitle) is the only link between a grid cell and its action. onItemClick
 * throttles taps, picks how to run the action and hands the key to handleSettingKey, and most
 * paths then dismiss the enclosing DialogFragment. The smooth-mode entry follows the activity's
 * view-model state through updateSmoothMode, and showSmoothModeTip sends one statistics report
 * when that entry is really on screen.
 */
package cn.lannenia.peanut.dialog.fragment

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.StatusConfig
import cn.lannenia.peanut.bean.VRInfoUpdate
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.dialog.ShareRoomDialog
import cn.lannenia.peanut.dialog.SwitchRoomDialog
import cn.lannenia.peanut.dialog.LantaRenClearMessageDialog
import cn.lannenia.peanut.dialog.LantaRenCountdownSettingDialog
import cn.lannenia.peanut.dialog.LantaRenHeartBeatSettingDialog
import cn.lannenia.peanut.dialog.LantaRenUserOnLineListDialogV2
import cn.lannenia.peanut.dialog.LantaRenUserOperateMenuDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.dialog.room.LantaRenGiftHideDialog
import cn.lannenia.peanut.dialog.room.LantaRenGreetingSettingDialog
import cn.lannenia.peanut.dialog.room.LantaRenNetworkStatusDialog
import cn.lannenia.peanut.dialog.room.LantaRenShieldMsgDialog
import cn.lannenia.peanut.dialog.room.LantaRenVoiceSetDialog
import cn.lannenia.peanut.module.family.ui.dialog.FamilyCommonDialog
import cn.lannenia.peanut.module.family.ui.dialog.call.FamilyCallDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.adapter.Icon
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenMoreAdapter
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenSetWrapper
import cn.lannenia.peanut.module.lantaren.backgroundaudio.LantaRenBackgroundAudioDialog
import cn.lannenia.peanut.module.lantaren.cdn.LiveRoomCdnManager
import cn.lannenia.peanut.module.lantaren.module.bgmusic.ui.dialog.RoomBgMusicDialog
import cn.lannenia.peanut.module.lantaren.module.creator.LantaRenOpenActivity
import cn.lannenia.peanut.module.lantaren.module.diygift.dialog.DiyGiftDialog
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftRunWaterDialog
import cn.lannenia.peanut.module.lantaren.module.operator.RoomBrareVexDialog
import cn.lannenia.peanut.module.lantaren.stutter.ui.StutterReportDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import app.user2.EmptyView2 as EmptyView
import app.util.ActivityStack
import app.util.JsonParams
import app.util.ResultCallback
import app.util.SpUtils
import app.util.SystemUtils
import app.util.ClickThrottle
import app.util.DeviceUtils
import app.net.ApiUrls
import app.net.HttpObserver
import app.observer.NetErrorSubscriber
import support.CommonDialogListener
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager
import app.h5game.H5GameMode
import app.config.LantaRenSmoothStatistics
import app.keys2.RouteArgs
import app.route.RouteScheme
import net.gardanex.ApiException
import family.model.FamilyModel
import gift.holder.SingNamingSuccessHelper
import analytics2.AnalyticsReporter
import navigator.ActivityNavigator
import permission.PermissionInterceptor
import stat.putRoomId
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Every entry is built from local manager state, so no paging or remote list loading takes place
 * here.
 */
class LantaRenMoreSetFragment : BaseListFragment<LantaRenSetWrapper, DefaultViewHolder>() {
    /**
     * This is the one backing list for the grid. It is handed to the adapter in getAdapter and
     * again through setNewData. updateSmoothMode edits it in place and sends the matching notify
     * calls, so list indices must stay equal to adapter positions.
     */
    private val items: MutableList<LantaRenSetWrapper> = mutableListOf()
    private val mManager = LantaRenManager.getInstance()
    /**
     * This snapshot is taken in onViewCreated. The dress_up, diy_gift and game-mode handlers read
     * it, while the other handlers read mManager.combineInfo at click time.
     */
    private var mCombineInfo: LantaRenCombineInfo? = null
    /**
     * The image menu sets this to 0 or 1 before calling requestSendPicStatus. The asynchronous
     * status callback reads the field again, so it sees whatever value is current when the reply
     * arrives.
     */
    private var mImageMode: Int = 0
    /**
     * This holds the family auto-invite request made in setAutoInvite, and it is cleared in
     * onDestroyView.
     */
    private val subscriptions = FamilyModel()
    /**
     * This flag stops showSmoothModeTip from reporting more than once. It is reset in onPause, in
     * onDestroyView and whenever smooth mode becomes unavailable.
     */
    private var mTipShown = false

    // smoothMode
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Every scroll event runs the check again. Once mTipShown is set, the call returns at
            // its first guard.
            showSmoothModeTip()
        }
    }
    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // post delays the check until the newly attached child has been placed, so its visible
            // rect is measured at its real position.
            view.post { showSmoothModeTip() }
        }
        override fun onChildViewDetachedFromWindow(view: View) {}
    }

    private fun initView() {
        // The list is fixed and local, so pull-to-refresh and load-more are both turned off.
        pullRefresh?.run {
            pullRefreshEnable = false
            loadMoreEnable = false
        }
        mRecyclerView?.let { rv ->
            rv.setPadding(UiUtils.dp2px(15), rv.paddingTop, UiUtils.dp2px(15), rv.paddingBottom)
            rv.clipToPadding = false
            rv.clipChildren = false
        }
        // An empty list leaves the adapter as it is. Otherwise the rebuilt items are pushed into
        // it.
        if (items.isNotEmpty()) {
            mAdapter.setNewData(items)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The snapshot is taken before initData so that the handlers reading mCombineInfo match
        // the entries being built.
        mCombineInfo = mManager.combineInfo
        // 重建数据
        items.clear()
        initData()
        initView()
        // 滚动和子项附着时检测流畅模式入口是否可见
        mRecyclerView?.addOnScrollListener(scrollListener)
        mRecyclerView?.addOnChildAttachStateChangeListener(childAttachListener)

        // The smooth-mode entry and its observer exist only when the host is a LantaRenActivity.
        // Under any other host, neither is set up.
        val act = activity as? LantaRenActivity
        act?.let { a ->
            updateSmoothMode(a)
            // The observer is bound to viewLifecycleOwner, so it stops with the view. Each state
            // change re-runs updateSmoothMode against the current items.
            a.getRoomViewModel().smoothModeState.observe(viewLifecycleOwner) {
                updateSmoothMode(a)
            }
        }
    }

    /**
     * This method keeps the smooth-mode entry in line with the activity. It removes the entry when
     * the mode is unavailable, inserts it at its sorted slot when it is missing, and otherwise
     * swaps only the icon.
     */
    private fun updateSmoothMode(act: LantaRenActivity) {
        // The index is taken before any change. It is -1 when the entry is not in the list.
        val idx = items.indexOfFirst { it.subtitle == "smooth_mode" }
        act.refreshSmoothMode()
        if (!act.isSmoothModeAvailable()) {
            // Resetting the flag lets the report fire again if the entry comes back later.
            mTipShown = false
            if (idx >= 0) {
                items.removeAt(idx)
                mAdapter.notifyItemRemoved(idx)
            }
            return
        }
        // The icon follows the current on or off state. It is compared below, so an unchanged
        // state causes no rebind.
        val target = Icon.Res(if (act.isSmoothModeOn()) R.drawable.ic_voice_room_smooth_mode_on else R.drawable.ic_voice_room_smooth_mode_off)
        if (idx < 0) {
            // 按照排序规则插入到正确位置
            val preferred = indexOfSetKey("smooth_mode")
            // The entry goes before the first item ranked after smooth_mode. For example,
            // smooth_mode has rank 22, so in [share_room(17), stutter_report(23),
            // background_audio(24)] it goes at index 1. If no item ranks higher, it is appended at
            // items.size.
            val pos = items.indexOfFirst { indexOfSetKey(it.subtitle) > preferred }.let { if (it < 0) items.size else it }
            items.add(pos, LantaRenSetWrapper(target, UiUtils.getResString(R.string.voice_room_smooth_mode), "smooth_mode", count = -1))
            mAdapter.notifyItemInserted(pos)
        } else if (items[idx].icon != target) {
            items[idx].icon = target
            mAdapter.notifyItemChanged(idx)
        }
        // 等待布局完成后再检查一次是否可见
        mRecyclerView?.post { showSmoothModeTip() }
    }

    /**
     * Each entry is added through addItem behind role and feature checks on mManager. The order of
     * the calls does not matter, because sortSetItems reorders everything at the end. The view
     * report for the share entry fires on every rebuild.
     */
    private fun initData() {
        // 设置列表
        val isOwner = mManager.isOwnerMode
        // Only audio, send_pic, play_anim, share_room, stutter_report, ROOM_GREETING and
        // background_audio are added without requiring isSelf to be false.
        val isSelf = mManager.isHost
        // 唱C模式（未开通情况下，隐藏）
        if (!isSelf && SingNamingSuccessHelper.isSingModeAvailable()) {
            // A custom song switches both the icon and the label to the "close" variants.
            val customSingMode = mManager.combineInfo?.song?.isCustom == true
            addItem(
                items,
                if (customSingMode) R.drawable.icon_sing_c_mode_open else R.drawable.icon_sing_c_mode,
                if (customSingMode) R.string.close_sing_mode else R.string.open_sing_mode,
                "sing_c_mode"
            )
        }

        // 包房装扮
        if (!isSelf && mManager.isCreator()) {
            addItem(
                items,
                R.drawable.ic_room_more_dress_up,
                R.string.txt_room_dress_up_title,
                "dress_up"
            )
        }

        // 包房管理
        if (!isSelf && mManager.canManage()) {
            // setting is always added inside this block. room_hide needs a union room where the
            // alliance info reports anchor or manager, manner needs a non-union room, and heart
            // needs isOwner to be false with SEAT_HEART not forbidden.
            addItem(
                items,
                R.drawable.icon_room_more_setting,
                R.string.txt_voice_room_setting,
                "setting"
            )

            // 隐藏房间
            if (mManager.isUnionRoom()){
                if (mManager.combineInfo?.alliance_info?.isAnchorOrManager() == true) {
                    // Elvis binds tighter than ==, so this reads as (hide ?: 0) == 1. A null hide
                    // counts as not hidden.
                    val isOpen = mManager.combineInfo?.voice_room?.hide ?: 0 == 1
                    addItem(
                        items,
                        R.drawable.icon_voice_room_hide,
                        if (isOpen) R.string.txt_close_union_room_hide else R.string.txt_open_union_room_hide,
                        "room_hide"
                    )
                }
            }

            // 非联盟房显示管理设置
            if (!mManager.isUnionRoom()){
                addItem(
                    items,
                    R.drawable.icon_room_more_mannger,
                    R.string.txt_room_manage_setting,
                    "manner"
                )
            }

            // 心动模式
            if (!isOwner && !mManager.isForbidden("SEAT_HEART")) {
                addItem(
                    items,
                    R.drawable.icon_room_more_heart,
                    R.string.txt_start_heart_num,
                    "heart"
                )
                // countdown sits inside the heart condition, so it also needs isOwner to be false
                // and SEAT_HEART not forbidden.
                if (!mManager.isForbidden("COUNTDOWN")) {
                    //倒计时
                    addItem(
                        items,
                        R.drawable.icon_room_more_countdown,
                        R.string.txt_start_count_down,
                        "countdown"
                    )
                }
            }
        }

        // 房间音频相关
        val audio = getAudioIconPair()
        // The audio entry is always present. Its icon and label come from the current mute state.
        addItem(items, audio.first, audio.second, "audio")

        if (!isSelf && mManager.canManage()) {
            // 清屏
            addItem(
                items,
                R.drawable.icon_room_more_clear_message,
                R.string.txt_clear_message,
                "clear_message"
            )
            //屏蔽消息类型
            addItem(
                items,
                R.drawable.icon_room_more_shield_msg,
                R.string.txt_shield_msg,
                "shield_msg"
            )
            //音乐
            addItem(items, R.drawable.icon_room_more_music, R.string.txt_bg_music, "music")
        }

        // 发图
        addItem(items, R.drawable.icon_room_more_pic, R.string.txt_send_photo, "send_pic")

        // 礼物记录
        if (!isSelf && (mManager.canManage() || mManager.isOnSeat())) {
            // Gift records are shown to managers and to users sitting on a seat.
            addItem(
                items,
                R.drawable.icon_voice_room_gift_record,
                R.string.txt_gift_record,
                "gift_record"
            )
        }

        // 特效播放动画
        if (!H5GameMode.isModeSet()) {
            // This entry always uses the same icon and label. It is left out only while
            // H5GameMode.isModeSet() is true.
            addItem(
                items,
                R.drawable.icon_room_more_play_anim_on,
                R.string.txt_close_play_anim,
                "play_anim"
            )
        }

        //离线模式
        run {
            // Guild mode needs the user to be on a seat and the room's non-blank guild id to equal
            // the account's guild id. TextUtils.equals also accepts null on either side.
            val isGuildMode =
                mManager.isOnSeat() && !mManager.guildId.isNullOrBlank() &&
                    TextUtils.equals(mManager.guildId, AccountManager.getGuildId())

            // The offline entry needs the user to be neither host nor owner-mode, to be the
            // creator or in guild mode, and OFFLINE_MODE not to be forbidden. The icon shows the
            // current offline state.
            if (!isSelf && !isOwner && (mManager.isCreator() || isGuildMode) && !mManager.isForbidden("OFFLINE_MODE")) {
                addItem(
                    items,
                    if (mManager.isOfflineMode) R.drawable.icon_room_more_offline_on else R.drawable.icon_room_more_offline_off,
                    R.string.txt_mode_off_line,
                    "offLine"
                )
            }
        }


        //操作记录
        if (!isSelf && mManager.isCreator()) {
            addItem(
                items,
                R.drawable.icon_room_more_operator,
                R.string.txt_operator_record,
                "room_operator"
            )
        }

        //房间数据
        if (!isSelf) {
            val unionId = mManager.guildId
            // The room-data entry needs both a non-empty guild id and the creator role.
            if (!unionId.isNullOrEmpty() && mManager.isCreator()) {
                addItem(
                    items,
                    R.drawable.icon_room_more_fjsj,
                    R.string.txt_voice_room_fjsj,
                    "room_data"
                )
            }
        }

        // 分享房间
        addItem(items, R.drawable.icon_room_more_share, R.string.share_room, "share_room")
        // 埋点
        AnalyticsReporter.reportView(mContext, -617, 25)


        //一键邀房
        if (!isSelf) {
            val liveFamilyHasInviteTag = mManager.liveFamily?.isCanAutoInvite == true
            // The view report with the room id as extra is sent only when the invite entry is
            // actually added.
            if (liveFamilyHasInviteTag) {
                addItem(
                    items,
                    R.drawable.icon_room_family_invite,
                    R.string.txt_family_invite,
                    "family_invite"
                )
                // 埋点
                val params = JsonParams()
                LantaRenManager.getInstance().putRoomId(params, "room_id")
                // The room id is written under "room_id" into the JSON params, and their string
                // form becomes the report extra.
                val sb = params.json.toString()
                AnalyticsReporter.reportViewWithExtra(
                    mContext,
                    -1500,
                    25,
                    sb
                )
            }
        }
        //族呼
        if (!isSelf) {
            val liveFamilyHasCallTag = mManager.liveFamily?.isCanAssemble == true
            if (liveFamilyHasCallTag) {
                addItem(
                    items,
                    R.drawable.icon_room_family_call,
                    R.string.family_call,
                    "family_call")
            }
        }

        // 网络检测（服务器开关打开时显示）
        if (!isSelf && LiveRoomCdnManager.getNetworkPingSwitch() == 1) {
            addItem(items, R.drawable.icon_network_ping_entrance, R.string.txt_network_ping_entrance, "network_ping")
        }
        // 卡顿上报
        if (mManager.hasCombineInfo() && LiveRoomCdnManager.isIssueReportEnabled()) {
            addItem(
                items,
                R.drawable.voice_room_sutter_entry,
                R.string.voice_room_stutter_title,
                "stutter_report"
            )
        }
        // 房间欢迎语
        if (!mManager.isForbidden("ROOM_GREETING")) {
            addItem(items, R.drawable.icon_room_more_welcome, R.string.txt_voice_room_greeting, "ROOM_GREETING")
        }

        // 后台音频开关
        val ctx = context
        // A null context gives false here, so the background-audio entry is left out.
        val supportsBackgroundAudio = ctx?.let { !DeviceUtils.isBackgroundAudioRestricted(it) } == true

        if (supportsBackgroundAudio) {
            addItem(items, R.drawable.voice_room_background_audio_icon, R.string.txt_background_audio_switch, "background_audio")
        }

        // Sorting runs last, so the final order comes only from settingKeys and never from the
        // order of the addItem calls.
        sortSetItems()
    }

    /**
     * 静音配置动态
     */
    private fun getAudioIconPair(): Pair<Int, Int> {
        // audioSynced takes priority over effectMuted. For example, if both are true the full
        // audio-off pair is returned, and only when audioSynced is false can the effect-muted pair
        // be chosen.
        val audioSynced = LantaRenManager.getInstance().audioSynced
        val effectMuted = SpUtils.getBoolean("KEY_ROOM_EFFECT_VOICE_MUTE")
        return when {
            audioSynced -> Pair(
                R.drawable.icon_room_more_audio_off,
                R.string.txt_room_voice_muting
            )

            effectMuted -> Pair(
                R.drawable.icon_room_more_effect_audio_off,
                R.string.txt_room_effect_voice_muting
            )

            else -> Pair(R.drawable.icon_room_more_audio_on, R.string.txt_room_audio_off)
        }
    }

    /**
     * Every entry gets count -1 and a label resolved from a string resource. The key passed as
     * subTitle is what onItemClick later dispatches on.
     */
    private fun addItem(
        list: MutableList<LantaRenSetWrapper>,
        icon: Int,
        txtId: Int,
        subTitle: String,
    ) {
        list.add(
            LantaRenSetWrapper(
                Icon.Res(icon),
                UiUtils.getResString(txtId),
                subTitle,
                KeyValueManager.getShowNew(AccountManager.getUid4()) && "diy_gift" == subTitle,
                count = -1
            )
        )
    }

    /**
     * This does nothing: the content is built in initData, and paging is turned off in initView.
     */
    override fun loadData(refresh: Boolean, page: Int, isLoadMore: Boolean) {
    }

    override fun getAdapter(): BaseQuickAdapter<LantaRenSetWrapper, DefaultViewHolder> {
        return LantaRenMoreAdapter(items, false)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // The grid always has five columns. updateSmoothMode can shift every later cell by one
        // position.
        return GridLayoutManager(mContext, 5)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // Cells are spaced with 10dp and 20dp gaps, converted to pixels through dp2px.
        return UiUtils.createGridItemDecoration(mContext, UiUtils.dp2px(10), UiUtils.dp2px(20), true)
    }

    override fun getEmptyView(): EmptyView {
        return EmptyViewFactory(mContext, getString(R.string.no_message), R.drawable.default_img_no_people)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A second tap within 1000ms of the previous one is dropped.
        if (ClickThrottle.isFastClick(1000)) return
        // The position is checked against the adapter data, because the list can shrink through
        // updateSmoothMode between layout and tap.
        if (adapter?.data != null && position < adapter.data.size && position >= 0) {
            val item = adapter.data[position]
            // A cell that is not a LantaRenSetWrapper, or has a null subtitle, is ignored.
            val tag = (item as? LantaRenSetWrapper)?.subtitle ?: return
            // 流畅模式直接执行
            if (tag == "smooth_mode") {
                // This path skips dismissParentDialog and leaves the sheet open. When the observed
                // state changes, updateSmoothMode swaps the icon.
                handleSettingKey(tag)
                return
            }
            // Any key other than offLine, heart and countdown passes this test, as does a key
            // starting with the given route prefix. For example, "audio" with active3 set goes
            // through runAfterCheck, while "heart" always runs directly.
            if (tag.startsWith("wlpeanut://live/barrage/enter") || (tag != "offLine"
                        && tag != "heart" && tag != "countdown")
            ) {
                if (LantaRenManager.getInstance().active3) {
                    // The same action-plus-dismiss call is wrapped in runAfterCheck, and the
                    // direct call below is skipped.
                    UiUtils.runAfterCheck({ handleSettingAndDismiss(tag) }, false)
                    return
                }
            }
            handleSettingAndDismiss(tag)
        }
    }

    /**
     * The action runs first and the sheet is dismissed second. The dialogs use the activity's
     * fragment manager, so they do not depend on the sheet staying alive.
     */
    private fun handleSettingAndDismiss(tag: String) {
        handleSettingKey(tag)
        dismissParentDialog()
    }

    // 重置提示标志
    override fun onPause() {
        // This reset lets the next resume report the smooth-mode entry again.
        mTipShown = false
        super.onPause()
    }

    private fun showSmoothModeTip() {
        // Reporting needs the flag to be unset and the fragment to be both resumed and visible.
        if (mTipShown || !isResumed || !isVisible) return
        val act = activity as? LantaRenActivity ?: return
        if (!act.isSmoothModeAvailable()) return
        val pos = items.indexOfFirst { it.subtitle == "smooth_mode" }
        if (pos < 0) return
        // There is no holder when that position is not bound, for example while the entry is
        // scrolled away or not yet laid out.
        val vh = mRecyclerView?.findViewHolderForAdapterPosition(pos) ?: return
        val view = vh.itemView
        if (!view.isShown) return
        // 确保 item 真正出现在屏幕中
        val r = Rect()
        // getGlobalVisibleRect returns false when the view is fully clipped, so a cell with no
        // part on screen is not reported.
        if (!view.getGlobalVisibleRect(r)) return
        // The flag is set before reporting, so any scroll or attach callbacks that follow return
        // at once.
        mTipShown = true
        LantaRenSmoothStatistics.reportDefault(act)
    }

    /**
     * This maps each entry key to its action. A key with no branch falls into the empty else and
     * does nothing.
     */
    private fun handleSettingKey(tag: String) {
        when (tag) {
            "heart" -> showHeartBeatDialog()
            "countdown" -> showCountdownDialog()
            "audio" -> showVoiceSetDialog()
            "send_pic" -> showImageMenu()
            "music" -> showBgMusicDialog()
            "room_operator" -> showBrareVex()
            "shield_msg" -> showShieldMsgDialog()
            "clear_message" -> showClearMessageDialog()
            "offLine" -> showOfflineDialog()
            "manner" -> showOnlineListDialog()
            "setting" -> openCreatorActivity()
            "room_hide" -> showRoomHideDialog()
            "play_anim" -> showGiftHideDialog()
            "diy_gift" -> showDiyGiftDialog()
            "gift_record" -> showGiftRunWaterDialog()
            "share_room" -> showShareRoomDialog()
            "background_audio" -> showBackgroundAudioDialog()
            "room_data" -> openRoomData()
            "family_invite" -> showFamilyInviteDialog()
            "family_call" -> FamilyCallDialog().show(
                requireActivity().supportFragmentManager,
                "FamilyCallDialog"
            )
            "ROOM_GREETING" -> showGreetingDialog()
            "game" -> showGameModeDialog()
            "dress_up" -> {
                mCombineInfo?.run {
                    // The room id from the snapshot is put into the dress-up route. If there is no
                    // snapshot, nothing is opened.
                    RouteScheme.navigate("wlpeanut://room/dress_up?voice_room_id=${voice_room?.voice_room_id}", null)
                }
            }

            "sing_c_mode" -> {
                AnalyticsReporter.reportClick(
                    mContext,
                    -800,
                    25
                )
                // The click is reported first, and then the sing-mode prompt is shown on the host
                // activity.
                SingNamingSuccessHelper.showSingPrompt(requireActivity())
            }
            "smooth_mode" -> {
                (activity as? LantaRenActivity)?.toggleSmoothMode()
            }
            "network_ping" -> {
                LantaRenNetworkStatusDialog.show(requireActivity().supportFragmentManager)
            }
            "stutter_report" -> {
                // The entry conditions are checked again because they may have changed since
                // initData built the list.
                if (mManager.hasCombineInfo() && LiveRoomCdnManager.isIssueReportEnabled()) {
                    activity?.let { act ->
                        val fm = act.supportFragmentManager
                        // Committing a dialog after the state is saved would throw, so the action
                        // is skipped in that case.
                        if (fm.isDestroyed || fm.isStateSaved) return@let
                        // Any exception raised while dismissing or showing is swallowed by
                        // runCatching.
                        runCatching {
                            dismissParentDialog()
                            // Pending transactions are run so that the parent's dismissal is
                            // applied before the report dialog is added.
                            fm.executePendingTransactions()
                            if (!act.isFinishing && !act.isDestroyed) {
                                StutterReportDialog.show(fm)
                            }
                        }
                    }
                }
            }
            else -> {

            }
        }
    }

    private fun dismissParentDialog() {
        (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
    }

    private fun showClearMessageDialog() {
        LantaRenClearMessageDialog()
            .show(requireActivity().supportFragmentManager, LantaRenClearMessageDialog::class.java.name)
    }

    private fun showBrareVex() {
        ActivityNavigator.showDialog(
            activity,
            RoomBrareVexDialog::class.java,
            null
        )
    }
    private fun showBgMusicDialog() {
        // Without room info, the method returns with no feedback.
        mManager.combineInfo ?: return
        // Background music needs the user on a seat. Otherwise a toast explains why and no dialog
        // opens.
        if (!mManager.isOnSeat()) {
            UiUtils.toast(this,getString(R.string.toast_must_onseat_play_bgmusic))
            return
        }
         RoomBgMusicDialog()
            .show(requireActivity().supportFragmentManager, RoomBgMusicDialog::class.java.name)
    }

    private fun showShieldMsgDialog() {
        ActivityNavigator.showDialog(
            activity,
            LantaRenShieldMsgDialog::class.java,
            null
        )
    }

    private fun showOfflineDialog() {
        val activity = requireActivity()
            val dialog = CommonDialog(activity)
            dialog.titleStyle.text = UiUtils.getResString(R.string.txt_mode_off_line)
            dialog.messageStyle.text = UiUtils.getResString(R.string.hint_offline_on)
            // The confirm button's text names the action that will happen: "close" when offline
            // mode is on, "open" when it is off.
            dialog.positiveText =
                UiUtils.getResString(if (mManager.isOfflineMode) R.string.txt_offline_hint_close else R.string.txt_offline_hint_open)
            dialog.showNegative = false
            dialog.showBottom = true
            dialog.listener = object : ConfirmDialogListener() {
                override fun onConfirmClick() {
                    // The activity captured when the dialog was built is passed on, so the request
                    // does not depend on this fragment still being attached.
                    toggleOfflineMode(activity)
                }
            }
            dialog.show()
    }

    private fun toggleOfflineMode(activity: FragmentActivity) {
        // The target is the opposite of the current mode. For example, offline on gives (0,
        // false), and offline off gives (1, true).
        val (targetMode, targetFlag) = if (mManager.isOfflineMode) Pair(0, false) else Pair(1, true)

        LantaRenModel(activity).updateOfflineMode(
            targetMode,
            object : NetErrorSubscriber<Any>() {
                override fun onError(e: ApiException) {
                    super.onError(e)
                    UiUtils.handleApiError(e)
                }
                override fun onNext(results: Any?) {
                    // The local flag changes only after the server succeeds. On error it stays as
                    // it was and the API error is shown.
                    mManager.setOfflineMode(targetFlag)
                    UiUtils.toastRes(
                        this@LantaRenMoreSetFragment,
                        if (targetFlag) R.string.toast_offline_mode_open else R.string.toast_offline_mode_close
                    )
                }
            })
    }

    private fun showImageMenu() {
        try {
            // When the interceptor returns true, the method stops here and passes itself as the
            // lambda to run next.
            if (PermissionInterceptor.intercept(requireActivity()) { showImageMenu() }) return
            val dialog = LantaRenUserOperateMenuDialog()
            dialog.addItem(
                getString(R.string.ordinary_image_text)
            ) {
                // The first menu entry selects mode 0 and the entry with the icon selects mode 1.
                // Both then run the same status request.
                mImageMode = 0
                requestSendPicStatus()
            }
            dialog.addItemWithIcon(
                getString(R.string.privacy_image_view_text),
                R.drawable.icon_im_smz
            ) {
                mImageMode = 1
                requestSendPicStatus()
            }
            // The header button only closes the menu.
            dialog.setHeader(getString(R.string.cancel)) { dialog.dismiss() }

            dialog.show(requireActivity().supportFragmentManager, dialog.tag)
        } catch (e: Exception) {
            Log.w("LantaRenMoreSetFragment", "showImageMenu failed", e)
        }
    }

    private fun requestSendPicStatus() {
        // A manager asking for mode 0 skips the server status check and goes straight to the
        // picker.
        if (mImageMode == 0 && mManager.canManage()) {
            // 接待允许发送模式不请求statusConfig
            val activity = ActivityStack.getInstance().topActivity
            // The picker is opened only when the top activity is a LantaRenActivity. Otherwise
            // nothing happens.
            if (activity is LantaRenActivity) {
                // The picker is opened through whichever activity is on top of ActivityStack, not
                // through this fragment's host.
                activity.selectPicture(mImageMode)
            }
            return
        }
        // In every other case, the server status config decides whether pictures may be sent in
        // the chosen mode.
        UiUtils.requestStatusConfig(mImageMode, object : ResultCallback<StatusConfig?> {
            override fun onSuccess(statusConfig: StatusConfig?) {
                // Only send_pic equal to 1 opens the picker. Any other value, including a null
                // config, shows the server-given send_pic_toast.
                if (statusConfig?.send_pic == 1) {
                    val activity = ActivityStack.getInstance().topActivity
                    if (activity is LantaRenActivity) {
                        activity.selectPicture(mImageMode)
                    }
                } else {
                    UiUtils.toast(this@LantaRenMoreSetFragment, statusConfig?.send_pic_toast)
                }
            }

            override fun onFail() {
                // A failed request shows a generic try-again toast and does not open the picker.
                UiUtils.toastRes(this@LantaRenMoreSetFragment, R.string.retry_later)
            }
        })
    }


    /**
     * 倒计时
     */
    private fun showCountdownDialog() {
        LantaRenCountdownSettingDialog().show(
            requireActivity().supportFragmentManager,
            LantaRenCountdownSettingDialog::class.java.name
        )
    }

    /**
     * 显示心动模式的管理菜单
     */
    private fun showHeartBeatDialog() {
        val info = mManager.combineInfo
        // The current combine info is passed through as it is and may be null.
        LantaRenHeartBeatSettingDialog.show(
            info,
            requireActivity().supportFragmentManager
        )
    }

    /**
     * 切换房间隐藏状态的确认弹窗
     */
    private fun showRoomHideDialog() {
        // A null hide counts as not hidden. This value only picks the confirmation text.
        val isOpen = mManager.combineInfo?.voice_room?.hide == 1
        val activity = activity ?: return
        val dialog = CommonDialog(activity, object : CommonDialogListener() {
            override fun onConfirmClick() {
                // Confirming sends the request, which reads the hide state again at that moment.
                toggleOperatorRequest()
            }
        })

        dialog.titleStyle.text = activity.getString(R.string.hint)
        dialog.messageStyle.text =
            activity.getString(if (isOpen) R.string.txt_cancel_union_room_hide_hint else R.string.txt_open_union_room_hide_hint)
        dialog.show()
    }

    /**
     * 切换房间是否隐藏
     */
    private fun toggleOperatorRequest() {
        // The target is computed at confirm time. For example, hide 1 gives status 0 (unhide), and
        // hide 0 or null gives status 1.
        val isOpen = mManager.combineInfo?.voice_room?.hide == 1
        val status = if (isOpen) 0 else 1 // 如果当前是 open，设置为 0；否则设置为 1
        LantaRenModel(activity).hideRoom(status, object : NetErrorSubscriber<Any>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                UiUtils.handleApiError(e)
            }

            override fun onNext(results: Any?) {
                // The local hide state is written only after the server accepts the change.
                mManager.setRoomHideStatus(status)
                UiUtils.toastRes(this@LantaRenMoreSetFragment, R.string.toast_operator_success)
            }
        })
    }

    /**
     * 管理设置
     */
    private fun showOnlineListDialog() {
        val info = mManager.combineInfo
        val dialog = LantaRenUserOnLineListDialogV2()
        // Each missing id is sent as 0L instead of null.
        val liveRecordId = info?.live_record?.live_record_id ?: 0L
        val lantaRenId = info?.voice_room?.voice_room_id ?: 0L
        val voiceChatId = info?.chat_room?.chat_room_id ?: 0L
        dialog.putArgs(
            liveRecordId,
            lantaRenId,
            voiceChatId,
            source = "ROOM_MANAGER_SETTING"
        )
        dialog.show(requireActivity().supportFragmentManager, LantaRenUserOnLineListDialogV2::class.java.name)
    }

    /**
     * 包房管理
     */
    private fun openCreatorActivity() {
        val combineInfo = mManager.combineInfo
        val lantaRenInfo = combineInfo?.voice_room
        val liveRecordId = combineInfo?.live_record?.live_record_id ?: 0L
        val lantaRenId = combineInfo?.voice_room?.voice_room_id ?: 0L

        // The room info is packed into route args along with the live-record and room ids, which
        // default to 0L.
        val args = RouteArgs.lantaRenArgs(
            lantaRenInfo,
            liveRecordId,
            lantaRenId,
            true
        )
        val intent = Intent(mContext, LantaRenOpenActivity::class.java)
        intent.putExtras(args)
        // The request is started from the host activity with request code 1, so the result goes to
        // the activity and not to this fragment.
        activity?.startActivityForResult(intent, 1)
    }
    private fun showVoiceSetDialog() {
        ActivityNavigator.showDialog(
            activity,
            LantaRenVoiceSetDialog::class.java,
            null
        )
    }

    private fun showGiftHideDialog() {
        ActivityNavigator.showDialog(
            activity,
            LantaRenGiftHideDialog::class.java,
            null
        )
    }


    /**
     * 礼物记录
     */
    private fun showGiftRunWaterDialog() {
        GiftRunWaterDialog().show(
            requireActivity().supportFragmentManager,
            GiftRunWaterDialog::class.java.name
        )
    }

    /**
     * 分享房间
     */
    private fun showShareRoomDialog() {
        AnalyticsReporter.reportClick(
            mContext,
            -617,
            25
        )
        ShareRoomDialog.show(requireActivity().supportFragmentManager)
    }

    /**
     * 后台音频开关 Dialog
     */
    private fun showBackgroundAudioDialog() {
        // With no host activity, this does nothing.
        activity?.let { LantaRenBackgroundAudioDialog.show(it) }
    }

    /**
     * 显示房间数据
     */
    private fun openRoomData() {
        // The room id is formatted into the ROOM_DATA route template before navigating.
        RouteScheme.navigate(
            String.format(
                ApiUrls.GuildRouteConstants.ROOM_DATA,
                mManager.lantaRenId
            ), null
        )
        // The click is reported after the navigation request.
        AnalyticsReporter.reportClick(
            mContext,
            -6205,
            25
        )
    }

    /**
     * 房间欢迎语
     */
    private fun showGreetingDialog() {
        LantaRenGreetingSettingDialog.show(requireActivity().supportFragmentManager)
    }

    private fun showDiyGiftDialog() {
        // The "new" state is cleared before the dialog opens, so the next build of the list no
        // longer flags diy_gift.
        KeyValueManager.hideNew(AccountManager.getUid4())
        DiyGiftDialog.show(
            mCombineInfo?.chat_room?.chat_room_id,
            mCombineInfo?.live_record?.live_record_id,
            requireActivity().supportFragmentManager
        )
    }
    /**
     * 联盟一键邀房弹窗
     */
    private fun showFamilyInviteDialog() {
        val liveFamilyBean = mManager.liveFamily
        // A null family bean counts as auto-invite off.
        val autoInvite = liveFamilyBean?.isAutoInvite ?: false
        val context = mContext ?: return
        val dialog = FamilyCommonDialog(context, 0)
        dialog.titleStyle.text =
            UiUtils.getResString(if (autoInvite) R.string.txt_family_invite_close else R.string.txt_family_invite)
        dialog.setTitleCenter(true)
        dialog.messageStyle.apply {
            text =
                UiUtils.getResString(if (autoInvite) R.string.hint_family_invite_close else R.string.hint_family_invite_open)
            isCenter = true
        }
        dialog.listener = object : ConfirmDialogListener() {
            override fun onConfirmClick() {
                // The current state is passed on, and setAutoInvite stores its inverse once the
                // request succeeds.
                setAutoInvite(autoInvite)
            }
        }
        dialog.show()
        AnalyticsReporter.reportClick(
            mContext, -1500, 25
        )
    }

    /**
     * 一键邀房
     */
    private fun setAutoInvite(autoInvite: Boolean) {
        // For example, autoInvite true means a close request, and on success mManager stores 0.
        // autoInvite false stores 1.
        subscriptions.operateLantaRen(autoInvite, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                UiUtils.toast(this@LantaRenMoreSetFragment, UiUtils.getResString(R.string.toast_operator_success))
                val isAutoInviteStatus = !autoInvite
                mManager.setAutoInvite(if (isAutoInviteStatus) 1 else 0)
            }

            override fun onError(e: Throwable) {
                // On failure, only the error's message is shown and the local state is left
                // unchanged.
                UiUtils.toast(
                    this@LantaRenMoreSetFragment,
                    e.message
                )
            }
        })
    }
    private fun showGameModeDialog() {
        // If the snapshot, its room or its live record is missing, the method returns with no
        // feedback.
        val combineInfo = mCombineInfo ?: return
        val roomInfo = combineInfo.voice_room ?: return
        val currentLiveRecord = combineInfo.live_record ?: return

        // Switching game mode is allowed only for the NINE_SEAT seat type. Any other type gets a
        // toast.
        if (!TextUtils.equals(roomInfo.seat_type, "NINE_SEAT")) {
            UiUtils.toastRes(this, R.string.game_switch_tip)
            return
        }

        val isGameMode = isGameMode()
        // The dialog is built only while the host activity is still alive.
        if (!SystemUtils.isContextAlive(activity)) return

        val dialog = CommonDialog(requireActivity())
        dialog.titleStyle.text = getString(R.string.hint)
        dialog.messageStyle.apply {
            text = if (isGameMode) getString(R.string.exit_game_mode_tip) else getString(R.string.enter_game_mode_tip)
            isCenter = true
        }
        dialog.listener = object : ConfirmDialogListener() {
            override fun onConfirmClick() {
                // The update always carries the "NORMAL" type. The current game-mode flag travels
                // separately under the "type" key.
                val update = VRInfoUpdate(currentLiveRecord.live_record_id, roomInfo.voice_room_id, "NORMAL")
                val args = bundleOf("object" to update, "type" to isGameMode)
                // SwitchRoomDialog is shown on the top activity from ActivityStack, which may
                // differ from this fragment's host.
                val topActivity = ActivityStack.getInstance().topActivity
                ActivityNavigator.showDialog(
                    topActivity as? FragmentActivity,
                    SwitchRoomDialog::class.java,
                    args
                )
            }
        }
        dialog.show()
    }

    private fun isGameMode(): Boolean {
        val gameType = mCombineInfo?.voice_room?.game_type
        // A null, empty or "NORMAL" game_type means not in game mode. Any other value, such as
        // "KTV", means game mode.
        return !(gameType == "NORMAL" || gameType.isNullOrEmpty())
    }
    private fun sortSetItems() {
        // A list with zero or one entry is already in order.
        if (items.size <= 1) return
        // The sort is stable, so keys of equal rank, such as several unranked keys, keep the order
        // in which they were added.
        items.sortWith { first, second ->
            compareValues(
                indexOfSetKey(first.subtitle),
                indexOfSetKey(second.subtitle)
            )
        }
    }

    private fun indexOfSetKey(key: String?): Int {
        val index = settingKeys.indexOf(key)
        // Unknown or null keys get Int.MAX_VALUE, so they sort after all 25 ranked keys.
        return if (index < 0) Int.MAX_VALUE else index
    }

    override fun onDestroyView() {
        // The listeners are removed so that scroll and attach events from a dead view no longer
        // run the check. subscriptions is cleared after the super call.
        mRecyclerView?.removeOnScrollListener(scrollListener)
        mRecyclerView?.removeOnChildAttachStateChangeListener(childAttachListener)
        mTipShown = false
        super.onDestroyView()
        subscriptions.clear()
    }

    companion object {
        /**
         * The position of a key in this list is its display rank, used by sortSetItems and by the
         * smooth-mode insertion. Adding a key here is what places a new entry.
         */
        val settingKeys = listOf(
            "sing_c_mode",
            "setting",
            "manner",
            "dress_up",
            "room_hide",
            "heart",
            "countdown",
            "ROOM_GREETING",
            "audio",
            "clear_message",
            "room_operator",
            "room_data",
            "music",
            "send_pic",
            "gift_record",
            "play_anim",
            "offLine",
            "share_room",
            "family_invite",
            "family_call",
            "shield_msg",
            "network_ping",
            "smooth_mode",
            "stutter_report",
            "background_audio"
        )
    }
}
