/*
 * Shows a bottom-anchored dialog card with one user's profile, driven by a presenter. show() packs
 * the uid and an optional seat into the arguments; onViewCreated reads them back, registers with
 * EventBus and asks the presenter for the summary. onUserSummary builds the seat menu, stores the
 * bean and hands it to the bind methods, which fill the header, frame, theme, gift wall,
 * relations, pet carousel, image show and alliance invite, while a lazily built bottom bar
 * controller handles the action buttons. Clicks leave through RouteUtil, RouteScheme or the
 * presenter, whose callbacks come back here, and onDestroyView tears down listeners, images,
 * animations and the EventBus subscription.
 */
package cn.lannenia.peanut.module.user.profile.ui

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import app.common.util.AnimViewHelper
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.send.MessageSender
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.bean.AtBean
import cn.lannenia.im.bean.MessageCheck
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.command.ShareTemplateMsgAttachment
import cn.lannenia.im.custom.group.union.UnionShareInviteAttachment
import cn.lannenia.im.custom.group.union.UnionShareInviteNeedVerifyAttachment
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.HutInfoBean
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.peanut.bean.UserProfileBean
import cn.lannenia.peanut.bean.UserProfileThemeBean
import cn.lannenia.peanut.bean.toPrinoLiaHeaderPreview
import cn.lannenia.peanut.module.petv3.PetOwnerTypes
import cn.lannenia.peanut.module.union.chat.bean.UnionInviteJoinBean
import cn.lannenia.peanut.module.user.profile.adapter.PrinoLiaAdapter
import cn.lannenia.peanut.module.user.profile.adapter.UserProfileValneVoAdapter
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.ImageBindingUtils
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ClipboardUtils
import com.bumptech.glide.Priority
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.lannenia.base.fragment.MVPBaseDialogFragment
import com.lannenia.work.bean.GiftBean
import app.anim.ImageUrls
import userview.ProfileView
import app.ui.binding.UserProfileGiftBinding
import app.dialog.support.DefaultConfirmDialogCallback
import app.models.RelationEntry
import app.models.UnFollowEvent
import app.models.UserAliasChangedEvent
import app.gift2.GiftManager
import cn.ralvitor.image.ImageLoader as ImageEngine
import impression.tag.GiftImpressionTagBinder
import kotlin.math.min
import animation.listener.LoadCallbackAdapter
import media.glide.WeMediaLoader
import app.highlighttime.ActionItem
import app.highlighttime.SeatMenuHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenter.user.UserSummaryPresenter
import app.route.RouteScheme
import app.route.RouteUtil
import app.util.DensityUtils
import app.util.ResultCallback
import app.util.ViewUtils
import ext.setViewVisibility

/**
 * Acts as its own ProfileView, click listener and adapter item listener, so the presenter and both
 * list adapters call straight back into this instance. mBinding is assigned in getView, and every
 * bind method reaches views through it, so they may run only once the view has been created.
 */
class UserProfileDialogFragment : MVPBaseDialogFragment<UserSummaryPresenter, ProfileView>(),
    View.OnClickListener, ProfileView, BaseQuickAdapter.OnItemClickListener {

    /**
     * This is the entry point for opening the card. Any exception thrown while building or showing
     * the fragment is caught and dropped, so a failed launch leaves no dialog and reports nothing.
     */
    companion object Launcher {
        fun show(fragmentManager: FragmentManager, uid: Long, seat: LantaRenSeat?) {
            try {
                val fragment = UserProfileDialogFragment().apply {
                    // The uid key is always written, and the seat goes under "object" only when it
                    // is non-null. readArguments reads both keys back by the same names, so the
                    // two places must stay in step.
                    val body = bundleOf("uid" to uid).apply {
                        seat?.let { putSerializable("object", it) }
                    }
                    arguments = body
                }
                // The class name doubles as the fragment tag.
                fragment.show(fragmentManager, UserProfileDialogFragment::class.java.getName())
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Assigned in getView before onViewCreated runs; every view access in this class goes through
     * it.
     */
    private lateinit var mBinding: UserProfileGiftBinding
    /**
     * Created together with the binding and set to null in onDestroyView. Helper calls therefore
     * use ?. and quietly do nothing once it is gone.
     */
    private var profileHelper: UserProfileDialogHelper? = null
    /**
     * Copied from the user info in bindUserInfo. Any value above zero replaces the id with a hint,
     * turns follow and chat into toasts, and skips most of the binding.
     */
    var mystery = 0
    /**
     * Starts as the launch argument but is overwritten by bindUserInfo with the uid from the
     * returned profile. It is compared with AccountManager.getUid() wherever own-profile behaviour
     * is chosen.
     */
    var uid = 0L
    /**
     * Optional seat from the arguments. When it is absent, onUserSummary may look it up by uid
     * through LantaRenManager before building the menu.
     */
    var seat: LantaRenSeat? = null
    var userInfo: UserInfo? = null
    /**
     * The last successful summary. Click handlers, bindImageShow, onCostumeSetting and onDismiss
     * read it, so it stays null until the first non-null result arrives.
     */
    var profileBean: UserProfileBean? = null
    /**
     * Holds the manage dialog opened from the bottom bar so that releaseViews can dismiss it.
     */
    var popupDialog: Dialog? = null
    /**
     * Position in imageList for the pet carousel. It advances on each completed or failed load,
     * and showNextImage wraps it back to 0 once it passes the end.
     */
    var imageShowIndex = 0
    var imageList: ArrayList<String>? = null
    var avatarUrl = ""
    var nickName = ""
    /**
     * Seat management actions built in onUserSummary. For other users, whether it is empty decides
     * the bottom bar layout, and updateCostumeButtonText renames the entry tagged tag_costume_btn
     * in place.
     */
    var menuItems: MutableList<ActionItem> = ArrayList()
    /**
     * Built on first access from binding views, so nothing may touch it before getView has run.
     * setFollowState and updateActionButtons both go through it.
     */
    val bottomBarController: UserProfileBottomBarController by lazy { createViewState() }
    /**
     * A single shared instance, so the pending retry after a failed pet image load can be removed
     * by reference.
     */
    private val imageSwitchTask = Runnable { showNextImage() }
    /**
     * Delay in milliseconds before moving on to the next pet image after a load failure.
     */
    private val imageSwitchDelay = 500L

    override fun getViewClass(): Class<ProfileView> = ProfileView::class.java

    override fun getPresenterClass(): Class<UserSummaryPresenter> {
        return UserSummaryPresenter::class.java
    }

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    /**
     * The base class calls this to create the content view. The helper is created here so that it
     * shares the binding's lifetime.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = UserProfileGiftBinding.inflate(inflater)
        profileHelper = UserProfileDialogHelper()
        return mBinding.root
    }

    /**
     * Width is the screen width capped at 500dp. For example, a 1080px screen at density 3 gives
     * min(1080, 1500) = 1080, while a 2400px screen at density 2 gives 1000. Height fills the
     * window, and the card sits at the bottom centre.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        val width = DensityUtils.getScreenWidth(requireContext())
        attributes.width = min(width, UiUtils.dp(500))
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Installed before the first inset pass, so the root's original padding is captured before
        // any inset is added to it.
        applyWindowInsets()

        // Keeps the game show overlay on the bounds of the medal area
        val overlayLayout = mBinding.userProfileGameOverlayLayout
        // The listener receives the medal layout's new bounds relative to its parent. The overlay
        // copies the width, the height and the top (as a top margin), and reassigns layoutParams
        // only when one of them changed, which avoids a layout request on every pass.
        mBinding.userMedalLayout.addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            val layoutParams = overlayLayout.layoutParams as ConstraintLayout.LayoutParams
            val width: Int = right - left
            val height: Int = bottom - top
            if (layoutParams.width != width || layoutParams.height != height || layoutParams.topMargin != top) {
                layoutParams.width = width
                layoutParams.height = height
                layoutParams.topMargin = top
                overlayLayout.layoutParams = layoutParams
            }
        }
        // Touches outside the window cancel the dialog, and taps that reach rootContainer also
        // dismiss it through the listener set below.
        dialog?.setCanceledOnTouchOutside(true)
        // Must run before the uid comparison and the summary request that follow, because both
        // read uid.
        readArguments()
        // The action bar is hidden on the viewer's own card.
        mBinding.bottomLayout.visibility = if (uid == AccountManager.getUid()) View.GONE else View.VISIBLE
        // Registered here and unregistered in onDestroyView. The three @Subscribe methods receive
        // their events on the main thread.
        EventBus.getDefault().register(this)
        // The result arrives later through onUserSummary.
        presenter.getUserSummary(uid)
        // A tap on the pet group area closes the card.
        mBinding.petGroupLayout.setOnClickListener { dismiss() }
        // Reports view events for id -5 and for -501, -502 and -503, once per view creation. The
        // latter three match the click reports in onPrinoLiaClick, handleLeftAction and the
        // send-gift click.
        AnalyticsReporter.reportViewWithId(requireContext(), -5L, 25)
        AnalyticsReporter.reportViewWithId(requireContext(), -501L, 25)
        AnalyticsReporter.reportViewWithId(requireContext(), -502L, 25)
        AnalyticsReporter.reportViewWithId(requireContext(), -503L, 25)

        // Uses the state-loss variant, so the tap still closes the card after the host has saved
        // its state.
        mBinding.rootContainer.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * Runs each time the dialog starts, once the window exists. The window is set to draw edge to
     * edge behind a transparent navigation bar, and insets are requested again so
     * NavigationBarInsetsListener pads the root for the bar now drawn over it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor = Color.TRANSPARENT
            // isNavigationBarContrastEnforced exists only from API 29. Turning it off stops the
            // system from adding a scrim over the transparent bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.isNavigationBarContrastEnforced = false
            }
            ViewCompat.requestApplyInsets(mBinding.root)
        }
    }

    /**
     * Snapshots the root's current padding once and hands it to the listener. Each inset dispatch
     * then computes the padding from that base instead of stacking insets on padding left by an
     * earlier pass.
     */
    fun applyWindowInsets() {
        val initialPaddingLeft = mBinding.root.paddingLeft
        val initialPaddingTop = mBinding.root.paddingTop
        val initialPaddingRight = mBinding.root.paddingRight
        val initialPaddingBottom = mBinding.root.paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(
            mBinding.root,
            NavigationBarInsetsListener(
                initialPaddingLeft,
                initialPaddingTop,
                initialPaddingRight,
                initialPaddingBottom
            )
        )
    }

    /**
     * Missing arguments give uid 0 and a null seat, and a value of another type under "object" is
     * dropped by the safe cast.
     */
    fun readArguments() {
        uid = arguments?.getLong("uid") ?: 0L
        seat = arguments?.getSerializable("object") as? LantaRenSeat
    }

    /**
     * Does nothing without a frame URL, leaving topView and both skin layouts untouched. A WIDE
     * frame loads the big skin as media, moves the horizontal scroll view above it and pins the
     * pet group's bottom to the scroll view's bottom. Any other type, including null, shows the
     * small icon and border images and loads icon and frame into them.
     */
    fun bindFrame(frame: String?, type: String?, icon: String?) {
        if (frame.isNullOrEmpty()) {
            return
        }
        mBinding.topView.visibility = View.VISIBLE
        if (type == "WIDE") {
            mBinding.skinBigImage.apply {
                visibility = View.VISIBLE
                loadMedia(frame, 0, false, true, null)
            }
            (mBinding.horizontalScrollView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                bottomToTop = R.id.skin_big
            }
            (mBinding.petGroupLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                bottomToTop = ConstraintSet.UNSET
                bottomToBottom = R.id.horizontal_scrollview
            }
        } else {
            mBinding.giftProfileSkinIconImage.visibility = View.VISIBLE
            mBinding.giftProfileSkinBorderImage.visibility = View.VISIBLE
            ImageLoader.getInstance().loadBasic(mBinding.giftProfileSkinIconImage.context, mBinding.giftProfileSkinIconImage, icon)
            ImageLoader.getInstance().loadBasic(mBinding.giftProfileSkinBorderImage.context, mBinding.giftProfileSkinBorderImage, frame)
        }
    }

    /**
     * A null hut info hides the CP group. Otherwise all three images are bound before the group is
     * shown. The contractCpBgImage click set in bindClickListeners takes its scheme URL from
     * profileBean, not from this argument.
     */
    fun bindContractCp(hutInfo: HutInfoBean?) {
        if (hutInfo == null) {
            if (mBinding.contractCpGroup.visibility == View.VISIBLE) {
                mBinding.contractCpGroup.visibility = View.GONE
            }
            return
        }
        ImageBindingUtils.bindImage(mBinding.contractCpBgImage, hutInfo.cp_entry_bg)
        ImageBindingUtils.bindAvatar(mBinding.contractCpAvatar, hutInfo.contract_avatar, true)
        ImageBindingUtils.bindImage(mBinding.contractCpTypeImage, hutInfo.contract_type_icon)
        mBinding.contractCpGroup.visibility = View.VISIBLE
    }

    /**
     * Every theme decision, including what to do with a null theme, is delegated to
     * UserProfileDialogThemeHelper. bindActivityInfo later releases the same background views
     * through releaseActivityInfo.
     */
    fun bindTheme(theme: UserProfileThemeBean?) {
        UserProfileDialogThemeHelper.applyThemeBackgrounds(
            requireContext(),
            mBinding.root,
            theme,
            mBinding.userProfileBgView,
            mBinding.userProfileBgImage,
            mBinding.signBgImage,
            mBinding.contractBgImage,
            mBinding.giftGroupBgImage
        )
    }

    fun bindPrinoLia(bean: UserProfileBean) {
        mBinding.giftGroupLayout.visibility = View.VISIBLE
        mBinding.giftGroupLayout.setOnClickListener {
            onPrinoLiaClick()
        }
        // The header count is the server's kind count, defaulting to 0. It does not depend on how
        // many gifts end up in the list.
        mBinding.receiveCountText.text = (bean.gift_wall?.receive_gift_kind_cnt ?: 0).toString()

        // Keeps only gifts received at least once whose id resolves in GiftManager's cache. Ids
        // missing from the cache are skipped silently, so an empty cache shows the empty text even
        // when the wall has entries.
        val giftList = ArrayList<GiftBean>()
        bean.gift_wall?.gifts?.forEach {
            if (it.receive_gift_num > 0) {
                GiftManager.getCachedBean()?.gifts?.get(it.id)?.let { gift ->
                    giftList.add(gift)
                }
            }
        }

        if (giftList.isEmpty()) {
            mBinding.giftEmptyText.visibility = View.VISIBLE
            mBinding.giftList.visibility = View.GONE
        } else {
            mBinding.giftEmptyText.visibility = View.GONE
            mBinding.giftList.visibility = View.VISIBLE
            // At most the first four gifts are shown. With seven matches, for example, the list
            // holds indexes 0 to 3 as a subList view of giftList rather than a copy.
            val maxShow = if (giftList.size > 4) giftList.subList(0, 4) else giftList
            (mBinding.giftList.layoutManager as LinearLayoutManager).setRecycleChildrenOnDetach(true)
            mBinding.giftList.addItemDecoration(UiUtils.spaceDecoration(requireContext(), 7))
            val prinoLiaAdapter = PrinoLiaAdapter(maxShow)
            // Item clicks land in onItemClick on this fragment.
            prinoLiaAdapter.setOnItemClickListener(this)
            mBinding.giftList.adapter = prinoLiaAdapter
        }
    }

    /**
     * Only PrinoLiaAdapter items react. Clicks from UserProfileValneVoAdapter, which also uses
     * this listener, fall through the when and do nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (adapter) {
            is PrinoLiaAdapter -> {
                AnalyticsReporter.reportClickWithId(context, -501L, 25)
                openPrinoLiaPage()
            }
        }
    }

    fun openPrinoLiaPage() {
        // Uses the uid held now, which bindUserInfo may have replaced, with the source tag
        // room_profile. The header preview comes from the latest profile, or is null before one
        // arrives.
        RouteUtil.openPrinoLia(uid, 0, "room_profile", profileBean?.toPrinoLiaHeaderPreview())
    }

    /**
     * The whole-area click and the item clicks report the same -501 click and open the same page.
     */
    private fun onPrinoLiaClick() {
        AnalyticsReporter.reportClickWithId(requireContext(), -501L, 25)
        openPrinoLiaPage()
    }

    /**
     * Follows the gift wall pattern. The section is always shown, and tapping it opens the full
     * profile via handleLeftAction. A null or empty list shows the empty text; otherwise the list
     * gets its adapter, with item clicks sent to onItemClick. The CP section is bound last in both
     * cases.
     */
    fun bindRelationList(bean: UserProfileBean) {
        mBinding.contractGroupLayout.visibility = View.VISIBLE
        mBinding.contractGroupLayout.setOnClickListener { handleLeftAction() }

        if (bean.relationList.isNullOrEmpty()) {
            mBinding.contractEmptyText.visibility = View.VISIBLE
            mBinding.contractList.visibility = View.GONE
        } else {
            mBinding.contractEmptyText.visibility = View.GONE
            mBinding.contractList.visibility = View.VISIBLE

            (mBinding.contractList.layoutManager as LinearLayoutManager).setRecycleChildrenOnDetach(true)
            mBinding.contractList.addItemDecoration(UiUtils.spaceDecoration(requireContext(), 6))
            val adapter = UserProfileValneVoAdapter(bean.relationList?.toMutableList())
            adapter.setOnItemClickListener(this)
            mBinding.contractList.adapter = adapter
        }
        bindContractCp(bean.hut_info)
    }

    fun bindPetInfo(bean: UserProfileBean) {
        // The pet H5 config for this card's owner type is applied first, even when there is no
        // pet; onDestroyView releases it.
        PetOwnerTypes.applyConfig(bean.petH5Config, PetOwnerTypes.PetAssistantOwner.VOICE_ROOM_PROFILE_CARD)
        bean.pet?.let { pet ->
            val lp = mBinding.petPagView.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                // measuredWidth is 0 until managerToolsView has been measured, and that case is
                // skipped. Otherwise, when the room left beside the panel is narrower than the pet
                // view's width, the pet view is placed above the scroll view. For example, a 1080
                // screen with a 700 panel and a 400 pet width leaves 380, which is less than 400,
                // so it moves.
                val controlPanelWidth = mBinding.managerToolsView.measuredWidth
                if (controlPanelWidth != 0 && DensityUtils.getScreenWidth(requireContext()) - controlPanelWidth < lp.width) {
                    lp.bottomToTop = R.id.horizontal_scrollview
                }
            }
            mBinding.petPagView.visibility = View.VISIBLE
            mBinding.petInfoText.visibility = View.VISIBLE

            AnalyticsReporter.reportViewWithId(activity, -5020L, 25)

            // The carousel runs over the pet's image list, starting from the current
            // imageShowIndex.
            imageList = pet.images
            showNextImage()
            mBinding.petInfoText.text =
                getString(R.string.txt_user_profile_pet_info, pet.name, pet.level)
            // Keys other than the seven listed leave the text view's existing background in place.
            when (pet.key) {
                "dragon" -> {
                    mBinding.petInfoText.setBackgroundResource(R.drawable.bg_pet_name_info_dragon)
                }
                "dog" -> {
                    mBinding.petInfoText.setBackgroundResource(R.drawable.bg_pet_name_info_dog)
                }
                "fox" -> {
                    mBinding.petInfoText.setBackgroundResource(R.drawable.bg_pet_name_info_fox)
                }
                "deer" -> {
                    mBinding.petInfoText.setBackgroundResource(R.drawable.bg_pet_name_info_deer)
                }
                "kylin" -> {
                    mBinding.petInfoText.setBackgroundResource(R.drawable.bg_pet_name_info_kylin)
                }
                "panda" -> {
                    mBinding.petInfoText.setBackgroundResource(R.drawable.bg_pet_name_info_panda)
                }
                "tiger" -> {
                    mBinding.petInfoText.setBackgroundResource(R.drawable.bg_pet_name_info_tiger)
                }
            }

            mBinding.petPagView.setOnClickListener { handlePetCardClick(bean) }

            // The spacer is shown and hidden together with the feed tag, so no gap remains when
            // the tag is absent.
            if (!pet.petFeedStatusTag.isNullOrEmpty()) {
                mBinding.space.visibility = View.VISIBLE
                mBinding.petFeedTagImage.visibility = View.VISIBLE
                ImageLoader.getInstance()
                    .loadInto(requireContext(), mBinding.petFeedTagImage, pet.petFeedStatusTag, UiUtils.defaultOptions())
            } else {
                mBinding.space.visibility = View.GONE
                mBinding.petFeedTagImage.visibility = View.GONE
            }

            val imageview = mBinding.petHungerTagImage
            // Any earlier request on the hunger tag is cleared before deciding what to show, so a
            // status other than 3 or 4 ends with a hidden, empty view.
            ImageLoader.getInstance().clearView(requireContext(), imageview)
            when (pet.petStatus) {
                3 -> {
                    // Statuses 3 and 4 each pick one of two image URLs depending on night mode.
                    val url = if (UiUtils.isNightMode(requireContext())) {
                        ImageUrls.Images.petHomeStatusJeTw
                    } else {
                        ImageUrls.Images.petHomeStatusJeCn
                    }
                    imageview.setViewVisibility(View.VISIBLE).loadInto(requireContext(), imageview, url, UiUtils.defaultOptions())
                }
                4 -> {
                    val url = if (UiUtils.isNightMode(requireContext())) {
                        ImageUrls.Images.petHomeStatusJdjeTw
                    } else {
                        ImageUrls.Images.petHomeStatusJdjeCn
                    }
                    imageview.setViewVisibility(View.VISIBLE).loadInto(requireContext(), imageview, url, UiUtils.defaultOptions())
                }
                else -> {
                    imageview.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reports the click, then falls back to the owner-type config when the profile carries none.
     * For the viewer's own pet it opens the configured pet home URL with uid, page source 51 and
     * the owner name, or the built-in pet home when that URL is null or empty, and closes the card
     * at once. For another user it opens the pet show page and leaves closing to
     * DismissOnSuccessCallback.
     */
    private fun handlePetCardClick(bean: UserProfileBean) {
        AnalyticsReporter.reportClickWithId(activity, -5020L, 25)
        var petH5Config = bean.petH5Config
        if (petH5Config == null) {
            petH5Config = PetOwnerTypes.resolveConfig(PetOwnerTypes.PetAssistantOwner.VOICE_ROOM_PROFILE_CARD)
        }

        if (uid == AccountManager.getUid()) {
            val petHomeUrl = petH5Config?.petHomeUrl
            if (!petHomeUrl.isNullOrEmpty()) {
                val args = Bundle()
                args.putLong("uid", uid)
                args.putString("page_source", "51")
                args.putString("pet_h5_owner", "VOICE_ROOM_PROFILE_CARD")
                RouteScheme.navigate(petHomeUrl, args)
            } else {
                RouteUtil.openPetHomeV2("51")
            }
            dismissAllowingStateLoss()
        } else {
            RouteUtil.openPetShow(
                bean.user_info?.uid,
                "51",
                petH5Config,
                DismissOnSuccessCallback(this),
            )
        }
    }

    /**
     * Returns without binding anything when user_info is null. Otherwise it copies identity fields
     * into the fragment and binds the frame, theme, click listeners, background, avatar, name and
     * image show for every user. The remaining sections are bound only when mystery is 0 or less.
     */
    fun bindUserInfo(bean: UserProfileBean) {
        val user = bean.user_info ?: return
        userInfo = user
        // Replaces the launch uid, so later comparisons and routes use the uid from the profile.
        uid = user.uid
        avatarUrl = user.avatar ?: ""
        nickName = user.nick_name ?: ""
        mystery = user.mystery
        bindFrame(bean.new_frame, bean.frame_type, bean.frame_icon)
        bindTheme(bean.theme)
        // For these users the id line is hidden and the id text shows a fixed hint in a fixed
        // colour, and the later branch that sets the real id is skipped.
        if (mystery > 0) {
            mBinding.idText.visibility = View.VISIBLE
            mBinding.idLine.visibility = View.GONE
            mBinding.idText.text = getString(R.string.mystery_hint_text)
            mBinding.idText.setTextColor(UiUtils.getColor(R.color.color_7b788e))
        }

        bindClickListeners()

        bean.bg?.let {
            // A background ending in .svga is loaded through the callback path with svga options;
            // any other URL is loaded as a plain image.
            if (it.endsWith(".svga")) {
                ImageLoader.getInstance().loadWithAllCallbacks(context, mBinding.userBgSvgaView, it, UiUtils.svgaOptions(), null)
            } else {
                ImageLoader.getInstance().loadBasic(context, mBinding.userBgSvgaView, it)
            }
        }

        mBinding.avatarView.setAvatarLayers(UiUtils.resolveAvatarUrl(user.avatar), user.avatar_dress, priority = Priority.IMMEDIATE)
        mBinding.avatarView.setBorder(UiUtils.getColor(R.color.white_30), UiUtils.dp(1).toFloat())
        // The @ button's tag carries the nick name and uid that onClick passes to openAtSession.
        mBinding.atFrame.tag = AtBean(user.nick_name, user.uid)
        profileHelper?.bindNickName(mystery, mBinding.nameView, user)
        // Reads userInfo, set above, and profileBean, set by onUserSummary before this method
        // runs.
        bindImageShow()

        // The avatar click, signature, id, gender, medals, tags, gift wall, relations, pet, follow
        // state and alliance invite are bound only in this branch.
        if (mystery <= 0) {
            mBinding.avatarView.setOnClickListener(this)
            mBinding.signText.text = user.signature
            mBinding.signLayout.visibility = if (user.signature.isNullOrEmpty()) View.GONE else View.VISIBLE

            // A long press copies the peanut id and shows a toast. The handler returns true, which
            // marks the long click as consumed.
            mBinding.idText.setOnLongClickListener {
                ClipboardUtils.copy(user.peanut_id)
                UiUtils.showToast(this, R.string.copied)
                true
            }
            // The flag passed is true when the id has 7 characters or fewer, with a null id
            // counting as length 0.
            mBinding.idText.applyIdWithUserInfo(user.peanut_id, "profile_dialog", (user.peanut_id
                ?: "").length <= 7, user.number_type, user)

            val genderIcon: Int
            val sexAgeBg: Int
            val sexAgeTextColor: Int
            // Sex 0 selects the girl icon, background and colour; every other value selects the
            // boy set.
            if (user.sex == 0) {
                genderIcon = R.drawable.profile_girl
                sexAgeBg = R.drawable.shape_profile_girl_bg
                sexAgeTextColor = R.color.color_d79da9
            } else {
                genderIcon = R.drawable.profile_boy
                sexAgeBg = R.drawable.shape_profile_boy_bg
                sexAgeTextColor = R.color.color_bobfe1
            }

            mBinding.sexAgeText.visibility = View.VISIBLE
            mBinding.sexAgeText.text = user.age.toString()
            mBinding.sexAgeText.setTextColor(UiUtils.getColor(sexAgeTextColor))
            mBinding.sexAgeText.setBackgroundResource(sexAgeBg)
            mBinding.sexAgeText.setCompoundDrawablesWithIntrinsicBounds(genderIcon, 0, 0, 0)

            ImageLoader.getInstance().loadBasic(requireContext(), mBinding.soundIconImage, user.sound_ray?.icon)
            profileHelper?.bindUserMedals(
                requireContext(),
                layoutInflater,
                mBinding.userMedalLayout,
                mBinding.userMedalFlipper,
                mBinding.userMedalBgImage,
                mBinding.userProfileGameOverlayLayout,
                mBinding.idSexView,
                bean,
                UserProfileDialogHelper.getDefaultConfig()
            )
            profileHelper?.bindRoomProfileTags(mBinding.tagsView, bean)
            bindPrinoLia(bean)
            bindRelationList(bean)
            profileHelper?.bindProfileTags(
                layoutInflater,
                mBinding.userProfileActivityLayout,
                bean,
                uid
            )
            bindPetInfo(bean)

            // The follow state is pushed to the bottom bar only when the profile carries relation
            // data.
            bean.relation?.let { relation ->
                setFollowState(relation.attention)
            }
            // onClick reads this tag to open the chat.
            mBinding.chatText.tag = user

            bean.gift_wall?.level?.let { level ->
                level.title_icon?.let {
                    ImageLoader.getInstance().loadInto(
                        context,
                        mBinding.userGiftLevelIcon,
                        it,
                        ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                    )
                }
            }

            // The invite shows only when the flag is exactly 1 and the profile is not the viewer's
            // own. The slide-in is posted so the layout has a measured width, which animateSlideIn
            // uses as its starting offset. In every other case any running animation is cleared
            // and the layout hidden.
            val showAllianceInvite = bean.isShowAllianceInvite
            if (showAllianceInvite != null && showAllianceInvite == 1 && user.uid != AccountManager.getUid()) {
                val inviteLayout = mBinding.unionInviteLayout
                ViewUtils.setVisibility(inviteLayout, View.VISIBLE)
                inviteLayout.post { animateSlideIn(inviteLayout) }
                AnalyticsReporter.reportView(activity, -778, 25)
            } else {
                val inviteLayout = mBinding.unionInviteLayout
                inviteLayout.clearAnimation()
                ViewUtils.setVisibility(inviteLayout, View.GONE)
            }
        }
    }

    /**
     * Each listed view dispatches to onClick by id. The CP background is handled inline and
     * navigates with the scheme URL from the latest profile, which may be null.
     */
    private fun bindClickListeners() {
        mBinding.followLayout.setOnClickListener(this)
        mBinding.chatText.setOnClickListener(this)
        mBinding.atFrame.setOnClickListener(this)
        mBinding.sendGiftText.setOnClickListener(this)
        mBinding.unionInviteLayout.setOnClickListener(this)
        mBinding.contractCpBgImage.setOnClickListener {
            RouteScheme.navigate(profileBean?.hut_info?.scheme_url, null)
        }
    }

    /**
     * Gives the bottom bar its views plus two callbacks: one navigates to a scheme, reports the
     * -500 click and closes the card, and the other opens the seat manage dialog.
     */
    private fun createViewState(): UserProfileBottomBarController {
        return UserProfileBottomBarController(
            mBinding.bottomLayout,
            mBinding.moreFrame,
            mBinding.moreSpace,
            mBinding.atFrame,
            mBinding.atText,
            mBinding.followLayout,
            mBinding.followImage,
            mBinding.followText,
            mBinding.chatText,
            mBinding.sendGiftText,
            mBinding.dressUpLayout,
            mBinding.csSpace1,
            mBinding.csSpace2,
            mBinding.csSpace3,
            { openSchemeAndDismiss(it) },
            { showMenuDialog() }
        )
    }

    fun setFollowState(isFollow: Boolean) {
        bottomBarController.updateFollowState(isFollow)
    }

    /**
     * On the viewer's own profile the controller receives the whole bean. For others it receives
     * only whether the seat menu has entries, so menuItems must be built before this runs, as
     * onUserSummary does.
     */
    fun updateActionButtons(bean: UserProfileBean) {
        if (uid == AccountManager.getUid()) {
            bottomBarController.bindProfile(bean)
            return
        }
        val hasContractRolesMenu = menuItems.isNotEmpty()
        bottomBarController.updateLayout(hasContractRolesMenu)
    }

    /**
     * Hides the image show and stops its animations when there is no costume image or the profile
     * says to hide it. onCostumeSetting also reaches this path after toggling the flag. Otherwise
     * the main image is shown with its load posted so the view has its size, and the fade
     * background and tag image are each shown or hidden by whether their URL is empty.
     */
    fun bindImageShow() {
        val image = userInfo?.usingPersonalImageShow?.getCostumeImage()
        if (image.isNullOrEmpty() || profileBean?.isHideImageShow() == true) {
            mBinding.videoImageShow.visibility = View.GONE
            mBinding.imageShowBgImage.visibility = View.GONE
            mBinding.imageShowBgFadeParent.visibility = View.GONE
            mBinding.imageShowTagImage.visibility = View.GONE
            stopImageAnimations()
            return
        }
        mBinding.videoImageShow.setOnClickListener { dismissAllowingStateLoss() }
        mBinding.videoImageShow.visibility = View.VISIBLE
        mBinding.videoImageShow.post { loadBackgroundImage(image) }
        val fadeBg = userInfo?.usingPersonalImageShow?.personalShowBg
        if (fadeBg.isNullOrEmpty()) {
            mBinding.imageShowBgImage.visibility = View.GONE
            mBinding.imageShowBgFadeParent.visibility = View.GONE
        } else {
            mBinding.imageShowBgFadeParent.visibility = View.VISIBLE
            mBinding.imageShowBgImage.visibility = View.VISIBLE

            mBinding.imageShowBgImage.loadWithOptions(
                userInfo?.usingPersonalImageShow?.personalShowBg,
                ImageView.ScaleType.CENTER_CROP,
                0,
                false,
                true,
                null
            )
        }
        val emojiTag = userInfo?.usingPersonalImageShow?.personalShowTag
        if (emojiTag.isNullOrEmpty()) {
            mBinding.imageShowTagImage.visibility = View.GONE
        } else {
            mBinding.imageShowTagImage.visibility = View.VISIBLE
            mBinding.imageShowTagImage.loadWithOptions(
                userInfo?.usingPersonalImageShow?.personalShowTag,
                ImageView.ScaleType.FIT_CENTER,
                0,
                false,
                true,
                null
            )
        }
    }

    /**
     * Chooses the alpha player scale type from the view's shape. Tall or square views (height >=
     * width) fit to the bottom, and wider ones fit the aspect in the centre; a 1080 by 1500 view,
     * for example, gets BottomFit. An unlaid view at 0 by 0 would also take BottomFit, which is
     * why the call is posted.
     */
    private fun loadBackgroundImage(imageUrl: String?) {
        with(mBinding.videoImageShow) {
            if (height >= width) {
                loadWithOptions(imageUrl, ImageView.ScaleType.FIT_END, 0, false, true, null, false, ScaleType.BottomFit.ordinal, true)
                return
            }
            loadWithOptions(
                imageUrl,
                ImageView.ScaleType.FIT_END,
                0,
                false,
                true,
                null,
                false,
                ScaleType.ScaleAspectFitCenter.ordinal,
                true
            )
        }
    }

    /**
     * The seat menu is built for the viewer's own card, in room mode, while a song plays, or when
     * the profile has an image show, and it is built even when the request failed and bean is
     * null. A missing seat is first looked up by uid. Binding and button updates happen only for a
     * non-null bean, with updateActionButtons after bindUserInfo so it sees the uid that binding
     * stored.
     */
    override fun onUserSummary(result: Result<UserProfileBean?>) {
        val bean = result.getOrNull()
        val roomManager = LantaRenManager.getInstance()
        if (uid == AccountManager.getUid() ||
            roomManager.isInRoomMode ||
            roomManager.isSongPlaying ||
            bean?.user_info?.usingPersonalImageShow != null
        ) {
            seat = seat ?: roomManager.findSeatByUid(uid)
            menuItems = SeatMenuHelper.buildMenuList(
                requireActivity(), seat, uid,
                this, bean, presenter
            ).toMutableList()
        }
        if (bean != null) {
            profileBean = bean
            bindUserInfo(bean)
            updateActionButtons(bean)
        }
    }

    fun updateCostumeButtonText(bean: UserProfileBean) {
        // When the profile reports the image show as hidden the entry offers to show it; otherwise
        // it offers to cancel. Only the first item tagged tag_costume_btn is renamed, and nothing
        // changes when there is none.
        val res = if (bean.isHideImageShow()) {
            R.string.txt_show_others_image_show
        } else {
            R.string.txt_cancel_show_image_show
        }
        menuItems.firstOrNull { it.tag == "tag_costume_btn" }?.title = getString(res)
    }

    override fun onCostumeSetting(result: Result<Any?>) {
        // On success the flag is updated locally instead of refetching: the status becomes 0 when
        // the profile currently reports hidden, and 1 otherwise. The menu text and the image show
        // are then refreshed from it. A failure shows its message as a toast.
        if (result.isSuccess) {
            val profile = profileBean
            profile?.let {
                it.personalImageShowBtnStatus = if (it.isHideImageShow()) 0 else 1
                updateCostumeButtonText(it)
                bindImageShow()
            }
        }
        result.exceptionOrNull()?.let { UiUtils.showToastText(this, it.message) }
    }

    override fun logError(message: String, throwable: Throwable) {
    }

    override fun logWithFlag(message: String, flag: Boolean) {
    }

    /**
     * follow is true to follow and false to unfollow; this fragment goes to UiUtils.followUser in
     * three roles, together with the anchor view.
     */
    private fun toggleFollow(userId: Long, follow: Boolean, anchorView: View) {
        UiUtils.followUser(this, this, this, userId, follow, anchorView)
    }

    private fun showMenuDialog() {
        // The dialog is stored so releaseViews can dismiss it.
        popupDialog = SeatMenuHelper.showManageDialog(requireActivity(), menuItems)
    }

    /**
     * Opens the full profile for the current uid with source 4 and reports the -502 click. The
     * card stays open.
     */
    private fun handleLeftAction() {
        RouteUtil.openUserProfile(uid, 4)
        AnalyticsReporter.reportClickWithId(requireContext(), -502L, 25)
    }

    /**
     * Reports -500, navigates, then closes the card with state loss allowed.
     */
    private fun openSchemeAndDismiss(scheme: String?) {
        AnalyticsReporter.reportClickWithId(requireContext(), -500L, 25)
        RouteScheme.navigate(scheme, null)
        dismissAllowingStateLoss()
    }

    /**
     * Dispatches by view id for the listeners set in bindUserInfo and bindClickListeners. Ids
     * without a branch do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.avatar_iv -> {
                // A uid of 0 or below, as with missing arguments, opens nothing.
                if (uid > 0) {
                    RouteUtil.openUserProfileById(uid)
                }
            }
            R.id.at_fl -> {
                // The dialog is dismissed first, whether or not the session then opens.
                dismiss()
                // The @ session opens only inside a LantaRenActivity and when the tag is an
                // AtBean.
                if (activity is LantaRenActivity && v.tag is AtBean) {
                    (activity as LantaRenActivity).openAtSession(v.tag as AtBean)
                }
            }
            R.id.follow_fl -> {
                // These users get a toast instead of a follow change. The view's tag must already
                // be a Boolean holding the current follow state, and the uid must be positive;
                // otherwise the click is ignored.
                if (mystery > 0) {
                    UiUtils.showToast(this, R.string.not_attention_text)
                    return
                }
                if (v.tag !is Boolean || uid <= 0) {
                    return
                }
                val isFollow = v.tag as Boolean
                // An unfollow goes through the confirm dialog and runs from its onCancelClick
                // callback, while a follow happens straight away.
                if (isFollow) {
                    UiUtils.showConfirmDialog(requireContext(), object : DefaultConfirmDialogCallback() {
                        override fun onCancelClick() {
                            toggleFollow(uid, false, v)
                        }
                    })
                } else {
                    toggleFollow(uid, true, v)
                }
            }
            R.id.chat_fl -> {
                if (mystery > 0) {
                    UiUtils.showToast(this, R.string.not_chat_text)
                    return
                }
                // The chat opens only when the UserInfo tag set in bindUserInfo is present, and
                // the card then closes.
                if (v.tag is UserInfo) {
                    val u = v.tag as UserInfo
                    val accid = u.im_account?.accid
                    RouteUtil.openSingleChatWithSource(u.nick_name, u.avatar, accid, u.uid)
                    dismiss()
                }
            }
            R.id.send_gift -> {
                AnalyticsReporter.reportClickWithId(requireContext(), -503L, 25)
                // Uses the avatar and nick name copied in bindUserInfo, which are empty strings
                // until then.
                profileHelper?.openGiftDialog(requireActivity(), avatarUrl, nickName, uid)
                dismiss()
            }
            R.id.ll_union_invite -> {
                // The uid string is passed as both the first and the third argument, along with
                // the room's alliance id. The response comes back through onAllianceInvited.
                presenter.postAllianceInvite(uid.toString(), LantaRenManager.getInstance().allianceId, uid.toString())
                AnalyticsReporter.reportClick(activity, -778, 25)
            }
        }
    }

    /**
     * Runs the message content through UiUtils.checkMessage, giving the target uid as a number and
     * as a string. A non-numeric toUid, including an empty one, throws in toLong and the error is
     * swallowed, so no check starts and the callback never runs.
     */
    private fun checkInviteMessage(toUid: String, message: IMMessage, onResult: ((MessageCheck) -> Unit)? = null) {
        try {
            UiUtils.checkMessage(
                this,
                toUid.toLong(),
                toUid,
                message.content,
                0,
                ChatCheckCallback(onResult, this)
            )
        } catch (_: Throwable) {
        }
    }

    /**
     * Sends the invite with the check result, confirms with a toast, and hides the invite layout
     * so the button cannot be tapped again on this card.
     */
    private fun handleInviteCheckResult(
        message: IMMessage,
        fragment: UserProfileDialogFragment,
        check: MessageCheck
    ) {
        MessageSender.sendWithCheck(message, false, false, check)
        UiUtils.showToastText(fragment, CommonUtils2.getFormattedString(R.string.txt_union_invite_success))
        val inviteLayout = fragment.mBinding.unionInviteLayout
        inviteLayout.clearAnimation()
        ViewUtils.setVisibility(inviteLayout, View.GONE)
    }

    override fun onAllianceInvited(targetUid: String?, inviteInfo: UnionInviteJoinBean?) {
        // apply_status 0 builds the plain invite attachment; any other value, or a null
        // inviteInfo, builds the need-verify one, with the same fields copied into either. A share
        // template, when present, replaces the chosen attachment entirely.
        var attachment: IAttachmentBean = if (inviteInfo?.apply_status == 0) {
            UnionShareInviteAttachment().apply {
                alliance_id = inviteInfo?.alliance_id
                invite_id = inviteInfo?.invite_id
                alliance_avatar = inviteInfo?.alliance_avatar
                alliance_name = inviteInfo?.alliance_name
                leve_icon = inviteInfo?.leve_icon
                member_cnt_tip = inviteInfo?.member_cnt_tip
                apply_status = inviteInfo?.apply_status ?: 0
            }
        } else {
            UnionShareInviteNeedVerifyAttachment().apply {
                alliance_id = inviteInfo?.alliance_id
                invite_id = inviteInfo?.invite_id
                alliance_avatar = inviteInfo?.alliance_avatar
                alliance_name = inviteInfo?.alliance_name
                leve_icon = inviteInfo?.leve_icon
                member_cnt_tip = inviteInfo?.member_cnt_tip
                apply_status = inviteInfo?.apply_status ?: 0
            }
        }

        inviteInfo?.shareTemplate?.let {
            val shareTemplateMsg = ShareTemplateMsgAttachment().apply {
                desc = CommonUtils2.getFormattedString(R.string.hint_union_invite_join)
                shareTemplate = it
            }
            attachment = shareTemplateMsg
        }

        // The message is built first, but sending happens only inside the check callback.
        val message = MessageHelper.buildP2PCustomMessage(targetUid, "", attachment, 3)
        // A null target becomes an empty string, which makes toLong fail in checkInviteMessage.
        val targetTid = targetUid ?: ""
        checkInviteMessage(targetTid, message) { handleInviteCheckResult(message, this, it) }
    }

    /**
     * Keeps cycling through the pet images. Each completed load advances the index and loads the
     * next at once, each failure advances it and tries again after imageSwitchDelay, and passing
     * the end resets to 0 and recurses. A null or empty list stops the cycle; with two images, for
     * example, the order is 0, 1, 0, 1.
     */
    fun showNextImage() {
        val images = imageList ?: return
        if (images.isEmpty()) {
            return
        }
        if (imageShowIndex <= images.size - 1) {
            val pagView = mBinding.petPagView
            val request = WeMediaLoader.withView(pagView)
            request.setUrl(imageList?.get(imageShowIndex) ?: "")
            // Each image plays once, so the completion callback fires and the carousel moves on.
            pagView.setRepeatCountSafely(1)
            request.setProgressListener(object : LoadCallbackAdapter() {
                override fun onLoadFailed(errMsg: String) {
                    imageShowIndex++
                    mBinding.petPagView.postDelayed(imageSwitchTask, imageSwitchDelay)
                }
            })
            request.configure {
                setOnComplete { _ ->
                    imageShowIndex++
                    showNextImage()
                }
            }
            request.loadPagImage(pagView)
        } else {
            imageShowIndex = 0
            showNextImage()
        }
    }

    /**
     * releaseViews runs first, while the helper still exists, because it releases the medal images
     * through profileHelper; the helper is nulled afterwards. The EventBus registration from
     * onViewCreated ends here, and the last three steps run under a catch that drops any error.
     */
    override fun onDestroyView() {
        releaseViews()
        super.onDestroyView()
        profileHelper = null
        PetOwnerTypes.release(PetOwnerTypes.PetAssistantOwner.VOICE_ROOM_PROFILE_CARD)
        EventBus.getDefault().unregister(this)
        val imageLoader = ImageLoader.getInstance()
        imageLoader.clearView(requireContext(), mBinding.giftProfileSkinIconImage)
        imageLoader.clearView(requireContext(), mBinding.giftProfileSkinBorderImage)
        mBinding.avatarView.release(true)
        for (i in 0 until mBinding.tagsView.childCount) {
            imageLoader.clearView(requireContext(), mBinding.tagsView.getChildAt(i))
        }
        try {
            AnimViewHelper.stop(mBinding.petPagView)
            stopImageAnimations()
            bindActivityInfo()
        } catch (_: Throwable) {
        }
    }

    fun onReserved() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        // When the shown profile allows it, the host room re-checks its audition guide before the
        // base class finishes dismissing. Nothing happens without a profile or outside
        // LantaRenActivity.
        profileBean?.let {
            if (it.canCheckAuditionGuide()) {
                (activity as? LantaRenActivity)?.getAuditionGuideManager()?.checkCurrentRoom()
            }
        }
        super.onDismiss(dialog)
    }

    /**
     * Resets all three image-show views. Both the hidden branch of bindImageShow and teardown call
     * this.
     */
    fun stopImageAnimations() {
        mBinding.videoImageShow.reset(true, true)
        mBinding.imageShowBgImage.reset(true, true)
        mBinding.imageShowTagImage.reset(true, true)
    }

    /**
     * Dismissing the popup and clearing menuItems drops references to the menu built in
     * onUserSummary.
     */
    fun releaseViews() {
        // Removes every click listener bound to this fragment, then the pending pet image retry.
        // Everything runs under one catch, so an error in an early step skips the rest.
        try {
            mBinding.avatarView.setOnClickListener(null)
            mBinding.rootContainer.setOnClickListener(null)
            mBinding.petGroupLayout.setOnClickListener(null)
            mBinding.videoImageShow.setOnClickListener(null)
            mBinding.followLayout.setOnClickListener(null)
            mBinding.chatText.setOnClickListener(null)
            mBinding.atFrame.setOnClickListener(null)
            mBinding.sendGiftText.setOnClickListener(null)
            mBinding.moreFrame.setOnClickListener(null)
            mBinding.dressUpLayout.setOnClickListener(null)
            mBinding.unionInviteLayout.setOnClickListener(null)
            popupDialog?.dismiss()
            popupDialog = null
            menuItems.clear()
            profileHelper?.releaseMedalImages(requireContext(), mBinding.userMedalFlipper)
            mBinding.root.removeCallbacks(imageSwitchTask)
        } catch (_: Throwable) {
        }
    }

    /**
     * Clears impression tag images in the activity layout and releases the theme backgrounds that
     * bindTheme set; onDestroyView calls it.
     */
    fun bindActivityInfo() {
        GiftImpressionTagBinder.clearImagesById(mBinding.userProfileActivityLayout, R.id.impressionTagIv)
        UserProfileDialogThemeHelper.releaseActivityInfo(
            requireContext(),
            mBinding.userProfileBgImage,
            mBinding.signBgImage,
            mBinding.contractBgImage,
            mBinding.giftGroupBgImage,
            mBinding.userProfileActivityLayout
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollow(follow: RelationEntry) {
        // Any follow event for the shown uid marks the button as followed, whatever started it.
        if (uid == follow.uid) {
            setFollowState(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFollow(unFollow: UnFollowEvent) {
        // Only a successful unfollow of the shown uid sets the button back.
        if (unFollow.success && uid == unFollow.uid) {
            setFollowState(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserAliasChanged(event: UserAliasChangedEvent) {
        // Rebinds the name from the cached userInfo so an alias change appears without a refetch.
        // Nothing happens before userInfo is set.
        if (uid == event.targetUid) {
            userInfo?.let { user ->
                profileHelper?.bindNickName(mystery, mBinding.nameView, user)
            }
        }
    }

    /**
     * Adds navigation bar insets to the saved base padding on the left, right and bottom, and
     * keeps the top at its base. Each side takes the larger of the current and the
     * visibility-ignoring inset, so the padding stays when the bar is hidden. For example, a 48
     * bar with a base bottom of 16 gives 64.
     */
    private class NavigationBarInsetsListener(
        val initialPaddingLeft: Int, val initialPaddingTop: Int, val initialPaddingRight: Int,
        val initialPaddingBottom: Int
    ) : OnApplyWindowInsetsListener {

        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val systemInsetsIgnoringVisibility = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
            val bottomMargin = maxOf(navigationInsets.bottom, systemInsetsIgnoringVisibility.bottom)
            v.setPadding(
                initialPaddingLeft + maxOf(navigationInsets.left, systemInsetsIgnoringVisibility.left),
                initialPaddingTop,
                initialPaddingRight + maxOf(navigationInsets.right, systemInsetsIgnoringVisibility.right),
                initialPaddingBottom + bottomMargin
            )
            // Insets are returned unconsumed, so child views still receive them.
            return insets
        }
    }

    /**
     * Passed to the pet show route and invoked only by it, to close this card once the pet page
     * has opened.
     */
    private class DismissOnSuccessCallback(private val fragment: UserProfileDialogFragment) : ResultCallback<Boolean> {
        /**
         * Only a true result closes the card.
         */
        override fun onSuccess(result: Boolean) {
            if (result) fragment.dismissAllowingStateLoss()
        }

        override fun onFail() {
        }
    }

    /**
     * Starts one full view width to the right and fully transparent, then slides into place and
     * fades in over 400 ms with deceleration. A width of 0 gives no slide, only the fade.
     */
    private fun animateSlideIn(view: LinearLayout) {
        view.translationX = view.width.toFloat()
        view.alpha = 0f
        view.animate()
            .translationX(0f)
            .alpha(1f)
            .setDuration(400)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }
}
