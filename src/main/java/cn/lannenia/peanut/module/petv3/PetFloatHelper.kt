/*
 * Drives a floating pet overlay: it fetches pet data, shows either a hatching egg or an adopted
 * pet, and lets the adopted pet be dragged, snapped to a screen edge as a sidebar icon, or
 * expanded. Every visual change goes through the single PetFloatState value, which tracks
 * adoption, display mode and side; setPetState, setExpanded, updateVisibility, enterSidebar and
 * hidePet each rewrite it before calling the snap helper and the animation controller. Data
 * arrives from requestPetData at startup and later from EventBus events, and both paths go through
 * updatePetInfo and then bindPetView. Lifecycle events resume or tear down the overlay, and
 * destroy unregisters from EventBus.
 */
package cn.lannenia.peanut.module.petv3

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import account.AccountHelper
import analytics2.AnalyticsReporter
import app.util.ActivityStack
import app.util.JsonParams
import floatstate.PetFloatState
import pet.pag.PetPagController
import floatview.PetSnapHelper
import cn.ralvitor.image.ImageLoader as ImageLoadConfig
import app.log.LoggerUtil
import app.dialog.support.ParamsFactory
import pet2.PetAssistantUpdateEvent
import petevent.PetFloatHideManuallyEvent
import pet2.PetOwnerHolder
import app.route.RouteUtil
import app.ui.binding.UserProfilePetBinding
import viewext.setViewVisibility
import app.pet.task.LantaRenPetManager

import cn.ralvitor.image.AppImageLoader
import cn.lannenia.im.bean.keep.PetAssistantInfo
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.PetExplicitInfoResp
import cn.lannenia.peanut.bean.PetInfoBean
import cn.lannenia.peanut.module.main.MainActivity
import cn.lannenia.peanut.module.petv3.view.PetFloatLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Wraps a draggable PetFloatLayout and the FrameLayout holding the inflated pet view; inRoom turns
 * off horizontal snapping and changes the analytics sources, and pendingAction runs only inside a
 * room while the pet is shown.
 */
internal class PetFloatHelper(
    private val petLayoutWrap: PetFloatLayout,
    private val petLayoutFl: FrameLayout,
    private val layoutInflater: LayoutInflater,
    private val lifecycleOwner: LifecycleOwner,
    private val scale: Float = 1.0f,
    private val inRoom: Boolean,
    private val pendingAction: (() -> Unit)? = null
) {
    private var binding: UserProfilePetBinding? = null
    /**
     * Starts at -1 so the first canShowForType call always counts as a type change and reports a
     * view.
     */
    private var lastType: Int = -1
    /**
     * Each transition replaces this value via copy, so the mode, side, adoption and reason fields
     * change independently.
     */
    private var state = PetFloatState()
    /**
     * Posted by scheduleAutoHide; it collapses with setExpanded(false), which animates the pet out
     * toward its side.
     */
    private val hideRunnable = Runnable { setExpanded(false) }
    private val snapHelper: PetSnapHelper = PetSnapHelper(petLayoutWrap, lifecycleOwner)
    private val animator: PetPagController = PetPagController(lifecycleOwner)

    /**
     * Runs once at construction; the EventBus registration here is matched by the unregister in
     * destroy.
     */
    init {
        /** 添加生命周期观察者 */
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when {
                // The destroy-bound event tears everything down, including the EventBus
                // subscription.
                event.targetState == Lifecycle.State.DESTROYED -> destroy()
                // On resume, a pet already docked in the sidebar is re-snapped, and the stored
                // position is applied again.
                event.targetState == Lifecycle.State.RESUMED -> {
                    if (state.mode == PetFloatState.Mode.SIDEBAR && snapHelper.isSnapReady) {
                        setExpanded(true)
                    }
                    updatePetPosition()
                }
            }
        })
        /** 请求宠物数据 */
        petLayoutFl.post { requestPetData() }
        /** 初始化磁吸和拖拽 */
        val horizontalSnapEnabled = snapHelper.isHorizontalSnapAvailable && !inRoom
        petLayoutWrap.isDragEnabled = true
        petLayoutWrap.isHorizontalSnapEnabled = horizontalSnapEnabled
        petLayoutWrap.onDragStarted = { onDragStarted(horizontalSnapEnabled) }
        if (horizontalSnapEnabled) {
            petLayoutWrap.onTouchStarted = { vx, vy -> onTouchStarted(vx, vy) }
            petLayoutWrap.onTouchCanceled = { vx, vy -> onTouchCanceled(vx, vy) }
            petLayoutWrap.onHorizontalSideChanged = { vIsLeft -> onHorizontalSideChanged(vIsLeft) }
            petLayoutWrap.onDragFinished = { vx, vy -> onDragFinished(vx, vy) }
        } else pendingAction?.let {} ?: run {
            petLayoutWrap.onDragFinished = { vx, vy -> PetDataManager.get().setPosition(vx, vy) }
        }
        /** 设置缩放 */
        petLayoutWrap.scaleX = scale
        petLayoutWrap.scaleY = scale
        /** 注册EventBus */
        EventBus.getDefault().register(this)
    }

    /**
     * Drags of an egg or an unadopted pet do nothing beyond what the layout does itself.
     */
    private fun onDragStarted(horizontalSnapEnabled: Boolean) {
        if (state.adoption == PetFloatState.Adoption.ADOPTED) {
            onAdoptedDragStarted(horizontalSnapEnabled)
        }
    }

    /**
     * Counts the drag as a sighting, then takes the pet out of any snap so it can move freely.
     */
    private fun onAdoptedDragStarted(horizontalSnapEnabled: Boolean) {
        reportPetShown()
        if (horizontalSnapEnabled) {
            if (state.mode != PetFloatState.Mode.INTERACTING) {
                setPetState(PetFloatState.Mode.INTERACTING, false, false)
            }
            snapHelper.cancelSnap()
            snapHelper.resetSnap()
        }
    }

    /**
     * A touch outside the snap area wakes an adopted pet into INTERACTING without auto-hide; a
     * sidebar pet is left alone so the sidebar gestures can act.
     */
    private fun onTouchStarted(vx: Float, vy: Float) {
        if (state.adoption == PetFloatState.Adoption.ADOPTED
            && state.mode != PetFloatState.Mode.SIDEBAR
            && !snapHelper.isWithinSnapArea(vx, vy)
        ) {
            setPetState(PetFloatState.Mode.INTERACTING, false, false)
        }
    }

    /**
     * Saves where the touch ended, then re-snaps through the default path of setExpanded.
     */
    private fun onTouchCanceled(vx: Float, vy: Float) {
        if (state.adoption == PetFloatState.Adoption.ADOPTED) {
            PetDataManager.get().setPosition(vx, vy)
            setExpanded(true)
        }
    }

    private fun onHorizontalSideChanged(vIsLeft: Boolean) {
        setSideAlignment(if (vIsLeft) PetFloatState.Side.LEFT else PetFloatState.Side.RIGHT)
    }

    /**
     * Persists the drop point, then collapses with the animated path.
     */
    private fun onDragFinished(vx: Float, vy: Float) {
        PetDataManager.get().setPosition(vx, vy)
        setExpanded(false)
    }

    /** 检查当前页面类型是否允许显示宠物 */
    fun canShowForType(context: Context, type: Int): Boolean {
        // Returns whether the tab may show the pet. A view is reported only when the type differs
        // from the last call, so calling with type 2 twice reports PARTY once.
        val vSourceName = getSourceName(false, type)
        val vAllowed = checkPositionAllowed(vSourceName)
        if (vAllowed && lastType != type) onPetTap(context, vSourceName)
        lastType = type
        return vAllowed
    }

    /** 宠物喂养状态标签 */
    fun bindFeedTag(vBinding: UserProfilePetBinding, vVisible: Boolean, vUrl: String?) {
        // The spacer follows the tag so hidden tags leave no gap.
        vBinding.space.visibility = if (vVisible) View.VISIBLE else View.GONE
        vBinding.petFeedTagIv.visibility = if (vVisible) View.VISIBLE else View.GONE
        if (vVisible) {
            AppImageLoader.getInstance().loadInto(
                layoutInflater.context, vBinding.petFeedTagIv, vUrl,
                ImageLoadConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        }
    }

    /** 宠物孵化进度 */
    fun bindEggInfo(vBinding: UserProfilePetBinding, vDrawableInfo: PetInfoBean?, vPetAssistantInfo: PetAssistantInfo?) {
        // A missing egg counts as progress 0; the description and red dot fall back from the pet
        // info to the assistant info.
        val vPetEggInfoBean = vDrawableInfo?.petEgg
        val vProgress = vPetEggInfoBean?.progress ?: 0
        val vDesc = vDrawableInfo?.petEggDesc ?: vPetAssistantInfo?.petEggDesc
        val vRedDot = vDrawableInfo?.redDot ?: vPetAssistantInfo?.redDot
        // Progress 1 to 99 shows the hatching image and bar. The bar value is clamped to its max,
        // so 99 with a max of 50 shows 50.
        if (vProgress in 1..99) {
            vBinding.userProfilePetHatchingIv.setViewVisibility(View.VISIBLE).loadInto(
                layoutInflater.context, vBinding.userProfilePetHatchingIv, vPetEggInfoBean?.petEggText,
                ImageLoadConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
            vBinding.userProfilePetHatchingProgress.apply {
                visibility = View.VISIBLE
                progress = vProgress.coerceIn(0, max)
            }
            vBinding.petGetTxt.visibility = View.GONE
            vBinding.petGetHintView.visibility = View.GONE
        } else {
            // At 100 or more, the text shows only when there is a description; below 1 it shows
            // only when there are images to display.
            vBinding.petGetTxt.visibility = when {
                vProgress >= 100 -> if (vDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
                else -> if ((vDrawableInfo?.images ?: vPetAssistantInfo?.images).isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            vBinding.petGetTxt.text = vDesc
            // The hint dot shows only for a red dot value of exactly 1, and a null means hidden.
            vBinding.petGetHintView.visibility = if (vRedDot == 1) View.VISIBLE else View.GONE
        }
    }

    /** 单击与双击手势，双击时先收入侧栏 */
    @SuppressLint("ClickableViewAccessibility")
    fun View.setupTouchGestures(onSingleTap: () -> Unit, onDoubleTap: () -> Unit) {
        // onDown returns true so the detector keeps receiving the rest of the gesture; single taps
        // are confirmed only after the double-tap window passes.
        val vDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean = true
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                onSingleTap(); return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                // Posted so the sidebar move and the callback run after the detector finishes
                // handling the event.
                post { moveToSidebar(); onDoubleTap() }
                return true
            }
        })
        // The listener returns the detector result, so consumed events do not reach any click
        // listener on the same view.
        setOnTouchListener { _, event -> vDetector.onTouchEvent(event) }
    }

    /** 绑定侧栏图标 */
    fun bindSidebarIcon(petExplicitInfoResp: PetExplicitInfoResp?, assistantInfo: PetAssistantInfo) {
        // Does nothing when the snap helper has no anchor view. A single tap expands with
        // auto-hide, a double tap opens the pet home page, and a tap on the sidebar icon toggles
        // through onSidebarTap.
        snapHelper.anchorView?.let { view ->
            view.setupTouchGestures({ setPetState(PetFloatState.Mode.USER_EXPANDED, true, false) }) {
                openPetH5(drawableResp = petExplicitInfoResp, drawableInfo = assistantInfo)
            }
            snapHelper.setSidebarIcon(assistantInfo.sidebarImage) { onSidebarTap() }
        } ?: return
    }

    /** 取消自动隐藏 */
    fun cancelAutoHide() {
        petLayoutWrap.removeCallbacks(hideRunnable)
    }

    /** 切换到被动展开状态 */
    fun switchToPassive() {
        // Used for the egg state: the pet stays expanded, and the snap target and snap callback
        // are cleared so it cannot be docked.
        state = state.copy(mode = PetFloatState.Mode.PASSIVE_EXPANDED)
        snapHelper.clearSnapTarget()
        snapHelper.setOnSnapRequested(null)
    }

    /** 根据吸附状态更新显隐 */
    fun updateVisibility(expand: Boolean = true) {
        when {
            // Falls back to a plain expanded pet when the state is hidden or the snap fails;
            // expand=true snaps toward the current side, and false only refreshes the existing
            // snap.
            state.isHidden() || if (expand) !snapHelper.snapToSide(state.side == PetFloatState.Side.LEFT) else !snapHelper.refreshSnap() -> {
                snapHelper.resetSnap()
                state = state.copy(mode = PetFloatState.Mode.PASSIVE_EXPANDED)
                petLayoutFl.visibility = if (state.isHidden()) View.GONE else View.VISIBLE
            }
            else -> {
                // Snap succeeded: the pet becomes the sidebar icon, so the animation stops and the
                // full view is hidden.
                state = state.copy(mode = PetFloatState.Mode.SIDEBAR)
                animator.stopPlayback()
                petLayoutWrap.horizontalSnapContentWidth = snapHelper.snapContentWidth
                setSideAlignment(state.side)
                petLayoutFl.visibility = View.GONE
                snapHelper.resetSnap()
            }
        }
    }

    /** 隐藏所有子视图 */
    fun hideAllViews(vBinding: UserProfilePetBinding) {
        // Resets every optional child before a rebind, so bindPetView only re-shows what still
        // applies.
        vBinding.space.visibility = View.GONE
        vBinding.petGetTxt.visibility = View.GONE
        vBinding.petGetHintView.visibility = View.GONE
        vBinding.userProfilePetHatchingIv.visibility = View.GONE
        vBinding.userProfilePetHatchingProgress.visibility = View.GONE
        vBinding.petHungerTagIv.visibility = View.GONE
        vBinding.petFeedTagIv.visibility = View.GONE
        vBinding.userProfilePetVisitHomeIv.visibility = View.GONE
    }

    /**
     * Cancels the pending auto-hide first so hideRunnable cannot re-expand the pet after it is
     * hidden.
     */
    fun hidePet() {
        cancelAutoHide()
        state = state.copy(mode = PetFloatState.Mode.HIDDEN)
        snapHelper.resetSnap()
        petLayoutFl.visibility = View.GONE
        snapHelper.cancelSnap()
        petLayoutWrap.visibility = View.GONE
        animator.stopPlayback()
    }

    fun inflateView() {
        // Replaces the binding field each time it runs; updatePetInfo calls it only while binding
        // is null.
        binding = UserProfilePetBinding.inflate(layoutInflater)
        binding?.rootLayout?.let { petLayoutFl.addView(it) }
        binding?.rootLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first callback, so the position is applied
                // once after the first measured layout.
                binding?.rootLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                updatePetPosition()
            }
        })
    }

    fun openPetH5(
        drawableResp: PetExplicitInfoResp?,
        drawableInfo: PetAssistantInfo?,
        drawableData: PetInfoBean? = null
    ) {
        // Taken from drawableData only; with no drawableData, isHatching(null) is false, and the
        // click report below is used.
        val vIsHatching = isHatching(drawableData)
        // Opening an egg that is ready for adoption clears its red dot on both data objects and
        // hides the hint.
        if (drawableData?.petEggStatus ?: drawableInfo?.petEggStatus == "adopt_pet") {
            drawableData?.redDot = 0
            drawableInfo?.redDot = 0
            binding?.petGetHintView?.visibility = View.GONE
        }

        val vUserProfile = PetDataManager.get().getUserProfile()
        val vDefaultPetHomeUrl = vUserProfile?.petH5Config?.petHomeUrl

        // While the stored pet is hatching, the profile URL wins over the response URL; otherwise
        // a response with an H5 config supplies the URL and the profile URL is the fallback.
        val vPetHomeUrl = when {
            isHatching(PetDataManager.get().getPetInfo()) -> {
                vDefaultPetHomeUrl ?: drawableResp?.petH5Config?.petHomeUrl
            }
            drawableResp?.petH5Config != null -> {
                drawableResp.petH5Config?.petHomeUrl ?: vDefaultPetHomeUrl
            }
            else -> vDefaultPetHomeUrl
        }

        RouteUtil.navigate(vPetHomeUrl, Bundle().apply {
            putLong("uid", AccountHelper.getUid())
            putString("page_source", getPageSource())
        })

        // Hatching opens are reported through reportPetEvent as clicks; other opens report a click
        // with the scene and pet status.
        if (vIsHatching) {
            reportPetEvent(petLayoutWrap.context, getRoomSource(), true)
        } else {
            AnalyticsReporter.reportClickWithExtra(petLayoutWrap.context, -74, 30,
                JsonParams().apply {
                    put("scenes", getRoomSource())
                    put("button", "pet")
                    put("pet_status", getPetStatusValue() ?: "")
                }.params.toString())
        }
    }

    fun postPendingAction() {
        // Outside a room this never runs the action.
        if (!inRoom) return
        pendingAction?.let { action ->
            petLayoutWrap.post {
                // Checked again after the post, because the pet may have been hidden before the
                // message runs.
                if (petLayoutWrap.isShown && petLayoutFl.visibility == View.VISIBLE) action()
            }
        }
    }

    /**
     * Maps the current context to a page-source code: a room, the PARTY tab or the MESSAGE tab;
     * any other tab is logged and yields "0", as does a top activity that is not MainActivity.
     */
    fun getPageSource(): String =
        if (inRoom) "35" else {
            val vTopActivity = ActivityStack.getInstance().topActivity
            if (vTopActivity is MainActivity) {
                when (getSourceName(false, vTopActivity.currentTab)) {
                    "PARTY" -> "33"
                    "MESSAGE" -> "34"
                    else -> {
                        LoggerUtil.error(TAG, "obtainPageSourceFromCurrentPage non-support type: ${getSourceName(false, vTopActivity.currentTab)}")
                        "0"
                    }
                }
            } else "0"
        }

    /**
     * Gives the scene name used in analytics: "IN_ROOM", the current tab name such as "PARTY" for
     * tab 2, or an empty string.
     */
    fun getRoomSource(): String {
        return if (inRoom) "IN_ROOM" else {
            val vTopActivity = ActivityStack.getInstance().topActivity
            if (vTopActivity is MainActivity) {
                getSourceName(false, vTopActivity.currentTab)
            } else ""
        }
    }

    /**
     * Shows the wrapper and docks the pet in the sidebar on allowed tabs; otherwise it hides the
     * wrapper and cancels any snap.
     */
    fun onTypeChanged(context: Context, type: Int) {
        val vAllow = canShowForType(context, type)
        petLayoutWrap.visibility = if (vAllow) View.VISIBLE else View.GONE
        if (vAllow) enterSidebar() else snapHelper.cancelSnap()
    }

    /**
     * Hides first so the state is HIDDEN and playback has stopped before the listeners and
     * callbacks are cleared.
     */
    fun destroy() {
        hidePet()
        snapHelper.anchorView?.setOnTouchListener(null)
        snapHelper.destroySnap()
        animator.release()
        binding?.petPag?.setOnTouchListener(null)
        petLayoutWrap.isDragEnabled = false
        petLayoutWrap.onTouchStarted = null
        petLayoutWrap.onDragStarted = null
        petLayoutWrap.onTouchCanceled = null
        petLayoutWrap.onHorizontalSideChanged = null
        petLayoutWrap.onDragFinished = null
        EventBus.getDefault().unregister(this)
    }

    fun enterSidebar() {
        // Docks only an adopted, visible pet whose snap helper is ready; in every other case it
        // leaves the state unchanged.
        if (state.adoption != PetFloatState.Adoption.ADOPTED
            || state.isHidden()
            || !snapHelper.isSnapReady
        ) {
            return
        }
        cancelAutoHide()
        state = state.copy(mode = PetFloatState.Mode.SIDEBAR)
        snapHelper.resetSnap()
        animator.stopPlayback()
        petLayoutFl.visibility = View.GONE
        petLayoutWrap.horizontalSnapContentWidth = snapHelper.snapContentWidth
        setSideAlignment(state.side)
        // Unlike moveToSidebar, this sets the content width and snaps toward the stored side
        // directly.
        snapHelper.snapToSide(state.side == PetFloatState.Side.LEFT)
    }

    fun reportPetShown() {
        AnalyticsReporter.reportClick(petLayoutWrap.context, -5004, 30)
    }

    fun moveToSidebar() {
        // Skips the snap entirely when the helper is not ready, but still leaves the state as
        // SIDEBAR.
        if (state.adoption != PetFloatState.Adoption.ADOPTED) return
        cancelAutoHide()
        state = state.copy(mode = PetFloatState.Mode.SIDEBAR)
        snapHelper.resetSnap()
        animator.stopPlayback()
        petLayoutFl.visibility = View.GONE
        if (snapHelper.isSnapReady) snapHelper.refreshSnap()
    }

    fun scheduleAutoHide() {
        if (!snapHelper.isSnapReady) return
        // Removing before posting keeps at most one pending hide, so the pet collapses
        // HIDE_DELAY_MS after the latest call.
        petLayoutWrap.removeCallbacks(hideRunnable)
        petLayoutWrap.postDelayed(hideRunnable, HIDE_DELAY_MS)
    }

    fun setPetState(mode: PetFloatState.Mode, autoHideEnabled: Boolean, loadPagView: Boolean) {
        // Captured before the mode changes, so the animation replays only when the pet was not
        // already showing, unless loadPagView forces it.
        val wasVisible = state.mode.isVisibleMode
        val previous = state.mode
        state = state.copy(mode = mode)
        cancelAutoHide()
        // Uses the expanded pet's width as the snap content width while expanded.
        petLayoutWrap.horizontalSnapContentWidth = petLayoutFl.layoutParams.width
        setSideAlignment(state.side)
        // Leaving the sidebar pulls the pet out of its side snap; any other transition cancels a
        // running snap.
        if (previous == PetFloatState.Mode.SIDEBAR) {
            snapHelper.enterSidebarSnap(state.side == PetFloatState.Side.LEFT)
        } else {
            snapHelper.cancelSnap()
        }
        snapHelper.updateSnapState(
            state.side == PetFloatState.Side.LEFT,
            previous == PetFloatState.Mode.SIDEBAR
        )
        petLayoutFl.visibility = if (state.isHidden()) View.GONE else View.VISIBLE
        // With no animation URLs there is nothing to show, so it collapses through the animated
        // path.
        if (!animator.hasUrls()) {
            setExpanded(false)
            return
        }
        binding?.petPag?.visibility = View.VISIBLE
        if (!wasVisible || loadPagView) {
            animator.play(true)
        }
        if (autoHideEnabled) {
            scheduleAutoHide()
        }
    }

    fun setExpanded(useDefaultSnap: Boolean = true) {
        // A hidden pet is never expanded, and a second animated collapse is ignored while one is
        // already EXITING.
        if (state.isHidden() || !useDefaultSnap && state.mode == PetFloatState.Mode.EXITING) return
        // Before the snap helper is ready, the pet simply stays expanded in place.
        if (!snapHelper.isSnapReady) {
            state = state.copy(mode = PetFloatState.Mode.PASSIVE_EXPANDED)
            snapHelper.resetSnap()
            return
        }
        cancelAutoHide()
        when {
            useDefaultSnap -> {
                snapHelper.resetSnap()
                updateVisibility(false)
            }
            // Animated collapse from a visible, collapsible mode. The completion callback checks
            // for EXITING again, so a state change during the animation cancels the final update.
            state.mode.isCollapsible && petLayoutFl.visibility == View.VISIBLE -> {
                state = state.copy(mode = PetFloatState.Mode.EXITING)
                snapHelper.snapOut(state.side == PetFloatState.Side.LEFT) { if (state.mode == PetFloatState.Mode.EXITING) updateVisibility() }
            }
            else -> updateVisibility()
        }
    }

    /**
     * Unlike canShowForType, this reports a view on every allowed call, and it updates lastType
     * only when the type is allowed.
     */
    fun saveTypeAndOpen(context: Context, type: Int) {
        val vSourceName = getSourceName(false, type)
        if (checkPositionAllowed(vSourceName)) {
            lastType = type
            onPetTap(context, vSourceName)
        }
    }

    fun updatePetPosition() {
        // Skips when nothing is inflated, or when the view is neither visible nor snapped.
        if (binding == null || petLayoutFl.visibility != View.VISIBLE && !snapHelper.isSnapped) return
        val vController = PetDataManager.get()
        val vPosition = vController.position
        // Outside a room, with no side anchor, the pet is raised by the pixel size of dimen_70_dp;
        // in a room no offset is applied.
        val vYOffset = if (!inRoom && !vController.hasSideAnchor) -petLayoutWrap.resources.getDimensionPixelSize(R.dimen.dimen_70_dp).toFloat() else 0f
        petLayoutWrap.moveTo(vPosition.x, vPosition.y + vYOffset)
        postPendingAction()
    }

    fun setSideAlignment(side: PetFloatState.Side) {
        state = state.copy(side = side)
        val vIsLeft = side == PetFloatState.Side.LEFT
        // Scale -1 mirrors the animation horizontally, so a left-docked pet faces the opposite way
        // from a right-docked one.
        val vScaleX = if (vIsLeft) -1f else 1f
        snapHelper.setLeftAligned(vIsLeft)
        binding?.petPag?.scaleX = vScaleX
    }

    fun updatePetInfo(drawableData: PetExplicitInfoResp?) {
        // Ignores updates while the lifecycle is DESTROYED or only INITIALIZED.
        if (lifecycleOwner.lifecycle.currentState < Lifecycle.State.CREATED) return
        val vPetInfoBean = PetDataManager.get().getPetInfo()
        // With no pet data and no hatching egg, the overlay is hidden instead of bound.
        if (drawableData?.petVo == null && !isHatching(vPetInfoBean)) {
            hidePet()
            return
        }
        // Inflates lazily on the first data that has a pet to show.
        binding ?: inflateView()
        petLayoutFl.visibility = if (state.isHidden()) View.GONE else View.VISIBLE
        bindPetView(drawableData)
        updatePetPosition()
        when {
            // In a room, the wrapper shows only when the room position is allowed, the
            // LantaRenPetManager pet is not available and the state is not hidden; elsewhere the
            // current tab decides.
            inRoom -> {
                petLayoutWrap.visibility = if (shouldShowInRoom(
                        petLayoutWrap.context,
                        petLayoutWrap.visibility == View.VISIBLE
                    )
                    && !LantaRenPetManager.isPetAvailable()
                    && !state.isHidden()
                ) {
                    View.VISIBLE
                } else View.GONE
                postPendingAction()
            }
            else -> (ActivityStack.getInstance().topActivity as? MainActivity)?.apply {
                petLayoutWrap.visibility = if (canShowForType(this, currentTab)) View.VISIBLE else View.GONE
            }
        }
    }

    fun bindPetView(drawableData: PetExplicitInfoResp?) {
        // Binding is a no-op before inflateView has run.
        val vBinding = binding ?: return
        val vPetAssistantInfo = drawableData?.petVo
        val vPetInfoBean = PetDataManager.get().getPetInfo()
        val vIsHatching = isHatching(vPetInfoBean)
        // A hatching egg always counts as pending, even when the assistant info carries a level.
        val vIsAdopted = !vIsHatching && vPetAssistantInfo?.level != null
        if (vPetAssistantInfo == null && !vIsHatching) return
        state = state.copy(
            adoption = if (vIsAdopted) PetFloatState.Adoption.ADOPTED else PetFloatState.Adoption.PENDING
        )
        // Recomputed on every bind, so a pet that leaves the adopted state also loses horizontal
        // snapping.
        petLayoutWrap.isHorizontalSnapEnabled =
            snapHelper.isHorizontalSnapAvailable && !inRoom && vIsAdopted
        val vFeedTagAllow = vIsAdopted && vPetAssistantInfo?.petFeedStatusTag.isNullOrEmpty().not()
        hideAllViews(vBinding)
        // Adopted pets animate from the assistant info; an egg prefers the stored pet info images
        // and falls back to the assistant info.
        val vImages = if (vIsAdopted) vPetAssistantInfo?.images else (vPetInfoBean?.images ?: vPetAssistantInfo?.images)
        val vPagChanged = animator.bindUrls(vBinding.petPag, vImages)
        // Adopted branch: it wires the feed tag, the gestures and the snap callback, then returns
        // before the egg binding below.
        if (vIsAdopted && vPetAssistantInfo != null && drawableData != null) {
            bindFeedTag(vBinding, vFeedTagAllow, vPetAssistantInfo.petFeedStatusTag)
            vBinding.petFeedTagIv.setOnClickListener {
                moveToSidebar()
                openPetH5(drawableData, vPetAssistantInfo)
            }
            snapHelper.setSnapFlag(vFeedTagAllow)
            vBinding.petPag.setOnClickListener(null)
            vBinding.petPag.setupTouchGestures(onSingleTap = {
                setPetState(PetFloatState.Mode.USER_EXPANDED, true, false)
            }, onDoubleTap = {
                openPetH5(drawableData, vPetAssistantInfo)
            })
            snapHelper.setOnSnapRequested {
                openPetH5(drawableData, vPetAssistantInfo)
            }
            // A previously hidden pet is brought up as passive; expanded modes replay only when
            // the URLs changed, and the EXITING and SIDEBAR modes are left untouched.
            when (state.mode) {
                PetFloatState.Mode.HIDDEN -> setPetState(PetFloatState.Mode.PASSIVE_EXPANDED, false, true)
                PetFloatState.Mode.PASSIVE_EXPANDED, PetFloatState.Mode.USER_EXPANDED, PetFloatState.Mode.INTERACTING -> {
                    if (vPagChanged) animator.play(true)
                }
                PetFloatState.Mode.EXITING, PetFloatState.Mode.SIDEBAR -> {
                }
            }
            bindSidebarIcon(drawableData, vPetAssistantInfo)
            return
        }
        // Egg branch: it clears the adopted gestures and uses a plain click that opens the home
        // page with the egg data.
        bindEggInfo(vBinding, vPetInfoBean, vPetAssistantInfo)
        switchToPassive()
        vBinding.petFeedTagIv.setOnClickListener(null)
        vBinding.petPag.setOnTouchListener(null)
        vBinding.petPag.setOnClickListener { openPetH5(drawableData, vPetAssistantInfo, vPetInfoBean) }
        setPetState(PetFloatState.Mode.PASSIVE_EXPANDED, false, vPagChanged)
    }

    /**
     * Delivered on the main thread, so the view updates in updatePetInfo are made there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPetAssistantUpdateEvent(event: PetAssistantUpdateEvent) {
        if (lifecycleOwner.lifecycle.currentState < Lifecycle.State.CREATED) return
        updatePetInfo(event.bean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPetFloatHideManuallyEvent(event: PetFloatHideManuallyEvent) {
        if (lifecycleOwner.lifecycle.currentState < Lifecycle.State.CREATED) return
        hidePet()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPetH5DismissEvent(event: PetOwnerHolder) {
        // Only a room instance reacts, and only to the voice-room owner; the dismissal reason is
        // stored before hiding.
        if (inRoom && event.owner == PetOwnerTypes.PetAssistantOwner.VOICE_ROOM) {
            state = state.copy(reason = PetFloatState.DismissReason.VOICE_ROOM_H5_DISMISSED)
            hidePet()
        }
    }

    /**
     * Toggles the pet: a sidebar pet is re-snapped through the default path, and a passive pet is
     * collapsed with animation; other modes ignore the tap.
     */
    private fun onSidebarTap() {
        setSideAlignment(state.side)
        when (state.mode) {
            PetFloatState.Mode.SIDEBAR -> setExpanded(true)
            PetFloatState.Mode.PASSIVE_EXPANDED -> setExpanded(false)
            else -> {}
        }
    }

    /**
     * Any cached data returned by PetDataManager goes through updatePetInfo, followed by a second
     * visibility pass for the room or the current tab.
     */
    private fun requestPetData() {
        PetDataManager.get().getOrFetchData(object : PetDataManager.AccompanyConfigListener {
            override fun onSuccess(petExplicitInfoBean: PetExplicitInfoResp?) {
                updatePetInfo(petExplicitInfoBean)
                when {
                    inRoom -> {
                        val vCtx = petLayoutWrap.context
                        petLayoutWrap.visibility = if (shouldShowInRoom(
                                vCtx,
                                petLayoutWrap.visibility == View.VISIBLE
                            )
                            && !LantaRenPetManager.isPetAvailable()
                            && !state.isHidden()
                        )
                            View.VISIBLE else View.GONE
                        postPendingAction()
                    }
                    else -> {
                        (ActivityStack.getInstance().topActivity as? MainActivity)?.apply {
                            petLayoutWrap.visibility = if (canShowForType(this, currentTab)) View.VISIBLE else View.GONE
                        }
                    }
                }
            }

            override fun onFail(error: String?) {
                // Failures are only logged; the overlay stays in its current state.
                LoggerUtil.error(TAG, "getOrFetchData error: $error")
            }
        })
    }

    companion object {
        const val TAG = "MainPetFloatHelper"
        /**
         * Auto-hide delay in milliseconds, that is 3 seconds.
         */
        const val HIDE_DELAY_MS = 3_000L

        /**
         * The isInRoom flag wins over the type; unknown types map to an empty string, which no
         * position check in this file compares against.
         */
        private fun getSourceName(isInRoom: Boolean, type: Int): String {
            return if (isInRoom) "IN_ROOM" else when (type) {
                0 -> "FRIEND"
                1 -> "PLAZA"
                2 -> "PARTY"
                3 -> "MESSAGE"
                4 -> "MY"
                else -> ""
            }
        }

        /**
         * Prefers the status in the stored pet info over the one in the explicit info; it is null
         * when both are missing.
         */
        private fun getPetStatusValue(): Int? = PetDataManager.get().let {
            it.getPetInfo()?.petStatus ?: it.petExplicitInfo?.petVo?.petStatus
        }

        /**
         * An egg is allowed where its position contains the page; an adopted pet needs a level and
         * a popup position list that contains the page, and returns false without a level.
         */
        private fun checkPositionAllowed(curPage: String): Boolean {
            val vController = PetDataManager.get()
            val vPetInfo = vController.getPetInfo()
            return if (isHatching(vPetInfo)) {
                vPetInfo?.petEgg?.position?.contains(curPage) == true
            } else {
                vController.petExplicitInfo?.petVo?.level ?: return false
                vController.petExplicitInfo?.popPositionList?.contains(curPage) == true
            }
        }

        /**
         * Reports a view only when the pet was hidden, the room position is allowed and no egg is
         * hatching; the result is the position check alone.
         */
        fun shouldShowInRoom(context: Context, isVisible: Boolean): Boolean {
            val vAllowed = checkPositionAllowed("IN_ROOM")
            if (!isVisible && vAllowed && !isHatching(PetDataManager.get().getPetInfo())) {
                onPetTap(context, "IN_ROOM")
            }
            return vAllowed
        }

        /** 尚未领养且蛋的进度大于0时视为孵化中 */
        private fun isHatching(bean: PetInfoBean?) = bean?.level == null && (bean?.petEgg?.progress ?: 0) > 0

        /**
         * Eggs report through reportPetEvent as views; adopted pets report a view with the scene
         * and pet status, with an empty status when none is known.
         */
        private fun onPetTap(context: Context, stringFrom: String) {
            if (isHatching(PetDataManager.get().getPetInfo())) {
                reportPetEvent(context, stringFrom, false)
                return
            }
            AnalyticsReporter.reportViewWithExtra(context, -73, 30, ReportParams.createParams("scenes", stringFrom)
                .apply { put("pet_status", getPetStatusValue() ?: "") }
                .params.toString())
        }

        /**
         * Only the FRIEND, PLAZA and MY scenes report; for example, progress 100 reports "to be
         * collected", 40 reports "task progress", and 0 or a missing egg reports nothing.
         */
        private fun reportPetEvent(vContext: Context, vFrom: String, vIsClick: Boolean) {
            when (vFrom) {
                "FRIEND", "PLAZA", "MY" -> PetDataManager.get().getPetInfo()?.petEgg?.progress?.let {
                    val vStatus = when {
                        it >= 100 -> "to be collected"
                        it > 0 -> "task progress"
                        else -> return
                    }
                    val vParams = ParamsFactory.createParams("status", vStatus, "from", vFrom).params.toString()
                    if (vIsClick) AnalyticsReporter.reportClickWithExtra(vContext, -5003, 30, vParams)
                    else AnalyticsReporter.reportViewWithExtra(vContext, -5003, 30, vParams)
                }
            }
        }
    }
}
