/*
 * Replaces the pitch point drawing of ZegoPitchView with a callback that hands mMidX and mMidY to
 * the listener set through setOnCoordinatesChangedListener.
 */
package cn.lannenia.peanut.module.lantaren.chorus.ui.weight

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import cn.dorlalin.rtc.zego.ktv.pitchview.ZegoPitchView

class BiuAvatarZegoPitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZegoPitchView(context, attrs, defStyleAttr) {

    private var coordinatesListener: ((Float, Float) -> Unit)? = null

    /**
     * Nothing is drawn on the canvas here; with no listener set, the call has no effect.
     */
    override fun drawPitchPoint(canvas: Canvas) {
        coordinatesListener?.invoke(mMidX, mMidY)
    }

    fun setOnCoordinatesChangedListener(listener: (Float, Float) -> Unit) {
        this.coordinatesListener = listener
    }
}
