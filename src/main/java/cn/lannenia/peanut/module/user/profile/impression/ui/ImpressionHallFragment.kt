/*
 * Shows one user's impression hall: a collapsing header with avatar, name, up to seven impression
 * tags and the remaining mark count, above a ViewPager that holds one ImpressionHallListFragment
 * per impression type. Once the view exists it asks the presenter for init data, and
 * onImpressionHallInitLoaded binds the header, caches each type's page bean in pagesByKey and
 * builds the tabs; child pages read that cache back through getPageBean. On another user's profile
 * the viewer can enter a selecting mode, pick users in the visible tab, choose a mark type and
 * send. On their own profile a switch sends the impression setting instead. operationState
 * serializes these requests: while it is not NONE, controls are disabled and new actions are
 * ignored, and onRequestSuccess, onError or the post-send init reload returns it to NONE.
 */
package cn.lannenia.peanut.module.user.profile.impression.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager

import app.chat.safe.AccountManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.user.profile.impression.bean.ImpressionHallEntryBean
import cn.lannenia.peanut.module.user.profile.impression.bean.ImpressionHallInitBean
import cn.lannenia.peanut.module.user.profile.impression.bean.ImpressionHallPageBean
import cn.lannenia.peanut.module.user.profile.impression.bean.ImpressionMarkTypeBean
import cn.lannenia.peanut.module.user.profile.impression.bean.ImpressionTypeBean
import cn.lannenia.peanut.util.MagicIndicatorHelper
import cn.lannenia.peanut.util.UiUtils
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.lannenia.base.fragment.MVPBaseFragment
import org.greenrobot.eventbus.EventBus as AppEventBus
import impression.popup.ImpressionMarkTypePopup
import app.impression.hall.ImpressionHallActionPresenter
import impressionstate.OperationState
import y10.ImpressionHallActionView
import y10.ImpressionHallHost
import network.error.ServerError
import net.gardanex.ApiException
import app.route.RouteScheme
import analytics2.AnalyticsReporter
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import impression.tag.GiftImpressionTagBinder
import app.models.ImpressionRefreshEvent
import app.util.JsonParams
import app.util.SystemUtils
import app.ui.binding.ImpressionHallFragmentBinding
import app.ui.binding.ImpressionItemBinding

class ImpressionHallFragment :
        MVPBaseFragment<ImpressionHallActionPresenter, ImpressionHallActionView>(),
        ImpressionHallActionView, ImpressionHallHost {

    /**
     * Owner of the hall being shown; it falls back to the signed-in account when the argument is
     * absent or not positive.
     */
    private var targetUid: Long = 0L
    /**
     * True when the hall belongs to the signed-in account. It hides the whole mark flow and shows
     * the impression switch instead.
     */
    private var isSelfProfile: Boolean = false

    /**
     * Non-null only between onCreateView and onDestroyView. requireBinding throws outside that
     * window, so callbacks that can run after teardown use binding directly.
     */
    private var binding: ImpressionHallFragmentBinding? = null
    /**
     * Position in typeList of the visible page. The page listener compares against it so that
     * reselecting the same page does not clear selections.
     */
    private var selectedTabIndex: Int = 0
    /**
     * Marks sent per selected user, copied from the chosen mark type and never below 1.
     */
    private var markCount: Long = 0L
    /**
     * True while the viewer is choosing users to mark. refreshSendBar turns it into the send bar
     * and the list pages' selectable state.
     */
    private var isMarkInProgress: Boolean = false
    private var markPopup: ImpressionMarkTypePopup? = null
    /**
     * Latest init data. It stays null until the first load, which keeps the switch and the start
     * button disabled.
     */
    private var initBean: ImpressionHallInitBean? = null
    /**
     * Key of the visible tab, used to ignore selection changes reported by pages that are not
     * visible.
     */
    private var selectedTypeKey: String = ALL_TYPE_KEY
    /**
     * Request in flight. NONE means idle. SWITCH and SEND block other actions until the result
     * arrives, and REFRESH_AFTER_SEND marks the init reload that follows a successful send.
     */
    private var operationState: OperationState = OperationState.NONE
    /**
     * Choices offered by the mark type popup. After init data is bound for another user's profile,
     * setMarkTypes leaves at least one entry here.
     */
    private var markTypes: List<ImpressionMarkTypeBean> = emptyList()
    /**
     * Tab order as built by setupTabs; a type's index here is its ViewPager position.
     */
    private var typeList: List<ImpressionTypeBean> = emptyList()
    /**
     * Page data per type key from the latest init response, handed to child pages through
     * getPageBean and updatePage.
     */
    private val pagesByKey = mutableMapOf<String, ImpressionHallPageBean>()

    /**
     * Held in a field so onDestroyView can remove the same instance that initViews added.
     */
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
        updateTitleAlpha(layout, verticalOffset)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument yields 0 from getLong, and takeIf also drops negative values. For
        // example, 0 or -5 both fall back to the signed-in uid, which makes isSelfProfile true.
        val argUid = arguments?.getLong("target_uid", 0L)
                ?.takeIf { it > 0L }
        targetUid = argUid ?: AccountManager.getUid()
        isSelfProfile = targetUid == AccountManager.getUid()
    }

    override fun getPresenterClass(): Class<ImpressionHallActionPresenter> {
        return ImpressionHallActionPresenter::class.java
    }

    override fun getViewClass(): Class<ImpressionHallActionView> {
        return ImpressionHallActionView::class.java
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val current = ImpressionHallFragmentBinding.inflate(inflater, container, false)
        binding = current
        return current.root
    }

    /**
     * Runs before the binding is released: the popup, the app bar listener and the header tag
     * images all need the current views.
     */
    override fun onDestroyView() {
        dismissMarkPopup()
        requireBinding().appBarLayout.removeOnOffsetChangedListener(offsetChangedListener)
        GiftImpressionTagBinder.clearImagesById(requireBinding().headerTagsLayout, R.id.impressionTagIv)
        pagesByKey.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsReporter.reportView(requireContext(), -800917, 30)
        initViews()
        // The loading view stays until onImpressionHallInitLoaded or onError hides it.
        requireBinding().loadingView.show()
        // The result is delivered to onImpressionHallInitLoaded, which hides the loading view
        // again.
        presenter.getInit(targetUid)
    }

    /**
     * A null result is handled like a server error. A reload that follows a send only refreshes
     * the header and page data in place, keeping the existing tabs, and then sets the state back
     * to NONE so the controls enable again.
     */
    override fun onImpressionHallInitLoaded(data: ImpressionHallInitBean?) {
        requireBinding().loadingView.hide()
        if (data == null) {
            onError(getString(R.string.server_error), null)
            return
        }
        initBean = data
        if (operationState == OperationState.REFRESH_AFTER_SEND) {
            applyRefreshedInit(data)
            operationState = OperationState.NONE
            refreshButtons()
            return
        }
        applyInit(data)
    }

    /**
     * Host query that reports whether the selecting mode is on.
     */
    override fun isMarkInProgress(): Boolean = isMarkInProgress

    /**
     * Every page reports its selection changes. Only the visible tab updates the counter, so an
     * off-screen page cannot overwrite it.
     */
    override fun onSelectedIdsChanged(typeKey: String, selectedIds: Set<Long>) {
        if (typeKey == selectedTypeKey) {
            updateSelectedCount(selectedIds)
        }
    }

    /**
     * Handles success for the request named by operationState. For a switch, the cached initBean
     * adopts the switch's current value, so a later rollback in onError restores it. For a send,
     * selecting mode ends, an ImpressionRefreshEvent for targetUid is posted and init is fetched
     * again. Any other state ignores the callback.
     */
    override fun onRequestSuccess() {
        when (operationState) {
            OperationState.SWITCH -> {
                AnalyticsReporter.reportClickWithExtra(
                        requireContext(),
                        -800918,
                        30,
                        JsonParams().apply {
                            put("button", if (requireBinding().switchCompat.isChecked) "on" else "off")
                        }.json.toString()
                )
                initBean?.impressionSwitch =
                        if (requireBinding().switchCompat.isChecked) IMPRESSION_SWITCH_ON else IMPRESSION_SWITCH_OFF
                operationState = OperationState.NONE
                refreshButtons()
                UiUtils.showToast(this, R.string.impression_hall_switch_success)
            }
            OperationState.SEND -> {
                requireBinding().loadingView.hide()
                // Set before the reload starts, so onImpressionHallInitLoaded takes the in-place
                // refresh path and then returns the state to NONE.
                operationState = OperationState.REFRESH_AFTER_SEND
                resetAndReload()
                refreshButtons()
                UiUtils.showToast(this, R.string.impression_hall_send_success)
                AppEventBus.getDefault().post(ImpressionRefreshEvent(targetUid))
                presenter.getInit(targetUid)
            }
            else -> Unit
        }
    }

    override fun onRequestFailed(error: Throwable) {
        onError(error.message, errorCodeOf(error))
    }

    /** Extracts the server error code carried by the failure, if any. */
    private fun errorCodeOf(error: Throwable): String? {
        // The numeric code is turned into text so that it compares with
        // ERROR_CODE_NOT_ENOUGH_MONEY the same way as ServerError's string code.
        if (error is ApiException) {
            return error.code.toString()
        }
        if (error is ServerError) {
            return error.code
        }
        return null
    }

    /**
     * Shared failure path. After a failed switch request the switch goes back to the cached value
     * with its listener detached, so the rollback does not send another request. Example: cached
     * value 0, the user turns the switch on, the request fails, and the switch shows off again.
     */
    private fun onError(message: String?, code: String?) {
        requireBinding().loadingView.hide()
        val previousState = operationState
        if (previousState == OperationState.SWITCH) {
            requireBinding().switchCompat.setOnCheckedChangeListener(null)
            requireBinding().switchCompat.isChecked =
                    initBean?.impressionSwitch == IMPRESSION_SWITCH_ON
        }
        // Reset before refreshButtons so the controls are enabled again by that call.
        operationState = OperationState.NONE
        if (previousState == OperationState.SWITCH) {
            bindSwitchListener()
        }
        refreshButtons()
        // The not-enough-money code opens the recharge dialog instead of showing the message.
        if (code == ERROR_CODE_NOT_ENOUGH_MONEY) {
            activity?.supportFragmentManager
                    ?.let { RechargeDialog.showDialog(it, bundleOf("source" to "android_other")) }
            return
        }
        UiUtils.showToastText(this, message)
    }

    /**
     * Sets up the title bar, click handlers and the self/other layout before any data arrives. The
     * title starts fully transparent and fades in through updateTitleAlpha as the app bar
     * collapses.
     */
    private fun initViews() {
        val statusBarHeight = SystemUtils.getStatusBarHeight(requireContext())
        requireBinding().includeTitleBar.statusBarView.layoutParams.height = statusBarHeight
        requireBinding().includeTitleBar.titleText.setText(R.string.txt_user_profile_impressions)
        requireBinding().includeTitleBar.titleText.setTextColor(
                ContextCompat.getColor(requireBinding().includeTitleBar.titleText.context, R.color.white)
        )
        requireBinding().includeTitleBar.titleText.alpha = 0f
        requireBinding().includeTitleBar.backButton.apply {
            setButtonType(3)
            setPaddingRelative(
                    resources.getDimensionPixelSize(R.dimen.dimen_15_dp),
                    paddingTop,
                    resources.getDimensionPixelSize(R.dimen.dimen_10_dp),
                    paddingBottom
            )
            setOnClickListener { activity?.finish() }
        }
        requireBinding().includeTitleBar.moreButton.apply {
            setButtonType(8)
            setPaddingRelative(
                    resources.getDimensionPixelSize(R.dimen.dimen_10_dp),
                    paddingTop,
                    resources.getDimensionPixelSize(R.dimen.dimen_11_dp),
                    paddingBottom
            )
            contentDescription = getString(R.string.impression_hall_help)
            visibility = View.VISIBLE
            setOnClickListener {
                // A missing or blank introduction URL makes the help button do nothing.
                val url = initBean?.introductionUrl?.takeIf { !it.isBlank() }
                if (url != null) {
                    RouteScheme.navigate(url, null)
                }
            }
        }
        requireBinding().appBarLayout.addOnOffsetChangedListener(offsetChangedListener)

        requireBinding().startMarkText.setOnClickListener { startMark() }
        requireBinding().markTypeLayout.setOnClickListener { toggleMarkPopup() }
        requireBinding().sendText.setOnClickListener {
            AnalyticsReporter.reportClick(requireContext(), -800921, 30)
            sendImpressions()
        }
        requireBinding().cancelText.setOnClickListener { resetAndReload() }
        requireBinding().switchContainerLayout.visibility = if (isSelfProfile) View.VISIBLE else View.GONE
        requireBinding().userHintText.setText(
                if (isSelfProfile) R.string.impression_hall_user_hint_self
                else R.string.impression_hall_user_hint
        )
        // These calls put the layout into its idle state: not selecting, nothing selected, and
        // switch and start disabled until initBean arrives.
        refreshSendBar()
        updateSelectedCount(emptySet())
        bindSwitchListener()
        refreshButtons()
    }

    /**
     * User changes to the switch start a SWITCH request carrying 1 or 0. Changes made while
     * another request is in flight send nothing.
     */
    private fun bindSwitchListener() {
        requireBinding().switchCompat.setOnCheckedChangeListener { _, isChecked ->
            if (operationState != OperationState.NONE) {
                return@setOnCheckedChangeListener
            }
            operationState = OperationState.SWITCH
            refreshButtons()
            presenter.switchType(if (isChecked) IMPRESSION_SWITCH_ON else IMPRESSION_SWITCH_OFF)
        }
    }

    /**
     * Drops types with blank keys. If none remain, the previous types are reused or, on the first
     * load, a single ALL tab is made. The current tab is kept when tabs already existed and the
     * new list still holds its key; otherwise ALL, or else the first type, is selected. Example:
     * showing X with new types [ALL, X] keeps X, while a first load of [ALL, X] opens ALL.
     */
    private fun applyInit(data: ImpressionHallInitBean) {
        bindHeader(data)
        val rawTypes = data.impressionTypes.orEmpty().filter { !it.key.isNullOrBlank() }
        val newTypes = rawTypes.ifEmpty {
            if (typeList.isEmpty()) listOf(ImpressionTypeBean(ALL_TYPE_KEY, getString(R.string.txt_all)))
            else typeList
        }
        val defaultTypeKey = newTypes.firstOrNull { it.key == ALL_TYPE_KEY }?.key ?: newTypes.first().key.orEmpty()
        // The cache is refilled before setupTabs replaces the adapter, so getPageBean already
        // returns the new data when the new pages ask for it.
        fillTabPages(data)

        val selectedBeforeDataRefresh = selectedTypeKey
        val shouldKeepCurrentType = typeList.isNotEmpty() &&
                newTypes.any { it.key == selectedBeforeDataRefresh }
        if (shouldKeepCurrentType) {
            setupTabs(newTypes, selectedBeforeDataRefresh)
        } else {
            setupTabs(newTypes, defaultTypeKey)
        }
    }

    /**
     * Keeps the current tabs and pushes each type's fresh page into the page at that position.
     * Types missing from the response keep what their page already shows.
     */
    private fun applyRefreshedInit(data: ImpressionHallInitBean) {
        bindHeader(data)
        fillTabPages(data)
        typeList.forEach { type ->
            val key = type.key.orEmpty()
            pagesByKey[key]?.let { updatePage(key, it) }
        }
    }

    /**
     * The avatar is cleared and set to the default before the new load, so a blank URL shows the
     * default instead of the previous image. The switch is updated with its listener detached so
     * that binding data sends no request. Mark types apply only to other users' profiles.
     */
    private fun bindHeader(data: ImpressionHallInitBean) {
        val headerBinding = requireBinding()
        val userInfo = data.userInfo
        headerBinding.userNameText.text = userInfo?.nick_name.orEmpty()
        ImageLoader.getInstance().clearView(requireContext(), headerBinding.userAvatarImage)
        headerBinding.userAvatarImage.setImageResource(R.drawable.icon_avatar_default)
        val avatarUrl = userInfo?.avatar
        if (!avatarUrl.isNullOrBlank()) {
            ImageLoader.getInstance().loadBasic(requireContext(), requireBinding().userAvatarImage, avatarUrl)
        }
        bindUserTags(data.userImpressions.orEmpty())
        headerBinding.markLeftTimesText.text = getString(R.string.impression_hall_mark_left_times, data.markLeftTimes)
        headerBinding.switchCompat.setOnCheckedChangeListener(null)
        headerBinding.switchCompat.isChecked = data.impressionSwitch == IMPRESSION_SWITCH_ON
        bindSwitchListener()
        refreshButtons()
        if (!isSelfProfile) {
            setMarkTypes(data.markType.orEmpty())
        }
    }

    /**
     * An empty server list is replaced by one default type with markCount 1. The first type is
     * selected, and any open popup is closed because it shows the old list.
     */
    private fun setMarkTypes(rawTypes: List<ImpressionMarkTypeBean>) {
        markTypes = rawTypes.ifEmpty {
            listOf(ImpressionMarkTypeBean(markCount = 1, title = getString(R.string.impression_hall_mark_type_default)))
        }
        selectMarkType(markTypes.first())
        dismissMarkPopup()
    }

    /**
     * Old tag images are cleared before their views are removed. At most
     * MAX_HEADER_IMPRESSION_COUNT tags are shown, and tags with markNum 0 get the unlit background
     * and no count.
     */
    private fun bindUserTags(tags: List<ImpressionHallEntryBean>) {
        GiftImpressionTagBinder.clearImagesById(requireBinding().headerTagsLayout, R.id.impressionTagIv)
        requireBinding().headerTagsLayout.removeAllViews()
        tags.take(MAX_HEADER_IMPRESSION_COUNT).forEach { tag ->
            val info = tag.displayInfo()
            val item = ImpressionItemBinding.inflate(layoutInflater, requireBinding().headerTagsLayout, false)
            item.impressionCountTv.visibility = if (tag.markNum > 0) View.VISIBLE else View.GONE
            item.impressionCountTv.text = tag.markNum.toString()
            // Fixed 18dp height; flexShrink 0 keeps each tag at its own width instead of squeezing
            // it to fit a row.
            item.root.layoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    resources.getDimensionPixelSize(R.dimen.dimen_18_dp)
            ).apply {
                flexShrink = 0f
            }
            requireBinding().headerTagsLayout.addView(item.root)
            val tagView = item.impressionTagIv
            val desc = info.name.orEmpty()
            tagView.contentDescription = desc
            GiftImpressionTagBinder.bindFull(
                    requireContext(),
                    tagView,
                    info.name.orEmpty(),
                    info.bgImg,
                    resources.getDimensionPixelSize(R.dimen.dimen_18_dp),
                    resources.getDimension(R.dimen.dimen_12_dp),
                    true,
                    if (tag.markNum > 0) {
                        R.drawable.default_gift_impression_tag_bg
                    } else {
                        R.drawable.default_gift_impression_tag_bg_unlit
                    }
            ) { bitmap -> tagView.setImageBitmap(bitmap) }
        }
    }

    /**
     * Replaces the whole cache, so a type absent from this response has no page afterwards. Blank
     * keys are skipped.
     */
    private fun fillTabPages(data: ImpressionHallInitBean) {
        pagesByKey.clear()
        data.tabs.orEmpty().forEach { (key, bean) ->
            if (!key.isBlank()) {
                pagesByKey[key] = bean
            }
        }
    }

    /**
     * Derives the layout from isSelfProfile and isMarkInProgress. Own profile: no start button and
     * no send bar. Other profile, idle: start button shown. Other profile, selecting: send bar
     * shown, card title changed and every page made selectable.
     */
    private fun refreshSendBar() {
        val isSelecting = !isSelfProfile && isMarkInProgress
        val showMarkAction = !isSelfProfile && !isSelecting
        requireBinding().cardTitleText.setText(
                if (isSelecting) R.string.impression_hall_everyone_impressions
                else R.string.impression_hall_ta_impressions
        )
        requireBinding().startMarkGradientView.visibility = if (showMarkAction) View.VISIBLE else View.GONE
        requireBinding().startMarkText.visibility = if (showMarkAction) View.VISIBLE else View.GONE
        requireBinding().sendBarLayout.visibility = if (isSelecting) View.VISIBLE else View.GONE
        listFragments().forEach { it.setSelectable(isSelecting) }
    }

    private fun startMark() {
        // Ignored on the owner's own profile, while already selecting, or while a request is
        // running.
        if (isSelfProfile || isMarkInProgress || operationState != OperationState.NONE) {
            return
        }
        isMarkInProgress = true
        // Each new round starts from the first mark type with an empty selection in the visible
        // tab.
        markTypes.firstOrNull()?.let { selectMarkType(it) }
        getCurrentListFragment()?.clearList()
        updateSelectedCount(emptySet())
        refreshSendBar()
    }

    /**
     * Used by cancel and after a successful send. It clears selections in every reachable page,
     * not only the visible one, before leaving selecting mode.
     */
    private fun resetAndReload() {
        dismissMarkPopup()
        notifyListFragments()
        isMarkInProgress = false
        updateSelectedCount(emptySet())
        refreshSendBar()
    }

    private fun sendImpressions() {
        if (operationState != OperationState.NONE) {
            return
        }
        // Only the visible tab's selection is sent, each selected uid receiving markCount marks.
        val selectedUids = getCurrentListFragment()?.getSelectedUids().orEmpty()
        if (selectedUids.isEmpty()) {
            UiUtils.showToast(this, R.string.impression_hall_select_tip)
            return
        }
        operationState = OperationState.SEND
        refreshButtons()
        // The loading view stays until onRequestSuccess or onError hides it.
        requireBinding().loadingView.show()
        presenter.send(targetUid, selectedUids.toMutableList(), markCount)
    }

    /**
     * Rebuilds the adapter and tab indicator for types, which must be non-empty because
     * types[selectedTabIndex] is read below; applyInit ensures this. The visible page's selection
     * is cleared first, while getCurrentListFragment still reaches the old adapter. A
     * defaultTypeKey that no type carries falls back to index 0.
     */
    private fun setupTabs(types: List<ImpressionTypeBean>, defaultTypeKey: String) {
        getCurrentListFragment()?.clearList()
        updateSelectedCount(emptySet())
        typeList = types
        val fragmentBuilder = FragmentTabBuilder.Builder(requireContext())
        val titles = arrayListOf<String>()
        types.forEach { type ->
            val title = type.name.orEmpty()
            titles.add(title)
            fragmentBuilder.add(
                    TabInfo(
                            title,
                            1.0f,
                            ImpressionHallListFragment::class.java.name,
                            ImpressionHallListFragment.newArguments(targetUid, type.key.orEmpty(), isSelfProfile)
                    )
            )
        }
        // Removes listeners from earlier calls so that they do not react to the new adapter with
        // their old state.
        requireBinding().viewPager.clearOnPageChangeListeners()
        MagicIndicatorHelper.bindTabIndicator(
                requireContext(),
                titles,
                requireBinding().viewPager,
                requireBinding().indicator,
                R.layout.indicator_title_impression_hall,
                R.drawable.selector_impression_hall_tab,
                R.color.selector_b1a3d3_white,
                resources.getDimensionPixelSize(R.dimen.dimen_29_dp),
                resources.getDimensionPixelSize(R.dimen.dimen_15_dp)
        )
        requireBinding().viewPager.adapter = TabPagerAdapter(childFragmentManager, fragmentBuilder.tabs)
        requireBinding().viewPager.offscreenPageLimit = 2
        val selectedIndex = types.indexOfFirst { it.key == defaultTypeKey }
        selectedTabIndex = if (selectedIndex >= 0) selectedIndex else 0
        selectedTypeKey = types[selectedTabIndex].key.orEmpty()
        requireBinding().viewPager.setCurrentItem(selectedTabIndex, false)
        // Registered after setCurrentItem, so the initial jump is not handled as a tab switch.
        requireBinding().viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // A real tab switch clears selections in all pages and the counter, so a send only
            // ever covers the visible tab's choices. An unknown position falls back to the ALL
            // key.
            override fun onPageSelected(position: Int) {
                if (position == selectedTabIndex) {
                    return
                }
                notifyListFragments()
                selectedTabIndex = position
                selectedTypeKey = typeList.getOrNull(position)?.key ?: ALL_TYPE_KEY
                updateSelectedCount(emptySet())
            }
        })
    }

    /**
     * Host lookup for child pages; it returns null when the latest response had no page for that
     * key.
     */
    override fun getPageBean(typeKey: String): ImpressionHallPageBean? = pagesByKey[typeKey]

    /**
     * Stores the bean and forwards it to the page at the type's position when the adapter returns
     * one. Otherwise the stored bean stays available through getPageBean.
     */
    private fun updatePage(typeKey: String, bean: ImpressionHallPageBean) {
        pagesByKey[typeKey] = bean
        val position = typeList.indexOfFirst { it.key == typeKey }
        val fragment = position.takeIf { it >= 0 }
                ?.let { getTabAdapter()?.getFragment(it) as? ImpressionHallListFragment }
        fragment?.onPageLoaded(bean)
    }

    /**
     * Returns an empty list before the first setupTabs, because there is no adapter yet. Positions
     * for which the adapter returns no ImpressionHallListFragment are skipped.
     */
    private fun listFragments(): List<ImpressionHallListFragment> {
        val adapter = getTabAdapter() ?: return emptyList()
        return typeList.indices.mapNotNull { index ->
            adapter.getFragment(index) as? ImpressionHallListFragment
        }
    }

    private fun getCurrentListFragment(): ImpressionHallListFragment? =
            getTabAdapter()?.getFragment(selectedTabIndex) as? ImpressionHallListFragment

    private fun getTabAdapter(): TabPagerAdapter? =
            requireBinding().viewPager.adapter as? TabPagerAdapter

    private fun notifyListFragments() {
        listFragments().forEach { it.clearList() }
    }

    private fun showMarkPopup() {
        // Nothing to show when no mark types are loaded or the view is gone.
        if (markTypes.isEmpty() || binding == null) {
            return
        }
        val popup = ImpressionMarkTypePopup(
                requireContext(),
                markTypes,
                ::markTypeText,
                ::selectMarkType
        ) { onMarkPopupDismissed() }
        markPopup = popup
        // The arrow points up while the popup is open. Both dismiss paths set it back to 0.
        requireBinding().markTypeArrowImage.rotation = 180f
        popup.showAtAnchor(requireBinding().markOperationLayout)
    }

    private fun markTypeText(bean: ImpressionMarkTypeBean): String = bean.title.orEmpty()

    /**
     * Ignored while a request runs. Otherwise it closes an open popup or opens a new one.
     */
    private fun toggleMarkPopup() {
        if (operationState != OperationState.NONE) {
            return
        }
        if (markPopup?.isShowing == true) {
            dismissMarkPopup()
            return
        }
        showMarkPopup()
    }

    /**
     * Called by the popup itself. binding is read without requireBinding because the popup can
     * close after the view is gone.
     */
    private fun onMarkPopupDismissed() {
        markPopup = null
        binding?.markTypeArrowImage?.rotation = 0f
    }

    private fun dismissMarkPopup() {
        markPopup?.dismiss()
        markPopup = null
        binding?.markTypeArrowImage?.rotation = 0f
    }

    private fun selectMarkType(bean: ImpressionMarkTypeBean) {
        // Values below 1 are raised to 1. For example, 0 sends 1 mark per user, while 3 stays 3.
        markCount = bean.markCount.coerceAtLeast(1).toLong()
        requireBinding().markTypeText.text = bean.title.orEmpty()
    }

    /**
     * Central enable pass after every state change. The switch and the start button also need
     * loaded init data. It ends by recomputing the counter from the visible tab's selection.
     */
    private fun refreshButtons() {
        val current = binding ?: return
        val isIdle = operationState == OperationState.NONE
        current.switchCompat.isEnabled = isIdle && initBean != null
        current.startMarkText.isEnabled = isIdle && initBean != null
        current.markTypeLayout.isEnabled = isIdle
        current.cancelText.isEnabled = isIdle
        updateSelectedCount(getCurrentListFragment()?.getSelectedUids().orEmpty().toSet())
    }

    private fun updateSelectedCount(selectedIds: Set<Long>) {
        // Example: with 3 selected, the first "3" in the formatted text gets the highlight color.
        // With nothing selected the text stays uncoloured.
        val text = SpannableString(getString(R.string.impression_hall_selected, selectedIds.size))
        if (selectedIds.isNotEmpty()) {
            val countText = selectedIds.size.toString()
            val index = text.indexOf(countText)
            if (index >= 0) {
                text.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_ffdbb0)),
                        index,
                        index + countText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        requireBinding().selectedText.text = text
        // Sending needs at least one selection and no request in flight.
        requireBinding().sendText.isEnabled = selectedIds.isNotEmpty() && operationState == OperationState.NONE
        requireBinding().sendText.text = getString(R.string.impression_hall_send)
        requireBinding().cancelText.setTextColor(
                ContextCompat.getColor(
                        requireContext(),
                        if (selectedIds.isEmpty()) R.color.white_30 else R.color.white_80
                )
        )
    }

    /**
     * Maps the app bar's collapse to the title's opacity. Example: scroll range 200 and offset -50
     * give alpha 0.25, and a full collapse gives 1. A zero range gives 0 to avoid dividing by
     * zero.
     */
    private fun updateTitleAlpha(layout: AppBarLayout, verticalOffset: Int) {
        val total = layout.totalScrollRange
        val progress = if (total > 0) (-verticalOffset).toFloat() / total else 0f
        binding?.includeTitleBar?.titleText?.alpha = progress.coerceIn(0f, 1f)
    }

    /**
     * Throws when called before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): ImpressionHallFragmentBinding = binding!!

    companion object {
        private const val ALL_TYPE_KEY = "ALL"
        private const val MAX_HEADER_IMPRESSION_COUNT = 7
        /**
         * Error code, compared as text, that opens the recharge dialog in onError.
         */
        private const val ERROR_CODE_NOT_ENOUGH_MONEY = "6600"

        /**
         * Switch values sent by switchType and compared with the impressionSwitch field of the
         * init data.
         */
        private const val IMPRESSION_SWITCH_OFF = 0
        private const val IMPRESSION_SWITCH_ON = 1
    }
}
