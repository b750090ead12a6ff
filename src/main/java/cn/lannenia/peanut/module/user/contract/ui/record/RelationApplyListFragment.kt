/*
 * Paged list of relation applications with accept and refuse buttons on each row. loadData asks
 * the presenter for a page keyed by the last loaded item's id, and onContractApplyList hands the
 * reply to the base list's success or failure path. A row click records clickPosition, then routes
 * on the item's operate value to a presenter call or to the gift-based invite flow through
 * CpInviteApi. Each success path ends in updateItemStatus, which rewrites the row at
 * clickPosition. Visibility changes are reported to analytics along with the current uid.
 */
package cn.lannenia.peanut.module.user.contract.ui.record

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import app.observer.ApiCallback
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.ContractWalWrapper
import cn.lannenia.peanut.bean.cp.IMCpOptResponse
import cn.lannenia.peanut.bean.cp.IMCpSendGiftDialogBean
import cn.lannenia.peanut.module.message.singlechat.dialog.IMCpSendGiftDialog
import cn.lannenia.peanut.module.user.contract.adapter.record.RelationApplyAdapter
import cn.lannenia.peanut.module.user.contract.bean.ContractApplyItemBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import cn.lannenia.utils.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import app.contract.ContractPresenter
import app.contract.view.CPRelationInviteView
import app.chat2.CpInviteApi
import app.util.JsonParams
import net.gardanex.ApiException
import app.route.RouteUtil
import app.user2.EmptyView2

class RelationApplyListFragment : MVPBaseListFragment<ContractPresenter, CPRelationInviteView, ContractApplyItemBean, BaseViewHolder>(),
    CPRelationInviteView {
    /**
     * Records whether the current load came from a swipe, so the reply can be passed to
     * onDataSuccess as its refresh flag.
     */
    private var isRefresh = false
    /**
     * Row index of the latest row click. The async result callbacks use it to find which item to
     * update.
     */
    private var clickPosition = 0
    override fun getAdapter(): BaseQuickAdapter<ContractApplyItemBean, BaseViewHolder> {
        return RelationApplyAdapter()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createItemDecoration(
            mContext,
            16,
            true
        )
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory.createEmptyView(
            mContext,
            UiUtils.getResString(R.string.empty_relation_record)
        )
    }

    override fun getPresenterClass(): Class<ContractPresenter> {
        return ContractPresenter::class.java
    }

    override fun getViewClass(): Class<CPRelationInviteView> {
        return CPRelationInviteView::class.java
    }

    fun onPresenterReady() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts as soon as the view exists, not on first visibility.
        startLoadData()
    }

    override fun onPageVisible() {
        super.onPageVisible()
        // Both visibility reports send the same extras, tab_type 0 and the current uid, serialized
        // as JSON.
        val jsonParams = JsonParams()
        jsonParams.put("tab_type",0)
        jsonParams.put("uid",AccountManager.getUid4())
        AnalyticsReporter.reportFragmentPageStartFull(
            this,
            -10,
            24,
            "",
            jsonParams.json.toString(),
            0
        )

    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        val jsonParams = JsonParams()
        jsonParams.put("tab_type",0)
        jsonParams.put("uid",AccountManager.getUid4())
        AnalyticsReporter.reportFragmentPageEndWithExtra(
            this,
            -10,
            24,
            "",
            jsonParams.json.toString()
        )
    }

    override fun loadData(isSwipe: Boolean, page_num: Int, home: Boolean) {
        isRefresh = isSwipe
        // Cursor paging sends the last loaded item's id along with the page number. When the list
        // is empty, 0 is sent instead, so a first load sends 0.
        mPresenter.getContractApplyList(
            page_num,
            mAdapter?.data?.lastOrNull()?.id ?: 0L
        )
    }

    override fun onContractApplyList(record: Result<BasePageBean<ContractApplyItemBean>?>) {
        val result = record.getOrNull()
        // A failed Result, a null body and null content all go to onDataFail. Only a non-null
        // content list reaches onDataSuccess, together with has_next.
        if (result?.content == null) {
            onDataFail()
            return
        }
        onDataSuccess(result.content, isRefresh, result.has_next)
    }

    fun onCountChanged(my: Int, other: Int) {}

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Clicks that isFastClick(800) flags are dropped before clickPosition changes.
        if (UiUtils.isFastClick(800)) return
        clickPosition = position
        // If the adapter is not a RelationApplyAdapter, itemBean is null. The avatar branch then
        // opens profile id 0, and the button branches match no operate case.
        val itemBean = (adapter as? RelationApplyAdapter)?.getItem(position)
        when (view?.id) {
            R.id.relationAvatarIv -> {
                RouteUtil.openUserProfileById(itemBean?.apply_uid ?: 0L)
            }

            R.id.relationRefuseTxt -> {
                val contractId = itemBean?.rid
                val operateUid = itemBean?.apply_uid
                // operate selects the call: 1 goes to postAcceptContract, 2 to putApplyContract
                // and 3 to the gift flow. Any other value does nothing. The agree branch below
                // mirrors this with true.
                when (itemBean?.operate) {
                    1 -> {
                        mPresenter.postAcceptContract(contractId, false)
                    }

                    2 -> {
                        mPresenter.putApplyContract(contractId, false)
                    }

                    3 -> {
                        acceptOrSendGift(contractId, operateUid, false)
                    }
                }
            }

            R.id.relationAgreeTxt -> {
                val contractId = itemBean?.rid
                val operateUid = itemBean?.apply_uid
                when (itemBean?.operate) {
                    1 -> {
                        mPresenter.postAcceptContract(contractId, true)
                    }

                    2 -> {
                        mPresenter.putApplyContract(contractId, true)
                    }

                    3 -> {
                        acceptOrSendGift(contractId, operateUid, true)
                    }
                }
            }
        }
    }

    /**
     * Accepting first fetches gift info and lets the user pick a gift in IMCpSendGiftDialog. The
     * invite is submitted only from the dialog callback, with that gift's id, or -1 if the id is
     * null. An empty gift list ends the flow silently, and a null id for the contract or the
     * applicant does nothing.
     */
    fun acceptOrSendGift(contractId: Long?, operateUid: Long?, isAccept: Boolean) {
        if (contractId == null || operateUid == null) return
        if (isAccept) {
            CpInviteApi.getCpGiftInfo(
                this,
                operateUid,
                contractId,
                object : ApiCallback<IMCpSendGiftDialogBean> {
                    override fun onFailure(exception: ApiException) {
                        UiUtils.showToast(this@RelationApplyListFragment, exception.message)
                    }

                    override fun onResult(result: IMCpSendGiftDialogBean) {
                        if (CollectionUtils.isEmpty(result.giftList)) return
                        IMCpSendGiftDialog.show(
                            childFragmentManager,
                            result
                        ) { _, gift ->
                            submitContractOperation(true, contractId, gift.id ?: -1L)
                        }
                    }
                })
        } else {
            // 拒绝直接调用拒绝接口
            submitContractOperation(false, contractId)
        }
    }

    fun submitContractOperation(isAccept: Boolean, contractId: Long, giftId: Long? = null) {
        // The action argument is 1 for accept and 0 for refuse. giftId stays null on a refusal.
        CpInviteApi.optInvite(
            this,
            contractId,
            if (isAccept) 1 else 0,
            giftId,
            object : ApiCallback<IMCpOptResponse> {
                override fun onFailure(exception: ApiException) {
                    val errorMsg = exception.message
                    // Error code 1002 produces no toast. The row is marked refused instead, just
                    // as after a successful refusal.
                    if (exception.code == 1002) {
                        updateItemStatus(false)
                        return
                    }
                    // An empty error message falls back to the generic server_error string.
                    UiUtils.showToast(
                        this@RelationApplyListFragment,
                        if (TextUtils.isEmpty(errorMsg)) getString(R.string.server_error) else errorMsg
                    )
                }

                override fun onResult(result: IMCpOptResponse) {
                    updateItemStatus(isAccept)
                }
            })
    }

    fun onRejectSuccess(record: Any) {
    }

    /**
     * Presenter results use the same row update as the CpInviteApi callbacks.
     */
    override fun onContractStatusChanged(accept: Boolean) = updateItemStatus(accept)

    /**
     * Null counts as a refusal. Status 2 goes with the agree text and 3 with the refuse text. The
     * "refresh_accept_btn" payload lets the adapter bind only that part of the row instead of
     * doing a full rebind.
     */
    fun updateItemStatus(isAgree: Boolean?) {
        val agree = isAgree == true
        val adapter = mAdapter
        adapter.getItem(clickPosition)?.apply {
            status = if (agree) 2 else 3
            status_desc = UiUtils.getResString(if (agree) R.string.txt_agree else R.string.txt_refuse)
        }
        adapter.notifyItemChanged(clickPosition, "refresh_accept_btn")
    }

    fun onCancelSuccess(record: Any) {}

    fun onAcceptSuccess(record: Any) {}

    fun onDetailLoaded(record: Any) {}

    fun onWalletUpdated(record: ContractWalWrapper?) {
    }

    fun onContractCheck(isPass: Boolean, message: String?, tip: String?) {}

    override fun onApplyFailed() {}

    override fun onAcceptFailed() {}

    override fun onCancelFailed() {}

    override fun onRejectFailed() {}

    fun onDetailFailed() {}

    fun onWalletFailed() {}

    override fun onRenewSuccess() {}

    override fun onRenewFailed() {}

    fun onUnbindSuccess() {}

    fun onUnbindFailed() {}

    override fun onUpgradeSuccess() {}

    override fun onUpgradeFailed() {}

    fun onRecordsFailed() {}

}
