/*
 * Shows a paged list of orders with pull-to-refresh and load-more, a pinned-order bar above the
 * list, a filter popup and a do-not-disturb toggle, and passes list, detail, verify and mute
 * requests to SelteDexPresenter, whose results return through the SelteDexListView callbacks.
 * onCreateView registers for bus events, onViewCreated builds the views, wires listeners and loads
 * page 1, and onDestroyView releases everything in reverse. The requesting, requestedPage and
 * nextPage fields keep at most one list request in flight and tie its result to the page asked
 * for. A page-1 result refreshes config, filter types and the pinned queue. The filter's
 * selectedTabId is read both by each list request and, through a lambda, by the adapter.
 */
package cn.lannenia.peanut.module.seltedex.ui.fragment

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.graphics.drawable.RotateDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import bus.EventSubscribe
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexBaseListBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexFilterTypeBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexListConfigBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexListItemBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexMuteRequestBean
import cn.lannenia.peanut.module.seltedex.config.bean.DispatchOrderDetailBean
import cn.lannenia.peanut.module.seltedex.ui.adapter.SelteDexListAdapter
import cn.lannenia.peanut.module.seltedex.ui.dialog.SelteDexHistoryDialogFragment
import cn.lannenia.peanut.module.seltedex.ui.dialog.SelteDexMessageDialog
import cn.lannenia.peanut.module.seltedex.ui.dialog.SelteDexMineDialogFragment
import cn.lannenia.peanut.module.seltedex.ui.dialog.DispatchOrderDetailDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyView
import com.lannenia.base.fragment.MVPBaseFragment
import contract.SelteDexListView
import app.ui.binding.SelteDexFragmentListBinding
import app.util.ParamMap
import eventbus.EventBusHelper
import app.seltedex.SelteDexHolder
import java.util.ArrayDeque
import app.log.LogReporter
import network.error.ServerError
import event.VerifyOrderEvent
import order.VerifyOrderParam
import popup.FilterTypePopup
import seltedex.ui.SelteDexPresenter
import app.route.RouteScheme
import app.statusbar.StatusBarHelper
import threading.ThreadMode2
import analytics2.AnalyticsReporter

class SelteDexListFragment : MVPBaseFragment<SelteDexPresenter, SelteDexListView>(),
    SelteDexListView {
    /**
     * Set in onCreateView and cleared in onDestroyView; methods that can run after the view is
     * gone read it with a null check and then do nothing.
     */
    private var binding: SelteDexFragmentListBinding? = null
    /**
     * Built on first use; the lambda passed in createAdapter reads selectedTabId at call time, so
     * the adapter sees later filter changes without being rebuilt.
     */
    private val adapter by lazy { createAdapter() }
    /**
     * True while a list request is outstanding; loadPage drops new requests and showFilterPopup
     * refuses to open until onDispatchListLoaded clears it.
     */
    private var requesting = false
    /**
     * Page after the last one loaded; it starts at 1 and becomes page + 1 after each successful
     * result.
     */
    private var nextPage = 1
    /**
     * The list callback carries no page number, so this records which page the outstanding request
     * was for.
     */
    private var requestedPage = 1
    /**
     * Pinned orders not yet shown; refreshPinnedItem takes from the front and skips those close to
     * expiry.
     */
    private val pinnedQueue: ArrayDeque<SelteDexListItemBean> = ArrayDeque()
    /**
     * The pinned order now on screen; callbacks compare it by identity so clicks or countdowns
     * bound to an older item do nothing.
     */
    private var pinnedItem: SelteDexListItemBean? = null
    private var scheme: String? = null
    /**
     * Config from the last page-1 result; onMuteStateChanged also changes muteRemainState locally.
     */
    private var config: SelteDexListConfigBean? = null
    private var filterPopup: FilterTypePopup? = null
    /**
     * Holds only filters with a non-blank title; an empty list disables the filter button and
     * blocks the popup.
     */
    private var filterTypes: List<SelteDexFilterTypeBean> = emptyList()
    private var arrowAnimator: ObjectAnimator? = null
    private var selectedTabId: String? = null
    /**
     * Set while a verify request is outstanding so a second tap is ignored; onVerifyOrderError
     * takes it back to decide how to report the error.
     */
    private var pendingVerifyOrder: VerifyOrderParam? = null

    override fun getPresenterClass(): Class<SelteDexPresenter> {
        return SelteDexPresenter::class.java
    }

    override fun getViewClass(): Class<SelteDexListView> {
        return SelteDexListView::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Paired with the unregister in onDestroyView, so bus events such as VerifyOrderEvent only
        // arrive while the view exists.
        EventBusHelper.register(this)
        binding = SelteDexFragmentListBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        // Countdown and listeners on the pinned view are cleared before binding is nulled, because
        // they can only be reached through binding.
        EventBusHelper.unregister(this)
        binding?.let {
            adapter.clearCountdown(it.pinnedItemContent)
            it.pinnedItemContent.itemExpireTimeTxt.setOnClickListener(null)
            it.pinnedItemContent.itemActionTxt.setOnClickListener(null)
        }
        pinnedQueue.clear()
        filterPopup?.dismiss()
        filterPopup = null
        arrowAnimator?.cancel()
        arrowAnimator = null
        pinnedItem = null
        pendingVerifyOrder = null
        scheme = null
        config = null
        // Runs before binding is set to null, since hideLoading reaches the loading view through
        // binding.
        hideLoading()
        // Detaching the adapter before dropping binding lets the RecyclerView let go of the
        // adapter, which lives as long as the fragment.
        binding?.selteDexListRv?.adapter = null
        binding = null
        super.onDestroyView()
    }

    @EventSubscribe(thread = ThreadMode2.MAIN_THREAD)
    fun onDispatchOrderDetailVerifyEvent(event: VerifyOrderEvent) {
        // Any verify event reloads from page 1; if a list request is already running, loadPage
        // only ends the refresh indicator.
        loadPage(1)
    }

    override fun onResume() {
        super.onResume()
        // Restores nested scrolling on every resume, whatever code elsewhere may have turned it
        // off.
        setListScrollEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClickListeners()
        loadPage(1)
    }

    private fun initView() {
        binding?.run {
            selteDexListRv.let {
                it.addItemDecoration(
                    UiUtils.createItemDecoration(
                        it.context,
                        10,
                        true, true
                    )
                )
                it.adapter = adapter
                it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Exposure is reported only once scrolling stops, not for every frame
                            // of a fling.
                            CommonUtils2.reportGroupBounds(recyclerView)
                        }
                    }
                })
            }
            // The pinned bar stays hidden until setPinnedItems finds a pinned order that is still
            // valid.
            publishPinnedCl.visibility = View.GONE
            // On the first creation no filter types are known yet, so the button starts disabled;
            // after the view is recreated, earlier types enable it at once.
            publishFilterTxt.isEnabled = filterTypes.isNotEmpty()
        }
        updateBottomButtonMargin()
        filterPopup = FilterTypePopup(requireContext()).also {
            // The arrow turns back however the popup closes: an outside tap, a selection or a
            // second tap on the button.
            it.setOnDismissListener { collapseFilterArrow() }
        }
    }

    fun setListScrollEnabled(enabled: Boolean) {
        binding?.let { it.selteDexListRv.isNestedScrollingEnabled = enabled }
    }

    private fun createAdapter(): SelteDexListAdapter {
        return SelteDexListAdapter { selectedTabId }
    }

    fun bindClickListeners() {
        adapter.setOnItemClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            adapter.reportClick(
                view.findViewById<ETADLayout>(R.id.ad_layout),
                "detail"
            )
            requestOrderDetailChecked(item.orderId)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            // Only the action text triggers a verify; other child clicks are ignored.
            if (view.id != R.id.itemActionTxt) {
                return@setOnItemChildClickListener
            }
            // The ad layout is found through the row's view holder, because the clicked view is
            // only a child of the row.
            adapter.reportClick(
                binding?.selteDexListRv?.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<ETADLayout>(
                    R.id.ad_layout
                ),
                "chat"
            )
            verifyOrderChecked(item.orderId)
        }
        binding?.let { viewBinding ->
            viewBinding.publishFilterTxt.setOnClickListener { showFilterPopup() }
            viewBinding.publishDispatchTxt.setOnClickListener { openScheme() }
            viewBinding.selteDexMineTxt.setOnClickListener { showMineDialogChecked() }
            viewBinding.selteDexHistoryTxt.setOnClickListener { showHistoryDialogChecked() }
            viewBinding.selteDexDoNotDisturbTxt.setOnClickListener { showMuteRemainDialog() }
            // Pull-to-refresh reloads page 1, and load-more asks for nextPage; both go through the
            // single-request guard in loadPage.
            viewBinding.selteDexListRefresh.setOnRefreshListener { loadPage(1) }
            viewBinding.selteDexListRefresh.setOnLoadMoreListener { loadNextPage() }
        }
    }

    fun updateBottomButtonMargin() {
        binding?.let {
            Result.runCatching {
                // Landscape uses the 8dp bottom margin and portrait uses 22dp.
                val detailDialogRes = if (StatusBarHelper.isContextLandscape(it.root.context)) R.dimen.dimen_8_dp else R.dimen.dimen_22_dp
                // The cast throws if the button's layout params are not margin params; runCatching
                // catches it and the error is reported, not thrown.
                val layoutParams = it.publishDispatchTxt.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = resources.getDimensionPixelSize(detailDialogRes)
                it.publishDispatchTxt.layoutParams = layoutParams
            }.onFailure { error ->
                LogReporter.reportError("dispatch_hall", "list/update_bottom_btn_margin", error) {
                    ParamMap().apply {
                        put("is_landscape", StatusBarHelper.isContextLandscape(it.root.context))
                        put("layout_params", it.publishDispatchTxt.layoutParams?.javaClass?.name ?: "")
                    }.json.toString()
                }
            }
        }
    }

    fun loadPage(page: Int) {
        // While a request is in flight the new one is dropped, but the indicator for the page
        // asked for is still finished so it does not spin forever. Example: a pull-to-refresh
        // during a page-2 load ends the refresh, and page 2 still arrives.
        if (requesting) {
            finishLoading(page)
            return
        }
        requesting = true
        requestedPage = page
        // The current filter id is sent with every page, so changing the filter calls loadPage(1)
        // to start over.
        presenter?.getSelteDexList(
            page,
            selectedTabId,
            LantaRenManager.getInstance().lantaRenId
        )
    }

    fun loadNextPage() {
        loadPage(nextPage)
    }

    override fun onDispatchListLoaded(data: Result<SelteDexBaseListBean>) {
        // The flag is cleared and the indicator stopped before the failure check, so a failed load
        // still allows a retry.
        requesting = false
        val page = requestedPage
        finishLoading(page)
        // On failure the list, config and nextPage stay as they were.
        if (data.isFailure) {
            return
        }
        val result = data.getOrNull()
        val items = result?.content ?: emptyList()
        // Page 1 replaces the config, the list and the pinned queue; later pages only append, and
        // only when non-empty.
        if (page == 1) {
            bindConfig(result?.dispatchConfig)
            adapter.setNewData(items.toMutableList())
            setPinnedItems(result?.pinned ?: emptyList())
        } else if (items.isNotEmpty()) {
            adapter.addData(items)
        }
        showEmptyView()
        // Example: after page 2 loads, nextPage is 3; load-more stays enabled only while has_next
        // is true.
        nextPage = page + 1
        binding?.selteDexListRefresh?.setLoadMoreEnable(result?.has_next == true)
        setListScrollEnabled(true)
    }

    override fun onOrderActionResult(data: Result<Any>) {
    }

    override fun onDispatchStateResult(data: Result<Any>) {
    }

    /**
     * Page 1 ends the pull-to-refresh state; any other page ends load-more.
     */
    private fun finishLoading(page: Int) {
        binding?.let {
            if (page == 1) {
                it.selteDexListRefresh.finishRefresh()
            } else {
                it.selteDexListRefresh.finishLoadMore()
            }
        }
    }

    /**
     * A null config hides the mine, history and do-not-disturb buttons and the publish button.
     * Example: an anchor sees history and do-not-disturb; a user with a non-blank btnStr sees
     * mine, history and publish.
     */
    fun bindConfig(data: SelteDexListConfigBean?) {
        config = data
        updateDoNotDisturbIcon()
        // A missing filterType list keeps the previous filter types and selection.
        data?.filterType?.let { updateFilterTypes(it) }
        val btnStr = data?.btnStr?.takeIf { it.isNotBlank() }
        // A blank scheme is stored as null.
        scheme = data?.scheme?.takeIf { it.isNotBlank() }
        val isAnchor = data?.isAnchor() == true
        val isUser = data?.isUser() == true
        val showHistory = isAnchor || isUser
        binding?.let {
            it.selteDexMineTxt.visibility = if (isUser) View.VISIBLE else View.GONE
            it.selteDexHistoryTxt.visibility = if (showHistory) View.VISIBLE else View.GONE
            it.selteDexDoNotDisturbTxt.visibility = if (isAnchor) View.VISIBLE else View.GONE
            it.publishDispatchTxt.text = btnStr
            it.publishDispatchTxt.visibility =
                if (isUser && btnStr != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Keeps the current selection if its id is still in the new list, otherwise falls back to the
     * first type; blank ids become null. Example: with "b" selected, [a, b] keeps b and [a, c]
     * switches to a. No reload is started here; the new id is used by the next request.
     */
    fun updateFilterTypes(filterTypes: List<SelteDexFilterTypeBean>) {
        this.filterTypes = filterTypes.filter { filter -> !filter.title.isNullOrBlank() }
        val selectedType: SelteDexFilterTypeBean? = this.filterTypes.firstOrNull { it.id?.takeIf { id -> id.isNotBlank() } == selectedTabId }
            ?: this.filterTypes.firstOrNull()
        selectedTabId = selectedType?.id?.takeIf { it.isNotBlank() }
        binding?.run {
            selectedType?.title?.let { publishFilterTxt.text = it }
            publishFilterTxt.isEnabled = this@SelteDexListFragment.filterTypes.isNotEmpty()
        }
    }

    /**
     * Builds the empty-state view once and hands it to the adapter; later calls return early.
     */
    fun showEmptyView() {
        if (adapter.emptyView != null) {
            return
        }
        // With no context, emptyView stays null and the next call tries again.
        adapter.emptyView = getContext()?.let {
            EmptyView(it).apply {
                setEmptyIcon(R.drawable.default_img_empty_box_white)
                setEmptyText(UiUtils.getResString(R.string.txt_data_null))
                setEmptyImageSize(R.dimen.dimen_90_dp)
                setEmptyTextSize(R.dimen.dimen_12_dp)
                setEmptyTextColor(R.color.white_45)
                setButtonVisibility(false)
                showEmptyState()
            }
        }
    }

    override fun onOrderDetailResult(data: Result<DispatchOrderDetailBean>) {
        // The loading view shown by requestOrderDetail is hidden first, which also lets detail
        // requests run again.
        hideLoading()
        val detail = data.getOrNull()
        if (data.isSuccess && detail != null) {
            // The dialog needs childFragmentManager, so a result that arrives after the fragment
            // is detached is dropped.
            if (!isAdded) {
                return
            }
            DispatchOrderDetailDialog.show(childFragmentManager, detail)
        } else {
            UiUtils.showToast(
                this,
                data.exceptionOrNull()?.message ?: getString(
                    R.string.net_request_error
                )
            )
        }
    }

    /**
     * Ignored when no verify is pending; otherwise pending is cleared so a new verify can start.
     * Only a ServerError with code "9001" and a non-blank message opens the reminder, whose
     * confirm action removes the order through handleVerifyOrder; other errors show a toast.
     */
    override fun onVerifyOrderError(data: Result<Any>) {
        val oldParams = pendingVerifyOrder ?: return
        pendingVerifyOrder = null
        val error = data.exceptionOrNull() ?: return
        val serverError = error as? ServerError
        val message = error.message?.takeIf { it.isNotBlank() }
        if (serverError?.code != "9001" || message == null) {
            UiUtils.showErrorToast(error)
            return
        }
        context?.let {
            SelteDexMessageDialog.showReminder(it, message) {
                handleVerifyOrder(oldParams)
            }
        }
    }

    override fun onMuteStateChanged(data: Result<Any>) {
        if (data.isSuccess) {
            // On success the state is recorded in the cached config and the icon redrawn, with no
            // reload of the list.
            config?.muteRemainState = 1
            updateDoNotDisturbIcon()
        }
    }

    fun openScheme() {
        // The click is reported first, and navigation then goes through runWithNetworkCheck with
        // the scheme from the last config.
        AnalyticsReporter.reportClickWithId(context, -512L, 25)
        runWithNetworkCheck { RouteScheme.navigate(scheme, null) }
    }

    override fun hideLoading() {
        binding?.detailLoadingView?.hide()
    }

    fun collapseFilterArrow() {
        rotateFilterArrow(false)
    }

    fun requestOrderDetail(orderId: Long) {
        // The loading view works as a guard: while it is shown, more detail requests are ignored
        // until onOrderDetailResult hides it.
        if (binding?.detailLoadingView?.isShown == true) {
            return
        }
        binding?.detailLoadingView?.showWithBackground()
        presenter.getDispatchOrderDetail(orderId)
    }

    fun requestOrderDetailChecked(orderId: Long) {
        runWithNetworkCheck { requestOrderDetail(orderId) }
    }

    fun verifyOrder(orderId: Long) {
        // Only one verify at a time; pending is set before the presenter call, so a quick second
        // tap returns here.
        if (pendingVerifyOrder != null) {
            return
        }
        // With no presenter, pending is never set and the tap does nothing.
        val orderPresenter = presenter ?: return
        pendingVerifyOrder = VerifyOrderParam(orderId)
        orderPresenter.verifyOrder(orderId, false)
    }

    /**
     * Replaces the whole queue with the page-1 pinned list, stops the old countdown and shows the
     * first item that is still valid.
     */
    fun setPinnedItems(items: List<SelteDexListItemBean>) {
        val viewBinding = binding ?: return
        adapter.clearCountdown(viewBinding.pinnedItemContent)
        pinnedItem = null
        pinnedQueue.clear()
        pinnedQueue.addAll(items)
        refreshPinnedItem()
    }

    // Shows the next queued pinned order that still has at least five seconds left
    private fun refreshPinnedItem() {
        val viewBinding = binding ?: return
        adapter.clearCountdown(viewBinding.pinnedItemContent)
        pinnedItem = null
        // Example: an item expiring 3 s from now is discarded and the next is tried; one expiring
        // in 6 s is shown. An empty queue hides the bar and removes its listeners.
        while (true) {
            if (pinnedQueue.isEmpty()) {
                viewBinding.pinnedItemContent.itemExpireTimeTxt.setOnClickListener(null)
                viewBinding.pinnedItemContent.itemActionTxt.setOnClickListener(null)
                viewBinding.publishPinnedCl.visibility = View.GONE
                return
            }
            val pinned = pinnedQueue.removeFirst()
            if (pinned.pinExpireAt - UiUtils.currentTimeMillis() < 5000L) {
                continue
            }
            pinnedItem = pinned
            viewBinding.publishPinnedCl.visibility = View.VISIBLE
            // The countdown callback moves on only if this item is still the one shown, so an old
            // callback cannot skip a newer item.
            adapter.bindView(viewBinding.pinnedItemContent, pinned, false) {
                if (pinnedItem === pinned) {
                    refreshPinnedItem()
                }
            }
            // The listeners are set again for each pinned item, and each one checks identity in
            // case the item has since been replaced.
            viewBinding.pinnedItemContent.itemActionTxt.setOnClickListener {
                if (pinnedItem === pinned) {
                    verifyOrderChecked(pinned.orderId)
                }
            }
            viewBinding.pinnedItemContent.itemExpireTimeTxt.setOnClickListener {
                if (pinnedItem === pinned) {
                    requestOrderDetailChecked(pinned.orderId)
                }
            }
            return
        }
    }

    private fun verifyOrderChecked(orderId: Long) {
        runWithNetworkCheck { verifyOrder(orderId) }
    }

    fun handleVerifyOrder(verifyOrder: VerifyOrderParam) {
        // The order is removed from the list and from the queue before the pinned bar moves on, so
        // refreshPinnedItem cannot pick the same order again.
        adapter.removeByOrderId(verifyOrder.orderId)
        pinnedQueue.removeAll { item -> item.orderId == verifyOrder.orderId }
        val pinned = pinnedItem
        if (pinned != null && pinned.orderId == verifyOrder.orderId) {
            refreshPinnedItem()
        }
    }

    // Runs the action directly in portrait; in landscape it is handed to UiUtils
    fun runWithNetworkCheck(call: () -> Unit) {
        // With no context the action is dropped; in landscape it goes to UiUtils with false and is
        // not run here.
        val context = getContext() ?: return
        if (StatusBarHelper.isContextLandscape(context)) {
            UiUtils.runAfterExitLandscape(call, false)
            return
        }
        call()
    }

    /**
     * The close icon is shown when do-not-disturb is enabled, and the open icon otherwise,
     * including when config is null.
     */
    fun updateDoNotDisturbIcon() {
        binding?.selteDexDoNotDisturbTxt?.let {
            val drawable = ContextCompat.getDrawable(
                it.context,
                if (config?.isDoNotDisturbEnabled() == true) R.drawable.dispatch_hall_list_push_close else R.drawable.dispatch_hall_list_push_open
            )
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    /**
     * A new RotateDrawable is built on each call, and its level from 0 to 10000 maps across the
     * from/to degrees. Expanding turns 0 to 180°, and collapsing turns 180 to 360°, so the arrow
     * keeps turning the same way and ends where it started.
     */
    fun rotateFilterArrow(expanded: Boolean) {
        binding?.publishFilterTxt?.let { filterText ->
            val arrowDrawable: Drawable =
                ContextCompat.getDrawable(filterText.context, R.drawable.arrow_down)
                    ?: return
            val fromDegrees = if (expanded) 0f else 180f
            val toDegrees = if (expanded) 180f else 360f
            val rotateDrawable = RotateDrawable().apply {
                drawable = arrowDrawable
                setFromDegrees(fromDegrees)
                setToDegrees(toDegrees)
                setPivotX(.5f)
                setPivotY(.5f)
                setPivotXRelative(true)
                setPivotYRelative(true)
                setLevel(0)
            }
            filterText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                rotateDrawable,
                null
            )
            // Any running animation is cancelled so that two rotations never animate at once.
            arrowAnimator?.cancel()
            arrowAnimator =
                ObjectAnimator.ofInt(rotateDrawable, "level", 0, 10000).apply {
                    duration = 180L
                    interpolator = AccelerateDecelerateInterpolator()
                }
            arrowAnimator?.start()
        }
    }

    fun enableDoNotDisturb() {
        AnalyticsReporter.reportClickWithId(context, -516L, 25)
        // Sends the mute request with value 1; the icon changes only when onMuteStateChanged
        // reports success.
        presenter?.postMute(
            SelteDexMuteRequestBean(
                LantaRenManager.getInstance().lantaRenId,
                1
            )
        )
    }

    fun showMuteRemainDialog() {
        // The click is reported even when nothing else follows: no dialog if do-not-disturb is
        // already on or if the held title or description is missing or blank.
        AnalyticsReporter.reportClickWithId(context, -515L, 25)
        if (config?.isDoNotDisturbEnabled() == true) {
            return
        }
        val data = SelteDexHolder.getSelteDex()?.muteRemain ?: return
        val title = data.title?.takeIf { it.isNotBlank() } ?: return
        val content = data.desc?.takeIf { it.isNotBlank() } ?: return
        SelteDexMessageDialog.showConfirm(
            requireContext(),
            title,
            content
        ) { enableDoNotDisturb() }
    }

    fun showFilterPopup() {
        // Blocked while a list request runs or when there are no filter types; a second tap while
        // the popup is open closes it, and its dismiss listener turns the arrow back.
        if (requesting || filterTypes.isEmpty()) {
            return
        }
        val binding = binding ?: return
        val filterText = binding.publishFilterTxt
        val popup = filterPopup ?: return
        if (popup.isShowing) {
            popup.dismiss()
            return
        }
        popup.show(
            filterText,
            filterTypes,
            selectedTabId
        ) { item ->
            val itemId = item.id?.takeIf { it.isNotBlank() }
            // Ids are compared after blank ids become null, so picking the current filter again
            // updates the label and reports the click but does not reload.
            val changed = itemId != selectedTabId
            selectedTabId = itemId
            item.title?.let { filterText.text = it }
            if (changed) {
                loadPage(1)
            }
            val params = ReportParams.createParams("tab_id", itemId)
            AnalyticsReporter.reportClickWithExtra(this.context, -517, 25, params.json.toString())
        }
        // The arrow turns only if the popup actually opened.
        if (popup.isShowing) {
            rotateFilterArrow(true)
        }
    }

    fun showHistoryDialog() {
        // History and mine dialogs use parentFragmentManager; the Checked variants send them
        // through runWithNetworkCheck.
        SelteDexHistoryDialogFragment.show(parentFragmentManager)
    }

    fun showMineDialog() {
        SelteDexMineDialogFragment.show(parentFragmentManager)
    }

    fun showHistoryDialogChecked() {
        runWithNetworkCheck { showHistoryDialog() }
    }

    fun showMineDialogChecked() {
        runWithNetworkCheck { showMineDialog() }
    }
}
