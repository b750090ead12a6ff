/*
 * Shows a bottom-sheet dialog for one fan group, chosen by the id in its arguments, that loads the
 * group through WelviLioPresenter and renders either a join view or, for joined users, a personal
 * summary above a two-tab pager of intimacy tasks and level rights. Presenter results arrive
 * through the RoomView callbacks, are cast to Result values and flow into bindGroupInfo, which
 * stores the group in groupInfo and drives every visible section. The tab fragments'
 * parent-callback methods read tasks and rights back from groupInfo, and the layout hooks feed a
 * coalesced refresh of the bottom level-rights entry. levelTabActive, scrollPending and
 * appBarOffset gate that refresh across posted frames, so it waits while the level rights tab
 * settles.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.dialog

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import net.gardanex.ApiException
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.view.indicator.LinePagerIndicator
import cn.lannenia.im.bean.welvilio.WelviLioEntryInfo
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.welvilio.WelviLioBean
import cn.lannenia.peanut.bean.welvilio.WelviLioInfo
import cn.lannenia.peanut.bean.welvilio.WelviLioTask
import cn.lannenia.peanut.bean.welvilio.LatestMembersMsg
import cn.lannenia.peanut.bean.welvilio.LevelRight
import cn.lannenia.peanut.bean.welvilio.TopThreeMember
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.welvilio.adapter.WelviLioRightAdapter
import cn.lannenia.peanut.module.lantaren.welvilio.adapter.PersonalSummaryDataAdapter
import cn.lannenia.peanut.module.lantaren.welvilio.fragment.WelviLioIntimacyTaskFragment
import cn.lannenia.peanut.module.lantaren.welvilio.fragment.WelviLioLevelRightsFragment
import cn.lannenia.peanut.module.lantaren.welvilio.widget.WelviLioMemberInfoView
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.util.bindViewPagerTitles
import cn.lannenia.peanut.view.DebouncedClickListener
import com.google.android.material.appbar.AppBarLayout
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.ui.binding.DialogLantaRenWelviLioBinding
import app.util.ParamMap
import user.tags.Logger2
import app.lansavio.WelviLioPresenter
import fansgroupevent.FendeTixExitEvent
import app.pk.PkEndTime
import roomview.RoomView
import app.route.RouteScheme
import network.error.ServerError
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import taskcallback.FansGroupTaskParentCallback
import kotlin.math.abs

/**
 * Acts as its own RoomView and as the parent callback of the task and rights tabs, so one instance
 * both receives presenter results and answers the tab fragments.
 */
class LantaRenWelviLioDialog : MVPBaseDialogFragment<WelviLioPresenter, RoomView>(), RoomView, FansGroupTaskParentCallback {
    companion object {
        private const val TAG = "LantaRenWelviLioDialog"
        private const val ARG_FANS_GROUP_ID = "arg_fans_group_id"
        private const val ARG_FROM = "arg_from"
        private const val CLICK_CONTENT_MEMBER_CONTRIBUTIONS = "member_contributions"
        private const val CLICK_CONTENT_FANS_GROUP_RECORDS = "fans_group_records"
        private const val TAB_NAME_INTIMACY_VALUE_TASK = "intimacy_value_task"
        private const val TAB_NAME_LEVEL_BENEFITS = "level_benefits"
        /**
         * Cap on how many right items the non-member rights list shows, taken across all levels.
         */
        private const val MAX_RIGHT_ITEMS = 3
        /**
         * Progress bar scale; updateProgress clamps its percentage into 0..MAX_PROGRESS.
         */
        private const val MAX_PROGRESS = 100
        /**
         * Must match the position of WelviLioLevelRightsFragment in setupSheetPager, where it is
         * added second.
         */
        private const val TAB_INDEX_LEVEL_RIGHTS = 1
        /**
         * Wait after the smooth scroll in scrollThenInvoke before the app bar collapse is forced
         * again and the action is run.
         */
        private const val ANIMATION_DELAY_MS = 200L

        /**
         * Only one instance exists per FragmentManager: any dialog already shown under TAG is
         * dismissed before the new one is shown.
         */
        fun show(fragmentManager: FragmentManager, welviLioId: Long, from: String? = null) {
            (fragmentManager.findFragmentByTag(TAG) as? LantaRenWelviLioDialog)?.dismissAllowingStateLoss()
            val dialog = LantaRenWelviLioDialog()
            dialog.arguments = Bundle().apply {
                putLong(ARG_FANS_GROUP_ID, welviLioId)
                // A null source is stored as an empty string, so reportViewFrom always gets a
                // non-null value.
                putString(ARG_FROM, from ?: "")
            }
            dialog.show(fragmentManager, TAG)
        }
    }

    private var binding: DialogLantaRenWelviLioBinding? = null
    private val rightAdapter = WelviLioRightAdapter()
    private val summaryAdapter = PersonalSummaryDataAdapter()
    /**
     * Last group passed to bindGroupInfo, null until the first load; task list, level rights,
     * benefits page and bottom-entry logic all read it.
     */
    private var groupInfo: WelviLioInfo? = null
    private var groupId: Long = 0L
    /**
     * Set once setupSheetPager has built the pager, so later binds, such as after a join, do not
     * add a second adapter and page listener.
     */
    private var pagerInitialized = false
    /**
     * Last AppBarLayout offset, zero when fully expanded and down to minus totalScrollRange when
     * collapsed; isAppBarCollapsed reads it.
     */
    private var appBarOffset: Int = 0
    private var isMember = false
    /**
     * True while a postOnAnimation refresh is queued; scheduleLevelBottomUpdate uses it to merge
     * many requests into one.
     */
    private var scrollPending = false
    /** 切换到等级权益页后，在列表布局完成前暂不刷新底部入口。 */
    private var levelTabActive = false
    override fun getStyle(): Int = R.style.dialog_bottom_anim
    override fun getPresenterClass(): Class<WelviLioPresenter> = WelviLioPresenter::class.java
    override fun getViewClass(): Class<RoomView> = RoomView::class.java
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogLantaRenWelviLioBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setAttributes reads isMember to choose the dialog height, so it is computed before the
        // base onViewCreated runs; initView must then come before loadData because it sets
        // groupId.
        isMember = isMemberOfGroup()
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData()
    }

    private fun isMemberOfGroup(): Boolean {
        // A missing argument gives 0, which makes the result false unless the stored group id is
        // also 0.
        val targetGroupId = arguments?.getLong(ARG_FANS_GROUP_ID) ?: 0L
        val combineInfo = LantaRenManager.getInstance().combineInfo ?: return false
        val welviLio = combineInfo.welviLio ?: return false
        // Counts as a member when the combined info of LantaRenManager holds this same group and
        // the user owns it or has joinStatus 1.
        return welviLio.welviLioId == targetGroupId &&
                (welviLio.owner == 1 || welviLio.joinStatus == 1)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // Members get 72% of the screen height, others 60%; on a 2000 px tall screen that is 1440
        // px or 1200 px.
        val ratio = if (isMember) 0.72f else 0.6f
        attributes.height = (resources.displayMetrics.heightPixels * ratio).toInt()
        attributes.gravity = Gravity.BOTTOM
    }

    private fun initView() {
        // Stays 0 when the argument is missing, which makes loadData dismiss the dialog.
        groupId = arguments?.getLong(ARG_FANS_GROUP_ID) ?: 0L
        binding?.rightsRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rightAdapter
        }
        binding?.dataRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = summaryAdapter
        }
        binding?.joinWelviLioText?.setOnClickListener { onJoinClick() }
        binding?.memberInfoLayout?.setOnMemberInfoClickListener(object : WelviLioMemberInfoView.OnMemberInfoClickListener {
            override fun onMessageClicked(latest: LatestMembersMsg) {
                reportClickScene(CLICK_CONTENT_FANS_GROUP_RECORDS)
                showRecordDialog()
            }

            // The rank dialog loads by group id, so it is opened from the arguments rather than
            // from the passed members.
            override fun onTopMembersClicked(topMembers: List<TopThreeMember>, total: Int?) {
                reportClickScene(CLICK_CONTENT_MEMBER_CONTRIBUTIONS)
                showRankDialog()
            }
        })
        // Debounced so repeated taps do not start several collapse-and-scroll sequences.
        binding?.levelRightsExpandEntry?.setOnClickListener(DebouncedClickListener { expandPersonalSheet() })
        bindAppBarListener()
    }

    /**
     * 绑定AppBar滚动回调，用于维护底部入口的显示状态。
     */
    private fun bindAppBarListener() {
        // Every offset is recorded, but the bottom entry is only refreshed while the level rights
        // tab is selected.
        binding?.appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            appBarOffset = offset
            if (binding?.viewPager?.currentItem == TAB_INDEX_LEVEL_RIGHTS) {
                scheduleLevelBottomUpdate()
            }
        })
    }

    private fun loadData() {
        // A non-positive id means the arguments did not carry a usable group, so nothing is
        // requested and the dialog closes.
        if (groupId <= 0) {
            dismissAllowingStateLoss()
            return
        }
        showLoading()
        presenter.getWelviLioInfo(groupId)
    }

    // The presenter answers a join through onUpdate, an exit through onLoadSuccess and the group's
    // info through onLoadFailure, each with a Result.
    @Suppress("UNCHECKED_CAST")
    override fun onUpdate(msg: Any) = onJoinResult(msg as Result<Any?>)

    @Suppress("UNCHECKED_CAST")
    override fun onLoadSuccess(msg: Any) = onExitResult(msg as Result<Any?>)

    @Suppress("UNCHECKED_CAST")
    override fun onLoadFailure(msg: Any) = onLoadResult(msg as Result<WelviLioBean?>)

    fun onJoinResult(result: Result<Any?>) {
        // Re-enabled on both success and failure, undoing the disable in joinGroup that blocks
        // duplicate join requests.
        binding?.joinWelviLioText?.isEnabled = true
        result.onSuccess { data ->
            if (data is WelviLioBean) {
                UiUtils.showToast(this, R.string.join_success)
                // The true flag passed here makes notifyActivityVisibility show the host
                // activity's group element; exit and load pass false.
                applyEntryInfo(data.liveInfo, true)
                bindGroupInfo(data.groupInfo)
            }
            // Posted on every success, even when the payload is not a WelviLioBean.
            Logger2.log(PkEndTime(groupId))
        }.onFailure {
            handleJoinError(it)
        }
    }

    fun onExitResult(result: Result<Any?>) {
        // Hides the loader that the exit confirmation showed before calling exitGroup.
        clearLoading()
        result.onSuccess { data ->
            if (data is WelviLioEntryInfo) {
                applyEntryInfo(data, false)
            }
            Logger2.log(FendeTixExitEvent())
            UiUtils.showToast(this, UiUtils.getStringById(R.string.txt_exit_success))
            dismissAllowingStateLoss()
        }.onFailure {
            // On failure the dialog stays open so the user can retry the exit.
            UiUtils.showToast(this, it.message)
        }
    }

    private fun applyEntryInfo(liveInfo: WelviLioEntryInfo?, isJoinOperation: Boolean) {
        // A null entry info leaves LantaRenManager and the host activity untouched.
        if (liveInfo != null) {
            LantaRenManager.getInstance().updateWelviLio(liveInfo)
            notifyActivityVisibility(isJoinOperation)
        }
    }

    fun onLoadResult(result: Result<WelviLioBean?>) {
        clearLoading()
        result.onSuccess { data ->
            bindGroupInfo(data?.groupInfo)
            applyEntryInfo(data?.liveInfo, false)
        }.onFailure {
            UiUtils.showToast(this, it.message)
            // A failed load closes the dialog, since no section can be shown without group data.
            dismissAllowingStateLoss()
        }
    }

    fun onEventChanged(eventType: Int, event: Any) {
    }

    private fun updateJoinButton(welviLioInfo: WelviLioInfo?) {
        val context = context ?: return
        val price = welviLioInfo?.joinPrice
        binding?.joinWelviLioText?.apply {
            text = when {
                // Branches are checked in order: joined wins over price, a price of zero still
                // uses the price text, and a null or negative price falls back to the plain join
                // label.
                welviLioInfo?.isJoined() == true -> context.getString(R.string.txt_my_fan_group)
                price != null && price >= 0 -> context.getString(R.string.fans_group_join_price, price)
                else -> context.getString(R.string.join_fans_join_bt)
            }
        }
    }

    private fun handleJoinError(error: Throwable) {
        // Code 6600 may arrive as an Int from ApiException or as a String from ServerError; either
        // one takes the recharge path instead of the generic error toast.
        if ((error as? ApiException)?.code == 6600 || (error as? ServerError)?.code == "6600") {
            UiUtils.showToast(this, error.message ?: UiUtils.getStringById(R.string.diamond_not_enough_tip))
            // The recharge dialog goes on the activity's fragment manager, not
            // childFragmentManager, so it is not tied to this dialog.
            activity?.supportFragmentManager?.let {
                RechargeDialog.showDialog(it, bundleOf("source" to "fans_group_join_charge"))
            }
            return
        }
        UiUtils.showToast(this, error.message ?: UiUtils.getStringById(R.string.server_error))
    }

    private fun showMoreDialog(welviLioInfo: WelviLioInfo) {
        // Exit flow: the more dialog's leave callback opens the exit dialog, whose confirm
        // callback calls exitGroup, and the presenter answers through onLoadSuccess into
        // onExitResult.
        WelviLioMoreDialog.show(
                childFragmentManager,
                groupId, welviLioInfo.rulePage, object : WelviLioMoreDialog.LeaveListener {
            override fun onLeave() {
                showExitDialog(welviLioInfo)
            }

        })
    }

    private fun showExitDialog(welviLioInfo: WelviLioInfo) {
        WelviLioExitDialog.show(
                childFragmentManager, groupId,
                welviLioInfo.exitTips,
                welviLioInfo.exitTime,
                getString(R.string.fans_group_exit_intimacy_holder, welviLioInfo.intimacy?.toString()),
                welviLioInfo.level,
                object : WelviLioExitDialog.ConfirmListener {
                    override fun onConfirm() {
                        // The loader stays up until onExitResult clears it, or indefinitely if
                        // exitGroup dismisses instead.
                        showLoading()
                        exitGroup()
                    }
                }
        )
    }

    private fun showRankDialog() {
        // Reads the id from the arguments again rather than groupId; an invalid id closes the
        // whole dialog.
        val welviLioId = arguments?.getLong(ARG_FANS_GROUP_ID) ?: 0L
        if (welviLioId <= 0) {
            dismissAllowingStateLoss()
            return
        }
        WelviLioRankDialog.show(childFragmentManager, welviLioId)
    }

    private fun exitGroup() {
        if (groupId > 0L) {
            presenter.exitWelviLio(groupId)
        } else {
            dismissAllowingStateLoss()
        }
    }

    private fun showRecordDialog() {
        val welviLioId = arguments?.getLong(ARG_FANS_GROUP_ID) ?: 0L
        val lantaRenId = LantaRenManager.getInstance().lantaRenId
        if (welviLioId <= 0) {
            dismissAllowingStateLoss()
            return
        }
        // Without a positive lantaRenId from LantaRenManager the tap is ignored, without a toast
        // or dismissal.
        if (lantaRenId <= 0) {
            return
        }
        OwnerWelviLioRecordDialog.show(childFragmentManager, lantaRenId, welviLioId)
    }

    private fun onJoinClick() {
        // The click is reported even when joinGroup returned without sending a request.
        joinGroup()
        reportClick("join_fans_group")
    }

    private fun joinGroup() {
        val container = binding ?: return
        val button = container.joinWelviLioText ?: return
        // Joined users see the "my fan group" label, so a tap on it sends nothing.
        if (groupInfo?.isJoined() == true) {
            return
        }
        // A disabled button means a join request is still in flight; onJoinResult re-enables it.
        if (!button.isEnabled || groupId <= 0) {
            return
        }
        // Disabled before the request so rapid taps send only one join.
        button.isEnabled = false
        presenter.joinWelviLio(groupId)
    }

    override fun onTaskClick(item: WelviLioTask) {
        reportTaskType(item.taskType)
        // The task type is reported first, so a task with a blank or null scheme is still counted,
        // but then the dialog stays open.
        val scheme = item.actionScheme?.takeIf { it.isNotBlank() } ?: return
        RouteScheme.navigate(scheme, null)
        dismissAllowingStateLoss()
    }

    override fun getTaskList(): List<WelviLioTask> {
        // Empty before the first load; null entries from the server are dropped.
        return groupInfo?.taskList.orEmpty().filterNotNull()
    }

    override fun onPersonalSheetExpand() {
        expandPersonalSheet()
    }

    override fun showLoading() {
        binding?.loadView?.showWithBackground()
    }

    private fun clearLoading() {
        binding?.loadView?.hide()
    }

    private fun bindGroupInfo(info: WelviLioInfo?) {
        // Stored before the null check, so a null load also clears the previous group.
        groupInfo = info
        if (info == null) {
            return
        }
        // A view event is sent on every bind, including the rebind after a successful join.
        if (info.isJoined()) {
            reportSummaryView()
        } else {
            val from = arguments?.getString(ARG_FROM) ?: ""
            reportViewFrom(from)
        }
        val container = binding
        if (container != null) {
            container.welviLioTitleText.text = info.name ?: ""
            bindRuleButton(info)
            container.rightsContainerLayout.visibility = if (!info.isJoined()) View.VISIBLE else View.GONE
            container.rightsDetailText.apply {
                val showBenefits = !info.benefitsPage.isNullOrBlank()
                visibility = if (showBenefits) View.VISIBLE else View.GONE
                setOnClickListener(DebouncedClickListener { onInfoClick(info) })
            }
            val summaryList = info.personalSummary.orEmpty().filterNotNull()
            val isJoined = info.isJoined()
            // Joined users see the summary, tab indicator and pager; other users see only the
            // rights list with the join button.
            container.summaryLayout.visibility = if (isJoined) View.VISIBLE else View.GONE
            container.indicator.visibility = if (isJoined) View.VISIBLE else View.GONE
            container.viewPager.visibility = if (isJoined) View.VISIBLE else View.GONE
            container.rightsContainerLayout.visibility = if (!isJoined) View.VISIBLE else View.GONE
            setSummaryScrollable(isJoined)
            // A missing light user count is passed as 0.
            container.memberInfoLayout.showMembers(info.topThreeMembers.orEmpty().filterNotNull(), info.lightUserCnt ?: 0, info.latestMembersMsg)
            summaryAdapter.setNewData(summaryList)
            if (isJoined) {
                loadLightIcon(info)
                loadAvatar()
                loadUpgradeBg(info.levelIcon)
                updateProgress(info)
                updateUpgradeText(info)
            }
            if (isJoined) {
                // setupSheetPager returns early after the first call, so rebinding only refreshes
                // the tabs.
                setupSheetPager()
                // Posted so it runs after the current pass, once the pager has had a chance to add
                // its page fragments; reloadTabs only reaches fragments already in
                // childFragmentManager.
                binding?.root?.post { reloadTabs() }
            }
            updateJoinButton(info)
            // Right items from all levels are flattened in level order and cut to the first three;
            // with levels of two items each, both items of the first level and the first of the
            // second are shown.
            rightAdapter.setNewData(
                info.levelRights.orEmpty()
                    .flatMap { it?.rightItems.orEmpty() }
                    .filterNotNull()
                    .take(MAX_RIGHT_ITEMS)
            )
            // Queued even for non-members; refreshLevelBottomEntry then hides the entry because
            // isJoined is false.
            scheduleLevelBottomUpdate()
        }
        // Runs outside the binding check, so the window height follows the loaded membership even
        // without a view.
        adjustDialogHeight(info)
    }

    /**
     * 根据入群状态动态调整对话框高度。
     */
    private fun adjustDialogHeight(info: WelviLioInfo?) {
        // Uses the loaded join state, which can differ from isMember when the cached combined info
        // was stale or the user just joined.
        val ratio = if (info?.isJoined() == true) 0.72f else 0.6f
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = (resources.displayMetrics.heightPixels * ratio).toInt()
            layoutParams.gravity = Gravity.BOTTOM
            // Reassigning the attributes is what makes the window apply the new size.
            window.attributes = layoutParams
        }
    }

    /**
     * 绑定右上角更多或规则按钮。
     */
    private fun bindRuleButton(info: WelviLioInfo) {
        val button = binding?.ruleImage ?: return
        val joined = info.isJoined()
        // Joined users get an 8 dp padding around the more icon, others 10 dp around the rule
        // icon.
        val padding = if (joined) UiUtils.dp2px(8) else UiUtils.dp2px(10)
        button.setPadding(padding, padding, padding, padding)
        if (joined) {
            button.visibility = View.VISIBLE
            button.setImageResource(R.drawable.icon_more_gray)
            button.contentDescription = getString(R.string.txt_more)
        } else {
            // The rule icon is hidden when there is no rule page, since onRuleOrMoreClick would
            // have nowhere to go.
            button.visibility = if (!info.rulePage.isNullOrBlank()) View.VISIBLE else View.GONE
            button.setImageResource(R.drawable.icon_rule_gray)
            button.contentDescription = getString(R.string.txt_about_fan_group)
        }
        // Captures this info; a later bind replaces the listener with the new group.
        button.setOnClickListener(DebouncedClickListener { onRuleOrMoreClick(info) })
    }

    /**
     * 处理右上角更多或规则点击事件。
     */
    private fun onRuleOrMoreClick(info: WelviLioInfo) {
        if (info.isJoined()) {
            showMoreDialog(info)
        } else if (!info.rulePage.isNullOrBlank()) {
            RouteScheme.navigate(info.rulePage, null)
        }
    }

    /**
     * 点击查看权益详情。
     */
    private fun onInfoClick(info: WelviLioInfo) {
        RouteScheme.navigate(info.benefitsPage, null)
        reportClick("view_benefits")
    }

    /**
     * 刷新底部权益入口显示状态。
     */
    private fun updateLevelBottomEntry() {
        // Unlike refreshLevelBottomEntry, only ever makes the entry visible and ignores
        // levelTabActive; every failed check leaves it as it was.
        val container = binding ?: return
        val info = groupInfo ?: return
        if (!info.isJoined()) {
            return
        }
        if (container.viewPager.currentItem != TAB_INDEX_LEVEL_RIGHTS) {
            return
        }
        // Counts across all levels, not just the current level.
        val unlockedCount = collectUnlockedRights()
        if (unlockedCount <= 0) {
            return
        }
        container.levelRightsBottomEntry.visibility = View.VISIBLE
        container.levelRightsExpandText.text = buildPrivilegeText(unlockedCount)
    }

    /**
     * 构建底部入口的文案。
     */
    private fun buildPrivilegeText(anyUnlocked: Int): CharSequence {
        // The count string is built separately so its position in the full text can be found and
        // styled.
        val count = getString(R.string.fans_group_unlocked_privilege_count_highlight, anyUnlocked)
        val content = getString(R.string.fans_group_unlocked_privilege_prefix) +
                count +
                getString(R.string.fans_group_unlocked_privilege_suffix)
        // indexOf finds the first match of the count text; when none is found, the plain string is
        // returned.
        val start = content.indexOf(count)
        if (start < 0) {
            return content
        }
        val spannable = SpannableString(content)
        val end = start + count.length
        // Only the count range is colored orange and made bold; prefix and suffix keep the view's
        // own style.
        spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_FF9200)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * 统计已解锁的权益数量。
     */
    private fun collectUnlockedRights(): Int {
        // Counts right items with status 1 across every level; null items and lists count as none.
        return getLevelRights().flatMap { it.rightItems.orEmpty() }
                .count { it?.status == 1 }
    }

    private fun reloadTabs() {
        // Both tabs reload through loadData(false, 1, false); other child fragments, such as the
        // child dialogs, are skipped.
        childFragmentManager.fragments.forEach { fragment ->
            when (fragment) {
                is WelviLioIntimacyTaskFragment -> fragment.loadData(false, 1, false)
                is WelviLioLevelRightsFragment -> fragment.loadData(false, 1, false)
            }
        }
    }

    /**
     * 等待列表完成布局后，再恢复底部入口的刷新。
     */
    private fun scrollToTop() {
        val container = binding ?: return
        // Falls back to the view pager when the rights fragment or its list is not there yet.
        val scrollTarget: ViewGroup = findLevelRightsFragment()?.mRecyclerView ?: container.viewPager
        // Two nested posts put the reset at least two message-loop turns later, giving the list a
        // layout pass before levelTabActive is cleared.
        scrollTarget.post {
            postScrollSettle(scrollTarget)
        }
    }

    private fun postScrollSettle(target: ViewGroup) {
        target.post {
            resetLevelTab()
        }
    }

    /**
     * 取消暂停并刷新底部入口。
     */
    private fun resetLevelTab() {
        // Clearing the flag first lets the queued refreshLevelBottomEntry run instead of returning
        // early.
        levelTabActive = false
        scheduleLevelBottomUpdate()
    }

    /**
     * Puts the rights list at its first item and fully expands the app bar without animation, then
     * refreshes the entry now and again on the next animation frame.
     */
    fun resetScrollPosition() {
        val container = binding ?: return
        var behavior: AppBarLayout.Behavior? = null
        // Stopping any fling first keeps it from moving the list after the jump to position 0.
        findLevelRightsFragment()?.mRecyclerView?.apply {
            stopScroll()
            scrollToPosition(0)
        }
        val layoutParams = container.appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams
        behavior = layoutParams?.behavior as? AppBarLayout.Behavior
        // The behavior offset is set directly as well as calling setExpanded, so the bar is at the
        // top before the coordinator relayout.
        behavior?.setTopAndBottomOffset(0)
        container.appBarLayout.setExpanded(true, false)
        container.sheetCoordinator.requestLayout()
        updateLevelBottomEntry()
        scheduleLevelBottomUpdate()
    }

    /**
     * 先将 AppBar 收起，再执行回调。
     */
    private fun scrollThenInvoke(action: () -> Unit) {
        val container = binding ?: return
        val coordinator = container.sheetCoordinator
        val appBarLayout = container.appBarLayout
        // totalScrollRange is how far the bar can collapse; 0 means nothing scrolls, so the action
        // runs at once.
        val totalScroll = appBarLayout.totalScrollRange
        if (totalScroll <= 0) {
            action.invoke()
            return
        }
        val layoutParams = appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = layoutParams?.behavior as? AppBarLayout.Behavior
        // Relies on the last offset the listener recorded; an already collapsed bar only needs the
        // action posted.
        if (isAppBarCollapsed(appBarLayout)) {
            coordinator.post { action.invoke() }
            return
        }
        // Collapses instantly: a range of 300 px moves the offset to -300 with no animation.
        behavior?.setTopAndBottomOffset(-totalScroll)
        appBarLayout.setExpanded(false, false)
        val recyclerView = findLevelRightsFragment()?.mRecyclerView
        // Without the rights list there is nothing to scroll, so only a relayout is requested
        // before the action.
        if (recyclerView == null) {
            coordinator.requestLayout()
            coordinator.post { action.invoke() }
            return
        }
        recyclerView.stopScroll()
        // Scrolls the list by the same distance the bar collapsed, so the nested scroll stays in
        // step with it.
        recyclerView.smoothScrollBy(0, totalScroll)
        // After the delay the collapse is applied again, in case the smooth scroll moved the bar.
        appBarLayout.postDelayed({
            collapseAppBar(behavior, totalScroll, appBarLayout, coordinator, action)
        }, ANIMATION_DELAY_MS)
    }

    /**
     * Collapse app Bar.
     */
    private fun collapseAppBar(
            behavior: AppBarLayout.Behavior?,
            totalScroll: Int,
            appBarLayout: AppBarLayout,
            coordinator: CoordinatorLayout,
            action: () -> Unit
    ) {
        // Repeats the forced collapse after the smooth scroll, then lays out again so the action
        // runs on the settled position.
        behavior?.setTopAndBottomOffset(-totalScroll)
        appBarLayout.setExpanded(false, false)
        coordinator.requestLayout()
        coordinator.post { action.invoke() }
    }

    private fun isAppBarCollapsed(appBarLayout: AppBarLayout): Boolean {
        // The offset is negative while collapsing: with a range of 300, -300 counts as collapsed
        // and -120 does not; a zero range never counts.
        return appBarLayout.totalScrollRange > 0 && abs(appBarOffset) >= appBarLayout.totalScrollRange
    }

    /**
     * 查找等级权益页。
     */
    private fun findLevelRightsFragment(): WelviLioLevelRightsFragment? {
        // Only the first match is used; null until the pager has added that fragment.
        return childFragmentManager.fragments
                .filterIsInstance<WelviLioLevelRightsFragment>()
                .firstOrNull()
    }

    override fun getLevelRights(): List<LevelRight> {
        return groupInfo?.levelRights.orEmpty().filterNotNull()
    }

    /**
     * Reached from the debounced expand entry and from onPersonalSheetExpand; the bar is collapsed
     * first so the rights list has room to scroll.
     */
    fun expandPersonalSheet() {
        scrollThenInvoke {
            showLevelRightsNow()
        }
    }

    /**
     * 让等级权益页滚动到已解锁的位置。
     */
    private fun showLevelRightsNow() {
        // Does nothing when the rights fragment has not been added yet.
        findLevelRightsFragment()?.also { fragment ->
            fragment.scrollToUnlockedTarget()
        }
    }

    /** 根据入群状态、当前页与已解锁权益数量刷新底部入口。 */
    private fun refreshLevelBottomEntry() {
        val container = binding ?: return
        // While the level rights tab is settling after selection, the entry keeps the hidden state
        // onPageSelected gave it.
        if (levelTabActive) {
            return
        }
        val isJoined = groupInfo?.isJoined() == true
        val onLevelRightsTab = container.viewPager.currentItem == TAB_INDEX_LEVEL_RIGHTS
        val unlockedCount = collectUnlockedRights()
        // Asks the rights fragment through its own method; false when it is missing.
        val hasUnlockedItem = findLevelRightsFragment()?.hasUnlockedVisibleItem() == true
        // Shown only for a joined user on the rights tab with at least one unlocked right, and
        // only when the fragment does not report an unlocked visible item.
        val shouldShow = isJoined && onLevelRightsTab && unlockedCount > 0 && !hasUnlockedItem
        container.levelRightsBottomEntry.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (shouldShow) {
            container.levelRightsExpandText.text = buildPrivilegeText(unlockedCount)
        }
    }

    private fun scheduleLevelBottomUpdate() {
        val entry = binding?.levelRightsBottomEntry ?: return
        // One refresh is already queued and will read the latest state, so this request is
        // dropped.
        if (scrollPending) {
            return
        }
        // Set before posting so calls within the same frame merge; cleared inside the callback
        // before refreshing.
        scrollPending = true
        // Runs on the next animation frame, after pending layout, so the fragment's visibility
        // check sees current positions.
        entry.postOnAnimation {
            scrollPending = false
            refreshLevelBottomEntry()
        }
    }

    /**
     * Both layout hooks only queue the coalesced refresh, so many layout changes in one frame
     * cause a single update.
     */
    override fun onTaskListLayoutChanged() {
        scheduleLevelBottomUpdate()
    }

    override fun onLevelRightsLayoutChanged() {
        scheduleLevelBottomUpdate()
    }

    /**
     * Blank pages are returned as null.
     */
    override fun getBenefitsPage(): String? {
        val page = groupInfo?.benefitsPage
        return if (!page.isNullOrBlank()) page else null
    }

    private fun loadAvatar() {
        val container = binding ?: return
        val avatarView = container.avatarImage
        // Shows the signed-in account's avatar, not the group's.
        ImageLoader.getInstance().loadWithOptions(
            avatarView.context,
            avatarView,
            UiUtils.formatImageUrl(AccountManager.getAvatar()),
            UiUtils.defaultAvatarOptions()
        )
    }

    private fun loadLightIcon(welviLioInfo: WelviLioInfo) {
        // Any non-zero lightStatus counts as lit and selects the light drawable.
        val lightIcon = if (welviLioInfo.lightStatus != 0) {
            R.drawable.v_personal_summary_light
        } else {
            R.drawable.v_personal_summary_gray
        }
        // The chosen drawable is passed as both images of ImageOptions while upgradeCardBg loads
        // into the background view.
        binding?.backgroundImage?.let { iconView ->
            ImageLoader.getInstance().loadWithOption(iconView.context, iconView, welviLioInfo.upgradeCardBg, ImageLoader.ImageOptions(lightIcon, lightIcon))
        }
    }

    private fun setSummaryScrollable(isJoined: Boolean) {
        val container = binding ?: return
        val params = container.scrollHeaderLayout.layoutParams as AppBarLayout.LayoutParams
        // Joined users get a header that scrolls away until collapsed; others get a fixed header,
        // so the app bar does not move.
        params.scrollFlags = if (isJoined) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        } else {
            AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        }
        // Reassigning the layout params makes the new scroll flags take effect.
        container.scrollHeaderLayout.layoutParams = params
        // Expanded without animation, so each bind starts with the full summary in view.
        if (isJoined) {
            container.appBarLayout.setExpanded(true, false)
        }
    }

    private fun loadUpgradeBg(bg: String?) {
        val iconView = binding?.levelImage ?: return
        // Clears the view before each load so an earlier level icon is not reused.
        ImageLoader.getInstance().clear(iconView.context, iconView)
        ImageLoader.getInstance().load(iconView.context, iconView, bg)
    }

    private fun updateProgress(welviLioInfo: WelviLioInfo) {
        binding?.levelProgressBar?.progressDrawable = ContextCompat.getDrawable(
            requireContext(),
            if (welviLioInfo.lightStatus != 0) R.drawable.layer_progressbar_personal_summary else R.drawable.layer_progressbar_personal_summary_unlit
        )
        // A null intimacy counts as 0.
        val current = welviLioInfo.intimacy ?: 0L
        // nextLevelIntimacy is used as the amount still needed, so the bar's total is that plus
        // the current value.
        val nextLevelExp = (welviLioInfo.nextLevelIntimacy ?: 0L) + current
        // Example: current 300 and 200 still needed give a total of 500 and 300 × 100 / 500 = 60;
        // a total of 0 or less gives 0.
        val percent = if (nextLevelExp <= 0) 0 else (current * MAX_PROGRESS / nextLevelExp).toInt()
        // Clamped into 0..100 in case negative or oversized values come in.
        binding?.levelProgressBar?.progress = percent.coerceIn(0, MAX_PROGRESS)
    }

    private fun updateUpgradeText(info: WelviLioInfo) {
        val container = binding ?: return
        // At maxLevel 1 only the max-level text stays; the value and suffix views are hidden.
        if (info.maxLevel == 1) {
            container.upgradeText.text = getString(R.string.txt_already_max_level)
            container.upgradeValueText.visibility = View.GONE
            container.upgradeSuffixText.visibility = View.GONE
            return
        }
        val needExp = (info.nextLevelIntimacy ?: 0L).toString()
        // The needed amount is orange-red when lit and half-black otherwise, like the lit and
        // unlit progress bars.
        val colorRes = if (info.lightStatus != 0) R.color.color_D56233 else R.color.black_50
        container.upgradeText.text = getString(R.string.fans_group_upgrade_need_prefix)
        container.upgradeValueText.text = needExp
        container.upgradeValueText.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
        container.upgradeSuffixText.text = getString(R.string.fans_group_upgrade_need_suffix)
        // Shown again here because an earlier bind at max level may have hidden them.
        container.upgradeValueText.visibility = View.VISIBLE
        container.upgradeSuffixText.visibility = View.VISIBLE
    }

    /**
     * Has no effect when the dialog is hosted by any other activity.
     */
    private fun notifyActivityVisibility(show: Boolean) {
        (activity as? LantaRenActivity)?.setWelviLioVisible(show)
    }

    private fun setupSheetPager() {
        val container = binding ?: return
        // Rebuilt only if the adapter was removed; otherwise pagerInitialized keeps the adapter
        // and page listener from being added twice.
        if (pagerInitialized && container.viewPager.adapter != null) {
            return
        }
        val titles = listOf(
                getString(R.string.fans_group_intimacy_task),
                getString(R.string.fans_group_level_rights)
        )
        val tabBuilder = FragmentTabBuilder.Builder(requireContext())
        // The order of these two tabs defines the indices; the rights tab must stay second to
        // match TAB_INDEX_LEVEL_RIGHTS.
        tabBuilder.addTab(TabInfo(titles[0], 1f, WelviLioIntimacyTaskFragment::class.java.name, null))
        tabBuilder.addTab(TabInfo(titles[1], 1f, WelviLioLevelRightsFragment::class.java.name, null))
        val adapter = TabPagerAdapter(childFragmentManager, tabBuilder.tabs)
        container.viewPager.adapter = adapter
        // Two pages beside the current one keeps both tab fragments attached, so
        // findLevelRightsFragment and reloadTabs can reach the rights tab from either page.
        container.viewPager.offscreenPageLimit = titles.size
        val indicator = LinePagerIndicator(requireContext()).apply {
            setColors(UiUtils.getColorRes(R.color.color_181818))
            lineHeight = UiUtils.getDimenPx(R.dimen.dimen_2_dp).toFloat()
            lineWidth = UiUtils.getDimenPx(R.dimen.dimen_10_dp).toFloat()
            roundRadius = UiUtils.getDimenPx(R.dimen.dimen_1_dp).toFloat()
            mode = 2
        }
        bindViewPagerTitles(
            context,
            container.indicator,
            container.viewPager,
            titles,
            false,
            R.color.color_181818_60,
            R.color.color_181818,
            Typeface.DEFAULT,
            R.dimen.dimen_12_dp,
            false,
            14f,
            14f,
            customIndicator = indicator
        ) { titleView ->
            titleView.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            titleView.setPadding(titleView.paddingLeft, titleView.paddingTop, titleView.paddingRight, UiUtils.getDimenPx(R.dimen.dimen_2_dp))
        }
        // Switching tabs drives the entry: the rights tab hides it and pauses refreshes until
        // scrollToTop's posts finish, while the task tab resumes them at once.
        container.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // levelTabActive is raised before scrollToTop queues its reset, so refreshes in
                // between return early.
                if (position == TAB_INDEX_LEVEL_RIGHTS) {
                    container.levelRightsBottomEntry.visibility = View.GONE
                    levelTabActive = true
                    scrollToTop()
                    reportTabName(TAB_NAME_LEVEL_BENEFITS)
                } else {
                    // Clearing the pause here matters when the user leaves the rights tab before
                    // its reset has run.
                    levelTabActive = false
                    scheduleLevelBottomUpdate()
                    reportTabName(TAB_NAME_INTIMACY_VALUE_TASK)
                }
            }
        })
        pagerInitialized = true
    }

    private fun reportViewFrom(from: String) {
        val item = ParamMap().apply {
            put("fans_group_id", groupId)
            put("view_from", from)
        }
        // Non-member view event carrying the source from the arguments, empty when none was given.
        AnalyticsReporter.reportViewWithExtra(requireContext(), -50002, 25, item.jsonObject.toString())
    }

    private fun reportSummaryView() {
        val item = ParamMap().apply { put("fans_group_id", groupId) }
        AnalyticsReporter.reportViewWithExtra(requireContext(), -50003, 25, item.jsonObject.toString())
    }

    private fun reportClick(clickContent: String) {
        val item = ParamMap().apply {
            put("fans_group_id", groupId)
            put("click_content", clickContent)
        }
        AnalyticsReporter.reportClickWithExtra(requireContext(), -50002, 25, item.jsonObject.toString())
    }

    private fun reportClickScene(clickContent: String) {
        // Skipped for an invalid group id, as is reportTaskType.
        if (groupId <= 0) {
            return
        }
        // The scene follows the last bound group; before any load it reports a non-joined user.
        val clickScene = if (groupInfo?.isJoined() == true) "joined_user" else "nojoin_user"
        val item = ParamMap().apply {
            put("fans_group_id", groupId)
            put("click_content", clickContent)
            put("click_scene", clickScene)
        }
        AnalyticsReporter.reportClickWithExtra(requireContext(), -50004, 25, item.jsonObject.toString())
    }

    private fun reportTabName(tabName: String) {
        val item = ParamMap().apply {
            put("fans_group_id", groupId)
            put("tab_name", tabName)
        }
        AnalyticsReporter.reportClickWithExtra(requireContext(), -50003, 25, item.jsonObject.toString())
    }

    private fun reportTaskType(taskType: String?) {
        if (groupId <= 0) {
            return
        }
        val item = ParamMap().apply {
            put("fans_group_id", groupId)
            // A null task type is reported as an empty string.
            put("task_type", taskType ?: "")
        }
        AnalyticsReporter.reportClickWithExtra(requireContext(), -50003, 25, item.jsonObject.toString())
    }
}
