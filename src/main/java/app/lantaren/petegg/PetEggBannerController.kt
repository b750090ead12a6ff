/*
 * Drives a pet-egg banner entry and a bubble tip popup anchored to binding.vpActivityAggregation.
 * start() collects the current user profile flow while the owner is at least STARTED, turns each
 * profile into an item with buildBannerItem, and reports changes through onEntryChanged. The
 * container passes the item it uses back through updateItem. updateItem, the lifecycle observer
 * and the attach listener all lead into scheduleShow, which loads the bubble image and shows the
 * popup only if every guard still holds. currentItem, pendingToken and popup are shared state,
 * dismissPopup cancels all pending show work, and destroy() undoes start().
 */
package app.lantaren.petegg

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.module.petv3.PetManager
import cn.lannenia.peanut.module.lantaren.active.LantaRenPetEggBannerItem
import cn.lannenia.peanut.bean.PetInfoBean
import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager
import app.route.RouteScheme
import app.ui.binding.LantaRenBottomBinding
import app.ui.binding.LantaRenPetEggPopupTipBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import pet2.PetAssistantUpdateEvent
import user.profile.repository.CurrentUserProfileRepository
import user.profile.repository.CurrentUserProfileState
import callback.ImageLoadCallback

/**
 * 负责语聊房宠蛋 banner 相关逻辑。
 * 职责包括监听当前用户资料变化、构建 banner item、处理点击和水泡提示 PopupWindow。
 */
class PetEggBannerController(
    private val lifecycleOwner: LifecycleOwner,
    private val binding: LantaRenBottomBinding,
    private val onEntryChanged: (LantaRenPetEggBannerItem?) -> Unit
) {

    companion object {
        /**
         * Milliseconds a shown bubble stays up before dismissRunnable closes it; posted in
         * showPopup and cancelled by dismissPopup and clearPopupRef.
         */
        const val AUTO_HIDE_DELAY_MS = 5000L
    }

    /**
     * Carries the auto-hide timer and the load callbacks' hop to the main thread; showRunnable is
     * posted on the anchor view instead, so each is cancelled through the object that posted it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Non-null while started, which makes a second start() call a no-op.
     */
    private var startJob: Job? = null
    private var popup: PopupWindow? = null
    // 标记正在进行的图片加载，用于丢弃过期的加载回调
    private var pendingToken: Any? = null
    /**
     * Latest item given to updateItem; the load callback compares against it to drop an image for
     * an item that has since changed.
     */
    private var currentItem: LantaRenPetEggBannerItem? = null
    private val dismissRunnable = Runnable { dismissPopup() }
    private val showRunnable = Runnable { showCurrentItem() }
    private val lifecycleObserver = LifecycleEventObserver { _, event -> onLifecycleEvent(event) }
    private val attachListener = AttachStateListener()

    /**
     * Ties the bubble to the anchor's window: attaching retries the show, and detaching removes
     * any popup and abandons any pending load.
     */
    private inner class AttachStateListener : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            scheduleShow()
        }

        override fun onViewDetachedFromWindow(v: View) {
            dismissPopup()
        }
    }

    /**
     * 监听资料变化，并把新的 banner item 回调给容器。
     */
    fun start() {
        if (startJob != null) return
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        binding.vpActivityAggregation.addOnAttachStateChangeListener(attachListener)
        startJob = lifecycleOwner.lifecycleScope.launch {
            // 上次的分发状态在生命周期重新进入 STARTED 时保留
            var lastUid: Long? = null
            var lastItem: LantaRenPetEggBannerItem? = null
            var emitted = false
            // repeatOnLifecycle cancels collection when the owner drops below STARTED and restarts
            // it on return, so the flow delivers its current state again; the variables above
            // persist across restarts, so an unchanged item is not re-sent.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                CurrentUserProfileRepository.profileFlow.collect { state ->
                    val newItem = state.profile?.let { profile ->
                        buildBannerItem(
                            petInfoBean = profile.pet,
                            defaultPetHomeUrl = profile.petH5Config?.petHomeUrl
                        )
                    }
                    // A uid counts as changed only for a Fresh source with no error; the first
                    // such state, with lastUid still null, also counts.
                    val freshSource = state.source as? CurrentUserProfileState.ProfileSource.Fresh
                    val uidChanged = freshSource != null &&
                        freshSource.error == null &&
                        (lastUid == null || state.uid != lastUid)
                    // Emits the first state unconditionally, any changed item, and an unchanged
                    // non-null item after a fresh uid change. Example: the same item for uid 5 and
                    // then fresh uid 7 is emitted again, while a null item stays quiet after the
                    // first emission.
                    val shouldEmit = !emitted || newItem != lastItem || (newItem != null && uidChanged)
                    if (shouldEmit) {
                        emitted = true
                        lastItem = newItem
                        lastUid = state.uid
                        onEntryChanged.invoke(newItem)
                    }
                }
            }
        }
        CurrentUserProfileRepository.ensureLoaded()
    }

    /**
     * Returns null, meaning no entry, unless there is a pet egg with progress above zero (missing
     * progress counts as 0) and a position containing IN_ROOM. Blank image URLs are dropped, and
     * redDot falls back to PetManager's explicit pet when the profile has none.
     */
    fun buildBannerItem(
        petInfoBean: PetInfoBean?,
        defaultPetHomeUrl: String?
    ): LantaRenPetEggBannerItem? {
        petInfoBean ?: return null
        val petEgg = petInfoBean.petEgg ?: return null
        val progress = petEgg.progress ?: 0
        if (progress <= 0) return null
        if (petEgg.position?.contains("IN_ROOM") != true) return null

        return LantaRenPetEggBannerItem(
            images = petInfoBean.images.orEmpty().filter { url -> !url.isBlank() },
            text = petEgg.roomEggText,
            clickUrl = defaultPetHomeUrl,
            progress = progress,
            redDot = petInfoBean.redDot
                ?: PetManager.get().petExplicit?.petVo?.redDot
        )
    }

    /**
     * Clearing pendingToken makes any in-flight load callback ignore its result. The dismiss call
     * also fires the popup's listener, which runs clearPopupRef.
     */
    private fun dismissPopup() {
        pendingToken = null
        binding.vpActivityAggregation.removeCallbacks(showRunnable)
        mainHandler.removeCallbacks(dismissRunnable)
        popup?.dismiss()
        popup = null
    }

    /**
     * 处理点击后的红点状态和跳转。
     */
    fun handleItemClick(item: LantaRenPetEggBannerItem): Boolean {
        dismissPopup()

        val petManager = PetManager.get()
        val petInfo = petManager.petInfo
        val petVo = petManager.petExplicit?.petVo
        val eggStatus = petInfo?.petEggStatus ?: petVo?.petEggStatus
        val canUpdateRedDot = eggStatus == "adopt_pet"
        // Computed before the zeroing below, so the return value reflects the dot as it was before
        // the click.
        val dotCleared = canUpdateRedDot && item.isRedDotVisible()

        if (canUpdateRedDot) {
            val shouldNotify = petInfo?.redDot == 1 ||
                petVo?.redDot == 1 ||
                item.redDot == 1

            petInfo?.redDot = 0
            petVo?.redDot = 0
            item.redDot = 0

            if (shouldNotify) {
                EventBus.getDefault().post(PetAssistantUpdateEvent(petManager.petExplicit))
            }
        }
        RouteScheme.navigate(
            item.clickUrl ?: petManager.petExplicit?.petH5Config?.petHomeUrl,
            Bundle().apply {
                putLong("uid", AccountManager.getUid4())
                putString("page_source", "35")
            }
        )

        return dotCleared
    }

    /**
     * Keeps the current popup or pending load when the bubble image URL is unchanged and something
     * is already showing or loading. Otherwise it tears down and reschedules. Example: the same
     * URL with no popup and no pending load re-attempts, and loadAndShowImage's per-uid flag can
     * then stop it.
     */
    fun updateItem(newItem: LantaRenPetEggBannerItem?) {
        val sameBubble = newItem != null &&
            currentItem?.bubbleImageUrl == newItem.bubbleImageUrl &&
            (popup != null || pendingToken != null)

        currentItem = newItem
        if (!sameBubble) {
            dismissPopup()
            if (newItem != null) {
                scheduleShow()
            }
        }
    }

    /**
     * 停止资料监听并移除视图观察者。
     */
    fun destroy() {
        // Cleared first, so a showCurrentItem that still runs finds nothing to load.
        currentItem = null
        dismissPopup()
        startJob?.cancel()
        startJob = null
        // destroy() is also reached from ON_DESTROY through this observer.
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        binding.vpActivityAggregation.removeOnAttachStateChangeListener(attachListener)
    }

    /**
     * Replaces any queued show with one posted on the anchor. When the anchor is detached nothing
     * is queued, and the attach listener retries later.
     */
    private fun scheduleShow() {
        val anchor = binding.vpActivityAggregation
        anchor.removeCallbacks(showRunnable)
        if (anchor.isAttachedToWindow) {
            anchor.post(showRunnable)
        }
    }

    private fun showPopup(bubbleDrawable: Drawable?) {
        val contentRoot = binding.vpActivityAggregation
        val bubbleBinding = LantaRenPetEggPopupTipBinding.inflate(LayoutInflater.from(contentRoot.context))

        bubbleBinding.lantaRenPetEggBubbleIv.setImageDrawable(bubbleDrawable)
        bubbleBinding.lantaRenPetEggBubbleCloseView.setOnClickListener {
            dismissPopup()
        }

        val contentView = bubbleBinding.root
        // Unspecified specs give the content its natural size, which becomes the popup's fixed
        // width and height.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        contentView.measure(widthSpec, heightSpec)

        val newPopup = PopupWindow(
            contentView,
            contentView.measuredWidth,
            contentView.measuredHeight,
            false
        )
        newPopup.isFocusable = false
        newPopup.isOutsideTouchable = true
        newPopup.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        newPopup.setBackgroundDrawable(contentRoot.context.getDrawable(cn.lannenia.im.R.drawable.trans))
        newPopup.setOnDismissListener { clearPopupRef() }
        popup = newPopup

        val bubbleTipOffsetX = contentRoot.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_100_dp)
        // Example: with an anchor 200px high and the 30dp dimension at 90px, this gives (200 - 90)
        // / 2 = 55.
        val bubbleTopOffsetY = (contentRoot.height - contentRoot.resources.getDimensionPixelSize(cn.lannenia.im.R.dimen.dimen_30_dp)) / 2
        val bottomGap = contentRoot.resources.getDimensionPixelSize(cn.dorlalin.rtc.R.dimen.dimen_14_dp)
        val offsetX = contentRoot.width / 2 - bubbleTipOffsetX
        // showAsDropDown puts the popup's top at the anchor's bottom. Subtracting the anchor and
        // popup heights lifts it fully above the anchor, and the two offsets push it back down.
        // Example: anchor 200, popup 150, 55 and 42 give -200 - 150 + 55 + 42 = -253.
        val offsetY = -contentRoot.height - newPopup.height + bubbleTopOffsetY + bottomGap

        newPopup.showAsDropDown(contentRoot, offsetX, offsetY)
        // Any earlier dismissal path cancels this timer.
        mainHandler.postDelayed(dismissRunnable, AUTO_HIDE_DELAY_MS)
    }

    /**
     * Runs from the dismiss listener, including dismissals from outside touches, so the timer and
     * reference are cleared however the popup closed.
     */
    private fun clearPopupRef() {
        mainHandler.removeCallbacks(dismissRunnable)
        popup = null
    }

    private fun showCurrentItem() {
        val targetItem = currentItem ?: return
        loadAndShowImage(targetItem)
    }

    /**
     * A failed precondition skips silently, and a later scheduleShow retries. Only one load or
     * popup may exist at a time, and a uid already marked as shown never loads again.
     */
    private fun loadAndShowImage(targetItem: LantaRenPetEggBannerItem) {
        val contentRoot = binding.vpActivityAggregation
        val expectedUid = AccountManager.getUid4()
        val imageKey = targetItem.bubbleImageUrl
        if (!contentRoot.isAttachedToWindow || !contentRoot.isShown) return
        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        if (expectedUid <= 0L || imageKey.isNullOrEmpty()) return
        if (KeyValueManager.isLantaRenPetEggBubbleShowed(expectedUid)) return
        if (pendingToken != null || popup != null) return

        // A new identity object for each load. The callback compares by reference, so a load
        // abandoned by dismissPopup is ignored even after a newer load has started.
        val token = Any()
        pendingToken = token
        val callback = object : ImageLoadCallback() {
            override fun onLoadReady(drawable: Drawable?) {
                // Every precondition is re-checked on the main thread, since the item, account,
                // view or lifecycle may have changed while loading.
                mainHandler.post {
                    if (pendingToken !== token) return@post
                    pendingToken = null
                    if (drawable == null) return@post

                    val current = currentItem ?: return@post
                    if (current.bubbleImageUrl != imageKey) return@post
                    if (AccountManager.getUid4() != expectedUid) return@post
                    if (!contentRoot.isAttachedToWindow || !contentRoot.isShown) return@post
                    if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@post

                    showPopup(drawable)
                    // The once-only flag is written only after the popup is actually shown, so
                    // failed or discarded loads leave the bubble eligible to show later.
                    KeyValueManager.setLantaRenPetEggBubbleShowed(expectedUid)
                }
            }

            override fun onLoadFailed() {
                mainHandler.post {
                    // Clears only its own token, so a failure from an abandoned load cannot free a
                    // newer load's slot.
                    if (pendingToken === token) {
                        pendingToken = null
                    }
                }
            }
        }

        ImageLoader.get().loadImage(
            contentRoot.context,
            imageKey,
            null,
            callback
        )
    }

    /**
     * ON_START retries the show, ON_STOP hides the bubble, and ON_DESTROY runs the full teardown.
     */
    private fun onLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                scheduleShow()
            }

            Lifecycle.Event.ON_STOP -> {
                dismissPopup()
            }

            Lifecycle.Event.ON_DESTROY -> {
                destroy()
            }

            else -> Unit
        }
    }
}
