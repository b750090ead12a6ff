/*
 * Shows a bottom-anchored dialog with the details of one gift from a list of gift ids, asks the
 * presenter for each gift's data and draws the result in onDetailLoaded. Arguments written by
 * createInstance are read once in initView; the arrow buttons move giftId through giftIds, clear
 * the view and load again, and the send button opens a gift send panel or, when the anchor has no
 * seat, a tip dialog first. When the current user is the anchor, a switch toggles whether the
 * first-light contributor is hidden, using two flags to ignore programmatic changes and changes
 * made while a request is pending. Room medal refresh events are debounced through a main-thread
 * handler, and the event bus registration, pending refresh and animation are released in
 * onDestroyView.
 */
package cn.lannenia.peanut.dialog

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import bus.EventSubscribe
import threading.ThreadMode2
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GiftExhibitionDetailBean
import cn.lannenia.peanut.bean.GiftExhibitionDetailParams
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.util.JsonParams
import event.RefreshRoomMedalEvent
import eventbus.EventBusHelper
import app.dialog.support.GiftExhibitionPresenter
import app.dialog.support.GiftExhibitionView
import cn.ralvitor.image.ImageLoader as ImageConfig
import lifecycle.LifecycleProvider
import app.route.RouteScheme
import app.ui.binding.GiftExhibitionDetailBinding
import java.net.URLDecoder

/**
 * 礼物专区详情弹窗
 */
class GiftExhibitionDetailDialog : MVPBaseDialogFragment<GiftExhibitionPresenter, GiftExhibitionView>(),
    GiftExhibitionView {

    /**
     * The argument keys link createInstance, which writes them, to initView, which reads them
     * back; TAG is also the tag present uses to find an earlier instance.
     */
    companion object {
        const val TAG = "GiftExhibitionDetailDialog"
        const val ARG_VOICE_ROOM_ID = "voice_room_id"
        const val ARG_ANCHOR_UID = "anchor_uid"
        const val ARG_GIFT_ID = "gift_id"
        const val ARG_GIFT_IDS = "gift_ids"
        const val ARG_RULE_URL = "rule_url"

        /**
         * Null anchorUid or currentGiftId become 0L, a null giftIds list is stored as a null array
         * that initView reads back as an empty list, and ruleUrl is stored still encoded and
         * decoded later.
         */
        @JvmStatic
        fun createInstance(
            lantaRenId: Long,
            params: GiftExhibitionDetailParams
        ): GiftExhibitionDetailDialog {
            val dialog = GiftExhibitionDetailDialog()
            val args = Bundle()
            args.putLong(ARG_VOICE_ROOM_ID, lantaRenId)
            args.putLong(ARG_ANCHOR_UID, params.anchorUid ?: 0L)
            args.putLong(ARG_GIFT_ID, params.currentGiftId ?: 0L)
            args.putLongArray(ARG_GIFT_IDS, params.giftIds?.toLongArray())
            args.putString(ARG_RULE_URL, params.ruleUrl)
            dialog.arguments = args
            return dialog
        }

        /**
         * Dismisses any instance already shown under TAG before showing a new one, so the new
         * arguments replace the old dialog. The dismiss callback is kept in a field rather than in
         * the arguments Bundle, so a fragment recreated from saved state has no callback.
         */
        @JvmStatic
        @JvmOverloads
        fun present(
            fragmentManager: FragmentManager,
            lantaRenId: Long,
            params: GiftExhibitionDetailParams,
            onDismissCallback: Runnable? = null
        ) {
            val existing = fragmentManager.findFragmentByTag(TAG)
            (existing as? GiftExhibitionDetailDialog)?.dismissAllowingStateLoss()
            val dialog = createInstance(lantaRenId, params)
            dialog.onDismissCallback = onDismissCallback
            dialog.show(fragmentManager, TAG)
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the view callbacks use binding?. so
     * presenter results that arrive after the view is gone do nothing.
     */
    private var binding: GiftExhibitionDetailBinding? = null

    private var lantaRenId: Long = 0
    private var anchorUid: Long = 0
    /**
     * giftId is the gift on screen and giftIds the order the arrows follow; navigation looks up
     * giftId with indexOf, so a giftId not in the list hides both arrows and makes both moves
     * no-ops.
     */
    private var giftIds: List<Long> = emptyList()
    private var giftId: Long = 0
    private var ruleUrl: String? = null
    /**
     * Holds at most one running rotation, because startLoadingAnimation cancels the previous one
     * before it creates a new one.
     */
    private var rotationAnimator: ObjectAnimator? = null
    var onDismissCallback: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The same Runnable instance is posted and removed, which lets removeCallbacks cancel a
     * pending refresh.
     */
    private val refreshRunnable = Runnable { refreshDetail() }
    /**
     * True only while setSwitchCheckedSilently changes the switch, so the change listener ignores
     * the changes the code makes itself.
     */
    private var suppressSwitchListener = false
    /**
     * True from the moment a toggle request is sent until its callback runs; bindContributorSwitch
     * also resets it.
     */
    private var toggleInFlight = false

    override fun getPresenterClass(): Class<GiftExhibitionPresenter> =
        GiftExhibitionPresenter::class.java

    override fun getViewClass(): Class<GiftExhibitionView> =
        GiftExhibitionView::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GiftExhibitionDetailBinding.inflate(inflater, container, false)
        // Not null here, because it was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the first load so a refresh event can arrive while the dialog is open;
        // onDestroyView unregisters it.
        EventBusHelper.register(this)
        initView()
        setupClickListeners()
    }

    /**
     * Puts the window at the bottom of the screen, full width, with height following the content.
     */
    override fun setAttributes(lp: WindowManager.LayoutParams) {
        super.setAttributes(lp)
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    private fun trackGiftExhibitionShow() {
        AnalyticsReporter.reportViewWithExtra(
            context,
            -6256,
            25,
            buildTrackParams()
        )
    }

    private fun trackGiftSendClick() {
        AnalyticsReporter.reportClickWithExtra(
            context,
            -6256,
            25,
            buildTrackParams()
        )
    }

    /**
     * Shared by the show and click reports, so both carry the gift on screen at the moment of the
     * call; for example giftId 12, anchorUid 34 and lantaRenId 56 produce a JSON object with
     * gift_id 12, to_uid 34 and room_id 56.
     */
    private fun buildTrackParams(): String {
        return JsonParams().apply {
            put("gift_id", giftId)
            put("to_uid", anchorUid)
            put("room_id", lantaRenId)
        }.json.toString()
    }

    @EventSubscribe(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshRoomMedalEvent(event: RefreshRoomMedalEvent) {
        // Debounces the events: each event removes the pending refresh and posts a new one, so a
        // burst of events produces a single reload 1500 ms after the last event.
        handler.removeCallbacks(refreshRunnable)
        handler.postDelayed(refreshRunnable, 1500)
    }

    /**
     * Reloads the current gift only while the fragment is added; any exception from the reload is
     * dropped, so it does not escape from the handler callback.
     */
    private fun refreshDetail() {
        try {
            if (isAdded) {
                presenter.loadGiftExhibitionDetailInfo(lantaRenId, anchorUid, giftId)
            }
        } catch (_: Exception) {
        }
    }

    private fun initView() {
        val binding = binding ?: return
        // Bundle.getLong returns 0 when a key is missing, and a null arguments Bundle also falls
        // back to 0.
        lantaRenId = arguments?.getLong(ARG_VOICE_ROOM_ID) ?: 0L
        anchorUid = arguments?.getLong(ARG_ANCHOR_UID) ?: 0L
        giftIds = arguments?.getLongArray(ARG_GIFT_IDS)?.toList().orEmpty()
        giftId = arguments?.getLong(ARG_GIFT_ID) ?: 0L
        // The rule URL is stored URL-encoded and decoded as UTF-8 here. If decoding throws, the
        // raw string is kept. A missing argument decodes an empty string, so ruleUrl becomes empty
        // rather than null.
        ruleUrl = try {
            URLDecoder.decode(arguments?.getString(ARG_RULE_URL).orEmpty(), "UTF-8")
        } catch (_: Exception) {
            arguments?.getString(ARG_RULE_URL)
        }

        // The loading group stays hidden until the presenter calls showLoading.
        binding.loadingGroup.visibility = View.GONE

        binding.helpImg.visibility = if (UiUtils.isNotEmpty(ruleUrl)) View.VISIBLE else View.GONE

        presenter.loadGiftExhibitionDetailInfo(lantaRenId, anchorUid, giftId)
    }

    private fun setupClickListeners() {
        binding?.apply {
            backImg.setOnClickListener { onCloseButtonClick(it) }
            helpImg.setOnClickListener { openRuleUrl(it) }
            bottomBtn.setOnClickListener { onSendButtonClick(it) }
            arrowLeftImg.setOnClickListener { onPrevButtonClick(it) }
            arrowRightImg.setOnClickListener { onNextButtonClick(it) }
        }
    }

    /**
     * Does nothing when the switch is not shown. Otherwise it syncs the switch and label to the
     * server state without firing the listener, re-enables the switch, clears toggleInFlight and
     * replaces any earlier listener. The listener keeps the binding and the descVisible value of
     * this load.
     */
    private fun bindContributorSwitch(
        binding: GiftExhibitionDetailBinding,
        showSwitch: Boolean,
        hiddenFirstLight: Boolean,
        descVisible: Boolean
    ) {
        if (!showSwitch) {
            return
        }
        updateContributorSwitchText(binding, hiddenFirstLight)
        setSwitchCheckedSilently(binding, hiddenFirstLight)
        binding.hideContributorSwitch.isEnabled = true
        toggleInFlight = false

        // Updates the label right away, disables the switch and sends 1 to hide or 0 to show; the
        // switch stays disabled until the presenter callback runs.
        binding.hideContributorSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (suppressSwitchListener) {
                return@setOnCheckedChangeListener
            }
            // A request is still pending: revert the user's change
            if (toggleInFlight) {
                // Flips the switch back silently, so the UI keeps showing the state of the request
                // still in flight.
                setSwitchCheckedSilently(binding, !isChecked)
                return@setOnCheckedChangeListener
            }

            toggleInFlight = true
            binding.hideContributorSwitch.isEnabled = false
            updateContributorSwitchText(binding, isChecked)

            presenter.toggleHiddenFirstLight(
                lantaRenId,
                giftId,
                if (isChecked) 1 else 0
            ) { success, newHiddenState ->
                toggleInFlight = false
                binding.hideContributorSwitch.isEnabled = true
                // On success the state returned by the server is applied. On failure a toast is
                // shown and the switch, label and status row go back to the state before the tap,
                // !isChecked. For example, a failed attempt to hide (isChecked true) restores
                // not-hidden, so the status row shows again if descVisible.
                if (success) {
                    setSwitchCheckedSilently(binding, newHiddenState)
                    updateContributorSwitchText(binding, newHiddenState)
                    binding.statusContainer.visibility =
                        if (descVisible && !newHiddenState) View.VISIBLE else View.GONE
                } else {
                    UiUtils.showToast(this@GiftExhibitionDetailDialog, UiUtils.getString(R.string.server_error))
                    setSwitchCheckedSilently(binding, !isChecked)
                    updateContributorSwitchText(binding, !isChecked)
                    binding.statusContainer.visibility =
                        if (descVisible && isChecked) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Works because the listener runs synchronously inside setChecked, while the flag is still
     * true.
     */
    private fun setSwitchCheckedSilently(binding: GiftExhibitionDetailBinding, checked: Boolean) {
        suppressSwitchListener = true
        binding.hideContributorSwitch.isChecked = checked
        suppressSwitchListener = false
    }

    /**
     * true shows the hidden-contributor text, false the hide-contributor text.
     */
    private fun updateContributorSwitchText(binding: GiftExhibitionDetailBinding, hidden: Boolean) {
        binding.hideContributorTv.text = getString(
            if (hidden) R.string.txt_gift_exhibition_detail_hidden_contributor
            else R.string.txt_gift_exhibition_detail_hide_contributor
        )
    }

    private fun onCloseButtonClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun openRuleUrl(view: View) {
        RouteScheme.navigate(ruleUrl, null)
    }

    private fun onSendButtonClick(view: View) {
        sendGift()
    }

    private fun onPrevButtonClick(view: View) {
        showPreviousGift()
    }

    private fun onNextButtonClick(view: View) {
        showNextGift()
    }

    /**
     * For example, with giftIds [5, 8, 9] and giftId 8, the index is 1, so giftId becomes 9. At 9
     * the index is 2, equal to size - 1, so nothing happens. The new id is also written to the
     * arguments, so a recreated fragment opens on the same gift in initView.
     */
    fun showNextGift() {
        val currentIndex = giftIds.indexOf(giftId)
        if (currentIndex < 0 || currentIndex >= giftIds.size - 1) {
            return
        }
        giftId = giftIds[currentIndex + 1]
        resetGiftView()
        arguments?.putLong(ARG_GIFT_ID, giftId)
        presenter.loadGiftExhibitionDetailInfo(lantaRenId, anchorUid, giftId)
    }

    /**
     * Stops at index 0 and also when giftId is not in the list (index -1); otherwise it moves back
     * one place and reloads, the same way showNextGift moves forward.
     */
    fun showPreviousGift() {
        val currentIndex = giftIds.indexOf(giftId)
        if (currentIndex <= 0) {
            return
        }
        giftId = giftIds[currentIndex - 1]
        resetGiftView()
        arguments?.putLong(ARG_GIFT_ID, giftId)
        presenter.loadGiftExhibitionDetailInfo(lantaRenId, anchorUid, giftId)
    }

    /**
     * The click is reported even when the fragment has no activity. If the anchor has no seat, the
     * tip dialog is shown and its confirm action opens the send panel without the wish tab;
     * otherwise the panel opens straight on the wish tab.
     */
    fun sendGift() {
        trackGiftSendClick()
        val activity = activity ?: return
        val seat = LantaRenManager.getInstance().findSeatByUid(anchorUid)
        if (seat == null) {
            showGiftTipDialog(activity)
            return
        }
        openGiftSendDialog(activity, openWishDirect = true)
    }

    /**
     * With three gifts, position 0 shows only the right arrow, position 2 only the left one, and
     * position -1 (giftId not in the list) hides both.
     */
    private fun updateNavigationButtons(binding: GiftExhibitionDetailBinding) {
        val position = giftIds.indexOf(giftId)
        binding.arrowLeftImg.visibility = if (position > 0) View.VISIBLE else View.GONE
        binding.arrowRightImg.visibility =
            if (position in 0 until giftIds.size - 1) View.VISIBLE else View.GONE
    }

    private fun showGiftTipDialog(activity: FragmentActivity) {
        GiftExhibitionTipDialog.show(activity.supportFragmentManager) {
            openGiftSendDialogThenDismiss(activity)
        }
    }

    private fun openGiftSendDialogThenDismiss(activity: FragmentActivity) {
        openGiftSendDialog(activity, openWishDirect = false)
    }

    /**
     * Returns without opening the panel or dismissing this dialog when the activity is not a
     * LifecycleProvider or there is no combineInfo. Missing record or room ids become 0L. After
     * the panel is shown this dialog is dismissed, which runs onDismissCallback through onDismiss.
     */
    private fun openGiftSendDialog(activity: FragmentActivity, openWishDirect: Boolean) {
        val lifecycleProvider = activity as? LifecycleProvider<*> ?: return
        val combineInfo = LantaRenManager.getInstance().combineInfo ?: return
        val chatRoomId = combineInfo.chat_room?.chat_room_id ?: 0L
        val dialog = GiftSendDialog(
            activity,
            lifecycleProvider,
            combineInfo.live_record?.live_record_id ?: 0L,
            lantaRenId,
            chatRoomId,
            combineInfo.chat_room?.nim_chat_room_id,
            null
        )
        if (openWishDirect) {
            dialog.defaultTab = "WISH_GIFT"
        }
        dialog.showGiftPanel("VOICE_ROOM", anchorUid, chatRoomId, null, null, giftId)
        dismissAllowingStateLoss()
    }

    /**
     * Clears the cover image and hides both arrows while the next gift loads; onDetailLoaded or
     * onError shows the arrows again.
     */
    private fun resetGiftView() {
        binding?.apply {
            ImageLoader.getInstance().clear(context, giftCoverImg)
            arrowLeftImg.visibility = View.GONE
            arrowRightImg.visibility = View.GONE
        }
    }

    /**
     * Turns the view once per second with no end, until stopLoadingAnimation cancels it.
     */
    private fun startLoadingAnimation(view: View) {
        stopLoadingAnimation()
        rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    private fun stopLoadingAnimation() {
        rotationAnimator?.cancel()
        rotationAnimator = null
    }

    override fun showLoading() {
        binding?.apply {
            loadingGroup.visibility = View.VISIBLE
            startLoadingAnimation(loadingImg)
        }
    }

    override fun hideLoading() {
        stopLoadingAnimation()
        binding?.loadingGroup?.visibility = View.GONE
    }

    override fun onDetailLoaded(bean: GiftExhibitionDetailBean?) {
        // A null bean is ignored and the previous content stays on screen. Each loaded bean is
        // reported as a show, including after navigation and refreshes.
        bean ?: return
        trackGiftExhibitionShow()
        binding?.apply {
            // A blank or missing gift name falls back to the default title.
            titleTv.text = bean.giftName?.takeIf { !it.isBlank() }
                ?: getString(R.string.txt_gift_exhibition_detail_title)

            descTv.text = CommonUtils2.applyHighlightSpans(
                requireContext(),
                bean.collectionText?.content,
                bean.collectionText?.hlTexts,
                R.color.color_BB9777,
                null
            )

            val firstLightAvatar = bean.firstLightAvatar?.takeIf { !it.isBlank() }
            if (firstLightAvatar != null) {
                statusTv.text = getString(R.string.txt_gift_exhibition_detail_first_light)
                statusAvatarImg.visibility = View.VISIBLE
                ImageLoader.getInstance().load(requireContext(), statusAvatarImg, firstLightAvatar)
            } else {
                statusTv.text = getString(R.string.txt_gift_exhibition_detail_no_light_user)
                statusAvatarImg.visibility = View.GONE
            }

            // lit == 1 shows the cover in full colour with the go-gift button style; any other
            // value shows it in greyscale (saturation 0) with the go-light label and background.
            if (bean.lit == 1) {
                UiUtils.setSaturation(giftCoverImg, 1f)
                bottomBtn.text = getString(R.string.txt_gift_exhibition_detail_go_gift)
                bottomBtn.setTextColor(UiUtils.getColor(R.color.color_FFF8BA))
                bottomBtn.setBackgroundResource(R.drawable.shape_gift_exhibition_btn_go_gift)
            } else {
                UiUtils.setSaturation(giftCoverImg, 0f)
                bottomBtn.text = getString(R.string.txt_gift_exhibition_detail_go_light)
                bottomBtn.setTextColor(UiUtils.getColor(R.color.color_FEECB2))
                bottomBtn.setBackgroundResource(R.drawable.img_gift_exhibition_bottom_btn_bg)
            }

            // When the viewer is the anchor, the send button is INVISIBLE, so it keeps its layout
            // space. The switch is allowed only when the bean carries a hiddenFirstLight value.
            val isViewingSelf = anchorUid == AccountManager.getUid()
            val isLit = bean.lit == 1
            statusTv.setTextColor(
                UiUtils.getColor(
                    if (isLit) R.color.color_FFDBCB_76 else R.color.color_FFDBCB
                )
            )
            bottomBtn.visibility = if (isViewingSelf) View.INVISIBLE else View.VISIBLE
            val hasPermission = isViewingSelf && bean.hiddenFirstLight != null
            hideContributorSwitchContainer.isVisible = hasPermission
            val hiddenFirstLight = bean.isHiddenFirstLight
            // For another viewer the description follows isFirstLightDescVisible alone. For the
            // anchor it also needs the gift to be lit, so an unlit gift viewed by its own anchor
            // never shows the description.
            val descVisible =
                bean.isFirstLightDescVisible && (!isViewingSelf || isLit)
            bindContributorSwitch(
                binding = this,
                showSwitch = hasPermission,
                hiddenFirstLight = hiddenFirstLight,
                descVisible = descVisible
            )
            // Hidden whenever the first-light contributor is hidden, even if the description could
            // be shown.
            statusContainer.isVisible = descVisible && !hiddenFirstLight

            // A null or blank icon leaves the cover as it was, which after navigation is the image
            // resetGiftView cleared.
            bean.giftIcon?.let { giftIcon ->
                val gifUrl = giftIcon.takeIf { !it.isBlank() }
                if (gifUrl != null) {
                    ImageLoader.getInstance().loadWithOptions(
                        requireContext(),
                        giftCoverImg,
                        gifUrl,
                        ImageConfig.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
                    )
                }
            }

            bindBackground(this, bean.background)
            // Shows the arrows again after resetGiftView hid them.
            updateNavigationButtons(this)
        }
    }

    /**
     * A null or blank background URL uses the built-in gift background drawable instead.
     */
    private fun bindBackground(binding: GiftExhibitionDetailBinding, background: String?) {
        val url = background?.takeIf { !it.isBlank() }
        if (url != null) {
            ImageLoader.getInstance().load(requireContext(), binding.giftBgImg, url)
        } else {
            binding.giftBgImg.setImageResource(R.drawable.bg_gift_exhibition_item_gift)
        }
    }

    /**
     * giftId has already moved to the gift that failed, so the arguments keep that id. Showing the
     * arrows again lets the user move past the failing gift.
     */
    override fun onError(error: String?) {
        showToast(error ?: UiUtils.getString(R.string.server_error))
        arguments?.putLong(ARG_GIFT_ID, giftId)
        binding?.let { updateNavigationButtons(it) }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal: cancel (back press or outside touch) and
        // dismissAllowingStateLoss, from the close button or after opening the send panel.
        onDismissCallback?.run()
    }

    /**
     * The subscription, pending refresh and animation are stopped before the binding is cleared,
     * so none of them runs against a view that is gone.
     */
    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        handler.removeCallbacks(refreshRunnable)
        stopLoadingAnimation()
        super.onDestroyView()
        binding = null
    }
}
