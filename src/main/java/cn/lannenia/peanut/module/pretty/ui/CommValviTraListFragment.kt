/*
 * Shows one level's numbers as a two-column grid that loads page by page through the presenter.
 * loadData records whether the request is a refresh and asks for that page using the level taken
 * from the fragment arguments; the presenter replies through onPageDataLoaded, which hands the
 * items to the base list and keeps a running count of lit-up numbers. Becoming visible reloads the
 * list and the exchange info, and becoming invisible clears the presenter. Exchange info from
 * setPrettyExchange and the lit-up count shape what an item click does. Registering with Logger2
 * in onViewCreated and unregistering in onDestroyView lets onRemoveValviTraEvent receive removal
 * events.
 */
package cn.lannenia.peanut.module.pretty.ui

import app.chat.safe.AccountManager
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import user.tags.Logger2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.pretty.PrettyExchangeBean
import cn.lannenia.peanut.bean.pretty.ValviTraBean
import cn.lannenia.peanut.module.pretty.adapter.ValviTraListAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import prettyview.PrettyShopView
import event.PrettyNumBuyEvent as RemovePrettyNumEvent
import gift.effect.NobleEffectConfig
import pretty.shop.PrettyShopPresenter
import app.valvitra.ValviTraHelper
import app.route.RouteScheme
import rxbus.RxProducer
import threading.ThreadMode2
import app.user2.EmptyView2

/**
 * 通用的靓号页面
 */
class CommValviTraListFragment :
    MVPBaseListFragment<PrettyShopPresenter, PrettyShopView, ValviTraBean, DefaultViewHolder>(),
    PrettyShopView {
    /**
     * Set by loadData and read by onPageDataLoaded, so it always reflects the most recent request:
     * true makes the new page replace the list and resets lightUpCount.
     */
    private var refresh = false
    /**
     * Counts only pages loaded so far, so it can be 0 while lit numbers still sit on unloaded
     * pages.
     */
    private var lightUpCount = 0 //已点亮的靓号数量
    private var prettyExchange: PrettyExchangeBean? = null //靓号兑换信息
    /**
     * Filled from the "level" argument in onViewCreated and empty when that argument is missing;
     * sent to the presenter and compared with "NOBLE" on click.
     */
    private var level = ""

    override fun setPrettyExchange(info: PrettyExchangeBean?) {
        prettyExchange = info
    }

    override fun onPageDataLoaded(pageList: BasePageBean<ValviTraBean>?) {
        // Counts lit-up numbers across the loaded pages; a refresh starts the count again, and a
        // null page or content adds 0.
        lightUpCount = (if (refresh) 0 else lightUpCount) +
            (pageList?.content?.count { it?.detail?.light_up == true } ?: 0)
        // A null has_next counts as false, so no further page is requested.
        onDataSuccess(pageList?.content, refresh, pageList?.has_next ?: false)
    }

    override fun onRequestError(code: String?, msg: String?) {
        // Falls back to a generic network message when msg is null, unlike onShowError, which
        // passes msg through unchanged.
        UiUtils.showToast(
            this,
            msg ?: UiUtils.getResString(R.string.net_gardanex)
        )
    }

    override fun onShowError(code: String?, msg: String?) {
        UiUtils.showToast(this, msg)
    }

    override fun getAdapter(): BaseQuickAdapter<ValviTraBean, DefaultViewHolder> {
        return ValviTraListAdapter()
    }

    override fun getEmptyView(): EmptyView2 {
        val emptyViewCreator = EmptyViewFactory.create(
            requireContext(),
            R.string.hint_pretty_num_null,
            R.drawable.default_img_no_people_dark
        )
        emptyViewCreator.setIconSize(R.dimen.dimen_90_dp)
        emptyViewCreator.emptyView.apply {
            setEmptyTextSize(R.dimen.dimen_12_dp)
            setEmptyTextColor(R.color.color_333333)
        }
        return emptyViewCreator
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createSpacingDecoration(
            requireContext(),
            12,
            false
        )
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // Two columns per row.
        return GridLayoutManager(requireContext(), 2)
    }

    override fun getPresenterClass(): Class<PrettyShopPresenter> {
        return PrettyShopPresenter::class.java
    }

    override fun getViewClass(): Class<PrettyShopView> {
        return PrettyShopView::class.java
    }

    override fun loadData(refresh: Boolean, page: Int, isShowProgressView: Boolean) {
        // Stored before the request so that the asynchronous callback knows whether to replace or
        // append.
        this.refresh = refresh
        mPresenter.getPrettyShopInfo(level, page)
    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated.
        Logger2.unregister(this)
        super.onDestroyView()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Null when the adapter is not a ValviTraListAdapter.
        val numBean = (adapter as? ValviTraListAdapter)?.data?.get(position)
        // Only an explicit false takes this branch; a null item or a null light_up falls through
        // to the buy dialog.
        if (numBean?.detail?.light_up == false) {
            // Noble members get a toast whose text depends on whether any loaded number is lit;
            // others are sent to the item's scheme and told to upgrade.
            val msg = if (NobleEffectConfig.NOBLE_LEVELS.contains(AccountManager.getNobleInfo()?.nobleLevel)) {
                // Example: with lightUpCount 0 the toast says no number is currently lit; with 1
                // or more it shows the not-lit hint.
                if (lightUpCount == 0) UiUtils.getResString(R.string.hint_noble_num_current_not) else UiUtils.getResString(
                    R.string.hint_pretty_num_noble_light_not
                )
            } else {
                // Non-noble users are navigated first, then shown the upgrade hint.
                RouteScheme.navigate(numBean?.detail?.scheme, null)
                UiUtils.getResString(R.string.hint_pretty_num_upgrade_noble_receive)
            }
            UiUtils.showToast(this, msg)
            return
        }
        // Example: the "All" tab's level is not "NOBLE", so it gets "BUY".
        val type = if (this.level == "NOBLE") "BIND" else "BUY"
        // expire_time is 0L when no exchange info has arrived.
        ValviTraHelper.showBuyDialog(
            requireActivity().supportFragmentManager, bundleOf(
                "valviTraId" to numBean?.id,
                "pretty_num" to numBean?.number,
                "pretty_num_price" to numBean?.diamond,
                "type_pay" to type,
                "position" to position,
                "pretty_exchange" to prettyExchange,
                "expire_time" to if (prettyExchange == null) 0L else prettyExchange?.expire_time
            )
        )
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        mPresenter?.clear()
    }

    override fun onPageVisible() {
        super.onPageVisible()
        // Every time the page becomes visible, the list reloads from the start and the exchange
        // info is fetched again.
        startLoadData()
        mPresenter.getPrettyExchange(level)
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onRemoveValviTraEvent(event: RemovePrettyNumEvent) {
        // Only the visible tab removes the item, so hidden tabs that receive the same event keep
        // their lists; position is an index into this adapter's data.
        if (isPageVisible()) {
            mAdapter?.remove(event.position)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        level = arguments?.getString("level") ?: ""
        Logger2.register(this)
    }

}
