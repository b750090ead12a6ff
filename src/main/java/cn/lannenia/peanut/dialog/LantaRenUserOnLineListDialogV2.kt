/*
 * A bottom-sheet dialog that shows a room's online-related lists as swipeable tabs. onViewCreated
 * reads the room ids and source from the arguments and asks the presenter for the tab config. The
 * presenter answers through showOnlineTabs or showError, and both end in setupTabs. Each tab is
 * mapped to a fragment class that gets the same id bundle, and the first selected page comes from
 * a per-room tab remembered in KeyValueManager. putArgs and enableShowSettings must run before the
 * view is created, because their values are read only in onViewCreated and setupTabs.
 */
package cn.lannenia.peanut.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import analytics2.AnalyticsReporter
import app.chat.safe.KeyValueManager
import app.dialog.support.ParamsFactory
import app.route.RouteUtil
import app.ui.binding.LantaRenUserBinding
import app.cybeza.OnlineTabsPresenter
import cn.lannenia.common.view.indicator.TabIndicatorUtils
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenOnlineTabBean
import cn.lannenia.peanut.bean.LantaRenOnlineTabRuleBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.LantaRenUserListFragment
import cn.lannenia.peanut.module.lantaren.fans.FansClubFragment
import cn.lannenia.peanut.module.lantaren.mode.guard.FiveTellaLiaParentFragment
import cn.lannenia.peanut.module.lantaren.online.ui.LantaRenOnlineUserListFragmentV2
import cn.lannenia.peanut.module.lantaren.online.ui.LantaRenVipSeatsFragmentV2
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import cybeza.LantaRenOnlineView

class LantaRenUserOnLineListDialogV2 : MVPBaseDialogFragment<OnlineTabsPresenter, LantaRenOnlineView>(), LantaRenOnlineView {

    lateinit var binding: LantaRenUserBinding
    private var liveRecordId: Long = 0L
    private var lantaRenId: Long = 0
    private var chatRoomId: Long = 0
    /**
     * Used when the arguments carry no source; the same value is the default in putArgs.
     */
    private var source = "ROOM_TOP_RIGHT"

    /**
     * Read only while setupTabs builds the bundles, so enabling it after the tabs exist changes
     * nothing.
     */
    private var showSettings = false

    companion object {
        /**
         * 48 × 60 × 60 × 1000 = 172,800,000 ms, added to the current time when a selected tab is
         * saved.
         */
        const val ROOM_LIFETIME_MILLIS = 48 * 60 * 60 * 1000L
        const val ARG_LIVE_RECORD_ID = "BUNDLE_LIVE_RECORD_ID"
        const val ARG_VOICE_ROOM_ID = "BUNDLE_VOICE_ROOM_ID"
        const val ARG_CHAT_ROOM_ID = "BUNDLE_CHAT_ROOM_ID"
        const val ARG_TYPE = "BUNDLE_TYPE"
        const val ARG_IS_SELECT_ONLINE = "BUNDLE_IS_SELECT_ONLINE"
        const val ARG_SOURCE = "source"
        const val ARG_TAB_TYPE = "type"
    }

    override fun getPresenterClass(): Class<OnlineTabsPresenter> {
        return OnlineTabsPresenter::class.java
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The width fills the screen, while the height is fixed at 510dp converted to pixels.
        attributes.height = UiUtils.dpToPx(510)
    }

    override fun getViewClass(): Class<LantaRenOnlineView> {
        return LantaRenOnlineView::class.java
    }

    override fun getStyle() = R.style.dialog_bottom_anim

    override fun getView(inflater: LayoutInflater, group: ViewGroup?): View {
        binding = LantaRenUserBinding.inflate(inflater, group, false)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // With no arguments the ids stay 0 and the source keeps its default, and the presenter is
        // still called with those values.
        arguments?.let {
            liveRecordId = it.getLong(ARG_LIVE_RECORD_ID, 0)
            lantaRenId = it.getLong(ARG_VOICE_ROOM_ID, 0)
            chatRoomId = it.getLong(ARG_CHAT_ROOM_ID, 0)
            source = it.getString(ARG_SOURCE, "ROOM_TOP_RIGHT") ?: "ROOM_TOP_RIGHT"
        }
        presenter.getOnlineTabs(liveRecordId, lantaRenId, source)
    }

    override fun showOnlineTabs(tabs: List<LantaRenOnlineTabBean>?) {
        val filteredTabs = filterTabs(tabs)
        setupTabs(filteredTabs)
    }

    /**
     * The message is ignored, and the dialog falls back to a single online-list tab.
     */
    override fun showError(msg: String?) {
        // 如果获取配置失败，使用默认的Tab
        setupTabs(getDefaultTabs())
    }

    /**
     * Picks the start page. Example: with tabs [MANAGER, ONLINE_USER, VIP_SEAT] and nothing saved,
     * it returns 1. With VIP_SEAT saved, it returns 2. With BLACKLIST saved, which is not in the
     * list, it clears the cache and returns 1. When there is no ONLINE_USER tab, the default is 0.
     */
    private fun findInitialTabIndex(tabs: List<LantaRenOnlineTabBean>): Int {
        // 如果没有配置在线列表，则展示配置的第一个
        // 如果有配置在线列表，则默认选中在线列表
        val defaultIndex = (tabs.indexOfFirst { it.type == "ONLINE_USER" }.takeIf { it >= 0 } ?: 0)

        // 1. 取缓存
        val cachedType = getSavedTab() ?: return defaultIndex

        // 2. 在 tabs 里按 type 查（注意 tabs 可能已经 filter 过）
        return tabs.indexOfFirst { it.type == cachedType }
            .takeIf { it >= 0 }
            ?: run {
                // 3. 找不到就清掉缓存
                clearLastSelectedTab()
                defaultIndex
            }
    }

    private fun setupTabs(tabs: List<LantaRenOnlineTabBean>) {
        val builder = FragmentTabBuilder.Builder(requireActivity())
        val titles = tabs.map { it.title ?: "" }
        // Titles come from the same list in the same order as the fragments, so indicator
        // positions line up with pager pages.
        TabIndicatorUtils.setupIndicator(
            context, binding.indicator,
            binding.viewPager, titles, false, R.color.color_eeeeee, 15,
            R.color.white_25, R.color.white_90,
            0, Typeface.DEFAULT, R.dimen.dimen_10_dp, false, 16f, 16f
        )

        // Every tab gets the same three ids. MANAGER and BLACKLIST share one fragment class, and
        // in the bundle only "type" differs between them.
        tabs.forEachIndexed { _, tab ->
            val title = tab.title ?: ""
            val clazz = getTabFragmentClass(tab.type)
            val bundle = bundleOf(
                "recordId" to liveRecordId,
                "roomId" to lantaRenId,
                "chatId" to chatRoomId,
                "type" to tab.type,
                "showSetting" to shouldShowSettings()
            )
            val tabInfo = TabInfo(title, 1f, clazz.name, bundle)
            builder.add(tabInfo)
        }
        // childFragmentManager ties the page fragments to this dialog rather than to the activity.
        val adapter = TabPagerAdapter(childFragmentManager, builder.items)
        binding.viewPager.adapter = adapter

        val initialIndex = findInitialTabIndex(tabs)
        // The listener is added only after this jump, so onPageSelected does not fire for the
        // first page. That is why the rule icon and the view report are handled by hand just
        // below, and why the first page is never re-saved.
        binding.viewPager.setCurrentItem(initialIndex, false)

        bindRuleView(tabs.getOrNull(initialIndex))
        reportTabShown(tabs.getOrNull(initialIndex))

        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A position outside the list is ignored.
                val tab = tabs.getOrNull(position) ?: return
                bindRuleView(tab)
                reportTabShown(tab)
                // A tab without a type still updates the icon and report but is not remembered.
                val type = tab.type ?: return

                // 策略：
                // 当选中在线列表时，需要清除已保存的标签
                // 反之，则保存你当前选择的标签
                if (type == "ONLINE_USER") {
                    // Clearing is enough here, because with nothing saved findInitialTabIndex
                    // already falls back to the online tab.
                    clearLastSelectedTab()
                } else {
                    saveLastSelectedTab(type)
                }
            }
        })
    }

    /**
     * Drops entries whose type is null or unsupported and fills blank titles from getTabTitle,
     * keeping the rule. Example: [{FAN_CLUB, title ""}, {"X"}] becomes a single FAN_CLUB tab
     * titled with the fan-seat string. A null input or an empty result gives the default tabs.
     */
    private fun filterTabs(tabs: List<LantaRenOnlineTabBean>?): List<LantaRenOnlineTabBean> {
        val tabList = tabs ?: emptyList()
        val filtered = tabList.mapNotNull { bean ->
            val type = bean.type?.takeIf { isSupportedTab(it) } ?: return@mapNotNull null
            LantaRenOnlineTabBean(
                bean.title?.takeIf { it.isNotBlank() } ?: getTabTitle(type), type, bean.rule
            )
        }
        return filtered.ifEmpty { getDefaultTabs() }
    }

    private fun isSupportedTab(type: String?): Boolean {
        return type == "MANAGER" ||
                type == "BLACKLIST" ||
                type == "VIP_SEAT" ||
                type == "ONLINE_USER" ||
                type == "ROOM_GUARD" ||
                type == "FAN_CLUB"
    }

    /**
     * The else branch serves ONLINE_USER, since filterTabs only calls this for supported types.
     */
    private fun getTabTitle(type: String): String {
        return when (type) {
            "MANAGER" -> UiUtils.getString(R.string.txt_administrator)
            "BLACKLIST" -> UiUtils.getString(R.string.black)
            "VIP_SEAT" -> UiUtils.getString(R.string.txt_vip_seats)
            "FAN_CLUB" -> UiUtils.getString(R.string.txt_tab_fan_seat)
            "ROOM_GUARD" -> UiUtils.getString(R.string.txt_room_guard)
            else -> UiUtils.getString(R.string.txt_online_list)
        }
    }

    /**
     * MANAGER, BLACKLIST, null and any other value all fall through to LantaRenUserListFragment.
     */
    private fun getTabFragmentClass(type: String?): Class<out Fragment> {
        return when (type) {
            "VIP_SEAT" -> LantaRenVipSeatsFragmentV2::class.java
            "ONLINE_USER" -> LantaRenOnlineUserListFragmentV2::class.java
            "FAN_CLUB" -> FansClubFragment::class.java
            "ROOM_GUARD" -> FiveTellaLiaParentFragment::class.java
            else -> LantaRenUserListFragment::class.java
        }
    }

    private fun bindRuleView(tab: LantaRenOnlineTabBean?) {
        val title = tab?.rule?.title
        val content = tab?.rule?.content
        // The icon shows only when both the rule title and the content are non-blank.
        val visible = title != null && !title.isBlank() && content != null && content.isNotBlank()
        binding.explainImg.visibility = if (visible) View.VISIBLE else View.GONE
        // The listener is replaced on every call, so it always uses the rule of the tab that is
        // currently bound.
        binding.explainImg.setOnClickListener {
            if (!visible) return@setOnClickListener
            showRuleDialog(title ?: "", content ?: "")
        }
    }

    private fun showRuleDialog(title: String, content: String) {
        val context = requireContext()
        val dialog = CommonDialog(context)
        dialog.titleStyle.text = title
        dialog.messageStyle.text = content
        dialog.showNegative = false
        dialog.positiveText = UiUtils.getString(R.string.i_know)
        dialog.canceledOnTouchOutside = true
        dialog.showBottom = true
        dialog.show()
    }

    /**
     * The fallback tab gets its rule from the built-in texts below, so its info icon is shown.
     * Tabs from the presenter use only their own rule.
     */
    private fun getDefaultTabs(): List<LantaRenOnlineTabBean> {
        return listOf(
            LantaRenOnlineTabBean(
                UiUtils.getString(R.string.txt_online_list),
                "ONLINE_USER",
                LantaRenOnlineTabRuleBean(getRuleTitle("ONLINE_USER"), getRuleContent("ONLINE_USER"))
            )
        )
    }

    private fun getRuleTitle(type: String?): String? {
        return when (type) {
            "ONLINE_USER" -> "在线用户排序规则"
            else -> null
        }
    }

    private fun getRuleContent(type: String?): String? {
        return when (type) {
            "ONLINE_USER" -> "在线用户按用户在当前房间的今日贡献值排序展示。开启神秘人特权的贵族用户不展示今日贡献值。"
            else -> null
        }
    }

    /**
     * Replaces the whole arguments bundle, so any earlier arguments are lost.
     */
    fun putArgs(
        liveRecordId: Long,
        lantaRenId: Long,
        chatRoomId: Long,
        type: Int? = null,
        isSelectOnline: Boolean? = false,
        source: String = "ROOM_TOP_RIGHT"
    ) {
        val bundle = Bundle()
        bundle.putLong(ARG_LIVE_RECORD_ID, liveRecordId)
        bundle.putLong(ARG_VOICE_ROOM_ID, lantaRenId)
        bundle.putLong(ARG_CHAT_ROOM_ID, chatRoomId)
        bundle.putBoolean(ARG_IS_SELECT_ONLINE, isSelectOnline ?: false)
        bundle.putString(ARG_SOURCE, source)
        // ARG_TYPE is written only when a type is given, so readers cannot tell "absent" from a
        // stored value unless they check the key.
        type?.let {
            bundle.putInt(ARG_TYPE, it)
        }
        arguments = bundle
    }

    fun enableShowSettings() {
        this.showSettings = true
    }

    private fun shouldShowSettings(): Boolean {
        val roomInfo = LantaRenManager.instance
        // True if settings were enabled explicitly, or if LantaRenManager reports an anchor room
        // or a room manager.
        return showSettings || roomInfo.isAnchorRoom() || roomInfo.isRoomManager()
    }

    fun dismissWithUserProfile(toUid: Long?, tab: String?, rank: Int?) {
        // A null or non-positive uid does nothing.
        if (toUid == null || toUid <= 0) return
        // Without a context nothing happens: no report, no dismiss and no navigation.
        context?.let { ctx ->
            val params = ReportParams.createParams("room_type", LantaRenManager.instance.getLantaRenType())
            // A missing tab is reported as an empty string and a missing rank as 0.
            params.put("tab", tab ?: "")
            params.put("to_uid", toUid)
            params.put("rank", rank ?: 0)
            val extraJson = params.json.toString()
            AnalyticsReporter.reportClickWithExtra(ctx, -306, 25, extraJson)
            // Allowing state loss lets the dismiss go through even after the host state is saved,
            // and the profile is opened after that.
            dismissAllowingStateLoss()
            RouteUtil.openUserProfileById(toUid)
        }
    }

    /**
     * Skips tabs whose type is null or blank, and skips everything when the dialog is detached.
     */
    private fun reportTabShown(tab: LantaRenOnlineTabBean?) {
        val tabType = tab?.type ?: return
        if (tabType.isBlank()) return
        context?.let { ctx ->
            val extraJson = ParamsFactory.createParams(
                "room_type", LantaRenManager.instance.getLantaRenType(),
                "tab", tabType,
            ).json.toString()
            AnalyticsReporter.reportViewFull(ctx, -303, 25, "", extraJson, "", 0)
        }
    }

    /**
     * Room级别的持久化，根据roomId来区分同一个房间，及不同房间
     */
    private fun saveLastSelectedTab(type: String) {
        // Keyed by lantaRenId. The third argument is the current time plus 172,800,000 ms.
        KeyValueManager.saveOnlineSelectedTab(lantaRenId, type, System.currentTimeMillis() + ROOM_LIFETIME_MILLIS)
    }

    /**
     * 根据房间号读取在线用户的选中标签
     */
    private fun getSavedTab(): String? {
        return KeyValueManager.getOnlineSelectedTab(lantaRenId)
    }

    private fun clearLastSelectedTab() {
        KeyValueManager.clearOnlineSelectedTab(lantaRenId)
    }
}
