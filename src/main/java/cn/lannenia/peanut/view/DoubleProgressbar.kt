/*
 * Draws two rounded progress bars over a rounded track: the secondary bar first, then the main bar
 * on top, each as wide as its share of maxProgress. The progress setters recompute drawable widths
 * from the current view width. onLayout supplies the heights and reapplies the widths, so values
 * set before layout take effect once the view is measured.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import cn.lannenia.peanut.R
import kotlin.math.min

class DoubleProgressbar @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : View(context, attrs) {
	private val tag = "DoubleProgressbar"

	var mainDrawable: Drawable
	var secondDrawable: Drawable? = null
	var bgDrawable: Drawable


	/**
	 * Each of the three setters recomputes all bar widths, so they can be set in any order;
	 * invalid intermediate states only log.
	 */
	var maxProgress: Int = 0
		set(value) {
			field = value
			updateDrawablesByProgress()
		}

	var mainProgress: Int = 0
		set(value) {
			field = value
			updateDrawablesByProgress()
		}

	var secondProgress: Int = 0
		set(value) {
			field = value
			updateDrawablesByProgress()
		}

	init {
		mainDrawable =
			GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				intArrayOf(
					Color.parseColor("#FFAA91"),
					Color.parseColor("#EB7654")
				)
			).apply {
				shape = GradientDrawable.RECTANGLE
				cornerRadius =
					resources.getDimensionPixelSize(R.dimen.dimen_50_dp).toFloat()
			}

		secondDrawable =
			GradientDrawable().apply {
				shape = GradientDrawable.RECTANGLE
				cornerRadius =
					resources.getDimensionPixelSize(R.dimen.dimen_50_dp).toFloat()
				color = ColorStateList.valueOf(Color.parseColor("#FFCDBE"))
			}

		bgDrawable =
			GradientDrawable().apply {
				shape = GradientDrawable.RECTANGLE
				cornerRadius =
					resources.getDimensionPixelSize(R.dimen.dimen_50_dp).toFloat()
				color = ColorStateList.valueOf(Color.parseColor("#33CDB673"))
			}

		background = bgDrawable

		minimumHeight = resources.getDimensionPixelSize(R.dimen.dimen_12_dp)
	}

	private fun setDrawableHeight(drawable: Drawable, height: Int) {
		drawable.setBounds(
			0,
			0,
			drawable.bounds.width(),
			height
		)
	}

	private fun updateDrawablesByProgress() {
		// A maxProgress of zero or less, or a progress above it, logs and leaves the previous
		// bounds untouched.
		if (maxProgress <= 0 || maxProgress < mainProgress || maxProgress < secondProgress) {
			Log.e(
				tag,
				"updateAllDrawablesByProgress maxProgress <= 0 || " +
						"maxProgress < mainProgress || maxProgress < secondProgress, " +
						"maxProgress: $maxProgress, " +
						"mainProgress: $mainProgress, " +
						"secondProgress: $secondProgress"
			)
		} else {
			setDrawableWidthRatio(
				drawable = bgDrawable,
				ratio = 1f
			)
			// Example: width 300, maxProgress 100, mainProgress 40 gives a main bar spanning 0 to
			// 120 pixels; min caps the ratio at 1.
			setDrawableWidthRatio(
				drawable = mainDrawable,
				ratio = min(1f, mainProgress.toFloat() / maxProgress)
			)
			secondDrawable?.let {
				setDrawableWidthRatio(
					drawable = it,
					ratio = min(1f, secondProgress.toFloat() / maxProgress)
				)
			}
			invalidate()
		}
	}

	private fun setDrawableWidthRatio(
		drawable: Drawable,
		ratio: Float
	) {
		// Keeps the drawable's current height, which only onLayout sets; before layout the width
		// is 0, so every bar gets zero width.
		val height = drawable.bounds.height()
		drawable.setBounds(
			0,
			0,
			(width * ratio).toInt(),
			height
		)
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		// The track is normally drawn as the view background; it is drawn here only if background
		// was replaced.
		if (background !== bgDrawable) {
			bgDrawable.draw(canvas)
		}
		secondDrawable?.let {
			// Empty bounds are skipped, which covers zero progress and the time before the first
			// layout.
			if (it.bounds.width() > 0 && it.bounds.height() > 0) {
				it.draw(canvas)
			}
		}
		if (mainDrawable.bounds.width() > 0 && mainDrawable.bounds.height() > 0) {
			mainDrawable.draw(canvas)
		}
	}

	override fun onLayout(
		changed: Boolean,
		left: Int,
		top: Int,
		right: Int,
		bottom: Int
	) {
		super.onLayout(changed, left, top, right, bottom)

		// Bounds are rebuilt only when the width or height differs. The progress ratios are then reapplied
		// against the laid-out width.
		if (bgDrawable.bounds.height() != height || bgDrawable.bounds.width() != width) {
			bgDrawable.setBounds(
				0,
				0,
				width,
				height
			)

			// Only heights change here; widths are recomputed by updateDrawablesByProgress below.
			setDrawableHeight(
				drawable = mainDrawable,
				height = height
			)

			secondDrawable?.let {
				setDrawableHeight(
					drawable = it,
					height = height
				)
			}

			updateDrawablesByProgress()
		}
	}
}
