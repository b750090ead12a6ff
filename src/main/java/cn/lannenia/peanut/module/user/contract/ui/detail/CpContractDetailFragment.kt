/*
 * Renders the couple-space header of a contract detail page on top of BaseContractSpaceFragment.
 * It supplies a pink-themed UI spec, and bindContent then fills the header from contractDetail:
 * ball background image, together-day digits, avatars and names, jump-entrance icons, a pinned
 * note and an announcement icon. Entrance tips run asynchronously: the icon is attached, a post
 * fires, the bitmap loads and is decoded (nine-patch or plain), and a timed PopupWindow is shown,
 * held in tipPopup with its dismiss runnable in hideTipTask. Pinned-note visibility toggles go
 * through ContractApi and change local state only after the request succeeds. onDestroyView tears
 * all of this down, and bindContent does nothing once headerViewBinding is null.
 */
package cn.lannenia.peanut.module.user.contract.ui.detail

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import app.contract2.ContractApi
import app.ui.binding.ContractDetailCpHeaderBinding
import bus.EventSubscribe as BusSubscribe
import threading.ThreadMode2 as BusThread
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.contract.bean.ContractJumpEntranceBean
import cn.lannenia.peanut.module.user.contract.bean.ContractPinnedNoteBean
import cn.lannenia.peanut.module.user.contract.event.kiss.ToggleRefreshOperatorStateEvent
import cn.lannenia.peanut.util.ImageBindingUtils
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.CommonNetImageView
import cn.lannenia.peanut.view.ContractCpDayDigitView
import com.ss.ugc.android.alpha_player.model.ScaleType
import app.contract.style.ContractFightItemUiStyle
import app.contract.style.ContractLimitItemUiStyle
import app.contract.style.ContractSpaceUiSpec
import app.contract.style.TaskItemStyle
import app.animation4.ImageLoader
import app.util.JsonParams
import app.util.isContextAlive
import app.net.HttpObserver
import ninepatch.NinePatchHelper
import app.route.RouteScheme

/**
 * Open so subclasses can override the hooks; the base class drives the lifecycle through
 * createConfig, onHeaderInflated, initView and bindContent.
 */
open class CpContractDetailFragment : BaseContractSpaceFragment() {

    companion object {
        const val TAG = "CpContractDetailFragment"
    }

    /**
     * Set in onHeaderInflated and cleared in onDestroyView; the render helpers read it and return
     * early when it is null.
     */
    private var headerViewBinding: ContractDetailCpHeaderBinding? = null
    /**
     * The announcement image view added to the header at runtime, kept so the next bind or
     * onDestroyView can reset and remove it.
     */
    private var announcementView: CommonNetImageView? = null
    /**
     * At most one entrance tip popup is tracked; showTipPopup replaces it and dismissTipPopup
     * clears it only if it is still current.
     */
    private var tipPopup: PopupWindow? = null
    /**
     * The pending auto-dismiss runnable posted on the popup's content view, kept so it can be
     * removed before the popup is replaced or cleared.
     */
    private var hideTipTask: Runnable? = null
    /**
     * ContractApi is created lazily on first access through presenter.
     */
    private val presenterLazy = lazy { ContractApi() }

    /**
     * The base reads this once, on the first use of config; the preview starts from buildConfig
     * too.
     */
    override fun createConfig(): ContractSpaceUiSpec = buildConfig()

    /**
     * Public so a preview can build the same spec without the fragment's lifecycle; it only maps
     * layout, color and drawable resources into ContractSpaceUiSpec.
     */
    fun buildConfig(): ContractSpaceUiSpec = ContractSpaceUiSpec(
        pageBackgroundRes = R.color.color_ffbbf0,
        relationSectionTopMarginRes = R.dimen.dimen_0_dp,
        relationSectionLayoutRes = R.layout.contract_detail_fragment_cp_view_relation,
        relationItemLayoutRes = R.layout.contract_detail_fragment_cp_item_relation,
        preferCpDisplayIconForRelationItem = true,
        enableScrollTitleBar = true,
        headerLayoutRes = R.layout.contract_detail_fragment_cp_header,
        titleTextRes = R.string.txt_cp_space,
        titleTextColorRes = R.color.color_181818,
        backIconRes = R.drawable.contract_cp_ic_back,
        moreIconRes = R.drawable.contract_cp_ic_more,
        titleBarCollapsedBackgroundColorRes = R.color.color_ffbbf0,
        taskSectionLayoutRes = R.layout.contract_detail_fragment_cp_view_task,
        taskItemUiStyle = TaskItemStyle(
            backgroundRes = R.drawable.shape_ffb7f5_20_b05_f89cff_30_r8,
            titleColor = R.color.color_181818,
            descColor = R.color.color_181818_60,
            operatorBackgroundRes = R.drawable.selector_f686df_r25_black_30_b05_r25,
            operatorTextColor = R.color.selector_white_black30
        ),
        limitSectionLayoutRes = R.layout.contract_detail_fragment_cp_view_limit,
        limitItemUiStyle = ContractLimitItemUiStyle(
            activeBackgroundRes = R.drawable.contract_cp_item_limit_bg,
            inactiveBackgroundRes = R.drawable.contract_cp_item_limit_bg_gray,
            nameActiveTextColorRes = R.color.color_181818,
            nameInactiveTextColorRes = R.color.color_777777,
            levelActiveTextColorRes = R.color.color_b46531,
            levelInactiveTextColorRes = R.color.color_777777,
            progressActiveBackgroundRes = R.drawable.shape_black20_r5,
            progressInactiveBackgroundRes = R.drawable.shape_black20_r5,
            progressActiveFillRes = R.drawable.shape_ffb34d_r10,
            progressInactiveFillRes = R.drawable.shape_ffb34d_r10,
            progressActiveHintTextColorRes = R.color.white,
            progressInactiveHintTextColorRes = R.color.white
        ),
        fightSectionLayoutRes = R.layout.contract_detail_fragment_cp_view_fight,
        fightItemUiStyle = ContractFightItemUiStyle(
            backgroundRes = R.drawable.contract_cp_item_fight_bg,
            nameTextColorRes = R.color.color_181818,
            dateTextColorRes = R.color.color_181818_60
        ),
        fightSummaryHighlightTextColorRes = R.color.color_f686df,
    )

    private val presenter: ContractApi
        get() = presenterLazy.value

    /**
     * Avatars and the day counter stay INVISIBLE, keeping their layout space, until bindContent
     * has data and reveals them.
     */
    override fun onHeaderInflated(headerView: View) {
        headerViewBinding = ContractDetailCpHeaderBinding.bind(headerView).apply {
            avatarLayout.visibility = View.INVISIBLE
            dayLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * The video view is painted in the page background color, and its preview is set to the same
     * color, so nothing contrasting shows before media loads.
     */
    override fun initView() {
        super.initView()
        binding.spaceVideoView.apply {
            setBackgroundColor(UiUtils.getColor(R.color.color_ffbbf0))
            setPreviewImage(ColorDrawable(UiUtils.getColor(R.color.color_ffbbf0)))
        }
    }

    /**
     * Cancels the pending auto-dismiss first, so a stale runnable cannot fire later; dismiss is
     * wrapped in runCatching because the popup's window may already be gone.
     */
    private fun clearTipPopup() {
        tipPopup?.contentView?.removeCallbacks(hideTipTask)
        hideTipTask = null
        tipPopup?.let {
            runCatching {
                if (it.isShowing) it.dismiss()
            }
        }
        tipPopup = null
    }

    /**
     * Order matters: the popup and requests are released while the header views still exist, and
     * only then are the references nulled before the base tears down the view.
     */
    override fun onDestroyView() {
        clearTipPopup()
        presenter.cancelRequests()
        headerViewBinding?.headerBgIv?.reset(true)
        announcementView?.reset(true, true)
        announcementView = null
        headerViewBinding = null
        super.onDestroyView()
    }

    /**
     * Safe to call repeatedly; each helper clears or replaces what the previous bind produced.
     */
    override fun bindContent() {
        val headerBinding = headerViewBinding ?: return
        val detail = contractDetail

        val ballImg = detail?.skin?.ball_img
        val width = headerBinding.headerBgIv.width
        val height = headerBinding.headerBgIv.height
        // The ball image load is posted to the background view's queue, so it runs after the
        // current pass instead of inline during binding.
        headerBinding.headerBgIv.post { loadBallImage(ballImg, headerBinding) }
        // The prefix text differs for the owner's own space and a guest's view of it.
        headerBinding.dayPrefixTxt.text = if (isSelfSpace) {
            UiUtils.getString(R.string.txt_cp_together_day_prefix)
        } else {
            UiUtils.getString(R.string.txt_cp_together_day_prefix_guest)
        }
        renderTogetherDays(detail?.user?.together_days)
        renderJumpEntrances(detail?.jump_entrances)
        renderPinnedNote(detail?.pinned_note)
        bindAnnouncement(detail?.announcement_icon)

        // left_user fills the "mine" slot and right_user the "other" slot; only the other avatar
        // is clickable, and passing null clears a listener left by an earlier bind when profile
        // jumps are disabled.
        detail?.user?.let { user ->
            ImageBindingUtils.loadAvatar(headerBinding.mineAvatarIv, user.left_user?.avatar, true)
            ImageBindingUtils.loadAvatar(headerBinding.otherAvatarIv, user.right_user?.avatar, true)
            headerBinding.mineNameTxt.text = user.left_user?.nick_name
            headerBinding.otherNameTxt.text = user.right_user?.nick_name
            headerBinding.otherAvatarIv.setOnClickListener(
                if (config.enableProfileJump) {
                    View.OnClickListener { openRecord() }
                } else {
                    null
                }
            )
        }

        // Revealed even when detail is null, in which case the day counter shows "0" and the
        // avatar fields are left as they were.
        headerBinding.avatarLayout.visibility = View.VISIBLE
        headerBinding.dayLayout.visibility = View.VISIBLE
    }

    /**
     * Event-bus handler delivered on the main thread; it forwards the event to the base class's
     * operator refresh.
     */
    @BusSubscribe(thread = BusThread.MAIN_THREAD)
    fun onToggleRefreshOperatorStateEvent(event: ToggleRefreshOperatorStateEvent) {
        updateContractOperator(event)
    }

    /**
     * Null bean hides the card and pulls the content up; otherwise visibility follows
     * shouldShowPinnedNote, and all click listeners are reassigned, to null where not allowed, so
     * rebinding never leaves stale handlers.
     */
    private fun renderPinnedNote(bean: ContractPinnedNoteBean?) {
        val headerBinding = headerViewBinding ?: return
        if (bean == null) {
            headerBinding.pinnedNoteLayout.visibility = View.GONE
            updatePinnedNoteTopMargin(false)
            return
        }

        val enableInteraction = config.enableHeaderExtraInteraction
        val isVisible = shouldShowPinnedNote(bean)

        headerBinding.pinnedNoteLayout.visibility = if (isVisible) View.VISIBLE else View.GONE

        updatePinnedNoteTopMargin(isVisible)

        if (isVisible) {
            headerBinding.pinnedNoteTitleTxt.text = bean.title
            headerBinding.pinnedNoteContentTxt.text = bean.content
            // The eye toggle and its label appear only to the space owner with header interaction
            // enabled; selected state mirrors whether the note is shared outside.
            headerBinding.pinnedNoteVisibleIv.visibility = if (isSelfSpace && enableInteraction) View.VISIBLE else View.GONE
            headerBinding.pinnedNoteVisibleIv.isSelected = bean.isVisibleOutside()

            headerBinding.pinnedNoteVisibleIv.setOnClickListener(
                if (isSelfSpace && enableInteraction) {
                    View.OnClickListener {
                        // Requests the inverse of the icon's current selected state; the icon
                        // itself only changes after the server confirms in ToggleNoteCallback.
                        updatePinnedNoteVisibility(bean, !headerBinding.pinnedNoteVisibleIv.isSelected)
                    }
                } else {
                    null
                }
            )

            headerBinding.pinnedNoteVisibleTxt.visibility =
                if (isSelfSpace && enableInteraction) View.VISIBLE else View.GONE

            headerBinding.pinnedNoteLayout.setOnClickListener(
                if (!enableInteraction || bean.scheme.isNullOrBlank()) {
                    null
                } else {
                    View.OnClickListener {
                        RouteScheme.navigate(bean.scheme, null)
                    }
                }
            )
        }
    }

    // Members of the couple always see the note; others only when it is shared outside.
    private fun shouldShowPinnedNote(bean: ContractPinnedNoteBean): Boolean {
        // For example, a viewer whose uid matches neither side sees a note only if
        // isVisibleOutside() is true; with no detail loaded, both uid comparisons are against
        // null.
        val currentUid = AccountManager.getUid()
        val detail = contractDetail
        val isLeftUser = currentUid == detail?.user?.left_user?.uid
        val isRightUser = currentUid == detail?.user?.right_user?.uid
        return isLeftUser || isRightUser || bean.isVisibleOutside()
    }

    /**
     * Skips the request when the note has no id, when the requested state already matches, or on a
     * fast repeated click.
     */
    private fun updatePinnedNoteVisibility(bean: ContractPinnedNoteBean, isVisible: Boolean) {
        val noteId = bean.note_id ?: return
        if (bean.isVisibleOutside() == isVisible) {
            return
        }
        if (UiUtils.isFastClick()) {
            return
        }
        // The last flag is 1 to share outside and 0 to hide; the callback applies the change
        // locally only on success.
        presenter.updateNoteVisibility(noteId, 2, 0, if (isVisible) 1 else 0, ToggleNoteCallback(isVisible, this, bean))
    }

    // Without a pinned note the content container is pulled up over the empty card area.
    private fun updatePinnedNoteTopMargin(hasPinnedNote: Boolean) {
        // With a note the margin is 0; without one it is minus dimen_120_dp in pixels.
        val expectedTopMargin = if (hasPinnedNote) {
            0
        } else {
            -resources.getDimensionPixelSize(R.dimen.dimen_120_dp)
        }

        val layoutParams = binding.spaceHeaderFl.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Reassigning layoutParams requests a new layout, so it is skipped when the margin is
        // already correct.
        if (layoutParams.topMargin == expectedTopMargin) {
            return
        }
        layoutParams.topMargin = expectedTopMargin
        binding.spaceHeaderFl.layoutParams = layoutParams
    }

    /**
     * Any current tip is cleared up front, so a rebind never leaves a popup anchored to a removed
     * icon.
     */
    private fun renderJumpEntrances(jumpEntrances: ArrayList<ContractJumpEntranceBean>?) {
        val enableInteraction = config.enableHeaderExtraInteraction
        clearTipPopup()

        // Disabled interaction or an empty or null list hides the fixed extra area entirely.
        if (!enableInteraction || jumpEntrances.isNullOrEmpty()) {
            hideFixedExtra()
            return
        }

        // Icons stack vertically, with divider_h_19 drawn only between them, not at the ends.
        val container = LinearLayout(binding.spaceFixedExtraFl.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_h_19)
        }

        val jumpViews = mutableListOf<Pair<View, ContractJumpEntranceBean>>()

        jumpEntrances.forEach { item ->
            val iconView = ImageView(container.context).apply {
                // Each icon is 50dp wide and 48.5dp tall, center-cropped.
                layoutParams = LinearLayout.LayoutParams(
                    UiUtils.dp(50),
                    UiUtils.dp2px(48.5f)
                )
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            ImageBindingUtils.loadIcon(iconView, item.icon_url)
            // Entries without a scheme still show their icon, but it is not clickable.
            if (!item.scheme.isNullOrBlank()) {
                iconView.setOnClickListener { onJumpEntranceClick(item, this, it) }
            }
            container.addView(iconView)
            jumpViews += iconView to item
        }

        // Tips are scheduled only after the container is attached, because showJumpEntranceTip
        // needs the anchor's window token.
        setFixedExtraView(container)

        jumpViews.forEach { pair ->
            showEntranceTip(pair.first, pair.second)
        }
    }

    /**
     * Image-loader callback for a tip background; it holds the fragment, so every entry point
     * rechecks that the fragment is still added with a view.
     */
    private class BitmapLoadCallback(
        private val fragment: CpContractDetailFragment,
        private val url: String?,
        private val anchor: View,
        private val tipView: TextView,
        private val closeSeconds: Int
    ) : ImageLoader.ImageCallback<Bitmap> {
        override fun onSuccess(bitmap: Bitmap?, target: View?) {
            if (!fragment.isAdded || fragment.view == null) {
                return
            }

            // A bitmap carrying nine-patch data becomes a stretchable NinePatchDrawable so the tip
            // frame scales around the text; a plain image becomes a BitmapDrawable, and a null or
            // recycled bitmap yields no popup.
            val drawable: Drawable? = try {
                if (bitmap != null && !bitmap.isRecycled) {
                    val ninePatchHelper = NinePatchHelper.fromBitmap(bitmap)
                    if (ninePatchHelper == NinePatchHelper.PlainImage) {
                        BitmapDrawable(fragment.resources, bitmap)
                    } else {
                        val ninePatchChunk = ninePatchHelper.readChunk(bitmap)
                        NinePatchDrawable(
                            fragment.resources,
                            ninePatchHelper.createPatch(fragment.resources, bitmap, ninePatchChunk),
                            ninePatchChunk.toByteArray(),
                            ninePatchChunk.padding,
                            this.url
                        )
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                // If nine-patch parsing throws, the bitmap is used as an ordinary drawable
                // instead.
                BitmapDrawable(fragment.resources, bitmap)
            }

            drawable?.let { tipBackground ->
                anchor.post {
                    fragment.showTipPopup(anchor, tipView, closeSeconds, tipBackground)
                }
            }
        }

        override fun onFail() {
            // A failed background load removes any tip already showing.
            fragment.clearTipPopup()
        }
    }

    /**
     * Response handler for the note visibility toggle; state is changed here rather than when the
     * click happens.
     */
    private class ToggleNoteCallback(
        private val targetVisible: Boolean,
        private val fragment: CpContractDetailFragment,
        private val bean: ContractPinnedNoteBean,
    ) : HttpObserver<Any>(0) {
        override fun onNext(t: HttpResponse<Any>) {
            super.onNext(t)
            val params = JsonParams()
            // Analytics gets button_type "on" or "off" to match the requested state.
            params.put("button_type", if (targetVisible) "on" else "off")
            AnalyticsReporter.reportClickWithExtra(
                fragment.context,
                -556,
                24,
                params.json.toString()
            )
            // The bean and the icon are updated together, so the next click computes its inverse
            // from the confirmed state.
            bean.visible_outside = if (targetVisible) 1 else 0
            fragment.headerViewBinding?.pinnedNoteVisibleIv?.isSelected = targetVisible
            UiUtils.showToast(fragment, UiUtils.getString(R.string.toast_operator_success))
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // Shows the server's error message, or the generic server-error string when it has
            // none.
            UiUtils.showToast(fragment, e.message ?: UiUtils.getString(R.string.server_error))
        }
    }

    /**
     * Builds one digit view per character of the day count.
     */
    private fun renderTogetherDays(value: String?) {
        val headerBinding = headerViewBinding ?: return
        val normalized = value?.trim().orEmpty()
        // For example, " 125 " trims to "125" and yields three digit views; null, blank or "12a"
        // fall back to "0". The isNotEmpty check is needed because all() is true for an empty
        // string.
        val days = if (normalized.all(Char::isDigit) && normalized.isNotEmpty()) normalized else "0"

        headerBinding.dayDigitLayout.removeAllViews()
        days.forEachIndexed { index, char ->
            val digitView = ContractCpDayDigitView(headerBinding.rootLayout.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    if (index > 0) {
                        // Every digit after the first gets a 1dp start margin; the first sits
                        // flush.
                        marginStart = UiUtils.dp(1)
                    }
                }
                setDigitText(char.toString())
            }
            headerBinding.dayDigitLayout.addView(digitView)
        }
    }

    /**
     * Navigates first, then reports analytics for recognized schemes.
     */
    private fun onJumpEntranceClick(item: ContractJumpEntranceBean, fragment: CpContractDetailFragment, view: View) {
        RouteScheme.navigate(item.scheme, null)
        fragment.handleSchemeJump(item.scheme)
    }

    private fun handleSchemeJump(scheme: String?) {
        // The two prefix checks are independent and each reports its own click event.
        if (scheme?.startsWith("wlpeanut://cp/hut_store") == true) {
            AnalyticsReporter.reportClick(context, -551, 24)
        }
        if (scheme?.startsWith("wlpeanut://cp/love_note/list") == true) {
            AnalyticsReporter.reportClick(context, -555, 24)
        }
    }

    /**
     * Only the hut_store entrance shows a tip, and only with non-blank text, a non-blank
     * background URL and a positive duration. For example, a null tip_show_seconds becomes 0 and
     * suppresses the tip.
     */
    private fun showEntranceTip(anchor: View, item: ContractJumpEntranceBean) {
        val scheme = item.scheme
        val text = item.tip_text?.trim().orEmpty()
        val background = item.tip_bg?.trim().orEmpty()
        val closeSeconds = item.tip_show_seconds ?: 0
        val isTarget = scheme?.startsWith("wlpeanut://cp/hut_store") == true
        if (!isTarget || text.isEmpty() || background.isEmpty() || closeSeconds <= 0) {
            return
        }

        // Posted so it runs after setFixedExtraView has attached the icon.
        anchor.post {
            showJumpEntranceTip(anchor, background, text, closeSeconds)
        }
    }

    // Loads the tip background first; the popup is shown once the bitmap is ready.
    private fun showJumpEntranceTip(anchor: View, background: String, text: String, closeSeconds: Int) {
        // A null window token means the anchor is not attached, and a popup could not be shown
        // against it.
        if (!isAdded || view == null || anchor.windowToken == null) {
            return
        }
        val tipView = TextView(anchor.context)
        tipView.setTextColor(ContextCompat.getColor(tipView.context, R.color.white))
        // Text size is given in raw pixels computed from 9dp.
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dp(9).toFloat())
        tipView.text = text
        ImageLoader.loadBitmapDefault(
            anchor.context,
            background,
            BitmapLoadCallback(this, background, anchor, tipView, closeSeconds)
        )
    }

    private fun showTipPopup(anchor: View, tipView: TextView, closeSeconds: Int, drawable: Drawable) {
        // Rechecked because the bitmap load finishes asynchronously, possibly after the view has
        // been destroyed or the anchor detached.
        if (!isAdded || view == null || anchor.windowToken == null) {
            return
        }
        tipView.background = drawable
        tipView.setPadding(UiUtils.dp(4), UiUtils.dp(3), UiUtils.dp(4), UiUtils.dp(3))
        // Measured with unspecified specs to get the tip's natural size, which the position math
        // below needs before showing.
        tipView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Not touchable, focusable or outside-touchable, so the tip never intercepts touches meant
        // for the page.
        val popup = PopupWindow(
            tipView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        ).apply {
            isOutsideTouchable = false
            isTouchable = false
            isFocusable = false
        }

        // Right-aligned to the anchor, just above it.
        val anchorLocation = IntArray(2)
        anchor.getLocationInWindow(anchorLocation)
        // For example, an anchor at x=900 that is 150 wide with a 120-wide tip gives x=930; an
        // anchor top at y=400 with a 40-high tip gives y=400-40 minus 2dp in pixels.
        val x = anchorLocation[0] + anchor.width - tipView.measuredWidth
        val y = anchorLocation[1] - tipView.measuredHeight - UiUtils.dp(2)

        runCatching {
            // The previous popup and its pending dismiss are torn down before the new one takes
            // their place.
            tipPopup?.contentView?.removeCallbacks(hideTipTask)
            tipPopup?.dismiss()
            tipPopup = popup
            val dismissTask = Runnable { dismissTipPopup(popup) }
            popup.contentView.removeCallbacks(hideTipTask)
            hideTipTask = dismissTask
            popup.showAtLocation(anchor.rootView, Gravity.NO_GRAVITY, x, y)
            // The delay uses a Long so the seconds are scaled without Int overflow; for example, 3
            // seconds becomes 3000 ms.
            popup.contentView.postDelayed(dismissTask, closeSeconds * 1000L)
        }.onFailure {
            // If showing fails, the newly created popup is dismissed.
            runCatching { popup.dismiss() }
        }
    }

    private fun dismissTipPopup(popup: PopupWindow) {
        runCatching {
            if (popup.isShowing) popup.dismiss()
        }
        // A dismiss that fires late for an older popup does not clear a newer tipPopup.
        if (tipPopup === popup) {
            tipPopup = null
        }
        hideTipTask = null
    }

    /**
     * Any previous announcement view is reset and removed first, so repeated binds do not stack
     * views.
     */
    private fun bindAnnouncement(announcementIcon: String?) {
        val headerBinding = headerViewBinding ?: return
        announcementView?.let {
            it.reset(true, true)
            headerBinding.headerLayout.removeView(it)
        }
        announcementView = null

        // A blank icon from detail falls back to the URL passed in the fragment arguments under
        // bundle_announcement_icon.
        val iconUrl = announcementIcon?.takeIf { !it.isBlank() }
            ?: arguments?.getString("bundle_announcement_icon")

        val activity = context
        // Nothing is added without a live context or a non-blank URL.
        if (activity == null || !activity.isContextAlive() || iconUrl.isNullOrBlank()) {
            return
        }

        CommonNetImageView(activity).apply {
            val type = ImageView.ScaleType.FIT_CENTER
            setScaleAndSize(type, false)
            // The view is 100dp by 50dp, centered horizontally on avatarLayout, aligned to its top
            // and shifted up by 25dp.
            translationY = -resources.getDimension(R.dimen.dimen_25_dp)
            layoutParams = ConstraintLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.dimen_100_dp),
                resources.getDimensionPixelSize(R.dimen.dimen_50_dp)
            ).apply {
                startToStart = headerBinding.avatarLayout.id
                endToEnd = headerBinding.avatarLayout.id
                topToTop = headerBinding.avatarLayout.id
            }
            announcementView = this
            headerBinding.headerLayout.addView(this)
            // Loaded with alphaVideo enabled and useGif off.
            loadWithOptions(
                url = iconUrl,
                scaleType = type,
                width = 0,
                useGif = false,
                alphaVideo = true,
                callback = null
            )
        }
    }

    /**
     * Loads the header ball image as a center-cropped circle; video sources autoplay with
     * aspect-fill scaling and repeatCount 3.
     */
    private fun loadBallImage(url: String?, headerBinding: ContractDetailCpHeaderBinding) {
        val width = headerBinding.headerBgIv.width
        val height = headerBinding.headerBgIv.height
        headerBinding.headerBgIv.applyImage(
            url = url,
            scaleType = ImageView.ScaleType.CENTER_CROP,
            defaultRes = 0,
            square = false,
            isCircle = true,
            callback = object : CommonNetImageView.ImageLoadCallback {
                override fun onSizeKnown(width: Int, height: Int) = Unit

                override fun onResult(success: Boolean) {
                }

                override fun onComplete() = Unit
            },
            videoScaleType = ScaleType.ScaleAspectFill.ordinal,
            isAutoPlay = true,
            repeatCount = 3
        )
    }
}
