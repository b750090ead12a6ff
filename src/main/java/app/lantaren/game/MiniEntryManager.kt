/*
 * Floats a draggable mini entry for the current room over an Activity's window, letting the user
 * reopen the room or leave it. showEntry inflates the layout into the window decor view, starts an
 * endless icon rotation and a fade-in, and wires up click, drag and close handling. removeEntry
 * fades the entry out, keeps the rotation angle for the next show, and detaches the view a second
 * later. One shared instance lives in the companion object, and isAdded is the flag every path
 * checks so that only one entry shows at a time.
 */
package app.lantaren.game

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import syvavik.ui.CallUiOperationsManager
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.module.message.singlechat.SingleChatExHalfScreenActivity
import cn.lannenia.peanut.module.trend.SelectVideoAndPhotoActivity
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.creator.LantaRenOpenActivity
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.peanut.view.photoview.ImageViewer as AlphaBgImageViewer
import cn.lannenia.peanut.view.photoview.ImageViewer
import cn.lannenia.sweet.R
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.LayoutLantaRenMiniEntryBinding
import app.route.RouteUtil
import app.util.ActivityStack
import app.util.HomeTabState
import app.util.Logger3
import app.util.SpUtils
import app.util.SystemUtils
import kotlin.math.absoluteValue
import kotlin.properties.Delegates

/**
 * mini入口管理类
 */

class MiniEntryManager {
    /**
     * Delegates.observable runs the callback after each assignment, so every listener hears each
     * write, even one that does not change the value.
     */
    var isAdded by Delegates.observable(false) { _, _, newValue ->
        stateListeners?.forEach { listener -> listener(newValue) }
    }

    /**
     * The window decor view holding the entry; removeEntry copies it before clearing it, because
     * the view is removed later on a delayed call.
     */
    private var decorContainer: ViewGroup? = null
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * Angle captured at removal so startRotation resumes from it; e.g. stopped at 200f, the next
     * animation runs from 200f to 560f.
     */
    private var savedRotation: Float = 0f
    private var entryBinding: LayoutLantaRenMiniEntryBinding? = null
    /**
     * Callbacks fed by isAdded; dismissAndClearListeners empties the list.
     */
    private var stateListeners: MutableList<(Boolean) -> Unit>? = ArrayList()

    /**
     * showEntry returns without showing anything when the activity's class name is in this list.
     */
    private var excludedActivities = listOf(
        LantaRenActivity::class.java.name,
        LantaRenOpenActivity::class.java.name,
        ImageViewer::class.java.name,
        AlphaBgImageViewer::class.java.name,
        SelectVideoAndPhotoActivity::class.java.name,
        SingleChatExHalfScreenActivity::class.java.name
    )

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: MiniEntryManager? = null

        @Synchronized
        fun getInstanceSync(): MiniEntryManager {
            return getOrCreateInstance()!!
        }

        // Removes the entry and its listeners before dropping the reference, so the next lookup
        // builds a fresh manager.
        fun clearInstance() {
            getOrCreateInstance()?.dismissAndClearListeners()
            instance = null
        }

        // Creates the manager on first use and returns that same object until clearInstance resets
        // it.
        fun getOrCreateInstance(): MiniEntryManager? {
            if (instance == null) {
                instance = MiniEntryManager()
            }
            return instance
        }
    }

    /**
     * DragTouchListener sets this to false once a move passes 10 px, and the content click handler
     * ignores taps while it is false.
     */
    private var clickable = true
    /**
     * Controls whether showEntry sends its view report; it becomes true again only through
     * removeEntry(true).
     */
    private var firstShow = true

    /**
     * 移除入口
     */
    fun removeEntry(isNeedReset: Boolean = false) {
        if (isAdded) {
            // The angle is read before cancel so it is not lost; it falls back to 0f when no
            // animator has run.
            savedRotation = rotationAnimator?.animatedValue as? Float ?: 0f
            rotationAnimator?.cancel()
            rotationAnimator = null
            if (isNeedReset) {
                firstShow = true
            }
            SpUtils.putBoolean("HAS_SHOW_AUDIO_ROOM_MINI_GUIDE", true)
            // Cleared before the fade so listeners learn at once, and showEntry may add a new
            // entry while the old view is still fading.
            isAdded = false
            entryBinding?.let { binding ->
                val container = decorContainer
                fadeOut(binding.root)
                // The 1000 ms delay matches fadeOut's duration, so the view is detached only after
                // it has become invisible.
                binding.root.postDelayed({ container?.removeView(binding.rootLayout) }, 1000)
            }
            decorContainer = null
            entryBinding = null
        }
    }

    /**
     * 判断 mini 语音房入口是否显示
     */
    fun isEntryVisible(): Boolean = isAdded

    /**
     * 移除入口并清理状态监听器
     */
    fun dismissAndClearListeners() {
        removeEntry()
        stateListeners?.clear()
    }

    /**
     * view动画效果
     */
    private fun fadeIn(view: View) {
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            duration = 1000
            start()
        }
    }

    private fun fadeOut(view: View) {
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
            duration = 1000
            start()
        }
    }

    /**
     *  显示语音房mini入口
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showEntry(activity: Activity) {
        Logger3.d("LantaRenMiniEntryManager", "showEntry$activity")
        // Only BaseActivity windows that are not in excludedActivities get the entry.
        if (activity !is BaseActivity || excludedActivities.contains(activity.javaClass.name)) {
            return
        }
        val info = (LantaRenManager.getInstance() as LantaRenManager).combineInfo
        // Also stops when there is no room info, when the account is not usable, or when an entry
        // is already shown.
        if (info == null || !AccountManager.isAccountUsable() || isAdded) {
            return
        }
        // Reports the view once, then waits until a reset through removeEntry(true).
        if (firstShow) {
            AnalyticsReporter.reportViewFull(
                activity,
                -105, 21, "", "", "", 0
            )
            firstShow = false
        }

        isAdded = true
        decorContainer = (activity.window.decorView) as ViewGroup
        // attachToRoot is true, so the entry is added to the decor view right away, above the
        // activity's content.
        entryBinding =
            LayoutLantaRenMiniEntryBinding.inflate(LayoutInflater.from(activity), decorContainer, true)

        (entryBinding?.rootLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            val bottomMargin = if (SystemUtils.isSoftInputShown(activity, activity.window)) {
                SystemUtils.getNavigationBarHeight(activity)
            } else {
                0
            }
            params.bottomMargin = bottomMargin + ToastUtils.dp2px(60)
        }

        // The entry starts 110 dp above its laid-out spot; dragging then moves it relative to this
        // offset.
        entryBinding?.rootLayout?.translationY = (-ToastUtils.dp2px(110)).toFloat()

        entryBinding?.apply {
            ImageLoader.getLoader()
                .loadInto(
                    activity,
                    roomMiniIconView,
                    ToastUtils.toImageUrl(info.voice_room?.cover_img),
                    ToastUtils.defaultImageOptions()
                )
            roomMiniTitleText.text = info.voice_room?.room_name
            contentFrame.setOnClickListener {
                if (clickable) {
                    AnalyticsReporter.reportClickWithExtra(
                        activity,
                        -105, 21, ""
                    )
                    openRoomDetail()
                }
            }
            // The shared listener consumes touches once a drag starts, so a drag does not also
            // trigger the click.
            contentFrame.setOnTouchListener(MiniEntryManager.DragTouchListener(this, this@MiniEntryManager))

            // The close icon is offered only to a non-anchor and only when the call state status
            // is not 1.
            if (!info.isAnchor() && CallUiOperationsManager.callState.status != 1) {
                roomMiniCloseIcon.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        AnalyticsReporter.reportClickWithExtra(
                            activity,
                            -106, 21, ""
                        )
                        exitLantaRen()
                        // Passing true resets firstShow, so the next showEntry reports the view
                        // again.
                        removeEntry(true)
                    }
                }
            } else {
                roomMiniCloseIcon.visibility = View.GONE
            }

            startRotation()
            fadeIn(this.root)

            val roomManager = LantaRenManager.getInstance() as LantaRenManager
            // In a werewolf game, minimizing closes the user's own open, unmuted seat mic and
            // mutes room audio when it is not synced, and flags each of these changes on the
            // manager.
            if (roomManager.isWerewolfGame()) {
                val mySpeaker = roomManager.getMySeat()
                if (mySpeaker != null && mySpeaker.isOn() && !mySpeaker.isMuteLocal) {

                    roomManager.micClosedByMini = true
                    roomManager.closeSeatMic(mySpeaker.index)
                }
                if (!roomManager.audioSynced) {
                    roomManager.audioMutedByMini = true
                    roomManager.setRoomAudioMuted(true, true)
                }
                ToastUtils.showToast(R.string.txt_gaming_no_mic_no_voice)
            }
        }
    }

    fun startRotation() {
        entryBinding?.apply {
            // Turns 360 degrees every 6000 ms at a steady speed and repeats forever, starting from
            // savedRotation.
            rotationAnimator = ObjectAnimator.ofFloat(roomMiniIconView, "rotation", savedRotation, savedRotation + 360f).apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                interpolator = LinearInterpolator()
                duration = 6000
                start()
            }
        }
    }

    //退出语音房
    fun exitLantaRen() {
        // The room is exited only when ActivityStack reports a top activity; after that
        // HomeTabState.pageSource is cleared.
        val topActivity = ActivityStack.getInstance().topActivity
        if (topActivity != null) {
            LantaRenManager.getInstance().exitRoom(
                isManualExit = true,
                isFromMini = true
            )
            HomeTabState.pageSource = null
        }
    }

    // 支持拖动
    class DragTouchListener(
        private val binding: LayoutLantaRenMiniEntryBinding,
        private val manager: MiniEntryManager
    ) : View.OnTouchListener {
        /**
         * Raw screen coordinates are used, so the offsets stay correct while the view itself moves
         * under the finger.
         */
        private var downRawX = 0f
        private var downRawY = 0f
        private var startTranslationX = 0f
        private var startTranslationY = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX
                    downRawY = event.rawY
                    startTranslationX = binding.rootLayout.translationX
                    startTranslationY = binding.rootLayout.translationY
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downRawX
                    val dy = event.rawY - downRawY
                    // A gesture counts as a tap only while it stays within 10 px on both axes.
                    manager.clickable = dx.absoluteValue <= 10 && dy.absoluteValue <= 10

                    val newTranslationX = startTranslationX + dx
                    // X moves only while it stays negative and above -left; e.g. with left 900,
                    // -400 is applied but -950 is ignored.
                    if (newTranslationX < 0 && newTranslationX > -binding.rootLayout.left) {
                        binding.rootLayout.translationX = newTranslationX
                    }
                    val newTranslationY = startTranslationY + dy
                    // Y moves likewise only while it stays negative and above -top + height.
                    if (newTranslationY < 0 && newTranslationY > -binding.rootLayout.top + binding.rootLayout.height) {
                        binding.rootLayout.translationY = newTranslationY
                    }
                    return !manager.clickable
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Posting delays the reset until after this event, so the return below still
                    // consumes the UP of a drag and the click does not fire.
                    binding.rootLayout.post { manager.clickable = true }
                }
            }
            return !manager.clickable
        }
    }

    /**
     * Reads combineInfo again at click time; the room id falls back to 0L, and the from_mini flag
     * travels in the bundle.
     */
    private fun openRoomDetail() {
        val manager = LantaRenManager.getInstance() as LantaRenManager
        val info = manager.combineInfo
        if (info != null) { // 进入房间
            RouteUtil.openLantaRen(
                info,
                info.voice_room?.voice_room_id ?: 0L,
                bundleOf("from_mini" to true), null
            )
        }
    }
}
