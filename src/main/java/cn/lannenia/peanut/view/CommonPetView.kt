/*
 * Wraps a RendaLorImageView created at construction and sends loading, action playback, pausing
 * and resuming to outside helpers. loadPet defers to the view's message queue and then configures
 * WeMediaLoader with a PetAnimationListener. playAction forwards to PetV2Manager, passing either
 * the call's own callback or the stored listener. Becoming hidden, onDestroyView and detaching all
 * go through releasePet, which only pauses playback. clearComposition is the call that actually
 * drops the content.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import cn.ralvitor.media.view.RendaLorImageView
import app.util.AppContextHolder
import media.glide.WeMediaLoader
import pet4.PetV2Manager
import app.common.util.AnimViewHelper

/**
 * Hosts a RendaLorImageView and acts as its own LifecycleOwner, driven by attach, detach and window
 * visibility.
 */
class CommonPetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {

    /**
     * Every method has an empty default, so implementers override only what they need;
     * PetAnimationListener calls onStart, onSuccess and the no-argument onError.
     */
    interface PetCallback {
        fun onSuccess() {}
        fun onStart(isInfinity: Boolean) {}
        fun onAction(action: String) {}
        fun onResult(isSuccess: Boolean, action: String) {}
        fun onError() {}
        fun onError(action: String) {}
    }

    // 生命周期管理
    private val lifecycleRegistry = LifecycleRegistry(this)

    val petView = RendaLorImageView(context).apply {
        addView(
            this,
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
    }

    /** Hears the actions played without a callback of their own. */
    private var actionListener: PetCallback? = null

    fun setActionListener(listener: PetCallback?) {
        actionListener = listener
    }

    fun playAction(stage: String, action: String, callback: PetCallback? = null) {
        // A per-call callback takes precedence; when it is null, the stored actionListener
        // receives the events instead.
        PetV2Manager.getInstance(AppContextHolder.getContext())
            .performAction(action, petView, callback ?: actionListener, stage)
    }

    /** Shows or hides the pet (View.VISIBLE, INVISIBLE or GONE); a hidden pet stops playing. */
    fun setClippedVisibility(visibility: Int) {
        this.visibility = visibility
        // Both INVISIBLE and GONE pause playback.
        if (visibility != View.VISIBLE) releasePet()
    }

    /** The page came to the front: playback goes on. */
    fun onStartView() {
        // Resumes through AnimViewHelper, undoing the pause that releasePet applies.
        AnimViewHelper.play(petView)
    }

    /** The page went away: playback pauses. */
    fun onDestroyView() {
        releasePet()
    }

    /**
     * 加载宠物
     */
    fun loadPet(url: String, priority: Int = -1, callback: PetCallback? = null) {
        // View.post runs the load on the UI thread through the view's queue, and holds it until
        // attachment if the view is not yet attached.
        petView.post { postLoadPet(priority, url, callback) }
    }

    private fun postLoadPet(priority: Int, url: String, callback: PetCallback?) {
        WeMediaLoader.withView(petView).also {
            it.setPriority(priority)
            it.setUrl(url)
            // The callback is wrapped even when null, so loading proceeds without anyone
            // listening.
            it.setLoadListener(PetAnimationListener(callback))
        }.loadPagImage(petView)
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * 释放资源
     */
    fun releasePet() {
        AnimViewHelper.pause(petView)
    }

    fun clearComposition() {
        petView.composition = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching only reaches CREATED; STARTED and RESUMED follow when the window becomes
        // visible.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The lifecycle is marked DESTROYED before playback is paused.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        releasePet()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Events are sent in pairs and in order, so the registry steps through STARTED to RESUMED,
        // or back through PAUSE to CREATED.
        when (visibility) {
            View.VISIBLE -> {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }

            View.INVISIBLE, View.GONE -> {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }
}
