/*
 * Shows AI writing inspirations as two linked lists: a style list and a two-row horizontal list of
 * the selected style's sentences. A style tap moves the selection flag and reloads the sentences.
 * A sentence tap highlights it and reports it through mAIIdeaListener, and a tap on styleView
 * reports the selected style index. setInspirations fills both lists and restores a saved style
 * and sentence from AIMusicWriteViewModel's bundle, so the listener must be set before that call
 * to receive the restored sentence.
 */
package cn.lannenia.peanut.module.ai.ui.write.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.lannenia.peanut.bean.ai.AIInspiration
import cn.lannenia.peanut.module.ai.ui.write.adapter.IdeaContentAdapter
import cn.lannenia.peanut.module.ai.ui.write.adapter.IdeaStyleAdapter

import com.ft.sdk.FTAutoTrack

import cn.lannenia.peanut.util.ToastUtils

import ga.ActionDispatcher

import databinding.AiIdeaViewBinding

import json.JsonBuilder2 as JsonBuilder

import aiwrite.AIMusicWriteViewModel

class AIIdeaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var binding: AiIdeaViewBinding = AiIdeaViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var selectedInspiration: AIInspiration? = null
    /**
     * Changed only by style taps and reported by onStyleClick; it starts at 0.
     */
    private var selectedIndex = 0
    /**
     * Holds the last from passed to setInspirations. It is sent as "tab" in tracking events.
     */
    private var fromType = 0

    init {
        initStyleList()
        initContentList()
        binding.styleView.setOnClickListener { onStyleClick(it) }
    }

    private fun initStyleList() {
        val rv = binding.styleList
        val space = ToastUtils.createSpaceDecoration(context, 8)
        rv.addItemDecoration(space)

        val adapter = IdeaStyleAdapter(null)
        adapter.setOnItemClickListener { adapter, _, position ->
            (adapter as? IdeaStyleAdapter)?.run {
                val data = getItem(position) ?: return@run
                // Tapping the style that is already selected does nothing, so the sentence list
                // and its highlight are kept.
                if (selectedInspiration == data) return@run
                selectedIndex = position
                selectedInspiration?.isSelected = false
                data.isSelected = true
                selectedInspiration = data
                notifyDataSetChanged()

                binding.contentList.scrollToPosition(0)
                (binding.contentList.adapter as? IdeaContentAdapter)?.run {
                    // The highlight is cleared before new data is loaded, so no sentence from the
                    // previous style stays highlighted.
                    clearSelectedText()
                    setNewData(data.sentences)
                }

                ActionDispatcher.track(context, -69, 31, JsonBuilder.build().add("tab", fromType).create().toString())
            }
        }
        rv.setAdapter(adapter)
    }

    private fun initContentList() {
        val rv = binding.contentList
        rv.layoutManager = object : StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL) {
            // Intentionally empty: skips the default detach handling
            override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {

            }
        }
        // With no item animator, the full-range rebind after a sentence tap updates highlights
        // without change animations.
        rv.itemAnimator = null

        val adapter = IdeaContentAdapter(null)
        adapter.setOnItemClickListener { adapter, _, position ->
            (adapter as? IdeaContentAdapter)?.run {
                val data = getItem(position) ?: return@run
                setSelectedText(data)
                // Every row is rebound so that the previously highlighted sentence is cleared too.
                notifyItemRangeChanged(0, itemCount)
                mAIIdeaListener?.onSentenceSelected(data)

                ActionDispatcher.track(context, -70, 31, JsonBuilder.build().add("tab", fromType).create().toString())
            }
        }
        rv.setAdapter(adapter)
    }

    private fun onStyleClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        mAIIdeaListener?.onStyleSelected(selectedIndex)
    }

    fun setInspirations(activity: FragmentActivity, data: List<AIInspiration>?, position: Int, from: Int) {
        fromType = from
        // fromType is stored even when data is null or empty; in that case nothing else changes.
        if (data.isNullOrEmpty()) return

        // A non-negative position only loads the first inspiration's sentences. The style list,
        // selection flags and listener are left untouched.
        if (position >= 0) {
            val defData = data.first()

            binding.contentList.scrollToPosition(0)
            (binding.contentList.adapter as? IdeaContentAdapter)?.run {
                setNewData(defData.sentences)
            }
            return
        }

        val viewModel = ViewModelProvider(activity).get(AIMusicWriteViewModel::class.java)
        val bundle = viewModel.getBundleData().value
        val index = bundle?.getInt("create_song_type") ?: 0
        var sentence = ""

        var selectIndex = 0
        var selectData: AIInspiration? = null
        // The saved selection is restored only when the bundle's type equals from - 1, for example
        // from 2 with create_song_type 1. Otherwise index 0 and an empty sentence are used, and a
        // missing bundle gives type 0.
        if (index == from - 1) {
            selectIndex = bundle?.getInt("inspiration_index") ?: 0
            sentence = bundle?.getString("inspiration").orEmpty()
        }
        if (selectIndex >= 0) {
            val i = selectIndex
            // An out-of-range index falls back to the first item: inspiration_index 5 with three
            // items selects data[0].
            if (i <= (data.size - 1)) {
                selectData = data[i]
            }
        }
        if (selectData == null) {
            selectData = data.first()
        }

        // The flag is set before setNewData so that the style adapter draws this row as selected.
        selectData.isSelected = true
        selectedInspiration = selectData

        binding.styleList.scrollToPosition(0)
        (binding.styleList.adapter as? IdeaStyleAdapter)?.run {
            setNewData(data)
        }

        binding.contentList.scrollToPosition(0)
        (binding.contentList.adapter as? IdeaContentAdapter)?.run {
            // The restored sentence is set before the sentences load, and the listener is told
            // only when it is not empty.
            setSelectedText(sentence)
            if (sentence.isNotEmpty()) {
                mAIIdeaListener?.onSentenceSelected(sentence)
            }
            setNewData(selectData.sentences)
        }
    }

    var mAIIdeaListener: AIIdeaListener? = null

    interface AIIdeaListener {
        fun onSentenceSelected(sentence: String)
        fun onStyleSelected(index: Int)
    }
}
