/*
 * A bottom-sheet dialog collects an auction application. The user picks a relation, a duration and
 * a level from three rows of chips, optionally picks a gift, and then submits the choice through
 * the presenter. The config comes either from show() or, when none was passed, from
 * presenter.loadConfig. bindConfig flattens the config into parallel option and chip lists. The
 * select* methods then narrow which chips stay enabled, and they rebuild those lists immutably
 * before resubmitting them. Choosing a level once the relation and duration are set triggers a
 * gift reload, which is skipped when the same combination was already requested. A result callback
 * or an error callback ends the loading state and reports the outcome.
 */
package cn.lannenia.peanut.module.lantaren.auction.ui.dialog

import auction.adapter.AuctionContentChipAdapter
import auction.adapter.AuctionSelectGiftAdapter
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionActionResult
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionApplyConfig
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionDurationOption
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionRelationLevel
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionRelationOption
import cn.lannenia.peanut.util.ToastUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import contract.AuctionContentView
import app.util.AppContextHolder
import app.util.JsonParams
import params.jsonParamsOf
import auction.presenter.AuctionApplyPresenter
import analytics2.AnalyticsReporter
import app.ui.binding.AuctionContentDialogBinding

class AuctionContentDialog :
    MVPBaseDialogFragment<AuctionApplyPresenter, AuctionContentView>(),
    AuctionContentView {

    /**
     * Set in getView and cleared in onDestroyView. Every UI method reads it through a null check,
     * so calls that arrive after the view is gone do nothing.
     */
    private var binding: AuctionContentDialogBinding? = null

    private var relationAdapter: AuctionContentChipAdapter? = null

    private var durationAdapter: AuctionContentChipAdapter? = null

    private var levelAdapter: AuctionContentChipAdapter? = null

    private var giftAdapter: AuctionSelectGiftAdapter? = null

    /**
     * Supplied by show() and cleared in onDestroy. It is invoked once on a successful apply, just
     * before the dialog dismisses itself.
     */
    private var applyCallback: ((AuctionActionResult?) -> Unit)? = null

    /**
     * Set only by show(). When it is null, onViewCreated asks the presenter to load the config
     * instead.
     */
    private var applyConfig: AuctionApplyConfig? = null

    private var selectedRelation: AuctionRelationOption? = null

    private var selectedExpireType: String? = null

    /**
     * Holds the chosen level's relationSlotId, not its relationLevel. That slot id is what
     * submitApply sends as the level.
     */
    private var selectedLevel: String? = null

    /**
     * Remembers the relation_expire_slot combination of the last gift request, so the same
     * selection does not reload gifts again.
     */
    private var lastGiftRequestKey: String? = null

    /**
     * Built by submitApply and consumed by reportResult(true). It is null when no submission is
     * pending.
     */
    private var pendingResultJson: String? = null

    /**
     * The option lists and the chip lists below are index-aligned: item i of each chip list is
     * built from item i of the matching option list. The select* methods rely on this when they
     * index the option lists by chip position.
     */
    private var relationOptions: List<AuctionRelationOption> = emptyList()

    private var durationOptions: List<AuctionDurationOption> = emptyList()

    private var levelOptions: List<AuctionRelationLevel> = emptyList()

    private var relationItems: List<AuctionContentChipAdapter.ChipItem> = emptyList()

    private var durationItems: List<AuctionContentChipAdapter.ChipItem> = emptyList()

    private var levelItems: List<AuctionContentChipAdapter.ChipItem> = emptyList()

    override fun getViewClass(): Class<AuctionContentView> = AuctionContentView::class.java

    override fun getPresenterClass(): Class<AuctionApplyPresenter> = AuctionApplyPresenter::class.java

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    /**
     * Keeps the inflated binding, which initLists, bindClickListeners and bindConfig read later in
     * onViewCreated.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val currentBinding = AuctionContentDialogBinding.inflate(inflater, container, false)
        binding = currentBinding
        return currentBinding.rootLayout
    }

    /**
     * Stretches the dialog window to full width with wrap-content height, anchored to the bottom
     * of the screen.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsReporter.reportView(requireContext(), -12804, 25)
        // initLists must run before bindConfig, because bindConfig pushes chips into the adapters
        // created here. With a preloaded config nothing is fetched.
        initLists()
        bindClickListeners()
        val config = applyConfig
        if (config != null) {
            bindConfig(config)
        } else {
            presenter?.loadConfig(getLantaRenId(), getLiveRecordId())
        }
    }

    /**
     * Rebinds only the gift list and the minimum price. The chips and the current selections are
     * left untouched.
     */
    override fun onConfigLoaded(config: AuctionApplyConfig?) {
        binding?.auctionContentLoadingView?.hide()
        bindGifts(config)
    }

    override fun onConfigError(throwable: Throwable) {
        binding?.auctionContentLoadingView?.hide()
        // Clearing the key lets the user retry the same relation, duration and level combination
        // after a failed gift load.
        lastGiftRequestKey = null
        ToastUtils.showError(throwable)
    }

    /**
     * Failure path of an apply: it re-enables the confirm button and reports result 0.
     */
    override fun onLoadError(throwable: Throwable) {
        setLoading(false)
        reportResult(false)
        ToastUtils.showError(throwable)
    }

    private fun initLists() {
        val currentBinding = binding ?: return
        // Each chip adapter forwards a tapped position to the matching select* method, which
        // recomputes all three chip rows.
        relationAdapter = AuctionContentChipAdapter({ position ->
            selectRelation(position)
        })
        durationAdapter = AuctionContentChipAdapter({ position ->
            selectDuration(position)
        })
        levelAdapter = AuctionContentChipAdapter({ position ->
            selectLevel(position)
        })
        giftAdapter = AuctionSelectGiftAdapter(isAuction = true, showPriceInfo = true)
        currentBinding.relationRecycler.apply {
            layoutManager = createLayoutManager()
            adapter = relationAdapter
            // With no item animator, the chip changes resubmitted on every tap redraw without
            // change animations.
            itemAnimator = null
        }
        currentBinding.expireRecycler.apply {
            layoutManager = createLayoutManager()
            adapter = durationAdapter
            itemAnimator = null
        }
        currentBinding.levelRecycler.apply {
            layoutManager = createLayoutManager()
            adapter = levelAdapter
            itemAnimator = null
        }
        currentBinding.giftRecycler.apply {
            layoutManager = createLayoutManager()
            adapter = giftAdapter
            itemAnimator = null
        }
    }

    /**
     * Success path: the pending result JSON is reported, the caller's callback receives the
     * result, and the dialog closes even if its state was already saved.
     */
    override fun onApplyResult(result: AuctionActionResult?) {
        setLoading(false)
        reportResult(true)
        ToastUtils.showToast(this, R.string.auction_content_apply_success)
        applyCallback?.invoke(result)
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        // Hides the loading views while the binding still exists. The adapters are then detached
        // from the RecyclerViews before the references are dropped.
        setLoading(false)
        binding?.run {
            relationRecycler.adapter = null
            expireRecycler.adapter = null
            levelRecycler.adapter = null
            giftRecycler.adapter = null
        }
        relationAdapter = null
        durationAdapter = null
        levelAdapter = null
        giftAdapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        applyCallback = null
        super.onDestroy()
    }

    private fun bindClickListeners() {
        val currentBinding = binding ?: return
        currentBinding.closeIcon.setOnClickListener { dismissAllowingStateLoss() }
        currentBinding.confirmText.setOnClickListener { submitApply() }
    }

    /**
     * Example: relation A has level L1 with durations d7 and d30, and relation B has L1 with d7
     * plus L2 with d30. Durations become d7 and d30, and levels become L1 and L2. When a duplicate
     * appears, the first occurrence's name is kept. All selections are reset.
     */
    override fun bindConfig(config: AuctionApplyConfig?) {
        relationOptions = config?.relationOptions?.filterNotNull() ?: emptyList()
        // Levels are pooled across every relation, so the duration and level rows list the union
        // of all relations' choices.
        val relationLevels = config?.relationOptions.orEmpty()
            .mapNotNull { it?.levels }
            .flatten()
            .filterNotNull()
        durationOptions = relationLevels.mapNotNull { it.durations }
            .flatten()
            .filterNotNull()
            .filter { it.expireType != null }
            .distinctBy { it.expireType }
        levelOptions = relationLevels.filter { it.relationLevel != null }
            .distinctBy { it.relationLevel }
        relationItems = relationOptions.map {
            AuctionContentChipAdapter.ChipItem(
                id = it.relationType.orEmpty(),
                text = it.relationName.orEmpty()
            )
        }
        durationItems = durationOptions.map {
            AuctionContentChipAdapter.ChipItem(
                id = it.expireType.orEmpty(),
                text = it.expireName.orEmpty()
            )
        }
        levelItems = levelOptions.map {
            AuctionContentChipAdapter.ChipItem(
                id = it.relationLevel.orEmpty(),
                text = it.levelName.orEmpty()
            )
        }
        selectedRelation = null
        selectedExpireType = null
        selectedLevel = null
        bindConfigTitles(config)
        refreshAdapters()
        bindGifts(config)
    }

    /**
     * Null-safe on config: a null config shows an empty gift list and hides the price.
     */
    fun bindGifts(config: AuctionApplyConfig?) {
        val currentBinding = binding ?: return
        giftAdapter?.setGifts(config?.giftOptions.orEmpty().filterNotNull())
        currentBinding.giftTitleText.visibility = View.VISIBLE
        currentBinding.giftRecycler.visibility = View.VISIBLE
        showMinPrice(config?.minGiftAmount)
    }

    fun bindConfigTitles(config: AuctionApplyConfig?) {
        val currentBinding = binding ?: return
        currentBinding.relationTitleText.text = config?.relationTitle.orEmpty()
        currentBinding.levelTitleText.text = config?.levelTitle.orEmpty()
        val giftTitle = config?.giftTitle.orEmpty()
        currentBinding.giftTitleText.text = giftTitle

        val expireTitle = config?.expireTitle.orEmpty()
        // A blank description is treated as absent, so only the title is shown.
        val expireDescription = config?.expireDescription
            ?.takeIf { it.isNotBlank() }
        currentBinding.expireTitleText.text = SpannableStringBuilder(expireTitle).apply {
            if (expireDescription != null) {
                val start = length
                // The description is wrapped in full-width parentheses and drawn smaller than the
                // title by the span below. The span starts at the opening parenthesis.
                append("（$expireDescription）")
                setSpan(
                    RelativeSizeSpan(0.85714287f),
                    start,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * A null minimum hides the price view with INVISIBLE rather than GONE, so the space it
     * occupies stays reserved.
     */
    fun showMinPrice(minPrice: Long?) {
        val priceView = binding?.priceText ?: return
        if (minPrice == null) {
            priceView.visibility = View.INVISIBLE
            return
        }
        priceView.visibility = View.VISIBLE
        priceView.text = SpannableStringBuilder(getString(R.string.auction_content_min_price))
            .apply {
                append(SEPARATOR)
                // Example: if the label has n characters, the three-character separator fills
                // positions n to n+2. The span covers n+1 to n+2, which is the separator's middle
                // character. The amount follows after it.
                val priceStart = length
                // The diamond icon replaces the middle character of the separator
                setSpan(
                    ImageSpan(priceView.context, R.drawable.icon_gift_diamond_small, DynamicDrawableSpan.ALIGN_BASELINE),
                    priceStart - 2,
                    priceStart - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append(minPrice.toString())
            }
    }

    fun refreshAdapters() {
        relationAdapter?.submitChips(relationItems)
        durationAdapter?.submitChips(durationItems)
        levelAdapter?.submitChips(levelItems)
    }

    /**
     * Tapping the already-selected relation deselects it. In that case every duration and level
     * chip is re-enabled. Otherwise only the durations and levels that this relation offers stay
     * enabled. All duration and level selections are always cleared.
     */
    fun selectRelation(position: Int) {
        val option = relationOptions.getOrNull(position) ?: return
        val selected = relationItems.getOrNull(position)?.selected == true
        selectedRelation = if (selected) null else option
        selectedExpireType = null
        selectedLevel = null
        val relationLevels = option.levels?.filterNotNull().orEmpty()
        // Example: if the relation's levels offer only d7, the d30 duration chip becomes disabled.
        val durationTypes = relationLevels.flatMap { it.durations.orEmpty().filterNotNull() }
            .mapNotNull { it.expireType }
            .toSet()
        val levelSet = relationLevels.mapNotNull { it.relationLevel }.toSet()
        relationItems = relationItems.mapIndexed { index, chip ->
            chip.copy(selected = !selected && index == position)
        }
        durationItems = durationItems.mapIndexed { index, chip ->
            chip.copy(enabled = selected || durationTypes.contains(durationOptions[index].expireType), selected = false)
        }
        levelItems = levelItems.mapIndexed { index, chip ->
            val relationLevel = levelOptions[index].relationLevel.orEmpty()
            chip.copy(enabled = if (selected) true else levelSet.contains(relationLevel), selected = false)
        }
        refreshAdapters()
    }

    /**
     * Tapping the selected duration deselects it. The level choice is always cleared, because the
     * set of valid levels depends on the duration.
     */
    fun selectDuration(position: Int) {
        val option = durationOptions.getOrNull(position) ?: return
        val expireType = option.expireType ?: return
        val selected = durationItems.getOrNull(position)?.selected == true
        selectedExpireType = if (selected) null else expireType
        selectedLevel = null

        val relation = selectedRelation
        // When no relation is chosen, the duration chip only toggles and level selection is
        // cleared. Enabled states stay as they are.
        if (relation == null) {
            durationItems = durationItems.mapIndexed { index, chip ->
                chip.copy(selected = !selected && index == position)
            }
            levelItems = levelItems.map { it.copy(selected = false) }
            refreshAdapters()
            return
        }
        val supportedLevels = relation.levels
            ?.filterNotNull()
            .orEmpty()
            .filter { selected || it.durations?.filterNotNull().orEmpty().any { duration ->
                duration.expireType == expireType
            } }
            .mapNotNull { it.relationLevel }
            .toSet()
        durationItems = durationItems.mapIndexed { index, chip ->
            chip.copy(selected = !selected && index == position)
        }
        levelItems = levelItems.mapIndexed { index, chip ->
            val relationLevel = levelOptions[index].relationLevel.orEmpty()
            chip.copy(enabled = supportedLevels.contains(relationLevel), selected = false)
        }
        refreshAdapters()
    }

    /**
     * The level chip can be toggled before a relation and duration are chosen, but selectedLevel
     * stays null then. submitApply will ask for a level until the choice is made again with both
     * set.
     */
    fun selectLevel(position: Int) {
        val option = levelOptions.getOrNull(position) ?: return
        val relationLevel = option.relationLevel ?: return
        val selected = levelItems.getOrNull(position)?.selected == true
        val relation = selectedRelation
        val expireType = selectedExpireType
        if (relation == null || expireType == null) {
            selectedLevel = null
            levelItems = levelItems.mapIndexed { index, chip ->
                chip.copy(selected = !selected && index == position)
            }
            refreshAdapters()
            return
        }
        // Resolves the relation's slot id for this level. If it is missing or blank, the tap is
        // ignored and no chip state changes.
        val relationLevelId = relation.levels
            ?.filterNotNull()
            ?.firstOrNull { it.relationLevel == relationLevel }
            ?.relationSlotId
            ?.takeUnless { it.isBlank() }
            ?: return
        // Deselecting clears the level but keeps lastGiftRequestKey. Picking the same combination
        // again therefore does not reload gifts.
        if (selected) {
            selectedLevel = null
            levelItems = levelItems.map { it.copy(selected = false) }
            refreshAdapters()
            return
        }
        selectedLevel = relationLevelId
        levelItems = levelItems.mapIndexed { index, chip ->
            chip.copy(selected = index == position)
        }
        refreshAdapters()

        val relationType = relation.relationType.orEmpty()
        // The analytics payload records the relation type, the expire type and the resolved slot
        // id.
        val reportParams = jsonParamsOf("relation", relationType, "expire", expireType)
        reportParams.put("level", relationLevelId)
        AnalyticsReporter.reportClickWithExtra(
            AppContextHolder.getContext(),
            -12805,
            25,
            reportParams.json.toString()
        )
        // Skip reloading gifts when the same combination was already requested
        val requestKey = "${relationType}_${expireType}_$relationLevelId"
        if (requestKey == lastGiftRequestKey) return
        lastGiftRequestKey = requestKey
        // Shows the gift loading overlay, which is hidden again by onConfigLoaded or
        // onConfigError.
        binding?.auctionContentLoadingView?.showWithBackground()
        presenter?.loadGifts(getLantaRenId(), getLiveRecordId(), relationType, relationLevelId, expireType)
    }

    /**
     * The checks run in order (relation, then expire, then level), and only the first missing
     * field is reported by a toast. The gift is optional: a null giftId is both reported and
     * passed to applyAuction.
     */
    fun submitApply() {
        val relation = selectedRelation ?: run {
            ToastUtils.showToast(this, R.string.auction_content_relation_empty)
            return
        }
        val expireType = selectedExpireType
        if (expireType.isNullOrBlank()) {
            ToastUtils.showToast(this, R.string.auction_content_expire_empty)
            return
        }
        val level = selectedLevel
        if (level.isNullOrBlank()) {
            ToastUtils.showToast(this, R.string.auction_content_level_empty)
            return
        }
        val selectedGift = giftAdapter?.getSelectedGift()
        val giftId = selectedGift?.giftId
        val resultParams = JsonParams()
        resultParams.put("result", 1)
        resultParams.put("relation", relation.relationType.orEmpty())
        resultParams.put("expire", expireType)
        resultParams.put("level", level)
        resultParams.put("gift", giftId)
        // The success payload is stored before the presenter check, so that onApplyResult can
        // report exactly what was submitted.
        pendingResultJson = resultParams.json.toString()
        val currentPresenter = presenter ?: return
        setLoading(true)
        currentPresenter.applyAuction(
            getLantaRenId(),
            getLiveRecordId(),
            relation.relationType.orEmpty(),
            level,
            expireType,
            giftId
        )
    }

    /**
     * Disables the confirm button while loading, which blocks repeated submissions. Does nothing
     * once the binding is cleared.
     */
    fun setLoading(loading: Boolean) {
        val currentBinding = binding
        currentBinding?.confirmText?.isEnabled = !loading
        if (loading) {
            currentBinding?.loadingView?.showWithBackground()
        } else {
            currentBinding?.loadingView?.hide()
        }
    }

    fun reportResult(success: Boolean) {
        // A success with no stored payload reports nothing. A failure always sends a fresh payload
        // with result 0. The stored payload is cleared after each report.
        val reportParams = if (success) {
            pendingResultJson ?: return
        } else {
            val failureParams = JsonParams()
            failureParams.put("result", 0)
            failureParams.json.toString()
        }
        AnalyticsReporter.reportClickWithExtra(
            AppContextHolder.getContext(),
            -12806,
            25,
            reportParams
        )
        pendingResultJson = null
    }

    fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Missing arguments give 0, and so does a missing key, because Bundle.getLong defaults to 0.
     */
    fun getLantaRenId(): Long {
        return arguments?.getLong(VOICE_ROOM_ID_KEY) ?: 0L
    }

    fun getLiveRecordId(): Long {
        return arguments?.getLong(LIVE_RECORD_ID_KEY) ?: 0L
    }

    companion object {
        const val TAG = "AuctionContentDialog"
        const val VOICE_ROOM_ID_KEY = "voice_room_id"
        const val LIVE_RECORD_ID_KEY = "live_record_id"
        const val SEPARATOR = " ? "

        /**
         * Refuses to show when the manager's state is already saved or it is destroyed, or when a
         * dialog with this tag is already attached. applyConfig and the callback are assigned as
         * plain fields, not written into arguments.
         */
        fun show(
            fragmentManager: FragmentManager,
            lantaRenId: Long,
            liveRecordId: Long,
            applyConfig: AuctionApplyConfig? = null,
            onApplied: (AuctionActionResult?) -> Unit
        ) {
            if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            val dialog = AuctionContentDialog().apply {
                arguments = Bundle().apply {
                    putLong(VOICE_ROOM_ID_KEY, lantaRenId)
                    putLong(LIVE_RECORD_ID_KEY, liveRecordId)
                }
                this.applyConfig = applyConfig
                applyCallback = onApplied
            }
            dialog.show(fragmentManager, TAG)
        }
    }
}
