/*
 * Shows a world-message dialog whose ViewPager holds a chat message page, plus a dispatch-hall
 * list page when SelteDexHolder reports one, switched by swiping or by tapping two title images.
 * The window is rebuilt on each orientation change: in portrait it is docked full width at the
 * bottom, in landscape it sits at the bottom end with a square background and a hidden status bar.
 * Callers reach the chat page through forwarding methods that do nothing until the pager adapter
 * exists. show replaces any earlier instance under TAG and publishes the new one through
 * DialogHolder. onDestroyView clears that reference only if it still points to this dialog.
 */
package cn.lannenia.peanut.module.lantaren.world

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import analytics2.AnalyticsReporter
import app.ui.binding.LantaRenWorldMessageDialogBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean
import cn.lannenia.peanut.module.seltedex.ui.fragment.SelteDexListFragment
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.module.game.h5.route.H5GameRouteEvent
import cn.lannenia.peanut.util.UiUtils
import app.seltedex.SelteDexHolder
import lantaren.helper.DialogHolder
import tabs.FragmentTabBuilder
import tabs.TabPagerAdapter

class LantaRenWorldMessageDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "LantaRenWorldMessageDialog"
        const val MODE_NONE = 0
        const val MODE_CHAT = 1
        const val MODE_DISPATCH = 2

        /**
         * Any existing instance under TAG is dismissed before a new one is shown, so this path
         * keeps a single dialog. If showing throws, the result is null and DialogHolder is not
         * updated, because the assignment comes after show.
         */
        fun show(fm: FragmentManager, index: Int = 0): LantaRenWorldMessageDialog? {
            return try {
                fm.findFragmentByTag(TAG).let { if (it is LantaRenWorldMessageDialog) it else null }
                    ?.dismissAllowingStateLoss()
                LantaRenWorldMessageDialog().apply {
                    // Index 1 opens the dispatch tab only when that tab exists; any other value
                    // opens the chat tab (see onViewCreated).
                    arguments = Bundle().apply { putInt("index", index) }
                    show(fm, TAG)
                    DialogHolder.dialog = this
                }
            } catch (ignore: Exception) {
                null
            }
        }
    }

    private var binding: LantaRenWorldMessageDialogBinding? = null
    /**
     * Seeded from the current configuration in setAttributes and then updated by
     * onConfigurationChanged. Window sizing, status bar visibility and runWhenReady all read it.
     */
    var isLandscape: Boolean = false
        private set
    private var isNewLayout: Boolean = false
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Guards the saved fields below. Repeated full-screen calls keep the first saved values, and a
     * restore happens at most once per save.
     */
    private var attributesSaved = false
    private var savedFlags = 0
    private var savedSoftInputMode = 0
    private var defaultGravity = Gravity.BOTTOM
    private var savedY = 0

    /**
     * Full-screen mode makes the window non-focusable and stops the keyboard from resizing it.
     * Leaving the mode restores the saved flags, soft-input mode, gravity and y. Both branches
     * return early if the dialog has no window yet.
     */
    fun setFullScreen(fullScreen: Boolean) {
        val dialogWindow = dialog?.window ?: return
        if (fullScreen) {
            val attr = dialogWindow.attributes
            if (!attributesSaved) {
                savedFlags = attr.flags
                savedSoftInputMode = attr.softInputMode
                defaultGravity = attr.gravity
                savedY = attr.y
                attributesSaved = true
            }
            // In portrait the window is pinned where it already is. For example, a decor top at
            // screen y 900 with a visible frame top of 80 gives TOP gravity with y 820, so
            // switching away from BOTTOM gravity does not move it.
            if (!isLandscape) {
                val location = IntArray(2)
                val windowRect = android.graphics.Rect()
                dialogWindow.decorView.getLocationOnScreen(location)
                dialogWindow.decorView.getWindowVisibleDisplayFrame(windowRect)
                attr.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                attr.y = location[1] - windowRect.top
            }
            attr.flags = attr.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            attr.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            dialogWindow.attributes = attr
            // Lets content draw behind the system bars while in full-screen mode; the restore
            // branch turns this off again.
            WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)
        } else if (attributesSaved) {
            val attr = dialogWindow.attributes
            attr.flags = savedFlags
            attr.softInputMode = savedSoftInputMode
            attr.gravity = defaultGravity
            attr.y = savedY
            dialogWindow.attributes = attr
            attributesSaved = false
            WindowCompat.setDecorFitsSystemWindows(dialogWindow, true)
        }
    }

    override fun getStyle(): Int {
        return R.style.LantaRenWorldMessageDialogStyle
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a switch between landscape and portrait triggers relayout; other configuration
        // changes return here.
        val orientation = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape == orientation) {
            return
        }
        isLandscape = orientation
        updateBackground()
        updateWindowLayout()
        // The child pages re-lay their buttons for the new orientation. The dispatch page is null
        // when that tab does not exist.
        getMessageFragment()?.updateButtonMargins()
        getDispatchFragment()?.updateBottomButtonMargin()
    }

    /**
     * Chooses one of four backgrounds from the orientation and the layout version. bgImg is
     * nullable in the binding, so the aspect ratio is applied only when it exists and its params
     * are ConstraintLayout params.
     */
    private fun updateBackground() {
        binding?.apply {
            bgImg?.setImageResource(
                if (isLandscape) {
                    if (isNewLayout) R.drawable.bg_world_message_dialog_landscape_v2 else R.drawable.bg_world_message_dialog_landscape
                } else {
                    if (isNewLayout) R.drawable.bg_world_message_dialog_new else R.drawable.bg_world_message_dialog
                }
            )

            val params = bgImg?.layoutParams as? androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            if (params != null) {
                params.dimensionRatio = when {
                    isLandscape -> "1:1"
                    isNewLayout -> "375:568"
                    else -> "375:500"
                }
                bgImg?.layoutParams = params
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read once per view creation, before onViewCreated runs. The tab count, title sizes,
        // backgrounds and the dispatch-page lookup all follow from it.
        isNewLayout = SelteDexHolder.hasSelteDex()
        binding = LantaRenWorldMessageDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The window is restored while the dialog still exists. The pager listener and adapter are
     * then detached before the binding is released.
     */
    override fun onDestroyView() {
        setFullScreen(false)
        binding?.worldMessageViewPager?.removeOnPageChangeListener(pageChangeListener)
        binding?.worldMessageViewPager?.adapter = null
        pagerAdapter = null
        binding = null
        // A later show may already have replaced the holder's reference; clearing only our own
        // keeps the newer dialog published.
        if (DialogHolder.dialog === this) {
            DialogHolder.dialog = null
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        updateSystemBars()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateBackground()

        binding?.apply {
            val tabBuilder = FragmentTabBuilder.Builder(requireContext())
            tabBuilder.add(getString(R.string.txt_public_chat_messages), LantaRenWorldMessageFragment::class.java)
            if (isNewLayout) {
                tabBuilder.add(getString(R.string.txt_dispatch_hall), SelteDexListFragment::class.java)
            }
            pagerAdapter = TabPagerAdapter(childFragmentManager, tabBuilder.tabs)
            worldMessageViewPager.adapter = pagerAdapter
            // The limit covers every other page, so both pages stay created and attached while the
            // user switches tabs.
            worldMessageViewPager.offscreenPageLimit = if (isNewLayout) 2 else 1
            worldMessageViewPager.addOnPageChangeListener(pageChangeListener)
            selteDexTitleImg.visibility = if (isNewLayout) View.VISIBLE else View.GONE
            val titleImageParams = titleImg.layoutParams
            // When the dispatch title sits beside it, the chat title shrinks from 160 to 113 dp
            // and loses its 12 dp start margin.
            titleImageParams.width = resources.getDimensionPixelSize(if (isNewLayout) R.dimen.dimen_113_dp else R.dimen.dimen_160_dp)
            titleImageParams.height = resources.getDimensionPixelSize(R.dimen.dimen_36_dp)
            if (titleImageParams is ViewGroup.MarginLayoutParams) {
                titleImageParams.marginStart = resources.getDimensionPixelSize(
                    if (isNewLayout) R.dimen.dimen_0_dp else R.dimen.dimen_12_dp
                )
            }
            titleImg.layoutParams = titleImageParams

            titleImg.setOnClickListener { selectMessageTab(this, it) }
            selteDexTitleImg.setOnClickListener { selectDispatchTab(this, it) }

            val initIndex = arguments?.getInt("index", 0)
            // A missing argument gives a null initIndex and falls back to 0, and so does index 1
            // when there is no dispatch tab.
            val targetIndex = if (isNewLayout && initIndex == 1) 1 else 0
            worldMessageViewPager.setCurrentItem(targetIndex, false)
            // The starting page's titles are set directly instead of relying on the page listener.
            updateTitleSelection(targetIndex)
        }
    }

    /**
     * Keeps the title images in step with swipes and taps. Each time position 1, the dispatch
     * page, is selected, a view event is reported.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            updateTitleSelection(position)
            if (position == 1) {
                AnalyticsReporter.reportView(requireContext(), -518, 25)
            }
        }
    }

    /**
     * This and the forwarding methods below act only on the chat page at index 0. They do nothing
     * while pagerAdapter is null, which means before onViewCreated or after onDestroyView.
     */
    fun refreshMessages() {
        getMessageFragment()?.refreshAllMessages()
    }

    fun updateTime(time: String) {
        getMessageFragment()?.setHeadLineTime(time)
    }

    fun updateHeadLines(pair: Pair<WorldHeadLinesVoBean?, WorldHeadLinesVoBean?>) {
        getMessageFragment()?.refreshHeadLinePair(pair)
    }

    fun searchMessages(id: String?) {
        getMessageFragment()?.scrollToMessage(id)
    }

    fun refreshDispatchList() {
        getMessageFragment()?.refreshHeadLine()
    }

    private fun getMessageFragment(): LantaRenWorldMessageFragment? {
        return pagerAdapter?.getFragment(0) as? LantaRenWorldMessageFragment
    }

    /**
     * Returns null when the dispatch tab does not exist. runCatching turns any exception from the
     * adapter lookup into null.
     */
    private fun getDispatchFragment(): SelteDexListFragment? {
        if (!isNewLayout) {
            return null
        }
        return runCatching {
            pagerAdapter?.getFragment(1) as? SelteDexListFragment
        }.getOrNull()
    }

    private fun selectMessageTab(binding: LantaRenWorldMessageDialogBinding, view: View) {
        binding.worldMessageViewPager.setCurrentItem(0, true)
    }

    private fun selectDispatchTab(binding: LantaRenWorldMessageDialogBinding, view: View) {
        binding.worldMessageViewPager.setCurrentItem(1, true)
    }

    /**
     * The old layout shows one fixed title. The new layout swaps selected and normal images, so
     * for positions 0 and 1 exactly one title reads as selected.
     */
    private fun updateTitleSelection(position: Int) {
        binding?.apply {
            if (!isNewLayout) {
                titleImg.setImageResource(R.drawable.img_world_message_dialog_title)
                return
            }
            titleImg.setImageResource(
                if (position == 0) R.drawable.img_world_message_title_selected
                else R.drawable.img_world_message_title_normal
            )
            selteDexTitleImg.setImageResource(
                if (position == 1) R.drawable.img_dispatch_hall_title_selected
                else R.drawable.img_dispatch_hall_title_normal
            )
        }
    }

    // In landscape the callback is wrapped in route events on the activity and the dialog is dismissed afterwards.
    fun runWhenReady(callback: () -> Unit) {
        // If the host is not a LantaRenActivity, landscape callers' callbacks never run.
        if (isLandscape) {
            (activity as? LantaRenActivity)?.let { lantaRenActivity ->
                UiUtils.runAction({
                    // A route event is sent both before and after the callback.
                    lantaRenActivity.onRouteEvent(H5GameRouteEvent.create())
                    callback()
                    lantaRenActivity.onRouteEvent(H5GameRouteEvent.create())
                    // Dismissal happens only on the landscape path; in portrait the dialog stays
                    // open.
                    dismissAllowingStateLoss()
                }, false)
            }
        } else {
            // In portrait the callback runs immediately and synchronously, with no route events.
            callback()
        }
    }

    fun setAutoScroll(canGrab: Boolean) {
        getMessageFragment()?.setGrabVisible(canGrab)
    }

    fun resetMessageFragment() {
        getMessageFragment()?.resetMessageFragmentState()
    }

    /**
     * Forces SOFT_INPUT_ADJUST_NOTHING after the base values are applied. isLandscape is seeded
     * from the current configuration here, because onConfigurationChanged returns early whenever
     * the orientation matches the stored flag.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING

        isLandscape = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        updateWindowLayout()
    }

    private fun updateWindowLayout() {
        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)

            // Bars are updated here as well as in onStart, so a rotation also switches status bar
            // visibility.
            updateSystemBars()

            val attr = window.attributes
            if (isLandscape) {
                // Landscape width is taken from the display's height in pixels, with 0 if there is
                // no context. For example, a 2400x1080 landscape display gives a 1080-pixel-wide
                // panel of full height, matching the 1:1 background ratio.
                val screenWidth = context?.resources?.displayMetrics?.heightPixels ?: 0
                attr.width = screenWidth
                attr.height = WindowManager.LayoutParams.MATCH_PARENT
                attr.gravity = Gravity.END or Gravity.BOTTOM
            } else {
                attr.width = WindowManager.LayoutParams.MATCH_PARENT
                attr.height = WindowManager.LayoutParams.WRAP_CONTENT
                attr.gravity = Gravity.BOTTOM
            }
            window.attributes = attr
        }
    }

    /**
     * In both orientations the navigation bar is made transparent; only the status bar depends on
     * the orientation.
     */
    private fun updateSystemBars() {
        configureNavigationBar()
        if (isLandscape) {
            hideStatusBar()
        } else {
            showStatusBar()
        }
    }

    private fun hideStatusBar() {
        dialog?.window?.let { window ->
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            // The hidden status bar can be brought back briefly with a swipe.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.statusBars())
        }
    }

    private fun showStatusBar() {
        dialog?.window?.let { window ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.show(WindowInsetsCompat.Type.statusBars())
            // False keeps the status bar icons light-coloured.
            controller.isAppearanceLightStatusBars = false
        }
    }

    private fun configureNavigationBar() {
        dialog?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor = Color.TRANSPARENT

            // isNavigationBarContrastEnforced exists from API 29. Turning it off stops the system
            // adding a contrast scrim behind the transparent navigation bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.isNavigationBarContrastEnforced = false
            }

            val controller = WindowCompat.getInsetsController(window, window.decorView)
            // False keeps the navigation bar icons light-coloured, as for the status bar.
            controller.isAppearanceLightNavigationBars = false
        }
    }
}
