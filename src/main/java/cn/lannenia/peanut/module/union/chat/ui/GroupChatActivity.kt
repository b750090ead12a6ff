/*
 * Shows a guild or family group chat screen, or a queue-assistants group screen, by building a
 * header and placing a GroupChatFragment in the container. The intent extras pick the group id,
 * group type and source page, and the type chooses between two load paths. The regular path asks
 * the presenter for group info, and onGroupInfoLoaded fills the header and adds the fragment. The
 * queue-assistants path starts from a CommGroupDetailBean passed in the intent or in the
 * fragment's arguments, then asks for extra info, which onVeltaRiaInfoLoaded merges in.
 * groupDetail is the shared state that every refresh method reads.
 */
package cn.lannenia.peanut.module.union.chat.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.utils.UriUtils
import cn.lannenia.im.utils.AudioMessagePlayer
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaGroupInfoBean
import cn.lannenia.peanut.module.message.veltaria.ui.VeltaRiaHeaderMemberAdapter
import cn.lannenia.peanut.module.message.veltaria.ui.VeltaRiaMembersFragment
import cn.lannenia.peanut.module.union.chat.bean.CommGroupDetailBean
import cn.lannenia.peanut.module.union.chat.ui.adapter.UnionOnLineUserAdapter
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.util.UiUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.view.EmptyView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import app.util.Logger2
import app.util.SystemUtils
import app.anim.ImageUrls
import app.union.UnionChatHelper
import chat.presenter.VeltaRiaPresenter
import app.chat.ui4.GroupChatHelper
import app.chat.ui4.StateFlags
import event.RouteProfileEvent
import app.route.RouteScheme
import app.route.RouteUtil
import app.ui.binding.GroupChatActivityBinding
import app.ui.binding.UnionViewHeaderHintBinding
import antispam.RoomState
import analytics2.AnalyticsReporter
import threading.ThreadMode2
import groupdetail.GroupDetailMerger
import chat.view.GroupChatView
import decoration.ItemDecorations
import rxbus.RxProducer
import eventbus.EventBusHelper

/**
 * 公会小组群聊页。页面只负责装配头部与复用 [GroupChatFragment]。
 */
@Route(path = "/chat/group_chat")
class GroupChatActivity :
    MVPBaseActivity<VeltaRiaPresenter, GroupChatView>(), GroupChatView {

    /**
     * Assigned in onCreate after setContentView; initViews, onPause and onDestroy touch it without
     * a check, so it must be set before any of them run.
     */
    private lateinit var mBinding: GroupChatActivityBinding
    /**
     * Group id read from the "group_id" extra; it defaults to 0, and loadVeltaRiaInfo treats 0 or
     * below as an error.
     */
    private var groupId = 0L
    /**
     * Source page from the "from" extra; only the value "home" changes behavior, in
     * onJoinRoomClick.
     */
    private var fromPage = ""
    /**
     * onCreate overwrites this default with the "type_group" extra or an empty string. With no
     * extra the type is "", which matches neither the union nor the family branches nor
     * isVeltaRiaMode.
     */
    private var groupType = "CHAT_GROUP_UNION"
    /**
     * Current group data. It is set from onGroupInfoLoaded, resolved lazily in loadVeltaRiaInfo,
     * and replaced by the merged result in onVeltaRiaInfoLoaded. Every header refresh reads it.
     */
    private var groupDetail: CommGroupDetailBean? = null
    /**
     * Horizontal list adapter for online room users; created only on the non-queue path in
     * initViews.
     */
    private var onLineUserAdapter: UnionOnLineUserAdapter? = null
    /**
     * Member avatar adapter for the queue-assistants header; created in initVeltaRiaHeader and
     * released in onDestroy.
     */
    private var veltaRiaAdapter: VeltaRiaHeaderMemberAdapter? = null

    override fun getPresenterClass(): Class<VeltaRiaPresenter> {
        return VeltaRiaPresenter::class.java
    }

    override fun getViewClass(): Class<GroupChatView> {
        return GroupChatView::class.java
    }

    /**
     * The order matters: views are bound before the extras are parsed into fields, and initViews
     * and bindListeners must run before loadGroupInfo, because load callbacks write into views and
     * adapters created there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent == null) {
            finish()
        }
        EventBusHelper.register(this)
        mBinding = GroupChatActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        groupId = intent.getLongExtra("group_id", 0L)
        fromPage = intent.getStringExtra("from").orEmpty()
        groupType = intent.getStringExtra("type_group").orEmpty()
        // Copies the group type into the shared helper's groupId field; onDestroy resets it to an
        // empty string.
        GroupChatHelper.groupId = groupType
        initViews()
        bindListeners()
        loadGroupInfo()
    }

    /**
     * Queue-assistants mode builds its own header and skips everything else here. Union and family
     * groups share the rest, with the shape set by the type.
     */
    private fun initViews() {
        if (isVeltaRiaMode()) {
            initVeltaRiaHeader()
            return
        }
        if (onLineUserAdapter == null) {
            onLineUserAdapter = UnionOnLineUserAdapter()
            mBinding.groupChatOnLineUserList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            mBinding.groupChatOnLineUserList.adapter = onLineUserAdapter
        }
        // Union groups get the union entrance image; every other type, including an empty type,
        // gets the family icon.
        val imgUrl = if (groupType == "CHAT_GROUP_UNION") {
            ImageUrls.unionEnterImg
        } else {
            ImageUrls.familyInfoIcon
        }
        ImageLoader.getInstance().loadBasic(
            mBinding.groupChatHallEnter.context,
            mBinding.groupChatHallEnter,
            imgUrl
        )

        // A union header card has 20dp rounded bottom corners and a 375:130 avatar ratio. Other
        // types have square corners and a taller 375:150 ratio.
        val isUnion = groupType == "CHAT_GROUP_UNION"
        val bottomRadius = if (isUnion) UiUtils.dpToPx(20).toFloat() else 0f
        mBinding.groupChatCard.setCornerRadii(
            bottomLeft = bottomRadius,
            bottomRight = bottomRadius
        )
        val avatarLayoutParams = mBinding.groupChatHeaderAvatar.layoutParams
        if (avatarLayoutParams is ConstraintLayout.LayoutParams) {
            avatarLayoutParams.dimensionRatio = if (isUnion) "375:130" else "375:150"
        }
        // Both join buttons are selected only for union groups, which lets the selector drawables
        // tell the two styles apart.
        val isJoinRoomSelected = isUnion
        mBinding.groupChatJoinRoom.isSelected = isJoinRoomSelected
        mBinding.groupJoinRoom.isSelected = isUnion
        mBinding.groupJoinRoom.isSelected = isUnion
        when (groupType) {
            "CHAT_GROUP_FAMILY" -> {
                // For family groups, the join button is freed from the bottom constraint and
                // placed 7dp from its top anchor.
                val layoutParams = mBinding.groupChatJoinRoom.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.setMargins(
                        0, UiUtils.dpToPx(7), 0,
                        0
                    )
                }
                // The family chat container is anchored below headerSpace and gets 20dp rounded
                // top corners.
                val containerParams = mBinding.groupContainerCard.layoutParams
                if (containerParams is ConstraintLayout.LayoutParams) {
                    containerParams.topToBottom = R.id.headerSpace
                }
                mBinding.groupContainerCard.setCornerRadii(
                    UiUtils.dpToPx(20).toFloat(),
                    UiUtils.dpToPx(20).toFloat()
                )
            }
        }
    }

    private fun bindListeners() {
        mBinding.groupChatJoinRoom.setOnClickListener { onEnterRoomClick() }
        mBinding.groupChatBack.setOnClickListener { onBackClick() }
        mBinding.groupChatHallEnter.setOnClickListener { onJoinRoomClick() }
        // Both the action and retry buttons of the error view rerun the same load path.
        mBinding.errorView.setOnClickListener(object : EmptyView.EmptyActionListener {
            override fun onAction() {
                loadGroupInfo()
            }

            override fun onRetry() {
                loadGroupInfo()
            }
        })
    }

    /**
     * The entry point for the first load and for retries. Queue-assistants mode branches off;
     * otherwise the loading view stays up until onGroupInfoLoaded hides it.
     */
    private fun loadGroupInfo() {
        if (isVeltaRiaMode()) {
            loadVeltaRiaInfo()
            return
        }
        mBinding.loadingView.show()
        mPresenter.getGroupChatInfo(groupId, groupType)
    }

    /**
     * Resolves groupDetail only on the first call. The container fragment's arguments are
     * preferred when they carry the same queue-assistants type and group id, which is the case
     * after showGroupChatFragment has run. Otherwise, or if they hold no bean, the intent's
     * "bundle_group_info" is used.
     */
    private fun loadVeltaRiaInfo() {
        if (groupDetail == null) {
            val containerFragment = supportFragmentManager.findFragmentById(R.id.container)
            val arguments = containerFragment?.arguments
            groupDetail = if (arguments != null) {
                if (arguments.getString("type_group") == "CHAT_GROUP_QUEUE_ASSISTANTS" &&
                    arguments.getLong("group_id") == groupId
                ) {
                    arguments.getParcelable<CommGroupDetailBean>("bundle_group_info")
                        ?: intent.getParcelableExtra<CommGroupDetailBean>("bundle_group_info")
                } else {
                    intent.getParcelableExtra<CommGroupDetailBean>("bundle_group_info")
                }
            } else {
                intent.getParcelableExtra<CommGroupDetailBean>("bundle_group_info")
            }
        }
        // Without a positive group id and a non-blank NIM id, the extra-info request is never made
        // and only the error view is shown.
        if (groupId <= 0 || groupDetail?.group_nim_id.isNullOrBlank()) {
            mBinding.loadingView.hide()
            mBinding.errorView.visibility = View.VISIBLE
            return
        }
        refreshVeltaRiaUi()
        mBinding.errorView.visibility = View.GONE
        // When cached queue info already exists, the header is drawn from it right away, and the
        // spinner appears only on a cold start with no such info.
        if (groupDetail?.veltaRiaInfo == null) {
            mBinding.loadingView.show()
        }
        // The result arrives in onVeltaRiaInfoLoaded.
        mPresenter.getVeltaRiaInfo(groupId)
    }

    /**
     * Presenter callback for the regular path. A null result closes the page, because nothing else
     * can be shown without group data.
     */
    override fun onGroupInfoLoaded(groupDetail: CommGroupDetailBean?) {
        mBinding.loadingView.hide()
        mBinding.errorView.visibility = View.GONE
        if (groupDetail == null) {
            finish()
            return
        }
        this.groupDetail = groupDetail
        UnionChatHelper.applyGroupDetail(groupDetail)
        // A family group with no live voice room id (0 or below) hides the join button but keeps
        // its layout space; every other case shows it.
        mBinding.groupChatJoinRoom.visibility = if (
            groupType == "CHAT_GROUP_FAMILY" && getLivingLantaRenId() <= 0L
        ) View.INVISIBLE else View.VISIBLE
        refreshHeader()
        showGroupChatFragment()
    }

    /**
     * Presenter callback that closes the page when the group chat is exited.
     */
    override fun onGroupChatExit() {
        finish()
    }

    /**
     * Presenter callback for the queue path. It does nothing if groupDetail was never resolved.
     */
    override fun onVeltaRiaInfoLoaded(info: VeltaRiaGroupInfoBean?) {
        mBinding.loadingView.hide()
        val detail = groupDetail ?: return
        // On failure, the error view appears only if no earlier queue info exists, so a failed
        // refresh keeps a header that is already drawn.
        if (info == null) {
            mBinding.errorView.visibility = if (detail.veltaRiaInfo == null) {
                View.VISIBLE
            } else {
                View.GONE
            }
            return
        }
        mBinding.errorView.visibility = View.GONE
        // The returned info is merged into the existing detail and replaces groupDetail, so later
        // refreshes and the new fragment's arguments see the merged data.
        groupDetail = GroupDetailMerger.merge(info, detail)
        refreshVeltaRiaUi()
        // The first success creates the chat fragment. Later successes push the info into the
        // existing fragment instead of replacing it.
        val chatFragment = supportFragmentManager.findFragmentById(R.id.container)
            as? GroupChatFragment
        if (chatFragment == null) {
            showGroupChatFragment()
        } else {
            chatFragment.applyVeltaRiaInfo(info)
        }
    }

    /**
     * Shows the online user list when room users exist. Otherwise it fills the flipper with
     * function guides as hints.
     */
    fun refreshOnlineUsers() {
        val isUnion = groupType == "CHAT_GROUP_UNION"
        // Example: a union group with 6 room users shows the list and the text "6". With 120 users
        // it shows the 99+ string. With 4 users the count is hidden.
        if (groupDetail?.room_users?.isNotEmpty() == true) {
            onLineUserAdapter?.setNewData(groupDetail?.room_users)
            mBinding.groupChatOnLineUserList.visibility = View.VISIBLE
            if (isUnion) {
                val groupChatRoomUserCount = groupDetail?.room_users?.size ?: 0
                mBinding.groupChatOnLineUserNum.visibility =
                    if (groupChatRoomUserCount > 5) View.VISIBLE else View.GONE
                if (groupChatRoomUserCount > 5) {
                    mBinding.groupChatOnLineUserNum.text = if (groupChatRoomUserCount > 99) UiUtils.resString(
                        R.string.txt_99_plus
                    ) else groupChatRoomUserCount.toString()
                }
            } else {
                // Non-union groups show member_cnt instead of the list size, and they show it from
                // 5 upward (>= 5), while union groups need more than 5.
                val groupChatRoomUserCount = groupDetail?.member_cnt ?: 0L
                mBinding.groupChatOnLineUserNum.text = if (groupChatRoomUserCount > 99L) UiUtils.resString(
                    R.string.txt_99_plus
                ) else groupChatRoomUserCount.toString()
                mBinding.groupChatOnLineUserNum.visibility =
                    if (groupChatRoomUserCount >= 5L) View.VISIBLE else View.GONE
            }
            return
        }
        // 无在线用户列表时展示活动引导
        mBinding.groupChatOnLineHint.removeAllViews()
        // One hint view is inflated per guide. Each has an icon and a name and is added at
        // wrap_content size. Earlier views were removed just above, so repeated refreshes do not
        // pile up.
        groupDetail?.function_guides?.forEach { guide ->
            Logger2.logVerboseLazy("game_guides_tag") { guide.showDesc() }
            val guideView = UnionViewHeaderHintBinding.inflate(LayoutInflater.from(this))
            ImageLoader.getInstance().loadBasic(
                guideView.unionHintIv.context,
                guideView.unionHintIv,
                guide.function_icon
            )
            guideView.unionHintTxt.text = guide.function_name
            mBinding.groupChatOnLineHint.addView(
                guideView.root,
                LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            )
        }
        mBinding.groupChatOnLineHint.visibility =
            if (groupDetail?.function_guides?.isNotEmpty() == true) View.VISIBLE else View.GONE
        mBinding.groupChatOnLineUserNum.visibility = View.GONE
        //引导超过一条且在线用户列表为空则启用轮播
        if (groupDetail?.function_guides?.size ?: 0 > 1) {
            // Elvis binds tighter than the comparison, so with 2 or more guides the flipper
            // rotates; a single guide stays still.
            mBinding.groupChatOnLineHint.startFlipping()
        }
    }

    /**
     * Redraws the header from groupDetail. Sizing the status bar spacer here means the header
     * starts below the system bar, since fitsSystemWindows returns false.
     */
    fun refreshHeader() {
        mBinding.statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(this)
        val detail = groupDetail
        mBinding.groupChatHeaderAvatar.loadMedia(detail?.top_bg_img, 0, false, false, null)
        ImageLoader.getInstance().loadBasic(
            mBinding.groupChatAvatar.context,
            mBinding.groupChatAvatar,
            detail?.avatar
        )
        // Null fields are passed through as they are; the online count string is formatted from
        // online_user_cnt, which may be null.
        mBinding.groupChatName.text = detail?.name
        //在线人数
        mBinding.groupChatOnLineNum.text = getString(R.string.txt_online_num, detail?.online_user_cnt)
        //是否在线展示
        refreshOnlineUsers()
    }

    /**
     * Adds the current live room id as room_id to third-game schemes, and only when that key is
     * missing or empty. With no live room, the value is "0". Other schemes are routed unchanged.
     */
    fun openScheme(scheme: String?) {
        val normalizedScheme = if (
            scheme?.startsWith("wlpeanut://global/thirdGame") == true
        ) {
            UriUtils.setKeyIfAbsentOrEmpty(
                scheme.toUri(),
                "room_id",
                getLivingLantaRenId().toString()
            ).toString()
        } else {
            scheme
        }
        RouteScheme.navigate(normalizedScheme, null)
    }

    /**
     * Returns 0 when there is no group data or no live voice room. Callers treat 0 or below as no
     * room.
     */
    fun getLivingLantaRenId(): Long {
        return groupDetail?.living_voice_room_id ?: 0L
    }

    /**
     * The single check that every queue-assistants branch relies on.
     */
    fun isVeltaRiaMode(): Boolean {
        return groupType == "CHAT_GROUP_QUEUE_ASSISTANTS"
    }

    /**
     * 队列助手进群页面使用独立头部；隐藏旧头像背景，把消息列表内容区顶到头部下方。
     */
    fun initVeltaRiaHeader() {
        // The members sheet reports back under this key. A result for another group id is ignored.
        // An exit flag closes the page, and any other result reloads the group.
        supportFragmentManager.setFragmentResultListener(
            "queue_assistants_members_result",
            this
        ) { _, result ->
            if (result.getLong("group_id") != groupId) {
                return@setFragmentResultListener
            }
            if (result.getBoolean("queue_assistants_exited")) {
                finish()
            } else {
                reloadGroupChat()
            }
        }
        // The old card is hidden. headerSpace becomes a zero-height anchor whose bottom sits 20dp
        // above the new header's bottom.
        mBinding.groupChatCard.visibility = View.GONE
        mBinding.headerSpace.visibility = View.INVISIBLE
        val layoutParams = mBinding.headerSpace.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = 0
        layoutParams.bottomToBottom = R.id.veltaRiaHeader
        layoutParams.bottomMargin = mBinding.headerSpace.resources
            .getDimensionPixelSize(R.dimen.dimen_20_dp)
        val header = mBinding.veltaRiaHeader
        header.root.visibility = View.VISIBLE
        header.statusSpace.layoutParams.height = SystemUtils.getStatusBarHeight(this)
        header.backIv.setOnClickListener { finish() }
        header.manageTxt.setOnClickListener { onMembersClick() }
        header.membersLl.setOnClickListener { onMembersClick() }
        // groupDetail is usually still unresolved when this runs from onCreate, so the entrance
        // starts invisible; refreshVeltaRiaUi sets it again once the data is known.
        header.enterRoomLl.visibility = if (groupDetail?.veltaRiaInfo?.hasRoom() == true) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        header.enterRoomLl.setOnClickListener { onEnterLantaRenClick() }
        // Tapping any member avatar opens the same members sheet as the members row does.
        veltaRiaAdapter = VeltaRiaHeaderMemberAdapter().also {
            it.setOnItemClickListener { _, _, _ ->
                header.membersLl.performClick()
            }
        }
        // Adds 4dp spacing, including the outer edges, between member avatars.
        header.membersRv.apply {
            val decorationBuilder = ItemDecorations.create(context)
            decorationBuilder.setSpace(resources.getDimensionPixelSize(R.dimen.dimen_4_dp), 0)
            decorationBuilder.includeEdge = true
            addItemDecoration(decorationBuilder.build())
            adapter = veltaRiaAdapter
        }
        val radius = resources.getDimension(R.dimen.dimen_20_dp)
        mBinding.groupContainerCard.setCornerRadii(
            radius,
            radius
        )
        // The container's top is aligned to headerSpace's top. Together with the settings above,
        // the rounded container overlaps the bottom 20dp of the new header.
        val containerParams = mBinding.groupContainerCard.layoutParams
        containerParams as ConstraintLayout.LayoutParams
        containerParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
        containerParams.topToTop = R.id.headerSpace
        containerParams.topMargin = 0
    }

    /** 根据成员列表、会话名和当前活跃房间刷新队列助手进群页头部。 */
    fun refreshVeltaRiaUi() {
        // Does nothing until groupDetail is resolved.
        val detail = groupDetail ?: return
        val info = detail.veltaRiaInfo
        // Null members are dropped, and at most 5 are shown; for example, 8 members show the first
        // 5 non-null ones.
        val members = (info?.members ?: emptyList()).filterNotNull()
            .take(QUEUE_ASSISTANTS_FULL_MEMBER_SIZE)
        veltaRiaAdapter?.setNewData(members)
        mBinding.veltaRiaHeader.membersRv.visibility = if (members.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        ImageLoader.getInstance().loadBasic(
            mBinding.veltaRiaHeader.avatarIv.context,
            mBinding.veltaRiaHeader.avatarIv,
            detail.avatar
        )
        mBinding.veltaRiaHeader.nameTxt.text = detail.name
        // The total count shows only when some avatars are listed and the count is at least 5. For
        // example, 3 is hidden, 7 shows "7", and 150 shows the 99+ string.
        val memberCount = info?.memberCount ?: 0L
        mBinding.veltaRiaHeader.memberCountTxt.apply {
            visibility = if (members.isEmpty() || memberCount < QUEUE_ASSISTANTS_FULL_MEMBER_SIZE) {
                View.GONE
            } else {
                View.VISIBLE
            }
            text = if (memberCount > 99) getString(R.string.txt_99_plus) else
                memberCount.toString()
        }
        mBinding.veltaRiaHeader.enterRoomLl.visibility =
            if (info != null && info.hasRoom()) View.VISIBLE else View.INVISIBLE
        // The live animation plays only while the activity is at least RESUMED, and only if it is
        // not already running. In every other state it is cancelled.
        val hasLivingRoom = hasLivingQueueRoom()
        mBinding.veltaRiaHeader.livingLav.visibility = if (hasLivingRoom) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (hasLivingRoom && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (!mBinding.veltaRiaHeader.livingLav.isAnimating) {
                mBinding.veltaRiaHeader.livingLav.playAnimation()
            }
        } else {
            mBinding.veltaRiaHeader.livingLav.cancelAnimation()
        }
    }

    /**
     * Runs the refresh again after resume, so the live animation that was paused or cancelled in
     * the background can start again.
     */
    override fun onPostResume() {
        super.onPostResume()
        if (isVeltaRiaMode()) {
            refreshVeltaRiaUi()
        }
    }

    /**
     * Pauses the queue header's live animation before the base class pause.
     */
    override fun onPause() {
        if (isVeltaRiaMode()) {
            mBinding.veltaRiaHeader.livingLav.pauseAnimation()
        }
        super.onPause()
    }

    /** 当前群在队列助手列表中对应的语音房是否正在直播。 */
    fun hasLivingQueueRoom(): Boolean {
        // Returns false until both the detail and the queue info exist.
        val detail = groupDetail ?: return false
        val info = detail.veltaRiaInfo ?: return false
        // Looks for an entry in the shared helper's list that matches on group id, NIM id and room
        // id, and that reports itself as live.
        return (GroupChatHelper.groupInfo?.veltaRia ?: emptyList()).filterNotNull().any {
            it.groupId == groupId &&
                    it.groupNimId == detail.group_nim_id &&
                    it.lantaRenId == info.roomId &&
                    it.isLiving()
        }
    }

    /**
     * Uses the guide shown in the flipper at the moment of the click. The index is bounds-checked,
     * so an empty or shorter list yields no guide.
     */
    private fun onEnterRoomClick() {
        val guide = if (mBinding.groupChatOnLineHint.displayedChild in
            0 until (groupDetail?.function_guides?.size ?: 0)
        ) {
            groupDetail?.function_guides?.get(mBinding.groupChatOnLineHint.displayedChild)
        } else {
            null
        }
        // A valid guide scheme is opened and reported, and the room join below is skipped.
        if (UriUtils.isWlValidSchemeUri(guide?.function_scheme)) {
            openScheme(guide?.function_scheme)
            AnalyticsReporter.reportClickWithExtra(this, -7005, 22, "")
            return
        }
        // With no usable guide, joins the live room by id, tagged with the union_im source and the
        // group's switchSource.
        JumpLantaRen.joinRoomById(
            this,
            getLivingLantaRenId(),
            JumpLantaRen.buildBundle(
                source = "union_im",
                switchSource = groupDetail?.switchSource
            )
        )
        UnionChatHelper.openUnionPage(
            mBinding.groupChatJoinRoom.context,
            -215
        )
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * Coming from home, this just closes the page. Otherwise it opens the union or family home by
     * type. The openUnionPage call below runs in every case, including when the page closes.
     */
    private fun onJoinRoomClick() {
        if (TextUtils.equals("home", fromPage)) {
            finish()
        } else if (groupType == "CHAT_GROUP_UNION") {
            RouteUtil.openUnionHome(groupId, "group")
        } else if (groupType == "CHAT_GROUP_FAMILY") {
            RouteUtil.openFamilyHome(groupId, 7)
        }
        UnionChatHelper.openUnionPage(
            mBinding.groupChatHallEnter.context,
            -216
        )
    }

    /**
     * Bus handler, run on the main thread per the annotation, that opens the user's profile. A
     * null user id is passed as 0.
     */
    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onRouteProfileEvent(event: RouteProfileEvent) {
        RouteUtil.openUserProfileById(event.userId ?: 0L)
    }

    /**
     * Each call builds a new GroupChatFragment with the current groupDetail and replaces any
     * existing one, tagged with the class name.
     */
    fun showGroupChatFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = GroupChatFragment().apply {
            arguments = bundleOf(
                "type_group" to groupType,
                "group_id" to groupId,
                "bundle_group_info" to groupDetail
            )
        }
        // These argument keys are the ones loadVeltaRiaInfo reads back from the container
        // fragment.
        transaction.replace(R.id.container, fragment, fragment::class.java.name)
        // Commits even after the state has been saved, so a late presenter callback does not
        // throw.
        transaction.commitAllowingStateLoss()
    }

    /** 重新加载群信息。 */
    fun reloadGroupChat() {
        // The queue path reuses loadVeltaRiaInfo. The regular path calls the presenter directly,
        // without showing the loading view.
        if (isVeltaRiaMode()) {
            loadVeltaRiaInfo()
        } else {
            mPresenter.getGroupChatInfo(groupId, groupType)
        }
    }

    /**
     * Opens the members sheet. A missing NIM id is passed as an empty string, and the sheet's
     * result is handled by the listener in initVeltaRiaHeader.
     */
    private fun onMembersClick() {
        VeltaRiaMembersFragment.show(
            supportFragmentManager,
            groupId,
            groupDetail?.group_nim_id ?: ""
        )
    }

    /** 头部语音房入口点击。 */
    private fun onEnterLantaRenClick() {
        // Same room join as the fallback in onEnterRoomClick, without the guide check or the union
        // page call.
        JumpLantaRen.joinRoomById(
            this,
            getLivingLantaRenId(),
            JumpLantaRen.buildBundle(
                source = "union_im",
                switchSource = groupDetail?.switchSource
            )
        )
    }

    companion object {

        /**
         * Caps the header member avatars, and is the lowest total at which the member count text
         * appears.
         */
        private const val QUEUE_ASSISTANTS_FULL_MEMBER_SIZE = 5
    }

    /**
     * Tears down shared state: it clears the helper's group id, unregisters from the bus
     * registered in onCreate, and stops the audio player and both reset singletons.
     */
    override fun onDestroy() {
        // The queue header views exist in every mode, so these calls are also made for union and
        // family pages.
        mBinding.veltaRiaHeader.livingLav.cancelAnimation()
        mBinding.veltaRiaHeader.membersRv.adapter = null
        veltaRiaAdapter = null
        GroupChatHelper.groupId = ""
        EventBusHelper.unregister(this)
        mBinding.groupChatOnLineHint.stopFlipping()
        AudioMessagePlayer.getInstance(this).stopAudio()
        RoomState.INSTANCE.reset()
        StateFlags.INSTANCE.reset()
        super.onDestroy()
    }

    /**
     * The layout lays out under the status bar itself and pads with status bar spacers.
     */
    override fun fitsSystemWindows(): Boolean = false

    /**
     * Decided from the intent extra rather than the groupType field: queue-assistants pages return
     * false, and other types use the base class setting.
     */
    override fun statusBarDark(): Boolean {
        return if (intent?.getStringExtra("type_group") == "CHAT_GROUP_QUEUE_ASSISTANTS") {
            false
        } else {
            super.statusBarDark()
        }
    }

    /**
     * Queue-assistants pages use a white navigation bar; other types keep the base color.
     */
    override fun getNavigationBarColor(): Int {
        return if (intent?.getStringExtra("type_group") == "CHAT_GROUP_QUEUE_ASSISTANTS") {
            R.color.white
        } else {
            super.getNavigationBarColor()
        }
    }
}
