/*
 * Builds a scrolling contract space screen from one network response. Configuration comes from
 * createConfig, and subclasses can override the header, section layouts, holders and adapters.
 * onViewCreated runs initView, initData and bindClicks in that order. Each onResume, and each
 * ToggleRelieveSuccessEvent, calls doHttpDate, whose success callback stores contractDetail and
 * rebuilds the task, relation, limit and fight sections. relationIndex is shared by the relation
 * carousel, the arrow buttons, the task list and the "more" dialog, so each of them works on the
 * same selected contract group.
 */
package cn.lannenia.peanut.module.user.contract.ui.detail

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContractSpaceBinding
import bus.RxEventBus.INSTANCE as RxBusHelper
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GiftConfig
import cn.lannenia.peanut.bean.RandomRedirectionBody
import cn.lannenia.peanut.module.user.contract.adapter.ContractTaskAdapter
import cn.lannenia.peanut.module.user.contract.adapter.space.ContractRelationItemAdapter
import cn.lannenia.peanut.module.user.contract.bean.ContractFollowBean
import cn.lannenia.peanut.module.user.contract.bean.ContractTaskBean
import cn.lannenia.peanut.module.user.contract.bean.KissContractDetailBean
import cn.lannenia.peanut.module.user.contract.bean.KissContractGroupBean
import cn.lannenia.peanut.module.user.contract.bean.KissContractItemBean
import cn.lannenia.peanut.module.user.contract.bean.NamePlateBean
import cn.lannenia.peanut.module.user.contract.dialog.ContractSpaceMoreDialog
import cn.lannenia.peanut.module.user.contract.event.ToggleRelieveSuccessEvent
import cn.lannenia.peanut.module.user.contract.event.kiss.ToggleRefreshOperatorStateEvent
import cn.lannenia.peanut.module.user.contract.ui.preview.CpContractPreviewFragment
import cn.lannenia.peanut.module.user.contract.ui.preview.KissContractPreviewFragment
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.module.lantaren.rob.bean.RecommendLantaRenBean
import cn.lannenia.peanut.util.createItemDecoration
import cn.lannenia.peanut.util.getResColor
import cn.lannenia.peanut.util.getResString
import cn.lannenia.peanut.util.ImageBindingUtils.loadImage
import cn.lannenia.peanut.util.UiUtils.formatNumber
import cn.lannenia.peanut.util.showErrorToast
import cn.lannenia.peanut.util.showToast
import cn.lannenia.peanut.util.showToastRes
import cn.lannenia.peanut.view.DebouncedClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.devbrackets.android.exomedia.core.video.scale.ScaleType
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import com.lannenia.base.fragment.BaseFragment
import com.lannenia.base.mvp.model.BaseModel
import contract.ui.ContractViewBinder
import app.util.ClickThrottle
import app.util.DeviceUtils
import app.util.JsonParams
import net.gardanex.ApiException
import app.json.JsonUtils
import network.api.HttpClient as ApiClient
import network.api.GenericType
import app.observer.NetErrorSubscriber
import app.net.SignParams as RequestParams
import app.social.HttpRequest
import app.route.RouteScheme
import app.route.RouteUtil
import snap.PositionSnapHelper
import app.contract.style.ContractSpaceUiSpec
import app.datetime.DateUtils as TimeUtils

/**
 * Both the inflated binding and the config are lazy properties held for the whole fragment
 * instance, so subclasses override hooks and never replace these fields.
 */
abstract class BaseContractSpaceFragment : BaseFragment() {

    /**
     * Inflated once on first access; onCreateView returns this same root, and onDestroyView
     * empties the dynamic containers inside it.
     */
    val binding: ContractSpaceBinding by lazy {
        ContractSpaceBinding.inflate(layoutInflater)
    }

    /**
     * Most other members read this, including taskAdapter and initView, so an override of
     * createConfig must not depend on view state.
     */
    val config: ContractSpaceUiSpec by lazy {
        createConfig()
    }

    open fun createConfig(): ContractSpaceUiSpec = ContractSpaceUiSpec()

    /**
     * A single adapter instance is reused; bindTaskList attaches it to whichever task RecyclerView
     * the latest section inflation produced.
     */
    private val taskAdapter: ContractTaskAdapter by lazy {
        createTaskAdapter()
    }

    open fun createTaskAdapter(): ContractTaskAdapter {
        return ContractTaskAdapter(config.taskItemUiStyle, ArrayList())
    }

    /**
     * Read from the "bundle_target_id" argument; Bundle.getLong yields 0 when the key is absent.
     * It is compared with the logged-in uid to decide isSelfSpace and is sent as target_uid.
     */
    protected var targetId: Long = 0L
    /**
     * Sent as other_uid in the space request, and reported as to_uid for CP contract pages.
     */
    protected var otherId: Long = 0L
    /**
     * From the "from" argument. The value 3 sets isFromSourceThree, and only the value 1 is sent
     * to the server as from=1; every other value is sent as 0.
     */
    protected var fromSource: Int = 0
    /**
     * Nullable because Bundle.getString can return null; it is passed as-is to the CP analytics
     * "source" field.
     */
    protected var sourceTag: String? = ""
    /**
     * Null until the first successful doHttpDate; every section binder and analytics builder reads
     * it through safe calls.
     */
    var contractDetail: KissContractDetailBean? = null
    var isSelfSpace = false
    var isFromSourceThree: Boolean = false

    /**
     * Guards the scroll listener so the collapsed title bar is applied once per scroll away from
     * the top, not on every scroll event.
     */
    private var isTitleShown: Boolean = false
    /**
     * Index into contractDetail.contract_groups of the contract shown in the carousel; reset to 0
     * whenever the relation section is rebuilt.
     */
    protected var relationIndex = 0
    /**
     * Held so the previous helper can be detached from its old RecyclerView before a new section
     * is inflated.
     */
    private var snapHelper: PositionSnapHelper? = null

    var relationViews: RelationHolder? = null

    /**
     * Used for the recommend-room and follow requests; disposed in onDestroyView.
     */
    private val presenter = LantaRenModel(null, this)

    /**
     * Id of the nameplate whose bear marker is visible, or -1 when none is; it is set by
     * bindFightNameplates and updated after a successful equip request.
     */
    private var currentNameplateId: Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registration is paired with the unregister in onDestroyView, so the event handlers run
        // only while a view exists.
        RxBusHelper.register(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView uses only config, and initData fills the ids and isSelfSpace that later network
        // binding depends on.
        initView()
        initData()
        bindClicks()
    }

    override fun onDestroyView() {
        RxBusHelper.unregister(this)
        // The snap helper is detached first so it stops reporting positions from a RecyclerView
        // that is being torn down.
        snapHelper?.attachToRecyclerView(null)
        snapHelper = null
        relationViews = null
        hideFixedExtra()
        binding.spaceHeaderFl.removeAllViews()
        binding.spaceExtraSectionLl.removeAllViews()
        binding.spaceVideoView.G()
        // Disposing the presenter drops its pending requests together with the view.
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        // When the page becomes invisible this runs onRecordShown, which sends the page-end
        // analytics event.
        onRecordShown()
    }

    override fun onPause() {
        if (config.enableVideoBackground) {
            binding.spaceVideoView.D()
        }
        super.onPause()
    }

    override fun onResume() {
        if (config.enableVideoBackground) {
            binding.spaceVideoView.Q()
        }
        super.onResume()
        // onRecordHidden sends the page-start analytics event, and doHttpDate then refreshes the
        // data on every resume.
        onRecordHidden()
        doHttpDate()
    }

    /**
     * A relieve success changes the contract list, so the whole space is reloaded.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onToggleRelieveSuccessEvent(event: ToggleRelieveSuccessEvent) {
        doHttpDate()
    }

    open fun initView() {
        // The status bar spacer takes the real status bar height so the title bar sits below it.
        binding.spaceStatusBarV.layoutParams.height = DeviceUtils.getStatusBarHeight(context)
        binding.defaultBottomSpace.visibility = if (!config.usePreviewBottomSpace) View.VISIBLE else View.GONE
        binding.previewBottomSpace.visibility = if (config.usePreviewBottomSpace) View.VISIBLE else View.GONE
        binding.spaceSaveLocalIv.visibility = if (config.showSaveLocalButton) View.VISIBLE else View.GONE

        binding.spaceTitleTxt.text = getString(config.titleTextRes)
        binding.spaceTitleTxt.setTextColor(getResColor(config.titleTextColorRes))
        binding.spaceBackIv.setImageResource(config.backIconRes)
        binding.spaceMoreIv.setImageResource(config.moreIconRes)

        config.pageBackgroundRes?.let {
            binding.rootLayout.setBackgroundResource(it)
        }

        // The fixed extra area starts hidden; subclasses show it through setFixedExtraView.
        hideFixedExtra()
        setTopBarColor(config.titleBarExpandedBackgroundColorRes)

        // The header must exist before postHeaderHeightUpdate measures it.
        // applyRelationConstraints hangs the relation section below the proxy view whose height
        // that measurement sets.
        inflateHeader()
        applyRelationConstraints()
        applySectionMargins()

        val videoView = binding.spaceVideoView
        // The video view is configured as a looping, muted-focus background with no controls and
        // center-crop scaling. Media is set only later, in doHttpDate.
        videoView.setVideoControls(null)
        videoView.setScaleType(ScaleType.CENTER_CROP)
        videoView.setRepeatMode(1)
        videoView.setPreviewImage(R.drawable.contract_kiss_preview_bg)
        videoView.setReleaseOnDetachFromWindow(true)
        videoView.setHandleAudioFocus(false)
        if (!config.enableVideoBackground) {
            binding.spaceVideoView.G()
        }
    }

    /**
     * Hook for subclasses to bind their own header views right after inflation and before the
     * height update is posted.
     */
    open fun onHeaderInflated(headerView: View) {}

    /**
     * Existing children are removed first, so calling this again replaces the header instead of
     * stacking a second one.
     */
    private fun inflateHeader() {
        binding.spaceHeaderFl.removeAllViews()
        val headerView = LayoutInflater.from(binding.spaceHeaderFl.context)
            .inflate(config.headerLayoutRes, binding.spaceHeaderFl, false)
        binding.spaceHeaderFl.addView(headerView)
        onHeaderInflated(headerView)
        binding.spaceHeaderFl.visibility = View.VISIBLE
        postHeaderHeightUpdate()
    }

    /**
     * Clones the current constraints of spaceContentCl and clears only the top constraint of
     * relationSectionFl. It then re-anchors that top to the bottom of spaceHeaderAnchorProxyV with
     * the configured margin, so the relation section follows the measured header height.
     */
    private fun applyRelationConstraints() {
        val marginPx = binding.root.resources.getDimensionPixelSize(config.relationSectionTopMarginRes)
        val constraints = ConstraintSet().apply {
            clone(binding.spaceContentCl)
            clear(R.id.relationSectionFl, ConstraintSet.TOP)
            connect(
                R.id.relationSectionFl, ConstraintSet.TOP,
                R.id.spaceHeaderAnchorProxyV, ConstraintSet.BOTTOM,
                marginPx
            )
        }
        constraints.applyTo(binding.spaceContentCl)
    }

    /**
     * Only the task, limit and fight containers get the configured top margin; the relation
     * section's spacing comes from the constraint margin instead.
     */
    private fun applySectionMargins() {
        val margin = binding.root.resources.getDimensionPixelSize(config.contentSectionTopMarginRes)
        setTopMargin(binding.taskSectionFl, margin)
        setTopMargin(binding.limitSectionFl, margin)
        setTopMargin(binding.fightSectionFl, margin)
    }

    /**
     * The layout params are reassigned only when the margin changes, which avoids a needless
     * layout request. Views whose params are not MarginLayoutParams are left untouched.
     */
    private fun setTopMargin(view: View, margin: Int) {
        val layoutParams = view.layoutParams
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            if (it.topMargin != margin) {
                it.topMargin = margin
                view.layoutParams = it
            }
        }
    }

    /**
     * The status bar spacer and the title bar always get the same color, so they read as one bar.
     */
    private fun setTopBarColor(@ColorRes color: Int) {
        binding.spaceStatusBarV.setBackgroundColor(getResColor(color))
        binding.titleBarFl.setBackgroundColor(getResColor(color))
    }

    private fun initData() {

        // 获取传递过来的数据
        arguments?.let {
            targetId = it.getLong("bundle_target_id")
            otherId = it.getLong("bundle_other_id")
            fromSource = it.getInt("from")
            sourceTag = it.getString("source")
        }
        // The space counts as the user's own when the logged-in uid equals targetId. A missing
        // argument leaves targetId at 0, which matches only a uid of 0.
        val cpUid = AccountManager.getUid()
        isSelfSpace = cpUid == targetId
        isFromSourceThree = 3 == fromSource
    }

    /**
     * Subclasses that override this should call super, or the back, more, save and scroll
     * behaviors are lost.
     */
    open fun bindClicks() {
        binding.spaceBackIv.setOnClickListener { activity?.finish() }

        binding.spaceMoreIv.setOnClickListener {
            // Reads the group under relationIndex; getOrNull gives null while the data is absent
            // or the index is out of range, and the dialog still opens with a null contract.
            val selectedContract = contractDetail?.contract_groups?.getOrNull(relationIndex)?.contract
            reportContractClick(selectedContract)
            ContractSpaceMoreDialog.launch(
                relationIndex,
                targetId,
                otherId,
                fromSource,
                selectedContract,
                contractDetail?.user,
                getString(config.titleTextRes),
                contractDetail?.skin?.ball_img
            )
        }

        // The save action is wrapped in DebouncedClickListener with an interval argument of 3000.
        binding.spaceSaveLocalIv.setOnClickListener(DebouncedClickListener({ onSaveLocalClick() }, 3000))

        setScrollListener()
    }

    /**
     * When the feature is off, any earlier listener is cleared with an explicitly typed null,
     * which selects the intended setOnScrollChangeListener overload.
     */
    open fun setScrollListener() {
        if (!config.enableScrollTitleBar) {
            binding.spaceContentNsv.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
            return
        }
        binding.spaceContentNsv.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY == 0) {
                    binding.spaceTitleTxt.visibility = View.GONE
                    setTopBarColor(config.titleBarExpandedBackgroundColorRes)
                    isTitleShown = false
                    return@OnScrollChangeListener
                }
                if (isTitleShown) return@OnScrollChangeListener
                binding.spaceTitleTxt.visibility = View.VISIBLE
                setTopBarColor(config.titleBarCollapsedBackgroundColorRes)
                isTitleShown = true
            }
        )
    }

    /**
     * Called on every data refresh, after showMoreButton, and leaves the extra section empty and
     * gone.
     */
    open fun hideExtraSection() {
        binding.spaceExtraSectionLl.removeAllViews()
        binding.spaceExtraSectionLl.visibility = View.GONE
    }

    /**
     * The more button appears only on the user's own space and only when the config allows it.
     * This method also runs the bindContent hook and then re-measures the header, since bound
     * content can change its height.
     */
    open fun showMoreButton() {
        binding.spaceMoreIv.visibility =
            if (isSelfSpace && config.showMoreButtonForSelf) View.VISIBLE else View.GONE
        bindContent()
        postHeaderHeightUpdate()
    }

    /**
     * Hook for subclasses; the base class does nothing.
     */
    open fun onSaveLocalClick() {
    }

    /**
     * Rebuilds the relation section from scratch on each call. It is shown when contract groups
     * exist, or when the list is empty but the page was opened with source 3 and the config asks
     * for the empty state there.
     */
    open fun bindRelationSection() {
        val container = binding.relationSectionFl
        // The old helper is detached before anything else so a stale carousel cannot change
        // relationIndex or the task list.
        snapHelper?.attachToRecyclerView(null)
        snapHelper = null
        val relationList = contractDetail?.contract_groups
        val shouldShow = !relationList.isNullOrEmpty() || (isFromSourceThree && config.showRelationSectionWhenEmptyFromLimit)
        if (!shouldShow) {
            relationViews = null
            container.removeAllViews()
            container.visibility = View.GONE
            return
        }
        if (container.childCount != 0) {
            container.removeAllViews()
        }
        val holder = createRelationHolder(container)
        relationViews = holder
        loadImage(holder.titleIv, contractDetail?.contract_title_img)
        if (!relationList.isNullOrEmpty()) {
            val adapter = createRelationAdapter()
            holder.contractRv.adapter = adapter
            snapHelper = PositionSnapHelper().apply {
                attachToRecyclerView(holder.contractRv)
                // Each snap to a new card makes that card the selection: relationIndex moves, the
                // task list switches to that group's tasks, and the arrow visibility is
                // recomputed.
                onPositionChanged = { position ->
                    relationIndex = position
                    bindTaskList(relationList.getOrNull(position)?.tasks)
                    bindRelationViews(holder, relationList)
                }
            }
            // The index is reset before the data is set, so the arrows and the more dialog start
            // at the first card, matching the task list that doHttpDate bound from group 0.
            relationIndex = 0
            adapter.setNewData(relationList)
            holder.contractRv.visibility = View.VISIBLE
            bindRelationViews(holder, relationList)
            // Each arrow moves relationIndex by one and scrolls; the snap helper callback then
            // confirms the new position.
            holder.arrowLeftIv.setOnClickListener { switchRelationArrowState(holder, relationList) }
            holder.arrowRightIv.setOnClickListener { switchRelationArrowState(holder, relationList, isNext = true) }
            holder.emptyLl?.visibility = View.GONE
            holder.toRoomTxt?.visibility = View.GONE
        } else {
            holder.emptyLl?.visibility = View.VISIBLE
            holder.contractRv.visibility = View.GONE
            holder.arrowLeftIv.visibility = View.GONE
            holder.arrowRightIv.visibility = View.GONE
            // With no contract, only the owner of the space sees the go-to-room entry, which asks
            // to follow the right-hand user.
            holder.toRoomTxt?.visibility = if (isSelfSpace) View.VISIBLE else View.GONE
            holder.toRoomTxt?.setOnClickListener {
                requestFollow(contractDetail?.user?.right_user?.uid)
            }
        }
        container.addView(holder.root)
        if (container.visibility != View.VISIBLE) {
            container.visibility = View.VISIBLE
        }
    }

    /**
     * Steps relationIndex and clamps it to the list bounds, then scrolls the carousel. For
     * example, with 3 groups at index 2, "next" gives 3, which is clamped back to 2.
     */
    private fun switchRelationArrowState(
        relationViews: RelationHolder,
        list: ArrayList<KissContractGroupBean>?,
        isNext: Boolean = false
    ) {
        relationIndex = if (isNext) {
            relationIndex + 1
        } else {
            relationIndex - 1
        }
        if (relationIndex <= 0) {
            relationIndex = 0
        }
        if (relationIndex >= (list?.size ?: 0)) {
            relationIndex = (list?.size ?: 0) - 1
        }
        scrollToRelation(relationViews.contractRv, relationIndex)
    }

    /**
     * A LinearSmoothScroller with SNAP_TO_START brings the target card to the start edge; without
     * a LinearLayoutManager it falls back to the RecyclerView's default smooth scroll.
     */
    private fun scrollToRelation(contractRv: RecyclerView, position: Int) {
        val manager = contractRv.layoutManager as? LinearLayoutManager
        if (manager == null) {
            contractRv.smoothScrollToPosition(position)
            return
        }
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(contractRv.context) {
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
        }
        smoothScroller.targetPosition = position
        manager.startSmoothScroll(smoothScroller)
    }

    /**
     * The body runs in runCatching, so any exception while binding is swallowed and the section
     * keeps whatever state it had reached.
     */
    open fun bindTaskList(list: ArrayList<ContractTaskBean>?) {
        kotlin.runCatching {
            val container = binding.taskSectionFl
            // Tasks are shown only on the user's own space, only when the config enables daily
            // tasks, and only when the selected group has at least one task.
            if (!config.showDailyTask || list.isNullOrEmpty() || !isSelfSpace) {
                container.removeAllViews()
                container.visibility = View.GONE
                return@runCatching
            }
            if (container.childCount != 0) {
                container.removeAllViews()
            }
            val holder = createTaskHolder(container)
            loadImage(holder.titleIv, contractDetail?.contract_task_title_img)
            val taskRv = holder.taskRv
            // The decoration is added to a freshly inflated RecyclerView each time, because the
            // container was just emptied and a new holder created.
            taskRv.addItemDecoration(createItemDecoration(taskRv.context, 10, false))
            // The shared adapter's click listener is replaced on every bind so it refers to the
            // current task RecyclerView's context.
            taskAdapter.setOnItemClickListener { adapter, _, position ->
                ContractViewBinder.onTaskItemClick(taskRv.context, adapter, position, contractDetail?.user?.right_user)
            }
            taskRv.adapter = taskAdapter
            taskAdapter.setNewData(list)
            container.addView(holder.root)
            container.visibility = View.VISIBLE
        }
    }

    /**
     * Overridable so subclasses can supply another card adapter; the base one is built from the
     * configured item layout and icon preference.
     */
    open fun createRelationAdapter(): BaseQuickAdapter<KissContractGroupBean, BaseViewHolder> {
        return ContractRelationItemAdapter(config.relationItemLayoutRes, config.preferCpDisplayIconForRelationItem)
    }

    /**
     * Sets the visibility of the arrows around the selected card. With 3 groups, index 0 shows
     * only the right arrow, index 2 only the left, and index 1 both. With exactly one group both
     * arrows are hidden, and an index past the end is first pulled back to the last item.
     */
    open fun bindRelationViews(
        relationViews: RelationHolder,
        list: ArrayList<KissContractGroupBean>?
    ) {
        if (!config.showRelationArrowButton) {
            relationViews.arrowLeftIv.visibility = View.GONE
            relationViews.arrowRightIv.visibility = View.GONE
            return
        }
        val total = list?.size ?: 0
        if (total == 1) {
            relationViews.arrowLeftIv.visibility = View.GONE
            relationViews.arrowRightIv.visibility = View.GONE
            return
        }
        val lastIndex = total - 1
        if (relationIndex > lastIndex) {
            relationIndex = if (lastIndex < 0) 0 else lastIndex
        }
        if (relationIndex == 0) {
            relationViews.arrowLeftIv.visibility = View.GONE
            relationViews.arrowRightIv.visibility = View.VISIBLE
        } else if (relationIndex == lastIndex) {
            relationViews.arrowLeftIv.visibility = View.VISIBLE
            relationViews.arrowRightIv.visibility = View.GONE
        } else if (relationIndex in 1 until total) {
            relationViews.arrowLeftIv.visibility = View.VISIBLE
            relationViews.arrowRightIv.visibility = View.VISIBLE
        }
    }

    /**
     * Hook called from showMoreButton on every data refresh; the base class binds nothing.
     */
    open fun bindContent() {
    }

    /**
     * The section is shown when there are fight nameplates or when the config enables the fight
     * empty state. Otherwise the container is emptied and hidden.
     */
    open fun bindFightSection() {
        val fight = contractDetail?.cp_fight_stat
        val container = binding.fightSectionFl
        val shouldShow = (fight?.nameplates?.isNotEmpty() == true) || config.showFightEmptyState
        if (!shouldShow) {
            container.removeAllViews()
            container.visibility = View.GONE
            return
        }
        if (container.childCount != 0) {
            container.removeAllViews()
        }
        val holder = createFightHolder(container)
        loadImage(holder.titleIv, contractDetail?.cp_fight_title_img)
        // Only the populated branch fills the text and nameplate rows; the empty branch shows the
        // empty layout with a recommend-room entry of type 1.
        if (fight != null && fight.nameplates?.isNotEmpty() == true) {
            // A missing confession count shows as 0.
            val timesCount = fight.confessionTimes ?: 0
            holder.title0Txt.text =
                getResString(if (!isSelfSpace) R.string.txt_cp_fight_ta else R.string.txt_cp_fight_we)
            holder.title1Txt.text = getString(R.string.txt_second_rate, fight.times ?: 0L)

            // 分数部分单独着色
            val spanBuilder = SpannableStringUtils.Builder()
            val prefixText = getResString(R.string.txt_cp_fight_value_0)
            // applySpan is called before each new piece of text and once after the last one. The
            // prefix, score and suffix pieces are therefore applied in order, and only the score
            // carries the highlight color.
            spanBuilder.applySpan()
            spanBuilder.text = prefixText
            // A missing score falls back to the txt_zero string resource.
            val scoreText = getString(R.string.txt_cp_fight_value_1, fight.score ?: getResString(R.string.txt_zero))
            spanBuilder.applySpan()
            spanBuilder.text = scoreText
            spanBuilder.foregroundColor = getResColor(config.fightSummaryHighlightTextColorRes)
            val suffixText = getResString(R.string.txt_cp_fight_value_2)
            spanBuilder.applySpan()
            spanBuilder.text = suffixText
            spanBuilder.applySpan()
            holder.title2Txt.text = spanBuilder.spannable

            // The count shown is the number of nameplates in the list.
            holder.title3Txt.text = getString(R.string.txt_ge, fight.nameplates?.size ?: 0)

            bindFightNameplates(fight.nameplates, holder.recordLl)

            holder.confessionTimesTxt.text = getString(R.string.txt_second_rate, timesCount)
            holder.emptyLl.visibility = View.GONE
            holder.descLl.visibility = View.VISIBLE
            holder.recordSv.visibility = View.VISIBLE
        } else {
            holder.toRoomTxt?.setOnClickListener {
                joinRecommendRoom(1)
            }
            holder.emptyLl.visibility = View.VISIBLE
            holder.descLl.visibility = View.GONE
            holder.recordSv.visibility = View.GONE
        }
        container.addView(holder.root)
        if (container.visibility != View.VISIBLE) {
            container.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike the fight section, this one is hidden only when the list is empty and the config also
     * disables the limit empty state.
     */
    open fun bindLimitSection() {
        val limitList = contractDetail?.limit_relation_stat
        val container = binding.limitSectionFl
        if (limitList.isNullOrEmpty() && !config.showLimitEmptyState) {
            container.removeAllViews()
            container.visibility = View.GONE
            return
        }
        if (container.childCount != 0) {
            container.removeAllViews()
        }
        val holder = createLimitHolder(container)
        loadImage(holder.titleIv, contractDetail?.limit_relation_title_img)
        if (!limitList.isNullOrEmpty()) {
            // The hint string differs between the user's own space and another user's space.
            holder.hintTxt.text = if (!isSelfSpace) {
                getResString(R.string.txt_cp_relation_value_1)
            } else {
                getResString(R.string.txt_cp_relation_value_0)
            }
            holder.titleTxt.text = getString(R.string.txt_zhong, limitList.size)
            bindLimitNameplates(limitList, holder.recordLl)
            holder.emptyLl.visibility = View.GONE
            holder.descLl.visibility = View.VISIBLE
            holder.recordSv.visibility = View.VISIBLE
        } else {
            // The empty state offers the recommend-room entry of type 0.
            holder.toRoomTxt.setOnClickListener {
                joinRecommendRoom(0)
            }
            holder.descLl.visibility = View.GONE
            holder.recordSv.visibility = View.GONE
            holder.emptyLl.visibility = View.VISIBLE
        }
        container.addView(holder.root)
        if (container.visibility != View.VISIBLE) {
            container.visibility = View.VISIBLE
        }
    }

    /**
     * The four create*Holder methods inflate the configured layout without attaching it; each bind
     * method adds holder.root to its container itself.
     */
    open fun createFightHolder(parent: FrameLayout): FightHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(config.fightSectionLayoutRes, parent, false)
        return FightHolder.from(view)
    }

    open fun createRelationHolder(parent: FrameLayout): RelationHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(config.relationSectionLayoutRes, parent, false)
        return RelationHolder.from(view)
    }

    open fun createTaskHolder(parent: FrameLayout): TaskHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(config.taskSectionLayoutRes, parent, false)
        return TaskHolder.from(view)
    }

    open fun createLimitHolder(parent: FrameLayout): LimitHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(config.limitSectionLayoutRes, parent, false)
        return LimitHolder.from(view)
    }

    /**
     * Each nameplate gets its own inflated row. After binding, currentNameplateId records the
     * first nameplate for which isBear() holds, or -1 if none does, so equipNameplate knows which
     * marker to hide.
     */
    private fun bindFightNameplates(fightNameplate: ArrayList<NamePlateBean>?, recordLl: LinearLayout) {
        recordLl.removeAllViews()
        fightNameplate?.forEach { elementBean ->
            val rootView = LayoutInflater.from(recordLl.context)
                .inflate(R.layout.contract_detail_fragment_space_item_fight, recordLl, false)
            bindNameplate(rootView, elementBean, recordLl)
            recordLl.addView(rootView)
        }
        currentNameplateId = fightNameplate?.firstOrNull { it.isBear() }?.id ?: -1
    }

    /**
     * Limit rows use a different item layout and show level progress instead of the equip marker.
     */
    private fun bindLimitNameplates(limitNameplate: ArrayList<NamePlateBean>?, recordLl: LinearLayout) {
        recordLl.removeAllViews()
        limitNameplate?.forEach { elementBean ->
            val rootView = LayoutInflater.from(recordLl.context)
                .inflate(R.layout.contract_detail_fragment_space_item_limit, recordLl, false)
            bindProgressSection(rootView, elementBean)
            recordLl.addView(rootView)
        }
    }

    /**
     * 计算 view 底部相对于祖先 view 的偏移。
     */
    private fun getOffsetFromAncestor(view: View, ancestor: View): Int {
        // Example: an anchor with bottom 120 inside a child whose top is 40, where that child sits
        // directly in the ancestor, gives 160. The ancestor's own top is not added.
        var offset = view.bottom
        var parent = view.parent
        while (parent is View && parent !== ancestor) {
            offset += parent.top
            parent = parent.parent
        }
        return offset
    }

    /**
     * Runs after layout through post so the measured positions are real. The header's occupied
     * height is the header frame's top plus either the anchor's bottom offset or the whole content
     * height when there is no anchor. That height is written to the proxy view the relation
     * section is constrained to, and negative values are clamped to 0.
     */
    fun postHeaderHeightUpdate() {
        binding.spaceHeaderFl.post {
            val contentView = binding.spaceHeaderFl.getChildAt(0) ?: return@post
            val anchor = contentView.findViewById<View>(R.id.spaceHeaderAnchorV)
            val headerHeight = if (anchor != null) getOffsetFromAncestor(anchor, contentView) else contentView.height
            // Example: a header frame at top 60 with an anchor offset of 300 makes the proxy 360
            // tall.
            val occupyHeight = binding.spaceHeaderFl.top + headerHeight
            binding.spaceHeaderAnchorProxyV.layoutParams = binding.spaceHeaderAnchorProxyV.layoutParams.apply {
                height = if (occupyHeight >= 0) occupyHeight else 0
            }
        }
    }

    /**
     * Taps throttled by ClickThrottle.isFastClick(800) are ignored. Otherwise it requests a
     * recommended room and follows its scheme URL, and on kiss contract pages it also reports the
     * entrance type.
     */
    private fun joinRecommendRoom(entranceType: Int) {
        if (!ClickThrottle.isFastClick(800)) {
            val randomRedirectionJsonStr = JsonUtils.toJson(RandomRedirectionBody("", "CP_PK"))
            presenter.fetchRecommendRooms(randomRedirectionJsonStr, object :
                NetErrorSubscriber<RecommendLantaRenBean>() {

                override fun onNext(bean: RecommendLantaRenBean?) {
                    // A null body gets a retry toast and no navigation.
                    if (bean == null) {
                        showToastRes(this@BaseContractSpaceFragment, R.string.txt_retry)
                        return
                    }
                    bean.toast?.let { showToast(this@BaseContractSpaceFragment, it) }
                    RouteScheme.navigate(bean.scheme_url, null)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    showErrorToast(e)
                }
            })
            if (isKissContract()) {
                AnalyticsReporter.reportClickWithExtra(requireContext(), -23, 24,
                    JsonParams().apply {
                        // 入口类型
                        add("entrance_type", entranceType)
                        add("uid", AccountManager.getUid())
                    }.json.toString()
                )
            }
        }
    }

    /**
     * Each contract type reports the page-end event with its own parameter set; isKissContract and
     * isCpContract exclude the preview fragments, so previews report nothing.
     */
    open fun onRecordShown() {
        if (isKissContract()) {
            AnalyticsReporter.reportFragmentPageEndWithExtra(
                this,
                -13,
                24,
                "",
                buildContractParams().json.toString()
            )
        }
        if (isCpContract()) {
            AnalyticsReporter.reportFragmentPageEndWithExtra(
                this,
                -550,
                24,
                "",
                buildToUidParams().json.toString()
            )
        }
    }

    /**
     * Mirrors onRecordShown with the page-start event, using the same two parameter builders.
     */
    open fun onRecordHidden() {
        if (isKissContract()) {
            AnalyticsReporter.reportFragmentPageStartFull(
                this,
                -13,
                24,
                "",
                buildContractParams().json.toString(),
                0
            )
        }
        if (isCpContract()) {
            AnalyticsReporter.reportFragmentPageStartFull(
                this,
                -550,
                24,
                "",
                buildToUidParams().json.toString(),
                0
            )
        }
    }

    /**
     * Preview fragments are excluded, so they count as neither kiss nor CP contract here.
     */
    private fun isKissContract(): Boolean {
        return this is KissContractDetailFragment && this !is KissContractPreviewFragment
    }

    private fun isCpContract(): Boolean {
        return this is CpContractDetailFragment && this !is CpContractPreviewFragment
    }

    /**
     * contract_type joins the type of every group with "/"; for example, types 1 and 3 give "1/3",
     * and a missing type is written as the text "null". limited_type is 1 when the limit list is
     * null or empty and 0 otherwise, and page_type is 0 on the user's own space and 1 elsewhere.
     */
    private fun buildContractParams(): JsonParams {
        val contractName = contractDetail?.contract_groups?.joinToString(separator = "/") {
            it.contract?.type.toString()
        }
        val limitSpaceRelation = contractDetail?.limit_relation_stat
        val limitedFlag = if (limitSpaceRelation.isNullOrEmpty()) 1 else 0
        val pageType = if (isSelfSpace) 0 else 1
        val param = JsonParams()
        param.add("page_type", pageType)
        param.add("contract_type", contractName)
        param.add("limited_type", limitedFlag)
        param.add("uid", AccountManager.getUid())
        return param
    }

    private fun buildToUidParams(): JsonParams {
        val pageType = if (isSelfSpace) 0 else 1
        val param = JsonParams()
        param.add("page_type", pageType)
        param.add("source", sourceTag)
        param.add("to_uid", otherId)
        return param
    }

    /**
     * Loads the space for targetId and otherId. Success rebinds every section, and failure shows
     * the error message and finishes the activity, so the page never stays open without data.
     */
    open fun doHttpDate() {

        val params = RequestParams.ParamsBuilder()
        params.params.put("target_uid", targetId)
        params.params.put("other_uid", otherId)
        params.params.put("from", if (fromSource == 1) 1 else 0)

        BaseModel.subscribe(this, HttpRequest.get(KissContractDetailBean::class.java,
            ApiClient.getInstance(),
            "api/auth/contract/intimate/space", params.build(mContext)),
            object : NetErrorSubscriber<KissContractDetailBean?>() {
                override fun onNext(detail: KissContractDetailBean?) {
                    // A null body leaves the previous data and views as they were.
                    if (detail == null) {
                        return
                    }
                    contractDetail = detail
                    // The update tip is toasted only when it is non-blank.
                    detail.pinned_note?.update_tip?.takeUnless { it.isBlank() }?.let {
                        showToast(this@BaseContractSpaceFragment, it)
                    }
                    if (config.enableVideoBackground) {
                        val videoView = binding.spaceVideoView
                        // When the skin has no background video, setMedia receives null.
                        videoView.setMedia(
                            contractDetail?.skin?.bg_mp4?.let { Uri.parse(it) }
                        )
                        videoView.I()
                    } else {
                        binding.spaceVideoView.G()
                    }
                    // The task list starts with group 0's tasks, which matches the reset of
                    // relationIndex in bindRelationSection.
                    contractDetail?.let { current ->
                        bindTaskList(current.contract_groups?.getOrNull(0)?.tasks)
                    }
                    // The binding order matters: showMoreButton runs bindContent and re-measures
                    // the header before bindRelationSection rebuilds the carousel and resets
                    // relationIndex.
                    showMoreButton()
                    bindRelationSection()
                    hideExtraSection()
                    bindLimitSection()
                    bindFightSection()
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    showToast(this@BaseContractSpaceFragment, e?.message)
                    activity?.finish()
                }
            })

    }

    /**
     * Reported only for kiss contract pages and only when a contract is selected.
     */
    private fun reportContractClick(kissContractItemBean: KissContractItemBean?) {
        if (kissContractItemBean != null && isKissContract()) {
            AnalyticsReporter.reportClickWithExtra(requireContext(), -17, 24,
                JsonParams().apply {
                    // 契约类型
                    add("contract_type", kissContractItemBean.type)
                    add("uid", AccountManager.getUid())
                }.json.toString()
            )
        }
    }

    /**
     * Clears and hides the fixed extra area; it runs from initView and onDestroyView.
     */
    fun hideFixedExtra() {
        binding.spaceFixedExtraFl.removeAllViews()
        binding.spaceFixedExtraFl.visibility = View.GONE
    }

    /**
     * Replaces any earlier fixed extra view, so this area holds at most one child at a time.
     */
    fun setFixedExtraView(view: View) {
        binding.spaceFixedExtraFl.removeAllViews()
        binding.spaceFixedExtraFl.addView(view)
        binding.spaceFixedExtraFl.visibility = View.VISIBLE
    }

    /**
     * Unlike setFixedExtraView, this appends, so repeated calls stack views until hideExtraSection
     * clears them.
     */
    fun addExtraSectionView(view: View) {
        val container = binding.spaceExtraSectionLl
        if (container.visibility != View.VISIBLE) {
            container.visibility = View.VISIBLE
        }
        container.addView(view)
    }

    /**
     * Binds the relation section's views by id. emptyLl and toRoomTxt are nullable, so layouts
     * without those ids still bind; a missing id for a non-null field fails with a
     * NullPointerException when the holder is constructed.
     */
    class RelationHolder(
        val root: View,
        val titleIv: ImageView,
        val contractRv: RecyclerView,
        val arrowLeftIv: ImageView,
        val arrowRightIv: ImageView,
        val emptyLl: View?,
        val toRoomTxt: TextView?,
    ) {
        companion object {
            fun from(root: View): RelationHolder {
                return RelationHolder(
                    root,
                    root.findViewById(R.id.relationTitleIv),
                    root.findViewById(R.id.relationCardRv),
                    root.findViewById(R.id.relationArrowLeftIv),
                    root.findViewById(R.id.relationArrowRightIv),
                    root.findViewById(R.id.contractEmptyLl),
                    root.findViewById(R.id.contractToRoomTxt)
                )
            }
        }
    }

    /**
     * Binds the title image and the task list of the task section layout.
     */
    class TaskHolder(
        val root: View,
        val titleIv: ImageView,
        val taskRv: RecyclerView,
    ) {
        companion object {
            fun from(root: View): TaskHolder {
                return TaskHolder(
                    root,
                    root.findViewById(R.id.taskTitleIv),
                    root.findViewById(R.id.taskRv),
                )
            }
        }
    }

    /**
     * Every field is non-null, so the configured limit layout must contain all of these ids.
     */
    class LimitHolder(
        val root: View,
        val titleIv: ImageView,
        val descLl: LinearLayout,
        val hintTxt: TextView,
        val titleTxt: TextView,
        val recordSv: View,
        val recordLl: LinearLayout,
        val emptyLl: LinearLayout,
        val toRoomTxt: TextView,
    ) {
        companion object {
            fun from(root: View): LimitHolder {
                return LimitHolder(
                    root,
                    root.findViewById(R.id.limitTitleIv),
                    root.findViewById(R.id.limitDescLl),
                    root.findViewById(R.id.relationHintTxt),
                    root.findViewById(R.id.relationTitleTxt),
                    root.findViewById(R.id.relationRecordSv),
                    root.findViewById(R.id.relationRecordLl),
                    root.findViewById(R.id.relationEmptyLl),
                    root.findViewById(R.id.limitToRoomTxt)
                )
            }
        }
    }

    /**
     * Only toRoomTxt is nullable; the rest of the fight section ids must exist in the configured
     * layout.
     */
    class FightHolder(
        val root: View,
        val titleIv: ImageView,
        val descLl: View,
        val title0Txt: TextView,
        val title1Txt: TextView,
        val title2Txt: TextView,
        val title3Txt: TextView,
        val confessionTimesTxt: TextView,
        val recordSv: View,
        val recordLl: LinearLayout,
        val emptyLl: LinearLayout,
        val toRoomTxt: TextView?,
    ) {
        companion object {
            fun from(root: View): FightHolder {
                return FightHolder(
                    root,
                    root.findViewById(R.id.fightTitleIv),
                    root.findViewById(R.id.fightDescLl),
                    root.findViewById(R.id.fightTitle0),
                    root.findViewById(R.id.fightTitle1),
                    root.findViewById(R.id.fightTitle2),
                    root.findViewById(R.id.fightTitle3),
                    root.findViewById(R.id.confessionTimesTv),
                    root.findViewById(R.id.fightRecordSv),
                    root.findViewById(R.id.fightRecordLl),
                    root.findViewById(R.id.fightEmptyLl),
                    root.findViewById(R.id.fightToRoomTxt)
                )
            }
        }
    }

    /**
     * The bear icon is tagged with the nameplate id so equipNameplate can later find it by tag. It
     * starts visible only for a nameplate where isBear() holds, and tapping the icon tries to
     * equip that nameplate.
     */
    private fun bindNameplate(view: View, bean: NamePlateBean, recordLl: LinearLayout) {
        val holder = NameplateItemHolder.from(view)
        val theme = config.fightItemUiStyle
        holder.bgIv.setImageResource(theme.backgroundRes)
        holder.bearIv.setImageResource(theme.bearIconRes)
        loadImage(holder.iconIv, bean.icon)
        holder.iconIv.setOnClickListener { equipNameplate(bean, recordLl, holder.root) }
        holder.nameTxt.text = bean.name
        holder.nameTxt.setTextColor(getResColor(theme.nameTextColorRes))
        // The creation time is formatted with the pattern "yyyy.MM.dd".
        holder.dateTimeTxt.text = TimeUtils.formatTime(bean.create_time, "yyyy.MM.dd")
        holder.dateTimeTxt.setTextColor(getResColor(theme.dateTextColorRes))
        holder.bearIv.tag = bean.id
        holder.bearIv.visibility = if (bean.isBear()) View.VISIBLE else View.GONE
    }

    /**
     * A nameplate counts as unlocked when current_state is 1. Every color and background,
     * including the progress track and fill, switches between the active and inactive theme
     * resources on that flag.
     */
    private fun bindProgressSection(view: View, bean: NamePlateBean) {
        val holder = NameplateProgressHolder.from(view)
        val theme = config.limitItemUiStyle
        val isUnlocked = bean.current_state == 1
        val color1 = if (isUnlocked) getResColor(theme.nameActiveTextColorRes) else getResColor(theme.nameInactiveTextColorRes)
        val color2 = if (isUnlocked) getResColor(theme.levelActiveTextColorRes) else getResColor(theme.levelInactiveTextColorRes)
        val color3 = if (isUnlocked) theme.progressActiveBackgroundRes else theme.progressInactiveBackgroundRes
        val color4 = if (isUnlocked) theme.progressActiveFillRes else theme.progressInactiveFillRes
        val color5 = if (isUnlocked) {
            getResColor(theme.progressActiveHintTextColorRes)
        } else {
            getResColor(theme.progressInactiveHintTextColorRes)
        }
        val bgRes = if (isUnlocked) theme.activeBackgroundRes else theme.inactiveBackgroundRes
        holder.bgIv.setImageResource(bgRes)
        loadImage(holder.iconIv, bean.icon)
        holder.nameTxt.text = bean.name
        holder.nameTxt.setTextColor(color1)
        // A missing level is shown as 0.
        holder.levelTxt.text = getString(R.string.txt_level_display, bean.limit_relation_cp_level ?: 0)
        holder.levelTxt.setTextColor(color2)
        holder.progressLl.setBackgroundResource(color3)
        holder.leftProgressV.setBackgroundResource(color4)
        holder.progressHintTxt.setTextColor(color5)

        bindProgressBar(holder, bean)
    }

    /**
     * A non-blank full_level_txt marks a maxed level: that text is shown and the bar fills
     * completely. Otherwise landscape shows experience_desc, portrait shows current over next exp,
     * and the fill ratio is computed.
     */
    private fun bindProgressBar(holder: NameplateProgressHolder, bean: NamePlateBean) {
        val isNotCurrentLevelEmpty = !bean.full_level_txt.isNullOrBlank()
        holder.progressHintTxt.text = if (isNotCurrentLevelEmpty) {
            bean.full_level_txt
        } else {
            val itemContext = holder.root.context
            if (itemContext.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                bean.experience_desc
            } else {
                holder.root.context.getString(
                    R.string.txt_progress_s,
                    formatNumber(bean.current_exp, 1),
                    formatNumber(bean.next_level_exp, 1)
                )
            }
        }
        if (isNotCurrentLevelEmpty) {
            // 已满级
            setProgressWeights(holder.leftProgressV, holder.rightProgressV, 1f)
            return
        }
        // The total is clamped to at least 1 to avoid division by zero, and the current value to
        // at least 0.
        val total = bean.next_level_exp.coerceAtLeast(1L)
        val current = bean.current_exp.coerceAtLeast(0L)
        var ratio = (current.toFloat() / total.toFloat())
        // A minimum of 0.12 keeps a small fill visible. For example, 30 of 1000 exp gives 0.03,
        // which is raised to 0.12, while 500 of 1000 stays 0.5 with weight 0.5 on each side.
        if (ratio < 0.12f) {
            ratio = 0.12f
        }
        if (ratio > 1f) ratio = 1f
        setProgressWeights(holder.leftProgressV, holder.rightProgressV, ratio)
    }

    // leftView 的 weight 为 ratio，rightView 的 weight 为剩余比例
    private fun setProgressWeights(leftView: View, rightView: View, ratio: Float) {
        (leftView.layoutParams as? LinearLayout.LayoutParams)?.let {
            // The two weights always add up to 1, so the left view's share of the track equals
            // ratio.
            it.weight = ratio
            leftView.layoutParams = it
        }
        (rightView.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.weight = 1 - ratio
            rightView.layoutParams = it
        }
    }

    // 同步契约的操作状态（默认、隐藏、优先展示）
    fun updateContractOperator(event: ToggleRefreshOperatorStateEvent) {
        // Only the in-memory flags change. An out-of-range position or an unknown operator string
        // leaves everything as it was, and no view is rebound here.
        val contractItem = contractDetail?.contract_groups?.getOrNull(event.position)?.contract
        when (event.operator) {
            "operator_default" -> {
                contractItem?.is_default = event.operateValue
            }

            "operator_hide" -> {
                contractItem?.is_hide = event.operateValue
            }

            "operator_priority_show" -> {
                contractItem?.is_priority_show = event.operateValue
            }
        }
    }

    /**
     * Status 1 means the user is already in a room and joins it by voice_room_id, or by 0 if that
     * is missing. Any other status, or a null body, shows toast_msg instead.
     */
    private fun requestFollow(targetUid: Long?) {
        presenter.followContract(
            targetUid,
            object : NetErrorSubscriber<ContractFollowBean>() {
                override fun onNext(bean: ContractFollowBean?) {
                    if (bean != null && bean.status == 1) {
                        //已在房间
                        JumpLantaRen.joinRoomById(
                            requireActivity(), bean.voice_room_id ?: 0L,
                            JumpLantaRen.buildBundle(
                                giftConfig = GiftConfig(true),
                                switchSource = bean.switchSource
                            )
                        )
                    } else {
                        showToast(this@BaseContractSpaceFragment, bean?.toast_msg)
                    }

                    // Maps status 1 to 0 and status 2 to 1; everything else, including a null
                    // body, maps to 2. The result is reported only on kiss contract pages.
                    val clickType = when (bean?.status) {
                        1 -> 0
                        2 -> 1
                        else -> 2
                    }
                    if (isKissContract()) {
                        AnalyticsReporter.reportClickWithExtra(context, -26, 24,
                            JsonParams().apply {
                                add("click_type", clickType)
                            }.json.toString()
                        )
                    }

                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    showToast(this@BaseContractSpaceFragment, e?.message)
                }
            })
    }

    /**
     * Opens the right-hand user's profile, falling back to uid 0 when the data is missing, and
     * only when the config enables profile jumps.
     */
    open fun openRecord() {
        if (config.enableProfileJump) {
            val right = contractDetail?.user?.right_user
            RouteUtil.openUserProfileById(right?.uid ?: 0L)
            if (isKissContract()) {
                AnalyticsReporter.reportClickWithId(mContext, -14L, 24)
            }
        }
    }

    /**
     * Only the owner of the space can equip, and tapping the nameplate that is already current
     * sends no request.
     */
    private fun equipNameplate(bean: NamePlateBean, recordLl: LinearLayout, itemRoot: ConstraintLayout) {
        if (currentNameplateId != bean.id && isSelfSpace) {
            val params = RequestParams.ParamsBuilder().build(mContext)
            val json = JsonParams().apply {
                add("nameplate_id", bean.id)
                add("operate", 1)
            }.json.toString()
            BaseModel.subscribe(this, ApiClient.getInstance().post(
                "api/auth/nameplate",
                json,
                params,
                GenericType(Any::class.java)
            ), object : NetErrorSubscriber<Any>() {
                override fun onNext(any: Any) {
                    // On success the previous marker is found by its id tag within the whole list
                    // and hidden, and the new one is found within the tapped row and shown.
                    // currentNameplateId then moves to the new id, or to -1 if the id is null.
                    if (currentNameplateId != -1) {
                        val lastBeanView = recordLl.findViewWithTag<View>(currentNameplateId)
                        lastBeanView?.visibility = View.GONE
                    }
                    val nowView = itemRoot.findViewWithTag<View>(bean.id)
                    nowView?.visibility = View.VISIBLE
                    currentNameplateId = bean.id ?: -1
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    showToast(this@BaseContractSpaceFragment, e?.message)
                }
            })
        }
    }

    /**
     * The root is cast to ConstraintLayout, so the fight item layout's root must be a
     * ConstraintLayout; otherwise the cast throws.
     */
    class NameplateItemHolder(
        val root: ConstraintLayout,
        val bgIv: ImageView,
        val iconIv: ImageView,
        val nameTxt: TextView,
        val dateTimeTxt: TextView,
        val bearIv: ImageView,
    ) {
        companion object {
            fun from(root: View): NameplateItemHolder {
                return NameplateItemHolder(
                    root as ConstraintLayout,
                    root.findViewById(R.id.nameplateBgIv),
                    root.findViewById(R.id.nameplateIconIv),
                    root.findViewById(R.id.nameplateNameTxt),
                    root.findViewById(R.id.nameplateDateTimeTxt),
                    root.findViewById(R.id.nameplateBearIv)
                )
            }
        }
    }

    /**
     * Holds the views of one limit progress row; the two progress views share their parent's width
     * by weight, as set in setProgressWeights.
     */
    class NameplateProgressHolder(
        val root: View,
        val bgIv: ImageView,
        val iconIv: ImageView,
        val nameTxt: TextView,
        val levelTxt: TextView,
        val progressLl: LinearLayout,
        val progressHintTxt: TextView,
        val leftProgressV: View,
        val rightProgressV: View,
    ) {
        companion object {
            fun from(root: View): NameplateProgressHolder {
                return NameplateProgressHolder(
                    root,
                    root.findViewById(R.id.nameplateBgIv),
                    root.findViewById(R.id.nameplateIconIv),
                    root.findViewById(R.id.nameplateNameTxt),
                    root.findViewById(R.id.nameplateLevelTxt),
                    root.findViewById(R.id.nameplateProgressLl),
                    root.findViewById(R.id.nameplateProgressHintTxt),
                    root.findViewById(R.id.leftProgressV),
                    root.findViewById(R.id.rightProgressV)
                )
            }
        }
    }

}
