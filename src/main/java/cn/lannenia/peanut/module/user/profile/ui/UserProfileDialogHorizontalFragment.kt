/*
 * Shows one user's profile as a dialog pinned to the right half of the screen. onViewCreated reads
 * the uid and optional seat from the arguments, sizes the window and asks the presenter for the
 * summary. onUserSummary decides whether a seat menu is built, then fills the avatar, medals,
 * gifts, relations and bottom bar. Clicks lead to follow, chat, gift, @ mention or alliance
 * invite; an invite returns through onAllianceInvited, passes a message check, then is sent.
 * EventBus events, registered in onViewCreated and unregistered in onDestroyView, keep follow
 * state and nickname current, and leaving landscape reopens the profile through RouteUtil.
 */
package cn.lannenia.peanut.module.user.profile.ui

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.send.MessageSender
import cn.ralvitor.image.ImageLoader as ImageEngine
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.image.NetImageView
import cn.lannenia.im.bean.AtBean
import cn.lannenia.im.bean.MessageCheck
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.command.ShareTemplateMsgAttachment
import cn.lannenia.im.custom.group.union.UnionShareInviteAttachment
import cn.lannenia.im.custom.group.union.UnionShareInviteNeedVerifyAttachment
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.peanut.bean.UserProfileBean
import cn.lannenia.peanut.bean.UserProfileThemeBean
import cn.lannenia.peanut.module.message.lantaren.dialog.LandscapeChatDialog
import cn.lannenia.peanut.module.union.chat.bean.UnionInviteJoinBean
import cn.lannenia.peanut.module.user.profile.adapter.PrinoLiaAdapter
import cn.lannenia.peanut.module.user.profile.adapter.UserProfileValneVoAdapter
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ClipboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.BaseApplication
import com.lannenia.base.fragment.MVPBaseDialogFragment
import com.lannenia.work.bean.GiftBean
import app.ui.binding.UserProfileGiftHorizontalBinding
import app.util.DensityUtils
import app.util.ResultCallback
import app.util.ViewUtils
import app.dialog.support.DefaultConfirmDialogCallback
import app.gift2.GiftManager
import cn.ralvitor.image.ImageLoader
import impression.tag.GiftImpressionTagBinder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import userview.ProfileView
import app.route.RouteScheme
import app.route.RouteUtil
import app.highlighttime.ActionItem
import app.highlighttime.SeatMenuHelper
import app.statusbar.StatusBarHelper
import presenter.user.UserSummaryPresenter
import app.models.RelationEntry
import app.models.UnFollowEvent
import app.models.UserAliasChangedEvent

/**
 * Serves as the presenter's ProfileView and as the click listener for its own views and both list
 * adapters; the state fields start from the arguments and are replaced once the profile bean
 * arrives.
 */
class UserProfileDialogHorizontalFragment : MVPBaseDialogFragment<UserSummaryPresenter, ProfileView>(),
    View.OnClickListener, ProfileView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Assigned in getView, so anything touching the binding, including the lazy bottomHelper, must
     * run after the view is created.
     */
    private lateinit var mBinding: UserProfileGiftHorizontalBinding

    // ---- 外部交互：状态与工具 ----
    private var profileHelper: UserProfileDialogHelper? = null
    /**
     * Starts from the "uid" argument and is overwritten by user_info.uid in bindProfile; follow
     * clicks act only when it is above 0.
     */
    private var uid: Long = 0L
    /**
     * Any value above 0 hides signature, sex, medals, gifts and relations, and turns chat and
     * follow clicks into toasts.
     */
    private var mystery: Int = 0
    private var avatar: String = ""
    private var nickName: String = ""
    /**
     * Comes from the arguments; when absent, onUserSummary looks it up by uid, and it is handed on
     * when the dialog is reopened in portrait.
     */
    private var seat: LantaRenSeat? = null
    /**
     * Holds the manage dialog opened by showTagPopup so onDestroyView can dismiss it.
     */
    private var menuDialog: Dialog? = null
    /**
     * Filled only on the self, admin, owner or personal-image path of onUserSummary; for other
     * users its emptiness picks the bottom bar layout in bindBottomBar.
     */
    private var menuItems: MutableList<ActionItem> = ArrayList()
    /**
     * Kept so onUserAliasChanged can rebind the nickname without a new request.
     */
    private var userInfo: UserInfo? = null

    // ---- 私有布局控制器：底部按钮区 ----
    private val bottomHelper: UserProfileBottomBarController by lazy {
        // Created on first use, which is after mBinding exists (updateFollowState or
        // bindBottomBar); the dress-up callback navigates to a scheme and closes the dialog, the
        // more callback opens the seat menu.
        UserProfileBottomBarController(
            bottomCs = mBinding.bottomCs,
            moreFl = mBinding.moreFl,
            moreSpace = mBinding.moreSpace,
            atFl = mBinding.atFl,
            atTv = mBinding.atTv,
            followFl = mBinding.followFl,
            followIv = mBinding.followIv,
            followTv = mBinding.followTv,
            chatFl = mBinding.chatFl,
            sendGift = mBinding.sendGift,
            dressUpFl = mBinding.dressUpFl,
            csSpace1 = mBinding.csSpace1,
            csSpace2 = mBinding.csSpace2,
            csSpace3 = mBinding.csSpace3,
            onDressUpClick = { scheme -> sendTextAndDismiss(scheme.orEmpty()) },
            onMoreClick = { showTagPopup() },
        )
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getPresenterClass(): Class<UserSummaryPresenter> {
        return UserSummaryPresenter::class.java
    }

    override fun getViewClass(): Class<ProfileView> {
        return ProfileView::class.java
    }

    /**
     * Creates the helper and the binding before onViewCreated runs; both are read throughout the
     * rest of the lifecycle.
     */
    override fun getView(inflater: LayoutInflater, parent: ViewGroup?): View {
        profileHelper = UserProfileDialogHelper()
        mBinding = UserProfileGiftHorizontalBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // The bottom action bar is shown only when the profile belongs to someone other than the
        // signed-in account.
        mBinding.bottomCs.isVisible = uid != AccountManager.getUid()
        EventBus.getDefault().register(this)
        // The window takes half the screen width and at most 500dp of height, gravity END; for a
        // 2400px-wide, 1080px-high screen at 3x density, width is 1200px and height is min(1080,
        // 1500) = 1080px.
        dialog?.window?.let { window ->
            window.setWindowAnimations(R.style.dialogWindowRightAnim)
            window.attributes.gravity = Gravity.END
            val width = (resources.displayMetrics.widthPixels * 0.5).toInt()
            val height = DensityUtils.getScreenHeight(requireContext()).coerceAtMost(UiUtils.dpToPx(500))
            window.setLayout(width, height)
        }
        // The answer arrives in onUserSummary; until then avatar and nickName stay empty strings.
        presenter.getUserSummary(uid)
        AnalyticsReporter.reportViewWithId(requireContext(), -5L, 25)
        // 曝光
        AnalyticsReporter.reportViewWithId(requireContext(), -501L, 25)
        AnalyticsReporter.reportViewWithId(requireContext(), -502L, 25)
        AnalyticsReporter.reportViewWithId(requireContext(), -503L, 25)
        // A tap that reaches the root view closes the dialog.
        mBinding.rootView.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun readArguments() {
        // A missing bundle or key leaves uid at 0.
        uid = arguments?.getLong("uid") ?: 0L
        // The seat is optional; a value of any other type under "object" leaves it null.
        seat = arguments?.getSerializable("object") as? LantaRenSeat
    }

    /**
     * Does nothing when user_info is null. The identity fields and theme are set for every user,
     * while the mysterious branch only replaces the id text with a hint. Everything under mystery
     * <= 0 (signature, sex and age, medals, gifts, relations, follow state, chat tag, alliance
     * invite) is bound only for visible users.
     */
    private fun bindProfile(data: UserProfileBean) {
        data.user_info?.let { user ->
            this.userInfo = user
            uid = user.uid
            avatar = user.avatar ?: ""
            nickName = user.nick_name ?: ""
            mystery = user.mystery

            applyTheme(data.theme)

            if (mystery > 0) {
                mBinding.idTv.isVisible = true
                mBinding.idLine.isGone = true
                mBinding.idTv.text = getString(R.string.mystery_hint_text)
                mBinding.idTv.setTextColor(UiUtils.getColor(R.color.color_7b788e))
            }

            // Listeners are attached on each bind; the avatar listener is added separately below
            // so mysterious users cannot open a home page.
            setClickListeners()

            mBinding.avatarIv.setAvatarLayers(user.avatar, user.avatar_dress)
            mBinding.avatarIv.setBorder(UiUtils.getColor(R.color.white_30), UiUtils.dpToPx(1).toFloat())

            // onClick for at_fl reads this AtBean back from the tag.
            mBinding.atFl.tag = AtBean(user.nick_name, user.uid)

            profileHelper?.bindNickName(mystery, mBinding.nameTv, user)
            if (mystery <= 0) {
                mBinding.avatarIv.setOnClickListener(this)
                // 签名
                mBinding.signTv.text = user.signature
                mBinding.signFl.isVisible = !user.signature.isNullOrEmpty()
                // 长按复制 id
                mBinding.idTv.setOnLongClickListener { copyPeanutId(user) }
                // The fourth argument is true when the id has at most 7 characters; a null id
                // counts as length 0.
                mBinding.idTv.applyIdWithUserInfo(user.peanut_id, "profile_dialog", (user.peanut_id ?: "").length <= 7, user.number_type, user)
                val sexResId: Int
                val sexBgResId: Int
                val sexTextColorId: Int
                // sex 0 selects the girl drawables and colour; every other value falls to the boy
                // style.
                if (user.sex == 0) {
                    sexResId = R.drawable.profile_girl
                    sexBgResId = R.drawable.shape_profile_girl_bg
                    sexTextColorId = R.color.color_d79da9
                } else {
                    sexResId = R.drawable.profile_boy
                    sexBgResId = R.drawable.shape_profile_boy_bg
                    sexTextColorId = R.color.color_bobfe1
                }
                mBinding.sexAgeTv.isVisible = true
                mBinding.sexAgeTv.text = user.age.toString()
                mBinding.sexAgeTv.setTextColor(UiUtils.getColor(sexTextColorId))
                mBinding.sexAgeTv.setBackgroundResource(sexBgResId)
                mBinding.sexAgeTv.setCompoundDrawablesWithIntrinsicBounds(sexResId, 0, 0, 0)


                ImageEngine.getLoader().loadBasic(this.requireContext(), mBinding.soundIconIv, user.sound_ray?.icon)

                bindUserMedals(data)

                profileHelper?.bindRoomProfileTags(mBinding.tagsView, data)
                bindPrinoLia(data)
                bindRelationList(data)
                profileHelper?.bindProfileTags(
                    layoutInflater,
                    mBinding.userProfileActivityInfoLl,
                    data,
                    uid
                )


                // When relation is null the follow state is left as it was.
                data.relation?.let { relation ->
                    updateFollowState(relation.attention)
                }

                // onClick for chat_fl opens chat only when this tag holds a UserInfo, so a
                // mysterious profile never carries one.
                mBinding.chatFl.tag = user

                // 绑定礼物等级图标
                data.gift_wall?.level?.title_icon?.let { userGiftLevelIcon ->
                    ImageEngine.getLoader().loadInto(context, mBinding.userGiftLevelIconIv, userGiftLevelIcon,
                        ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
                }

                // The invite entry appears only when the server flag is 1 and the profile is not
                // the current user's; the slide is posted so the layout has a measured width to
                // start from.
                if (data.isShowAllianceInvite == 1 && user.uid != AccountManager.getUid()) {
                    ViewUtils.setVisibility(mBinding.llUnionInvite, View.VISIBLE)
                    mBinding.llUnionInvite.post { slideInLayout(mBinding.llUnionInvite) }
                    AnalyticsReporter.reportView(activity, -778, 25)
                } else {
                    // Stops any running slide before hiding, so the entry does not reappear
                    // mid-animation.
                    mBinding.llUnionInvite.clearAnimation()
                    ViewUtils.setVisibility(mBinding.llUnionInvite, View.GONE)
                }
            }
        }
    }

    // 从右侧滑入并淡入
    private fun slideInLayout(layout: LinearLayout) {
        // Starts one full width to the right and transparent, then moves to 0 and full opacity
        // over 400ms; a 300px-wide layout travels from translationX 300 to 0.
        layout.translationX = layout.width.toFloat()
        layout.alpha = 0f
        layout.animate().translationX(0f).alpha(1f).setDuration(400L).setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * Forwards to the bottom bar controller, which owns the follow button views.
     */
    private fun updateFollowState(isFollowed: Boolean) {
        bottomHelper.updateFollowState(isFollowed)
    }

    /**
     * The group stays visible and clickable even with no relations; only the empty text and list
     * swap. Item clicks on this adapter reach onItemClick, which ignores them.
     */
    private fun bindRelationList(data: UserProfileBean) {
        mBinding.contractGroupView.isVisible = true
        mBinding.contractGroupView.setOnClickListener { onRelationClick(it) }
        if (data.relationList.isNullOrEmpty()) {
            mBinding.contractEmptyTv.isVisible = true
            mBinding.contractList.isVisible = false
        } else {
            mBinding.contractEmptyTv.isVisible = false
            mBinding.contractList.isVisible = true
            (mBinding.contractList.layoutManager as LinearLayoutManager).apply { recycleChildrenOnDetach = true }
            mBinding.contractList.addItemDecoration(UiUtils.createItemDecoration(requireContext(), 6))
            val adapter = UserProfileValneVoAdapter(data.relationList?.toMutableList())
            adapter.onItemClickListener = this
            mBinding.contractList.adapter = adapter
        }
    }

    /**
     * Opens the relation page for the current uid and reports the click; both run through
     * UiUtils.runDelayed.
     */
    private fun onRelationClick(view: View) {
        UiUtils.runDelayed({
            RouteUtil.openValneVo(activity, uid, 4, null, null)
            AnalyticsReporter.reportClickWithId(BaseApplication.getApplication(), -502L, 25)
        }, false)
    }

    /**
     * The current user's own profile gets the controller's full binding; other users only get a
     * layout that depends on whether a seat menu was built.
     */
    private fun bindBottomBar(data: UserProfileBean) {
        if (uid == AccountManager.getUid()) {
            bottomHelper.bindProfile(data)
        } else {
            bottomHelper.updateLayout(menuItems.isNotEmpty())
        }
    }

    /**
     * The received-kinds count falls back to 0. Only gifts with receive_gift_num above 0 that also
     * exist in GiftManager's cached bean are listed, and at most 4 are shown: 6 received gifts
     * with 5 found in the cache yield the first 4 of those 5.
     */
    private fun bindPrinoLia(data: UserProfileBean) {
        mBinding.giftGroupView.isVisible = true
        mBinding.giftGroupView.setOnClickListener { UiUtils.runDelayed({ onGiftItemClick() }, false) }
        val receiveKinds = data.gift_wall?.receive_gift_kind_cnt ?: 0
        mBinding.receiveCountTv.text = receiveKinds.toString()
        val list = mutableListOf<GiftBean>()
        data.gift_wall?.gifts?.forEach { bean ->
            if (bean.receive_gift_num > 0) {
                val giftBean = GiftManager.getCachedBean()?.gifts?.get(bean.id)
                if (giftBean != null) {
                    list.add(giftBean)
                }
            }
        }
        if (list.isEmpty()) {
            mBinding.giftEmptyTv.isVisible = true
            mBinding.giftList.isVisible = false
        } else {
            mBinding.giftEmptyTv.isVisible = false
            mBinding.giftList.isVisible = true
            // 最多展示4个礼物
            val giftCount = if (list.size > 4) {
                // subList is a view of list, which is not modified afterwards.
                list.subList(0, 4)
            } else {
                list
            }

            (mBinding.giftList.layoutManager as LinearLayoutManager).apply {
                recycleChildrenOnDetach = true
            }

            mBinding.giftList.addItemDecoration(UiUtils.createItemDecoration(requireContext(), 7))

            val adapter = PrinoLiaAdapter(giftCount)
            adapter.onItemClickListener = this
            mBinding.giftList.adapter = adapter
        }
    }

    /**
     * Shared by the gift and relation adapters; only the gift adapter triggers navigation.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is PrinoLiaAdapter) {
            UiUtils.runDelayed({ onGiftItemClick() }, false)
        }
    }

    /**
     * Reports the click and then opens the gift wall page for this uid.
     */
    private fun onGiftItemClick() {
        AnalyticsReporter.reportClickWithId(BaseApplication.getApplication(), -501L, 25)
        openRoomProfile()
    }

    private fun setClickListeners() {
        mBinding.followFl.setOnClickListener(this)
        mBinding.chatFl.setOnClickListener(this)
        mBinding.atFl.setOnClickListener(this)
        mBinding.sendGift.setOnClickListener(this)
        mBinding.llUnionInvite.setOnClickListener(this)
    }

    private fun openRoomProfile() {
        RouteUtil.openPrinoLia(uid, 0, "room_profile")
    }

    override fun logWithFlag(message: String, flag: Boolean) {}

    /**
     * Dispatches by view id; ids not listed are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.avatar_iv -> {
                UiUtils.runDelayed({ openUserHome() }, false)
            }

            // Runs even for mysterious users, since the AtBean tag is set before the mystery
            // check.
            R.id.at_fl -> {
                // The dialog closes first. The @ mention is appended only inside
                // LantaRenActivity, and only when the tag holds an AtBean.
                dismiss()
                if (activity is LantaRenActivity) {
                    if (v.tag is AtBean) {
                        (activity as LantaRenActivity).append(v.tag as AtBean)
                    }
                }
            }

            // Closes the dialog first, then opens the gift dialog with the avatar and nickname
            // cached in bindProfile.
            R.id.send_gift -> {
                dismissAllowingStateLoss()
                AnalyticsReporter.reportClickWithId(requireContext(), -503L, 25)
                profileHelper?.openGiftDialog(requireActivity(), avatar, nickName, uid)
            }

            // A mysterious user gets a toast and nothing else; otherwise the chat dialog opens on
            // the parent fragment manager with nick, avatar, IM account id and uid taken from the
            // tagged UserInfo.
            R.id.chat_fl -> {
                if (mystery > 0) {
                    UiUtils.showToastRes(this, R.string.not_chat_text)
                    return
                }

                if (v.tag is UserInfo) {
                    dismissAllowingStateLoss()
                    val user = v.tag as UserInfo
                    val bundle = bundleOf(
                        "nick" to user.nick_name,
                        "avatar" to user.avatar,
                        "nimId" to "${user.im_account?.accid}",
                        "uid" to user.uid
                    )
                    LandscapeChatDialog.show(parentFragmentManager, bundle)
                }
            }

            // The current follow state is read as a Boolean from the view's tag; with no Boolean
            // there the click does nothing. Followed users get a confirmation dialog whose
            // onCancelClick performs the unfollow, while unfollowed users are followed at once.
            R.id.follow_fl -> {
                if (mystery > 0) {
                    UiUtils.showToastRes(this, R.string.not_attention_text)
                } else {
                    val isFollowed = v.tag as? Boolean ?: return
                    if (uid > 0) {
                        if (isFollowed) {
                            UiUtils.showConfirmDialog(requireContext(), object : DefaultConfirmDialogCallback() {
                                override fun onCancelClick() {
                                    unfollowUser(uid, false, v)
                                }
                            })
                        } else {
                            UiUtils.followOrUnfollow(this, this, this, uid, true, v)
                        }
                    }
                }
            }

            // Sends the target uid as a string in the first and third slots with the current
            // room's alliance id; the reply comes back through onAllianceInvited.
            R.id.ll_union_invite -> {
                presenter.postAllianceInvite(uid.toString(), LantaRenManager.getInstance().getAllianceId(), uid.toString())
                AnalyticsReporter.reportClick(activity, -778, 25)
            }
        }
    }

    /**
     * A bean with apply_status 0 yields the direct invite attachment; a null bean or any other
     * status yields the needs-verify attachment, whose fields stay null when the bean is null. A
     * share template, when present, replaces either choice. The message goes to imRoomId only
     * after checkMessageAndSend approves it.
     */
    override fun onAllianceInvited(imRoomId: String?, inviteJoinBean: UnionInviteJoinBean?) {
        var attach: IAttachmentBean = if (inviteJoinBean != null && inviteJoinBean.apply_status == 0) {
            UnionShareInviteAttachment().apply {
                alliance_id = inviteJoinBean?.alliance_id
                invite_id = inviteJoinBean?.invite_id
                alliance_avatar = inviteJoinBean?.alliance_avatar
                alliance_name = inviteJoinBean?.alliance_name
                leve_icon = inviteJoinBean?.leve_icon
                member_cnt_tip = inviteJoinBean?.member_cnt_tip
                apply_status = inviteJoinBean?.apply_status ?: 0
            }
        } else {
            UnionShareInviteNeedVerifyAttachment().apply {
                alliance_id = inviteJoinBean?.alliance_id
                invite_id = inviteJoinBean?.invite_id
                alliance_avatar = inviteJoinBean?.alliance_avatar
                alliance_name = inviteJoinBean?.alliance_name
                leve_icon = inviteJoinBean?.leve_icon
                member_cnt_tip = inviteJoinBean?.member_cnt_tip
                apply_status = inviteJoinBean?.apply_status ?: 0
            }
        }
        // 有分享模板时改发模板消息
        if (inviteJoinBean?.shareTemplate != null) {
            attach = ShareTemplateMsgAttachment().apply {
                desc = CommonUtils2.getFormattedString(R.string.hint_union_invite_join)
                shareTemplate = inviteJoinBean.shareTemplate
            }
        }
        val msg = MessageHelper.buildP2PCustomMessage(imRoomId, "", attach, 3)
        // A null room id becomes an empty session id, which fails the toLong inside
        // checkMessageAndSend; that failure is caught there, so no toast appears and nothing is
        // sent.
        checkMessageAndSend(imRoomId.orEmpty(), msg) { msgCheck ->
            onInviteChecked(msg, msgCheck)
        }
    }

    /**
     * Sends with the check result, confirms with a toast and hides the invite entry so it cannot
     * be sent twice from this dialog.
     */
    private fun onInviteChecked(msg: IMMessage, msgCheck: MessageCheck) {
        MessageSender.sendWithCheck(msg, false, false, msgCheck)
        UiUtils.showToastText(this, CommonUtils2.getFormattedString(R.string.txt_union_invite_success))
        mBinding.llUnionInvite.clearAnimation()
        ViewUtils.setVisibility(mBinding.llUnionInvite, View.GONE)
    }

    private fun openUserHome() {
        RouteUtil.openUserProfileById(uid)
    }

    /**
     * Any follow entry for this uid marks the user followed; in landscape the dialog also closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollow(entry: RelationEntry) {
        if (uid == entry.uid) {
            updateFollowState(true)
            if (StatusBarHelper.isScreenLandscape()) {
                dismissAllowingStateLoss()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFollow(unFollowEvent: UnFollowEvent) {
        // Only a successful unfollow for this uid changes the button.
        if (unFollowEvent.success && uid == unFollowEvent.uid) {
            updateFollowState(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserAliasChanged(event: UserAliasChangedEvent) {
        // Skipped when the profile has not loaded or the view has been destroyed, since both
        // values are needed to redraw the name.
        if (uid == event.targetUid) {
            val user = userInfo ?: return
            val helper = profileHelper ?: return
            helper.bindNickName(mystery, mBinding.nameTv, user)
        }
    }

    /**
     * Landscape keeps the dialog; any other orientation closes it and reopens the profile for the
     * same uid and seat through RouteUtil.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) return

        dismissAllowingStateLoss()
        RouteUtil.showUserProfileDialog(uid, seat)
    }

    /**
     * Unregistering from EventBus stops events from touching the binding after this point; the
     * remaining steps clear medal, avatar, tag and background image loads and close the seat menu.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        profileHelper = null
        EventBus.getDefault().unregister(this)
        clearMedalFlipper()
        menuDialog?.dismiss()
        menuDialog = null
        menuItems.clear()
        val loader = ImageEngine.getLoader()
        mBinding.avatarIv.release()
        // 清除所有标签视图的图片加载
        val childCount = mBinding.tagsView.childCount
        for (i in 0 until childCount) {
            loader.clearView(requireContext(), mBinding.tagsView.getChildAt(i))
        }
        setupBackgroundImages()
    }

    /**
     * Clears impression-tag images inside the activity info layout and releases the theme
     * backgrounds set by applyTheme.
     */
    private fun setupBackgroundImages() {
        GiftImpressionTagBinder.clearImagesById(mBinding.userProfileActivityInfoLl, R.id.impressionTagIv)
        UserProfileDialogThemeHelper.releaseActivityInfo(requireContext(), mBinding.userProfileBgIv, mBinding.signBgIv, mBinding.contractBgIv, mBinding.giftGroupBgIv, mBinding.userProfileActivityInfoLl)
    }

    /**
     * Failures and a null bean are ignored. The seat menu is built only when the profile is the
     * viewer's own, the viewer is room admin or owner, or usingPersonalImageShow is non-null;
     * otherwise menuItems stays empty and the bottom bar gets the no-menu layout. An admin viewing
     * someone else therefore gets a menu and the more button.
     */
    override fun onUserSummary(result: Result<UserProfileBean?>) {
        result.onSuccess { value ->
            val data = value ?: return@onSuccess
            val roomManager = LantaRenManager.getInstance()
            if (uid != AccountManager.getUid() && !roomManager.isAdmin() && !roomManager.isOwner()
                && data.user_info?.usingPersonalImageShow == null
            ) {
                bindProfile(data)
                bindBottomBar(data)
                return
            }
            // An argument seat takes priority; the lookup runs only when none was passed.
            if (seat == null) {
                seat = roomManager.findSeatByUid(uid)
            }

            // 排除装扮按钮
            menuItems = SeatMenuHelper.buildMenuList(
                requireActivity(),
                seat,
                uid,
                this@UserProfileDialogHorizontalFragment,
                data,
                this@UserProfileDialogHorizontalFragment.presenter
            )
                .filter { actionItem -> actionItem.tag != "tag_costume_btn" }
                .toMutableList()

            bindProfile(data)
            bindBottomBar(data)
        }
    }

    /**
     * Stops flipping, cancels image loads on both the icon and SVGA views of every child, then
     * removes the children; used before rebuilding medals and on view destruction.
     */
    fun clearMedalFlipper() {
        mBinding.userMedalFlipper.apply {
            stopFlipping()
            // 彻底清理：清除所有子视图中的图片请求
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // 清除普通图标
                val medalIv = child.findViewById<NetImageView>(R.id.medal_icon_iv)
                // 清除 SVGA 图标
                val medalSvga = child.findViewById<SVGAImageView>(R.id.medal_icon_svga)
                ImageEngine.getLoader().clearView(requireContext(), medalIv)
                ImageEngine.getLoader().clearView(requireContext(), medalSvga)
            }
            removeAllViews()
        }
    }

    /**
     * Rebuilds the flipper from scratch. Null entries are skipped, each medal gets a centred 55dp
     * square, and a non-empty ani loads the SVGA view while otherwise the static icon loads. For
     * [m1, null, m2] two views are added and flipping starts; a single medal stays still.
     */
    fun bindUserMedals(data: UserProfileBean) {
        if (!data.user_medals.isNullOrEmpty()) {
            mBinding.userMedalCl.isVisible = true
            clearMedalFlipper()
            for (medal in data.user_medals.orEmpty()) {
                if (medal == null) continue
                val view = layoutInflater.inflate(R.layout.item_user_medal, mBinding.userMedalFlipper, false)
                view.layoutParams = FrameLayout.LayoutParams(
                    UiUtils.dpToPx(55),
                    UiUtils.dpToPx(55),
                    Gravity.CENTER
                )
                val medalIv = view.findViewById<NetImageView>(R.id.medal_icon_iv)
                val medalSvga = view.findViewById<SVGAImageView>(R.id.medal_icon_svga)
                if (medal.ani.isNullOrEmpty()) {
                    medalSvga.isGone = true
                    medalIv.isVisible = true
                    ImageEngine.getLoader().loadBasic(requireContext(), medalIv, medal.icon)
                } else {
                    medalIv.isGone = true
                    medalSvga.isVisible = true
                    ImageEngine.getLoader().loadBasic(requireContext(), medalSvga, medal.ani)

                }
                mBinding.userMedalFlipper.addView(view)
            }
            if (mBinding.userMedalFlipper.childCount > 1) {
                mBinding.userMedalFlipper.startFlipping()
            }
        } else {
            clearMedalFlipper()
            mBinding.userMedalCl.isVisible = false
        }
    }

    /**
     * A null theme is passed on unchanged to the theme helper.
     */
    private fun applyTheme(theme: UserProfileThemeBean?) {
        UserProfileDialogThemeHelper.applyThemeBackgrounds(requireContext(), mBinding.root, theme, mBinding.userProfileBgView, mBinding.userProfileBgIv, mBinding.signBgIv, mBinding.contractBgIv, mBinding.giftGroupBgIv)
    }

    override fun logError(message: String, throwable: Throwable) {}

    /**
     * Kept in menuDialog so onDestroyView can dismiss it.
     */
    private fun showTagPopup() {
        menuDialog = SeatMenuHelper.showManageDialog(this.requireActivity(), menuItems)
    }

    /** 校验消息是否允许发送：允许时回调 onCheckResult，否则提示失败原因 */
    private fun checkMessageAndSend(
        sessionId: String,
        msg: IMMessage,
        onCheckResult: ((msgCheck: MessageCheck) -> Unit)? = null,
    ) {
        // The session id is parsed to a Long and also passed as text; a parse failure or anything
        // thrown by checkMessage is caught with no toast. A null check result or one that disables
        // chat shows its own toast text, or the generic send-failure text.
        try {
            UiUtils.checkMessage(
                this@UserProfileDialogHorizontalFragment,
                sessionId.toLong(),
                sessionId,
                msg.content,
                0,
                object : ResultCallback<MessageCheck> {
                    override fun onSuccess(entry: MessageCheck?) {
                        if (entry != null && entry.enableChat()) {
                            onCheckResult?.invoke(entry)
                        } else {
                            val hint = entry?.chatToast() ?: getString(R.string.txt_send_fail)
                            UiUtils.showToastText(this@UserProfileDialogHorizontalFragment, hint)
                        }
                    }

                    override fun onFail() {
                        UiUtils.showToastRes(this@UserProfileDialogHorizontalFragment, R.string.txt_send_fail)
                    }
                }
            )
        } catch (e: Throwable) {
        }
    }

    /**
     * Reports the click, navigates to the given scheme and closes the dialog; no message is sent
     * here.
     */
    private fun sendTextAndDismiss(scheme: String) {
        AnalyticsReporter.reportClickWithId(requireContext(), -500L, 25)
        RouteScheme.navigate(scheme, null)
        dismissAllowingStateLoss()
    }

    /**
     * Returns true so the long press is consumed.
     */
    fun copyPeanutId(user: UserInfo): Boolean {
        ClipboardUtils.copyText(user.peanut_id)
        UiUtils.showToastRes(this, R.string.copied)
        return true
    }

    /**
     * The isFollowed argument is passed straight through as the follow flag, so the false given by
     * onClick requests an unfollow.
     */
    private fun unfollowUser(uid: Long, isFollowed: Boolean, view: View) {
        UiUtils.followOrUnfollow(this@UserProfileDialogHorizontalFragment,
            this@UserProfileDialogHorizontalFragment,
            this@UserProfileDialogHorizontalFragment,
            uid,
            isFollowed,
            view)
    }

    companion object {
        /**
         * 展示用户资料对话框
         */
        fun show(fragmentManager: FragmentManager, uid: Long, seat: LantaRenSeat?) {
            // The "uid" key is always set and "object" only for a non-null seat, matching what
            // readArguments reads; any Exception from showing is caught, and the dialog is then
            // not shown.
            try {
                UserProfileDialogHorizontalFragment().also {
                    it.arguments = bundleOf(
                        "uid" to uid
                    ).apply {
                        seat?.let { s -> putSerializable("object", s) }
                    }
                }.show(
                    fragmentManager,
                    UserProfileDialogHorizontalFragment::class.java.name
                )
            } catch (_: Exception) {
            }
        }
    }
}
