/*
 * Shows a bottom sheet that lists the user's contract relations of one type for a target uid. The
 * type is CP when it is 1 and limit otherwise. ContractPresenter loads the list once the view is
 * created, and ContractRelationListAdapter displays it. Tapping an item's up button either asks
 * for confirmation and sends an up request (CP) or opens ContractLimitOperatorDialog (limit). The
 * presenter's success callback and the bus's ToggleLimitUpEvent both reach applyDefaultSelection,
 * which moves is_default to the chosen item, clears the index tracked in mSelectedIndex and posts
 * a refresh event. Bus handlers are live only between onCreateView and onDestroyView.
 */
package cn.lannenia.peanut.module.user.contract.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import app.contract.ContractPresenter
import app.dialog.support.ConfirmDialogCallback
import app.ui.binding.ContractDialogRelationBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.bean.ContractWalWrapper
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.contract.adapter.ContractRelationListAdapter
import cn.lannenia.peanut.module.user.contract.event.ToggleLimitHideEvent
import cn.lannenia.peanut.module.user.contract.event.ToggleLimitUpEvent
import cn.lannenia.peanut.module.user.contract.event.ToggleProfileLimitHideEvent
import cn.lannenia.peanut.module.user.contract.event.ToggleRefreshContractEvent
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.contract.view.CPRelationInviteView
import eventbus.EventBusHelper as Logger
import rxbus.RxProducer
import threading.ThreadMode2 as ThreadMode

private const val K_RELATION_TYPE = "relation_type"
private const val K_TARGET_UID = "target_uid"

class ContractRelationListDialog : MVPBaseDialogFragment<ContractPresenter, CPRelationInviteView>(), CPRelationInviteView {
    private var mBinding: ContractDialogRelationBinding? = null
    private var mAdapter: ContractRelationListAdapter? = null
    private var mTargetUid: Long? = 0
    private var mRelationType: Int = 1 // 1 - CP; otherwise limit
    /**
     * Index of the item treated as the current default, or -1 when none is known; findDefaultIndex
     * re-reads it from the data before each up operation.
     */
    private var mSelectedIndex: Int = -1
    /**
     * Last item whose child view was tapped; it is set on every child click, even when the click
     * then does nothing.
     */
    private var mSelectedContract: ContractInfoWrapper? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so the bus handlers below only run
        // while the binding and adapter exist.
        Logger.register(this)
        mBinding = ContractDialogRelationBinding.inflate(layoutInflater)
        return mBinding?.root
    }

    override fun onDestroyView() {
        Logger.unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        // initData must run first because the relation type and uid for this request come from the
        // arguments.
        presenter.getContractRelationList(mRelationType, mTargetUid)
    }

    override fun getPresenterClass(): Class<ContractPresenter> = ContractPresenter::class.java

    override fun getViewClass(): Class<CPRelationInviteView> {
        return CPRelationInviteView::class.java
    }

    override fun onContractListLoaded(result: Result<List<ContractInfoWrapper>>) {
        if (result.isSuccess) {
            // Only a successful result replaces the adapter data; a failure leaves the current
            // list as it was.
            mAdapter?.setNewData(result.getOrNull())
        }
    }

    override fun onContractItemUpdated(data: Any) {
    }

    override fun onContractEmpty() {
    }

    override fun onContractListFailed() {
    }

    override fun onNetworkError() {
    }

    override fun onRefreshFinish() {
    }

    override fun onSaveSuccess(data: Any) {
    }

    override fun onRelationUpSuccess(type: Int, position: Int) {
        // position is the index that was sent with the up request; the type argument is ignored
        // here.
        applyDefaultSelection(position)
    }

    @RxProducer(thread = ThreadMode.MAIN_THREAD)
    fun onToggleLimitHideEvent(event: ToggleLimitHideEvent) {
        // event.position must be a valid index into the adapter data; is_hide turns 0 into 1 and
        // any other value into 0, and only that row is notified with the hide payload.
        val wrapper = mAdapter?.data?.get(event.position)
        wrapper?.run {
            this.is_hide = if (this.is_hide == 0) 1 else 0
            mAdapter?.notifyItemChanged(event.position, "state_hide")
            Logger.post(ToggleProfileLimitHideEvent(wrapper))
        }
    }

    @RxProducer(thread = ThreadMode.MAIN_THREAD)
    fun onToggleLimitUpdateEvent(event: ToggleLimitUpEvent) {
        // Resyncing first makes mSelectedIndex point at whichever item currently has is_default 1,
        // so applyDefaultSelection switches that one off.
        findDefaultIndex()
        applyDefaultSelection(event.position)
    }

    private fun initData() {
        // With no arguments the type falls back to 1 (CP); a bundle without the key gives 0 from
        // getInt, which counts as limit.
        mRelationType = arguments?.getInt(K_RELATION_TYPE) ?: 1
        mTargetUid = arguments?.getLong(K_TARGET_UID)
    }

    private fun initView() {
        mBinding?.run {
            val isCP = 1 == mRelationType
            contractTitleTxt.text = UiUtils.getResString(if (isCP) R.string.title_relation_cp else R.string.title_relation_limit)
            with(contractRv) {
                // The adapter is created once and reused if the view is rebuilt; its CP flag is
                // fixed at construction.
                if (mAdapter == null) mAdapter = ContractRelationListAdapter(isCP)
                addItemDecoration(UiUtils.createItemDecoration(context, 15, true))
                adapter = mAdapter
            }
            // isCP is captured here, so every click uses the type read in initData.
            mAdapter?.setOnItemChildClickListener { _, view, position ->
                onContractActionClick(position, view, isCP)
            }
        }
    }

    private fun findDefaultIndex() {
        // If no item has is_default 1, mSelectedIndex keeps its earlier value instead of resetting
        // to -1.
        val index = mAdapter?.data?.indexOfFirst {
            it.`is_default` == 1
        } ?: -1
        if (index != -1) mSelectedIndex = index
    }

    fun onContractActionClick(position: Int, view: View, isCP: Boolean) {
        mSelectedContract = mAdapter?.data?.get(position)
        // Only the up button acts; taps on other child views just update mSelectedContract.
        if (view.id == R.id.contractUpTxt) {
            if(isCP) {
                // An item that is already the default is not upped again.
                if(mSelectedContract?.`is_default` == 1) return
                showConfirmUpDialog(position)
            } else {
                ContractLimitOperatorDialog.show(position, mSelectedContract)
                // Limit items go to the operator dialog instead of a confirmation here, and the
                // tap is reported to analytics.
                AnalyticsReporter.reportClick(context, -7240, 24)
            }
        }
    }

    fun showConfirmUpDialog(position: Int) {
        val dialog = CommonDialog(requireContext())
        dialog.messageStyle.text = UiUtils.getResString(R.string.hint_contract_up)
        dialog.titleStyle.text = UiUtils.getResString(R.string.hint)
        dialog.positiveText = UiUtils.getResString(R.string.confirm)
        dialog.negativeText = UiUtils.getResString(R.string.cancel)
        dialog.listener = object : ConfirmDialogCallback() {
            // findDefaultIndex runs just before the request, so that when onRelationUpSuccess
            // arrives mSelectedIndex names the old default to clear.
            override fun onConfirmClick() {
                findDefaultIndex()
                presenter.operatorRelationUp(
                    8,
                    mSelectedContract?.id,
                    mSelectedContract?.child_type?.id,
                    position,
                    true
                )
            }
        }
        // Only the dialog's buttons close it.
        dialog.cancelable = false
        dialog.show()
    }

    fun applyDefaultSelection(index: Int) {
        // Toggles the item at index: is_default 1 becomes 0 and anything else becomes 1. For
        // example, with the default at 2 and mSelectedIndex 2, an up on 0 sets item 0 to 1 and
        // item 2 to 0 and leaves mSelectedIndex at 0. Repeating on the current default just turns
        // it off.
        val defaultValue = mAdapter?.data?.get(index)?.`is_default`
        setContractDefault(index, if (defaultValue == 1) 0 else 1)
        if (mSelectedIndex != -1 && mSelectedIndex != index) {
            setContractDefault(mSelectedIndex, 0)
        }
        mSelectedIndex = index
        // The last tapped contract gets the list size as its count before listeners are told to
        // refresh.
        mSelectedContract?.count = mAdapter?.data?.size
        Logger.post(ToggleRefreshContractEvent())
    }

    private fun setContractDefault(index: Int, defaultValue: Int) {
        // Changes one item in place and notifies only that row, with the up payload that the
        // adapter can use for a partial rebind.
        mAdapter?.data?.get(index)?.run {
            this.`is_default` = defaultValue
            mAdapter?.notifyItemChanged(index, "state_up")
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // Anchored to the bottom at full width and 60% of the screen height; a 2400 px tall screen
        // gives 1440 px.
        attributes.height = (resources.displayMetrics.heightPixels * 0.6).toInt()
    }

    companion object {
        /**
         * targetUid may be null; the fragment's class name serves as its tag.
         */
        fun show(relationType: Int, targetUid: Long?, fragmentManager: FragmentManager) {
            val dialog = ContractRelationListDialog()
            dialog.arguments = bundleOf(
                K_RELATION_TYPE to relationType,
                K_TARGET_UID to targetUid
            )
            dialog.show(
                fragmentManager,
                ContractRelationListDialog::class.java.name
            )
        }
    }

    /**
     * The remaining view callbacks do nothing in this dialog.
     */
    override fun onEmptyData() {}

    override fun onLoadStart() {}

    override fun onRetry() {}

    override fun onLoadError() {}

    override fun onFinish() {}

    override fun onShowLoading() {}

    override fun onHideLoading() {}

    override fun onComplete() {}

    override fun onContractWalLoaded(wrapper: ContractWalWrapper?) {}

    override fun onContractInviteResult(success: Boolean, message: String?, extra: String?) {}

    override fun onContractApplied(data: Any) {}

    override fun onContractOperated(data: Any) {}

    override fun onRequestCancel() {}

    override fun onDataCleared() {}

    override fun onHideStateChanged(hidden: Boolean?) {}
}
