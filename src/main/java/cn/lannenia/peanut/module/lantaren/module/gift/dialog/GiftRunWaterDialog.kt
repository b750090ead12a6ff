/*
 * Shows a room's gift-send records in a bottom dialog, one page at a time, with pull-to-refresh
 * and load-more. Requests go through GiftRunningWaterPresenter, which answers through
 * showGiftRecords or getGiftRunningWaterFail. The pageIndex field links the two sides: refresh
 * sets it to 1, load-more increments it, and the callbacks read it to decide whether to replace or
 * append rows and whether to roll a page back. Tapping a row's avatar opens the sender's profile,
 * and tapping its chat button opens a single chat.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.gift.SendGiftRecordBean
import cn.lannenia.peanut.module.lantaren.module.gift.adapter.SendGiftRecordAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.ui.binding.DialogGiftRunWaterBinding
import gift.presenter.GiftRunningWaterPresenter
import app.gift.GiftRunningWaterView
import app.route.RouteUtil

/**
 * <p> 房间送礼流水记录
 */
class GiftRunWaterDialog :
    MVPBaseDialogFragment<GiftRunningWaterPresenter, GiftRunningWaterView>(),
    GiftRunningWaterView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Created on first access, which is in onCreateView, from the fragment's own layoutInflater;
     * the same binding is reused after that.
     */
    private val binding by lazy { inflateBinding() }
    private val adapter by lazy { newAdapter() }
    /**
     * This page number starts at 1. The callbacks compare it with 1 to tell a fresh first page
     * from a later page that should be appended.
     */
    private var pageIndex = 1

    /**
     * The page advances before the request is made. If the request fails, getGiftRunningWaterFail
     * steps it back, so the next load-more asks for the same page again.
     */
    private fun loadNextPage() {
        pageIndex++
        loadRecords()
    }

    private fun newAdapter(): SendGiftRecordAdapter {
        return SendGiftRecordAdapter(ArrayList())
    }

    private fun inflateBinding(): DialogGiftRunWaterBinding {
        return DialogGiftRunWaterBinding.inflate(layoutInflater)
    }

    private fun initView() {
        binding.refreshLayout.autoRefresh()
        binding.recordRv.addItemDecoration(
            UiUtils.createItemDecoration(
                requireContext(), 1,
                R.color.white_8
            )
        )
        binding.recordRv.adapter = adapter
        // The listener is tied to recordRv and requests the next page when the list reaches its
        // end.
        adapter.setOnLoadMoreListener({
            loadNextPage()
        }, binding.recordRv)
        adapter.onItemChildClickListener = this
    }

    private fun setupRefresh() {
        // Pull-to-refresh restarts at page 1, so the result replaces the list instead of adding to
        // it.
        binding.refreshLayout.setOnRefreshListener { resetAndLoad() }
    }

    private fun resetAndLoad() {
        pageIndex = 1
        loadRecords()
    }

    private fun loadRecords() {
        presenter.getRoomGiftRunningWater(pageIndex)
    }

    private fun openChat(data: SendGiftRecordBean) {
        // The uid is passed once as text and once as a number; the number falls back to 0 when the
        // uid is missing. The bundle sets PARAMS_NEED_BIND to false.
        RouteUtil.openSingleChatWithSource(
            data.nick_name, data.avatar, data.uid.toString(), data.uid ?: 0L,
            bundle = bundleOf(Pair("PARAMS_NEED_BIND", false))
        )
    }

    //------------------------- 礼物流水回调 --------------------------------------------------
    /**
     * 成功
     */
    override fun showGiftRecords(bean: BasePageBean<SendGiftRecordBean>?) {
        // The refresh spinner stops before anything else. If bean or its content is null, nothing
        // more happens and the list is left unchanged.
        binding.refreshLayout.finishRefresh()
        bean?.content?.let { data ->
            if (data.count() == 0 && pageIndex == 1) {
                adapter.setNewData(data)
                binding.emptyView.visibility = View.VISIBLE
                return
            } else {
                binding.emptyView.visibility = View.GONE
            }

            if (pageIndex == 1) {
                adapter.setNewData(data)
            } else {
                adapter.addData(data)
            }
            // has_next decides whether load-more stays active; otherwise load-more is ended and no
            // more pages are requested.
            if (bean.has_next) {
                adapter.loadMoreComplete()
            } else {
                adapter.loadMoreEnd(true)
            }
        }
    }

    /**
     * 失败
     */
    override fun getGiftRunningWaterFail(detail: String?, message: String?) {
        binding.refreshLayout.finishRefresh()
        // Only a failed later page is undone. For example, if page 3 fails, pageIndex goes back to
        // 2 and the footer shows the failure. A failure on page 1 leaves the index at 1.
        if (pageIndex > 1) {
            pageIndex--
            adapter.loadMoreFail()
        }
        // If the message is null or empty, a string resource is shown instead.
        UiUtils.showToast(
            this,
            if (TextUtils.isEmpty(message)) UiUtils.getStringRes(R.string.net_gardanex) else message
        )
    }

    //------------------------- 礼物流水回调 --------------------------------------------------
    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupRefresh()
        loadRecords()
    }

    override fun setAttributes(layoutParams: WindowManager.LayoutParams) {
        super.setAttributes(layoutParams)
        // The dialog takes three quarters of the screen height, so a 2400 px screen gives 1800 px.
        layoutParams.height =
            resources.displayMetrics.heightPixels * 3 / 4
    }

    override fun getPresenterClass(): Class<GiftRunningWaterPresenter> {
        return GiftRunningWaterPresenter::class.java
    }

    override fun getViewClass(): Class<GiftRunningWaterView> {
        return GiftRunningWaterView::class.java
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The position is looked up in this dialog's own adapter; the adapter parameter is not
        // used.
        val item = this.adapter.data[position]
        when (view?.id) {
            // A missing uid is sent as 0.
            R.id.sendGiftAvatarIv -> RouteUtil.openUserProfileById(item.uid ?: 0L)

            R.id.sendGiftChatTxt -> openChat(item)
        }
    }
}
