/*
 * A bottom-anchored dialog that lists relation cards in one of two modes, chosen by the relation
 * type packed into its arguments by show. In onViewCreated the arguments are read and either the
 * paged expired-relation request (through loadData) or a one-shot limit-relation request for two
 * uids is started. The presenter answers through onRelationPageResult or onRelationListResult,
 * which hand the data to the base list's onDataSuccess or onDataFail. Bus events and presenter
 * callbacks then flip hide and priority flags on adapter items, with priorityPosition tracking the
 * one item shown with priority. The bus registration made in onCreateView is undone in
 * onDestroyView.
 */
package cn.lannenia.peanut.module.user.contract.dialog

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import user.tags.Logger2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.bean.ContractWalWrapper
import cn.lannenia.peanut.module.user.contract.adapter.LimitRelationListAdapter
import cn.lannenia.peanut.module.user.contract.event.ToggleLimitHideEvent
import cn.lannenia.peanut.module.user.contract.event.ToggleLimitUpEvent
import cn.lannenia.peanut.module.user.contract.event.ToggleProfileLimitHideEvent
import cn.lannenia.peanut.module.user.contract.event.ToggleRefreshContractEvent
import cn.lannenia.peanut.util.BoundArgsInvoker
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.MVPBaseListDialogFragment
import app.ui.binding.RelationLimitDialogBinding
import app.contract.ContractPresenter
import app.route.RouteUtil
import rxbus.RxProducer
import threading.ThreadMode2
import app.contract.view.CPRelationInviteView
import app.user2.EmptyView2

class ContractCommLimitRelationListDialog :
    MVPBaseListDialogFragment<ContractPresenter, CPRelationInviteView, ContractInfoWrapper, BaseViewHolder>(),
    CPRelationInviteView {

    private var binding: RelationLimitDialogBinding? = null
    /**
     * Type 4 selects the limit-relation card mode and 2 gives the expired-relation title; a
     * missing argument reads back as 0.
     */
    private var relationType: Int? = 0
    /**
     * Remembered from loadData so the page result can tell the base list whether to replace or
     * append.
     */
    private var isRefresh = false
    private var targetUid: Long? = 0L
    private var otherUid: Long? = 0L
    private var nick: String? = ""
    private var selectedItem: ContractInfoWrapper? = null
    /**
     * Index of the item currently flagged is_priority_show, or -1 when none has been seen.
     */
    private var priorityPosition = -1

    override fun getLayoutManager(): RecyclerView.LayoutManager =
        LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

    override fun getAdapter(): BaseQuickAdapter<ContractInfoWrapper, BaseViewHolder> = LimitRelationListAdapter()

    override fun getEmptyView(): EmptyView2 =
        EmptyViewFactory(context, getString(R.string.no_message), R.drawable.default_img_no_people)

    override fun getPresenterClass(): Class<ContractPresenter> = ContractPresenter::class.java

    override fun getViewClass(): Class<CPRelationInviteView> = CPRelationInviteView::class.java

    override fun getItemDecoration(): RecyclerView.ItemDecoration =
        UiUtils.createSpaceItemDecoration(requireContext(), 15, false)

    /**
     * Bundle.getLong yields 0 for an absent or null key, so a null uid passed to show arrives here
     * as 0.
     */
    private fun initData() {
        arguments?.let {
            relationType = it.getInt("relation_type")
            targetUid = it.getLong("target_uid")
            otherUid = it.getLong("other_uid")
            nick = it.getString("nick")
        }
        // Only type 4 skips paging and asks for a single, unpaged list for the two uids.
        if (relationType != 4) {
            startLoadData()
        } else {
            mPresenter.getLimitRelationCardV2(targetUid, otherUid)
        }
    }

    private fun initView() {
        binding?.run {
            // Any type other than 2 or 4 leaves the title blank.
            contractTitleTxt.text = when (relationType) {
                2 -> UiUtils.getResString(R.string.txt_expired_relation)
                4 -> UiUtils.formatString(R.string.txt_limit_relation_title, nick ?: "")
                else -> ""
            }
            (mAdapter as? LimitRelationListAdapter)?.mode = relationType
            // Pull-to-refresh is off; further pages come only from the base list's paging.
            pullRefresh.setPullRefreshEnable(false)
        }
    }

    private fun setupListeners() {
        binding?.closeDialogIv?.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * Resyncs priorityPosition with the data, but keeps the old value when no item is flagged. For
     * example, if priorityPosition is 3 and no row has is_priority_show == 1, it stays 3.
     */
    fun updatePriorityIndex() {
        val index = mAdapter?.data?.indexOfFirst { it.is_priority_show == 1 } ?: -1
        if (index != -1) {
            priorityPosition = index
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        selectedItem = mAdapter?.data?.get(position)
        when (view?.id) {
            R.id.csRoot -> {
                if (relationType == 4) {
                    // A jump_to of 1 maps to 1, while any other value, including null, maps to 3.
                    val jumpType = if (selectedItem?.jump_to == 1) 1 else 3
                    RouteUtil.openValneVoDetail(
                        targetUid,
                        selectedItem?.right_user?.uid ?: 0L,
                        jumpType
                    )
                }
            }

            R.id.otherAvatarIv -> {
                // Only opens the profile when the current user is one side of the relation
                if (selectedItem?.left_user?.uid == AccountManager.getUid4() || selectedItem?.right_user?.uid == AccountManager.getUid4()) {
                    RouteUtil.openUserProfileById(selectedItem?.right_user?.uid ?: 0L)
                }
            }

            R.id.contractOperatorTxt -> {
                // The row position goes to the operator dialog so the toggle events it leads to
                // can carry that position back.
                ContractLimitOperatorDialog.show(position, selectedItem, relationType)
                AnalyticsReporter.reportClick(context, -7240, 24)
            }
        }
    }

    /**
     * Flips the flag at position and clears the previous priority row, so at most one row stays
     * flagged. For example, with priorityPosition 2 and a tap on 5 (flag 0), row 5 becomes 1, row
     * 2 becomes 0 and priorityPosition becomes 5. Tapping 5 again sets it to 0 but leaves
     * priorityPosition at 5.
     */
    fun onPriorityToggled(position: Int) {
        val newState = if (mAdapter?.data?.get(position)?.is_priority_show == 1) 0 else 1
        setItemPriorityShow(position, newState)
        if (priorityPosition != -1 && priorityPosition != position) {
            setItemPriorityShow(priorityPosition, 0)
        }
        priorityPosition = position
        // The last clicked item records the current list size before the refresh event is posted.
        selectedItem?.count = mAdapter?.data?.size
        Logger2.impl.log(ToggleRefreshContractEvent())
    }

    fun setItemPriorityShow(position: Int, state: Int) {
        mAdapter?.data?.get(position)?.let {
            it.is_priority_show = state
            // The payload lets the adapter do a partial rebind of the state view rather than
            // redrawing the whole row.
            mAdapter?.notifyItemChanged(position, "state_up")
        }
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onToggleLimitHideEvent(event: ToggleLimitHideEvent) {
        // Returns quietly when the adapter or its data is not there.
        val item = mAdapter?.data?.get(event.position) ?: return
        val newState = if (item.is_hide == 0) 1 else 0
        item.is_hide = newState
        mAdapter?.notifyItemChanged(event.position, "state_hide")
        // Only the priority row's hide change is passed on to the profile.
        if (item.is_priority_show == 1) {
            Logger2.impl.log(ToggleProfileLimitHideEvent(item))
        }
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onToggleLimitUpdateEvent(event: ToggleLimitUpEvent) {
        // The item is captured before toggling so it can be moved after its flag changes.
        val item = mAdapter?.data?.get(event.position)
        updatePriorityIndex()
        // 更新位置
        onPriorityToggled(event.position)
        // When the toggle leaves the item flagged and it is not already first, it is moved to the
        // top. For example, promoting row 4 removes it there and inserts it at index 0.
        if (event.position != 0 && item != null && item.is_priority_show == 1) {
            removeItem(event.position)
            addData(0, item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration happens before the view exists so MAIN_THREAD bus handlers are live for the
        // view's lifetime; onDestroyView undoes it.
        Logger2.impl.register(this)
        binding = RelationLimitDialogBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        Logger2.impl.unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        setupListeners()
    }


    override fun onToggleResult(hide: Boolean?) {}

    override fun onRequestStart() {}

    override fun onLoadComplete() {}

    override fun onPayResult(result: Any) {}

    override fun onRetry() {}

    /**
     * Each page request is for expired relations, whatever the type; only types other than 4 reach
     * this path.
     */
    override fun loadData(isRefresh: Boolean, page: Int, skipEmpty: Boolean) {
        this.isRefresh = isRefresh
        mPresenter.getLimitRelationExpire(page)
    }

    /**
     * A missing has_next counts as false, which ends paging.
     */
    override fun onRelationPageResult(result: Result<BasePageBean<ContractInfoWrapper>>) {
        when {
            result.isFailure -> onDataFail()
            else -> onDataSuccess(result.getOrNull()?.content, isRefresh, result.getOrNull()?.has_next == true)
        }
    }

    /**
     * Always passed as a non-refresh load, with no has-more flag.
     */
    override fun onRelationListResult(result: Result<List<ContractInfoWrapper>>) {
        when {
            result.isFailure -> onDataFail()
            else -> onDataSuccess(result.getOrNull(), false)
        }
    }

    override fun onDeleteResult(result: Any) {}

    override fun onSubmitResult(result: Any) {}

    /**
     * Applies the same priority toggle as the bus event, without moving the row to the top.
     */
    override fun onOperateResult(type: Int, position: Int) {
        updatePriorityIndex()
        onPriorityToggled(position)
    }

    override fun onWalletInfoLoaded(data: ContractWalWrapper?) {}

    override fun onActionResult(success: Boolean, message: String?, extra: String?) {}

    override fun onHideLoading() {}

    override fun onNoData() {}

    override fun onShowEmpty() {}

    override fun onRefreshFinish() {}

    override fun onCancel() {}

    override fun onUpdateCount() {}

    override fun onClearData() {}

    override fun onLimitChanged() {}

    override fun onNetworkError() {}

    override fun updateLocation() {}

    override fun onInviteSent() {}

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            // For example, a 2000-pixel-tall display gives a sheet 1200 pixels high, full width
            // and pinned to the bottom.
            height = (resources.displayMetrics.heightPixels * 0.6).toInt()
            gravity = Gravity.BOTTOM
        }
    }

    companion object {
        /**
         * The bundle keys must match the ones initData reads; the class name serves as the
         * fragment tag.
         */
        fun show(
            fragmentManager: FragmentManager,
            type: Int,
            targetUid: Long? = 0L,
            otherUid: Long? = 0L,
            otherNick: String? = ""
        ) {
            ContractCommLimitRelationListDialog().apply {
                arguments = bundleOf(
                    "relation_type" to type,
                    "target_uid" to targetUid,
                    "other_uid" to otherUid,
                    "nick" to otherNick
                )
            }.show(fragmentManager, ContractCommLimitRelationListDialog::class.java.name)
        }
    }
}
