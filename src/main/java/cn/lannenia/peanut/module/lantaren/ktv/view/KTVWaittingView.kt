/*
 * Shows a static waiting page: bindData ignores its input, and clear removes the image when
 * KTVView swaps pages or is detached.
 */
package cn.lannenia.peanut.module.lantaren.ktv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import chorus.ChorusPageView

import databinding.ViewKtvWaitingBinding

class KTVWaittingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ChorusPageView {

    private val binding = ViewKtvWaitingBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindData(ext: Any?, isOwner: Boolean) {
    }

    override fun clear() {
        // Resource id 0 leaves the image view without a drawable.
        binding.waitingImage.setImageResource(0)
    }
}
