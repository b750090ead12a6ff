/*
 * Shows a paged list of group items below a header that holds a recall switch, using a presenter
 * for all network work. loadData marks the list as loading and asks the presenter for a page, and
 * the success or fail callbacks clear that flag, store the total and the recall state, and redraw
 * the switch. Toggling the switch sends an update through the presenter, whose result returns via
 * onRecallSettingSuccess or onRecallSettingFail. The flags recallSetting, settingUpdating and
 * loading together decide whether the switch is shown, checked and enabled. Item taps open room or
 * task routes and report clicks, and each group id's exposure is reported once.
 */
package cn.lannenia.peanut.module.user.fangroupv2.ui

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import analytics2.ItemClickCallback
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import user.tags.Logger2
import cn.lannenia.common.statistics.AutoExposureManager
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.im.bean.UserNoticeSetting
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.FendeTixListV2Bean
import cn.lannenia.peanut.bean.FendeTixListV2Response
import cn.lannenia.peanut.module.user.fangroupv2.adapter.FendeTixListV2Adapter
import cn.lannenia.peanut.module.user.fangroupv2.dialog.FendeTixListV2DetailDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import contract.FendeTixListV2View
import app.ui.binding.FendeTixListHeaderBinding
import app.util.ParamMap
import fansgroupevent.FendeTixExitEvent
import app.welvilio.FendeTixListPresenter
import app.route.RouteUtil
import rxbus.RxProducer
import threading.ThreadMode2
import app.user2.EmptyView2

class FendeTixListV2Fragment : MVPBaseListFragment<FendeTixListPresenter, FendeTixListV2View, FendeTixListV2Bean, DefaultViewHolder>(), FendeTixListV2View {
    /**
     * Sent with every page request and replaced by data.total on success; an exit event resets it
     * to 0 before reloading.
     */
    private var totalCount: Int = 0
    private var binding: FendeTixListHeaderBinding? = null
    /**
     * Holds 0 or 1 once known; null hides and disables the switch.
     */
    private var recallSetting: Int? = null
    /**
     * True while a recall update is in flight; it stops page responses from overwriting
     * recallSetting and keeps the user's checked state from being reset.
     */
    private var settingUpdating = false
    /**
     * True while a page request is in flight, which keeps the switch disabled.
     */
    private var loading = false
    // Each fan group is reported as exposed only once
    private val reportedGroupIds = mutableSetOf<Long>()

    override fun getAdapter(): BaseQuickAdapter<FendeTixListV2Bean, DefaultViewHolder> {
        return FendeTixListV2Adapter()
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory(
            requireContext(),
            getString(R.string.txt_fan_group_null_hint),
            R.drawable.default_img_no_message_dark
        )
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return UiUtils.createItemDecoration(requireContext(), 10, false, false)
    }

    override fun getPresenterClass(): Class<FendeTixListPresenter> {
        return FendeTixListPresenter::class.java
    }

    override fun getViewClass(): Class<FendeTixListV2View> {
        return FendeTixListV2View::class.java
    }

    override fun onListRefreshFail() {
        loading = false
        // loading is cleared before the redraw so the switch can be enabled again; the network
        // error view appears only when the list holds no rows, so rows already shown stay visible.
        refreshRecallSwitch()

        onDataFail()
        val mData: List<FendeTixListV2Bean>? = mAdapter?.getData()
        if (mData.isNullOrEmpty()) {
            showNetWorkError()
        }
        UiUtils.showToast(this, R.string.server_error)
    }

    override fun loadData(isRefresh: Boolean, page: Int, loadFinish: Boolean) {
        loading = true
        refreshRecallSwitch()
        mPresenter.getJoinFendeTixList(totalCount, page, isRefresh)
    }

    override fun onFendeTixListSuccess(data: FendeTixListV2Response?, isRefresh: Boolean) {
        // A response without content goes through the failure path with a null message, which
        // shows the generic server_error toast.
        if (data?.content == null) {
            onFendeTixListFail(null)
            return
        }
        loading = false
        totalCount = data.total
        // Recall state is read from the response only when isRefresh is false and no update is
        // pending, so an in-flight toggle keeps its value.
        if (!isRefresh && !settingUpdating) {
            recallSetting = parseRecallEnabled(data.getRecallEnabled())
        }
        refreshRecallSwitch()
        onDataSuccess(data.content, isRefresh, data.has_next)
    }

    override fun onFendeTixListFail(message: String?) {
        loading = false
        refreshRecallSwitch()

        onDataFail()
        val mData: List<FendeTixListV2Bean>? = mAdapter?.getData()
        if (mData.isNullOrEmpty()) {
            showNetWorkError()
        }
        UiUtils.showToast(this, message ?: getString(R.string.server_error))
    }

    override fun onRecallSettingSuccess(noticeSetting: UserNoticeSetting?) {
        // After onDestroyView the binding is null and the result is dropped.
        binding ?: return
        settingUpdating = false
        // A non-null result is also stored on the shared user info from AccountManager.
        noticeSetting?.let { AccountManager.getOrCreateUserInfo().notice_setting = it }
        recallSetting = parseRecallEnabled(noticeSetting?.recallEnabled)
        refreshRecallSwitch()
        UiUtils.showToast(this, R.string.setting_success)
    }

    override fun onRecallSettingFail(message: String?) {
        // recallSetting is unchanged here, so with settingUpdating now false the redraw puts the
        // switch back to the last known value.
        settingUpdating = false
        refreshRecallSwitch()
        UiUtils.showToast(this, message ?: getString(R.string.server_error))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mRecyclerView?.apply {
            // clipToPadding false lets rows scroll through the padded edges.
            clipToPadding = false
            val horizontal: Int = resources.getDimensionPixelSize(R.dimen.dimen_15_dp)
            val vertical: Int = resources.getDimensionPixelSize(R.dimen.dimen_5_dp)
            setPadding(horizontal, vertical, horizontal, vertical)
        }
        // Inflated against the RecyclerView for layout params but not attached; it becomes an
        // adapter header, which shifts adapter positions by the header count.
        binding = FendeTixListHeaderBinding.inflate(
            LayoutInflater.from(requireContext()),
            mRecyclerView,
            false
        )
        binding?.let { mAdapter.addHeaderView(it.root) }
        refreshRecallSwitch()
        registerExposure()
        Logger2.impl.register(this)
        // The header and exposure tracking are set up before the first load starts.
        startLoadData()
    }

    override fun onDestroyView() {
        Logger2.impl.unregister(this)
        mPresenter.clear()
        // Dropping the listener stops later switch events from reaching the presenter; the flags
        // are reset so a recreated view starts with a hidden switch.
        binding?.recallSwitch?.setOnCheckedChangeListener(null)
        binding = null
        recallSetting = null
        settingUpdating = false
        loading = false
        super.onDestroyView()
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onWelviLioExitSuccess(event: FendeTixExitEvent) {
        totalCount = 0
        startLoadData()
    }

    /**
     * The listener is removed while isChecked is set, so a change made from code does not call
     * onRecallSwitchChanged and send an update; it is attached again at the end. Example:
     * recallSetting 1, not loading, no update pending gives a visible, checked, enabled switch.
     */
    private fun refreshRecallSwitch() {
        val viewBinding = binding ?: return
        val compat = viewBinding.recallSwitch
        compat.setOnCheckedChangeListener(null)
        // INVISIBLE keeps the switch's space in the header layout.
        compat.visibility = if (recallSetting == null) View.INVISIBLE else View.VISIBLE
        if (!settingUpdating) {
            compat.isChecked = recallSetting == 1
        }
        compat.isEnabled = recallSetting != null && !settingUpdating && !loading
        compat.setOnCheckedChangeListener { _, isChecked ->
            onRecallSwitchChanged(compat, isChecked)
        }
    }

    // Only 0 (off) and 1 (on) are valid recall states
    private fun parseRecallEnabled(value: Int?): Int? {
        // Any other value, such as 2 or null, maps to null and hides the switch.
        return when (value) {
            0, 1 -> value
            else -> null
        }
    }

    private fun onRecallSwitchChanged(compat: SwitchCompat, isChecked: Boolean) {
        // Toggles that arrive during a request or while the state is unknown are ignored.
        if (settingUpdating || loading || recallSetting == null) {
            return
        }
        settingUpdating = true
        // Disabled at once; the redraw after the result enables it again.
        compat.isEnabled = false
        reportFendeTixClick(if (isChecked) "fans_group_toggle_ON" else "fans_group_toggle_OFF")
        // Sends 1 for checked and 0 for unchecked, the same values parseRecallEnabled accepts.
        mPresenter.updateRecallSetting(if (isChecked) 1 else 0)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        onGroupItemClicked(position)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = getItemWithoutHeader(position) ?: return
        when (view.id) {
            R.id.fendeTixListDetailTv -> {
                // The dialog opens only when UiUtils.isFastClick() returns false.
                if (!UiUtils.isFastClick()) FendeTixListV2DetailDialog.Launcher.show(childFragmentManager, item)
            }

            R.id.fendeTixListTaskTv -> {
                reportFendeTixClick("fans_group_rule", item)
                onTaskClicked(item)
            }
        }
    }

    private fun onGroupItemClicked(position: Int) {
        val item = getItemWithoutHeader(position) ?: return
        reportFendeTixClick("fans_group_skip", item)
        // isLiving 0 shows a not-living toast, 1 opens enterSchemeUrl and does nothing when it is
        // blank, and any other value shows server_error.
        when (item.isLiving) {
            0 -> {
                UiUtils.showToast(this, R.string.fan_group_room_not_living)
            }

            1 -> {
                val roomUrl = item.enterSchemeUrl
                if (!roomUrl.isNullOrBlank()) {
                    RouteUtil.navigate(roomUrl, null)
                }
            }

            else -> {
                UiUtils.showToast(this, R.string.server_error)
            }
        }
    }

    /**
     * A task URL is required. When the room is not live the task URL opens directly; when it is
     * live the room opens with the task URL passed under "fans_group_task_scheme". Other isLiving
     * values or a blank room URL show server_error.
     */
    private fun onTaskClicked(data: FendeTixListV2Bean) {
        val taskUrl = data.taskSchemeUrl
        if (taskUrl.isNullOrBlank()) {
            UiUtils.showToast(this, R.string.server_error)
            return
        }
        if (data.isLiving == 0) {
            RouteUtil.navigate(taskUrl, null)
            return
        }
        val roomUrl = data.enterSchemeUrl
        if (data.isLiving != 1 || roomUrl.isNullOrBlank()) {
            UiUtils.showToast(this, R.string.server_error)
            return
        }
        val extra = Bundle().apply {
            putString("fans_group_task_scheme", taskUrl)
        }
        RouteUtil.navigate(roomUrl, extra)
    }

    private fun reportFendeTixClick(clickContent: String, data: FendeTixListV2Bean? = null) {
        val welviLioId = data?.welviLioId ?: 0L
        // Clicks without an item, such as switch toggles, are always reported with a null group
        // id; clicks with an item are reported only when welviLioId is positive.
        if (data == null || welviLioId > 0L) {
            // room_id is added only for "fans_group_skip" clicks, taken from the item's room URL.
            val roomId = if (clickContent == "fans_group_skip") {
                parseRoomId(data?.enterSchemeUrl)
            } else {
                null
            }
            val map = ParamMap().apply {
                put("fans_group_id", data?.welviLioId)
                put("click_content", clickContent)
                put("room_id", roomId)
            }
            AnalyticsReporter.reportClickWithExtra(
                requireContext(),
                -507,
                23,
                map.toJsonString()
            )
        }
    }

    private fun reportFendeTixExposure(position: Int) {
        // Converts an adapter position to a data index. With one header, position 3 maps to index
        // 2; indexes out of range return early.
        val dataPosition = position - (mAdapter?.headerLayoutCount ?: 0)
        val data = mAdapter?.data?.getOrNull(dataPosition) ?: return
        val welviLioId = data.welviLioId ?: return
        // Set.add returns false for ids already reported. The set is not cleared in onDestroyView,
        // so each id is reported once for the fragment's lifetime, even across view recreation.
        if (welviLioId <= 0L || !reportedGroupIds.add(welviLioId)) {
            return
        }
        val map = ParamMap().apply {
            put("fans_group_id", welviLioId)
        }
        AnalyticsReporter.reportViewWithExtra(
            requireContext(),
            -507,
            23,
            map.toJsonString()
        )
    }

    private fun registerExposure() {
        val recyclerView = mRecyclerView ?: return
        // Tied to the view lifecycle, with onlyOnce true and each callback forwarded to
        // reportFendeTixExposure.
        AutoExposureManager.create(
            recyclerView = recyclerView,
            lifecycleOwner = viewLifecycleOwner,
            callback = object : ItemClickCallback {
                override fun onItemClick(position: Int, exposureView: View) {
                    reportFendeTixExposure(position)
                }
            },
            onlyOnce = true
        )
    }

    private fun parseRoomId(roomUrl: String?): Long? {
        if (roomUrl == null) {
            return null
        }
        // Non-hierarchical URIs, such as "mailto:x", cannot carry query parameters and yield null.
        val uri = Uri.parse(roomUrl).takeIf { it.isHierarchical } ?: return null
        return uri.getQueryParameter("room_id")
            ?.toLongOrNull()
            ?.takeIf { it > 0 }
    }

}
