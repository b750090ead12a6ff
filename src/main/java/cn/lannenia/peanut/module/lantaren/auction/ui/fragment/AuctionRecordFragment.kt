/*
 * Shows a paged list of auction records for the room given by LantaRenManager. The records load
 * through AuctionHistoryPresenter, which reports back via onLoadSuccess and onLoadFailed. Those
 * callbacks treat their type argument as the page that was loaded: 1 replaces the list, later
 * pages are appended, and page becomes type + 1 for the next load-more. Pull-to-refresh, the empty
 * view's retry and the first view creation all request page 1, and load-more stays off until a
 * response reports has_next. Tapping an owner or winner avatar opens that user's profile.
 */
package cn.lannenia.peanut.module.lantaren.auction.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.route.RouteUtil
import app.ui.binding.AuctionOrderListFragmentBinding
import app.util.ClickThrottle
import auction.presenter.AuctionHistoryPresenter
import view.AuctionHistoryView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionListBean
import cn.lannenia.peanut.module.lantaren.auction.ui.adapter.AuctionRecordListAdapter
import cn.lannenia.peanut.util.UiUtils

class AuctionRecordFragment : MVPBaseFragment<AuctionHistoryPresenter, AuctionHistoryView>(), AuctionHistoryView {

    private var binding: AuctionOrderListFragmentBinding? = null
    private var adapter: AuctionRecordListAdapter? = null
    /**
     * This is the next page to request. It is set only on success, so a failed load-more asks for
     * the same page again.
     */
    private var page: Int = 1

    private fun loadNextPage() {
        presenter.loadPage(
            page,
            LantaRenManager.getInstance().lantaRenId,
            LantaRenManager.getInstance().sessionDuration
        )
    }

    private fun retryLoad() {
        presenter.loadPage(
            1,
            LantaRenManager.getInstance().lantaRenId,
            LantaRenManager.getInstance().sessionDuration
        )
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Repeated fast taps are dropped before any lookup.
        if (ClickThrottle.isRepeatClick()) {
            return
        }
        val item = this.adapter?.getItem(position) ?: return
        // Only the two avatar views map to a user, so any other child click, or a record with no
        // such user, ends here.
        val uid = when (view.id) {
            R.id.recordOwnerAvatarIv -> item.applicant?.userId
            R.id.recordWinnerAvatarIv -> item.winner?.userId
            else -> null
        } ?: return
        // Ids of zero or below are ignored.
        if (uid > 0) {
            RouteUtil.openUserProfileById(uid)
        }
    }

    private fun initView() {
        val binding = this.binding ?: return
        adapter = AuctionRecordListAdapter()
        binding.recyclerView.apply {
            addItemDecoration(
                UiUtils.createItemDecoration(
                    context,
                    10,
                    false,
                    true
                )
            )
            this.adapter = this@AuctionRecordFragment.adapter
        }
        // Load-more starts off and is turned on only by onLoadSuccess when has_next is true.
        binding.refreshLayout.setLoadMoreEnable(false)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            this.onItemChildClick(adapter, view, position)
        }
    }

    private fun finishRefresh() {
        // Each response, success or failure, hides the loading view and ends both the refresh and
        // the load-more indicators.
        binding?.loadingView?.hide()
        binding?.refreshLayout?.also {
            it.setNoMoreData()
            it.finishLoadMore()
            it.finishRefresh()
        }
    }

    private fun bindListeners() {
        binding?.refreshLayout?.setOnRefreshListener {
            refreshPage()
        }
        binding?.refreshLayout?.setOnLoadMoreListener {
            loadNextPage()
        }
        binding?.emptyView?.setOnErrorCLickListener {
            retryLoad()
        }
    }

    private fun refreshPage() {
        presenter.loadPage(
            1,
            LantaRenManager.getInstance().lantaRenId,
            LantaRenManager.getInstance().sessionDuration
        )

    }

    override fun onLoadFailed(type: Int, throwable: Throwable) {
        finishRefresh()
        // The error view is shown only when the first page fails with no rows shown, so a failed
        // later page keeps the existing rows and only shows a toast.
        if (type == 1 && adapter?.data.isNullOrEmpty()) {
            binding?.emptyView?.showError()
        }
        // Falls back to a generic network string when the throwable's message is null or blank.
        val errorMsg = throwable.message.let { if (it.isNullOrBlank()) UiUtils.getString(R.string.net_gardanex) else it }
        showToast(errorMsg)
    }

    override fun getPresenterClass(): Class<AuctionHistoryPresenter> {
        return AuctionHistoryPresenter::class.java
    }

    override fun getViewClass(): Class<AuctionHistoryView> {
        return AuctionHistoryView::class.java
    }

    override fun onLoadSuccess(type: Int, bean: AuctionListBean?) {
        finishRefresh()
        // A null content list and any null entries are dropped, so an empty response yields an
        // empty list.
        val data = (bean?.content ?: emptyList()).filterNotNull()
        // The first page replaces the list, later pages are appended
        if (type == 1) {
            binding?.tipsText?.also {
                it.text = bean?.tips ?: ""
                val text = it.text
                // The tips line is hidden when the response has no tips or only whitespace.
                it.visibility = if (text.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            adapter?.setNewData(data.toMutableList())
            binding?.emptyView?.also {
                if (data.isEmpty()) {
                    it.showEmpty()
                } else {
                    it.hide()
                }
            }
        } else if (data.isNotEmpty()) {
            adapter?.addData(data)
        }
        // For example, after page 1 loads, page becomes 2, and the next load-more asks for page 2.
        page = type + 1
        // A null bean or a has_next that is not true turns load-more off.
        binding?.refreshLayout?.setLoadMoreEnable(bean?.has_next == true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return AuctionOrderListFragmentBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        binding?.loadingView?.hide()
        // The adapter is detached and all view references are cleared before the base class tears
        // the view down.
        binding?.recyclerView?.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
        // The loading overlay stays up until the first response reaches finishRefresh.
        binding?.loadingView?.showWithBackground()
        presenter.loadPage(
            1,
            LantaRenManager.getInstance().lantaRenId,
            LantaRenManager.getInstance().sessionDuration
        )
    }
}
