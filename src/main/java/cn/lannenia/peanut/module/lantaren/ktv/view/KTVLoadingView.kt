/*
 * A FrameLayout that inflates the KTV loading layout into itself and implements ChorusPageView
 * with empty setData and clear, so it only shows the inflated layout.
 */
package cn.lannenia.peanut.module.lantaren.ktv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import databinding.KtvLoadingViewBinding

import chorus.ChorusPageView

class KTVLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ChorusPageView {

    private val binding =
        KtvLoadingViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setData(data: Any?, flag: Boolean) {

    }

    override fun clear() {

    }
}
