/*
 * Runs the voice room screen. It takes room info from the intent, or fetches it by room id, and
 * stores it in the shared LantaRenManager. It then enters the chat room and reports the entry to
 * the server; when the chat room reports ready, it joins the audio channel. Room data, seats and
 * messages live in the manager, which the message list and seat panel read back, while the page
 * holds view state, queues and a main-thread handler. Animation and smoothness calls go straight
 * to a LantaRenAnimationHost that follows the page lifecycle, and several public members are plain
 * aliases of one another.
 */
package cn.lannenia.peanut.module.lantaren

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import cn.lannenia.common.MimeTypeUtils
import cn.lannenia.peanut.dialog.LantaRenMoreDialog
import cn.lannenia.peanut.dialog.room.LantaRenSetDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.lantaren.dynamic.DynamicViewModel
import app.room.seat.StutterCompletion
import app.lantaren.game.LantaRenGiftManager
import cn.lannenia.peanut.module.lantaren.module.game.h5.route.H5GameRouteEvent
import app.lantaren.union.loadUnionExtraInfo
import app.observer.NetErrorSubscriber
import app.room.info.RoomInfoProvider
import app.room.info.RoomStateListener
import app.route.RouteScheme
import app.util.ClickCallback
import app.ui.binding.LantaRenActivityBinding
import app.ui.binding.LantaRenBottomBinding
import antispam.ChatRoomManager
import app.chat.safe.AccountManager
import cn.lannenia.im.bean.AtBean
import cn.lannenia.im.bean.IMAtInfo
import cn.lannenia.im.bean.keep.LantaRenUserEnterOrLeaveBean
import cn.lannenia.im.custom.danmu.LantaRenDanMu
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.bean.GiftConfig
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.room.LantaRenEnterAudioQueueWrapper
import cn.lannenia.peanut.bean.room.IMWelcomeNobleBean
import cn.lannenia.peanut.module.lantaren.adapter.RoomMessageAdapter
import cn.lannenia.peanut.module.user.profile.ui.UserProfileDialogFragment
import cn.lannenia.peanut.module.lantaren.danmu.ui.LantaRenMessageDialog
import cn.lannenia.peanut.module.lantaren.performance.LantaRenAnimationHost
import cn.lannenia.peanut.view.CommonNetImageView
import cn.lannenia.sweet.R
import lantaren.guide.LantaRenAuditionGuideManager
import java.io.File
import java.util.LinkedList
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseBindingActivity
import net.gardanex.ApiException

import app.core.module.dialog.SeatActionDialog
import app.core.module.login.MicLoginDialog
import app.core.module.voice.room.SeatRequestManager
import lantaren.interact.SeatActionListener

/**
 * 语音房页（/chat/voice_room）：进房时由 RouteArgs.lantaRenBundle 带来房间信息（voice_room_info）
 * 和房间 id（room_id）。房间的数据与状态在 [LantaRenManager]，本页进出聊天室、报进出房、
 * 显示房间并把各面板（礼物、输入、麦位）交给各自的 helper。
 */
@Route(path = "/chat/voice_room")
class LantaRenActivity : BaseBindingActivity<LantaRenActivityBinding>() {

    /**
     * KEY_ROOM_INFO wins over KEY_ROOM_ID when both are present; see readRoom.
     */
    companion object {
        /** 房间信息与房间 id 的参数名，同 RouteArgs.lantaRenBundle */
        const val KEY_ROOM_INFO = "voice_room_info"
        const val KEY_ROOM_ID = "room_id"

        /** 发图时选图的请求码 */
        private const val REQUEST_PICK_PICTURE = 1001
    }

    /**
     * Resolved through getInstance on every access and never stored in a field of this page.
     */
    private val lantaRenManager: LantaRenManager get() = LantaRenManager.getInstance()

    /**
     * Built on first use with this activity; it makes the room-info, enter/leave and collect
     * requests.
     */
    private val model by lazy { LantaRenModel(this) }

    /** 主线程的 Handler，房间的延时任务都挂在它上面，离开页面时一并移除 */
    val handler = Handler(Looper.getMainLooper())
    val mainHandler: Handler get() = handler

    val mContext: Context get() = this

    /** 同 [binding]，房间的 helper 多用这个名字 */
    val mBinding: LantaRenActivityBinding get() = binding

    /** 底部操作栏，clBottomStub 展开后才有 */
    var bottomBinding: LantaRenBottomBinding? = null
        /**
         * Set only in initViews; every later use checks it for null, so bottom-bar actions do
         * nothing before the stub is inflated.
         */
        private set

    /** 公屏消息列表（rvMessage），显示 [LantaRenManager] 里房间的消息 */
    private val messageAdapter by lazy {
        // Shares the manager's roomMessages list instead of copying it, so showNewMessages must
        // run after the manager adds messages. Link clicks go to RouteScheme.navigate.
        RoomMessageAdapter(lantaRenManager.roomMessages, ClickCallback { RouteScheme.navigate(it) })
    }

    /** 当前房间的信息，在 [LantaRenManager] 里 */
    val combineInfo: LantaRenCombineInfo? get() = lantaRenManager.combineInfo
    /**
     * Fixes the JVM getter name so callers can use lantaRenCombineInfo(); it returns the same
     * value as combineInfo.
     */
    val lantaRenCombineInfo: LantaRenCombineInfo? @JvmName("lantaRenCombineInfo") get() = combineInfo
    val roomCombineInfo: LantaRenCombineInfo? get() = combineInfo

    /** 当前房间的 id，还没有房间信息时为 0 */
    val roomId: Long get() = combineInfo?.voice_room?.voice_room_id ?: 0L

    /** 房间里动画的帧率与流畅模式：按机器与房间的表现限帧，房间里的动画 View 都登记在这里 */
    private val animationHost by lazy { LantaRenAnimationHost(this, { binding.root }, { model }, { roomId }) }

    /** 背景音乐面板（viewStubBgmusic 展开后）与面板上唱片的转动 */
    var mBgMusicViewStub: View? = null
    var cdAnimator: ObjectAnimator? = null

    /** 待播的进场音效，依次播放 */
    private val enterAudioQueue = LinkedList<LantaRenEnterAudioQueueWrapper>()

    /**
     * Returns the live queue, not a copy, so callers add and poll entries directly.
     */
    fun getEnterAudioQueue(): LinkedList<LantaRenEnterAudioQueueWrapper> = enterAudioQueue

    /** 待弹的进房欢迎（贵族、关系进场），一次弹一条 */
    private val welcomeQueue = LinkedList<IMWelcomeNobleBean>()

    /**
     * Also the live queue; callers are expected to take one entry at a time.
     */
    fun getWelcomeQueue(): LinkedList<IMWelcomeNobleBean> = welcomeQueue

    /** 试音引导：在房间里待一会后邀请用户上麦试音 */
    val auditionGuideManager: LantaRenAuditionGuideManager
        /**
         * auditionGuideManager, getAuditionGuideManager and getAuditionGuideHelper all return the
         * same lazy instance.
         */
        @JvmName("auditionGuideManagerValue") get() = auditionGuide

    private val auditionGuide by lazy { LantaRenAuditionGuideManager(this) }

    fun getAuditionGuideManager(): LantaRenAuditionGuideManager = auditionGuide

    fun getAuditionGuideHelper(): LantaRenAuditionGuideManager = auditionGuide

    /** 房间的动态配置（世界头条的展示时长与皮肤等），与房间页同生命周期 */
    val worldHeadConfig: DynamicViewModel
        get() = ViewModelProvider(this)[DynamicViewModel::class.java]

    /**
     * True only between onResume and onPause.
     */
    private var pageVisible = false
    /**
     * Set when an entry report is sent and cleared when the leave report is sent, so
     * leaveCurrentRoom reports leaving at most once per entry.
     */
    private var enterReported = false

    fun getLantaRenCombineInfo(): LantaRenCombineInfo? = combineInfo

    fun isPageVisible(): Boolean = pageVisible

    override fun initViews() {
        // A ViewStub can be inflated only once, so this must run once per view hierarchy; the
        // click handlers below rely on the result.
        bottomBinding = LantaRenBottomBinding.bind(binding.clBottomStub.inflate())
        bottomBinding?.sendGiftEnterCl?.setOnClickListener { showGiftPanel(null) }
        bottomBinding?.tvBottomMessage?.setOnClickListener { showInputPanel() }
        bottomBinding?.moreIconIv?.setOnClickListener { LantaRenMoreDialog().show(supportFragmentManager, LantaRenMoreDialog.TAG) }
        bottomBinding?.ivBottomSet?.setOnClickListener { showSetDialog() }
        // Uses the non-null findViewById form, so the layout must contain tv_chat_room_collect.
        binding.root.findViewById<TextView>(R.id.tv_chat_room_collect).setOnClickListener { toggleCollect() }
        LantaRenGiftManager.init(this)
        initMessageList()
    }

    /** 公屏：房间的消息发出、收到时加进列表，列表停在最新一条 */
    private fun initMessageList() {
        binding.rvMessage.layoutManager = LinearLayoutManager(this)
        binding.rvMessage.adapter = messageAdapter
        // The manager calls this on each message change; onDestroy sets it back to null so the
        // manager no longer reaches this page.
        lantaRenManager.messageListener = { showNewMessages() }
    }

    private fun showNewMessages() {
        messageAdapter.notifyDataSetChanged()
        // Scrolls to itemCount - 1, the newest entry; for example, 20 messages scroll to position
        // 19.
        binding.rvMessage.scrollToPosition(messageAdapter.itemCount - 1)
    }

    override fun initData() {
        readRoom(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads (loadRoomData, room_info_gift) see the new
        // extras.
        setIntent(intent)
        val newRoomId = intent.getLongExtra(KEY_ROOM_ID, 0L)
        // 同一个房间只刷新页面，换了房间先离开当前房间
        if (newRoomId != 0L && newRoomId != roomId) {
            // For example, with room 100 open, a new id of 200 leaves 100 and then reads 200. An
            // id of 100 or 0 changes nothing here.
            leaveCurrentRoom()
            readRoom(intent)
        }
    }

    /** 进房：带来的房间信息直接用，只有房间 id 时先取房间信息 */
    private fun readRoom(intent: Intent?) {
        // Parcelled info skips the network fetch entirely.
        val info = intent?.getParcelableExtra<LantaRenCombineInfo>(KEY_ROOM_INFO)
        if (info != null) {
            onRoomInfo(info)
        } else {
            loadRoomData()
        }
    }

    /** 按房间 id 取房间信息；取不到时提示并关闭页面 */
    fun loadRoomData() {
        // Takes a positive room_id extra, else the current roomId. With no extra and no room info,
        // id is 0 and the page closes.
        val id = intent?.getLongExtra(KEY_ROOM_ID, 0L)?.takeIf { it > 0L } ?: roomId
        if (id <= 0L) {
            finish()
            return
        }
        showLoading()
        // The voice_room_from extra is sent along as the source, or an empty string when absent.
        model.fetchRoomInfo(id, object : NetErrorSubscriber<LantaRenCombineInfo>() {
            override fun onNext(info: LantaRenCombineInfo?) {
                dismissLoading()
                // The page may have closed during the request; the loading view is dismissed
                // first, then the result is dropped.
                if (isFinishing || isDestroyed) return
                if (info == null) {
                    finish()
                    return
                }
                onRoomInfo(info)
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                dismissLoading()
                // Any error closes the page unless it is already closing.
                if (!isFinishing) finish()
            }
        }, intent?.getStringExtra("voice_room_from") ?: "")
    }

    /** 拿到房间信息：记下房间，显示房名，进聊天室并向服务端报进房 */
    private fun onRoomInfo(info: LantaRenCombineInfo) {
        // The manager gets the info first because roomId, seatList and the seat panel all read it
        // back from there.
        lantaRenManager.combineInfo = info
        lantaRenManager.roomActive = true
        messageAdapter.setRoomId(info.voice_room?.voice_room_id?.toString())
        showNewMessages()
        updateCollectState(info.voice_room?.collect_status == true, false)
        // A new seat panel is built for each room from its voice_room, replacing any earlier one
        // before showSeats draws.
        seatView = LantaRenSeatPanel(this, info.voice_room)
        showSeats()
        // The chat room entry and the server entry report start together; the audio channel waits
        // for onRoomReady.
        enterChatRoom(info)
        reportEnter(info)
        // Opened after the room is set, so the gift panel sees the new combineInfo.
        intent?.getParcelableExtra<GiftConfig>("room_info_gift")?.let { showGiftPanel(it) }
    }

    private fun enterChatRoom(info: LantaRenCombineInfo) {
        val nimRoomId = info.chat_room?.nim_chat_room_id
        // Without a NIM chat room id nothing is entered, and onRoomReady is not reached from here.
        if (nimRoomId.isNullOrEmpty()) return
        ChatRoomManager.enterChatRoom(nimRoomId, AccountManager.getAvatar(), AccountManager.getNickName(), HashMap(), object : RoomStateListener {
            override fun onOnlineCountChanged(count: Int) {
                // 进聊天室失败时这里收到错误码
                handler.post { if (!isFinishing && !isDestroyed) exitRoom() }
            }

            override fun onRoomInfoChanged(roomInfo: RoomInfoProvider?) {
                // Runs on every room info change the chat room reports, not only the first.
                onRoomReady()
            }
        })
    }

    private fun reportEnter(info: LantaRenCombineInfo) {
        // Missing live record or chat room ids are sent as 0.
        val liveRecordId = info.live_record?.live_record_id ?: 0L
        val chatRoomId = info.chat_room?.chat_room_id ?: 0L
        // Set before the request, whatever its outcome; the response is ignored.
        enterReported = true
        model.enterOrLeaveRoom(true, liveRecordId, chatRoomId, info.password, object : NetErrorSubscriber<LantaRenUserEnterOrLeaveBean>() {
            override fun onNext(bean: LantaRenUserEnterOrLeaveBean?) {}
        })
    }

    /** 聊天室进好了：连上房间的语音，按房间取限帧配置 */
    fun onRoomReady() {
        // The same LantaRenRoomCallback serves as both callbacks.
        lantaRenManager.initNertcRoom(roomCallback, roomCallback)
        lantaRenManager.joinRtcChannel()
        // roomId is read from the manager here, so it is the room just stored by onRoomInfo.
        animationHost.onRoomEntered(roomId)
        auditionGuide.onRoomChanged(roomId)
    }

    // ---------------------------------------------------------------- 动画限帧、流畅模式

    fun isRoomScopedView(view: View): Boolean = animationHost.isScopedView(view)

    fun registerLantaRenAnimationRoot(root: View) = animationHost.registerRoot(root)

    fun unregisterLantaRenAnimationRoot(root: View) = animationHost.unregisterRoot(root)

    fun registerLantaRenAnimationTarget(view: View) = animationHost.registerScopedView(view)

    fun unregisterLantaRenAnimationTarget(view: View) = animationHost.unregisterScopedView(view)

    fun refreshLantaRenAnimationTarget(view: View) = animationHost.onScopedViewRefresh(view)

    /** 这种格式（svga、pag、gif、webp、lottie…）的动画是否限帧 */
    fun isAnimationFormatEnabled(format: String): Boolean = animationHost.hasFormat(format)

    /** 这种格式动画的帧率上限，0 为不限 */
    fun getAnimationMaxFps(format: String): Int = animationHost.getFormatCount(format)

    /**
     * getMaxFps and frameRateLimitFor both return getAnimationMaxFps.
     */
    fun getMaxFps(format: String): Int = getAnimationMaxFps(format)

    fun frameRateLimitFor(format: String): Int = getAnimationMaxFps(format)

    fun isGifLoaderEnabled(): Boolean = animationHost.hasGifFormat()

    /** View 在台上：挂在窗口上且显示着 */
    fun isViewVisibleOnStage(view: View): Boolean = view.isAttachedToWindow && view.isShown

    fun isSmoothModeAvailable(): Boolean = animationHost.isSmoothModeAvailable()

    fun isSmoothModeOn(): Boolean = animationHost.isReducedQuality()

    fun toggleSmoothMode() = animationHost.toggleSmoothMode()

    // ---------------------------------------------------------------- 卡顿上报

    /** 上报带上的房间性能快照 */
    internal fun getStutterReportExtra() = animationHost.getPerformanceInfo()

    /** 本页的会话标识：上报完成后按它认回本页 */
    fun getStutterReportKey(): String = animationHost.sessionToken

    /** 卡顿上报完成：应用卡顿时交给限帧提示 */
    internal fun onStutterReported(meta: StutterCompletion) = animationHost.enqueueResult(meta)

    fun refreshSmoothMode() = animationHost.logMenuRefresh()

    /** 房间里的 SVGA 是否限帧：View 在房间的范围里，页面也还没关 */
    fun shouldThrottleAnimation(view: View): Boolean = isRoomScopedView(view) && !isFinishing && !isDestroyed

    /**
     * 公会宠物喂养后的动画：在礼物动画层上先播喂养动画，有升级动画时接着播升级动画，
     * 每段播完（或加载失败）即移除。地址为空的一段跳过。
     */
    fun playPetFeedAnimation(feedAniUrl: String?, upgradeAniUrl: String?) {
        // For example, feed "a" with upgrade null plays ["a"]; feed "" with upgrade "b" plays
        // ["b"]; both null plays nothing.
        playPetAnimations(listOfNotNull(feedAniUrl, upgradeAniUrl).filter { it.isNotEmpty() })
    }

    private fun playPetAnimations(urls: List<String>) {
        // An empty list ends the chain.
        val url = urls.firstOrNull() ?: return
        // A closing page stops the chain before a new view is added.
        if (isFinishing || isDestroyed) return
        val container = binding.flGiftAnimContainer
        val view = CommonNetImageView(this)
        // Each step adds a fresh full-size view over the gift layer and removes it before the next
        // step starts.
        container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Guards against a second completion or a failure after completion, so each view is
        // removed once and the chain advances once.
        var ended = false
        // onComplete comes once per loop for SVGA, so only the first end moves on.
        val endThis = {
            if (!ended) {
                ended = true
                container.removeView(view)
                // Recurses with the rest of the list; with two URLs the second plays only after
                // the first ends.
                playPetAnimations(urls.drop(1))
            }
        }
        view.loadMedia(url, 0, false, true, object : CommonNetImageView.ImageLoadCallback {
            override fun onResult(success: Boolean) {
                // A failed load advances at once; a successful one waits for onComplete.
                if (!success) endThis()
            }

            override fun onComplete() = endThis()
        })
    }

    /** H5 游戏路由：房间页切到事件要的横屏或竖屏 */
    fun onRouteEvent(event: H5GameRouteEvent) {
        // Any orientation other than LANDSCAPE gives portrait.
        requestedOrientation = if (event.orientation == H5GameRouteEvent.Orientation.LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * sendRouteEvent and openGameRoute both just call onRouteEvent.
     */
    fun sendRouteEvent(event: H5GameRouteEvent) = onRouteEvent(event)

    fun openGameRoute(event: H5GameRouteEvent) = onRouteEvent(event)

    /** 离开当前房间：向服务端报离开，退出聊天室，清掉房间数据 */
    private fun leaveCurrentRoom() {
        // Without room info it returns early, so the manager's exitRoom is not called either.
        val info = combineInfo ?: return
        if (enterReported) {
            enterReported = false
            // The leave report sends a null password and 0 for missing ids; its response is
            // ignored.
            model.enterOrLeaveRoom(false, info.live_record?.live_record_id ?: 0L, info.chat_room?.chat_room_id ?: 0L, null,
                object : NetErrorSubscriber<LantaRenUserEnterOrLeaveBean>() {
                    override fun onNext(bean: LantaRenUserEnterOrLeaveBean?) {}
                })
        }
        // Runs whether or not a leave report was sent.
        lantaRenManager.exitRoom(true)
    }

    /** 退出房间并关闭页面 */
    fun exitRoom() {
        // Leaves before finishing, so the leave report and manager cleanup happen while room info
        // is still set.
        leaveCurrentRoom()
        finish()
    }

    /** 收起房间：留在房间里，只关掉页面 */
    fun minimize() {
        // The room stays in the manager and no leave is reported; onDestroy still detaches the
        // listener, the handler tasks and the animation host.
        finish()
    }

    override fun onResume() {
        super.onResume()
        pageVisible = true
        animationHost.onHostResumed()
    }

    override fun onPause() {
        super.onPause()
        pageVisible = false
        animationHost.onHostPaused()
        auditionGuide.onPause()
    }

    override fun onStop() {
        super.onStop()
        animationHost.onHostStopped()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Performance tracking runs only while the window has focus, for example not while a
        // dialog holds it.
        animationHost.setPerformanceEnabled(hasFocus)
    }

    override fun onDestroy() {
        // Drops every pending task, including the exitRoom posts from enterChatRoom, so none run
        // after destroy.
        handler.removeCallbacksAndMessages(null)
        lantaRenManager.messageListener = null
        animationHost.destroy()
        LantaRenGiftManager.dismissAll()
        // Cleanup runs before super.onDestroy.
        super.onDestroy()
    }

    fun dismissLoading() = hideLoading()

    /** 打开礼物面板；config 指定打开的页签和礼物 */
    fun showGiftPanel(config: GiftConfig?) {
        // Does nothing until the bottom stub is inflated.
        val bottom = bottomBinding ?: return
        LantaRenGiftManager.showSendDialog(this, binding, bottom, combineInfo, intent, config) { clearFragments() }
    }

    /** 打开输入框，发出的文字进房间的公屏；at 为要 @ 的用户 */
    @JvmOverloads
    fun showInputPanel(at: AtBean? = null) {
        LantaRenMessageDialog.show(supportFragmentManager, at, null, false, object : LantaRenMessageDialog.SendListener {
            override fun onTextSent(text: String, at: AtBean?) {
                // Plain text goes through the manager with toUid 0 and token checking on. Text
                // with an @ goes straight to the chat room.
                if (at == null) {
                    sendChatMessage(0L, text, true)
                } else {
                    sendAtMessage(text, at)
                }
            }
        })
    }

    /** 资料卡上点 @：打开输入框，带上要 @ 的人 */
    fun openAtSession(at: AtBean) = showInputPanel(at)

    fun append(at: AtBean) = showInputPanel(at)

    /** 发一条文字到房间公屏 */
    fun sendChatMessage(toUid: Long, text: String?, checkToken: Boolean) {
        // Null or empty text is dropped; toUid is not read here.
        if (TextUtils.isEmpty(text)) return
        lantaRenManager.sendTextMessage(text, checkToken)
    }

    private fun sendAtMessage(text: String, at: AtBean) {
        val nimRoomId = combineInfo?.chat_room?.nim_chat_room_id ?: return
        // The sent message is added to the manager's list only when the call returns one.
        ChatRoomManager.sendTextWithAt(nimRoomId, text, true, true, IMAtInfo(listOf(at.uid), null), null, null)
            ?.let { lantaRenManager.addMessage(it) }
    }

    /** 上麦引导：点第一个空麦位 */
    fun showOnMicGuide() {
        // Picks the first seat with no user that is not closed; if there is none, nothing happens.
        val seat = lantaRenManager.seatList?.firstOrNull { it.user == null && !it.isCLose() }
        seat?.let { SeatClickListener(it).onClick(null) }
    }

    /** 打开用户资料卡 */
    fun showUserCard(uid: Long) {
        // seat is null when the user is not on a mic, and is passed on as null.
        val seat = lantaRenManager.seatList?.firstOrNull { it.user?.uid == uid }
        UserProfileDialogFragment.show(supportFragmentManager, uid, seat)
    }

    /** 房间设置：玩法（带房间信息和房间里的红包数）与更多设置两页 */
    private fun showSetDialog() {
        // The red packet count is 0 when there is no room info or no packet list.
        LantaRenSetDialog().apply {
            arguments = bundleOf(
                LantaRenSetDialog.ARG_COMBINE_INFO to combineInfo,
                LantaRenSetDialog.ARG_RED_PACKET_LIST_SIZE to (combineInfo?.red_packets?.size ?: 0)
            )
        }.show(supportFragmentManager, LantaRenSetDialog::class.java.name)
    }

    /** 当前房间是否已收藏（收藏按钮的状态） */
    var isCollected = false
        private set

    /** 收藏按钮的状态；fromUser 为 true 时是用户点的 */
    fun updateCollectState(collected: Boolean, fromUser: Boolean) {
        // Keeps three places in step: this field, the room info's collect_status and the button
        // text and selection.
        isCollected = collected
        combineInfo?.voice_room?.collect_status = collected
        binding.root.findViewById<TextView>(R.id.tv_chat_room_collect)?.apply {
            setText(if (collected) R.string.collected else R.string.txt_collect_hint)
            isSelected = collected
        }
    }

    /** 顶部的收藏按钮：收藏或取消收藏当前房间 */
    private fun toggleCollect() {
        val info = combineInfo ?: return
        // The callback captures the current state before the request, so it knows which way the
        // toggle went.
        val callback = CollectCallback(info, isCollected, this)
        model.toggleCollection(roomId, isCollected, object : NetErrorSubscriber<String>() {
            override fun onNext(result: String?) = callback.onSuccess(result)

            override fun onError(e: ApiException?) = callback.onError(e)
        })
    }

    /** 房间页的状态，设置面板看其中的流畅模式 */
    inner class RoomViewModel {
        /**
         * Reads the host's LiveData on each access; every getRoomViewModel call returns a new
         * wrapper over it.
         */
        val smoothModeState: LiveData<Boolean?> get() = animationHost.smoothModeLiveData
    }

    fun getRoomViewModel() = RoomViewModel()

    /** 发图：从相册选一张图，压缩后发到公屏；私密图（mode 1）也按普通图发，聊天室只发这一种 */
    fun selectPicture(mode: Int) {
        // Opens the gallery with REQUEST_PICK_PICTURE, so the result arrives in onActivityResult.
        MimeTypeUtils.openGalleryFromActivity(this, 1, REQUEST_PICK_PICTURE, false)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled picks are ignored.
        if (requestCode != REQUEST_PICK_PICTURE || resultCode != RESULT_OK) return
        data?.getStringArrayListExtra("extra_result_selection_path")?.forEach {
            // Each selected path is compressed separately, and its callback receives the path and
            // this page.
            MimeTypeUtils.compressImage(this, File(it), AvatarUploadCallback(it, this))
        }
    }

    /** H5 游戏房里房间静音变了要告诉游戏；游戏的容器不在这里，没有要告诉的 */
    fun notifyMicState(previousSynced: Boolean) = Unit

    /** 收藏变了：关闭页面时告诉打开它的页面，好刷新收藏列表 */
    fun notifyCollectChanged(changed: Boolean) {
        // The result is set only on a change; otherwise any earlier result stays.
        if (changed) setResult(RESULT_OK, Intent().putExtra("collect_changed", true))
    }

    /** 发一张图片到房间公屏 */
    fun sendImageFile(file: File) {
        val nimRoomId = combineInfo?.chat_room?.nim_chat_room_id ?: return
        // Sent only with a NIM chat room id, and added to the manager's list only when the call
        // returns a message.
        ChatRoomManager.sendImageMessage(nimRoomId, file, true, true, null, null)?.let { lantaRenManager.addMessage(it) }
    }

    /** 盟会任务提示所在的区域：任务入口展开后才有 */
    val showTaskTipArea: View? get() = binding.root.findViewById<View>(R.id.unionTaskTipImg)?.parent as? View

    /** 粉丝团入口是否显示，加入粉丝团后打开 */
    var welviLioShown = false
        private set

    fun setWelviLioVisible(show: Boolean) {
        // Records the flag only; no view is changed here.
        welviLioShown = show
    }

    /** 粉丝团熄灭了：回到房间打开礼物面板，送礼重新点亮 */
    fun handleActivateFans() = showGiftPanel(null)

    /** The coupon dialog's confirm: the gift panel, where a coupon is spent on a gift. */
    fun useCoupon() = showGiftPanel(null)

    /** 最近一次转发弹窗关掉时，它转发的那条弹幕 */
    var lastRelayDanMu: LantaRenDanMu? = null
        private set

    fun onRelayDanMuDialogDismissed(danMu: LantaRenDanMu) {
        // Overwritten on each dismissal, so only the latest danmu is kept.
        lastRelayDanMu = danMu
    }

    fun updateApplyList(count: Int) = showApplySeatCount(count)

    /** 盟会的额外信息（任务、自动任务弹窗）重新取一次 */
    fun refreshUnionInfo() = loadUnionExtraInfo()

    /** 申请上麦的人数，0 时隐藏 */
    fun showApplySeatCount(count: Int) {
        // For example, a count of 3 shows "3" and 0 hides the label; nothing happens before the
        // stub is inflated.
        val bottom = bottomBinding ?: return
        bottom.soloApplyCountTv.text = count.toString()
        bottom.soloApplyCountTv.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /** 房间的麦位面板，进房时按房间的麦位类型建 */
    var seatView: SeatViewListener? = null
        private set

    /** 房间引擎的回调：麦位变了就重新显示麦位 */
    private val roomCallback by lazy { LantaRenRoomCallback(this) }

    /** 点麦位：打开麦位的操作 */
    private val seatAction = object : SeatActionListener {
        // Seat taps use the same SeatClickListener as the mic guide, passing no view.
        override fun onSeatClick(seat: LantaRenSeat, index: Int) = SeatClickListener(seat).onClick(null)
    }

    /** 按房间的麦位列表在麦位区重新显示麦位 */
    fun showSeats() {
        if (isFinishing || isDestroyed) return
        // Clears the area and binds again, so each call rebuilds the seat views from the manager's
        // current seatList.
        binding.seatAreaFl.removeAllViews()
        seatView?.bindSeatViews(binding.seatAreaFl, lantaRenManager.seatList, seatAction)
    }

      //   麦位 点击事件
    inner class SeatClickListener(private val seat: LantaRenSeat?) : View.OnClickListener {
        /**
         * Without an accid2, the login dialog opens first and the seat request runs once the
         * account is ready. Otherwise the request runs at once. In both paths the action dialog
         * opens from the request callback and reads the room ids at that moment, using 0 for
         * missing ids.
         */
        override fun onClick(v: View?) {

            if (TextUtils.isEmpty(AccountManager.getAccid2())) {
                val micLoginDialog = MicLoginDialog("room_mic")
                micLoginDialog.setOnAccountReadyListener {
                    SeatRequestManager.instance.requestSeat(seat) {
                        SeatActionDialog.show(getCombineInfoOf(this@LantaRenActivity)?.live_record?.live_record_id
                                ?: 0, getCombineInfoOf(this@LantaRenActivity)?.voice_room?.voice_room_id
                                ?: 0, getCombineInfoOf(this@LantaRenActivity)?.chat_room?.nim_chat_room_id, seat, 0, supportFragmentManager)
                    }
                }
                micLoginDialog.show(supportFragmentManager, micLoginDialog.tagName)
            } else {
                SeatRequestManager.instance.requestSeat(seat) {
                    SeatActionDialog.show(getCombineInfoOf(this@LantaRenActivity)?.live_record?.live_record_id
                            ?: 0, getCombineInfoOf(this@LantaRenActivity)?.voice_room?.voice_room_id
                            ?: 0, getCombineInfoOf(this@LantaRenActivity)?.chat_room?.nim_chat_room_id, seat, 0, supportFragmentManager)
                }
            }

        }
    }
}

/** 房间的回调类按页面取房间信息、binding，改收藏按钮，发图片 */
internal fun getCombineInfoOf(activity: LantaRenActivity): LantaRenCombineInfo? = activity.combineInfo

/**
 * These helpers give room callbacks access to the page's binding, collect button and image
 * sending. updateCollectButtonOf always marks the change as made by the user.
 */
internal fun getBindingOf(activity: LantaRenActivity): LantaRenActivityBinding = activity.binding

internal fun updateCollectButtonOf(activity: LantaRenActivity, collected: Boolean) = activity.updateCollectState(collected, true)

internal fun sendImageFileOf(activity: LantaRenActivity, file: File) = activity.sendImageFile(file)
