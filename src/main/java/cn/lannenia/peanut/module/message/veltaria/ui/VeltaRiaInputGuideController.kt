/*
 * Shows a one-time guide over the chat input. The guide is a dimmed overlay with a rounded cut-out
 * over the text field, plus a pointer icon and a hint text above it. scheduleGuide adds a pre-draw
 * listener to the input bar that waits until canShowGuide passes and the bar has a size.
 * inflateGuide then attaches the overlay to the root view, and showGuideWhenReady lays it out,
 * makes it visible and records its key in VeltaRiaGuide. A global layout listener repositions the
 * overlay, or hides it once it no longer fits. The lifecycle schedules the default guide on
 * resume, hides it on pause and releases everything on destroy; hideGuide resets all shared state,
 * so only one guide is pending or attached at a time.
 */
package cn.lannenia.peanut.module.message.veltaria.ui

import app.chat.safe.AccountManager
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaCommandBean
import app.ui.binding.VeltaRiaInputGuideBinding
import app.fenvavo.VeltaRiaGuide

class VeltaRiaInputGuideController(
    private val lifecycleOwner: LifecycleOwner,
    private val inputBar: View,
    private val input: EditText,
    private val canShow: () -> Boolean,
) : DefaultLifecycleObserver {

    /**
     * Non-null only while an overlay is inflated and attached; hideGuide clears it together with
     * parentGroup, targetId, command and onDismiss.
     */
    private var guideBinding: VeltaRiaInputGuideBinding? = null
    private var parentGroup: ViewGroup? = null
    /**
     * Uid the current guide belongs to; 0 when no guide is attached.
     */
    private var targetId: Long = 0
    private var maskWidth = 0
    private var maskHeight = 0
    /**
     * Key of the attached guide; it is marked shown only once the overlay becomes visible.
     */
    private var command = ""
    private var onDismiss: (() -> Unit)? = null
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    /**
     * Keeps the observer the listener was added to, because the input bar may later hand out a
     * different ViewTreeObserver instance.
     */
    private var treeObserver: ViewTreeObserver? = null
    private var oneShotPreDraw: OneShotPreDrawListener? = null
    private val guideStore = VeltaRiaGuide()
    private val inputLocation = IntArray(2)
    /**
     * Despite its name, this buffer receives the guide root's screen position (see layoutGuide).
     */
    private val inputBarLocation = IntArray(2)
    /**
     * Together with maskWidth and maskHeight, caches the last mask geometry so drawMask can skip
     * rebuilding an identical path.
     */
    private val maskRect = RectF()
    /**
     * One-way flag; once set, no listener or schedule call can bring a guide back.
     */
    private var released = false
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        checkGuideLayout()
    }

    init {
        // Adding the observer brings it up to the owner's current state, so an owner that is
        // already resumed triggers onResume, and the default guide is scheduled during
        // construction.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    private fun checkGuideLayout() {
        // A zero width means the root has not been laid out yet; the one-shot pre-draw path
        // handles that first pass.
        if ((guideBinding?.root?.width ?: 0) > 0 && !layoutGuide()) {
            hideGuide()
        }
    }

    private inner class GuidePreDrawListener(
        private val targetId: Long,
        private val key: String,
        private val text: String,
        private val onFinished: (() -> Unit)?,
    ) : ViewTreeObserver.OnPreDrawListener {
        // Keeps waiting until the input bar can host the guide; drops itself once the guide no longer applies.
        override fun onPreDraw(): Boolean {
            // A changed account or an already shown key drops the listener for good; otherwise it
            // stays and retries on every frame.
            if (!released && AccountManager.getUid() == targetId && !guideStore.isKeyShown(key)) {
                if (canShowGuide(targetId) && inputBar.width > 0 && inputBar.height > 0) {
                    removePreDrawListener()
                    inflateGuide(targetId, key, text, onFinished)
                }
            } else {
                removePreDrawListener()
            }
            // Never cancels the frame; the listener only observes.
            return true
        }
    }

    private fun showGuideWhenReady(binding: VeltaRiaInputGuideBinding, targetId: Long) {
        // The one-shot listener has just fired and removed itself.
        oneShotPreDraw = null
        // Checked again because the key may have been marked, or the layout invalidated, while
        // this frame was pending.
        if (guideStore.isKeyShown(command) || !layoutGuide()) {
            hideGuide()
            return
        }
        // layoutGuide may have just changed layout params, which requests a new layout; waiting
        // one more frame means the overlay is shown only at its final position.
        if (binding.root.isLayoutRequested) {
            scheduleShowOnPreDraw(targetId, binding)
            return
        }
        binding.root.apply {
            visibility = View.VISIBLE
            // Focus lets the root's key listener receive BACK.
            requestFocus()
        }
        guideStore.markKeyShown(command)
    }

    private fun handleGuideKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // BACK is consumed on both down and up so it does not reach the screen underneath,
                // but dismissal happens only on up.
                if (event.action == KeyEvent.ACTION_UP) {
                    dismiss()
                }
                return true
            }
        }
        return false
    }

    private fun focusInputOnHintClick(targetId: Long, view: View) {
        // A guide with a finish callback only dismisses here; otherwise the hint acts as a
        // shortcut that focuses the input and opens the keyboard.
        val dismissed = onDismiss != null
        dismiss()
        if (!dismissed && canShowGuide(targetId)) {
            input.requestFocus()
            CommonUtils2.requestFocusAndShowKeyboard(input)
        }
    }

    private fun removePreDrawListener() {
        // Uses the stored observer if it is still alive, else the input bar's current one, and
        // skips removal when neither is alive.
        val listener = preDrawListener ?: return
        (treeObserver?.takeIf { it.isAlive } ?: inputBar.viewTreeObserver)
            .takeIf { it.isAlive }
            ?.removeOnPreDrawListener(listener)
        preDrawListener = null
        treeObserver = null
    }

    fun hideGuide(): Boolean {
        // Reports whether an overlay was attached, not whether it was visible.
        val wasShowing = guideBinding != null
        removePreDrawListener()
        oneShotPreDraw?.removeListener()
        oneShotPreDraw = null
        parentGroup?.viewTreeObserver
            ?.takeIf { it.isAlive }
            ?.removeOnGlobalLayoutListener(layoutListener)
        guideBinding?.root?.parent
            ?.let { it as? ViewGroup }
            ?.removeView(guideBinding?.root)
        guideBinding = null
        parentGroup = null
        targetId = 0
        command = ""
        onDismiss = null
        maskRect.setEmpty()
        maskWidth = 0
        maskHeight = 0
        return wasShowing
    }

    fun scheduleGuide(
        targetId: Long,
        key: String,
        text: String,
        onFinished: (() -> Unit)? = null,
    ): Boolean {
        // Refuses while another guide is attached or pending, for a non-positive uid, or for a key
        // already shown; false tells the caller nothing was scheduled.
        if (released || guideBinding != null ||
            oneShotPreDraw != null || preDrawListener != null || targetId <= 0 || guideStore.isKeyShown(key)
        ) return false
        preDrawListener = GuidePreDrawListener(targetId, key, text, onFinished)
        treeObserver = inputBar.viewTreeObserver.also { it.addOnPreDrawListener(preDrawListener) }
        // Forces a draw pass so the pre-draw listener runs even on an idle screen.
        inputBar.invalidate()
        return true
    }

    fun dismiss(): Boolean {
        // Captured before hideGuide clears it, and only when the overlay was visible, so a guide
        // hidden before it was shown finishes silently.
        val onDismiss = if (guideBinding?.root?.visibility == View.VISIBLE) onDismiss else null
        return hideGuide().also {
            onDismiss?.invoke()
        }
    }

    /**
     * Missing root insets count as no IME, so only a visible keyboard blocks the guide.
     */
    private fun canShowGuide(targetId: Long): Boolean {
        return !released &&
            targetId > 0 &&
            AccountManager.getUid() == targetId &&
            canShow() &&
            inputBar.isAttachedToWindow &&
            inputBar.hasWindowFocus() &&
            inputBar.isShown &&
            input.isShown &&
            !ViewCompat.getRootWindowInsets(inputBar)?.isVisible(WindowInsetsCompat.Type.ime())
                .orFalse()
    }

    private fun setLayoutBounds(
        view: View,
        leftMargin: Int,
        topMargin: Int,
        width: Int,
        height: Int,
    ) {
        // The cast fails unless the view sits in a FrameLayout.
        val params = view.layoutParams as FrameLayout.LayoutParams
        // Reassigning layoutParams requests a layout, which fires layoutListener and calls
        // layoutGuide again, so unchanged bounds must not be written back.
        if (params.leftMargin == leftMargin && params.topMargin == topMargin &&
            params.width == width && params.height == height
        ) return
        params.leftMargin = leftMargin
        params.topMargin = topMargin
        params.width = width
        params.height = height
        view.layoutParams = params
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Hiding does not mark the key, so a guide that never became visible is scheduled again on
        // the next resume.
        hideGuide()
    }

    override fun onResume(owner: LifecycleOwner) {
        showDefaultGuide()
    }

    fun release() {
        // Set first so listeners firing during teardown stop immediately.
        released = true
        hideGuide()
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    private fun Boolean?.orFalse(): Boolean = this == true

    private fun scheduleShowOnPreDraw(
        targetId: Long,
        binding: VeltaRiaInputGuideBinding,
    ) {
        // OneShotPreDrawListener removes itself after the first pre-draw or when the view
        // detaches.
        oneShotPreDraw = OneShotPreDrawListener.add(binding.root) {
            showGuideWhenReady(binding, targetId)
        }
    }

    private fun inflateGuide(
        targetId: Long,
        key: String,
        text: String,
        onFinished: (() -> Unit)?,
    ) {
        // If the root view is not a ViewGroup, nothing is attached; the pending listener was
        // already removed, so no guide appears until scheduleGuide is called again.
        val parent = inputBar.rootView as? ViewGroup ?: return
        val binding = VeltaRiaInputGuideBinding.inflate(LayoutInflater.from(inputBar.context), parent, false)
        this.targetId = targetId
        command = key
        onDismiss = onFinished
        parentGroup = parent
        guideBinding = binding
        binding.inputTarget.contentDescription = text
        binding.guideHint.apply {
            setText(text)
            TextViewCompat.setLineHeight(this, resources.getDimensionPixelSize(R.dimen.dimen_25_dp))
        }
        binding.root.setOnClickListener { dismiss() }
        binding.root.setOnKeyListener { view, keyCode, event ->
            handleGuideKey(view, keyCode, event)
        }
        binding.inputTarget.setOnClickListener { view ->
            focusInputOnHintClick(targetId, view)
        }
        parent.addView(binding.root)
        parent.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Visibility is set to VISIBLE only in showGuideWhenReady, after a successful layout.
        scheduleShowOnPreDraw(targetId, binding)
    }

    fun showForCommand(
        command: VeltaRiaCommandBean,
        onFinished: () -> Unit,
    ): Boolean {
        if (!command.isAvailable || !command.hasGuide()) return false
        val uid = AccountManager.getUid()
        // The key combines the uid with the command text, so each command's guide is shown once
        // per account.
        val key = guideStore.queueCommandGuideKey(uid, command.command.orEmpty())
        if (released || uid <= 0 || guideStore.isKeyShown(key)) return false
        // Drops any pending or attached guide, such as the default one, because scheduleGuide
        // refuses while one exists.
        hideGuide()
        return scheduleGuide(uid, key, command.guideText.orEmpty(), onFinished)
    }

    private fun showDefaultGuide() {
        val uid = AccountManager.getUid()
        val key = guideStore.inputGuideKey(uid)
        scheduleGuide(uid, key, input.resources.getString(R.string.message_queue_assistants_input_guide))
    }

    // Dims the whole guide except a rounded cut-out over the input.
    private fun drawMask(
        view: View,
        width: Int,
        height: Int,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        // Same size and cut-out as the last call means the current background already matches.
        if (maskWidth == width && maskHeight == height &&
            maskRect.left == left.toFloat() && maskRect.top == top.toFloat() &&
            maskRect.right == right.toFloat() && maskRect.bottom == bottom.toFloat()
        ) return
        maskWidth = width
        maskHeight = height
        maskRect.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        var radius = input.resources.getDimension(R.dimen.dimen_20_dp)
        // Example: a 200×30 px cut-out with a 40 px radius is clamped to 15, which gives fully
        // rounded ends.
        if (radius > minOf(maskRect.width(), maskRect.height()) / 2) {
            radius = minOf(maskRect.width(), maskRect.height()) / 2
        }
        val path = Path().apply {
            // EVEN_ODD leaves the area where the rectangle and the rounded rectangle overlap
            // unfilled, which creates the hole.
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addRoundRect(maskRect, radius, radius, Path.Direction.CW)
        }
        // The shape's standard size equals the view size, so path coordinates map 1:1 to pixels.
        view.background = ShapeDrawable(PathShape(path, width.toFloat(), height.toFloat())).apply {
            paint.color = ContextCompat.getColor(view.context, R.color.black_50)
            paint.isAntiAlias = true
        }
    }

    /**
     * Returns false whenever the overlay cannot be placed; callers then hide the guide.
     */
    private fun layoutGuide(): Boolean {
        val binding = guideBinding ?: return false
        val root = binding.root
        if (!canShowGuide(targetId) || root.width <= 0 || root.height <= 0) return false
        input.getLocationOnScreen(inputLocation)
        root.getLocationOnScreen(inputBarLocation)
        // The cut-out is the input's rectangle relative to the root, clamped into the root; e.g.
        // input 800×100 at screen (40, 1800) and root at (0, 0) with size 1080×1920 give left 40,
        // top 1800, right 840, bottom 1900.
        val left = (inputLocation[0] - inputBarLocation[0]).coerceIn(0, root.width)
        val top = (inputLocation[1] - inputBarLocation[1]).coerceIn(0, root.height)
        val right = (inputLocation[0] - inputBarLocation[0] + input.width).coerceIn(left, root.width)
        val bottom = (inputLocation[1] - inputBarLocation[1] + input.height).coerceIn(top, root.height)
        val targetWidth = right - left
        val targetHeight = bottom - top
        if (targetWidth <= 0 || targetHeight <= 0) return false
        val resources = input.resources
        val paddingStart = resources.getDimensionPixelSize(R.dimen.dimen_16_dp)
        val gap = resources.getDimensionPixelSize(R.dimen.dimen_15_dp)
        val availableWidth = root.width - paddingStart * 2
        if (availableWidth <= 0) return false
        binding.guideHint.measure(
            View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        val hintSpace = maxOf(
            binding.guideHint.measuredHeight,
            resources.getDimensionPixelSize(R.dimen.dimen_47_dp),
        )
        val iconSpace = resources.getDimensionPixelSize(R.dimen.dimen_150_dp)
        val iconBaseSize = resources.getDimensionPixelSize(R.dimen.dimen_22_dp)
        // The icon gets the space left above the cut-out after padding, hint and gap, capped at
        // iconSpace; e.g. top 300, padding 32, hint 94 and gap 30 leave 144.
        val iconHeight = minOf(iconSpace, top - paddingStart - hintSpace - gap)
        if (iconHeight <= 0 || root.width <= paddingStart * 2) return false
        // The width scales with the height; at half of iconSpace the icon is half of iconBaseSize
        // wide, and never narrower than 1 px.
        val iconWidth = maxOf(1, iconBaseSize * iconHeight / iconSpace)
        val iconTop = top - iconHeight
        drawMask(binding.maskView, root.width, root.height, left, top, right, bottom)
        setLayoutBounds(binding.inputTarget, left, top, targetWidth, targetHeight)
        // The icon is centred over the cut-out and ends at its top edge; the hint sits above the
        // icon, separated by the gap.
        setLayoutBounds(
            binding.pointerIcon,
            left + (targetWidth - iconWidth) / 2,
            iconTop,
            iconWidth,
            iconHeight,
        )
        setLayoutBounds(
            binding.guideHint,
            paddingStart,
            iconTop - gap - hintSpace,
            root.width - paddingStart * 2,
            hintSpace,
        )
        return true
    }
}
