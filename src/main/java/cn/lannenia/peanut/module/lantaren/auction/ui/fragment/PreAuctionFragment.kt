/*
 * Shows a paged list of pending auction applications and lets the user start or delete one. The
 * view asks the presenter for a page through requestPage, and the presenter answers through
 * onAuctionListLoaded or onLoadFailed, which update the adapter, the empty view and the refresh
 * controls. Pull-to-refresh, load-more and the error view all funnel into requestPage, with
 * nextPage tracking where load-more continues. Item clicks open a confirm dialog, and a
 * confirmation reports an analytics click, sends a command through the host activity and closes
 * the parent dialog.
 */
package cn.lannenia.peanut.module.lantaren.auction.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import auctioncontract.AuctionListView
import auction.presenter.AuctionListPresenter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionListBean
import cn.lannenia.peanut.module.lantaren.auction.ui.adapter.AuctionPreListAdapter
import cn.lannenia.peanut.module.lantaren.auction.ui.dialog.AuctionConfirmDialog
import cn.lannenia.peanut.module.lantaren.auction.ui.dialog.AuctionOrderDialog
import cn.lannenia.peanut.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseFragment
import app.util.ClickThrottle
import app.util.JsonParams
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.route.RouteUtil
import analytics2.AnalyticsReporter
import app.models.AuctionOrderRefreshEvent
import app.ui.binding.AuctionOrderListFragmentBinding

class PreAuctionFragment : MVPBaseFragment<AuctionListPresenter, AuctionListView>(), AuctionListView {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every later access goes through ?. and
     * does nothing once the view is gone.
     */
    private var binding: AuctionOrderListFragmentBinding? = null
    private var adapter: AuctionPreListAdapter? = null
    /**
     * Page that load-more asks for. It is only advanced by a successful load, so a failed
     * load-more retries the same page.
     */
    private var nextPage = 1

    override fun getPresenterClass(): Class<AuctionListPresenter> = AuctionListPresenter::class.java

    override fun getViewClass(): Class<AuctionListView> = AuctionListView::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AuctionOrderListFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Undoes onViewCreated: it unregisters from EventBus and detaches the adapter before the
     * binding is dropped, so the destroyed view holds no list state.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        binding?.loadingView?.hide()
        binding?.recyclerView?.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration runs each time a view is created, which pairs it with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this)
        initView()
        bindListeners()
        binding?.loadingView?.showWithBackground()
        // The first load runs after initView, because the loaded callback writes into the adapter
        // that initView creates.
        requestPage(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuctionOrderRefreshEvent(event: AuctionOrderRefreshEvent) {
        // Only events flagged for this list are handled, and all that happens is the
        // pull-to-refresh indicator stops.
        if (event.refreshPre) {
            binding?.refreshLayout?.finishRefresh()
        }
    }

    /**
     * Page 1 replaces the rows, the tips text and the empty state, while later pages only append
     * non-empty results. Null data counts as an empty list with no next page.
     */
    override fun onAuctionListLoaded(page: Int, data: AuctionListBean?) {
        stopRefreshing()
        (activity as? LantaRenActivity)?.refreshAuctionState()
        val list = data?.content.orEmpty().filterNotNull()
        if (page == 1) {
            binding?.tipsText?.let { tv ->
                tv.text = data?.tips.orEmpty()
                // A blank or missing tip hides the text view instead of leaving an empty gap.
                tv.visibility = if (tv.text.isNullOrBlank()) View.GONE else View.VISIBLE
            }
            adapter?.setNewData(list.toMutableList())
            binding?.emptyView?.let { emptyView ->
                if (list.isEmpty()) emptyView.showEmpty() else emptyView.hide()
            }
        } else if (list.isNotEmpty()) {
            adapter?.addData(list)
        }
        // For example, loading page 2 sets nextPage to 3, whether or not that page had rows.
        nextPage = page + 1
        // Load-more is enabled only when the server reports another page, so has_next false or
        // null data turns it off.
        binding?.refreshLayout?.setLoadMoreEnable(data?.has_next == true)
    }

    override fun onLoadFailed(page: Int, throwable: Throwable) {
        stopRefreshing()
        if (page == 1) {
            // The error view appears only for a failed first page with no rows on screen, so a
            // failed refresh keeps the old rows visible.
            val listHasData = !adapter?.data.isNullOrEmpty()
            if (!listHasData) binding?.emptyView?.showError()
        }
        // A blank or null error message falls back to the generic network string.
        showToast(throwable.message
            ?.takeIf { !it.isBlank() }
            ?: ToastUtils.getString(R.string.net_gardanex))
    }

    private fun initView() {
        binding?.let {
            // Load-more stays disabled until a loaded page reports has_next.
            adapter = AuctionPreListAdapter()
            it.recyclerView.apply {
                addItemDecoration(
                    ToastUtils.getItemDecoration(
                        context,
                        10,
                        false,
                        true
                    )
                )
                // The qualified reference is needed because inside apply a bare adapter would mean
                // the RecyclerView's own property.
                adapter = this@PreAuctionFragment.adapter
            }
            it.refreshLayout.setLoadMoreEnable(false)
        }
    }

    private fun bindListeners() {
        binding?.apply {
            refreshLayout.setOnRefreshListener { requestPage(1) }
            refreshLayout.setOnLoadMoreListener { requestPage(nextPage) }
            emptyView.setOnErrorCLickListener { requestPage(1) }
            // Repeated taps within the throttle window are dropped before the clicked view is
            // checked.
            adapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener@{ _, view, position ->
                if (ClickThrottle.isRepeatClick()) return@onItemChildClickListener
                when (view.id) {
                    R.id.auctionStatusTxt -> {
                        val bean = adapter?.getItem(position) ?: return@onItemChildClickListener
                        // If an auction is already running, a toast is shown and this item cannot
                        // be started.
                        if (bean.isAuctioning()) {
                            showToast(ToastUtils.getString(R.string.auction_already_ongoing))
                            return@onItemChildClickListener
                        }
                        // Only PENDING items can be started; a tap on any other status does
                        // nothing.
                        if (bean.status == "PENDING") {
                            // 开始竞拍，时长取房间竞拍配置，缺省180秒
                            val actionType = AuctionConfirmDialog.ActionType.START
                            // A missing or non-positive id stops the action before any dialog
                            // opens.
                            val auctionId = bean.auctionId?.takeIf { it > 0 } ?: return@onItemChildClickListener
                            // Falls back to 180 seconds when any link in the combineInfo chain is
                            // null.
                            val durationSec =
                                (LantaRenManager.getInstance()).combineInfo?.auctionData?.auctionDurationSeconds
                                    ?: 180L
                            AuctionConfirmDialog.show(
                                childFragmentManager,
                                actionType,
                                durationSec,
                            ) {
                                // On confirm, the click is reported, START is sent through the
                                // host activity, and the hosting AuctionOrderDialog, if there is
                                // one, is closed.
                                sendAuctionRequest(
                                    -12807,
                                    auctionId
                                )

                                (activity as? LantaRenActivity)?.sendAuctionCommand(
                                    auctionId,
                                    "START",
                                    bean.applicant?.userId
                                )
                                (parentFragment as? AuctionOrderDialog)?.dismissAllowingStateLoss()
                            }
                        }
                    }

                    // Opens the applicant's profile only for a positive user id.
                    R.id.auctionOwnerAvatarIv -> adapter?.getItem(position)?.applicant?.userId?.takeIf { it > 0 }
                        ?.let { userId ->
                            RouteUtil.openUserProfileById(userId)
                        }

                    R.id.removeIv -> {
                        val bean = adapter?.getItem(position) ?: return@onItemChildClickListener
                        // 仅允许删除排队中的申请
                        if (bean.status != "PENDING") return@onItemChildClickListener
                        val auctionId = bean.auctionId?.takeIf { it > 0 } ?: return@onItemChildClickListener
                        AuctionConfirmDialog.show(
                            childFragmentManager,
                            AuctionConfirmDialog.ActionType.DELETE
                        ) {
                            // On confirm, the same sequence as START runs, but with the DELETE
                            // command and its own event id.
                            sendAuctionRequest(
                                -12808,
                                auctionId
                            )

                            (activity as? LantaRenActivity)?.sendAuctionCommand(
                                auctionId,
                                "DELETE",
                                bean.applicant?.userId
                            )
                            (parentFragment as? AuctionOrderDialog)?.dismissAllowingStateLoss()
                        }
                    }
                }
            })
        }
    }

    /**
     * Wraps the auction id in a JSON object, for example {"auction_id":42}, and reports it with
     * the given event id and the fixed value 25.
     */
    fun sendAuctionRequest(eventId: Int, auctionId: Long) {
        val extra = JsonParams().apply {
            put("auction_id", auctionId)
        }.jsonObject.toString()
        AnalyticsReporter.reportClickWithExtra(
            mContext,
            eventId,
            25,
            extra
        )
    }

    /**
     * Every load passes the room id and session duration from LantaRenManager. The result comes
     * back through onAuctionListLoaded or onLoadFailed.
     */
    fun requestPage(page: Int) {
        presenter.loadPage(
            page,
            LantaRenManager.getInstance().getLantaRenId(),
            LantaRenManager.getInstance().getSessionDuration()
        )
    }

    /**
     * Runs on both success and failure, so the loading overlay, the refresh indicator and the
     * load-more indicator always stop, whichever one started the request.
     */
    fun stopRefreshing() {
        binding?.apply {
            loadingView.hide()
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }
    }
}
