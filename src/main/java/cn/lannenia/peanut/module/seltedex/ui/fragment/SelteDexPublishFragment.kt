/*
 * Lets the user write a short post, pick a type, a maximum private-chat count and a display
 * duration, see the diamond price for that pair, and submit it through the presenter. Cached info
 * from SelteDexHolder is bound first and replaced when the presenter's config arrives in
 * onInfoLoaded. Each selection change reruns updateDesc and updateDiscount, which look up the
 * price entry keyed by the chat-count and duration ids. Submitting checks the local balance
 * against that price, opens recharge when short, and otherwise posts a request whose result closes
 * the hosting dialogs. The scroll view's bottom padding follows the keyboard so the input can be
 * scrolled clear of it.
 */
package cn.lannenia.peanut.module.seltedex.ui.fragment

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import app.seltedex.SelteDexHolder
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexDiamondBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexInfoBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexPublishRequestBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexPublishResultBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexTypeBean
import cn.lannenia.peanut.module.seltedex.ui.adapter.SelteDexPublishChatPeopleAdapter
import cn.lannenia.peanut.module.seltedex.ui.adapter.SelteDexPublishDurationAdapter
import cn.lannenia.peanut.module.seltedex.ui.adapter.SelteDexPublishTypeAdapter
import cn.lannenia.peanut.module.seltedex.ui.dialog.SelteDexPublishSuccessDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.BoundArgsInvoker
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseFragment
import contract.SelteDexListView
import app.ui.binding.SelteDexPublishBinding
import lantaren.helper.DialogHolder
import java.util.Observer
import network.error.ServerError
import seltedex.ui.SelteDexPresenter
import app.util.StringCodec

class SelteDexPublishFragment : MVPBaseFragment<SelteDexPresenter, SelteDexListView>(),
    SelteDexListView {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use outside that window must go
     * through a null check.
     */
    var binding: SelteDexPublishBinding? = null
    var selteDexInfo: SelteDexInfoBean? = null
    /**
     * The decoration currently attached to the type list, kept so bindTypeList can remove it
     * before adding a new one.
     */
    var itemDecoration: RecyclerView.ItemDecoration? = null
    val typeAdapter by lazy { SelteDexPublishTypeAdapter() }
    val chatPeopleAdapter by lazy { SelteDexPublishChatPeopleAdapter() }
    val durationAdapter by lazy { SelteDexPublishDurationAdapter() }
    /**
     * Registered in bindListeners and removed in onDestroyView; both Observer arguments are
     * ignored and the balance is reread from AccountManager.
     */
    val balanceObserver = Observer { _, _ ->
        updateBalance()
    }

    override fun getPresenterClass(): Class<SelteDexPresenter> = SelteDexPresenter::class.java

    override fun getViewClass(): Class<SelteDexListView> = SelteDexListView::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SelteDexPublishBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Undoes the registration from bindListeners, so balance changes stop reaching a view that
        // no longer exists.
        AccountManager.removeObserver(balanceObserver)
        binding?.publishContentNsv?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, null)
        }
        // Cleared so the next view's bindTypeList does not try to remove a decoration that
        // belonged to the old RecyclerView.
        itemDecoration = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs first so selteDexInfo already holds the cached info when initView binds
        // it.
        initData()
        initView()
        // Listeners come last, after the adapters and views are ready.
        bindListeners()
    }

    private fun initData() {
        // Cached info lets the screen show content at once; the presenter call below fetches the
        // config, which arrives later in onInfoLoaded.
        selteDexInfo = SelteDexHolder.getSelteDex()?.selteDexInfo
        presenter?.getPublishConfig()
    }

    private fun initView() {
        initInputField()
        setupTypeList()
        setupChatPeopleList()
        setupDurationList()
        bindInfo(selteDexInfo)
    }

    private fun initInputField() {
        val currentBinding = binding ?: return

        setupContentInput()

        val editText = currentBinding.publishContentEdt.apply {
            // Caps input at 60 characters, the same maximum that updateCharCount prints.
            filters = arrayOf(InputFilter.LengthFilter(60))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateCharCount(s?.length ?: 0)
                }
            })
        }
        // Shows the counter for any text already present, since the watcher fires only on later
        // edits.
        updateCharCount(editText.length())

        currentBinding.discountOriginalPriceTxt.paintFlags =
            currentBinding.discountOriginalPriceTxt.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Sets the starting balance; later changes arrive through balanceObserver.
        currentBinding.currentBalanceTxt.text = UiUtils.formatBalance(AccountManager.getDiamond2())
    }

    private fun bindListeners() {
        AccountManager.addObserver(balanceObserver)
        binding?.let {
            it.selteDexCancelTxt.setOnClickListener {
                (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
            }
            it.rechargeTxt.setOnClickListener { openRecharge("home_dispatch_hall_charge") }
            it.selteDexPublishLl.setOnClickListener { submitPublish() }
        }
    }

    fun setupTypeList() {
        binding?.publishTypeRv?.apply {
            adapter = typeAdapter
            // Type selection changes no price or description, so only the adapter's selection is
            // updated.
            typeAdapter.setOnItemClickListener { _, _, position ->
                typeAdapter.setSelectedPosition(position)
            }
        }
    }

    fun updateCharCount(length: Int) {
        // Formats the counter with the current length and the fixed maximum of 60.
        val fullText = BoundArgsInvoker(R.string.txt_char_count_format).invoke(arrayOf<Any>(length, 60)) as String
        val countText = length.toString()
        binding?.publishContentLengthTxt?.apply {
            val builder = SpannableStringBuilder(fullText)
            // Colors the first countText.length characters, so the format must start with the
            // count; for a format that renders as "7/60" with length 7, only "7" gets color_eeeeee
            // and "/60" gets white_45.
            builder.setSpan(
                ForegroundColorSpan(UiUtils.getColor(R.color.color_eeeeee)),
                0,
                countText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(UiUtils.getColor(R.color.white_45)),
                countText.length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = builder
        }
    }

    fun updateBalance() {
        binding?.currentBalanceTxt?.text = UiUtils.formatBalance(AccountManager.getDiamond2())
    }

    fun setupChatPeopleList() {
        binding?.maxPrivateChatCountRv?.apply {
            // The chat-count and duration lists get their spacing once here, unlike the type list,
            // whose decoration bindTypeList swaps.
            addItemDecoration(UiUtils.createSpacingDecoration(context, 10, false, false))
            adapter = chatPeopleAdapter
            chatPeopleAdapter.setOnItemClickListener { _, _, position ->
                onChatPeopleSelected(position)
            }
        }
    }

    fun setupDurationList() {
        binding?.displayDurationRv?.apply {
            addItemDecoration(UiUtils.createSpacingDecoration(context, 10, false, false))
            adapter = durationAdapter
            durationAdapter.setOnItemClickListener { _, _, position ->
                onDurationSelected(position)
            }
        }
    }

    /**
     * Called with cached info at start and with fresh info from onInfoLoaded; a null info binds
     * empty lists and hides the description.
     */
    fun bindInfo(info: SelteDexInfoBean?) {
        selteDexInfo = info
        binding?.let {
            it.publishContentEdt.hint = info?.contentPlaceholder
            bindTypeList(it.publishTypeRv, info?.type.orEmpty())
        }
        // Replacing the data resets the selections, so description and discount are recomputed
        // right after.
        chatPeopleAdapter.setNewDataWithSelection(info?.chatPeopleNum.orEmpty())
        durationAdapter.setNewDataWithSelection(info?.duration.orEmpty())
        updateDesc()
        updateDiscount()
    }

    override fun onInfoLoaded(data: Result<SelteDexInfoBean>) {
        // A failed load is dropped quietly and the cached info stays on screen.
        val info = data.getOrNull() ?: return
        // Stores the fresh info in the holder so the next open of this screen starts with it.
        SelteDexHolder.setSelteDexInfo(info)
        bindInfo(info)
    }

    override fun onEmptyResult(data: Any) {}

    override fun onCancelled(data: Any) {}

    override fun onRefreshFailed(data: Any) {}

    override fun onDataUpdated(data: Any) {}

    override fun onPublishResult(data: Result<SelteDexPublishResultBean>) {
        if (data.isFailure) {
            val error = data.exceptionOrNull()
            // This server code is handled like a local balance shortfall: toast, then the recharge
            // dialog.
            if (error is ServerError && error.code == "6600") {
                showInsufficientDiamond()
                return
            }
            UiUtils.showToast(this, error?.message)
            return
        }

        val publishResult = data.getOrNull()
        // A success with no body still counts as published: a toast replaces the success dialog.
        if (publishResult == null) {
            UiUtils.showToast(this, UiUtils.getString(R.string.toast_publish_success))
            dismissDialogs()
            return
        }
        AnalyticsReporter.reportClickWithId(context, -514L, 25)
        // The success dialog goes on the activity's fragment manager, so it stays when the dialogs
        // are dismissed next.
        SelteDexPublishSuccessDialog.show(activity?.supportFragmentManager, publishResult)
        dismissDialogs()
    }

    fun updateDiscount() {
        val selectedChatPeople = chatPeopleAdapter.getSelectedItem()
        val selectedDuration = durationAdapter.getSelectedItem()

        // The price depends on both selections; when either is missing, no entry is found and the
        // discount banner is hidden.
        val diamondBean = findDiamondBean(selectedChatPeople?.id, selectedDuration?.id)
        val discountBalance = diamondBean?.payNum
        binding?.let {
            it.newUserDiscountCl.visibility =
                if ((diamondBean?.discountNum ?: 0) > 0) View.VISIBLE else View.GONE
            it.publishBalanceTxt.text = discountBalance
            it.discountBalanceTxt.text = discountBalance
            // Discount details are filled only for an entry with a non-blank payNum.
            if (diamondBean != null && !discountBalance.isNullOrBlank()) {
                ImageLoader.getInstance().display(
                    context,
                    it.discountIconIv,
                    diamondBean.discountImage,
                    UiUtils.getDefaultPlaceholder()
                )
                it.discountTipTxt.text = diamondBean.discountTag
                it.discountTipTxt.visibility =
                    if (diamondBean.discountTag.isNullOrBlank()) View.GONE else View.VISIBLE
                // Highlights the discount number inside the description text in color_ffb947.
                it.discountTipIv.text = StringCodec.highlight(
                    diamondBean.discountDesc.orEmpty(), diamondBean.discountNum.toString(),
                    UiUtils.getColor(R.color.color_ffb947)
                )
                it.discountOriginalPriceTxt.text =
                    UiUtils.formatString(R.string.format_original_price, diamondBean.originalNum.orEmpty())
            }
        }
    }

    /**
     * Entries are matched by a comma-joined key; chat-people id "3" with duration id "2" matches
     * the entry whose key is "3,2". The first match wins if keys repeat.
     */
    fun findDiamondBean(chatPeopleId: String?, durationId: String?): SelteDexDiamondBean? {
        if (chatPeopleId.isNullOrBlank() || durationId.isNullOrBlank()) {
            return null
        }
        val key = "$chatPeopleId,$durationId"

        return selteDexInfo?.diamond?.firstOrNull { it.key == key }
    }

    fun updateDesc() {
        val selectedChatPeople = chatPeopleAdapter.getSelectedItem()
        binding?.maxPrivateChatCountTxt?.let {
            it.text = selectedChatPeople?.desc
            it.visibility = if (selectedChatPeople?.desc.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    fun bindTypeList(view: RecyclerView, typeList: List<SelteDexTypeBean>) {
        // Exactly three types are laid out as a three-column grid; any other count, including
        // zero, uses a horizontal list.
        val isGrid = typeList.size == 3
        if (isGrid) {
            view.layoutManager = GridLayoutManager(view.context, 3)
        } else {
            view.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        }
        // Removes the earlier decoration so repeated binds do not stack spacing.
        itemDecoration?.let(view::removeItemDecoration)
        val currentDecoration = if (isGrid) {
            UiUtils.createGridDecoration(view.context, 10, paddingVertical = 0, includeEdge = false)
        } else {
            UiUtils.createLinearDecoration(view.context, 13, false)
        }
        view.addItemDecoration(currentDecoration)
        itemDecoration = currentDecoration

        // The grid flag goes to the adapter as well, so it can lay out its items to match.
        typeAdapter.setNewDataWithSelection(typeList, isGrid)
    }

    fun onChatPeopleSelected(position: Int) {
        // Ignores taps outside the list and taps on the item already selected, so no needless
        // recomputation happens.
        if (chatPeopleAdapter.isOutOfRangeOrSelected(position)) {
            return
        }
        chatPeopleAdapter.setSelectedPosition(position)
        // Only the chat-count choice has a description; the price needs both choices, so
        // updateDiscount runs after either changes.
        updateDesc()
        updateDiscount()
    }

    fun onDurationSelected(position: Int) {
        if (durationAdapter.isOutOfRangeOrSelected(position)) {
            return
        }
        durationAdapter.setSelectedPosition(position)
        updateDiscount()
    }

    fun setupContentInput() {
        val currentBinding = binding ?: return
        currentBinding.publishContentNsv.apply {
            // Captured once, so each inset pass adds the keyboard overlap to the original padding
            // instead of adding onto earlier additions.
            val baseBottomPadding = paddingBottom
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                val responsiveBottomPadding = calculateResponsiveBottomPadding(
                    baseBottomPadding = baseBottomPadding,
                    imeBottom = imeInsets.bottom,
                    content = this,
                    container = rootView
                )
                // Padding is set only when it changes, which avoids relayout on inset passes that
                // change nothing.
                if (paddingBottom != responsiveBottomPadding) {
                    setPadding(paddingLeft, paddingTop, paddingRight, responsiveBottomPadding)
                }
                if (currentBinding.publishContentEdt.hasFocus()) {
                    scrollToInput()
                }
                // The insets are returned unchanged, so children still receive them.
                insets
            }
        }
        currentBinding.publishContentEdt.apply {
            setOnClickListener {
                scrollToInput()
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    scrollToInput()
                }
            }
        }
        // Forces a first inset pass so the padding is right even before the keyboard moves.
        ViewCompat.requestApplyInsets(currentBinding.publishContentNsv)
    }

    fun scrollToInput() {
        val currentBinding = binding ?: return
        // Posting waits for the layout that follows a padding or focus change, so the positions
        // measured are current.
        currentBinding.publishContentNsv.post {
            // The view may have been destroyed before the posted action runs, so the binding is
            // read again.
            val latestBinding = binding ?: return@post
            scrollContentToEdit(
                scrollView = latestBinding.publishContentNsv,
                content = latestBinding.publishContentEdt
            )
        }
    }

    // Scrolls just far enough to bring the input inside the scroll view's padded visible area.
    private fun scrollContentToEdit(scrollView: View, content: View) {
        if (!scrollView.isShown || !content.isShown) {
            return
        }
        val scrollBounds = IntArray(2)
        val contentBounds = IntArray(2)
        scrollView.getLocationOnScreen(scrollBounds)
        content.getLocationOnScreen(contentBounds)
        val visibleTop = scrollBounds[1] + scrollView.paddingTop
        val visibleBottom = scrollBounds[1] + scrollView.height - scrollView.paddingBottom
        val contentTop = contentBounds[1]
        val contentBottom = contentTop + content.height
        val scrollDelta = when {
            // The bottom edge is checked first, so an input taller than the visible area is
            // aligned by its bottom. Example: visible bottom 1100 and input bottom 1250 give a
            // scroll of 150.
            contentBottom > visibleBottom -> contentBottom - visibleBottom
            // A negative delta scrolls up when the input's top is above the padded top edge.
            contentTop < visibleTop -> contentTop - visibleTop
            else -> 0
        }
        if (scrollDelta != 0) {
            scrollView.scrollBy(0, scrollDelta)
        }
    }

    // Extra bottom padding equal to the part of the view hidden behind the keyboard.
    private fun calculateResponsiveBottomPadding(
        baseBottomPadding: Int,
        imeBottom: Int,
        content: View,
        container: View
    ): Int {
        val contentBounds = IntArray(2)
        val rootBounds = IntArray(2)
        content.getLocationOnScreen(contentBounds)
        container.getLocationOnScreen(rootBounds)
        val contentBottom = contentBounds[1] + content.height
        val containerBottom = rootBounds[1] + container.height
        // The screen y above which the keyboard does not cover the container.
        val uncoveredBottom = containerBottom - imeBottom
        val overlap = contentBottom - uncoveredBottom
        // Example: container bottom 2000 and keyboard 800 leave 1200 uncovered; a content bottom
        // of 1500 gives an overlap of 300, added to the base padding. With the keyboard hidden the
        // overlap is usually negative and clamps to 0; it never exceeds the view's own height.
        val extraBottomPadding = overlap.coerceIn(0, content.height)
        return baseBottomPadding + extraBottomPadding
    }

    private fun submitPublish() {
        // Whitespace-only content counts as empty.
        val content = binding?.publishContentEdt?.text?.toString()?.trim() ?: ""
        if (content.isEmpty()) {
            UiUtils.showToast(this, UiUtils.getString(R.string.toast_publish_content_empty))
            return
        }
        // Without a selected type, chat count or duration, submission stops without any message.
        val type = typeAdapter.getSelectedItem()?.id ?: return
        val chatPeopleCount = chatPeopleAdapter.getSelectedItem()?.id ?: return
        val durationIndex = durationAdapter.getSelectedItem()?.id ?: return
        // When there is no price entry or payNum is not a whole number, the local balance check is
        // skipped and the request is sent anyway.
        val diamondMount = findDiamondBean(chatPeopleCount, durationIndex)?.payNum?.toLongOrNull()

        // A balance equal to the price is enough.
        if (diamondMount != null && AccountManager.getDiamond2() < diamondMount) {
            showInsufficientDiamond()
            return
        }
        presenter?.postPublish(
            SelteDexPublishRequestBean(
                type,
                content,
                chatPeopleCount,
                durationIndex,
                LantaRenManager.getInstance().lantaRenId
            )
        )
    }

    fun showInsufficientDiamond() {
        UiUtils.showToast(this, UiUtils.getString(R.string.diamond_not_enough_tip))
        // The source tag tells this shortfall apart from the recharge button's
        // "home_dispatch_hall_charge".
        openRecharge("home_dispatch_hall_publish")
    }

    fun dismissDialogs() {
        (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
        // Also closes the dialog kept in DialogHolder, besides the DialogFragment that hosts this
        // fragment.
        DialogHolder.dialog?.dismissAllowingStateLoss()
    }

    fun openRecharge(source: String) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.supportFragmentManager?.let {
            RechargeDialog.showDialog(it, bundleOf("source" to source))
        }
    }

}
