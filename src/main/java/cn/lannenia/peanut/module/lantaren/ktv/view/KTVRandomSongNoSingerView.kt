/*
 * A FrameLayout that inflates the random-song no-singer layout into itself on construction; its
 * ChorusPageView setData and clear are empty, so passed data changes nothing shown.
 */
package cn.lannenia.peanut.module.lantaren.ktv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import databinding.KtvRandomSongNoSingerViewBinding

import chorus.ChorusPageView

class KTVRandomSongNoSingerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ChorusPageView {

    private val binding = KtvRandomSongNoSingerViewBinding.inflate(LayoutInflater.from(context), this, true)


    override fun setData(data: Any?, flag: Boolean) {

    }

    override fun clear() {

    }
}
