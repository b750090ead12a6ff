/*
 * Shows the user's expired relations as a paged list. loadData asks the ContractPresenter for a
 * page and passes the page number and the id of the last loaded item. The presenter answers
 * through onRelationListLoaded, which hands the content to the base list fragment or reports a
 * failure. The isRefresh flag carries the first-load state from the request to that answer.
 * Tapping the other user's avatar opens their profile, and page visibility changes report start
 * and end analytics events built from the same parameters.
 */
package cn.lannenia.peanut.module.user.contract.ui.expire

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.contract.ContractPresenter

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.ContractWalWrapper
import cn.lannenia.peanut.module.user.contract.adapter.expire.ExpireRelationMultipleV3Adapter
import cn.lannenia.peanut.module.user.contract.bean.ExpireRelationBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment

import app.util.ParamMap

import analytics2.AnalyticsReporter as EventTracker

import app.user2.EmptyView2 as EmptyView

import app.route.RouteUtil

import app.chat.safe.AccountManager

import app.contract.view.CPRelationInviteView

class ExpireRelationListFragment :
    MVPBaseListFragment<ContractPresenter, CPRelationInviteView, ExpireRelationBean, BaseViewHolder>(),
    CPRelationInviteView {

    /**
     * Set on each loadData call and read when the answer arrives, where it is passed to
     * onDataSuccess as the refresh argument; a second request before the first answer replaces it.
     */
    private var isRefresh = false
    private var clickedPosition = 0
    override fun getAdapter(): BaseQuickAdapter<ExpireRelationBean, BaseViewHolder>? {
        return ExpireRelationMultipleV3Adapter(mutableListOf())
    }

    override fun getEmptyView(): EmptyView {
        return EmptyViewFactory.createEmptyView(mContext, UiUtils.getString(R.string.empty_expire_relation))
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createSpaceDecoration(mContext, 16, hasFirstSpace = true)
    }

    override fun getPresenterClass(): Class<ContractPresenter> {
        return ContractPresenter::class.java
    }

    override fun getViewClass(): Class<CPRelationInviteView> {
        return CPRelationInviteView::class.java
    }

    override fun loadData(isFirst: Boolean, page: Int, isAgain: Boolean) {
        isRefresh = isFirst

        // Page from the id of the last loaded item
        val lastId = mAdapter?.data?.lastOrNull()?.id ?: 0L

        mPresenter.getRelationExpireList(page, lastId)
    }

    override fun onRelationListLoaded(result: Result<BasePageBean<ExpireRelationBean>>) {
        val page = result.getOrNull()
        // A failed Result and a page whose content is null both end in onDataFail; an empty
        // content list still counts as success.
        if (page?.content == null) {
            onDataFail()
            return
        }
        // has_next from the response is what tells the base list whether more pages can be loaded.
        onDataSuccess(page.content, isRefresh, page.has_next)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The base handler has already run, so only the profile navigation below is skipped when
        // isFastClick(800) reports a repeat.
        if (UiUtils.isFastClick(800)) {
            return
        }
        clickedPosition = position
        // If the adapter is of another type or the position has no item, item is null and the uid
        // below falls back to 0L.
        val concreteAdapter = adapter as? ExpireRelationMultipleV3Adapter
        val item = concreteAdapter?.getItem(position)

        if (view != null && view.id == R.id.otherAvatarIv) {
            // relation_type 2 takes the user from contract; any other value, null included, takes
            // it from limit_relation. For example, a type 2 item with no contract user still opens
            // a profile, with uid 0L.
            RouteUtil.openUserProfileById(
                when (item?.relation_type) {
                    2 -> {
                        item?.contract?.right_user?.uid
                    }

                    else -> {
                        item?.limit_relation?.right_user?.uid
                    }
                } ?: 0L
            )
        }
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        val params = ParamMap()
        params.put("tab_type", 1)
        params.put("uid", AccountManager.getUid4())
        // Builds the same tab_type and uid map as onPageVisible and serialises it as a JSON
        // string, so start and end events carry matching extras.
        EventTracker.reportFragmentPageEndWithExtra(
            this,
            -10,
            24,
            "",
            params.json.toString()
        )
    }

    override fun onPageVisible() {
        super.onPageVisible()
        val params = ParamMap()
        params.put("tab_type", 1)
        params.put("uid", AccountManager.getUid4())
        // Unlike the end event, this call passes one extra trailing argument, 0.
        EventTracker.reportFragmentPageStartFull(
            this,
            -10,
            24,
            "",
            params.json.toString(),
            0
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts as soon as the view exists, so no data is requested before the list views
        // are created.
        startLoadData()
    }

    /**
     * None of the callbacks from here to the end does anything, so only onRelationListLoaded
     * changes this screen.
     */
    override fun onRelationListLoadedDetail(data: Any) {
    }

    override fun onAcceptSuccess() {
    }

    override fun onValneVoLoaded(wrapper: ContractWalWrapper?) {
    }

    override fun onAcceptFailed() {
    }

    override fun onRelationOperateResult(success: Boolean, message: String?, extra: String?) {
    }

    override fun onInviteListLoaded(data: Any) {
    }

    override fun onRejectSuccess() {
    }

    override fun onRelationCountChanged(count: Int, total: Int) {
    }

    override fun onRejectFailed() {
    }

    override fun onCancelSuccess() {
    }

    override fun onCancelFailed() {
    }

    override fun onDissolveSuccess() {
    }

    override fun onDissolveFailed() {
    }

    override fun onLimitRelationListLoaded(data: Any) {
    }

    override fun onRenewSuccess() {
    }

    override fun onRenewFailed() {
    }

    override fun onUpgradeSuccess() {
    }

    override fun onUpgradeFailed() {
    }

    override fun onDeleteSuccess() {
    }

    override fun onSwitchStateChanged(enabled: Boolean?) {
    }

    override fun onDeleteFailed() {
    }
}
