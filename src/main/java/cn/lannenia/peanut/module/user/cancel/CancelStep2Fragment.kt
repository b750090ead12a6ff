/*
 * Runs the second step of account cancellation. It requests the cancellation conditions on every
 * resume and shows the main-account conditions. When sub-accounts exist, it also shows two lists
 * built from the same sub-account data. onSaved rebuilds the adapters from each response, and
 * every click path ends in refreshButtonState. That method recomputes whether the next button is
 * enabled from conditionItems, the sub-account selections and the showingNotUpgrade flag. Choices
 * go to the activity-scoped ExhibitionViewModel: count and lastId describe the sub-account mode,
 * page is set to 3 to move on, and keyword carries the reminder message.
 */
package cn.lannenia.peanut.module.user.cancel

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.CancelAccountConditionsBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.account.CancelAccountCondition
import cn.lannenia.peanut.bean.account.Condition
import cn.lannenia.peanut.bean.account.SubAccountsBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.cancel.adapter.CancelSubAccountsAdapter
import cn.lannenia.peanut.module.user.cancel.adapter.ConditionAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import decoration.ItemDecorations
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.route.RouteScheme
import app.util.DensityUtils
import app.viewmodel.ExhibitionViewModel

/**
 * 注销第二步：展示注销条件与副账户选择。
 */
class CancelStep2Fragment : CancelBaseFragment(), BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view exists.
     */
    private lateinit var mBinding: CancelAccountConditionsBinding

    /**
     * Stays null until onSaved receives a non-empty sub-account list; refreshButtonState then
     * treats the sub-account side as satisfied.
     */
    private var subAccountsAdapter: CancelSubAccountsAdapter? = null
    /**
     * Built from the same list as subAccountsAdapter, and only when support_cancel_all_account is
     * 1.
     */
    private var notUpgradeSubAccountsAdapter: CancelSubAccountsAdapter? = null

    /**服务端返回的条件原始数据列表（可勾选）*/
    private var conditionItems: List<Condition>? = null

    /**
     * Copied from dialog_remind_type; the value 2 makes the reminder dialog a one-button notice
     * whose cancel callback does not advance the page.
     */
    private var remindType = 0

    /**
     * An empty tip means the next button switches straight to page 3 with no dialog.
     */
    private var cancelDialogRemindTip = ""

    /**
     * Chooses which sub-account rule refreshButtonState applies; only setSelectAllState writes it.
     */
    private var showingNotUpgrade = false

    /**
     * 0 means no sub-account is chosen; published as lastId whenever full-cancel mode is switched
     * off.
     */
    private var selectedSubAccountUid: Long = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CancelAccountConditionsBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // 初始化 RecyclerView 分割线
        mBinding.conditionsRv.addItemDecoration(
            ItemDecorations.horizontal(requireContext())
                .size(DensityUtils.dip2px(requireContext(), 0.5f), 0)
                .margin(UiUtils.dpToPx(37), UiUtils.dpToPx(15))
                .color(ColorDrawable(UiUtils.getColor(R.color.color_ececec)))
                .build()
        )
        // With no animator, notifyItemChanged after a toggle rebinds the row without a change
        // animation.
        mBinding.conditionsRv.itemAnimator = null
        // 初始化全注销复选框（默认未选中）
        setSelectAllState(isSelected = false, isInitializing = true)
        // The icon only switches full-cancel mode on; picking a sub-account in
        // handleSubAccountClick is what switches it off.
        mBinding.notUpgradeSelectIcon.setOnClickListener {
            setSelectAllState(isSelected = true, isInitializing = false)
            // Clears the single-account picks; selectedSubAccountUid is not reset here, but lastId
            // has just been published as 0.
            subAccountsAdapter?.data?.forEachIndexed { _, bean ->
                bean.select = false
            }
            subAccountsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 注销条件数据回调：失败时提示错误，成功时刷新条件列表与副账户列表。
     */
    override fun onSaved(data: Any) {
        // Unchecked cast: anything other than a Result here throws ClassCastException.
        val result = data as Result<Any?>
        if (result.isFailure) {
            UiUtils.showError(result.exceptionOrNull())
            return
        }
        // A successful result with a null value leaves the page as it was.
        val data = result.getOrNull() as CancelAccountCondition? ?: return
        // 1. 提醒文案
        ViewModelProvider(requireActivity()).get(ExhibitionViewModel::class.java).keyword.value = data.cancel_remind_msg
        // 2. 弹窗提醒类型与文案
        remindType = data.dialog_remind_type
        cancelDialogRemindTip = data.cancel_dialog_remind_tip ?: ""
        // 3. 主账户条件列表
        val items = data.condition_items
        // Kept so refreshButtonState can check the main conditions without going through the
        // adapter.
        conditionItems = items
        // A fresh adapter per response means the new data's select values replace any earlier
        // toggles.
        val conditionAdapter = ConditionAdapter(items).apply {
            setOnItemChildClickListener(this@CancelStep2Fragment)
        }
        mBinding.conditionsRv.adapter = conditionAdapter
        // 4. 副账户
        val cancelSubAccounts = data.sub_accounts
        // Null and empty lists are treated alike and hide the whole sub-account area.
        if (cancelSubAccounts.isNullOrEmpty()) {
            mBinding.subAccountsLayout.visibility = View.GONE
        } else {
            mBinding.subAccountsLayout.visibility = View.VISIBLE
            setupSubAccounts(cancelSubAccounts)
            // Any other value leaves subAccountsNotUpgradeLayout at its previous visibility.
            if (data.support_cancel_all_account == 1) {
                mBinding.subAccountsNotUpgradeLayout.visibility = View.VISIBLE
                setupNotUpgradeAccounts(cancelSubAccounts)
            }
        }
        // Called after both adapters are assigned so the button reflects the new data.
        refreshButtonState()
    }

    fun setupSubAccounts(cancelSubAccounts: List<SubAccountsBean>) {
        subAccountsAdapter = CancelSubAccountsAdapter(cancelSubAccounts, false)
        // The count check stops repeated onSaved calls from stacking spacing decorations.
        if (mBinding.subAccountsUpgradeRv.itemDecorationCount == 0) mBinding.subAccountsUpgradeRv.addItemDecoration(
            UiUtils.generatedLinearSpaceDecoration(requireContext(), 5, false)
        )
        subAccountsAdapter?.setOnItemChildClickListener { adapter, view, position ->
            handleSubAccountClick(adapter, view, position)
        }
        mBinding.subAccountsUpgradeRv.adapter = subAccountsAdapter
    }

    fun setupNotUpgradeAccounts(cancelSubAccounts: List<SubAccountsBean>) {
        notUpgradeSubAccountsAdapter = CancelSubAccountsAdapter(cancelSubAccounts, true)
        if (mBinding.subAccountsNotUpgradeRv.itemDecorationCount == 0) mBinding.subAccountsNotUpgradeRv.addItemDecoration(
            UiUtils.generatedLinearSpaceDecoration(requireContext(), 5, false)
        )
        // handleConditionClick acts only when handed a ConditionAdapter and a tv_action view.
        notUpgradeSubAccountsAdapter?.setOnItemChildClickListener { adapter, arg, position ->
            handleConditionClick(adapter, arg, position)
        }
        mBinding.subAccountsNotUpgradeRv.adapter = notUpgradeSubAccountsAdapter
    }

    /**
     * 切换全注销勾选：选中时展示不可升级副账户列表，否则隐藏；
     * 非初始化时同步页面类型与所选副账户 uid。
     */
    fun setSelectAllState(isSelected: Boolean, isInitializing: Boolean) {
        mBinding.notUpgradeSelectIcon.setImageResource(
            if (isSelected) R.drawable.img_type_select else R.drawable.icon_uncheck
        )
        // Only the list is toggled here; its surrounding layout is shown in onSaved.
        mBinding.subAccountsNotUpgradeRv.visibility =
            if (isSelected) View.VISIBLE else View.GONE
        showingNotUpgrade = isSelected
        refreshButtonState()

        if (!isInitializing) {
            // Example: tapping the full-cancel icon publishes count 1 and lastId 0; picking
            // sub-account 42 publishes count 2 and lastId 42.
            val page = if (isSelected) 1 else 2
            ViewModelProvider(requireActivity()).get(ExhibitionViewModel::class.java).count.value = page
            val lastId = if (isSelected) 0L else selectedSubAccountUid
            ViewModelProvider(requireActivity()).get(ExhibitionViewModel::class.java).lastId.value = lastId
        }
    }

    /**
     * 主账户条件项点击：
     * - action_type = 1：切换勾选；
     * - action_type = 2：跳转到 scheme_url。
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the main condition list routes here; the sub-account adapters use their own
        // lambdas.
        if (adapter is ConditionAdapter) {
            val item = adapter.getItem(position) ?: return
            when (item.action_type) {
                1 -> {
                    item.select = !item.select
                    adapter.notifyItemChanged(position)
                    // Keeps conditionItems pointing at the list that refreshButtonState reads.
                    conditionItems = adapter.data
                    refreshButtonState()
                }

                2 -> {
                    // Navigation leaves select and the button state unchanged.
                    RouteScheme.navigate(item.scheme_url, null)
                }
            }
        }
    }

    private fun handleSubAccountClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        val subAdapter = adapter as? CancelSubAccountsAdapter ?: return
        // Taps on other child views change nothing.
        if (view?.id != R.id.select_iv) return
        // Reset first, so a tap on a row that cannot be cancelled leaves no account chosen.
        selectedSubAccountUid = 0L
        subAdapter.data.forEachIndexed { index, bean ->
            val canCancel = bean.status != null && bean.status == 1
            val shouldSelect = index == position && canCancel
            if (shouldSelect) {
                bean.select = true
                // A null uid is stored as 0, the same as no selection.
                selectedSubAccountUid = bean.sub_account_uid ?: 0L
            } else {
                bean.select = false
            }
        }
        // The whole list is rebound because the previous selection may be on any row.
        adapter.notifyDataSetChanged()
        // Choosing a single sub-account always leaves full-cancel mode and publishes count 2.
        setSelectAllState(isSelected = false, isInitializing = false)
    }

    /**
     * 处理条件项 tv_action 点击：
     * - action_type = 1：切换勾选；
     * - action_type = 2：仅跳转到 scheme_url，不改变选中状态。
     */
    private fun handleConditionClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val conditionAdapter = adapter as? ConditionAdapter ?: return
        // Other child views of the row are ignored.
        if (view?.id != R.id.tv_action) return
        val item = conditionAdapter.getItem(position) ?: return
        when (item.action_type) {
            1 -> {
                item.select = !item.select
                conditionAdapter.notifyItemChanged(position)
                refreshButtonState()
            }
            2 -> RouteScheme.navigate(item.scheme_url, null)
            else -> {}
        }
    }

    /**
     * 根据主账户条件与副账户状态计算并更新确认按钮状态。
     * - 全注销：不可升级副账户的条件均满足；
     * - 未全注销：已选中副账户，或所有副账户 status 均为 0。
     */
    fun refreshButtonState() {
        // Starts true, so a null or empty condition list counts as met; a condition passes if
        // already met (status 1) or ticked by the user.
        var allSelected = true
        conditionItems?.forEach { condition ->
            allSelected = allSelected and (condition.condition_status == 1 || condition.select)
        }
        var subSelected = true
        if (showingNotUpgrade) {
            val adapter = notUpgradeSubAccountsAdapter
            if (adapter != null && adapter.data.isNotEmpty()) {
                // A null bean or a bean with null condition_items counts as satisfied; an empty or
                // missing adapter leaves subSelected true.
                subSelected = adapter.data.all { bean ->
                    bean?.condition_items?.all { condition ->
                        condition.condition_status == 1 || condition.select
                    } ?: true
                }
            }
        } else {
            val adapter = subAccountsAdapter
            if (adapter != null && adapter.data.isNotEmpty()) {
                // 检查是否有选中项
                val anySelected = adapter.data.any { it.select }
                subSelected = if (anySelected) {
                    // 有选中项即满足
                    true
                } else {
                    // 没有选中项，检查是否所有项都不可选中（符合按钮可用条件）
                    adapter.data.all { it.status == 0 }
                }
            }
        }
        updateConfirmButton(allSelected, subSelected)
    }

    fun updateConfirmButton(isMainValid: Boolean, isSubValid: Boolean) {
        mBinding.nextText.run {
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isMainValid && isSubValid) R.color.white else R.color.color_c1c1c1
                )
            )
            setBackgroundResource(
                if (isMainValid && isSubValid) R.drawable.shape_17d2de_r30
                else R.drawable.shape_ededed_r30
            )
            // The listener is replaced on each refresh and captures that refresh's flags; a
            // disabled button stays clickable, but showCancelConfirmDialog returns at once.
            setOnClickListener { showCancelConfirmDialog(isMainValid, isSubValid, it) }
        }
    }

    /**
     * 条件均满足时：无提醒文案则直接切换页面，否则弹出提醒弹窗（按钮随 dialog_remind_type 变化）。
     */
    private fun showCancelConfirmDialog(
        isMainValid: Boolean,
        isSubValid: Boolean,
        view: View?
    ) {
        // Guards against the listener built while conditions were unmet.
        if (!isMainValid || !isSubValid) return
        if (TextUtils.isEmpty(cancelDialogRemindTip)) {
            // 无提醒文案时直接切换页面
            ViewModelProvider(requireActivity()).get(ExhibitionViewModel::class.java).page.value = 3
        } else {
            // 弹窗文案与按钮随 dialog_remind_type 变化
            val dialog = CommonDialog(mContext, CancelDialogListener(this@CancelStep2Fragment), 0)
            dialog.apply {
                titleStyle.text = mContext.getString(R.string.hint)
                messageStyle.text = cancelDialogRemindTip
                // With remindType 2, only a positive i_know button shows; otherwise confirm and
                // cancel are both offered.
                showNegative = remindType != 2
                negativeText = if (remindType == 2) "" else mContext.getString(R.string.confirm)
                positiveText =
                    if (remindType == 2) mContext.getString(R.string.i_know) else mContext.getString(R.string.cancel)
                show()
            }
        }
    }

    /**
     * 提醒弹窗监听：取消时按 remindType 决定是否切换页面（remindType == 2 时弹窗只展示不跳转）。
     */
    private class CancelDialogListener(
        private val fragment: CancelStep2Fragment
    ) : ConfirmDialogListener(0) {

        override fun onCancelClick() {
            // remindType is read when the click happens, so a reload that changes it before the
            // click also changes the outcome.
            if (fragment.remindType != 2) {
                ViewModelProvider(fragment.requireActivity()).get(ExhibitionViewModel::class.java).page.value = 3
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The conditions are re-requested every time the fragment resumes, including the first
        // time.
        loadCancelCondition()
    }

    /**
     * 拉取当前账户注销条件。
     */
    fun loadCancelCondition() {
        // presenter comes from CancelBaseFragment.
        presenter.cancelAccountCondition()
    }
}
