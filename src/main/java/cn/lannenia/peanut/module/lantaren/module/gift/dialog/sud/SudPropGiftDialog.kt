/*
 * Bottom-anchored dialog fragment where the user picks a prop gift, a count and recipients from
 * the room's occupied seats, then asks the presenter to send it. onViewCreated reads the room id,
 * builds the views and requests the gift list. Results come back asynchronously through
 * onSudPropGiftItems and onSudPropGiftSent. The selected gift is shared state that drives the
 * banner, the send-button state and the game-type check. A send goes through an optional confirm
 * dialog, a mute check, local validation and then the presenter. The sending flag blocks
 * reselection and repeat sends until the result arrives.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog.sud

import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

import app.gift.sud.SudPropGiftPageAdapter
import app.gift.GiftActionCallback
import app.util.ClickThrottle
import app.util.JsonParams
import app.util.ResultCallback
import app.gift2.GiftManager
import lantaren.helper.GameGuideChecker
import app.dialog.support.DefaultConfirmDialogCallback
import app.dialog.support.GiftNumberPopupHelper
import app.dialog.support.SeatActionCallback
import cn.ralvitor.image.ImageLoader.ImageOptions
import app.chat.safe.AccountManager
import antispam.ChatRoomManager
import permission.PermissionHelper
import gift.presenter.SudPropGiftPresenter
import app.route.RouteScheme
import filter.ContributionFilter
import lantaren.game.sud.SudGameHelper
import analytics2.AnalyticsReporter
import h5.ToggleRefreshH5Event
import result.CallResult
import net.gardanex.ApiException
import app.ui.binding.SudDialogPropGiftBinding

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GiftBanner
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.dialog.EditGiftCountDialog
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.gift.bean.sud.SudPropGiftBean
import cn.lannenia.peanut.module.lantaren.module.gift.bean.sud.SudPropGiftUiItem
import cn.lannenia.peanut.util.dp
import cn.lannenia.peanut.util.UiUtils.getStringRes
import cn.lannenia.peanut.util.showError
import cn.lannenia.peanut.util.showToast
import cn.lannenia.peanut.webview.WebViewDelegate

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.lannenia.base.fragment.MVPBaseDialogFragment

import java.util.Observer

/**
 * SUD 道具礼物面板弹窗。
 */
class SudPropGiftDialog : MVPBaseDialogFragment<SudPropGiftPresenter, GiftActionCallback>(),
    GiftActionCallback {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a null check.
     * Async callbacks that arrive after the view is gone then do nothing.
     */
    private var binding: SudDialogPropGiftBinding? = null
    private val adapter: SudPropGiftPageAdapter = SudPropGiftPageAdapter()
    /**
     * Mirrors selectedGift.giftId. The adapter's highlight and the send-button check use the id,
     * while the banner and the send path use the item.
     */
    private var selectedGiftId: Long? = null
    private var selectedGift: SudPropGiftUiItem? = null
    /**
     * The gift whose send is in flight. After a successful send its gameType picks the guide to
     * show, and it is cleared on both success and error.
     */
    private var pendingGift: SudPropGiftUiItem? = null
    /**
     * True from the presenter send call until onSudPropGiftSent. While it is set, gift taps and
     * send clicks are ignored and the send button is shown as unselected.
     */
    private var sending = false
    private var webView: WebViewDelegate? = null
    private var currentPage = 0
    private var giftCount = 1
    /**
     * Keeps -1 only when the fragment has no arguments. Its string form is passed to the recharge
     * dialog, so a null value would appear there as "null".
     */
    private var roomId: Long? = -1L

    /**
     * Ignores the notification's arguments and rereads the balance on any AccountManager change.
     * It is registered in bindListeners and removed in onDestroyView.
     */
    private val observer = Observer { _, _ -> updateDiamondText() }
    /**
     * Keeps currentPage and the indicator dots in step with swipes.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPage = position
            updateIndicator(position)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = SudDialogPropGiftBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run before loadGifts so the request carries the room id. setupViewPager,
        // called inside initView, attaches the adapter before any data arrives.
        initData()
        initView()
        loadGifts()
        bindListeners()
        trackGameType()
    }

    private fun trackGameType() {
        // Records a dialog view event tagged with the game type of the current queue, if a queue
        // bean exists.
        AnalyticsReporter.reportViewWithExtra(
            context, -657, 0x19, JsonParams().apply {
                put("game", SudGameHelper.getQueueStartBean()?.game_type)
            }.json.toString()
        )
    }

    override fun getPresenterClass(): Class<SudPropGiftPresenter> {
        return SudPropGiftPresenter::class.java
    }

    override fun getViewClass(): Class<GiftActionCallback> {
        return GiftActionCallback::class.java
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        // Full-width window pinned to the bottom of the screen, with height following the content.
        attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = android.view.Gravity.BOTTOM
        }
    }

    override fun onResume() {
        super.onResume()
        // runCatching swallows any exception thrown by the web view during resume, and does the
        // same for pause below.
        runCatching {
            webView?.resumeWebView()
        }
    }

    override fun onPause() {
        runCatching {
            webView?.pauseWebView()
        }
        super.onPause()
    }

    override fun onDestroyView() {
        // The callback, web view and account observer are released before binding is cleared, so
        // nothing keeps calling into a destroyed view.
        binding?.giftPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        webView?.destroy()
        webView = null
        AccountManager.removeObserver(observer)
        binding = null
        super.onDestroyView()
    }

    private fun initData() {
        arguments?.let {
            // Bundle.getLong returns 0 when the key is absent, so 0 rather than -1 results if
            // arguments exist without the key; show() always supplies it.
            roomId = it.getLong("voice_room_id")
        }
    }

    private fun initView() {
        // setupWebBanner ends with clearBanner, so the banner area starts hidden until a gift is
        // selected.
        updateTabState()
        updateDiamondText()
        resetGiftCount()
        initSeatSelection()
        setupViewPager()
        setupWebBanner()
    }

    private fun initSeatSelection() {
        binding?.allSeatsCl?.isActivated = true
        // With auto true, bindSeats selects every seat when no user was selected before, so on
        // first open all occupied seats are recipients.
        bindSeats(LantaRenManager.instance.occupiedSeats, true)
    }

    private fun updateTabState() {
        binding?.let {
            it.diamondCountText.isActivated = true
            it.sendCountText.isActivated = true
        }
    }

    private fun bindListeners() {
        binding?.let {
            // Any change in seat selection re-evaluates whether the send button looks active.
            it.allSeatsCl.setOnSelectSeatsListener {
                updateSendButton()
            }
            it.chargeText.setOnClickListener {
                showRechargeDialog("home_sud_prop_dialog_order_charge")
            }
            it.sendText.setOnClickListener {
                onSendClick()
            }
        }
        bindNumberPickerClick()
        AccountManager.addObserver(observer)
    }

    private fun bindNumberPickerClick() {
        // The count picker is wired only when the cached gift number list is non-empty. Otherwise
        // tapping the count does nothing and the count stays at 1.
        val gifts = GiftManager.getCachedBean()?.gift_num_list
        if (gifts.isNullOrEmpty()) {
            return
        }
        val binding = binding ?: return
        binding.sendCountText.setOnClickListener {
            // Marked selected while the popup is open; giftCountListener.onConfirm clears it.
            binding.sendCountText.isSelected = true
            GiftNumberPopupHelper.showGiftNumberPopup(
                it.context, binding.sendOperatorLayout,
                gifts, 0, 0, giftCountListener
            )
        }
    }

    private fun loadGifts() {
        // The response is delivered to onSudPropGiftItems.
        presenter.getSudPropGiftItems(roomId)
    }

    private fun onGiftsLoaded(sudGifts: List<SudPropGiftUiItem>) {
        // Every load drops the previous selection, so adapter.setPages below receives a null
        // selected id and no card is highlighted.
        selectedGiftId = null
        selectedGift = null
        currentPage = 0
        clearBanner()

        // 每页展示 6 个道具
        adapter.setPages(sudGifts.chunked(6), selectedGiftId)
        // An empty result, including any load error, hides the whole pager area.
        binding?.giftPagerLayout?.visibility = if (sudGifts.isEmpty()) View.GONE else View.VISIBLE
        updateSendButton()
        // Posted so the page jump and indicator refresh run after the pager has taken the new
        // pages.
        binding?.giftPager?.post {
            binding?.giftPager?.setCurrentItem(0, false)
            updateIndicator()
        }
    }

    override fun onSudPropGiftItems(data: Any?) {
        // A non-null error means the call failed. On success, data that is not a SudPropGiftBean,
        // or a bean with no list, yields an empty panel.
        val error = CallResult.errorOf(data)
        if (error == null) {
            val bean = data as? SudPropGiftBean
            // The server-provided balance overwrites the local diamond value before the list is
            // shown.
            bean?.diamond?.let { AccountManager.setDiamond2(it.toLong()) }
            onGiftsLoaded(bean?.itemList ?: emptyList())
        } else {
            LogWriter.writeLog("getSudPropGiftItems error: ", error.message, TAG)
            onGiftsLoaded(emptyList())
        }
    }

    override fun onSudPropGiftSent(data: Any?) {
        // Cleared first so the button and gift taps work again whatever the outcome.
        sending = false
        updateSendButton()
        val error = CallResult.errorOf(data)
        (data as? WalletBean)?.let { bean ->
            if (!bean.banner_payload.isNullOrEmpty()) {
                webView?.onToggleRefreshH5(ToggleRefreshH5Event(true))
            }
            val activity = activity
            if (activity != null) {
                GameGuideChecker.showPropGuideIfNeeded(activity, pendingGift?.gameType)
            }
            pendingGift = null
            dismissAllowingStateLoss()
        }
        if (error != null) {
            pendingGift = null
            // Error code 6600 is handled as insufficient diamonds: a toast is shown and recharge
            // opens. Any other error goes to the generic error display.
            if (error is ApiException && error.code == 6600) {
                showToast(R.string.diamond_not_enough_tip)
                showRechargeDialog("home_sud_prop_dialog_order_send")
            } else {
                showError(error)
            }
        }
    }

    private fun setupViewPager() {
        val binding = binding ?: return
        adapter.onItemClickListener = { gift -> onGiftSelected(gift) }
        val pager = binding.giftPager
        pager.adapter = adapter
        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        pager.offscreenPageLimit = 1
        pager.registerOnPageChangeCallback(pageChangeCallback)
        // Page height depends on the pager's measured width. If the pager is already laid out it
        // is sized now; otherwise a one-shot layout listener sizes it once.
        if (ViewCompat.isLaidOut(pager) && !pager.isLayoutRequested) {
            adjustPagerHeight(pager)
            updateIndicator()
        } else {
            pager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removed first so later layout passes do not resize the pager repeatedly.
                    v.removeOnLayoutChangeListener(this)
                    adjustPagerHeight(pager)
                    updateIndicator()
                }
            })
        }
    }

    private fun onGiftSelected(item: SudPropGiftUiItem) {
        // Taps during a send, or on the gift that is already selected, are ignored, so the banner
        // is not reloaded or re-tracked.
        if (sending || selectedGiftId == item.giftId) {
            return
        }
        val oldGiftId = selectedGiftId
        selectedGift = item
        selectedGiftId = item.giftId
        // Passes both the old and new ids so the adapter can redraw only the two affected cards.
        adapter.updateSelection(oldGiftId, item.giftId)
        showBanner(true)
        updateSendButton()
    }

    private fun updateDiamondText() {
        binding?.diamondCountText?.text = AccountManager.getDiamond2().toString()
    }

    private fun bindSeats(seats: List<LantaRenSeat>?, auto: Boolean) {
        val binding = binding ?: return
        // Remembers who was selected before rebinding, so a refresh of the seat list keeps the
        // same recipients by uid.
        val selectUserIds =
            binding.allSeatsCl.getSelectUsers()?.toSet() ?: emptySet()
        binding.allSeatsCl.setAllSelected(false)
        val occupiedSeats = filterValidSeats(seats)
        occupiedSeats.forEach { seat ->
            seat.select = selectUserIds.contains(seat.user?.uid)
        }
        val hasSelectedUser = occupiedSeats.any { it.select && it.user != null }
        binding.allSeatsCl.setSeats(occupiedSeats, true, false)
        // Only when no previously selected user is still seated, and only in auto mode, does the
        // whole row become selected.
        if (auto && !hasSelectedUser) {
            binding.allSeatsCl.setAllSelected(true)
        }
        binding.allSeatsCl.isVisible = true
        updateSendButton()
    }

    private fun filterValidSeats(seats: List<LantaRenSeat>?): List<LantaRenSeat> {
        // Each seat goes through CommonUtils2.deepCopy with a ContributionFilter. Null results are
        // dropped, and the select flags set in bindSeats land on the returned objects.
        return (seats ?: emptyList()).mapNotNull { CommonUtils2.deepCopy(it, ContributionFilter()) }
    }

    private fun resetGiftCount() {
        giftCount = 1
        binding?.sendCountText?.text = "1"
    }

    /**
     * position defaults to 0 for the calls made right after pages change. With one page or none,
     * the dots are removed and hidden.
     */
    private fun updateIndicator(position: Int = 0) {
        val binding = binding ?: return
        val count = adapter.getPageCount()
        binding.sudPropGiftIndicatorLl.isVisible = count > 1
        if (count <= 1) {
            binding.sudPropGiftIndicatorLl.removeAllViews()
            return
        }
        // Dots are rebuilt only when the page count changes; otherwise only their state is
        // restyled.
        if (binding.sudPropGiftIndicatorLl.childCount != count) {
            binding.sudPropGiftIndicatorLl.removeAllViews()
            repeat(count) {
                binding.sudPropGiftIndicatorLl.addView(createIndicatorDot())
            }
        }
        for (index in 0 until binding.sudPropGiftIndicatorLl.childCount) {
            val dot = binding.sudPropGiftIndicatorLl.getChildAt(index)
            // The current page's dot is 13dp wide in white_70, and the others are 5dp wide in
            // white_20. All are 5dp high, with a 4dp gap before every dot except the first.
            dot.isSelected = index == position
            (dot.background as? GradientDrawable)?.setColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (dot.isSelected) R.color.white_70 else R.color.white_20
                )
            )
            // The cast holds because addView on the LinearLayout gives each dot LinearLayout
            // params.
            val lp = dot.layoutParams as LinearLayout.LayoutParams
            lp.width = if (dot.isSelected) {
                dp(INDICATOR_ACTIVE_WIDTH_DP)
            } else {
                dp(INDICATOR_NORMAL_WIDTH_DP)
            }
            lp.height = dp(INDICATOR_HEIGHT_DP)
            lp.marginStart = if (index == 0) 0 else dp(INDICATOR_MARGIN_DP)
            dot.layoutParams = lp
        }
    }

    private fun createIndicatorDot(): View {
        val dot = View(requireContext())
        // A rounded 3dp rectangle; updateIndicator overwrites its colour and size right after it
        // is added.
        dot.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp(3).toFloat()
            setColor(ContextCompat.getColor(requireContext(), R.color.white_70))
        }
        return dot
    }

    private fun adjustPagerHeight(pager: ViewPager2) {
        val pagerWidth = pager.width
        val horizontalPadding = dp(GIFT_PAGER_HORIZONTAL_PADDING_DP)
        val contentWidth = pagerWidth - horizontalPadding * 2
        // Before measurement the width is 0, so nothing is set. That is why setupViewPager defers
        // this call until layout.
        if (pagerWidth <= 0 || contentWidth <= 0) return

        // 按可用宽度计算两列卡片的宽度，再按比例得出卡片高度（不低于最小高度），每页三行。
        val itemSpacing = dp(GIFT_ITEM_SPACING_DP)
        val verticalPadding = dp(GIFT_PAGER_VERTICAL_PADDING_DP)
        // Example on a 1080px-wide pager at density 3: 1080 minus 2×36 padding gives 1008, and
        // (1008 − 36 spacing) / 2 gives 486. Then 486 × 84 / 171 truncates to 238, which is above
        // the 216 minimum.
        val itemWidth = (contentWidth - itemSpacing) / 2
        val itemHeight = (itemWidth * 84 / 171).coerceAtLeast(dp(GIFT_ITEM_MIN_HEIGHT_DP))
        adapter.setLayoutMetrics(
            pagerWidth,
            itemWidth,
            itemHeight,
            verticalPadding,
            itemSpacing,
            horizontalPadding,
        )
        // Continuing the example: 2 × 21 vertical padding + 3 × 238 gives a page height of 756px
        // for three rows.
        val pageHeight = verticalPadding * 2 + itemHeight * 3
        pager.updateLayoutParams<ViewGroup.LayoutParams> {
            height = pageHeight
        }
    }

    private fun setupWebBanner() {
        val binding = binding ?: return
        // The delegate wraps the banner web view. It is kept in webView for lifecycle calls and
        // banner loading, and destroyed in onDestroyView.
        val delegate = WebViewDelegate(
            requireActivity(),
            this,
            binding.bannerWebview,
            object : WebViewDelegate.SimpleCallback() {},
            null
        )
        delegate.registerEvents()
        webView = delegate
        clearBanner()
    }

    private fun showBanner(trackShow: Boolean) {
        val binding = binding ?: return
        // A banner exists only for a selected gift with banner data. Its tag stores the banner,
        // and its kind chooses between the web view and the image view.
        val banner = buildBanner(selectedGift)
        if (banner == null) {
            clearBanner()
            return
        }
        binding.bannerLayout.isVisible = true
        binding.bannerLayout.tag = banner
        if (banner.isWebBanner) {
            // A web banner with no URL, like an image banner with no image, clears the area
            // instead of showing an empty frame.
            if (banner.banner_url.isNullOrEmpty()) {
                clearBanner()
                return
            }
            binding.bannerIv.isVisible = false
            ImageLoader.getInstance().clearView(requireContext(), binding.bannerIv)
            // Web banners have no container click handler; taps are left to the loaded page.
            binding.bannerLayout.setOnClickListener(null)
            binding.bannerWebview.isVisible = true
            webView?.loadPageUrl(banner.banner_url, true)
            webView?.loadUrl(banner.banner_url)
        } else {
            if (banner.banner_img.isNullOrEmpty()) {
                clearBanner()
                return
            }
            binding.bannerIv.isVisible = true
            webView?.clearPageHistory()
            binding.bannerWebview.isVisible = false
            ImageLoader.getInstance().loadInto(
                requireContext(),
                binding.bannerIv,
                banner.banner_img,
                ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.CENTER)
            )
            // Only image banners route taps through onBannerClick, which navigates and may close
            // the dialog.
            binding.bannerLayout.setOnClickListener {
                onBannerClick(banner)
            }
        }
        if (trackShow) {
            trackBannerShow(false, banner)
        }
    }

    private fun clearBanner() {
        binding?.let {
            // INVISIBLE rather than GONE keeps the banner's space in the layout while it is empty.
            it.bannerLayout.visibility = View.INVISIBLE
            it.bannerLayout.tag = null
            it.bannerLayout.setOnClickListener(null)
            it.bannerIv.setImageResource(0)
            it.bannerIv.isVisible = false
            it.bannerWebview.isVisible = false
            webView?.clearPageHistory()
        }
    }

    private fun buildBanner(item: SudPropGiftUiItem?): GiftBanner? {
        // Returns null only when the item is null or both image and type are empty. A type with an
        // empty image still produces a banner, for example a web one.
        if (item == null || (item.bannerImg.isEmpty() && item.bannerType.isEmpty())) {
            return null
        }
        return GiftBanner(item.bannerImg, item.bannerUrl, item.bannerType)
    }

    private fun onBannerClick(banner: GiftBanner) {
        val bannerUrl = banner.banner_url
        // Banners without a URL ignore taps and record no click.
        if (bannerUrl == null || bannerUrl.isEmpty()) {
            return
        }
        trackBannerShow(true, banner)
        RouteScheme.navigate(bannerUrl, null)
        dismissIfNeedClose(bannerUrl)
    }

    /**
     * 点击banner后，判断是否需要关闭弹窗。
     */
    private fun dismissIfNeedClose(url: String) {
        // For example, a URL carrying need_close=1 as a query parameter closes the dialog after
        // navigating. Parse failures are swallowed and the dialog stays open.
        try {
            val uri: Uri = Uri.parse(url)
            if (uri.getQueryParameter("need_close") == "1") {
                dismissAllowingStateLoss()
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * View and click share the same event id and differ only in the report method. The type
     * prefers the gift's bannerType over the banner's own.
     */
    private fun trackBannerShow(click: Boolean, banner: GiftBanner) {
        val selectedGift = selectedGift
        val params = JsonParams().apply {
            selectedGift?.let {
                put("gift_id", it.giftId)
                put("gift_type", it.type)
            }
            put("type", selectedGift?.bannerType ?: banner.banner_type)
        }.json.toString()
        if (click) {
            AnalyticsReporter.reportClickWithExtra(context, -702, 0x19, params)
        } else {
            AnalyticsReporter.reportViewWithExtra(context, -702, 0x19, params)
        }
    }

    private fun onSendClick() {
        // Taps within 500ms of the previous one, or while a send is pending, are dropped.
        if (ClickThrottle.isRepeatWithin(500) || sending) {
            return
        }
        // When the gift belongs to a different game than the current queue, the user must confirm
        // before the send continues.
        if (isGameTypeMismatch(selectedGift)) {
            showConfirmDialog { checkMuteAndSend() }
            return
        }
        checkMuteAndSend()
    }

    private fun isGameTypeMismatch(gift: SudPropGiftUiItem?): Boolean {
        // No gift means no mismatch; sendGift later reports the missing selection. A missing queue
        // bean counts as a mismatch unless the gift's gameType is also null.
        gift ?: return false
        return SudGameHelper.getQueueStartBean()?.game_type != gift.gameType
    }

    private fun getGameChangedTip(): String {
        // Uses the server tip from game info unless it is absent or blank, and falls back to the
        // local string.
        return SudGameHelper.getGameInfo()?.dialogTip
            ?.takeUnless { it.isBlank() } ?: getStringRes(R.string.txt_sud_prop_game_type_changed_tip)
    }

    private fun showConfirmDialog(action: () -> Unit) {
        // Skipped when the fragment is detached, so the confirm action never runs on a dead
        // dialog.
        if (!isAdded) return
        val activity = activity ?: return

        // 游戏类型不匹配时，弹出确认框，点击确认后，执行发送操作。
        CommonDialog(activity).apply {
            setMessageText(getGameChangedTip())
            setTitleCenter(false)
            negativeText = getStringRes(R.string.cancel)
            positiveText = getStringRes(R.string.txt_confirm_send)
            listener = object : DefaultConfirmDialogCallback() {
                override fun onConfirmClick() {
                    action.invoke()
                }
            }
        }.showAndReturn()
    }

    private fun checkMuteAndSend() {
        val room = LantaRenManager.instance
        val chatRoomId = room.chatRoomId
        // Without a valid chat room id, the mute check is skipped.
        if (chatRoomId <= 0L) {
            sendGift()
            return
        }
        ChatRoomManager.fetchMembers(
            chatRoomId.toString(),
            AccountManager.getAccid2(),
            object : ResultCallback<ChatRoomMember> {
                override fun onSuccess(member: ChatRoomMember?) {
                    // A muted or temporarily muted member gets a hint and the send stops. A failed
                    // member lookup still sends.
                    if (member?.isTempMuted == true || member?.isMuted == true) {
                        showToast(R.string.txt_muted_send_gift_hint)
                        return
                    }
                    sendGift()
                }

                override fun onFail() {
                    sendGift()
                }
            })
    }

    private fun sendGift() {
        val binding = binding ?: return
        val gift = selectedGift
        // Checks run in order: gift, count, recipients, balance, permission. The first failure
        // shows its toast and stops.
        if (gift == null || gift.giftId <= 0L) {
            showToast(R.string.txt_select_gift)
            return
        }
        if (giftCount <= 0) {
            showToast(R.string.txt_select_gift_num)
            return
        }
        val selectedUsers = binding.allSeatsCl.getSelectUsers()
        if (selectedUsers.isNullOrEmpty()) {
            showToast(R.string.text_send_gift_hint)
            return
        }
        // Example: price 10, 3 recipients and count 2 give 60; with a balance of 50, recharge
        // opens. Gifts with a price of 0 or less skip the balance check.
        val totalPrice = gift.price * (selectedUsers.size * giftCount)
        if (totalPrice > 0 && AccountManager.getDiamond2() < totalPrice) {
            showToast(R.string.diamond_not_enough_tip)
            showRechargeDialog("home_sud_prop_dialog_order_send")
            return
        }
        // When checkAndRun returns true the send stops here. The lambda re-enters sendGift, so
        // every check runs again.
        if (PermissionHelper.checkAndRun(requireActivity()) { sendGift() }) {
            return
        }
        // The flag is set before the presenter call, so taps made while waiting are ignored until
        // onSudPropGiftSent clears it.
        sending = true
        pendingGift = gift
        updateSendButton()
        presenter.sendSudPropGift(
            gift,
            selectedUsers,
            giftCount,
            binding.allSeatsCl.isAllSelected
        )
    }

    private fun updateSendButton() {
        val binding = binding ?: return
        val selectedUsers = binding.allSeatsCl.getSelectUsers()
        // Active needs recipients, a selected gift and no pending send. It only changes the
        // selected look; clicks still reach onSendClick, and sendGift validates again.
        val enabled = !selectedUsers.isNullOrEmpty() && selectedGiftId != null && !sending
        binding.sendText.isSelected = enabled
    }

    /**
     * 礼物数量选择回调。
     */
    private val giftCountListener: SeatActionCallback = object : SeatActionCallback {

        // The picked position is used directly as the count; values of 0 or less are ignored.
        override fun onSelect(position: Int) {
            if (position > 0) {
                giftCount = position
                binding?.sendCountText?.text = position.toString()
            }
        }

        override fun onCancel() {
            // Cancel opens a custom count editor that reports back through this same listener,
            // unless fragment state is already saved.
            if (isAdded && !parentFragmentManager.isStateSaved) {
                EditGiftCountDialog().apply {
                    listener = this@SudPropGiftDialog.giftCountListener
                }.show(parentFragmentManager, EditGiftCountDialog::class.java.name)
            }
        }

        override fun onConfirm() {
            // Clears the highlight set when the picker opened.
            binding?.sendCountText?.isSelected = false
        }

    }

    private fun showRechargeDialog(source: String) {
        // Skipped when detached or when state is saved, which avoids committing a fragment
        // transaction that would throw.
        if (!isAdded || parentFragmentManager.isStateSaved) {
            return
        }
        RechargeDialog.showDialog(
            parentFragmentManager,
            bundleOf(
                "source" to source,
                "recharge_page_from" to roomId.toString()
            )
        )
    }

    companion object {
        const val TAG = "SudPropGiftDialog"

        private const val INDICATOR_ACTIVE_WIDTH_DP = 13
        private const val INDICATOR_NORMAL_WIDTH_DP = 5
        private const val INDICATOR_HEIGHT_DP = 5
        private const val INDICATOR_MARGIN_DP = 4
        private const val GIFT_PAGER_HORIZONTAL_PADDING_DP = 12
        private const val GIFT_PAGER_VERTICAL_PADDING_DP = 7
        private const val GIFT_ITEM_MIN_HEIGHT_DP = 72
        private const val GIFT_ITEM_SPACING_DP = 12

        /**
         * Returns silently for a null manager or room id, or a destroyed or saved manager. Any
         * instance already tagged TAG is dismissed first, so at most one stays open, and errors
         * are only logged.
         */
        fun show(manager: FragmentManager?, roomId: Long?) {
            try {
                if (manager == null || roomId == null || manager.isDestroyed || manager.isStateSaved) {
                    return
                }
                (manager.findFragmentByTag(TAG) as? SudPropGiftDialog)?.dismissAllowingStateLoss()
                SudPropGiftDialog().apply {
                    arguments = bundleOf("voice_room_id" to roomId)
                }.show(manager, TAG)
            } catch (e: Exception) {
                LogWriter.writeLog("error: ", e.message, TAG)
            }
        }
    }

}
