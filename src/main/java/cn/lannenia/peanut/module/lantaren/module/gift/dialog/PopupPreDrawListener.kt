/*
 * Re-runs GiftUnlockPopupManager.updatePosition before each draw pass of the tree it is registered
 * on, so the popup position is recomputed frame by frame. The Ref holders are shared boxes, so
 * values that updatePosition writes in one pass are seen in the next.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.dialog

import android.animation.AnimatorSet
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * Every constructor value is passed through unchanged, in the same order. The Ref parameters are
 * the only state that changes between calls.
 */
class PopupPreDrawListener(
    private val owner: GiftUnlockPopupManager,
    private val popup: PopupWindow,
    private val anchor: View,
    private val recycler: RecyclerView,
    private val content: View,
    private val bounds: Rect,
    private val animate: Boolean,
    private val topOffsetRef: Ref.ObjectRef<AnimatorSet?>,
    private val showAboveRef: Ref.IntRef,
    private val upArrow: ImageView,
    private val downArrow: ImageView,
    private val topBar: LinearLayout,
    private val bottomBar: LinearLayout,
    private val fadeRef: Ref.IntRef,
    private val anchorLocation: IntArray,
    private val heightRef: Ref.ObjectRef<AnimatorSet?>,
    private val widthRef: Ref.IntRef
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        GiftUnlockPopupManager.updatePosition(
            owner,
            popup,
            anchor,
            recycler,
            content,
            bounds,
            animate,
            topOffsetRef,
            showAboveRef,
            upArrow,
            downArrow,
            topBar,
            bottomBar,
            fadeRef,
            anchorLocation,
            heightRef,
            widthRef
        )
        // Returning true lets the current draw go ahead after the position update.
        return true
    }
}
