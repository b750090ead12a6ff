/*
 * Hosts a three-page song-writing screen (sentence, self-create, picture) on a ViewPager2 with
 * swiping turned off, so pages change only through selectTab, which keeps the tab highlight, the
 * visible page and the shared AIWriteCommon helper in step. AIWriteCommon is built in
 * onViewCreated before the first selectTab and must exist before selectTab, t2, u4, v0, onPause or
 * onDestroyView run. Page inputs live in the activity-scoped AIMusicWriteViewModel and
 * ConfigViewModel, which the child pages share. submit reads the current page's input from them,
 * checks it, fills an AIWritePost and passes it to AIWriteCommon.send. Observed view-model
 * arguments can reload the config and jump to a given page.
 */
package cn.lannenia.peanut.module.ai.ui.write

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ai.AICost
import cn.lannenia.peanut.bean.ai.AIWritePost
import cn.lannenia.peanut.bean.ai.StructContent
import cn.lannenia.peanut.view.DebouncedClickListener

import com.lannenia.base.fragment.MVPBaseFragment as BaseMvpFragment

import cn.lannenia.peanut.util.ToastUtils

import ga.ActionDispatcher

import databinding.WriteSongBinding

import presenter.WriteSongPresenter

import json.JsonBuilder2
import app.util.SpUtils as PreferenceUtils

import dialog.RecordingDescDialog

import contract.WriteSongView

import aiwrite.AIMusicWriteViewModel
import aiwrite.AIWriteCommon
import aiwrite.ConfigViewModel
import aiwrite.PictureWriteFragment
import aiwrite.SelfCreateWriteFragment
import aiwrite.SentenceWriteFragment

import cn.lannenia.peanut.dialog.AIDescDialog as AIToneRecordingDescDialog

class WriteSongFragment : BaseMvpFragment<WriteSongPresenter, WriteSongView>(), WriteSongView {

    private lateinit var mBinding: WriteSongBinding

    private lateinit var mConfigViewModel: ConfigViewModel

    /**
     * Page keys indexed by pager position: 0 sentence, 1 self-create, 2 picture. The adapter, the
     * tab click listeners and the branches in submit all rely on this order.
     */
    private val tabs = listOf("SENTENCE", "SELF_CREATE", "PICTURE")
    private lateinit var mAIWriteCommon: AIWriteCommon

    /**
     * Main-thread handler used only to delay dismissRunnable. It is cleared in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result this fragment receives to all current child fragments, including the
        // pager pages, which are children because the adapter is built from this fragment.
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = WriteSongBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending dismissRunnable so it cannot fire after the view is gone, before the
        // helper is released.
        handler.removeCallbacksAndMessages(null)
        mAIWriteCommon.release()
    }

    override fun onPause() {
        super.onPause()
        mAIWriteCommon.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mConfigViewModel = ViewModelProvider(requireActivity())[ConfigViewModel::class.java]

        val viewModel = ViewModelProvider(requireActivity())[AIMusicWriteViewModel::class.java]
        viewModel.createEnabled().observe(this) { value ->
            mBinding.createSongView.root.apply {
                // Disabled only dims the button to half opacity. Clicks still arrive, so submit
                // does its own input checks.
                alpha = if (value) 1f else 0.5f
            }
        }

        // Must be built before the selectTab(0) call below, because selectTab calls switchTab and
        // refresh on it.
        mAIWriteCommon = AIWriteCommon(
            requireActivity(),
            this,
            presenter,
            mConfigViewModel,
            mBinding.songStyle,
            mBinding.moodStyle,
            mBinding.toneStyle,
            mBinding.createSongView,
            "ai_write_song"
        )

        mBinding.apply {
            sentenceTab.setOnClickListener {
                selectTab(0)
            }
            pictureTab.setOnClickListener {
                selectTab(2)
            }
            selfCreateTab.setOnClickListener {
                selectTab(1)
            }

            // With swiping off, the page cannot drift away from the highlighted tab.
            viewPager.isUserInputEnabled = false

            viewPager.adapter = object : FragmentStateAdapter(this@WriteSongFragment) {
                override fun getItemCount(): Int = 3
                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> SentenceWriteFragment()
                        1 -> SelfCreateWriteFragment()
                        2 -> PictureWriteFragment()
                        else -> SentenceWriteFragment()
                    }
                }
            }
        }

        selectTab(0)

        // Runs after the first selectTab, so the first switchTab and refresh happen before init.
        mAIWriteCommon.init()

        mBinding.createSongView.root.setOnClickListener(DebouncedClickListener {
            submit(it)
        })

        // One-time tip: the flag is stored right after the dialog is shown, so the tip appears
        // only on the first visit. Five seconds later, dismissRunnable tries to close the dialog
        // it finds by tag.
        if (!PreferenceUtils.getBoolean("AI_MUSIC_TIP")) {
            val title = getString(R.string.txt_ai_title_write_song)
            val content = getString(R.string.txt_ai_message_write_song)
            RecordingDescDialog.show(
                requireActivity().supportFragmentManager,
                title,
                content,
                getString(R.string.go_to_try)
            )

            PreferenceUtils.putBoolean("AI_MUSIC_TIP", true)
            handler.postDelayed(dismissRunnable, 5 * 1000L)
        }

        viewModel.songDetail()
            .observe(this) {
                // Any non-null song detail switches to the self-create page (index 1).
                it?.let {
                    selectTab(1)
                }
            }

        viewModel.writeArguments()
            .observe(this) {
                // Missing arguments or a missing toneId fall back to 0L. create_song_type is used
                // directly as a page index, so a value of 2 opens the picture page.
                presenter.getAIWriteConfig(it?.getLong("toneId") ?: 0L)

                if (it?.containsKey("create_song_type") == true) {
                    selectTab(it.getInt("create_song_type", 0))
                }
            }
    }

    private val dismissRunnable = Runnable {
        val fragment =
            requireActivity().supportFragmentManager.findFragmentByTag("AIToneRecordingDescDialog")
        // Nothing is dismissed unless the fragment under that tag has this dialog type. Losing
        // state is allowed, since the delay may end after state was saved.
        if (fragment is AIToneRecordingDescDialog) {
            fragment.dismissAllowingStateLoss()
        }
    }

    override fun getPresenterClass(): Class<WriteSongPresenter> {
        return WriteSongPresenter::class.java
    }

    override fun getViewClass(): Class<WriteSongView> {
        return WriteSongView::class.java
    }

    override fun t2(result: Any) {
        // Re-enables the create button before the helper handles the result.
        mBinding.createSongView.root.isEnabled = true
        mAIWriteCommon.onResult(result)
    }

    override fun u4(result: Any) {
        mAIWriteCommon.onStatus(result)
    }

    /*** 货币信息 */
    override fun v0(result: Result<AICost>) {
        // A failed result becomes null and is still passed on to onCost.
        val aiCost = result.getOrNull()

        mAIWriteCommon.onCost(aiCost)
    }

    private fun selectTab(index: Int) {
        // The current item is read before the pager moves, so the old tab can be deselected. For
        // example, going from 0 to 2 clears child 0, selects child 2, jumps without animation and
        // calls switchTab("PICTURE", 1). getChildAt returns null for a missing child, and the safe
        // call then skips it.
        val currentItem = mBinding.viewPager.currentItem
        mBinding.tabContainer.getChildAt(currentItem)?.isSelected = false
        mBinding.tabContainer.getChildAt(index)?.isSelected = true
        mBinding.viewPager.setCurrentItem(index, false)
        mAIWriteCommon.switchTab(tabs[index], 1)
        mAIWriteCommon.refresh()
    }

    /**
     * Builds the request from the current page only. Each failed check restores the view's enabled
     * state and returns without sending.
     */
    private fun submit(view: View) {
        val activity = requireActivity()
        val viewModel = ViewModelProvider(activity)[AIMusicWriteViewModel::class.java]
        val currentIndex = mBinding.viewPager.currentItem

        val submit = AIWritePost()
        when (tabs[currentIndex]) {
            "SENTENCE" -> {
                if (viewModel.needReportSentence()) {
                    // The "tab" values sent in these reports are 1, 3 and 2 for the sentence,
                    // picture and self-create pages. They differ from the pager indices 0, 2 and
                    // 1.
                    ActionDispatcher.dispatch(
                        requireContext(), -68,
                        31, JsonBuilder2.build().add("tab", 1).create().toString()
                    )
                }

                val params = mConfigViewModel.sentenceLengthRange()
                val sentenceValidity = viewModel.checkSentenceLength(params.first, params.second)
                // A false first value shows the too-short message with the minimum params.first. A
                // false second value shows the too-long message. Both toasts can show together.
                if (!sentenceValidity.first || !sentenceValidity.second) {
                    if (!sentenceValidity.first) {
                        ToastUtils.showToast(
                            this,
                            getString(R.string.txt_ai_write_song_txt_length_short, params.first)
                        )
                    }
                    if (!sentenceValidity.second) {
                        ToastUtils.showToast(
                            this,
                            getString(R.string.txt_ai_write_song_txt_length_more)
                        )
                    }
                    // Restores the enabled state so the user can edit the text and submit again.
                    view.isEnabled = true
                    return
                }
                submit.song_prompt = viewModel.sentencePrompt().second.toString()
            }

            "PICTURE" -> {
                if (viewModel.needReportPicture()) {
                    ActionDispatcher.dispatch(
                        requireContext(), -68,
                        31, JsonBuilder2.build().add("tab", 3).create().toString()
                    )
                }

                if (!viewModel.hasPicture()) {
                    view.isEnabled = true
                    ToastUtils.showToastRes(this, R.string.txt_ai_picture_error)
                    return
                }
                // The second value of the pair is cast to String without a check.
                val picture = viewModel.picture().second as String
                submit.picture = picture

                submit.song_prompt = viewModel.picturePrompt().second.toString()

            }

            "SELF_CREATE" -> {
                // The report is sent only when the count is above zero.
                if (viewModel.selfCreateReportCount() > 0) {
                    ActionDispatcher.dispatch(
                        requireContext(), -68,
                        31, JsonBuilder2.build().add("tab", 2).create().toString()
                    )
                }

                val params = mConfigViewModel.selfCreateLengthRange()
                val listValidity = viewModel.checkSelfCreateLength(params.first, params.second)
                if (!listValidity.first || !listValidity.second) {
                    if (!listValidity.first) {
                        ToastUtils.showToast(
                            this,
                            getString(R.string.txt_ai_write_song_txt_length_short, params.first)
                        )
                    }
                    if (!listValidity.second) {
                        ToastUtils.showToast(
                            this,
                            getString(R.string.txt_ai_write_song_txt_length_more)
                        )
                    }
                    view.isEnabled = true
                    return
                }

                val list =
                    viewModel.structContents().second as List<StructContent>?
                if (list.isNullOrEmpty()) {
                    view.isEnabled = true
                    return
                }
                // A single section is sent as song_prompt. Two or more go in contents, and
                // song_prompt is left unset.
                if (list.size == 1) {
                    // 只有一个分段时当作清单句子模式
                    val first = list.first()
                    submit.song_prompt = first.content
                } else {
                    // 自定义模式，走多分段
                    submit.contents = list
                }
            }
        }

        // Reached only when the current page's checks have all passed.
        mAIWriteCommon.send(submit, view)
    }
}
