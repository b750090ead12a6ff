/*
 * Builds a paged emoticon panel in which page 0 is always the built-in emoji picker and each
 * remote tab from LantaRenEmoticonHelper adds one more page: a grid of emoticons, or a
 * CustomEmoticonPanel when the tab type is "CUSTOM". Tab data is held in parallel lists, where
 * tabNames and tabIcons carry a leading entry for the emoji page and tabs does not, so pager
 * position p maps to tabs[p - 1]. setTabs rebuilds the lists, pager adapter and indicator
 * together, then selectTab moves to the resolved page. The page-change listener keeps the delete
 * icon, the custom panel's active flag and tab-view reporting in step. User actions leave through
 * EmoticonPanelListener, and the custom panel's load state and listener are cached so a panel
 * created later picks them up.
 */
package cn.lannenia.peanut.module.lantaren.emoticon

import analytics2.AnalyticsReporter
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.ViewPagerHelper as MagicIndicatorBinder
import emoticon3.EmoticonPanelListener as EmoticonPanelActionListener
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.bean.emoticon.EmoticonItem
import cn.lannenia.common.view.HackyViewPager
import cn.lannenia.im.bean.keep.EmoticonBean
import cn.lannenia.im.ui.chatemoji.EmotionViewListener
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.im.ui.chatemoji.custom.CustomEmoticonPanel
import cn.lannenia.im.ui.chatemoji.custom.LoadState
import cn.lannenia.im.ui.chatemoji.emoji.EmoticonPickerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenEmotionAdapter
import cn.lannenia.peanut.util.UiUtils
import app.util.JsonParams
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import navigator.IndicatorView
import navigator.NavigatorAdapter
import navigator.PagerTitleView
import app.route.RouteScheme

/**
 * 语音房文字输入面板的面板表情区。
 * 负责标签、网格和 emoji 分页。
 */
class LantaRenInputEmoticonPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Page 0 is the emoji picker; the span counts size remote grids by orientation.
     */
    companion object {
        const val FIRST_TAB_INDEX = 0
        const val SECOND_TAB_INDEX = 1
        const val SINGLE_SPAN_COUNT = 1
        const val PORTRAIT_SPAN_COUNT = 4
        const val LANDSCAPE_SPAN_COUNT = 7
        const val EMOJI_TAB = "EMOJI"
    }

    /**
     * Host callbacks: emoji text comes from the picker, sends and scheme opens from grid pages,
     * and delete from the delete icon.
     */
    interface EmoticonPanelListener {
        fun onEmojiSelected(text: String)
        fun onDeleteClick()
        fun onCustomEmoticonSend(emoticon: EmoticonBean, categoryType: String?)
        fun onSchemeOpen(scheme: String)
    }

    private var panelListener: EmoticonPanelListener? = null

    private val viewPager: HackyViewPager
    private val indicator: MagicIndicator
    private val deleteIcon: FrameLayout
    /**
     * tabNames and tabIcons always hold one more entry than tabs because index 0 is the emoji
     * page; setTabs clears and refills all three together.
     */
    private val tabNames = mutableListOf<String>()
    private val tabIcons = mutableListOf<String?>()
    private val tabs = mutableListOf<EmoticonTabBean>()
    /**
     * Grid pages currently instantiated, kept so rotation can change their span count; destroyItem
     * removes them.
     */
    private val gridViews = mutableListOf<RecyclerView>()
    private var pickerView: EmoticonPickerView? = null
    /**
     * Blocks overlapping refreshes; cleared in the refresh callback whether or not it succeeded.
     */
    private var loadInFlight = false
    /**
     * Lets the server-chosen default tab apply once per loadRemoteTabs call, after which reloads
     * keep the user's current page.
     */
    private var defaultSelectionApplied = false
    private var indicatorBound = false
    /**
     * Cached so a CustomEmoticonPanel created after setCustomLoadState still gets the latest
     * state.
     */
    private var customLoadState: LoadState = LoadState.Loading
    private var customPanel: CustomEmoticonPanel? = null
    private var customListener: EmoticonPanelActionListener? = null

    /**
     * Read fresh on each access, so it follows the current orientation: 7 in landscape, 4
     * otherwise.
     */
    private val remoteEmoticonSpanCount: Int
        get() = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LANDSCAPE_SPAN_COUNT
        } else {
            PORTRAIT_SPAN_COUNT
        }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(
            R.layout.view_voice_room_input_emoticon_panel,
            this,
            true
        )
        viewPager = findViewById(R.id.view_pager)
        indicator = findViewById(R.id.indicator)
        deleteIcon = findViewById(R.id.icon_delete)
        initListeners()
        // An empty list yields just the emoji page, so pager and indicator work before remote tabs
        // arrive.
        setTabs(emptyList())
    }

    private fun initListeners() {
        deleteIcon.setOnClickListener { panelListener?.onDeleteClick() }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                deleteIcon.visibility = if (position == FIRST_TAB_INDEX) VISIBLE else GONE
                updatePanelActive()
                // reportTabView itself skips reporting while the panel is not visible.
                reportTabView(position)
                if (position == FIRST_TAB_INDEX) {
                    refreshEmoticons()
                }
            }
        })
    }

    fun loadRemoteTabs() {
        if (loadInFlight) return
        defaultSelectionApplied = false
        loadInFlight = true
        // On failure the current tabs stay as they are; on success, post moves setTabs to the UI
        // thread, and a null merged response also leaves the tabs unchanged.
        LantaRenEmoticonHelper.getInstance().refreshTabs { success ->
            loadInFlight = false
            if (!success) return@refreshTabs
            post {
                val merged = LantaRenEmoticonHelper.getInstance().mergedResponse ?: return@post
                setTabs(merged.response, merged.selectType)
            }
        }
    }

    /**
     * Updates the active flag and reports the current page without changing pages, for use when
     * the panel becomes visible.
     */
    fun refreshCurrentTab() {
        updatePanelActive()
        reportTabView(viewPager.currentItem)
    }

    fun refreshEmoticons() {
        pickerView?.bindEmoticons()
    }

    private fun setTabs(tabList: List<EmoticonTabBean>?, selectType: String? = null) {
        // Read before the adapter is replaced so a reload can keep the user on the same position.
        val currentIndex = viewPager.currentItem
        val newTabs = tabList ?: emptyList()
        tabs.clear()
        tabNames.clear()
        tabIcons.clear()
        tabNames.add(context.getString(R.string.common_emotion))
        // A null icon makes IconTitleView show the built-in emoji icon for page 0.
        tabIcons.add(null)
        newTabs.forEach { tab ->
            tabs.add(tab)
            tabNames.add(tab.name.orEmpty())
            tabIcons.add(tab.tabIcon)
        }
        val startIndex = resolveStartIndex(currentIndex, newTabs, selectType)
        // A new adapter instance makes the pager recreate every page; old pages pass through
        // destroyItem, which drops their references.
        viewPager.adapter = EmoticonPagerAdapter()
        setupIndicator()
        selectTab(startIndex)
    }

    /**
     * Example: with no default applied yet and remote tabs [A, B, C] where C has selected == 1,
     * selectType matching B gives 1 + 1 = 2, while a null or unmatched selectType gives C at 2 + 1
     * = 3. With none flagged, the result is 0. An empty list leaves defaultSelectionApplied false
     * and clamps the current page, e.g. 4 becomes 0.
     */
    private fun resolveStartIndex(currentIndex: Int, newTabs: List<EmoticonTabBean>, selectType: String?): Int {
        if (defaultSelectionApplied || newTabs.isEmpty()) {
            // Clamping keeps a shorter tab list from leaving the pager past its last page, e.g.
            // current 4 with two remote tabs becomes 2.
            return currentIndex.coerceAtMost(tabNames.lastIndex)
        }
        defaultSelectionApplied = true
        val preferredIndex = selectType?.takeIf(String::isNotEmpty)
            ?.let { wantedType -> newTabs.indexOfFirst { it.type == wantedType } }
            ?.takeIf { it >= 0 }
        val defaultFlagIndex = preferredIndex ?: newTabs.indexOfFirst { it.selected == 1 }
        return if (defaultFlagIndex >= 0) defaultFlagIndex + 1 else FIRST_TAB_INDEX
    }

    fun selectTab(index: Int) {
        // Jumps without animation; index must lie within 0..tabNames.lastIndex.
        viewPager.setCurrentItem(index, false)
        indicator.c(index)
        indicator.onPageScrolled(index, 0f, 0)
        // Set here as well because selecting the page that is already current does not go through
        // onPageSelected; it reads currentItem so it matches the page the pager actually holds.
        deleteIcon.visibility = if (viewPager.currentItem == FIRST_TAB_INDEX) VISIBLE else GONE
        updatePanelActive()
    }

    fun setCustomLoadState(state: LoadState) {
        customLoadState = state
        // Stored and forwarded; a panel that does not exist yet reads the stored value in
        // createTabView.
        customPanel?.bindState(state)
    }

    fun setCustomEmoticonListener(listener: EmoticonPanelActionListener?) {
        customListener = listener
        customPanel?.actionListener = listener
    }

    fun setOnEmoticonPanelListener(listener: EmoticonPanelListener?) {
        panelListener = listener
    }

    fun getCustomEmoticonTab(): EmoticonTabBean? {
        return tabs.firstOrNull { it.type == "CUSTOM" }
    }

    /**
     * Existing grids are updated here, and grids created later read the span count when built.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateSpanCounts()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only the custom panel's active flag depends on visibility, since it checks isShown.
        if (customPanel != null) {
            updatePanelActive()
        }
    }

    private fun setupIndicator(){
        val navigator = CommonNavigator(context)
        navigator.setAdapter(object : NavigatorAdapter() {
            // Uses tabIcons, which is the same size as tabNames, so indicator and pager report
            // equal counts.
            override fun getCount() = tabIcons.size
            override fun getTitleView(context: Context, position: Int): PagerTitleView {
                return IconTitleView(context, tabIcons.getOrNull(position)).apply {
                    contentDescription = tabNames.getOrNull(position)
                    // Smooth scroll to the tapped page, which fires onPageSelected and its
                    // updates.
                    setOnClickListener { viewPager.setCurrentItem(position) }
                }
            }
            // No underline indicator; selection shows through IconTitleView's selected state.
            override fun getIndicator(context: Context): IndicatorView? {
                return null
            }
        })
        navigator.isAdjustMode = false
        indicator.setNavigator(navigator)
        // The indicator is bound to the pager once. Later navigators are driven through the
        // same listener.
        if (!indicatorBound) {
            MagicIndicatorBinder.bind(indicator, viewPager)
            indicatorBound = true
        }
    }

    private fun createTabView(tab: EmoticonTabBean?): View {
        if (tab?.type == "CUSTOM") {
            // Only the newest custom panel is kept in customPanel. The posted check skips the
            // update if another panel replaced it or it was destroyed first, and deferring lets
            // the pager attach it so isShown and currentItem apply.
            return CustomEmoticonPanel(context, false).also { panel ->
                customPanel = panel
                panel.bindState(customLoadState)
                panel.actionListener = customListener
                panel.post {
                    if (customPanel === panel) {
                        updatePanelActive()
                    }
                }
            }
        }
        return RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, remoteEmoticonSpanCount)
            setPadding(UiUtils.dpToPx(10), UiUtils.dpToPx(10), UiUtils.dpToPx(10), UiUtils.dpToPx(20))
            clipToPadding = false
            addItemDecoration(
                UiUtils.createGridSpaceDecoration(
                    context,
                    10,
                    true
                )
            )
            gridViews.add(this)
            // The adapter gets its own copy, while clicks look up the emoticon in the tab's list
            // by position.
            val emoticons = tab?.emoticonList.orEmpty().toMutableList()
            val adapter = LantaRenEmotionAdapter(
                emoticons,
                UiUtils.colorOf(R.color.color_181818_60)
            )
            adapter.setOnItemClickListener { _, _, position ->
                val emoticon = tab?.emoticonList?.getOrNull(position) ?: return@setOnItemClickListener
                // Sendable emoticons get the tab's size applied and are sent with the tab type;
                // with no listener set, the click does nothing.
                if (emoticon.canSend()) {
                    panelListener?.let { listener ->
                        tab?.applySizeTo(emoticon)
                        listener.onCustomEmoticonSend(emoticon, tab?.type)
                    }
                } else {
                    // Otherwise a reminder toast is shown, and when the tab has a non-blank
                    // disableScheme the click is reported, the host is told and the scheme is
                    // opened.
                    UiUtils.showToast(tab?.remindToast)
                    tab?.disableScheme?.takeUnless { it.isBlank() }?.let { scheme ->
                        AnalyticsReporter.reportClickWithExtra(
                            context,
                            -79,
                            25,
                            JsonParams().apply {
                                put("tab_type", tab?.type)
                                // A blank jumpType is reported as null.
                                put("jump_type", tab?.jumpType?.takeUnless { it.isBlank() })
                            }.json.toString()
                        )
                        panelListener?.onSchemeOpen(scheme)
                        RouteScheme.navigate(scheme)
                    }
                }
            }
            this.adapter = adapter
        }
    }

    private fun updateSpanCounts() {
        val spanCount = remoteEmoticonSpanCount
        gridViews.forEach {
            (it.layoutManager as? GridLayoutManager)?.spanCount = spanCount
        }
    }

    private fun reportTabView(index: Int) {
        // Tab switches made while the panel or window is hidden are not reported;
        // refreshCurrentTab can report the current page later.
        if (!isShown || windowVisibility != VISIBLE) return
        AnalyticsReporter.reportViewWithExtra(context, -79, 25, buildTabParams(index))
    }

    private fun buildTabParams(index: Int): String {
        // Page 0 is reported as EMOJI, other pages by their tab type, or empty if out of range.
        val tabType = if (index == FIRST_TAB_INDEX) {
            EMOJI_TAB
        } else {
            tabs.getOrNull(index - 1)?.type.orEmpty()
        }
        return ReportParams.createParams("tab_type", tabType).json.toString()
    }

    private fun updatePanelActive() {
        val panel = customPanel ?: return
        val currentIndex = viewPager.currentItem
        // Active only while shown and on the custom tab; on page 0, index -1 gives null and so
        // false.
        panel.panelActive = isShown && tabs.getOrNull(currentIndex - 1)?.type == "CUSTOM"
    }

    /**
     * Picker text becomes onEmojiSelected, while the picker's own delete and emoticon callbacks do
     * nothing because deletion goes through deleteIcon.
     */
    private fun createPickerView(): View {
        return EmoticonPickerView(context).apply {
            pickerView = this
            setEmoticonListener(object : EmotionViewListener {
                override fun onTextInserted(text: String) {
                    panelListener?.onEmojiSelected(text)
                }

                override fun onDeleteClick() = Unit

                override fun onEmoticonSelected(emoticonKey: String?, emoticon: EmoticonItem) = Unit
            })
        }
    }

    private inner class EmoticonPagerAdapter : PagerAdapter() {
        /**
         * One page per name, including the emoji page.
         */
        override fun getCount(): Int = tabNames.size

        /**
         * instantiateItem returns the page view itself as its key, so identity is a plain
         * comparison.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = if (position == FIRST_TAB_INDEX) {
                createPickerView()
            } else {
                // Shifted by one to skip the emoji page; an out-of-range position gives a null tab
                // and an empty grid.
                createTabView(tabs.getOrNull(position - 1))
            }
            container.addView(view, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
            return view
        }

        /**
         * Drops every reference to the destroyed view so later updates don't reach it: removed
         * from gridViews, pickerView cleared, and a custom panel deactivated, detached from its
         * listener and released.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val view = obj as View
            when (view) {
                is RecyclerView -> gridViews.remove(view)
            }
            if (view === pickerView) {
                pickerView = null
            }
            if (view is CustomEmoticonPanel) {
                view.panelActive = false
                view.actionListener = null
                if (customPanel === view) {
                    customPanel = null
                }
            }
            container.removeView(view)
        }
    }

    /**
     * Tab title showing the remote icon, or the built-in emoji icon when the URL is null or empty.
     */
    private class IconTitleView(context: Context, iconUrl: String?) : CommonPagerTitleView(context) {
        init {
            LayoutInflater.from(context).inflate(R.layout.layout_emotion_title, this, true)
            val icon = findViewById<ImageView>(R.id.icon)
            if (iconUrl.isNullOrEmpty()) {
                icon.setImageResource(R.mipmap.im_icon_emoji)
            } else {
                ImageLoader.getInstance().loadImage(context, icon, iconUrl)
            }
        }

        /**
         * Calls super, then sets isSelected to true; the override of b below sets it back to
         * false.
         */
        override fun c(index: Int, totalCount: Int) {
            super.c(index, totalCount)
            isSelected = true
        }

        override fun b(index: Int, totalCount: Int) {
            super.b(index, totalCount)
            isSelected = false
        }
    }
}
