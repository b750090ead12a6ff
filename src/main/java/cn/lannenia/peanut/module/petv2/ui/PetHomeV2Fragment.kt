/*
 * Shows a pet's home page. It loads the home data through the presenter, keeps it in petHomeBean,
 * and draws the header, a stage browser, vitality, task and feed panels, or a showcase of items
 * when the user has no pet. A load runs loadPetHome, then presenter.getPetHomeInfo, then
 * onPetHomeInfoResult, which builds a fresh PetV2ModelHelper and calls bindPetHome. Bus events
 * such as PetSelection, PetQuery and PetReplaceEvent change the stored bean in place and redraw
 * only the affected views. The flags loadingHome, feedPending and busy are shared across these
 * paths and gate reloads, taps and the guide, while a view-model state machine drives the carried
 * pet and live-room behaviour.
 */
package cn.lannenia.peanut.module.petv2.ui

import android.view.View
import app.ui.binding.PetViewOperatorLeftBinding
import app.util.JsonParams
import analytics2.AnalyticsReporter
import cn.lannenia.peanut.module.petv2.bean.PetV2HomeBean
import cn.lannenia.peanut.module.petv2.dialog.PetV2GuideDialog
import cn.lannenia.peanut.view.CommonPetView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlin.jvm.internal.Ref
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import app.pet.PetApi
import app.util.ParamMap
import app.util.ResultCallback
import app.util.SystemUtils
import app.util.ViewUtils
import bus.RxEventBus.INSTANCE as RxBusManager
import click.setDebouncedClickListener
import cn.lannenia.common.utils.ViewHelper.setSingleClick as setSingleClickListener
import cn.ralvitor.image.ImageLoader as ImageEngine
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.common.utils.GlobalHandler
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.petv2.bean.HomeDecorationInfo
import cn.lannenia.peanut.module.petv2.bean.PetFeedResultBean
import cn.lannenia.peanut.module.petv2.bean.PetSettingHomeInfoRequest
import cn.lannenia.peanut.module.petv2.bean.PetSynthesisInfo
import cn.lannenia.peanut.module.petv2.bean.PetTaskClaim
import cn.lannenia.peanut.module.petv2.bean.ShowItem
import cn.lannenia.peanut.module.petv2.bean.VitalityInfoBean
import cn.lannenia.peanut.module.petv2.dialog.PetHomeDecorationDialog
import cn.lannenia.peanut.module.petv2.dialog.PetV2CarryDialog
import cn.lannenia.peanut.module.petv2.dialog.PetV2ChangeDialog
import cn.lannenia.peanut.module.petv2.dialog.PetV2EditNickDialog
import cn.lannenia.peanut.module.petv2.dialog.PetV2FeedAwardDialog
import cn.lannenia.peanut.module.petv2.dialog.PetV2PreviewDialog
import cn.lannenia.peanut.module.petv2.dialog.PetV2TipDialog
import cn.lannenia.peanut.module.petv2.helper.PetV2ModelHelper
import cn.lannenia.peanut.util.UiUtils
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import com.lannenia.base.fragment.MVPBaseFragment
import app.anim.ImageUrls
import app.pet6.PetReplaceEvent as HomeSettingSuccessEvent
import app.pet6.PetQuery
import app.pet6.PetSelection
import feed.FeedView
import callback.ImageLoadCallback
import imageext.ViewImageLoader
import cn.ralvitor.image.ImageLoader
import java.util.Locale
import app.animation4.ImageLoader as BitmapLoader
import pet4.PetV2Manager
import app.home.PetSettingHomeResponse
import app.net.HttpObserver
import network.error.ServerError
import ninepatch.NinePatchHelper
import org.greenrobot.eventbus.EventBus
import pet.PetV2Presenter
import app.route.RouteScheme
import app.route.RouteUtil
import toast.ToastUtils
import app.models.PetHomeRefreshEvent
import app.ui.binding.PetHomeBinding
import app.ui.binding.AppFragmentPetHomeBinding
import androidx.fragment.app.viewModels
import android.content.Context
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.petv2.constant.PetActionConst
import com.alibaba.android.arouter.launcher.ARouter
import app.chat.safe.AccountManager as BaseSystem
import app.ui.binding.PetOperatorBottomBinding
import app.ui.binding.PetV2OperatorRightBinding
import app.ui.binding.PetV2PopupDrinkBinding

/**
 * Serves as its own FeedView for the presenter, so the on...Result callbacks below receive the
 * presenter's answers. It is also the click listener for the buttons in homeBinding.
 */
class PetHomeV2Fragment : MVPBaseFragment<PetV2Presenter, FeedView>(), FeedView, View.OnClickListener {
    /**
     * Assigned in onCreateView; every method that touches views assumes that has already run.
     */
    private lateinit var binding: PetHomeBinding
    /**
     * These three are inflated once, by bindPetViews and updateFeedPanel, and re-added on every
     * bind, so their click listeners are attached only once per view lifetime. onDestroyView nulls
     * them so the next view inflates new ones.
     */
    private var eatSwitchBinding: PetViewOperatorLeftBinding? = null
    private var taskBinding: PetV2OperatorRightBinding? = null
    private var feedBinding: PetOperatorBottomBinding? = null
    /**
     * Tied to the main looper; onDestroyView clears every task posted on it.
     */
    private var handler: Handler? = null
    /**
     * Comes from the "uid" argument; a value of 0 or less makes initData finish the activity.
     */
    private var uid: Long = 0
    /**
     * Passed unchanged into the page start and end analytics as "page_source".
     */
    private var pageSource: String? = "0"
    private var petHomeBean: PetV2HomeBean? = null
    /**
     * Recomputed from bean.pet != null on each load. It picks between the pet layout and the
     * showcase layout.
     */
    private var hasPet = false
    /**
     * True when guideStatus was 0 at load; showGuideDialog clears it.
     */
    private var needGuide = true
    /**
     * Set while a synthesis animation runs (callback value 1) and cleared when it ends (value 2)
     * or in onDestroyView. While set, it blocks showGuideDelayed.
     */
    private var busy = false
    private var modelHelper: PetV2ModelHelper? = null
    /**
     * Index of the entry being browsed: into pet.stage when there is a pet, otherwise into
     * show.items.
     */
    private var currentStage = 0
    /**
     * Lets updateHeaderAlpha skip re-applying the white header on every scroll event after the
     * first.
     */
    private var headerExpanded = false
    /**
     * Set by loadPetHome and cleared in onPetHomeInfoResult; while it is set, further loads are
     * ignored and PetQuery events are only stored.
     */
    private var loadingHome = false
    /**
     * Makes the page-start analytics fire once per fragment instance, even though the home data
     * can be reloaded many times.
     */
    private var unlockReported = false
    /**
     * True while a pet action animation plays. isPetBusy reads it to refuse taps, and the action
     * callbacks clear it.
     */
    private var feedPending = false
    private var popupWindow: PopupWindow? = null
    /**
     * The latest PetQuery. It is copied into the bean on the next load and used up by
     * showVitalityHint.
     */
    private var pendingEvent: PetQuery? = null
    private val requestManager = PetApi()
    /**
     * A single Runnable instance, so onDestroyView can remove exactly this task from
     * GlobalHandler.
     */
    private val hideHintTask = Runnable { hideVitalityHint() }

    override fun getPresenterClass(): Class<PetV2Presenter> {
        return PetV2Presenter::class.java
    }

    override fun getViewClass(): Class<FeedView> {
        return FeedView::class.java
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PetHomeBinding.inflate(layoutInflater)
        // Creating the handler here means every delayed task posted later runs on the main thread.
        handler = Handler(Looper.getMainLooper())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        bindListeners()
        // The first request is sent only after the listeners are bound. The bus registration comes
        // last, so event handlers start only after the load has begun.
        loadPetHome()
        RxBusManager.register(this)
    }

    private fun initData() {
        arguments?.let {
            // getLong returns 0 when the key is missing, so a missing uid takes the error branch
            // below.
            uid = it.getLong("uid")
            pageSource = it.getString("page_source")
        }
        if (uid <= 0) {
            UiUtils.showToast(this, UiUtils.getStringRes(R.string.server_error))
            activity?.finish()
        }
    }

    private fun initView() {
        binding.apply {
            val statusBarHeight = SystemUtils.getStatusBarHeight(context)
            statusBarLine.layoutParams.height = statusBarHeight
            petV2HeaderLayout.layoutParams.takeIf { it is ConstraintLayout.LayoutParams }?.apply {
                (this as ConstraintLayout.LayoutParams).topMargin = statusBarHeight + UiUtils.dp(44) + UiUtils.dp(12)
                petV2HeaderLayout.layoutParams = this
            }
        }
    }

    private fun bindListeners() {
        binding.apply {
            petV2ScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                updateHeaderAlpha(scrollY)
            })
            petV2BackIcon.setOnClickListener { activity?.finish() }
            petV2HomeTitleText.setOnClickListener { openEditNick() }
            petV2QuestionIcon.setOnClickListener { openRulePage() }
            petV2NickText.setOnClickListener { showEditPetNameDialog() }
            // The arrows move the browsed stage by one; the false first argument marks a user move
            // rather than the initial render.
            petV2SwitchUpIcon.setOnClickListener { switchStage(false, false) }
            petV2SwitchNextIcon.setOnClickListener { switchStage(false, true) }
            petPreviewText.setOnClickListener { openPreview() }
            petV2UseStateIcon.setDebouncedClickListener(1000, View.OnClickListener {
                val info = petHomeBean ?: return@OnClickListener
                // hide == 0 means the pet is carried, and then the dialog is opened with state 1.
                // Its callback passes the chosen hide value back, where 0 means carrying.
                val carryState = if (info.pet?.hide == 0) 1 else 0
                PetV2CarryDialog.show(carryState, childFragmentManager) { hide: Int -> setCarrying(hide == 0) }
            })
        }
    }

    private fun updateHeaderAlpha(scrollY: Int) {
        // At the very top the header is transparent and its icons unselected. Any other offset
        // turns it white with selected icons.
        val theme = if (scrollY == 0) R.color.trans else R.color.white
        if (scrollY == 0) {
            binding.petV2HeaderTitleLayout.setBackgroundColor(UiUtils.getColorRes(theme))
            binding.petV2BackIcon.isSelected = false
            binding.petV2HomeTitleText.isSelected = false
            binding.petV2QuestionIcon.isSelected = false
            headerExpanded = false
        } else {
            // Once the header is expanded, further non-zero offsets return here. For example,
            // scrolling 0, 5, 20 does work only at 5; returning to 0 resets it.
            if (headerExpanded) return
            binding.petV2HeaderTitleLayout.setBackgroundColor(UiUtils.getColorRes(theme))
            binding.petV2BackIcon.isSelected = true
            binding.petV2HomeTitleText.isSelected = true
            binding.petV2QuestionIcon.isSelected = true
            headerExpanded = true
        }
    }

    override fun onPetHomeInfoResult(result: Result<PetV2HomeBean>) {
        // The loading flag is cleared before the result is examined, so a failed load still allows
        // the next loadPetHome.
        binding.petV2LoadingView.hide()
        loadingHome = false
        try {
            val bean = result.getOrNull()
            if (result.isSuccess && bean != null) {
                petHomeBean = bean
                // The stored PetQuery is applied before hasPet and the bind read the bean, so a
                // status or vitality that arrived during the load is not lost.
                applyPendingEvent()
                hasPet = (bean.pet != null)
                needGuide = (bean.guideStatus == 0)
                // The previous helper is reset before the new one replaces it; each load gets a
                // helper bound to the new bean.
                releaseModelHelper()
                modelHelper = PetV2ModelHelper(this, mContext, binding, presenter, bean)
                if (bean.pet != null) {
                    modelHelper?.preloadAnimations()
                }
                bindPetHome()
                if (!unlockReported) {
                    val options = ParamMap().apply {
                        // unlock_type is "unlock" with a pet and "unlocked" without one; pet_id
                        // and pet_status are added only when there is a pet.
                        put("unlock_type", if (hasPet) "unlock" else "unlocked")
                        put("page_source", pageSource)
                    }
                    if (hasPet) {
                        options.put("pet_id", bean.pet?.key)
                        options.put("pet_status", bean.pet?.petStatus)
                    }
                    AnalyticsReporter.reportFragmentPageStartFull(this, -1, 36, "", options.map.toString(), 0)
                    unlockReported = true
                }
            } else {
                // Shows the result's exception when there is one, and otherwise a generic
                // server-error toast.
                result.exceptionOrNull()?.let { UiUtils.showError(it) }
                    ?: UiUtils.showToast(this, UiUtils.getStringRes(R.string.server_error))
            }
        } catch (e: Exception) {
            // Any exception thrown while binding the new data ends here as an error message
            // instead of propagating.
            UiUtils.showError(e)
        }
    }

    override fun onPetAdoptResult(result: Result<Any>) {
    }

    override fun onPetSettingResult(result: Result<Any>) {
    }

    override fun onPetRecordResult(result: Result<Any>) {
    }

    override fun onPetSynthesisResult(result: Result<PetSynthesisInfo>) {
        if (result.isFailure) {
            UiUtils.showError(result.exceptionOrNull())
        } else {
            result.getOrNull()?.let {
                // The helper reports progress through the callback. A value of 1 means the
                // animation started, 2 means it ended, and onFail means the page reloads from the
                // server.
                modelHelper?.showSynthesisResult(it, object : ResultCallback<Int> {
                    override fun onFail() {
                        loadPetHome()
                    }

                    override fun onSuccess(t: Int) {
                        if (t == 1) {
                            busy = true
                        } else if (t == 2) {
                            busy = false
                            // After synthesis ends, the guide is tried again 600 ms later, because
                            // busy blocked it while the animation ran.
                            handler?.postDelayed({ showGuideDelayed() }, 600)
                        }
                    }
                })
            }
        }
    }

    override fun onTaskClaimResult(result: Result<PetTaskClaim>) {
        if (result.isFailure) {
            UiUtils.showError(result.exceptionOrNull())
        } else {
            result.getOrNull()?.let {
                // Shows the fragments just earned, then hands the user's new total and task info
                // to the helper.
                UiUtils.showToast(this, getString(R.string.txt_task_fragment_hint, it.taskFragmentCnt))
                modelHelper?.updateTaskItem(it.userFragmentCnt, it.userTaskInfo)
            }
        }
    }

    private fun bindPetHome() {
        bindHeader()
        // With a pet, binds the pet views, then the guide, first water rewards and any task
        // dialog. Without a pet, only the first showcase item is bound.
        if (hasPet) {
            resetPetViews()
            showGuideDelayed()
            applyFirstWaterRewards()
            openTaskDialog()
        } else {
            bindShowItem()
        }
    }

    private fun applyPendingEvent() {
        val bean = petHomeBean ?: return
        // Needs both a bean and a stored event. The event is not cleared here, so showVitalityHint
        // can still use its text.
        val event = pendingEvent ?: return
        isPetPreviewing(bean, event)
    }

    private fun bindHeader() {
        val info = petHomeBean ?: return
        binding.apply {
            val petHomeInfo = info.petHomeInfo
            petV2HomeTitleText.text = petHomeInfo?.homeName
            // The background loads asynchronously. All layout changes and the first stage render
            // happen in its callback, so they wait for the image.
            ImageEngine.get().loadDrawable(context, petHomeInfo?.curHomeBg?.bgIcon,
                ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER),
                object : ImageLoadCallback() {
                    override fun onLoadReady(drawable: Drawable) {
                        if (SystemUtils.isContextAlive(context)) {
                            (petV2BgIcon.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                                // With a pet, the background is pinned to the parent's bottom with
                                // no ratio. Without one, the bottom constraint is unset (-1) and
                                // the image keeps a fixed 1125:1377 ratio.
                                it.bottomToBottom = if (hasPet) ConstraintSet.PARENT_ID else -1
                                it.dimensionRatio = if (hasPet) null else "1125:1377"
                                petV2BgIcon.layoutParams = it
                            }
                            (petPreviewView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                                // Moves the pet preview and the task column to match the two
                                // background layouts.
                                it.verticalBias = if (hasPet) 0.62f else 0.7f
                                petPreviewView.layoutParams = it
                            }
                            (petV2TaskLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                                it.setMargins(0, UiUtils.dp(if (hasPet) 20 else 50), 0, 0)
                                petV2TaskLayout.layoutParams = it
                            }
                            petV2BgIcon.background = drawable
                            // The initial stage render comes 600 ms after the background is set.
                            handler?.postDelayed({ switchStage(true, false) }, 600)
                        }
                    }
                })
            if (hasPet) {
                val userInfo = info.userInfo
                ImageEngine.get().loadInto(context, petV2AvatarImage, UiUtils.getAvatarUrl(userInfo?.avatar, 36),
                    ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
                petV2AuthorNickText.text = userInfo?.nickName
                petV2UseStateLayout.isVisible = hasPet
                // The browser starts at the pet's own stage.
                currentStage = info.pet?.stageIndex ?: 0
            }
            petV2ScrollView.isVisible = true
            petV2HeaderLayout.isVisible = hasPet
            petV2UseStateLayout.isVisible = hasPet
            petV2AuthorInfoLayout.isVisible = hasPet
            // The preview link shows only in the no-pet layout, and the title's edit icon only in
            // the pet layout.
            petPreviewText.isVisible = !hasPet
            petV2HomeTitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                if (hasPet) ContextCompat.getDrawable(mContext, R.drawable.pet_v2_header_edit_title) else null, null)
        }
    }

    /**
     * Copies the event into the bean: count becomes petStatus, code becomes petActionKey, and
     * weight becomes the current vitality. It returns true only when the status actually changed,
     * for example 0 to 3.
     */
    private fun isPetPreviewing(bean: PetV2HomeBean, pendingEvent: PetQuery): Boolean {
        var hasChanged = false
        if (bean.pet?.petStatus != pendingEvent.count) {
            bean.pet?.petStatus = pendingEvent.count
            bean.pet?.petActionKey = pendingEvent.code
            hasChanged = true
        }
        // Creates the vitality holder when it is missing, but only if petHomeInfo exists to hold
        // it.
        if (bean.petHomeInfo?.vitalityInfo == null && bean.petHomeInfo != null) {
            bean.petHomeInfo?.vitalityInfo = VitalityInfoBean(curVitality = pendingEvent.weight)
        }
        bean.petHomeInfo?.vitalityInfo?.curVitality = pendingEvent.weight
        return hasChanged
    }

    private fun applyFirstWaterRewards() {
        // A null or zero reward count skips the dialog, as does a cleared needGuide.
        if (needGuide && (petHomeBean?.petHomeInfo?.petFeedInfo?.firstDisplayWaterRewards ?: 0) > 0) {
            modelHelper?.showGetAwardDialog(petHomeBean?.petHomeInfo?.petFeedInfo?.firstDisplayWaterRewards ?: 0)
        }
    }

    private fun openTaskDialog() {
        val dialogScheme = petHomeBean?.petHomeInfo?.taskInfo?.dialogScheme
        // Every load that binds a pet opens this scheme again when it is non-empty.
        if (!dialogScheme.isNullOrEmpty()) {
            RouteScheme.navigate(dialogScheme, null)
        }
    }

    private fun resetPetViews() {
        bindPetInfo()
        bindPetViews()
        binding.apply {
            // Hides the no-pet showcase header and empties the task column and adopt icon, which
            // the pet layout does not use.
            petV2ClockAfterHeaderLayout.isVisible = false
            petV2TaskLayout.removeAllViews()
            petV2TaskLayout.isVisible = false
            petAdoptIcon.isVisible = false
        }
    }

    private fun bindShowItem() {
        val info = petHomeBean ?: return
        // Only the first showcase item is bound at load; the arrows reach the others through
        // updateShowItem.
        val showItem = info.show?.items?.firstOrNull() ?: return
        bindShowItemView(showItem)
        binding.petV2ClockAfterHeaderLayout.isVisible = true
        modelHelper?.bindShowItem(showItem)
    }

    private fun bindShowItemView(item: ShowItem) {
        binding.apply {
            clockAfterPetNameText.text = item.name
            clockAfterPetLevelText.text = item.petTagName
            clockAfterDescText.text = item.petDesc
            ImageEngine.get()
                .loadInto(context, petV2LevelIcon, item.tagV2, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        }
    }

    private fun bindPetInfo() {
        val info = petHomeBean ?: return
        val pet = info.pet ?: return
        binding.apply {
            ImageEngine.get().loadInto(context, petV2LevelIcon, pet.tagV2, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.CENTER_CROP))
            setCarrying(pet.hide == 0)
            petV2NickText.text = pet.name
            petV2ProgressText.text = pet.getPetStageStr(pet.stageType)
            val levelInfo = pet.level
            // When level info is null, both sides are null and compare equal, so the pet is
            // treated as max level.
            val isMaxLevel = levelInfo?.level == levelInfo?.maxLevel
            clockBeforeProgressHintText.text =
                if (isMaxLevel) UiUtils.getStringRes(R.string.txt_already_max_level)
                else SpannableStringUtils.SpannableBuilder()
                    .append(UiUtils.getStringRes(R.string.txt_span_next_progress_0))
                    .append(pet.level?.upNeedPoint.toString())
                    .setFontForeColor(UiUtils.getColorRes(R.color.color_ff5a2a))
                    .append(UiUtils.getStringRes(R.string.txt_span_next_progress_1))
                    .build()
            clockBeforeCurrentLevelText.text = UiUtils.getStringFormat(R.string.txt_level_display, pet.level?.level ?: 0)
            clockBeforeNextLevelText.text =
                if (isMaxLevel) UiUtils.getStringFormat(R.string.txt_level_display, pet.level?.maxLevel ?: 0)
                else UiUtils.getStringFormat(R.string.txt_level_display, (pet.level?.level ?: 0) + 1)
            val upPoint = levelInfo?.upPoint ?: 1L
            // The bar shows how much of the level is done. For example, upPoint 200 and
            // upNeedPoint 50 give 0.75, so the weights are 0.75 and 0.25. A null upPoint counts as
            // 1.
            var ratio = ((upPoint - (levelInfo?.upNeedPoint ?: 0L)).toFloat() / upPoint)
            // At max level the bar is drawn full whatever the points are.
            if (isMaxLevel) ratio = 1f
            currentProgressLine.layoutParams.takeIf { it is LinearLayout.LayoutParams }?.apply {
                (this as LinearLayout.LayoutParams).weight = ratio
                currentProgressLine.layoutParams = this
            }
            remainProgressLine.layoutParams.takeIf { it is LinearLayout.LayoutParams }?.apply {
                (this as LinearLayout.LayoutParams).weight = 1 - ratio
                remainProgressLine.layoutParams = this
            }
            petV2ClockBeforeHeaderLayout.isVisible = true
        }
    }

    private fun bindPetViews() {
        val info = petHomeBean ?: return
        binding.apply {
            // Old children are removed before the cached root is added again, so each rebind
            // leaves exactly one operator view.
            if (clockBeforeLeftOperator.childCount != 0) clockBeforeLeftOperator.removeAllViews()
            if (eatSwitchBinding == null) {
                eatSwitchBinding = PetViewOperatorLeftBinding.inflate(layoutInflater)
                eatSwitchBinding?.eatRecordIv?.setOnClickListener { openFeedRecord() }
                eatSwitchBinding?.heartLayout?.setOnClickListener { showVitalityTip() }
                eatSwitchBinding?.eatSwitchIv?.setSingleClickListener(View.OnClickListener {
                    PetV2ChangeDialog.show(childFragmentManager)
                    AnalyticsReporter.reportClick(mContext, -104, 36)
                })
            }
            // Called before the root is added back, so the heart shows the new vitality as soon as
            // it is attached.
            updateVitalityView()
            clockBeforeLeftOperator.addView(eatSwitchBinding?.root)
            if (clockBeforeRightOperator.childCount != 0) clockBeforeRightOperator.removeAllViews()
            if (taskBinding == null) {
                taskBinding = PetV2OperatorRightBinding.inflate(layoutInflater)
                taskBinding?.modifyIcon?.setDebouncedClickListener(1000, View.OnClickListener {
                    // Re-enabled once the background info result arrives
                    it.isEnabled = false
                    presenter.getPetHomeBgInfo()
                    AnalyticsReporter.reportClick(mContext, -108, 36)
                })
                taskBinding?.taskIcon?.setDebouncedClickListener(1000, View.OnClickListener {
                    petHomeBean?.petHomeInfo?.taskInfo?.let {
                        RouteScheme.navigate(it.scheme, null)
                    }
                })
            }
            val taskInfo = info.petHomeInfo?.taskInfo
            // The task icon hides when the home has no task info; its click reads taskInfo again
            // when tapped.
            if (taskInfo == null) {
                taskBinding?.taskIcon?.isVisible = false
            } else {
                taskBinding?.taskIcon?.isVisible = true
                ImageEngine.get().loadBasic(mContext, taskBinding?.taskIcon, taskInfo.icon)
            }
            clockBeforeRightOperator.addView(taskBinding?.root)
            // The bottom feed panel is rebuilt on each bind as well.
            updateFeedPanel()
        }
    }

    override fun onFeedResult(result: Result<PetFeedResultBean>, feedType: String) {
        if (result.isFailure) {
            val err = result.exceptionOrNull()
            // Server code "6600" is the not-enough-diamonds case; it leads to the recharge dialog
            // instead of a generic error.
            if (err is ServerError && err.code == "6600") {
                UiUtils.showResToast(R.string.diamond_not_enough_tip)
                RechargeDialog.showDialog(requireActivity().supportFragmentManager, bundleOf("source" to "pet_feed_charge"))
            } else {
                UiUtils.showError(err)
            }
        } else {
            val feedResult = result.getOrNull() ?: return
            val originalBean = petHomeBean
            if (originalBean == null) {
                // A feed result without loaded data cannot be merged, so the page reloads instead.
                loadPetHome()
                return
            }
            // A change in stage or status is announced on EventBus with PetHomeRefreshEvent, so
            // other subscribers can refresh.
            if (originalBean.pet?.stageIndex != feedResult.pet?.stageIndex || originalBean.pet?.petStatus != feedResult.pet?.petStatus) {
                EventBus.getDefault().post(PetHomeRefreshEvent())
            }
            modelHelper?.handleFeedResult(feedResult, feedType)
            feedBinding?.drinkNumText?.text = UiUtils.getStringFormat(R.string.txt_count_x, feedResult.waterFeedRemain ?: 0)
            // The vitality is replaced only when the result carries one; otherwise the old value
            // stays.
            if (feedResult.vitalityInfo != null) {
                originalBean.petHomeInfo?.vitalityInfo = feedResult.vitalityInfo
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onUpdatePetHomeInfoEvent(event: PetSelection) {
        // Without a pet in the event, or before any data is loaded, the whole page reloads.
        if (event.pet == null) {
            loadPetHome()
            return
        }
        val currentBean = petHomeBean ?: run {
            loadPetHome()
            return
        }
        // Tells the helper the feed finished, with an empty label when the event has none.
        modelHelper?.dispatchNotifyFeedFinished(event.label ?: "")
        val previousStage = currentBean.pet?.stageIndex
        currentBean.pet = event.pet
        bindPetInfo()
        // If the stage is the same, only the hunger icon is redrawn. If the pet changed stage, the
        // browser jumps to the new stage and renders it again as the initial view.
        if (previousStage == currentBean.pet?.stageIndex) {
            updatePetStatusIcon()
        } else {
            currentStage = currentBean.pet?.stageIndex ?: 0
            switchStage(true, false)
        }
        updateVitalityView()
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onUpdatePetHomeInfoEvent(event: PetQuery) {
        // Stored first, so a reload started below or already running applies it in
        // onPetHomeInfoResult.
        pendingEvent = event
        val currentBean = petHomeBean ?: run {
            loadPetHome()
            return
        }
        // During a load the event is only kept; the result applies it.
        if (!loadingHome) {
            if (isPetPreviewing(currentBean, event)) {
                // When the preview is visible, the status icon also plays the hunger bubble
                // straight away.
                updatePetStatusIcon(binding.petPreviewView.isVisible)
            }
            updateVitalityView()
        }
        if (binding.petPreviewView.isVisible) {
            // Showing the hint uses up pendingEvent, provided it carries hint text and a
            // background URL.
            showVitalityHint()
        }
    }

    private fun setCarrying(carrying: Boolean) {
        binding.apply {
            petV2UseStateIcon.isSelected = carrying
            petV2UseStateText.text = UiUtils.getStringRes(if (carrying) R.string.txt_carrying else R.string.txt_carrying_no)
        }
    }

    private fun switchStage(initial: Boolean, isIncrease: Boolean) {
        val info = petHomeBean ?: return
        // A fast repeated tap or a busy pet returns before the index moves. The index has no
        // bounds check here; updateStageNav hides the arrow at each end.
        if (UiUtils.isFastClick() || isPetBusy()) return
        if (!initial) {
            if (isIncrease) {
                currentStage++
            } else {
                currentStage--
            }
        }

        // Without a pet, the egg URL is shown. With a pet, the action URL is taken from the
        // browsed stage entry whose actionKey matches the pet's current key, or "" when there is
        // none.
        val bubbleText: String? = if (!hasPet) {
            info.eggUrl
        } else {
            info.pet?.stage?.getOrNull(currentStage)?.petActionInfos
                ?.find { it.actionKey == info.pet?.petActionKey }?.actionUrl ?: ""
        }

        updateStageNav(initial)

        // Nothing is drawn for a blank URL. User moves report which level was viewed, and the
        // initial render also shows the vitality hint and status icon.
        if (!bubbleText.isNullOrBlank()) {
            showTextBubble(bubbleText)
            if (!initial) {
                val options = ParamMap().apply {
                    put("pet_level", info.pet?.stageType)
                    put("view_level", info.pet?.stage?.getOrNull(currentStage)?.stageType)
                }
                AnalyticsReporter.reportClickWithExtra(mContext, -107, 36, options.map.toString())
            }
            if (initial) {
                showVitalityHint()
                updatePetStatusIcon()
            }
        }
    }

    private fun updateStageNav(isFirstStage: Boolean) {
        val info = petHomeBean ?: return
        // The entry count comes from the stage list with a pet and from the showcase list without
        // one; null lists count as 0.
        val itemCount = if (hasPet) info.pet?.stage?.size ?: 0 else info.show?.items?.size ?: 0
        val isFirst = currentStage == 0
        val isLast = currentStage == itemCount - 1

        if (!hasPet) {
            binding.apply {
                petV2SwitchUpIcon.isVisible = !isFirst
                petV2SwitchNextIcon.isVisible = !isLast
            }
            updateShowItem(isFirstStage, info.show?.items?.getOrNull(currentStage))
        } else {
            // For example, take 3 stages with the pet at stage 0. At index 0 the up arrow hides
            // and next shows; at index 2 up shows (2 > 0) and next hides.
            val isBeyondCurrent = currentStage > (info.pet?.stageIndex ?: 0)
            binding.apply {
                // Going back is only offered while browsing stages beyond the pet's own
                petV2SwitchUpIcon.isVisible = !isFirst && isBeyondCurrent
                petV2SwitchNextIcon.isVisible = !isLast
            }
            // Stages past the pet's own may still be locked; that decides between the unlock text
            // and the feed panel.
            updateUnlockState(info.pet?.stage?.getOrNull(currentStage)?.isUnClock())
        }
    }

    private fun updateUnlockState(isUnlocked: Boolean?) {
        val info = petHomeBean ?: return
        // A null lock flag is treated as locked.
        val unlocked = isUnlocked == true
        binding.apply {
            petV2WaitUnClockLayout.isVisible = !unlocked
            clockBeforeBottomOperator.isVisible = unlocked
            try {
                // The unlock description is filled only while the waiting layout is visible.
                if (petV2WaitUnClockLayout.isVisible) {
                    info.pet?.stage?.getOrNull(currentStage)?.let {
                        petV2UnlockDescText.text = it.petUnlockDesc
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun updateShowItem(initial: Boolean, item: ShowItem?) {
        item?.let {
            bindShowItemView(it)
            // The initial render skips the helper because bindShowItem already passed it the first
            // item.
            if (!initial) modelHelper?.bindShowItem(it)
        }
    }

    private fun releaseModelHelper() {
        modelHelper?.let {
            it.resetState()
            modelHelper = null
        }
    }

    private fun applyHomeConstraints(stageType: String?) {
        // Clones the root's current constraints, changes only the hint's top and end margins, and
        // applies the set back.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootLayout)
        // Growing and mature pets pull the hint upward with negative margins (10 and 34); every
        // other stage type pushes it down by 22.
        val topMargin = when (stageType) {
            "grow" -> -UiUtils.dp(10)
            "mature" -> -UiUtils.dp(34)
            else -> UiUtils.dp(22)
        }
        val sideMargin = UiUtils.dp(42)
        constraintSet.setMargin(R.id.petVitalityInfoView, ConstraintSet.TOP, topMargin)
        constraintSet.setMargin(R.id.petVitalityInfoView, ConstraintSet.END, sideMargin)
        constraintSet.applyTo(binding.rootLayout)
    }

    private fun showVitalityHint() {
        val event = pendingEvent ?: return
        val bean = petHomeBean ?: return
        val hintText = event.name
        // A hint needs both text (name) and a background URL (tag); without either, the event is
        // kept for later.
        if (hintText.isNullOrEmpty()) return
        val bgUrl = event.tag
        if (bgUrl.isNullOrEmpty()) return
        // The event is cleared before the asynchronous load, so a second call cannot show the same
        // hint twice.
        pendingEvent = null

        ViewUtils.setVisibility(binding.petVitalityInfoText, View.GONE)
        applyHomeConstraints(bean.pet?.stageType?.lowercase(Locale.ROOT))
        BitmapLoader.loadBitmapDefault(mContext, bgUrl, object : BitmapLoader.EmptyImageCallback<Bitmap>() {
            override fun onSuccess(bitmap: Bitmap?, view: View?) {
                if (bitmap != null && !bitmap.isRecycled) {
                    // Turns the downloaded bitmap into a stretchable nine-patch background that
                    // keeps the hint's padding.
                    val rect = NinePatchHelper.create(bitmap)
                    val centerRect = rect.buildChunk(bitmap)
                    val drawable = NinePatchDrawable(
                        mContext.resources,
                        rect.toBitmap(mContext.resources, bitmap, centerRect),
                        centerRect.toByteArray(),
                        centerRect.padding,
                        bgUrl
                    )
                    binding.petVitalityInfoText.background = drawable
                    binding.petVitalityInfoText.text = hintText
                } else {
                    binding.petVitalityInfoText.setBackgroundResource(R.drawable.bg_pet_vitality_hint)
                    binding.petVitalityInfoText.text = hintText
                }
                ViewUtils.setVisibility(binding.petVitalityInfoText, View.VISIBLE)
                // The hint hides itself after 3000 ms.
                GlobalHandler.postDelayedToMain(hideHintTask, 3000)
            }

            override fun onFail() {
                binding.petVitalityInfoText.setBackgroundResource(R.drawable.bg_pet_vitality_hint)
                binding.petVitalityInfoText.text = hintText
                ViewUtils.setVisibility(binding.petVitalityInfoText, View.VISIBLE)
                GlobalHandler.postDelayedToMain(hideHintTask, 3000)
            }
        })
    }

    private fun hideVitalityHint() {
        ViewUtils.setVisibility(binding.petVitalityInfoText, View.GONE)
    }

    private fun feedMeatClick() {
        if (!isPetBusy()) modelHelper?.feedPet("MEAT")
    }

    private fun feedWaterClick() {
        if (!isPetBusy()) modelHelper?.feedPet("WATER")
    }

    private fun updateVitalityView() {
        val info = petHomeBean ?: return
        // Nothing is drawn until the left operator has been inflated by bindPetViews.
        val binding = eatSwitchBinding ?: return
        val vitality = info.petHomeInfo?.vitalityInfo?.curVitality ?: 0.0
        binding.heartText.text =
            if (vitality % 1.0 == 0.0) getString(R.string.txt_percent_format, vitality.toInt())
            else getString(R.string.txt_percent_float, vitality)
        // Percentage is turned into a 0..1 animation progress
        val displayValue = if (vitality <= 0.0) 0.0 else if (vitality >= 100.0) 1.0 else vitality / 100
        SVGAParser(mContext)
            .L("pet_vitality.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.heartSvga.setVideoItem(videoItem)
                    // The animation is stepped to the fraction without playing, so the heart fills
                    // to match the vitality.
                    binding.heartSvga.stepToPercentage(displayValue, false)
                }

                override fun onError() {
                }
            })
    }

    private fun updatePetStatusIcon(immediate: Boolean = false) {
        val info = petHomeBean ?: return
        val statusView = binding.petFeedPotView
        // The old image is cleared first, so a pet leaving hunger does not keep the previous
        // picture.
        ImageEngine.get().clearView(mContext, statusView)
        when (info.pet?.petStatus) {
            // Status 3 shows the hunger image and status 4 the very-hungry one; traditional
            // Chinese locales get their own variant.
            3 -> {
                statusView.isVisible = true
                if (immediate) showActionBubble("PET_HUNGER")
                ViewImageLoader.from(statusView, 0).loadInto(mContext, statusView,
                    if (UiUtils.isTraditionalChinese(mContext)) ImageUrls.HUNGER_TW else ImageUrls.HUNGER_CN, UiUtils.defaultOptions())
            }
            4 -> {
                statusView.isVisible = true
                if (immediate) showActionBubble("PET_VERY_HUNGER")
                ViewImageLoader.from(statusView, 0).loadInto(mContext, statusView,
                    if (UiUtils.isTraditionalChinese(mContext)) ImageUrls.VERY_HUNGER_TW else ImageUrls.VERY_HUNGER_CN, UiUtils.defaultOptions())
            }
            else -> statusView.isVisible = false
        }
    }

    private fun updateFeedPanel() {
        val info = petHomeBean ?: return
        val feedInfo = info.petHomeInfo?.petFeedInfo
        binding.clockBeforeBottomOperator.apply {
            // As with the side operators, the cached panel is detached and re-added so only one
            // copy exists.
            if (childCount != 0) removeAllViews()
            if (feedBinding == null) {
                feedBinding = PetOperatorBottomBinding.inflate(layoutInflater)
                feedBinding?.drinkQuestionIcon?.setOnClickListener { showWaterExplain() }
                feedBinding?.toEatQuestionIcon?.setOnClickListener { showFeedAwardDialog() }
                feedBinding?.toEatLayout?.setOnClickListener { feedMeatClick() }
                feedBinding?.toEatIcon?.setOnClickListener { feedWaterClick() }
                feedBinding?.drinkText?.setOnClickListener { interactPet(true) }
                feedBinding?.drinkIcon?.setOnClickListener { interactPet(false) }
            }
            feedBinding?.apply {
                drinkNumText.text = UiUtils.getStringFormat(R.string.txt_count_x, feedInfo?.waterFeedRemain ?: 0)
                eatDiamondText.text = UiUtils.getStringFormat(R.string.txt_diamond_short_str, feedInfo?.feedDiamonds ?: 0)
                drinkProgressBar.apply {
                    // Progress is set before max. Null counts, diamonds and progress display as 0.
                    setProgress((feedInfo?.waterFeedCurProgress ?: 0).toFloat())
                    setMax(feedInfo?.waterFeedTotalProgress ?: 0)
                }
            }
            addView(feedBinding?.root)
        }
    }

    private fun dismissPopup() {
        popupWindow?.dismiss()
    }

    private fun showFeedWaterPopup() {
        val info = petHomeBean ?: return
        // A popup already showing is dismissed, so only one water explanation is on screen.
        if (popupWindow?.isShowing == true) dismissPopup()
        popupWindow = PopupWindow(context).apply {
            PetV2PopupDrinkBinding.inflate(layoutInflater).let {
                it.text.text = info.petHomeInfo?.petFeedInfo?.feedWaterDesc
                contentView = it.root
            }
            isFocusable = false
            isOutsideTouchable = true
            setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.trans))
        }
        val location = IntArray(2)
        binding.clockBeforeBottomOperator.getLocationOnScreen(location)
        // Shown under the feed panel, moved right by UiUtils.dp(10) and up by UiUtils.dp(112). It
        // closes itself after 3000 ms through the handler.
        popupWindow?.showAsDropDown(binding.clockBeforeBottomOperator, UiUtils.dp(10), -UiUtils.dp(112))
        handler?.postDelayed({ dismissPopup() }, 3000)
    }

    private fun interactPet(tap: Boolean) {
        val info = petHomeBean ?: return
        val pet = info.pet ?: return
        if (isPetBusy()) return
        // The text button is reported as "sleep" and the icon as "touch".
        AnalyticsReporter.reportClickWithExtra(mContext, -106, 36, ParamMap().apply { put("interact_type", if (tap) "sleep" else "touch") }.map.toString())
        val isSleeping = pet.petStatus == 1
        val isTouched = pet.petStatus == 2
        if (tap) {
            // Status 1 is sleeping and 2 is touched. A sleeping pet ignores another sleep tap; a
            // touched pet replays the touch animation without a request.
            if (!isSleeping) requestPetStatus(1, "PET_SLEEP")
        } else {
            if (!isTouched) requestPetStatus(2, "PET_TOUCH") else showActionBubble("PET_TOUCH")
        }
    }

    private fun showActionBubble(action: String) {
        val info = petHomeBean ?: return
        val stageType = info.pet?.stageType ?: return
        // Taps stay blocked until the animation reports success.
        feedPending = true
        binding.petPreviewView.apply {
            if (!isVisible) isVisible = true
            playAction(stageType, action, object : CommonPetView.PetCallback { override fun onSuccess() { feedPending = false } })
        }
    }

    private fun showTextBubble(text: String, refreshStatus: Boolean? = false) {
        binding.petPreviewView.apply {
            if (!isVisible) {
                isVisible = true
            }
            loadPet(text, -1, object : CommonPetView.PetCallback { override fun onSuccess() {
                // With the default false, the text bubble leaves feedPending as it is.
                if (refreshStatus == true) feedPending = false
            } })
        }
    }

    private fun requestPetStatus(status: Int, action: String) {
        val info = petHomeBean ?: return
        val request = PetSettingHomeInfoRequest()
        // Request type 3 with only the new status set.
        request.type = 3
        request.petStatus = status
        requestManager.updatePetSettings(request, object : HttpObserver<PetSettingHomeResponse>() {
            override fun onNext(t: HttpResponse<PetSettingHomeResponse>) {
                super.onNext(t)
                // The animation plays as soon as the server answers, before the returned state is
                // stored.
                showActionBubble(action)
                t.data?.let { res ->
                    val petStatus = res.petStatus
                    val petActionKey = res.petActionKey
                    // The bean and PetV2Manager are updated only when the reply carries both
                    // status and action key.
                    if (petStatus != null && petActionKey != null) {
                        info.pet?.petStatus = petStatus
                        info.pet?.petActionKey = petActionKey
                        PetV2Manager.getInstance(mContext).updatePetStatus(petStatus)
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                UiUtils.showToast(this@PetHomeV2Fragment, e.message)
            }
        })
    }

    private fun showVitalityTip() {
        val info = petHomeBean ?: return
        // Without popup info, there is no tip and no report.
        val tip = info.petHomeInfo?.vitalityInfo?.popupInfo ?: return
        PetV2TipDialog.show(tip, childFragmentManager)
        // The explain_type values here and below are 0 for vitality, 1 for water and 2 for the
        // feed award.
        val options = ParamMap().apply { put("explain_type", 0) }
        AnalyticsReporter.reportClickWithExtra(mContext, -105, 36, options.map.toString())
    }

    private fun showFeedAwardDialog() {
        PetV2FeedAwardDialog.show(petHomeBean?.petAwardInfos, childFragmentManager)
        val options = ParamMap().apply { put("explain_type", 2) }
        AnalyticsReporter.reportClickWithExtra(mContext, -105, 36, options.map.toString())
    }

    private fun showWaterExplain() {
        showFeedWaterPopup()
        val options = ParamMap().apply { put("explain_type", 1) }
        AnalyticsReporter.reportClickWithExtra(mContext, -105, 36, options.map.toString())
    }

    private fun openFeedRecord() {
        RouteUtil.navigateTo("/me/pet/feed_record", null)
        AnalyticsReporter.reportClick(mContext, -102, 36)
    }

    private fun openPreview() {
        AnalyticsReporter.reportClick(mContext, -132, 36)
        PetV2PreviewDialog.show(childFragmentManager)
    }

    private fun openRulePage() {
        val info = petHomeBean ?: return
        RouteScheme.navigate(info.petHomeInfo?.rulePageUrl, null)
    }

    private fun openEditNick() {
        if (!hasPet) return
        // The dialog is opened with 0 for the home name and 1 for the pet name; the local text
        // changes only in its callback.
        PetV2EditNickDialog.show("", 0, childFragmentManager, ::updateHomeName)
    }

    private fun updateHomeName(name: String) {
        val info = petHomeBean ?: return
        // Only the stored bean and the label change here; the analytics event follows.
        info.petHomeInfo?.homeName = name
        binding.petV2HomeTitleText.text = name
        trackModifyEvent("pet_home_name")
    }

    private fun showEditPetNameDialog() {
        if (hasPet) PetV2EditNickDialog.show("", 1, childFragmentManager, ::updatePetName)
    }

    private fun updatePetName(name: String) {
        val info = petHomeBean ?: return
        info.pet?.name = name
        binding.petV2NickText.text = name
        trackModifyEvent("pet_name")
    }

    private fun trackModifyEvent(type: String) {
        val ext = ParamMap().apply { put("modify_type", type) }.map.toString()
        AnalyticsReporter.reportClickWithExtra(mContext, -120, 36, ext)
    }

    private fun showGuideDelayed() {
        // Runs only when needGuide is set, that is when guideStatus was 0 at load (as the live
        // room's guide in showPetGuide), and never while a synthesis animation holds busy. Posting
        // to the root defers the dialog until after the pending layout pass, so the anchor views
        // passed to it have their positions.
        if (busy || !hasPet || !needGuide) return
        // The current binding is captured so the posted task uses the same view set it was
        // scheduled with.
        val pageBinding = binding
        pageBinding.root.post {
            showGuideDialog(pageBinding)
        }
    }

    private fun showGuideDialog(pageBinding: PetHomeBinding) {
        // Set before showing so that later calls from bindPetHome or the delayed synthesis
        // callback return early and never stack a second guide. As a result,
        // applyFirstWaterRewards in the close callback sees needGuide false and does not show the
        // reward dialog again.
        needGuide = false
        PetV2GuideDialog.show(
            childFragmentManager,
            pageBinding.petV2HomeTitleText,
            feedBinding?.toEatIcon,
            feedBinding?.toEatLayout,
            feedBinding?.drinkIcon,
            eatSwitchBinding?.heartSvga
        ) {
            applyFirstWaterRewards()
        }
    }

    private fun isPetBusy(): Boolean {
        // The toast is shown here whenever the pet is busy, so callers only have to return.
        return if (feedPending || (modelHelper?.isFeeding() == true)) {
            UiUtils.showToast(this, UiUtils.getStringRes(R.string.toast_pet_not_click))
            true
        } else false
    }

    /**
     * Null until the first successful load.
     */
    fun getPetHomeBean(): PetV2HomeBean? = petHomeBean

    override fun onPageInVisible() {
        // Reports page end with the same keys as the start report, using the current pet status.
        val options = ParamMap().apply {
            put("unlock_type", if (hasPet) "unlock" else "unlocked")
            put("page_source", pageSource)
        }
        val info = petHomeBean
        if (hasPet && info != null) {
            options.put("pet_id", info.pet?.key)
            options.put("pet_status", info.pet?.petStatus)
        }
        AnalyticsReporter.reportFragmentPageEndWithExtra(this, -1, 36, "", options.map.toString())
        onInVisible()
        super.onPageInVisible()
    }

    override fun onDestroyView() {
        // Clears the synthesis flag, drops pending requests and delayed tasks, and releases the
        // views this fragment inflated, so a new view starts from a clean state.
        busy = false
        requestManager.dispose()
        handler?.removeCallbacksAndMessages(null)
        GlobalHandler.removeCallbacksFromMain(hideHintTask)
        eatSwitchBinding = null
        taskBinding = null
        feedBinding = null
        releaseModelHelper()
        RxBusManager.unregister(this)
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroyView()
        homeBinding.carryingPet.onDestroyView()
        homeBinding.operatorLeft.heartSvga.stopAnimation(true)
        EventCenter.removeObserver(this)
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onSettingHomeInfoSuccessEvent(event: HomeSettingSuccessEvent) {
        val item = event.item ?: return
        val type = event.typeKey ?: return
        // Only a changed home background is handled; other type keys are ignored.
        when (type) {
            "HOME_BG" -> {
                ImageEngine.get().loadDrawable(context, item.coverBgIcon,
                    ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER), object : ImageLoadCallback() {
                        override fun onLoadReady(drawable: Drawable) {
                            if (SystemUtils.isContextAlive(mContext)) {
                                binding.petV2BgIcon.layoutParams.takeIf { it is ConstraintLayout.LayoutParams }?.apply {
                                    (this as ConstraintLayout.LayoutParams).bottomToBottom = ConstraintSet.PARENT_ID
                                    binding.petV2BgIcon.layoutParams = this
                                }
                                binding.petV2BgIcon.background = drawable
                            }
                        }
                    })
            }
        }
    }

    override fun onPetHomeBgInfoResult(result: Result<HomeDecorationInfo>) {
        // Re-enables the button on success and on failure alike, matching the disable in its click
        // handler.
        taskBinding?.modifyIcon?.isEnabled = true
        if (result.isFailure) {
            UiUtils.showError(result.exceptionOrNull())
        } else {
            result.getOrNull()?.let {
                PetHomeDecorationDialog.show(childFragmentManager, it)
            }
        }
    }

    private fun loadPetHome() {
        // A second call while a load is in flight does nothing; the presenter answers in
        // onPetHomeInfoResult.
        if (loadingHome) return
        binding.petV2LoadingView.show()
        loadingHome = true
        presenter.getPetHomeInfo(uid, 1)
    }

    private val homeBinding by lazy {
        // Inflated on first access, separately from binding, for the carried pet and the buttons
        // in the second half of this class.
        AppFragmentPetHomeBinding.inflate(layoutInflater)
    }

    private val guideHelper by lazy {
        GuideHelper()
    }

    /**
     * Computed once, when the fragment is constructed, from the current account uid.
     */
    private val specified = PetV2Constants.TEST_USER_LIST.contains(BaseSystem.getUid())

    private var isPetReady: Boolean = false
    // 宠物是否离线
    private var isPetOffline = false
    /**
     * A one-shot flag read by showPetGuide and applyFirstPetWaterRewards; this code only ever sets
     * it to false.
     */
    private var isFirstPet = false
    private var defaultAutoEating = true
    private var snapshot: PetStateSnapshot = PetStateSnapshot()

    private fun initHomeData() {
        val params = JsonParams()
        AnalyticsReporter.reportPageView(getHostContext(), PageID.MP_HOME, params.json.toString())

        // A received feed clears feedPending, so taps are allowed again.
        EventCenter.subscribe(PetV2EventKey.KEY_FEED_RECEIVED, this) {
            feedPending = false
        }

        homeBinding.dressUpBtn.setOnClickListener(this)
        homeBinding.carryingBtn.setOnClickListener(this)
        homeBinding.waterBtn.setOnClickListener(this)
        homeBinding.petSetBtn.setOnClickListener(this)

        homeBinding.tvPetList.setOnClickListener(this)
        homeBinding.carryingPet.setClippedVisibility(View.GONE)
        homeBinding.carryingPet.setDebouncedClickListener(listener = this)
        homeBinding.carryingPet.setActionListener(object : CommonPetView.PetCallback {
            override fun onStart(isLoop: Boolean) = Unit
            override fun onError() = Unit
            override fun onSuccess() = Unit
            override fun onError(action: String) {
                // A failed "PET_NORMAL" action unlocks taps; for other actions that fail, the flag
                // stays as it is.
                if ("PET_NORMAL" == action) {
                    feedPending = false
                }
            }

            override fun onAction(action: String) {
                // Touch and hunger actions end the block on taps as soon as they start.
                val isFeedIgnore = "PET_TOUCH" == action ||
                        isPetHungryAction(action)

                if (isFeedIgnore) {
                    feedPending = false
                }
            }
        })

        val currentUid = BaseSystem.getUid()
        showLoading()
        // The page shows loading until the observers below react to the view-model state.
        commonViewModel.getRoomRank(currentUid, LoadingHelper.KEY_ROOM_RANK)
        initObservers()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.dress_up_btn -> {
                StorePageSkipHelper.skipClothesTabPage(getContext())
            }

            R.id.carrying_btn -> {
                EventCenter.notify(PetV2EventKey.KEY_LEFT_CLICK_MAX, true)
            }

            R.id.water_btn -> {
                feedWaterClick()
            }

            // Both ids open the hide-manage dialog. The carried-pet view reports "hide" and the
            // settings button "show", and the dialog gets the inverse of the carried pet's
            // visibility.
            R.id.pet_set_btn,
            R.id.carrying_pet,
            -> {
                val params = JsonParams()
                params.put("type", if (v.id == R.id.carrying_pet) "hide" else "show")
                AnalyticsReporter.reportClickWithExtra(
                    getHostContext(),
                    ActionID.OPEN_HOME,
                    PageID.MP_MANAGER,
                    params.json.toString()
                )
                ARouter.getInstance().build(ARouterPaths.PET_HIDE_MANAGE_DIALOG)
                    .withInt(IntentKey.KEY_VALUE, PageID.MP_HOME)
                    .withBoolean(IntentKey.KEY_IS_CARRYING_SHOW, !homeBinding.carryingPet.isVisible)
                    .navigation()
            }

            R.id.tv_pet_list -> {
                AnalyticsReporter.reportClick(getFinalContext(), ActionID.PET_HOME, PageID.MP_HOME)
                app.route.RouteScheme.navigate(AppUrl.toWebAppUrl(AppUrl.PET_LIST), null)
            }
        }
    }

    private val viewModel: PetV2HomeVM by viewModels()

    private fun initObservers() {
        // optionEvery runs the block once, at this call, over the state present then.
        optionEvery {
            when (viewModel.state.status) {
                UiStatus.Error -> {
                    // An error marks the pet offline, hides the page content and leaves a pet live
                    // room.
                    isPetOffline = true
                    showEmpty(DEFAULT_ERROR_STR, viewModel.state.throwable)
                    setGroupVisible(false)
                    exitRoom()
                }

                UiStatus.Loading -> showLoading()
                UiStatus.Empty -> showEmpty(DEFAULT_NO_DATA)
                UiStatus.Success -> {
                    // A one-shot status refresh takes a separate path: it clears the offline mark,
                    // may move to the pet's live room, and reloads the pet.
                    val newStatus: PetV2OrderStartedEvent? = viewModel.getValue(PetV2EventKey.KEY_PET_STATUS_REFRESHED, /*singleReceive*/ true)
                    if (newStatus != null) {
                        /* 覆写离线状态 */
                        isPetOffline = false
                        this@PetHomeV2Fragment.petHomeBean?.room?.let { room ->
                            liveRoom = false
                            // liveRoom is set back to true only when the room has not changed, and
                            // then a switch is asked for from the current room to the pet's room.
                            if (!room.roomChanged) {
                                liveRoom = true
                                TiwkLiveApi.getInstance().changePetLiveRoom(
                                    curRoomId,
                                    room.roomId,
                                    object : ApiInternalCallback<Boolean>(getFinalContext(), false) {
                                        override fun onSuccess(success: Boolean) {
                                        }

                                        override fun onError(errorCode: String?) {
                                        }
                                    })
                            }
                        }
                        getPetInfo(false)
                        // Because optionEvery is inline, this return leaves initObservers itself,
                        // so the carryingPetPhase observer below is not registered on this path.
                        return
                    }
                    toggleRoomRank()
                    // A plain success leaves the live room, recomputes hasPet, shows the content
                    // and runs the guide and first-pet checks.
                    liveRoom = false
                    currentPet()
                    showContent()
                    setGroupVisible(true)
                    updatePetNameButton()
                    setEnterAnimator()
                    showPetGuide()
                    CommonPetDialogManager.instance.notifyLogin(getFinalContext(), 500)
                    // Only accounts in the test list and without a ccid go live.
                    if (specified && !hasCcid) {
                        gotoLive()
                    }
                    syncConfig()
                }

                UiStatus.Idle -> Unit
            }
        }
        // Each change of phase redraws the carried pet from the stored hide value.
        viewModel.carryingPetPhase.observe(this) {
            updateCarryingPet()
        }
    }

    private fun showPetGuide() {
        // The guide appears only for a first pet in a live room with guideStatus 0. In every other
        // case the first-pet water step is tried instead.
        if (liveRoom && isFirstPet) {
            isFirstPet = false
            petHomeBean?.pet?.let {
                if (petHomeBean?.guideStatus == 0) {
                    PetV2GuideDialog.show(childFragmentManager, binding.petV2HomeTitleText, feedBinding?.toEatIcon, feedBinding?.toEatLayout, feedBinding?.drinkIcon, eatSwitchBinding?.heartSvga, guideDismissListener)
                } else {
                    applyFirstPetWaterRewards()
                }
            }
            return
        }
        applyFirstPetWaterRewards()
    }

    private fun applyFirstPetWaterRewards() {
        // The flag is cleared before feeding, so the automatic water feed happens at most once.
        if (!isFirstPet) return
        isFirstPet = false
        feedWaterClick()
    }

    /**
     * 在线房间
     */
    private var liveRoom: Boolean
        get() = viewModel.get<Boolean>(PetV2HomeVM.KEY_GO_LIVE)
        set(goLive) {
            // The value is kept in the view model under KEY_GO_LIVE, so it survives configuration
            // changes with it.
            viewModel.put(PetV2HomeVM.KEY_GO_LIVE, goLive)
        }

    // 宠物是否在线中
    private val isPetOnline get() = liveRoom && !isPetOffline

    private fun exitRoom() {
        // Leaves the room only when the pet page opened it, as the "PET" source shows.
        if ("PET" == AppLiveRoomManager.getInstance().currentLiveRoomSource) {
            AppLiveRoomManager.getInstance().exit()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding stops the carried pet and leaves the room; showing restarts it and refreshes from
        // cache, loading only when no bean exists.
        if (hidden) {
            homeBinding.carryingPet.onDestroyView()
            exitRoom()
        } else {
            homeBinding.carryingPet.onStartView()
            setGroupVisible(true)
            updatePetNameButton()
            getPetInfo(initData = false, isCache = true)
            // An offline mark from an earlier error shows the error page again on return.
            checkOfflinePetError(isPetOffline)
            EventCenter.notify(PetV2EventKey.KEY_SCROLL_STATE_CHANGED, true)
            EventCenter.notify(PetV2EventKey.KEY_PET_REFRESH, Unit)
            (activity as? PetListActivity)?.onJumpPet(PetListActivity.INDEX_PET_HOME)
        }
    }

    override fun onPageVisible() {
        super.onPageVisible()
        EventCenter.notify(PetV2EventKey.KEY_REFRESH_NEW_CAR_MINE_BADGE, Unit)
        EventCenter.notify(PetV2EventKey.KEY_UPDATE_CAR_GARAGE_BADGE, Unit)
    }

    private fun onInVisible() {
        homeBinding.carryingPet.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        homeBinding.carryingPet.onStartView()
        updatePetNameButton()
        // The enter animation runs on resume only for accounts outside the test list.
        if (!specified) {
            setEnterAnimator()
        }
        // A refresh is asked for only while the user is in a live room (id above 0).
        if (curRoomId > 0) {
            EventCenter.notify(PetV2EventKey.KEY_PET_REFRESH, Unit)
        }
    }

    override fun onPause() {
        super.onPause()
        homeBinding.carryingPet.onDestroyView()
        if (!specified) {
            // The flag is held only for the duration of setOperator.
            skipOperationToast = true
            setOperator()
            skipOperationToast = false
        }
    }

    private fun setActivityTitleVisible(): Boolean = false

    private val guideDismissListener = GuideDialogListener(this)

    // The members below are the ones the second piece of this page calls that no file held.
    private val commonViewModel get() = viewModel

    /** The live room the user is in; 0 when none. */
    private val curRoomId: Long get() = AppLiveRoomManager.getInstance().currentRoomId

    /** Whether the user has a ccid; nothing in the tree sets one. */
    private var hasCcid = false

    /** Set while setOperator runs from onPause, so that it shows no toast. */
    private var skipOperationToast = false

    private fun getHostContext(): Context? = context

    /**
     * Falls back to the application context once the fragment is detached, so callers never get
     * null.
     */
    private fun getFinalContext(): Context = context ?: MainApplication.getAppContext()

    /** Runs the block over the view model's current state. */
    private inline fun optionEvery(block: () -> Unit) = block()

    private fun showEmpty(message: String, throwable: Throwable? = null) {
        // Calls the base empty view, then shows the throwable when given and otherwise the message
        // as a toast.
        showEmpty()
        if (throwable != null) UiUtils.showError(throwable) else UiUtils.showToast(this, message)
    }

    private fun showContent() {
        hideLoading()
        hideEmpty()
    }

    private fun setGroupVisible(visible: Boolean) {
        homeBinding.root.isVisible = visible
    }

    private fun updatePetNameButton() {
        homeBinding.tvPetList.text = petHomeBean?.pet?.name
    }

    /** Loads the pet again; with isCache an already loaded pet is kept. */
    private fun getPetInfo(initData: Boolean, isCache: Boolean = false) {
        // For example, (false, true) with a loaded bean does nothing, while (false, false) or any
        // call with no bean loads again.
        if (initData || !isCache || petHomeBean == null) loadPetHome()
    }

    private fun currentPet() {
        // Only hasPet is recomputed here; the views are not redrawn.
        hasPet = petHomeBean?.pet != null
    }

    private fun checkOfflinePetError(offline: Boolean) {
        if (offline) showEmpty(DEFAULT_ERROR_STR)
    }

    /** The carried pet shows while the pet is carried (hide == 0). */
    private fun updateCarryingPet() {
        // A null pet is hidden as well, because only hide == 0 shows it.
        homeBinding.carryingPet.setClippedVisibility(if (petHomeBean?.pet?.hide == 0) View.VISIBLE else View.GONE)
    }

    private fun isPetHungryAction(action: String): Boolean =
        action == PetActionConst.PET_ACTION_HUNGER || action == PetActionConst.PET_ACTION_VERY_HUNGER

    // No file tells what the next five do beyond their names; they do nothing yet.
    private fun toggleRoomRank() = Unit

    private fun setEnterAnimator() = Unit

    private fun gotoLive() = Unit

    private fun syncConfig() = Unit

    private fun setOperator() = Unit

    private companion object {
        /**
         * Fallback messages for the empty view when no throwable is available.
         */
        const val DEFAULT_ERROR_STR = "Something went wrong"
        const val DEFAULT_NO_DATA = "No data"
    }

    /**
     * Counts only for the home page, so a null isHomePage is ignored. A looping start blocks taps
     * until success, while a one-shot start leaves them open.
     */
    private class PetStateListener(
        private val isHomePage: Boolean?,
        private val fragment: PetHomeV2Fragment
    ) : CommonPetView.PetCallback {
        override fun onStart(isLoop: Boolean) {
            if (isHomePage == true) {
                fragment.feedPending = isLoop
            }
        }

        override fun onError() = Unit

        override fun onSuccess() {
            if (isHomePage == true) {
                fragment.feedPending = false
            }
        }
    }

    private class PetActionListener(
        private val prevActionId: String?,
        private val fragment: PetHomeV2Fragment
    ) : CommonPetView.PetCallback {
        override fun onStart(isLoop: Boolean) = Unit
        override fun onError() = Unit
        override fun onSuccess() = Unit
        /**
         * Any failed action unblocks taps.
         */
        override fun onError(action: String) {
            fragment.feedPending = false
        }

        override fun onAction(action: String) {
            // Getting down unblocks only after sleep, hunger or very-hungry, as do touch and the
            // hunger actions themselves. For example, the previous action "PET_SLEEP" followed by
            // "PET_GET_DOWN" clears the flag, but after "PET_TOUCH" it does not.
            val isFeedIgnore = action == "PET_GET_DOWN" && prevActionId == "PET_SLEEP" ||
                    "PET_TOUCH" == action ||
                    action == "PET_GET_DOWN" && prevActionId == "PET_HUNGER" ||
                    "PET_HUNGER" == action ||
                    action == "PET_GET_DOWN" && prevActionId == "PET_VERY_HUNGER" ||
                    "PET_VERY_HUNGER" == action

            if (isFeedIgnore) {
                fragment.feedPending = false
            }
        }
    }

    private class GuideDialogListener(private val fragment: PetHomeV2Fragment) : PetV2GuideDialog.DismissListener {
        override fun onDismissed() {
            // Closing the guide runs the one-shot first-pet water feed.
            fragment.applyFirstPetWaterRewards()
        }
    }

    private class SwitchTypeListener(private val fragment: PetHomeV2Fragment) : (Int?) -> Unit {
        override fun invoke(switchType: Int?) {
            val bean = fragment.petHomeBean ?: return
            // A null type stores hide 1 and shows not carrying, yet it is reported as "carry",
            // because only 1 maps to "hide".
            bean.pet?.hide = switchType ?: 1
            fragment.setCarrying(switchType == 0)
            val param = JsonParams()
            param.put("switch_type", if (switchType == 1) "hide" else "carry")
            AnalyticsReporter.reportClickWithExtra(fragment.getHostContext(), -103, 36, param.json.toString())
        }
    }

    private class VideoLoadListener(
        private val binding: PetViewOperatorLeftBinding,
        private val eatSvgaPath: Ref.ObjectRef<String>
    ) : SVGAParser.ParseCompletion {
        private fun setVideoAndPlay(binding: PetViewOperatorLeftBinding, videoItem: SVGAVideoEntity, eatSvgaPath: Ref.ObjectRef<String>) {
            binding.heartSvga.setVideoItem(videoItem)
            binding.heartSvga.startAnimation()
        }

        /**
         * The view is stopped and reset first, and the new item is set and started on the next
         * frame through post.
         */
        override fun onComplete(videoItem: SVGAVideoEntity) {
            binding.heartSvga.A(true)
            binding.heartSvga.f()
            binding.heartSvga.post {
                setVideoAndPlay(binding, videoItem, eatSvgaPath)
            }
        }

        override fun onError() = Unit
    }
}
