/*
 * Shows a full-screen, bottom-anchored dialog where the user writes a short text and publishes it
 * either as a world message or as a paid headline; an optional third entry swaps the input panel
 * for an embedded SelteDexPublishFragment. onViewCreated switches the host activity to
 * SOFT_INPUT_ADJUST_NOTHING and puts the parent LantaRenWorldMessageDialog into full screen, reads
 * the arguments and cached headline state, and then fetches the wallet. The wallet callback stores
 * the message-card count and asks the presenter for the headline price, which comes back through
 * onHeadLinesDiamonds. A headline is paid with diamonds or with message cards, chosen through
 * sendType. The price and card-count text views hold the numbers that publishing later reads.
 * Success callbacks dismiss the dialog, refresh the balance and post WorldPublishEvent; onDismiss
 * and onDestroyView undo the soft-input and full-screen changes.
 */
package cn.lannenia.peanut.module.lantaren.module.world.dialog

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import eventbus.EventBusHelper as AppEventBus
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.common.view.indicator.TabIndicatorUtils
import cn.lannenia.im.bean.ChatRoomMessageExtension
import cn.lannenia.im.custom.command.WorldHeadSysAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.bean.world.PublishWorldHeadLinesBean
import cn.lannenia.peanut.bean.world.PublishWorldMessageBean
import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.seltedex.ui.fragment.SelteDexPublishFragment
import cn.lannenia.peanut.module.message.friend.FriendApi
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.chat.RoomMessageSpaceFragment
import cn.lannenia.peanut.module.lantaren.module.game.h5.route.H5GameRouteEvent
import cn.lannenia.peanut.module.lantaren.module.world.adapter.WorldHeadDisplayTimerAdapter
import cn.lannenia.peanut.module.lantaren.module.world.adapter.WorldHeadSkinAdapter
import cn.lannenia.peanut.module.lantaren.module.world.bean.WorldMessageResponseBean
import cn.lannenia.peanut.module.lantaren.world.LantaRenWorldMessageDialog
import cn.lannenia.peanut.util.NewlineSpaceFilter
import cn.lannenia.peanut.util.createSpaceDecoration
import cn.lannenia.peanut.util.dpToPx
import cn.lannenia.peanut.util.formatDiamondAmount
import cn.lannenia.peanut.util.formatNumDefault
import cn.lannenia.peanut.util.getResColor
import cn.lannenia.peanut.util.getResString
import cn.lannenia.peanut.util.isLargeScreenMode
import cn.lannenia.peanut.util.showToast
import cn.lannenia.peanut.util.showToastRes
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.ui.binding.WorldMessageDialogBinding
import app.util.JsonParams
import app.util.SpUtils
import app.seltedex.SelteDexHolder
import event.WorldPublishEvent
import java.util.Observer
import textwatcher.SimpleTextWatcher
import app.observer.NetErrorSubscriber
import tabs.FragmentTabBuilder
import tabs.TabPagerAdapter
import world.publish.WorldPublishPresenter
import verify.PublishInterceptor
import view.WorldView

/**
 * Acts as the WorldView for WorldPublishPresenter, which calls back with the headline price and
 * the publish results; the View.OnClickListener part only handles the three recharge views.
 */
class WorldMessageDialog : MVPBaseDialogFragment<WorldPublishPresenter, WorldView>(), WorldView,
    View.OnClickListener {

    /**
     * Inflated in onCreateView and never cleared in this class; every helper reads it through ?.
     * or returns early when it is null.
     */
    private var binding: WorldMessageDialogBinding? = null
    /**
     * Minimum headline price in diamonds. It is set by initData, overwritten by
     * onHeadLinesDiamonds and selectDisplayTimer, and used as the floor for the minus button and
     * for the card count (selectedDiamonds / getDiamondsPerCard()).
     */
    private var selectedDiamonds: Int = DEFAULT_DIAMONDS
    /**
     * Activity soft-input mode saved before it is forced to ADJUST_NOTHING; it is non-null only
     * between adjustSoftInputMode and restoreSoftInputMode.
     */
    private var savedSoftInputMode: Int? = null

    private var skinAdapter: WorldHeadSkinAdapter? = null
    private var timerAdapter: WorldHeadDisplayTimerAdapter? = null
    /**
     * Index into skinAdapter.data; publishHeadLines falls back to "COMMON" when the index is out
     * of range.
     */
    private var selectedSkinPosition: Int = 0
    private var selectedTimerPosition: Int = 0
    /**
     * Message cards the user owns, taken from the wallet response; 0 until fetchWallet returns.
     */
    private var msgCardCount = 0
    /**
     * MSG_TYPE_WORLD (0) pays a headline with diamonds and MSG_TYPE_HEADLINE (1) pays it with
     * message cards; only setMsgCardSelected writes it.
     */
    private var sendType = 0

    /**
     * Raw "switch_head" argument: the tab to open first, clamped in initView. setupSkinList also
     * checks it for the value 1.
     */
    private var switchHead = 0
    private var defaultBoolean = false
    /**
     * True when LantaRenManager already holds a headline; display-time selection is then locked to
     * that headline's duration.
     */
    private var hasHeadLines = false
    private var sendCallback: (() -> Unit)? = null

    /**
     * Id of the chosen display duration, sent with a headline and copied into the room system
     * message.
     */
    private var durationId: Long? = -1
    /**
     * Duration id of the existing headline, used by setupTypeList to preselect the matching timer
     * item.
     */
    private var currentDisplayId: Long = -1

    /**
     * Only ever TAB_WORLD_MESSAGE or TAB_WORLD_HEADLINES, because setCurrentTab maps anything else
     * to 0; the dispatch hall is shown through selteDexContainer instead.
     */
    private var currentTab: Int = TAB_WORLD_MESSAGE

    private fun initTabs() {
        val tabList = arrayListOf(getString(R.string.txt_world_message), getString(R.string.txt_world_head_lines))
        val views = binding ?: return

        val fragmentCreator = FragmentTabBuilder.Builder(views.dialogWorldIndicator.context)
        // Both ViewPager pages are RoomMessageSpaceFragment instances; the edit box and price
        // controls belong to this dialog's own layout, so switching pages changes them through the
        // listener below.
        tabList.forEach { fragmentCreator.add(it, RoomMessageSpaceFragment::class.java) }

        TabIndicatorUtils.bindIndicator(
            views.dialogWorldIndicator.context, views.dialogWorldIndicator, views.dialogWorldViewPager, tabList, true,
            R.color.white_90, -1, R.color.color_333333, R.color.white_90,
            20, Typeface.DEFAULT_BOLD, R.dimen.dimen_15_dp, false, 15f, 15f
        )

        views.dialogWorldViewPager.adapter = TabPagerAdapter(childFragmentManager, fragmentCreator.items)
        views.dialogWorldViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // setCurrentTab runs first because updateHintText reads currentTab rather than the
            // position passed in.
            override fun onPageSelected(position: Int) {
                setCurrentTab(position)
                updateTabIcon(position)
                updateTabContent(position)
                updateInputSize(position)
                updateHintText()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Loads the wallet once and then follows later balance changes through balanceObserver;
     * onDestroyView removes the observer.
     */
    private fun subscribeBalance() {
        fetchWallet()
        AccountManager.addObserver(balanceObserver)
    }

    /**
     * Requests the headline price only after the card count is stored, so onHeadLinesDiamonds can
     * clamp the card count against a known msgCardCount.
     */
    private fun fetchWallet() {
        FriendApi.getWallet(context, this, object : NetErrorSubscriber<WalletBean>() {
            override fun onNext(walletBean: WalletBean) {
                walletBean.diamond?.let { AccountManager.setDiamond2(it) }
                msgCardCount = walletBean.msg_card_count ?: 0
                binding?.worldMessageCardNumText?.text = msgCardCount.toString()
                presenter.getWorldHeadLinesDiamonds()
            }
        })
    }

    /**
     * Must run before initView: setupTypeList reads hasHeadLines and currentDisplayId, and the
     * price logic reads selectedDiamonds.
     */
    private fun initData() {
        selectedDiamonds = getDefaultDiamonds()
        LantaRenManager.getInstance().run {
            hasHeadLines = getWorldHeadLines() != null
            currentDisplayId = getWorldHeadLineDurationId()
        }
        // A missing argument yields tab 0 and false.
        switchHead = arguments?.getInt("switch_head") ?: 0
        defaultBoolean = arguments?.getBoolean("default_boolean", false) ?: false
    }

    private fun initView() {
        initTabs()
        val views = binding ?: return

        // The third tab exists only when SelteDexHolder reports one; its presence also moves the
        // edit box 10dp higher (95dp instead of 105dp).
        val isDispatch = SelteDexHolder.hasSelteDex()
        views.selteDexTabView.visibility = if (isDispatch) View.VISIBLE else View.GONE
        views.dialogWorldContentEdt.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = dpToPx(if (isDispatch) 95 else 105)
        }

        val tabNum = if (isDispatch) 2 else 1

        // Clamps to 0..tabNum. For example, switch_head 2 without the dispatch hall becomes 1, and
        // a negative value becomes 0.
        val initialTab = switchHead.coerceIn(TAB_WORLD_MESSAGE, tabNum)
        setCurrentTab(initialTab)
        views.dialogWorldViewPager.setCurrentItem(initialTab, false)

        // Applies the same updates the page listener performs, so the controls match the initial
        // tab even without a page-selected event.
        updateTabIcon(initialTab)
        updateInputSize(initialTab)
        updateTabContent(initialTab)
        updateHintText()

        // Caps input at 30 characters and adds NewlineSpaceFilter; the length label mirrors the
        // current count.
        views.dialogWorldContentEdt.filters =
            arrayOf(InputFilter.LengthFilter(30), NewlineSpaceFilter())
        views.blurView.setBlurTarget(views.worldContentBgIv)
        views.blurView.setBlurRadius(12f)

        updateLengthHint(views.dialogWorldContentEdt.text.length)

        // Shows the cached balance at once; balanceObserver and fetchWallet refresh it later.
        views.dialogWorldBalanceTxt.text = formatBalance(AccountManager.getDiamond2())

        views.dialogWorldPlusIcon.isSelected = true
        views.dialogWorldPriceText.isSelected = true

        // Tab 2 has no ViewPager page of its own, so the publish fragment is shown directly.
        if (TAB_DISPATCH_HALL == initialTab) {
            showSelteDexPage()
        }

        setupTypeList()
        setupSkinList()
    }

    /**
     * A tap on the dimmed root dismisses the dialog, while the content container swallows its own
     * taps.
     */
    private fun setupListeners() {
        val views = binding ?: return
        views.rootContentLayout.requestFocus()
        views.rootContentLayout.setOnClickListener { dismiss() }
        // 拦截内容区域的点击，避免触发外层的关闭
        views.worldMessageContainerCl.setOnClickListener { }

        views.worldMessageTabView.setOnClickListener { switchTab(TAB_WORLD_MESSAGE) }
        views.worldHeadTabView.setOnClickListener { switchTab(TAB_WORLD_HEADLINES) }
        views.selteDexTabView.setOnClickListener { showSelteDexPage() }

        views.dialogWorldDiamondIv.setOnClickListener(this)
        views.dialogWorldBalanceTxt.setOnClickListener(this)
        views.dialogWorldRechargeTxt.setOnClickListener(this)

        views.worldRuleText.setOnClickListener { showWorldRuleDialog() }

        views.dialogWorldContentEdt.addTextChangedListener(msgTextWatcher)
        views.dialogWorldMinusLayout.setOnClickListener { decreaseDiamonds() }
        views.dialogWorldPlusLayout.setOnClickListener { increaseDiamonds() }

        // The money radio always switches to diamond payment, while the card radio first checks
        // that enough cards are chosen.
        views.chooseMoneyRadio.setOnClickListener { setMsgCardSelected() }
        views.chooseMessageRadio.setOnClickListener { validateMsgCard() }

        views.dialogWorldCancelText.setOnClickListener { dismiss() }

        views.worldMessageCardMinusLayout.setOnClickListener { decrementMsgCard() }
        views.worldMessageCardPlusLayout.setOnClickListener { incrementMsgCard() }

        views.worldPublishLayout.setOnClickListener { sendMessage() }
    }

    private fun showWorldRuleDialog() {
        val worldRuleDialog = WorldRuleDialog()
        worldRuleDialog.show(childFragmentManager, WorldRuleDialog::class.java.name)
    }

    /**
     * Undoes the activity and parent-dialog changes made in onViewCreated; onDestroyView repeats
     * the restore, and the second call finds savedSoftInputMode null and does nothing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        restoreSoftInputMode()
        restoreParentLantaNix()
        super.onDismiss(dialog)
    }

    /**
     * Clears the insets listener and the balance observer so neither calls into this fragment
     * after its views are gone.
     */
    override fun onDestroyView() {
        binding?.rootContentLayout?.let { ViewCompat.setOnApplyWindowInsetsListener(it, null) }
        restoreSoftInputMode()
        restoreParentLantaNix()
        AccountManager.removeObserver(balanceObserver)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only after the dialog is created, so window flags are applied
        // here and not in onViewCreated.
        setupWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initData feeds initView, and subscribeBalance starts the asynchronous
        // wallet and price chain before the views read those values.
        adjustSoftInputMode()
        hideParentLantaNix()
        setupInsets()
        initData()
        subscribeBalance()
        initView()
        setupListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Kept in binding so the helper methods can reach the views after inflation.
        binding = WorldMessageDialogBinding.inflate(layoutInflater)
        return binding?.root
    }

    /**
     * The window draws edge to edge (setDecorFitsSystemWindows false), so the container's bottom
     * margin is 15dp plus the navigation bar inset. For example, a 45px base and a 126px bar give
     * a 171px margin.
     */
    private fun setupInsets() {
        val views = binding ?: return
        val baseBottom = resources.getDimensionPixelSize(R.dimen.dimen_15_dp)
        // 根据导航栏高度调整内容区域的底部间距
        ViewCompat.setOnApplyWindowInsetsListener(views.rootContentLayout) { _, insets ->
            val navigationBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            views.worldMessageContainerCl.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = baseBottom + navigationBottom
            }
            insets
        }
        // Asks for insets right away so the margin is set on the first layout, not only on the
        // next insets change.
        ViewCompat.requestApplyInsets(views.rootContentLayout)
    }

    /**
     * Only afterTextChanged does work, refreshing the length label; the other two overrides are
     * empty.
     */
    private val msgTextWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {
        override fun beforeTextChanged(
            charSequence: CharSequence?, start: Int, count: Int, after: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence?, start: Int, before: Int, count: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable?) {
            updateLengthHint(
                editable?.length ?: 0
            )
        }
    }

    /**
     * 恢复用户之前的软键盘模式设置
     */
    private fun restoreSoftInputMode() {
        // Does nothing unless a mode was saved, and nulls it afterwards so a repeated call cannot
        // reapply an old mode.
        val mode = savedSoftInputMode ?: return
        activity?.window?.setSoftInputMode(mode)
        savedSoftInputMode = null
    }

    /**
     * Acts on the first LantaRenWorldMessageDialog in the parent fragment manager, if any, and is
     * paired with hideParentLantaNix.
     */
    fun restoreParentLantaNix() {
        parentFragmentManager.fragments
            .filterIsInstance<LantaRenWorldMessageDialog>()
            .firstOrNull()
            ?.setFullScreen(false)
    }

    /**
     * 保存 Activity 原始的软键盘模式，并设置为 SOFT_INPUT_ADJUST_NOTHING
     */
    fun adjustSoftInputMode() {
        val activity = activity ?: return
        val window = activity.window ?: return

        // 保存当前 Activity 的原始设置（如果尚未保存）
        if (savedSoftInputMode == null) {
            savedSoftInputMode = window.attributes.softInputMode
        }
        // The dialog window is also set to ADJUST_NOTHING in setupWindow, so the keyboard does not
        // resize or pan either window.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    /**
     * Sets the parent LantaRenWorldMessageDialog to full screen while this dialog is open; the
     * matching false call happens in restoreParentLantaNix.
     */
    fun hideParentLantaNix() {
        parentFragmentManager.fragments
            .filterIsInstance<LantaRenWorldMessageDialog>()
            .firstOrNull()
            ?.setFullScreen(true)
    }

    /**
     * Makes the dialog window transparent, edge to edge with light-content bars, full size and
     * anchored to the bottom.
     */
    fun setupWindow() {
        val window = dialog?.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        // Without this the decor would pad for the system bars and setupInsets would add the
        // navigation bar height a second time.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.BOTTOM
        // Written into the attributes as well as through setSoftInputMode, because the attributes
        // object is reassigned on the next line.
        attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        window.attributes = attributes
    }

    companion object {
        /**
         * Indices 0 and 1 match the ViewPager pages; index 2 is only a header icon plus the
         * overlay container.
         */
        const val TAB_WORLD_MESSAGE = 0
        const val TAB_WORLD_HEADLINES = 1
        const val TAB_DISPATCH_HALL = 2

        const val MSG_TYPE_WORLD = 0
        const val MSG_TYPE_HEADLINE = 1

        /**
         * A card is worth 50 diamonds, or 7500 on large screens, where the default minimum price
         * is also 7500 instead of 100.
         */
        const val DIAMONDS_PER_CARD = 50
        const val DIAMONDS_PER_CARD_LARGE = 7500
        const val DEFAULT_DIAMONDS = 100

        /**
         * Opens at most one instance per fragment manager. It returns null when a fragment with
         * this tag already exists or when show throws, for example after the manager has saved its
         * state.
         */
        fun show(
            manager: FragmentManager, switchHead: Int? = 0, defaultBoolean: Boolean = false
        ): WorldMessageDialog? {
            try {
                manager.run {
                    val tag = WorldMessageDialog::class.java.name
                    if (findFragmentByTag(tag) != null) return null
                    val dialog = WorldMessageDialog().apply {
                        arguments = bundleOf(
                            "switch_head" to switchHead,
                            "default_boolean" to defaultBoolean
                        )
                    }
                    dialog.show(this, tag)
                    return dialog
                }
            } catch (e: Exception) {
                return null
            }
        }
    }

    /**
     * For example, 100 on a normal screen and 7500 on a large one.
     */
    fun getDefaultDiamonds(): Int {
        return if (isLargeScreen()) DIAMONDS_PER_CARD_LARGE else DEFAULT_DIAMONDS
    }

    /**
     * Divisor that turns a diamond price into a card count. For example, a price of 300 needs 6
     * cards at 50 each.
     */
    fun getDiamondsPerCard(): Int {
        return if (isLargeScreen()) DIAMONDS_PER_CARD_LARGE else DIAMONDS_PER_CARD
    }

    /**
     * Returns false once the fragment is detached, which selects the normal-screen prices.
     */
    fun isLargeScreen(): Boolean {
        return (context ?: return false).isLargeScreenMode()
    }

    /**
     * Leaves the dispatch hall first. If the tab is unchanged, ViewPager fires no page-selected
     * event, so only the header icon (still showing the dispatch-hall art) is reset here;
     * otherwise the page listener does all the updates.
     */
    fun switchTab(tab: Int) {
        hidePublishFragment()
        binding?.selteDexContainer?.visibility = View.GONE
        setInputPanelVisible(true)

        if (currentTab == tab) {
            updateTabIcon(tab)
        } else {
            binding?.dialogWorldViewPager?.setCurrentItem(tab, false)
        }
    }

    /**
     * Maps TAB_DISPATCH_HALL and any unknown value to the world-message tab.
     */
    fun setCurrentTab(tab: Int) {
        currentTab = when (tab) {
            TAB_WORLD_MESSAGE, TAB_WORLD_HEADLINES -> tab
            else -> TAB_WORLD_MESSAGE
        }
    }

    /**
     * Picks the three-tab header art when the dispatch tab is visible, and otherwise the two-tab
     * art, where every tab but 0 shows the headline background.
     */
    fun updateTabIcon(tab: Int) {
        val resId = if (binding?.selteDexTabView?.visibility == View.VISIBLE) {
            when (tab) {
                TAB_WORLD_MESSAGE -> R.drawable.public_world_message_top_three_tabs
                TAB_WORLD_HEADLINES -> R.drawable.public_world_notice_bg_three_tabs
                TAB_DISPATCH_HALL -> R.drawable.public_world_dispatch_hall_three_tabs
                else -> R.drawable.public_world_message_top_three_tabs
            }
        } else {
            if (tab == TAB_WORLD_MESSAGE) R.drawable.public_world_message_top else R.drawable.public_world_notice_bg
        }
        binding?.worldHeaderIcon?.setImageResource(resId)
    }

    /**
     * The world-message tab gets a 300dp input and the other tabs 110dp; the blur view always
     * takes the same height so it covers the input.
     */
    fun updateInputSize(tab: Int) {
        val isSmall = tab != TAB_WORLD_MESSAGE
        val dimenRes = if (isSmall) R.dimen.dimen_110_dp else R.dimen.dimen_300_dp
        val targetHeight = resources.getDimensionPixelSize(dimenRes)

        binding?.apply {
            dialogWorldContentEdt.apply {
                setBackgroundResource(if (isSmall) R.drawable.bg_world_msg_edit_input_small else R.drawable.bg_world_msg_edit_input)
                val lp = layoutParams
                // Reassigns layoutParams only when the height really changes, avoiding a layout
                // pass on every tab switch.
                if (lp.height != targetHeight) {
                    lp.height = targetHeight
                    layoutParams = lp
                }
            }
        }
        binding?.blurView?.let { bv ->
            val lp = bv.layoutParams
            lp.height = targetHeight
            bv.layoutParams = lp
        }
    }

    /**
     * Shows headline-only rows (price, skin, time, cards) on tab 1. It also picks the payment
     * radio: tab 0 always uses diamonds, while the headline tab uses cards only when enough are
     * owned and chosen.
     */
    fun updateTabContent(tab: Int) {
        val views = binding ?: return
        val isMsg = tab == TAB_WORLD_MESSAGE
        val isHead = tab == TAB_WORLD_HEADLINES

        views.dialogWorldPriceHintTxt.visibility = if (isMsg) View.VISIBLE else View.GONE

        views.dialogWorldHeadlinesPriceLl.visibility = if (isHead) View.VISIBLE else View.GONE
        views.worldHeadSkinLl.visibility = if (isHead) View.VISIBLE else View.GONE
        views.worldMessageTimeLl.visibility = if (isHead) View.VISIBLE else View.GONE
        views.worldMessageCardCl.visibility = if (isHead) View.VISIBLE else View.GONE

        if (tab == TAB_WORLD_MESSAGE) {
            setMsgCardSelected(true)
        } else {
            // For example, selectedDiamonds 300 at 50 per card gives basePrice 6. With 10 cards
            // owned and 6 chosen, card payment is selected; with 5 chosen, diamonds are selected.
            val basePrice = selectedDiamonds / getDiamondsPerCard()
            val consumptionNum =
                views.worldMessageCardConsumeNumText.text.toString().toIntOrNull() ?: 0
            val haveEnough = msgCardCount != 0 && msgCardCount >= consumptionNum
            setMsgCardSelected(!(haveEnough && consumptionNum >= basePrice))
        }
    }

    /**
     * Ignores null and non-numeric strings; otherwise the parsed value becomes AccountManager's
     * balance.
     */
    fun updateBalance(balanceStr: String?) {
        balanceStr?.toLongOrNull()?.let { AccountManager.setDiamond2(it) }
    }

    /**
     * Follows currentTab, so the dispatch hall keeps the world-message hint.
     */
    fun updateHintText() {
        val isWorld = currentTab == TAB_WORLD_MESSAGE
        binding?.worldBtnHintText?.text =
            getResString(if (isWorld) R.string.hint_world_message else R.string.hint_world_lines)
    }

    /**
     * Builds a two-color label: the current length in the primary color, followed by the length
     * hint string in the secondary color.
     */
    fun updateLengthHint(len: Int) {
        val textView = binding?.dialogWorldInputLengthText ?: return
        val builder = SpannableStringUtils.Builder()
        val lengthText = len.toString()
        builder.applyLast()
        builder.text = lengthText
        builder.foregroundColor = getResColor(R.color.world_message_text_primary)
        val hintText = getString(R.string.txt_world_input_length_hint_def)
        builder.applyLast()
        builder.text = hintText
        builder.foregroundColor = getResColor(R.color.world_message_text_secondary)
        builder.applyLast()
        textView.text = builder.spannable
    }

    /**
     * Raises the displayed price by one card's worth (100 becomes 150 at 50 per card) and enables
     * the minus icon; there is no upper bound.
     */
    fun increaseDiamonds() {
        val views = binding ?: return
        if (!views.dialogWorldMinusIcon.isSelected) views.dialogWorldMinusIcon.isSelected = true
        val currentText = views.dialogWorldPriceText.text.toString()
        val currentAmount = (currentText.toIntOrNull() ?: 0)
        val newAmount = currentAmount + getDiamondsPerCard()
        views.dialogWorldPriceText.text = newAmount.toString()
    }

    /**
     * Never goes below selectedDiamonds. With a minimum of 100 at 50 per card: 200 becomes 150,
     * 150 becomes 100 and the minus icon is disabled, and at 100 the result 50 is rejected so
     * nothing changes.
     */
    fun decreaseDiamonds() {
        val views = binding ?: return
        val currentText = views.dialogWorldPriceText.text.toString()
        val currentAmount = (currentText.toIntOrNull() ?: 0)
        val newAmount = currentAmount - getDiamondsPerCard()

        if (newAmount >= selectedDiamonds) {
            views.dialogWorldPriceText.text = newAmount.toString()
        }
        if (newAmount == selectedDiamonds) {
            views.dialogWorldMinusIcon.isSelected = false
        }
    }

    /**
     * Raises the chosen card count by one up to msgCardCount. With 3 cards owned: 2 becomes 3 and
     * the plus icon turns off; with 0 owned the count stays and only the plus icon turns off.
     */
    fun incrementMsgCard() {
        val views = binding ?: return
        val currentText = views.worldMessageCardConsumeNumText.text.toString()
        val currentCount = currentText.toIntOrNull() ?: 0
        val newCount = currentCount + 1

        if (newCount <= msgCardCount) {
            views.worldMessageCardConsumeNumText.text = newCount.toString()
            if (!views.worldMessageCardMinusIcon.isSelected) {
                views.worldMessageCardMinusIcon.isSelected = true
            }
        }
        if (newCount >= msgCardCount && views.worldMessageCardPlusIcon.isSelected) {
            views.worldMessageCardPlusIcon.isSelected = false
        }
    }

    /**
     * The lower bound is the card count the minimum price needs. For example, a price of 100 at 50
     * per card gives 2, so 3 becomes 2 and the minus icon turns off.
     */
    fun decrementMsgCard() {
        val views = binding ?: return
        val minCount = selectedDiamonds / getDiamondsPerCard()
        val currentCount =
            views.worldMessageCardConsumeNumText.text.toString().toIntOrNull() ?: 0
        val newCount = currentCount - 1

        if (newCount >= minCount) {
            views.worldMessageCardConsumeNumText.text = newCount.toString()
            if (!views.worldMessageCardPlusIcon.isSelected) {
                views.worldMessageCardPlusIcon.isSelected = true
            }
        }
        if (newCount <= minCount && views.worldMessageCardMinusIcon.isSelected) {
            views.worldMessageCardMinusIcon.isSelected = false
        }
    }

    /**
     * true checks the money radio and sets MSG_TYPE_WORLD; false checks the card radio and sets
     * MSG_TYPE_HEADLINE.
     */
    fun setMsgCardSelected(isSelected: Boolean = true) {
        binding?.let {
            it.chooseMoneyRadio.isChecked = isSelected
            it.chooseMessageRadio.isChecked = !isSelected
        }
        sendType = if (!isSelected) MSG_TYPE_HEADLINE else MSG_TYPE_WORLD
    }

    /**
     * Allows card payment only when the chosen count lies in minCount..msgCardCount. For example,
     * a minimum of 2 with 1 card owned makes the range empty, so a toast is shown and diamonds
     * stay selected.
     */
    fun validateMsgCard() {
        val minCount = selectedDiamonds / getDiamondsPerCard()
        val consumptionNum =
            binding?.worldMessageCardConsumeNumText?.text?.toString()?.toIntOrNull() ?: 0
        val haveEnough = consumptionNum in minCount..msgCardCount

        if (haveEnough) {
            setMsgCardSelected(false)
            return
        }
        showToast(this, getResString(R.string.toast_not_have_msg_card))
        setMsgCardSelected(true)
    }

    /**
     * Rejects empty text. PublishInterceptor receives sendMessage itself as the retry action, so
     * an intercepted send can rerun the whole check later.
     */
    fun sendMessage() {
        val contentText = binding?.dialogWorldContentEdt?.text
        if (TextUtils.isEmpty(contentText)) {
            showToast(this, getString(R.string.please_input_content))
            return
        }

        if (PublishInterceptor.needIntercept(requireActivity()) { sendMessage() }) return

        // currentTab is never 2, so sending from the dispatch hall publishes a world message.
        when (currentTab) {
            TAB_WORLD_MESSAGE -> publishMessage()
            TAB_WORLD_HEADLINES -> publishHeadLines()
        }
    }

    /**
     * Uses LantaRenManager's current chat room and id; the result arrives through
     * onPublishWorldMessageSuccess or onPublishWorldMessageFailed.
     */
    fun publishMessage() {
        val views = binding
        val content = views?.dialogWorldContentEdt?.text?.toString() ?: ""
        val managerObject = LantaRenManager.getInstance()
        presenter.publishWorldMessage(
            PublishWorldMessageBean(
                managerObject.getChatRoomId(), managerObject.getLantaRenId(), content
            )
        )
    }

    /**
     * Takes the price from the price text, falling back to one card's worth when that text does
     * not parse.
     */
    fun publishHeadLines() {
        val amount =
            binding?.dialogWorldPriceText?.text?.toString()?.toIntOrNull() ?: getDiamondsPerCard()

        // Only diamond payment (sendType 0) is checked against the cached balance; if it is short,
        // the recharge dialog opens and nothing is sent.
        val canUseDiamond = sendType != 0 || amount <= AccountManager.getDiamond2()
        if (!canUseDiamond) {
            showRechargeDialog()
            return
        }

        val managerObject = LantaRenManager.getInstance()
        // Sends the selected skin's type, or "COMMON" when there is no skin list or the saved
        // index is past its end.
        val type =
            if (skinAdapter?.data.isNullOrEmpty() || selectedSkinPosition >= (skinAdapter?.data?.size
                    ?: 0)
            ) "COMMON"
            else skinAdapter?.data?.get(selectedSkinPosition)?.type

        // Card payment sends the chosen card count times the card value. For example, 4 cards at
        // 50 give 200, and an unreadable count counts as 1 card.
        val finalAmount =
            if (sendType == 0) amount else
                (binding?.worldMessageCardConsumeNumText?.text?.toString()?.toIntOrNull()
                    ?: 1) * getDiamondsPerCard()

        val content = binding?.dialogWorldContentEdt?.text?.toString() ?: ""

        presenter.publishWorldHeadLines(
            PublishWorldHeadLinesBean(
                finalAmount,
                content,
                managerObject.getChatRoomId(),
                managerObject.getLantaRenId(),
                type,
                sendType,
                durationId
            )
        )

        // Reports the click together with the skin type that was sent.
        val params = JsonParams()
        params.put("type", type)
        val args = params.json.toString()
        AnalyticsReporter.reportClickWithExtra(context, -8102, 30, args)
    }

    /**
     * Creates the timer adapter once, then reloads the display-time list from the hosting
     * LantaRenActivity's config, if any.
     */
    fun setupTypeList() {
        if (timerAdapter == null) {
            timerAdapter = WorldHeadDisplayTimerAdapter().apply {
                setOnItemClickListener { _, _, position -> selectDisplayTimer(position) }
            }
            binding?.worldDisplayTimeRecycler?.let { rv ->
                rv.addItemDecoration(createSpaceDecoration(rv.context, 6, false))
                rv.adapter = timerAdapter
            }
        }
        (requireActivity() as? LantaRenActivity)?.worldHeadConfig?.getDisplayTimerList()?.let { list ->
            if (hasHeadLines) {
                // With an existing headline, the item matching that headline's duration is marked
                // and its id kept; if none matches, durationId keeps its earlier value.
                list.forEach { item ->
                    if (item.id == currentDisplayId) {
                        item.select = true
                        durationId = item.id
                    } else item.select = false
                }
            } else {
                // Without a headline, the first duration is preselected, which matches
                // selectedTimerPosition starting at 0.
                list.forEachIndexed { index, item ->
                    if (index == 0) {
                        item.select = true
                        durationId = item.id
                    } else {
                        item.select = false
                    }
                }
            }
            // The items are marked before setNewData, so the adapter shows the selection on its
            // first bind.
            timerAdapter?.setNewData(list)
        }
    }

    /**
     * 设置皮肤列表
     */
    fun setupSkinList() {
        // The adapter, layout manager, decoration and scroll listener are added only on the first
        // call, so repeated calls do not stack decorations.
        if (skinAdapter == null) {
            skinAdapter = WorldHeadSkinAdapter().apply {
                setOnItemClickListener { _, _, position -> selectHeadSkin(position) }
            }
            binding?.worldHeaderSkinRecycler?.let {
                it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
                it.addItemDecoration(createSpaceDecoration(it.context, 4, includeEdge = false))
                it.adapter = skinAdapter

                it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        updateSkinFadeVisibility()
                    }
                })
            }
        }
        (requireActivity() as? LantaRenActivity)?.worldHeadConfig?.getHeadSkinList()?.let { skins ->
            val position = SpUtils.getInt("key_before_choose_skin_position").let { if (it in skins.indices) it else 0 }
            // The saved position is used only if it is inside the new list. For example, a saved 5
            // with 3 skins falls back to 0.
            skins.getOrNull(position)?.select = true
            selectedSkinPosition = position
            skinAdapter?.setNewData(skins)

            // Posted so the check runs after the RecyclerView has laid out the new items and
            // canScrollHorizontally is accurate.
            binding?.worldHeaderSkinRecycler?.post {
                updateSkinFadeVisibility()
            }

            AnalyticsReporter.reportView(context, -8102, 30)

            // When the dialog opens on the headline tab, the skin row is forced visible here.
            if (switchHead == 1) {
                binding?.worldHeadSkinLl?.visibility = View.VISIBLE
            }
        } ?: run {
            // Without a skin list in the activity config the skin row stays hidden.
            binding?.worldHeadSkinLl?.visibility = View.GONE
        }
    }

    /**
     * Skins marked canNotUse show their reject_desc and leave the selection unchanged.
     */
    fun selectHeadSkin(position: Int) {
        if (selectedSkinPosition == position) return
        val skin = skinAdapter?.data?.get(position)
        if (skin != null && skin.canNotUse()) {
            showToast(this, skin.reject_desc)
            return
        }

        // Moves the select flag with a partial-update payload so only the two affected rows
        // rebind.
        skinAdapter?.apply {
            if (selectedSkinPosition < data.size) {
                data[selectedSkinPosition].select = false
                notifyItemChanged(selectedSkinPosition, "refresh_head_skin_select")
            }
            data[position].select = true
            notifyItemChanged(position, "refresh_head_skin_select")
        }
        selectedSkinPosition = position
        // Persisted so the next opening of the dialog restores this skin in setupSkinList.
        SpUtils.putInt("key_before_choose_skin_position", position)
    }

    /**
     * While a headline is active the duration cannot change; the user only gets a toast.
     */
    fun selectDisplayTimer(position: Int) {
        if (hasHeadLines) {
            showToast(this, getResString(R.string.toast_not_choose_time))
            return
        }
        if (selectedTimerPosition == position) return

        val timer = timerAdapter?.data?.get(position)

        timerAdapter?.apply {
            if (selectedTimerPosition < data.size) {
                data[selectedTimerPosition].select = false
                notifyItemChanged(selectedTimerPosition, "refresh_head_timer_select")
            }
            data[position].select = true
            notifyItemChanged(position, "refresh_head_timer_select")
            selectedTimerPosition = position
            durationId = timer?.id
        }

        if (!hasHeadLines) {
            // The chosen duration's diamond price becomes the new minimum, and the card count is
            // recomputed from it.
            selectedDiamonds = timer?.diamond?.toInt() ?: 0
            binding?.let {
                it.dialogWorldPriceText.text = timer?.diamond.toString()

                // For example, a price of 300 at 50 per card needs 6 cards; with 4 owned, the
                // count shows 4 and the plus icon turns off.
                val cost =
                    (it.dialogWorldPriceText.text.toString().toIntOrNull() ?: 0) / getDiamondsPerCard()
                it.worldMessageCardConsumeNumText.text =
                    if (cost >= msgCardCount) msgCardCount.toString() else cost.toString()
                it.worldMessageCardPlusIcon.isSelected = msgCardCount != 0 && cost < msgCardCount
                it.worldMessageCardMinusIcon.isSelected = msgCardCount != 0 && cost > msgCardCount
            }
        }
    }

    override fun getStyle(): Int = R.style.WorldMessageOverlayDialog

    override fun getPresenterClass(): Class<WorldPublishPresenter> = WorldPublishPresenter::class.java

    override fun getViewClass(): Class<WorldView> = WorldView::class.java

    /**
     * Sets the same full-screen, bottom, ADJUST_NOTHING attributes that setupWindow applies in
     * onStart.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        with(attributes) {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        }
    }

    /**
     * Hides or shows the whole input area as one group when entering or leaving the dispatch hall.
     */
    fun setInputPanelVisible(isVisible: Boolean) {
        val views = binding ?: return
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        listOf(
            views.blurView,
            views.dialogWorldContentEdt,
            views.worldRuleText,
            views.dialogWorldInputLengthText,
            views.worldMessageTimeLl,
            views.worldHeadSkinLl,
            views.worldPriceLayout,
            views.worldMessageCardCl,
            views.dialogWorldCancelText,
            views.worldPublishLayout
        ).forEach { it.visibility = visibility }

        // Setting everything VISIBLE also reveals headline-only rows, so updateTabContent hides
        // them again on the world-message tab.
        if (isVisible) {
            updateInputSize(currentTab)
            updateTabContent(currentTab)
        }
    }

    fun reportSelteDexExposure() {
        AnalyticsReporter.reportView(context, -513, 25)
    }

    /**
     * Swaps the input panel for the publish fragment. The fragment is added once under its
     * class-name tag and only shown on later calls.
     */
    fun showSelteDexPage() {
        reportSelteDexExposure()
        updateTabIcon(TAB_DISPATCH_HALL)
        setInputPanelVisible(false)
        val container = binding?.selteDexContainer ?: return
        container.visibility = View.VISIBLE

        val tag = SelteDexPublishFragment::class.java.name
        val currentFragment = childFragmentManager.findFragmentByTag(tag)

        childFragmentManager.beginTransaction().apply {
            if (currentFragment == null) {
                add(container.id, SelteDexPublishFragment(), tag)
            } else {
                show(currentFragment)
            }
        }.commitAllowingStateLoss()
    }

    /**
     * Does nothing when the fragment was never added; hide keeps its state for the next
     * showSelteDexPage.
     */
    fun hidePublishFragment() {
        (childFragmentManager.findFragmentByTag(SelteDexPublishFragment::class.java.name)
            ?: return).also { fragment ->
            childFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
        }
    }

    fun openLantaRenGame() {
        // Opens the game only on LantaRenActivity, and only when default_boolean was passed as
        // true.
        if (activity is LantaRenActivity && defaultBoolean) {
            (activity as? LantaRenActivity)?.openGameRoute(H5GameRouteEvent.create())
        }
    }

    /**
     * Sets the minimum headline price. With no current headline it is maxDiamonds itself;
     * otherwise one card's worth is added (300 becomes 350 at 50 per card). A null or non-positive
     * maxDiamonds falls back to the default.
     */
    override fun onHeadLinesDiamonds(maxDiamonds: Int?) {
        val gotHeadFree = LantaRenManager.getInstance().getWorldHeadLines() == null
        selectedDiamonds = when {
            (maxDiamonds ?: 0) > 0 -> if (gotHeadFree) maxDiamonds ?: 0 else (maxDiamonds
                ?: 0) + getDiamondsPerCard()

            else -> getDefaultDiamonds()
        }
        binding?.let {
            it.dialogWorldPriceText.text = selectedDiamonds.toString()
            val cost = selectedDiamonds / getDiamondsPerCard()
            // Shows the needed card count capped at the owned count. For example, a price of 350
            // needs 7 cards, and with 5 owned the count shows 5.
            it.worldMessageCardConsumeNumText.text = if (cost <= msgCardCount) cost.toString()
            else
                msgCardCount.toString()
            // On the headline tab, card payment is chosen automatically when the owned cards cover
            // the cost.
            if (currentTab != TAB_WORLD_MESSAGE) {
                if (cost <= msgCardCount) setMsgCardSelected(false)
                it.worldMessageCardPlusIcon.isSelected = cost < msgCardCount
            }
        }
    }

    /**
     * Always shows the server message; error code "5109" also reloads the price so the minimum is
     * current.
     */
    override fun onPublishHeadLinesFailed(errorMessage: String?, errorCode: String?) {
        showToast(this, errorMessage)
        if (TextUtils.equals(errorCode, "5109")) {
            presenter.getWorldHeadLinesDiamonds()
        }
    }

    override fun onPublishWorldMessageFailed(errorMessage: String?, errorCode: String?) {
        if (!TextUtils.isEmpty(errorCode) && errorCode != null) {
            // Error code 1023 opens the recharge dialog, which shows its own toast, so the server
            // message is skipped.
            if (errorCode.toIntOrNull() == 1023) {
                showRechargeDialog()
                return
            }
        }
        showToast(this, errorMessage)
    }

    /**
     * The recharge source string depends on whether the world-message tab is active.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.dialog_world_diamond_iv || id == R.id.dialog_world_balance_txt || id == R.id.dialog_world_recharge_txt) {
            activity?.let {
                val source = if (currentTab == TAB_WORLD_MESSAGE) "home_world_msg_charge" else "home_broadcast_charge"
                RechargeDialog.showDialog(it.supportFragmentManager, bundleOf("source" to source))
            }
        }
    }

    /**
     * Same recharge dialog as onClick, with a "publish" source so the two entry points are
     * reported apart.
     */
    fun showRechargeDialog() {
        showToastRes(this, R.string.diamond_not_enough_tip)

        activity?.let {
            val source = if (currentTab == TAB_WORLD_MESSAGE) "home_world_msg_publish" else "home_broadcast_publish"
            RechargeDialog.showDialog(it.supportFragmentManager, bundleOf("source" to source))
        }
    }

    /**
     * Large screens use formatDiamondAmount and others formatNumDefault.
     */
    fun formatBalance(balance: Long): String {
        return if (isLargeScreen()) balance.formatDiamondAmount() else balance.formatNumDefault()
    }

    /**
     * Shows the right-edge fade only while the skin list can still scroll right.
     */
    fun updateSkinFadeVisibility() {
        val views = binding ?: return
        val recyclerView = views.worldHeaderSkinRecycler
        val fadeRight = views.worldHeadSkinFadeRight

        val canScrollRight = recyclerView.canScrollHorizontally(1)

        fadeRight.visibility = if (canScrollRight) View.VISIBLE else View.GONE
    }

    /**
     * Refreshes the balance text whenever AccountManager notifies its observers; it is removed in
     * onDestroyView.
     */
    private val balanceObserver = Observer { _, _ ->
        binding?.dialogWorldBalanceTxt?.text = formatBalance(AccountManager.getDiamond2())
    }

    /**
     * Sends the headline into the room and stores it in LantaRenManager before dismissing, while
     * durationId still holds the chosen duration.
     */
    override fun onPublishHeadLinesSuccess(bean: WorldHeadLinesVoBean?) {
        bean?.let {
            sendHeadLineMessage(it)
        }

        dismiss()
        updateBalance(bean?.user_diamonds)

        AppEventBus.post(WorldPublishEvent())
        AnalyticsReporter.reportClickWithId(context, -802L, 25)

        openLantaRenGame()
    }

    /**
     * Dismisses first; binding is not cleared in this class, so the edit text can still be read
     * below.
     */
    override fun onPublishWorldMessageSuccess(bean: WorldMessageResponseBean?) {
        dismiss()

        bean?.let {
            val balance = it.balance
            // A blank or missing balance leaves the cached value unchanged.
            if (balance != null && !balance.isBlank()) {
                updateBalance(it.balance)
            }
        }

        // Saves the server's topLineFree flag in the shared combineInfo, if present.
        LantaRenManager.getInstance().combineInfo?.isFreeBySendWorldMsg = bean?.topLineFree
        // The published text also goes to the room, as the world page's other synced texts do.
        LantaRenManager.getInstance().sendTextMessage(
            binding?.dialogWorldContentEdt?.text?.toString(), source = "TEXT_SYNC_FROM_WORLD_PAGE"
        )
        AppEventBus.post(WorldPublishEvent())
        AnalyticsReporter.reportClickWithId(context, -801L, 25)
        openLantaRenGame()
        // Only a successful world message runs the callback; headline success does not.
        sendCallback?.invoke()
    }

    fun setSendCallback(callback: () -> Unit) {
        sendCallback = callback
    }

    /**
     * 将头条作为系统消息发送到房间内
     * @param bean WorldHeadLinesVoBean
     */
    fun sendHeadLineMessage(bean: WorldHeadLinesVoBean) {
        // The room extension carries "mk_s" as 1 or 0 according to LantaRenManager.isMkOn().
        val ext = ChatRoomMessageExtension().apply {
            room = mapOf(
                "mk_s" to if (LantaRenManager.getInstance()
                        .isMkOn()
                ) 1 else 0
            )
        }
        val attachment = WorldHeadSysAttachment().apply {
            this.msgId = bean.msgId
            this.avatar = bean.avatar
            this.buffer_time = bean.buffer_time
            this.diamonds = bean.diamonds
            this.uid = bean.uid
            this.head_lines_text = bean.head_lines_text
            this.colorful_nick = bean.colorful_nick
            this.effective_time = bean.effective_time
            this.nick_name = bean.nick_name
            this.version = bean.version
            this.vip_type = bean.vip_type
            this.voice_room_id = bean.voice_room_id
            this.lantaRenType =
                LantaRenManager.getInstance().combineInfo?.voice_room?.voice_room_type
            this.frame = bean.frame
            this.frameV2 = bean.frameV2
            this.icon = bean.icon
            this.iconV2 = bean.iconV2
            // Uses this dialog's durationId instead of a value from the response bean.
            this.duration_id = this@WorldMessageDialog.durationId
        }
        // The extension is written into a fresh mutable map that travels as the message's remote
        // extension.
        LantaRenManager.getInstance().sendSystemMessage(
            attachment, true, true, mutableMapOf<String, Any>().also { ext.putRemoteExtension(it) }
        )
        // Stores the new headline, so the next dialog sees hasHeadLines as true and locks the
        // display duration.
        LantaRenManager.getInstance().updateWorldHeadLines(bean)
    }
}
