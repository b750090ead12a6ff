/*
 * Shows a row of overlapping avatar thumbnails, keyed by avatar id, that handleCommand grows or
 * shrinks through addAvatar and removeAvatar. After each change, both methods reset the end
 * margins so that neighbours overlap. slideAvatars later moves each child so that its bottom sits
 * at a given y, one after another from right to left.
 */
package cn.lannenia.peanut.module.lantaren.chorus.ui.weight

import android.content.Context
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import cn.ralvitor.image.ImageLoader

import cn.lannenia.peanut.R

import databinding.LayoutPitchAvatarBinding

import cn.lannenia.peanut.util.ToastUtils

class AvatarPitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val avatarViews = ArrayMap<String, View>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.END or Gravity.BOTTOM
        clipChildren = false
    }

    fun addAvatar(avatarId: String, inPK: Boolean) {
        // Adding stops once more than four children exist, so at most five avatars show, and an id
        // already present is skipped.
        if (childCount > 4 || avatarViews.containsKey(avatarId)) return
        val binding = LayoutPitchAvatarBinding.inflate(LayoutInflater.from(context))
        avatarViews[avatarId] = binding.root
        // In PK mode with two or more children, the new avatar goes just before the last child, so
        // with 3 children it lands at index 2. Otherwise it goes first.
        val index = if (inPK && childCount >= 2) childCount - 1 else 0
        val size = ToastUtils.dpToPx(16)
        addView(binding.root, index, MarginLayoutParams(size, size))
        ImageLoader.getInstance().loadImageWithPlaceholder(context, binding.root, ToastUtils.getThumbnailUrl(avatarId, size), ImageLoader.Options(R.color.black, R.color.black))
        // Every child except the last gets a -5dp end margin so the avatars overlap. This runs
        // after each change because the last child may differ.
        for (i in 0 until childCount) {
            val layoutParams = getChildAt(i).layoutParams as ViewGroup.MarginLayoutParams
            // 设置间距
            layoutParams.marginEnd = if (i == childCount - 1) 0 else -ToastUtils.dpToPx(5)
        }
    }

    fun removeAvatar(avatarId: String) {
        avatarViews[avatarId]?.let {
            avatarViews.remove(avatarId)
            ImageLoader.getInstance().clear(context, it)
            removeView(it)
        }
        for (i in 0 until childCount) {
            val layoutParams = getChildAt(i).layoutParams as ViewGroup.MarginLayoutParams
            // 设置间距
            layoutParams.marginEnd = if (i == childCount - 1) 0 else -ToastUtils.dpToPx(5)
        }
    }

    fun handleCommand(url: String, inPK: Boolean) {
        try {
            val split = url.split("|")
            // A command has the form "id|action". Only "leave" removes; any other action adds. A
            // command without '|' throws on split[1] and is dropped.
            if ("leave" == split[1]) {
                removeAvatar(split[0])
            } else {
                addAvatar(split[0], inPK)
            }
        } catch (e: Exception) {
            // malformed commands are ignored
        }
    }

    fun slideAvatars(maxTop: Float) {
        val total = childCount
        for (i in total downTo 0) {
            if (i >= total) continue
            val child = getChildAt(i)
            // The delay is (total - i) * 20 ms, so the rightmost child moves first. With 3
            // children, indices 2, 1 and 0 move after 20, 40 and 60 ms.
            postDelayed({
                alignBottomTo(child, maxTop)
            }, (total - i) * 20L)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        avatarViews.values.forEach {
            ImageLoader.getInstance().clear(context, it)
        }
    }

    companion object {

        private fun alignBottomTo(view: View, targetBottom: Float) {
            view.y = targetBottom - view.measuredHeight
        }
    }
}
