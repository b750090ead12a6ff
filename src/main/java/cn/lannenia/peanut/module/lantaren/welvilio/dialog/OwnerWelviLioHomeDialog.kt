/*
 * A bottom-sheet dialog fragment shows a group's home page for its owner, keyed by the group id
 * stored in its arguments. WelviLioPresenter results come back through RoomView callbacks:
 * onLoadFailure carries the group info Result, onResultCode the filtered summary list, and
 * onFieldChanged the outcome of a rename. The filter popup reloads the summary grid, and the edit
 * icons open a child rename dialog whose save goes through the presenter and back into
 * onFieldChanged. Each action reads the id from arguments and stops when it is not positive. The
 * binding and adapter are cleared in onDestroyView, so later callbacks do nothing.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsReporter
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.welvilio.WelviLioBean
import cn.lannenia.peanut.bean.welvilio.WelviLioInfo
import cn.lannenia.peanut.bean.welvilio.LatestMembersMsg
import cn.lannenia.peanut.bean.welvilio.SummaryItemInfo
import cn.lannenia.peanut.bean.welvilio.TopThreeMember
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.welvilio.adapter.OwnerWelviLioDataAdapter
import cn.lannenia.peanut.module.lantaren.welvilio.widget.WelviLioMemberInfoView
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import com.lannenia.base.fragment.MVPBaseDialogFragment
import roomview.RoomView
import app.ui.binding.OwnerWelviLioDialogBinding
import app.util.JsonParams
import app.lansavio.WelviLioPresenter
import app.welvilio.listener.FilterPopup
import app.route.RouteScheme

class OwnerWelviLioHomeDialog : MVPBaseDialogFragment<WelviLioPresenter, RoomView>(), RoomView {

    /**
     * Set in onCreateView and nulled in onDestroyView; every use reads it with ?. or an early
     * return, so a presenter callback arriving after the view is gone changes nothing.
     */
    private var binding: OwnerWelviLioDialogBinding? = null
    private var adapter: OwnerWelviLioDataAdapter? = null
    /**
     * One helper for the fragment's lifetime; onDestroyView dismisses its popup so the popup does
     * not outlive the view.
     */
    private val popupHelper = FilterPopup()
    /**
     * Cached from the last info load or successful rename and used to prefill the rename dialog;
     * null until info arrives.
     */
    private var groupName: String? = null
    private var badgeName: String? = null
    private var nameEditHint: HighLightTextBean? = null
    private var badgeNameEditHint: HighLightTextBean? = null
    /**
     * Held so onFieldChanged can clear its loading state on failure or dismiss it on success.
     */
    private var editNameDialog: OwnerWelviLioEditNameDialog? = null

    override fun getStyle() = R.style.dialog_bottom_anim

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Height is 60% of the screen, e.g. 2400 px tall gives int(1440.0) = 1440 px.
        attributes.height = (resources.displayMetrics.heightPixels * 0.6f).toInt()
        attributes.gravity = Gravity.BOTTOM
    }

    override fun getViewClass() = RoomView::class.java

    override fun getPresenterClass() = WelviLioPresenter::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OwnerWelviLioDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * initView must run before loadWelviLioInfo, because the result binds into the adapter and
     * hides the loading layout that initView creates and shows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showUpdateNameTipIfNeeded()
        trackViewExposure()
        initView()
        loadWelviLioInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        popupHelper.dismissPopup()
        editNameDialog = null
        adapter = null
        binding = null
    }

    /**
     * Both outcomes of the info request arrive here: a failure shows its message and closes the
     * dialog, and a success is bound into the views.
     */
    override fun onLoadFailure(msg: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = msg as Result<WelviLioBean?>
        if (result.isFailure) {
            UiUtils.showToast(this, result.exceptionOrNull()?.message)
            dismissAllowingStateLoss()
            return
        }
        bindGroupInfo(result.getOrNull())
    }

    override fun onLoadSuccess(obj: Any) {
        // 无需处理
    }

    override fun onUpdate(obj: Any) {
        // 无需处理
    }

    /**
     * errorCode is not read; a null list leaves the grid as it is, and null items are dropped
     * before the adapter data is replaced.
     */
    override fun onResultCode(errorCode: Int, msg: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = msg as Result<List<SummaryItemInfo>>
        if (result.isFailure) {
            UiUtils.showToast(this, result.exceptionOrNull()?.message)
            return
        }
        val list = result.getOrNull() ?: return
        adapter?.setNewData(list.filterNotNull().toMutableList())
    }

    /**
     * On failure the rename dialog stays open with loading cleared so the user can retry; on
     * success the cached name and header are updated before the dialog is closed.
     */
    override fun onFieldChanged(fieldName: String, value: String, msg: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = msg as Result<Any?>
        if (result.isFailure) {
            editNameDialog?.setSaveLoading(false)
            UiUtils.showToast(this, result.exceptionOrNull()?.message)
            return
        }
        UiUtils.showToast(this, UiUtils.getStringRes(R.string.fans_group_edit_success))
        applyUpdatedField(fieldName, value)
        editNameDialog?.dismissAllowingStateLoss()
        editNameDialog = null
    }

    private fun initView() {
        val bind = binding ?: return
        bind.ownerWelviLioLoadingLayout.visibility = View.VISIBLE
        bind.ownerWelviLioLoadingView.show()
        // Three columns with every item taking one span; TopSpacingDecoration assumes this same
        // column count.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = 1
        }
        bind.ownerDataCard.layoutManager = layoutManager
        adapter = OwnerWelviLioDataAdapter()
        bind.ownerDataCard.adapter = adapter
        bind.ownerDataCard.addItemDecoration(TopSpacingDecoration())
        // One debounced listener is shared by the label and the arrow, so both open the same
        // popup.
        val clickListener = DebouncedClickListener {
            onFilterClick(bind)
        }
        bind.tvOwnerDataFilter.setOnClickListener(clickListener)
        bind.ivOwnerDataFilterOpen.setOnClickListener(clickListener)
        bind.ivOwnerGroupEdit.setOnClickListener(DebouncedClickListener { showEditNameDialog(1) })
        bind.ivOwnerBadgeEdit.setOnClickListener(DebouncedClickListener { showEditNameDialog(2) })
        bind.memberInfoLayout.setOnMemberInfoClickListener(object : WelviLioMemberInfoView.OnMemberInfoClickListener {
            override fun onTopMembersClicked(topThreeMembers: List<TopThreeMember>, lightUserNum: Int?) {
                trackContentClick("member_contributions")
                showRankDialog()
            }

            override fun onMessageClicked(latestMembersMsg: LatestMembersMsg) {
                trackContentClick("fans_group_records")
                showOwnerRecords()
            }
        })
    }

    /**
     * A null info, binding or groupInfo returns before hideLoading, so the loading layout stays
     * shown in those cases.
     */
    private fun bindGroupInfo(info: WelviLioBean?) {
        val currentInfo = info ?: return
        val bind = binding ?: return
        val groupInfo = currentInfo.groupInfo ?: return
        // orEmpty keeps the cached names non-null once info has loaded.
        groupName = groupInfo.name.orEmpty()
        badgeName = groupInfo.badgeName.orEmpty()
        nameEditHint = groupInfo.nameEditHint
        badgeNameEditHint = groupInfo.badgeNameEditHint
        // A null or blank name falls back to the string resource title, e.g. "  " shows the
        // default title.
        bind.tvOwnerWelviLioTitle.text = groupInfo.name?.takeIf { !it.isBlank() }
            ?: UiUtils.getStringRes(R.string.fans_team)
        // Set here rather than in initView because the click needs this groupInfo's rulePage.
        bind.ivOwnerRule.setOnClickListener(DebouncedClickListener {
            openRulePage(groupInfo, it)
        })
        bind.memberInfoLayout.showMembers(
            groupInfo.topThreeMembers?.filterNotNull(),
            groupInfo.lightUserCnt,
            groupInfo.latestMembersMsg
        )
        bindOwnerSummary(bind, groupInfo)
        hideLoading(bind)
    }

    private fun bindOwnerSummary(bind: OwnerWelviLioDialogBinding, groupInfo: WelviLioInfo) {
        bind.tvOwnerBadgeName.text = groupInfo.badgeName.orEmpty()
        // A null summary list leaves the grid empty.
        adapter?.setNewData(groupInfo.ownerSummary.orEmpty().filterNotNull().toMutableList())
    }

    /**
     * Any fieldName other than "badge_name" is treated as the group name.
     */
    private fun applyUpdatedField(fieldName: String, value: String) {
        val bind = binding ?: return
        if (fieldName == "badge_name") {
            badgeName = value
            bind.tvOwnerBadgeName.text = value
            return
        }
        groupName = value
        bind.tvOwnerWelviLioTitle.text = value.takeIf { !it.isBlank() }
            ?: UiUtils.getStringRes(R.string.fans_team)
    }

    private fun hideLoading(bind: OwnerWelviLioDialogBinding) {
        bind.ownerWelviLioLoadingView.hide()
        bind.ownerWelviLioLoadingLayout.visibility = View.GONE
    }

    /**
     * The icon switches to the close image once the popup is shown, and the popup's onDismiss
     * restores the open image.
     */
    private fun onFilterClick(bind: OwnerWelviLioDialogBinding) {
        popupHelper.showFilterPopup(
            anchor = bind.ivOwnerDataFilterOpen,
            parent = bind.root,
            onDismiss = { setFilterOpenIcon() },
            onFilterSelected = { textRes, filter ->
                onFilterSelected(textRes, filter)
            }
        )
        bind.ivOwnerDataFilterOpen.setImageResource(R.drawable.icon_close_fans_group)
    }

    private fun setFilterOpenIcon() {
        binding?.ivOwnerDataFilterOpen?.setImageResource(R.drawable.icon_open_fans_group)
    }

    /**
     * textRes becomes the filter label, and filter goes to the presenter; the grid changes only
     * when onResultCode receives the new list.
     */
    private fun onFilterSelected(textRes: Int, filter: Int) {
        binding?.tvOwnerDataFilter?.setText(textRes)
        loadOwnerSummary(filter)
    }

    // type 为 2 时修改徽章名称，否则修改粉丝团名称
    fun showEditNameDialog(type: Int) {
        // Without a positive group id no rename dialog opens.
        val groupId = arguments?.getLong("arg_fans_group_id") ?: 0L
        if (groupId <= 0L) {
            return
        }
        // Prefills from the cached values, which are null before the info has loaded.
        val value = if (type == 2) badgeName else groupName
        val hint = if (type == 2) badgeNameEditHint else nameEditHint
        editNameDialog = OwnerWelviLioEditNameDialog.show(childFragmentManager, type, value, hint) { dialog, fieldName, name ->
            saveWelviLioName(groupId, dialog, fieldName, name)
        }
    }

    /**
     * Replaces editNameDialog with the dialog that saved, so the presenter's response reaches that
     * instance.
     */
    fun saveWelviLioName(id: Long, dialog: OwnerWelviLioEditNameDialog, fieldName: String, name: String) {
        editNameDialog = dialog
        presenter.updateWelviLioName(id, fieldName, name)
    }

    private fun openRulePage(info: WelviLioInfo, view: View) {
        RouteScheme.navigate(info.rulePage, null)
    }

    /**
     * The toast appears only when LantaRenManager's current info is for this same group id and its
     * updateName is 1.
     */
    private fun showUpdateNameTipIfNeeded() {
        val currentGroupId = arguments?.getLong("arg_fans_group_id") ?: 0L
        val currentInfo = LantaRenManager.instance.combineInfo?.welviLio
        if (currentGroupId > 0L && currentInfo != null && currentInfo.welviLioId == currentGroupId && currentInfo.updateName == 1) {
            UiUtils.showToastRes(this, R.string.fans_group_update_name_required_tip)
        }
    }

    /**
     * With no positive group id nothing is reported; the params are sent as a JSON string.
     */
    private fun trackContentClick(clickContent: String) {
        val currentGroupId = arguments?.getLong("arg_fans_group_id") ?: 0L
        if (currentGroupId <= 0L) {
            return
        }
        val params = JsonParams()
        params.put("fans_group_id", currentGroupId)
        params.put("click_content", clickContent)
        params.put("click_scene", "room_owner")
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -50004,
            25,
            params.json.toString()
        )
    }

    private fun trackViewExposure() {
        val currentGroupId = arguments?.getLong("arg_fans_group_id") ?: 0L
        if (currentGroupId <= 0L) {
            return
        }
        val params = JsonParams()
        params.put("fans_group_id", currentGroupId)
        AnalyticsReporter.reportViewWithExtra(
            activity,
            -50001,
            25,
            params.json.toString()
        )
    }

    /**
     * Unlike the other loaders, a missing id here closes the dialog, since there is nothing to
     * show.
     */
    private fun loadWelviLioInfo() {
        val currentGroupId = arguments?.getLong("arg_fans_group_id") ?: 0L
        if (currentGroupId <= 0L) {
            dismissAllowingStateLoss()
            return
        }
        presenter.getWelviLioInfo(currentGroupId)
    }

    private fun loadOwnerSummary(filter: Int) {
        val currentGroupId = arguments?.getLong("arg_fans_group_id") ?: 0L
        if (currentGroupId <= 0L) {
            return
        }
        presenter.getOwnerWelviLioSummary(currentGroupId, filter)
    }

    private fun showRankDialog() {
        val currentGroupId = arguments?.getLong("arg_fans_group_id") ?: 0L
        if (currentGroupId <= 0L) {
            return
        }
        WelviLioRankDialog.show(childFragmentManager, currentGroupId)
    }

    /**
     * Needs both a positive group id and a positive room id from LantaRenManager before opening
     * the records dialog.
     */
    private fun showOwnerRecords() {
        val currentGroupId = arguments?.getLong("arg_fans_group_id") ?: 0L
        val roomId = LantaRenManager.instance.lantaRenId
        if (currentGroupId <= 0L || roomId <= 0L) {
            return
        }
        OwnerWelviLioRecordDialog.show(childFragmentManager, roomId, currentGroupId)
    }

    /**
     * With three columns, positions 0 to 2 form the first row; from position 3 on each item gets a
     * 10 dp top gap, e.g. position 4 in the second row.
     */
    private class TopSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // A position of -1 (view not bound to the adapter) fails the check and gets no offset.
            val position = parent.getChildAdapterPosition(view)
            if (position >= 3) {
                outRect.top = UiUtils.dp2px(10)
            }
        }
    }

    companion object {
        private const val TAG = "OwnerWelviLioHomeDialog"

        /**
         * Dismisses any existing instance under TAG before showing a new one, so only one stays
         * open.
         */
        fun show(fragmentManager: FragmentManager, welviLioId: Long) {
            try {
                (fragmentManager.findFragmentByTag(TAG) as? OwnerWelviLioHomeDialog)?.dismissAllowingStateLoss()
                val dialog = OwnerWelviLioHomeDialog().apply {
                    arguments = Bundle().apply {
                        putLong("arg_fans_group_id", welviLioId)
                    }
                }
                // After state is saved, a plain show would throw, so showAllowingStateLoss is used
                // instead.
                if (fragmentManager.isStateSaved) {
                    dialog.showAllowingStateLoss(fragmentManager, TAG)
                    return
                }
                dialog.show(fragmentManager, TAG)
            } catch (throwable: Exception) {
                // 忽略显示异常
            }
        }
    }
}
