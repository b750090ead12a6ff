/*
 * Fills in a user-profile dialog: the nickname, the room tags, a medal and game-show flipper, and
 * a row of info items (certification pager, song list, highlight time, impressions). It also opens
 * the gift, song-list, highlight and impression screens. bindProfileTags drives the info row: it
 * clears the container, counts which items exist into impressionSize, then adds them in a fixed
 * order, and each item sizes itself from that count. bindUserMedals moves the game-show image and
 * the flipper into an overlay, releases old images, lays out the container, then refills the
 * flipper. Click paths check H5GameMode and post through MainThreadRunner while a game is running.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import impression.tag.GiftImpressionTagBinder

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.im.bean.CertificationTag
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ImpressionBean
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.peanut.bean.UserProfileBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog
import cn.lannenia.peanut.module.lantaren.sing.EditSingFormListDialog
import cn.lannenia.peanut.module.lantaren.sing.UserSingChooseDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ClipboardUtils

import com.google.android.flexbox.FlexboxLayout
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.work.view.gradient.GradientMultiView

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import certification.ui.CertificationPagerAdapter
import app.ui.binding.ImpressionItemBinding
import app.ui.binding.UserProfileImpressionsBinding
import app.ui.binding.UserProfileInfoBinding
import app.ui.binding.ViewUserCertificationTagsBinding
import app.h5game.H5GameMode
import lifecycle.LifecycleProvider
import app.highlighttime.HighlightTimeManager
import app.route.RouteUtil
import gift.effect.MainThreadRunner
import app.user.AliasManager
import app.util.ActivityStack
import app.util.JsonParams
import app.util.Logger2
import app.util.ViewUtils
import text.span.ViewPagerScroller

import kotlin.math.abs
import kotlin.math.pow

/**
 * Has no instance fields; every method works only on the views and beans passed in and on shared
 * singletons such as LantaRenManager, AccountManager and ImageLoader.
 */
internal class UserProfileDialogHelper {

    /**
     * 用户勋章展示配置，按紧凑或宽松模式区分尺寸。
     */
    internal data class UserMedalFlipperConfig(
        val medalItemSizeDp: Int,
        val compactContainerHeightDp: Int,
        val compactFlipperHeightDp: Int,
        val gameShowSizeDp: Int = 90
    )

    /**
     * COMPACT_ITEM_LIMIT is used by createImpressionItem and addImpressionItems: at 3 or more info
     * items the impression entry shows only one impression and its scroll view gets no
     * touch-intercept listener. addItemToLayout uses its own literal 3 with <=, so exactly 3 items
     * still share the width equally.
     */
    companion object {
        /** 信息条目数量阈值 */
        private const val COMPACT_ITEM_LIMIT = 3

        /** 默认勋章配置 */
        private val DEFAULT_CONFIG = UserMedalFlipperConfig(
            medalItemSizeDp = 50,
            compactContainerHeightDp = 55,
            compactFlipperHeightDp = 50
        )

        /**
         * Returns the one shared DEFAULT_CONFIG; its properties are vals, so a caller wanting
         * other sizes builds a new config or uses the data class copy().
         */
        fun getDefaultConfig(): UserMedalFlipperConfig = DEFAULT_CONFIG
    }

    /**
     * 绑定昵称，包含颜色和跑马灯效果
     *
     * @param source 来源类型，>0 时使用单一颜色，否则使用渐变
     */
    fun bindNickName(source: Int, nickView: GradientMultiView?, userInfo: UserInfo) {
        // A null nickView does nothing. When source > 0 the text gets the fixed
        // R.color.color_ffac2e and colorfulInfo is null, so setNickName gets no gradient data;
        // otherwise the user's colorful_nick is passed through.
        nickView?.let { view ->
            val colorfulInfo = if (source > 0) {
                // 使用单一颜色
                view.context?.let { context ->
                    view.gradientDazzlingTextView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_ffac2e
                        )
                    )
                }
                // The let block's result is discarded; this null is the branch value. If the view
                // has no context, no color is set and the branch still yields null.
                null
            } else {
                userInfo.colorful_nick
            }
            // The same source > 0 flag goes to buildDisplayName, so the single-color mode and the
            // display-name choice always switch together.
            val alias = AliasManager.buildDisplayName(userInfo.uid.toString(), userInfo.nick_name, source > 0)
            UiUtils.setNickName(view, alias, colorfulInfo, userInfo.official_tag)
            // The marquee is enabled on every bind, in both color modes.
            view.enableMarquee()
        }
    }

    /**
     * 绑定房间标签并显示容器。
     */
    fun bindRoomProfileTags(flexboxLayout: FlexboxLayout, userProfileBean: UserProfileBean) {
        flexboxLayout.also { layout ->
            UiUtils.addRoomProfileTags(
                layout.context,
                layout,
                userProfileBean.room_profile_tags
            )
            // The layout is made visible whatever room_profile_tags holds.
            layout.visibility = View.VISIBLE
        }
    }

    /**
     * 打开送礼弹窗；目标用户在麦上时展示麦上用户列表，否则直接对该用户送礼。
     */
    fun openGiftDialog(
        fragmentActivity: FragmentActivity,
        alias: String?,
        iconUrl: String?,
        uid1: Long
    ) {
        // Nothing happens when combineInfo is null. Each room id falls back to 0L when its record
        // is missing. The activity must also implement LifecycleProvider, or the cast throws
        // ClassCastException.
        LantaRenManager.instance.combineInfo?.run {
            val dialog = GiftSendDialog(
                fragmentActivity,
                fragmentActivity as LifecycleProvider<*>,
                live_record?.live_record_id ?: 0L,
                voice_room?.voice_room_id ?: 0L,
                chat_room?.chat_room_id ?: 0L,
                chat_room?.nim_chat_room_id,
                null
            )
            val fSeat =
                LantaRenManager.instance.findSeatByUid(uid1)
            // A target with no seat, or on the seat with index 10000, gets a dialog aimed at that
            // uid alone, with type "VOICE_ROOM". The method returns before any seat list is built.
            if (fSeat == null || fSeat.index == 10000) {
                dialog.showForTarget(
                    "VOICE_ROOM",
                    uid1,
                    chat_room?.chat_room_id ?: 0L,
                    alias,
                    iconUrl
                )
                return
            }
            // Selectable seats are those with a user, that are on, not held by the current
            // account, and not index 10000. The safe cast yields null rather than throwing if the
            // filtered list is not an ArrayList.
            val seatList = LantaRenManager.instance.seatList?.filter {
                it.user != null && it.isOn && it.user?.uid != AccountManager.getUid4() && it.index != 10000
            } as? ArrayList<LantaRenSeat>
            // Only the seat whose user is uid1 is marked selected, and all others are cleared. If
            // uid1 is the current account, its seat was filtered out above, so no seat ends up
            // selected.
            seatList?.forEach {
                it.setSelect(it.user?.uid == uid1)
            }
            dialog.showForSeats(seatList, false)
        }
    }

    /**
     * 查看他人歌单；自己则直接打开编辑。
     */
    private fun showSingDialog(context: Context, bean: UserProfileBean) {
        // Uses the top activity from ActivityStack, not the passed context. When that activity is
        // not a FragmentActivity, the method returns before the analytics report.
        val activity = ActivityStack.getInstance().topActivity
        var mActivity: FragmentActivity? = null
        if (activity is FragmentActivity) {
            mActivity = activity
        }
        if (mActivity == null) {
            return
        }
        AnalyticsReporter.reportClickWithId(
            context,
            -4020L,
            25
        )
        // Own profile always opens the editor, even with no song title. When user_info is null the
        // uid comparison fails, so the other-user branch runs.
        if (bean.user_info?.uid == AccountManager.getUid4()) {
            EditSingFormListDialog().show(
                mActivity.supportFragmentManager,
                EditSingFormListDialog::class.java.name
            )
        } else {
            // For another user, a blank or missing sing_title opens nothing.
            if (bean.sing_show?.sing_title.isNullOrBlank()) {
                return
            }
            UserSingChooseDialog().apply {
                // When user_info is null, the arguments fall back to uid 0L and an empty nick.
                arguments = Bundle().apply {
                    putLong(
                        "uid",
                        bean.user_info?.uid ?: 0L
                    )
                    putString(
                        "nick",
                        bean.user_info?.nick_name ?: ""
                    )
                }
            }.show(
                mActivity.supportFragmentManager,
                UserSingChooseDialog::class.java.name
            )
        }
    }

    /**
     * 查看高光时刻，游戏模式下交由 MainThreadRunner 执行跳转。
     */
    private fun openHighlightTime(bean: UserProfileBean, view: View) {
        val userInfo = bean.user_info
        // Both checks must hold for the navigation to be posted through MainThreadRunner. In every
        // other case it runs at once on the calling thread.
        if (H5GameMode.isModeSet() && H5GameMode.started) {
            MainThreadRunner.post({ openHighlightTimePage(userInfo) }, false)
        } else {
            openHighlightTimePage(userInfo)
        }
    }

    /**
     * 跳转高光时刻页，携带目标 uid 与昵称。
     */
    private fun openHighlightTimePage(userInfo: UserInfo?) {
       // When userInfo is null, both bundle values are null; bundleOf accepts null values.
       RouteUtil.navigateTo(
            "/me/highlight/time", bundleOf(
                "target_uid" to userInfo?.uid,
                "nick" to userInfo?.nick_name
            )
        )
    }

    /**
     * 创建并装配高亮时间条目视图。
     */
    private fun createHighlightItem(
        inflater: LayoutInflater,
        bean: UserProfileBean
    ): UserProfileInfoBinding {
        // isSelected = true is what lets a MARQUEE ellipsize scroll, and marqueeRepeatLimit -1
        // repeats it without end. The text and its style come from HighlightTimeManager using
        // highlight_time's type and message, either of which may be null.
        return UserProfileInfoBinding.inflate(inflater).also {
            it.innerLayout.setOnClickListener { v ->
                openHighlightTime(bean, v)
            }
            it.iconImage.setBackgroundResource(R.drawable.user_profile_dialog_highlight)
            it.contentText.apply {
                textSize = 10f
                ellipsize = TextUtils.TruncateAt.MARQUEE
                isSelected = true
                marqueeRepeatLimit = -1
                compoundDrawablePadding = UiUtils.dp2px(4)
                HighlightTimeManager.applyHighlightText(
                    type = bean.highlight_time?.type,
                    html = bean.highlight_time?.message,
                    textView = this
                )
            }
        }
    }

    /**
     * 创建印象标签条目，带横向滚动表现及点击跳转。
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun createImpressionItem(
        inflater: LayoutInflater,
        bean: UserProfileBean,
        impressionSize: Int
    ): UserProfileImpressionsBinding {
        return UserProfileImpressionsBinding.inflate(inflater).also {
            it.contentLayout.setOnClickListener { v ->
                openImpressionPage(it, bean, v)
            }
            // The intercept listener is set only below COMPACT_ITEM_LIMIT. This matches
            // addImpressionItems, which adds only one impression at that count or above.
            if (impressionSize < COMPACT_ITEM_LIMIT) {
                it.impressionsSv.setOnTouchListener { v, event ->
                    handleTouchIntercept(v, event)
                }
            }
        }
    }

    /**
     * 打开印象设置页，携带目标 uid。
     */
    private fun openImpressionPage(
        binding: UserProfileImpressionsBinding,
        bean: UserProfileBean,
        v: View
    ) {
        // The click is reported before navigating. The binding is used only to get a context.
        AnalyticsReporter.reportClick(
            binding.contentLayout.context,
            -800911,
            30
        )
        RouteUtil.navigateTo(
            "/me/impression",
            bundleOf("target_uid" to bean.user_info?.uid)
        )
    }

    /**
     * 通用触摸事件拦截工具，防止二级滚动容器抢占事件。
     */
    private fun handleTouchIntercept(v: View, event: MotionEvent): Boolean {
        // DOWN and MOVE ask every ancestor not to intercept, so the inner scroller keeps the
        // gesture; UP and CANCEL hand control back. Returning false lets the view's own touch
        // handling still run.
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_DOWN -> {
                v.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                v.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    /**
     * 释放勋章轮播中的图片并清空子视图。
     */
    fun releaseMedalImages(context: Context, userMedalFlipper: ViewFlipper) {
        // Flipping stops before children are removed. Each child is searched for all three image
        // ids (static medal, SVGA medal, game-show image), and ids a child lacks return null and
        // are skipped. bindUserMedals calls this before every refill and when it hides the block,
        // so old images are cleared each time.
        userMedalFlipper.stopFlipping()
        for (i in 0 until userMedalFlipper.childCount) {
            val view = userMedalFlipper.getChildAt(i)
            val medalIcon = view.findViewById<NetImageView>(R.id.medal_icon_iv)
            if (medalIcon != null) {
                ImageLoader.getInstance().clear(context, medalIcon)
            }
            val svgaMedalIcon = view.findViewById<SVGAImageView>(R.id.medal_icon_svga)
            if (svgaMedalIcon != null) {
                ImageLoader.getInstance().clear(context, svgaMedalIcon)
            }
            view.findViewById<NetImageView>(R.id.game_show_iv)?.let {
                ImageLoader.getInstance().clear(context, it)
            }
        }
        userMedalFlipper.removeAllViews()
    }

    /**
     * 将游戏展示图标添加到勋章轮播。
     */
    private fun addGameShowItem(
        context: Context,
        inflater: LayoutInflater,
        userMedalFlipper: ViewFlipper,
        icon: String,
        config: UserMedalFlipperConfig
    ) {
        // Inflated with the flipper as parent but not attached; the params are then replaced by a
        // square of gameShowSizeDp (90dp by default) pinned bottom-center. bindUserMedals adds
        // this before any medal, so it is child 0 and shown first.
        val inflate = inflater.inflate(R.layout.item_user_game_show, userMedalFlipper, false)
        inflate.layoutParams =
            FrameLayout.LayoutParams(
                UiUtils.dp2px(config.gameShowSizeDp),
                UiUtils.dp2px(config.gameShowSizeDp),
                Gravity.CENTER or Gravity.BOTTOM
            )
        inflate.findViewById<NetImageView>(R.id.game_show_iv).also {
            ImageLoader.getInstance().load(context, it, icon)
        }
        userMedalFlipper.addView(inflate)
    }

    /**
     * 根据是否展示游戏图标调整勋章容器与轮播的布局参数。
     */
    private fun layoutMedalContainer(
        userMedalCl: ConstraintLayout,
        userMedalFlipper: ViewFlipper,
        imageGameShow: ImageView?,
        anchorIdSex: View,
        needGameShow: Boolean,
        config: UserMedalFlipperConfig
    ) {
        // Both casts need ConstraintLayout params. bindUserMedals moves the flipper into
        // gameShowOverlay, a ConstraintLayout, before calling this. In both branches the container
        // is bottom-aligned to anchorIdSex with its other vertical constraints cleared.
        val clParams = userMedalCl.layoutParams as ConstraintLayout.LayoutParams
        val vfParams = userMedalFlipper.layoutParams as ConstraintLayout.LayoutParams
        // With a game show, the container is gameShowSizeDp tall. The flipper gets height 0 with
        // top and bottom tied to the parent, so it stretches to fill the container.
        if (needGameShow) {
            clParams.height = UiUtils.dp2px(config.gameShowSizeDp)
            clParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            clParams.bottomToBottom = anchorIdSex.id
            clParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            clParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            vfParams.height = 0
            vfParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            vfParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            imageGameShow?.visibility = View.VISIBLE
        } else {
            // Without a game show, the container is compactContainerHeightDp (55dp by default).
            // The flipper is a fixed compactFlipperHeightDp (50dp) pinned only to the parent's
            // bottom.
            clParams.height = UiUtils.dp2px(config.compactContainerHeightDp)
            clParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            clParams.bottomToBottom = anchorIdSex.id
            clParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            clParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            vfParams.height = UiUtils.dp2px(config.compactFlipperHeightDp)
            vfParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            vfParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            imageGameShow?.visibility = View.GONE
        }
        // The params are assigned back so the changed fields take effect; setLayoutParams requests
        // a new layout.
        userMedalCl.layoutParams = clParams
        userMedalFlipper.layoutParams = vfParams
        // In both modes, the game-show image's top constraints are cleared and it is pinned to the
        // parent's bottom. This is skipped when its params are not ConstraintLayout ones.
        imageGameShow?.let {
            val lp = it.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                lp.topToTop = ConstraintLayout.LayoutParams.UNSET
                lp.topToBottom = ConstraintLayout.LayoutParams.UNSET
                lp.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                lp.verticalBias = 0.5f
                it.layoutParams = lp
            }
        }
    }

    /**
     * Public entry for the medal block. The steps run in order: reparent into the overlay, set
     * visibility, release old images, lay out, add the game-show item, add the medals, reset to
     * the first child, then flip only if more than one child exists.
     */
    fun bindUserMedals(
        context: Context,
        inflater: LayoutInflater,
        userMedalCl: ConstraintLayout,
        userMedalFlipper: ViewFlipper,
        imageGameShow: ImageView?,
        gameShowOverlay: ConstraintLayout,
        anchorIdSex: View,
        userProfile: UserProfileBean,
        config: UserMedalFlipperConfig
    ) {
        val medalsEmpty = userProfile.user_medals.isNullOrEmpty()
        // A blank icon counts as no game show.
        val gameShowIcon = userProfile.gameShow?.icon?.takeIf { !it.isBlank() }
        val hasGameShow = gameShowIcon != null

        // 将游戏图标与勋章轮播移入 gameShowOverlay
        listOf(imageGameShow, userMedalFlipper).filterNotNull().forEach { view ->
            if (view.parent !== gameShowOverlay) {
                (view.parent as? ViewGroup)?.removeView(view)
                gameShowOverlay.addView(view)
            }
        }
        // 统一可视性
        val showBlock = !(medalsEmpty && !hasGameShow)
        gameShowOverlay.visibility = if (showBlock) View.VISIBLE else View.GONE
        // With neither, the flipper's old images are still released before the container is
        // hidden, so stale medals do not stay loaded.
        if (medalsEmpty && !hasGameShow) {
            releaseMedalImages(context, userMedalFlipper)
            userMedalCl.visibility = View.GONE
            return
        }
        userMedalCl.visibility = View.VISIBLE
        releaseMedalImages(context, userMedalFlipper)
        layoutMedalContainer(
            userMedalCl,
            userMedalFlipper,
            imageGameShow,
            anchorIdSex,
            hasGameShow,
            config
        )
        // 游戏展示图标
        gameShowIcon?.let { icon ->
            addGameShowItem(context, inflater, userMedalFlipper, icon, config)
        }
        // 勋章列表
        if (!medalsEmpty) {
            // Null medals are skipped. A non-empty ani picks the SVGA view; otherwise the static
            // icon is loaded. Example: medals [null, A with ani, B without] plus a game show give
            // children game-show, A as SVGA, B as icon, three in all, so flipping starts.
            for (medal in userProfile.user_medals.orEmpty()) {
                if (medal == null) continue
                val view = inflater.inflate(
                    R.layout.item_user_medal,
                    userMedalFlipper,
                    false
                )
                view.layoutParams =
                    FrameLayout.LayoutParams(
                        UiUtils.dp2px(config.medalItemSizeDp),
                        UiUtils.dp2px(config.medalItemSizeDp),
                        Gravity.CENTER or Gravity.BOTTOM
                    )
                val netImageView = view.findViewById<NetImageView>(R.id.medal_icon_iv)
                val svgaImageView = view.findViewById<SVGAImageView>(R.id.medal_icon_svga)
                val ani = medal.ani
                if (!ani.isNullOrEmpty()) {
                    netImageView.visibility = View.GONE
                    svgaImageView.visibility = View.VISIBLE
                    ImageLoader.getInstance().load(context, svgaImageView, ani)
                } else {
                    svgaImageView.visibility = View.GONE
                    netImageView.visibility = View.VISIBLE
                    ImageLoader.getInstance().load(context, netImageView, medal.icon)
                }
                userMedalFlipper.addView(view)
            }
        }
        // A single child, such as only a game show, stays static.
        userMedalFlipper.displayedChild = 0
        if (userMedalFlipper.childCount > 1) {
            userMedalFlipper.startFlipping()
        }
    }

    /**
     * 按条目数量决定等分宽度或固定宽度。
     */
    private fun addItemToLayout(
        layoutTag: LinearLayout,
        item: View,
        impressionSize: Int
    ) {
        // Every item gets at least the 108dp minimum width. With 3 or fewer items, each gets width
        // 0 and weight 1, so they share the row equally; with more, each is a fixed 108dp. The
        // certification pager bypasses this and sets its own width.
        val tagWidth = layoutTag.resources.getDimensionPixelSize(R.dimen.dimen_108_dp)
        item.minimumWidth = tagWidth
        val layoutParams: LinearLayout.LayoutParams = if (impressionSize <= 3) {
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        } else {
            LinearLayout.LayoutParams(
                tagWidth,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        layoutTag.addView(item, layoutParams)
    }

    /**
     * 创建认证标签 ViewPager 并配置转场与复制事件。
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun createCertificationPager(
        inflater: LayoutInflater,
        containerInfoBinding: LinearLayout,
        tags: List<CertificationTag>
    ): ViewUserCertificationTagsBinding {
        // Clipping is turned off so pages scaled and shifted by transformPage can still draw
        // beyond the pager's padding and bounds.
        return ViewUserCertificationTagsBinding.inflate(inflater).also {
            it.certificationTagsPager.apply {
                clipToPadding = false
                clipChildren = false
                setOnTouchListener { v, event ->
                    handleTouchIntercept(v, event)
                }
            }
            val certificationAdapter =
                CertificationPagerAdapter(tags).apply {
                    // Copying a tag puts the number passed by the adapter on the clipboard and
                    // shows the copied toast.
                    setOnItemCopyListener(object : CertificationPagerAdapter.OnItemCopyListener {
                        override fun onCopy(number: String) {
                            ClipboardUtils.copy(number)
                            UiUtils.showToast(R.string.copied)
                        }
                    })
                }
            it.certificationTagsPager.adapter = certificationAdapter
            // Two pages on each side stay attached, so the stacked pages behind the current one
            // exist to be drawn.
            it.certificationTagsPager.offscreenPageLimit = 2
            var pageTransformMargin = 0
            // With fewer than 2 tags, the spacer is hidden and the stacking margin stays 0.
            // Otherwise the spacer shows and the margin is dimen_7_5_dp. addCertificationTags
            // reads the spacer's visibility afterwards to size the pager.
            if (tags.size < 2) {
                ViewUtils.setVisibility(
                    it.certificationTagsSpace,
                    View.GONE
                )
            } else {
                ViewUtils.setVisibility(
                    it.certificationTagsSpace,
                    View.VISIBLE
                )
                pageTransformMargin =
                    inflater.context.resources.getDimensionPixelOffset(R.dimen.dimen_7_5_dp)
            }
            // Copied into a val so the transformer lambda captures a fixed value.
            val margin = pageTransformMargin
            // Passing true draws pages from last to first, which keeps the current page above the
            // scaled pages stacked behind it.
            it.certificationTagsPager.setPageTransformer(
                true,
                ViewPager.PageTransformer { page, position ->
                    transformPage(margin, tags, page, position)
                }
            )
            it.certificationTagsPager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // The report fires on every onPageScrolled callback, which can come many times
                    // in one swipe; the other two callbacks do nothing.
                    trackTagPageScroll(containerInfoBinding.context, position, tags)
                }

                override fun onPageSelected(p0: Int) {
                }

                override fun onPageScrollStateChanged(p0: Int) {
                }
            })
            ViewPagerScroller().attach(
                inflater.context,
                it.certificationTagsPager,
                400
            )
            // The start position comes from the adapter. trackTagPageScroll maps any pager
            // position back into the tag list with a modulo, and the item is set without
            // animation.
            val startPosition = certificationAdapter.getStartPosition()
            Logger2.logVerbose("user_tags_tag", "setCurrentItem=====> $startPosition")
            it.certificationTagsPager.setCurrentItem(startPosition, false)
        }
    }

    /**
     * 实现认证标签 PageTransformer，保持堆叠视觉。
     */
    private fun transformPage(
        inRatio: Int,
        tags: List<CertificationTag>,
        page: View,
        position: Float
    ) {
        try {
            // Pages are reused across positions, so every property is reset first. Pages to the
            // right pivot on their right edge; the current page and pages to its left pivot at the
            // center.
            page.pivotX = if (position > 0) {
                page.width.toFloat()
            } else {
                page.width.toFloat() / 2
            }
            page.pivotY = page.height.toFloat() / 2
            page.translationX = 0f
            page.scaleX = 1f
            page.scaleY = 1f
            page.translationZ = 0f
            page.alpha = 1f
            // At -1 or below and above 1, the page is hidden. Between -1 and 0 (sliding out left),
            // it stays full size and sits above the others at z 1. From 0 to 1, it slides back
            // over the current page, leaving inRatio*position showing, and shrinks by
            // 0.85^position. Example with width 300 and margin 20: at position 1, translationX is
            // -280, scale 0.85, z -1 and alpha 0.5; at 0.5, it is -130 with scale about 0.922.
            when {
                position <= -1f -> page.alpha = 0f
                position > 1f -> page.alpha = 0f
                position < 0 -> {
                    page.alpha = 1f
                    page.translationZ = 1f
                }
                else -> {
                    page.translationX = -page.width * position + inRatio * position
                    var scale = 0.85f.toDouble().pow(position.toDouble()).toFloat()
                    // Falls back to 0.85 if pow gives a non-finite result.
                    if (scale.isInfinite() || scale.isNaN()) {
                        scale = 0.85f
                    }
                    page.scaleX = scale
                    page.scaleY = scale
                    page.translationZ = -position
                    // Only the page at position 0, or the only tag, is fully opaque; pages stacked
                    // behind show at half alpha.
                    page.alpha = if (tags.size == 1 || (abs(position) < 0.001f)) {
                        1f
                    } else {
                        0.5f
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 添加认证信息模块（认证标签 ViewPager）。
     */
    private fun addCertificationTags(
        inflater: LayoutInflater,
        containerInfoBinding: LinearLayout,
        tags: List<CertificationTag>? = null
    ) {
        // Null or empty tags add nothing. runCatching means a failure while building or adding the
        // pager leaves the row without it and raises nothing.
        tags?.takeIf { tags.isNotEmpty() }?.let {
            runCatching {
                val certificationTagsBinding =
                    createCertificationPager(inflater, containerInfoBinding, it)
                val tagItemSum = containerInfoBinding.context.resources.getDimensionPixelSize(R.dimen.dimen_49_dp)
                val tagSpaceWidth = if (certificationTagsBinding.certificationTagsSpace.isVisible) {
                    certificationTagsBinding.certificationTagsSpace.layoutParams.width
                } else {
                    0
                }
                // The width is dimen_49_dp scaled by 324/147, plus the spacer. Example: if the
                // dimen is 147px, the pager is 324px plus the spacer width, or exactly 324px with
                // one tag.
                val pagerWidth = (tagItemSum * 324f / 147f).toInt() + tagSpaceWidth
                containerInfoBinding.addView(
                    certificationTagsBinding.root,
                    LinearLayout.LayoutParams(pagerWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
        }
    }

    /**
     * 添加高亮时间条目，宽度与背景取决于条目总量。
     */
    private fun addHighlightItem(
        inflater: LayoutInflater,
        hasHighlight: Boolean,
        containerInfoBinding: LinearLayout,
        profileBean: UserProfileBean,
        impressionSize: Int
    ) {
        // Adds nothing without highlight data. The theme's background is chosen by the item count,
        // with shape_user_profile_highlight passed along as the fallback drawable.
        if (!hasHighlight) return
        createHighlightItem(inflater, profileBean).also {
            val root = it.root
            addItemToLayout(containerInfoBinding, root, impressionSize)
            UserProfileDialogThemeHelper.loadBackgroundImage(
                containerInfoBinding.context,
                containerInfoBinding,
                it.itemBackground,
                profileBean.theme?.getHighlightBgByActivityCount(impressionSize),
                R.drawable.shape_user_profile_highlight
            )
        }
    }

    /**
     * 构造印象条目列表，并处理主题背景与曝光埋点。
     */
    private fun addImpressionItems(
        inflater: LayoutInflater,
        impressions: List<ImpressionBean>,
        containerInfoBinding: LinearLayout,
        profileBean: UserProfileBean,
        impressionSize: Int
    ) {
        if (impressions.isEmpty()) {
            return
        }
        // At COMPACT_ITEM_LIMIT or more items, only the first impression is shown. Example: song
        // list, highlight and impressions with no tags give a count of 3, so one tag appears.
        val impressionList = if (impressionSize >= COMPACT_ITEM_LIMIT) {
            impressions.take(1)
        } else {
            impressions
        }
        createImpressionItem(inflater, profileBean, impressionSize).also {
            val root = it.root
            addItemToLayout(containerInfoBinding, root, impressionSize)
            for (impression in impressionList) {
                // The count label is hidden on each tag. A tap on a tag is forwarded to the item's
                // contentLayout, so it reports and navigates the same way. The default background
                // is the lit variant when markNum > 0, and the loaded bitmap is set on the tag
                // view.
                ImpressionItemBinding.inflate(
                    inflater,
                    it.impressionsLl,
                    false
                ).also { binding ->
                    binding.impressionCountTv.isVisible = false
                    it.impressionsLl.addView(binding.root)
                    binding.impressionTagIv.apply {
                        contentDescription = impression.name ?: ""
                        setOnClickListener { v ->
                            triggerImpressionClick(it, v)
                        }
                        GiftImpressionTagBinder.bindFull(
                            context = containerInfoBinding.context,
                            view = this,
                            name = impression.name ?: "",
                            url = impression.bg_img,
                            defaultBackgroundRes = if (impression.markNum > 0) R.drawable.default_gift_impression_tag_bg else R.drawable.default_gift_impression_tag_bg_unlit
                        ) { bitmap ->
                            setBitmapToView(bitmap)
                        }
                    }
                }
            }
            UserProfileDialogThemeHelper.loadBackgroundImage(
                containerInfoBinding.context,
                containerInfoBinding,
                it.itemBgIv,
                profileBean.theme?.impressionBg,
                R.drawable.shape_a646f5_to_271a37_r10
            )
            // The view is reported once for each impression item built.
            AnalyticsReporter.reportView(
                containerInfoBinding.context,
                -800911,
                30
            )
        }
    }

    /**
     * 生成并添加歌单条目视图。
     */
    private fun addSingItem(
        inflater: LayoutInflater,
        hasSingShow: Boolean,
        containerInfoBinding: LinearLayout,
        profileBean: UserProfileBean,
        uid: Long,
        impressionSize: Int
    ) {
        // Adds nothing unless hasSingShow. The icon uses the uid parameter to pick own or other,
        // while the click path in showSingDialog compares the bean's user_info uid.
        if (!hasSingShow) return
        UserProfileInfoBinding.inflate(inflater).also {
            it.innerLayout.setOnClickListener { v ->
                onSingerClick(it.innerLayout, v, profileBean)
            }
            it.iconImage.setBackgroundResource(
                if (uid == AccountManager.getUid4()) {
                    R.drawable.user_profile_dialog_singer_mine
                } else {
                    R.drawable.user_profile_dialog_singer_ta
                }
            )
            it.contentText.apply {
                textSize = 10f
                ellipsize = TextUtils.TruncateAt.END
                setTextColor(
                    UiUtils.getColor(R.color.white_50)
                )
                val songTitle = profileBean.sing_show?.sing_title
                // A null or empty title shows the empty song-list hint instead.
                text = if (songTitle != null && songTitle.isNotEmpty()) {
                    songTitle
                } else {
                    UiUtils.getString(R.string.txt_sing_list_null_hint)
                }
            }
            val root = it.root
            addItemToLayout(containerInfoBinding, root, impressionSize)
            UserProfileDialogThemeHelper.loadBackgroundImage(
                containerInfoBinding.context,
                containerInfoBinding,
                it.itemBackground,
                profileBean.theme?.getSongListBgByActivityCount(impressionSize),
                R.drawable.shape_user_profile_singer
            )
        }
    }

    /**
     * 点击歌单入口，游戏模式下交由 MainThreadRunner 执行。
     */
    private fun onSingerClick(
        innerLayout: ConstraintLayout,
        v: View,
        profileBean: UserProfileBean
    ) {
        // Same game-mode rule as openHighlightTime: posted through MainThreadRunner only when the
        // mode is set and started.
        if (H5GameMode.isModeSet() && H5GameMode.started) {
            MainThreadRunner.post({
                showSingDialog(innerLayout.context, profileBean)
            }, false)
        } else {
            showSingDialog(innerLayout.context, profileBean)
        }
    }

    /**
     * 根据用户资料组装认证标签、歌单、高光时刻与印象条目，动态决定条目宽度。
     */
    internal fun bindProfileTags(
        inflater: LayoutInflater,
        containerInfoBinding: LinearLayout?,
        userProfileBean: UserProfileBean,
        uid: Long
    ) {
        // A null container does nothing. A filled one has its impression tag images and themed
        // views released before its children are removed, so a rebind neither duplicates items nor
        // leaves images loaded.
        containerInfoBinding?.apply {
            if (childCount != 0) {
                GiftImpressionTagBinder.clearImagesById(
                    this,
                    R.id.impressionTagIv
                )
                UserProfileDialogThemeHelper.releaseViews(this)
                this.removeAllViews()
            }
            // The song list counts only when show_sing_list equals 1.
            val hasSingShow = userProfileBean.sing_show?.show_sing_list == 1
            val hasHighlightTime = userProfileBean.highlight_time != null
            val impressions = userProfileBean.impressions ?: emptyList()
            // hasImpressions is true when the list is empty, and hasTags below likewise is true
            // when no tags remain. The filter keeps tags without a third-party type or status, and
            // keeps the rest only if isThirdAccountCertified.
            val hasImpressions = impressions.isEmpty()
            val tags = userProfileBean.certification_tags?.filter {
                if (it.thirdAccountType.isNullOrEmpty() || it.thirdAccountStatus == null) true
                else it.isThirdAccountCertified
            }
                ?: emptyList()
            val hasTags = tags.isEmpty()
            // Hidden when there is no song list, no highlight, no impressions and no tags.
            if (!hasSingShow && !hasHighlightTime && hasImpressions && hasTags) {
                this.visibility = View.GONE
                return
            }
            // impressionSize counts the items about to be added, from 1 to 4 after the return
            // above. Example: tags, song list and impressions without highlight give 3. Every add
            // call gets the same final count, so all items size alike.
            var impressionSize = if (hasTags) 0 else 1
            if (hasSingShow) ++impressionSize
            if (hasHighlightTime) ++impressionSize
            impressionSize += if (hasImpressions) 0 else 1
            // Call order sets left-to-right order: certification pager, song list, highlight,
            // impressions.
            addCertificationTags(inflater, this, tags)
            addSingItem(inflater, hasSingShow, this, userProfileBean, uid, impressionSize)
            addHighlightItem(inflater, hasHighlightTime, this, userProfileBean, impressionSize)
            addImpressionItems(inflater, impressions, this, userProfileBean, impressionSize)
            this.visibility = View.VISIBLE
        }
    }

    /**
     * ImageView 加载结果刷新。
     */
    private fun ImageView.setBitmapToView(bitmap: Bitmap) {
        setImageBitmap(bitmap)
    }

    /**
     * 将印象标签点击转发给印象条目。
     */
    private fun triggerImpressionClick(binding: UserProfileImpressionsBinding, v: View) {
        // performClick runs contentLayout's listener, which is openImpressionPage.
        binding.contentLayout.performClick()
    }

    /**
     * 上报当前认证标签类型。
     */
    private fun trackTagPageScroll(context: Context, position: Int, tags: List<CertificationTag>) {
        // runCatching absorbs errors, including the division by zero an empty tag list would cause
        // in the modulo. The JSON is always logged, but the view is reported only when the tag
        // type is non-empty.
        runCatching {
            val newPosition = position % tags.size
            val tag = tags[newPosition]
            val type = tag.tagType
            val param = JsonParams()
            param.put("type", type)
            val json = param.toJsonString()
            Logger2.logVerbose("user_tags_tag", "onPageSelected=====> $json")
            if (!type.isNullOrEmpty()) {
                AnalyticsReporter.reportViewWithExtra(
                    context,
                    -102,
                    25,
                    json
                )
            }
        }
    }
}
