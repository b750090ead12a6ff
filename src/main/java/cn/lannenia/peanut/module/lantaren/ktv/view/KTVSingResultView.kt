/*
 * Shows a singing result as a vertical list. bindResult accepts only a KTVSongResultBean with a
 * non-null result, building the list on the first such call and swapping its data on later ones.
 * clear() drops the adapter, so the next bind builds a fresh one.
 */
package cn.lannenia.peanut.module.lantaren.ktv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.peanut.module.lantaren.ktv.adapter.KTVSingResultListAdapter
import cn.lannenia.peanut.module.lantaren.ktv.bean.KTVSongResultBean

import cn.lannenia.peanut.util.UiUtils

import databinding.SingResultBinding

import kotlin.jvm.JvmOverloads

import chorus.ChorusPageView

class KTVSingResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ChorusPageView {
    private var binding = SingResultBinding.inflate(LayoutInflater.from(context), this, true)
    private var adapter: KTVSingResultListAdapter? = null
    override fun bindResult(result: Any?, isSelf: Boolean) {
        // Other results are ignored and the shown list stays.
        if (result is KTVSongResultBean && result.result != null) {
            val list = result.result!!
            // Also re-entered after clear(), so the decoration check keeps spacing from being
            // added twice.
            if (adapter == null) {
                binding.frg.layoutManager =
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                if (binding.frg.itemDecorationCount == 0) {
                    binding.frg.addItemDecoration(UiUtils.createItemDecoration(context, 8, true))
                }
                adapter = KTVSingResultListAdapter(list)
                binding.frg.adapter = adapter
            } else {
                adapter?.setNewData(list)
            }
        }
    }

    override fun clear() {
        adapter = null
    }

}
