/*
 * Shows the podcast playlist held by PodcastManager as a bottom dialog, marks the bean that is
 * playing, and lets the user change the list order, cycle the play mode or jump to another item.
 * onViewCreated registers the dialog as a PodcastManager playback listener and an EventBus
 * subscriber, then runs initData, initView and bindListeners in that order; onDestroyView removes
 * both registrations. Playback callbacks find rows by beanId and redraw them through the adapter's
 * selectedPosition, while onProgress writes progress text straight into visible rows. When
 * shuffleEnabled is set, the list shown is originalPlayList reversed.
 */
package cn.lannenia.peanut.module.lantaren.podcast.ui

import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.podcast.PodcastBean
import cn.lannenia.peanut.module.lantaren.podcast.adapter.PodcastPlaylistAdapter
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.DialogPodcastPlayerListBinding
import app.util.JsonParams
import event.PodcastEvent
import app.log.LoggerUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.player4.PodcastManager

class PodcastPlayerListDialog : BaseDialogFragment(), PodcastManager.PlaybackListener {

    private lateinit var binding: DialogPodcastPlayerListBinding

    private var adapter: PodcastPlaylistAdapter? = null

    /**
     * Tapping tvPlayOrder steps through the modes in this order, so mode 1 is followed by 3, not
     * 2. modeIndex is an index into this list, not a mode value.
     */
    private val playModes = arrayListOf(0, 1, 3, 2)
    private var modeIndex: Int = 0
    /**
     * Read once, when the dialog is constructed. The value "REAL_TIME" hides the ordering controls
     * and blocks switching items by tapping.
     */
    private val sourceType: String = PodcastManager.getInstance().playModeName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogPodcastPlayerListBinding.inflate(layoutInflater)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each registration here is paired with a removal in onDestroyView. Without that pairing,
        // the manager and the EventBus would keep calling a view that no longer exists.
        PodcastManager.getInstance().addListener(this)
        EventBus.getDefault().register(this)
        // initData must come first because initView calls updatePlayModeIcon, which reads
        // modeIndex. initView must also run before bindListeners, because it creates the adapter
        // that receives the item click listener.
        initData()
        initView()
        bindListeners()
    }

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onDestroyView() {
        super.onDestroyView()
        PodcastManager.getInstance().removeListener(this)
        EventBus.getDefault().unregister(this)
    }

    private fun initData() {
        val p = PodcastManager.getInstance().playMode
        // This turns the mode value into its index, so a playMode of 3 gives modeIndex 2.
        modeIndex = playModes.indexOf(p)
    }

    private fun initView() {
        binding.rootLayout.layoutParams?.let { params ->
            params.height = (resources.displayMetrics.heightPixels * 0.63f).toInt()
            binding.rootLayout.layoutParams = params
        }

        if (sourceType == "REAL_TIME") {
            binding.tvPlayList.setText(R.string.txt_wait_to_play_list)
            binding.tvPlayOrder.visibility = View.GONE
            binding.ivPlaySequence.visibility = View.GONE
            binding.dividerView.visibility = View.GONE
        }

        updatePlayModeIcon()
        // A vertical flip of the icon (scaleY -1) shows that the list is in reversed order.
        binding.ivPlaySequence.scaleY = if (PodcastManager.getInstance().shuffleEnabled) -1f else 1f
        // With no animator, the frequent notifyItemChanged calls redraw rows without change
        // animations.
        binding.rvPlayList.itemAnimator = null
        binding.rvPlayList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPlayList.addItemDecoration(UiUtils.createItemDecoration(requireContext(), 16, true, false))

        val playList = getPlaylist()
        adapter = PodcastPlaylistAdapter()
        binding.rvPlayList.adapter = adapter
        adapter?.setNewData(playList)
        val current = PodcastManager.getInstance().currentPodcast
        // The selected index is found by matching beanId. If several beans match, each one scrolls
        // the list and the last match stays selected.
        current?.let { bean ->
            playList.forEachIndexed { index, podcastBean ->
                if (bean.beanId == podcastBean.beanId) {
                    adapter?.selectedPosition = index
                    binding.rvPlayList.smoothScrollToPosition(index)
                }
            }
        }
    }

    /**
     * Returns originalPlayList unchanged, or a reversed list when shuffle is on, so [A, B, C]
     * becomes [C, B, A].
     */
    fun getPlaylist(): List<PodcastBean> {
        val originalPlayList = PodcastManager.getInstance().originalPlayList
        return if (PodcastManager.getInstance().shuffleEnabled) {
            originalPlayList.reversed()
        } else {
            originalPlayList
        }
    }

    private fun bindListeners() {
        binding.ivBack.setOnClickListener { dismiss() }
        binding.ivPlaySequence.setOnClickListener {
            // Shuffle is toggled first so that getPlaylist, the icon flip and the analytics value
            // below all read the new state.
            PodcastManager.getInstance().toggleShuffle()
            // The selection is cleared first so that no row stays highlighted if the current bean
            // is not in the rebuilt list.
            adapter?.selectedPosition = -1
            val playList = getPlaylist()
            PodcastManager.getInstance().currentPodcast?.let { localBean ->
                playList.forEachIndexed { index, podcastBean ->
                    if (podcastBean.beanId == localBean.beanId) {
                        adapter?.selectedPosition = index
                    }
                }
            }
            // The new data is set after selectedPosition so that rows bind with the updated
            // selection.
            adapter?.setNewData(playList)
            binding.ivPlaySequence.scaleY = if (PodcastManager.getInstance().shuffleEnabled) -1f else 1f

            AnalyticsReporter.reportClickWithExtra(requireContext(), -9003, 25, JsonParams().apply {
                put("sortorder_type", if (!PodcastManager.getInstance().shuffleEnabled) "ascending" else "descending")
            }.params.toString())
        }
        binding.tvPlayOrder.setOnClickListener {
            // The index wraps around, so index 3 (mode 2) becomes (3 + 1) % 4 = 0, which is mode
            // 0.
            modeIndex = (modeIndex + 1) % playModes.size
            val mode = playModes[modeIndex]
            PodcastManager.getInstance().changePlayMode(mode)
            // This label is only sent to analytics. Any unexpected value is reported as sequential
            // playback.
            val desc = when (playModes[modeIndex]) {
                0 -> "sequential playback"
                1 -> "on repeat"
                2 -> "list loop"
                3 -> "shuffle"
                else -> "sequential playback"
            }
            AnalyticsReporter.reportClickWithExtra(requireContext(), -9003, 25, ReportParams.createParams("sortorder_type", desc).params.toString())
            updatePlayModeIcon()
        }
        adapter?.setOnItemClickListener { _, _, position: Int ->
            if (sourceType == "REAL_TIME") {
                UiUtils.showToast(this, R.string.txt_podcast_no_support_switch_content)
                return@setOnItemClickListener
            }

            val playList = adapter?.data ?: arrayListOf()
            // Clicking the item that is already selected falls through to the log as well
            if (position in 0..<playList.size && adapter?.selectedPosition != position) {
                val originPosition = adapter?.selectedPosition ?: -1
                // The previously selected row is redrawn only if it is a valid index; -1 skips
                // this step.
                if (originPosition in 0..<(adapter?.itemCount ?: 0)) {
                    adapter?.notifyItemChanged(originPosition)
                }
                adapter?.selectedPosition = position
                // An item whose playbackPosition equals totalDuration gets playbackTime reset to 0
                // before it is passed to skipToBean.
                if (playList[position].playbackPosition == playList[position].totalDuration) {
                    playList[position].playbackTime = 0
                }

                PodcastManager.getInstance().skipToBean(playList[position])
                adapter?.notifyItemChanged(position)

                AnalyticsReporter.reportClickWithExtra(requireContext(), -9004, 25, JsonParams().apply {
                    put("blog_subset_id", playList[position].beanId)
                }.params.toString())
            } else {
                // Reached for an out-of-range position and also for a tap on the row that is
                // already selected.
                LoggerUtil.log(TAG, "position >= 0 && position < playList.size, position: $position, list size: ${playList.size}")
            }
        }
    }

    /**
     * Sets the icon and label of tvPlayOrder from the mode at modeIndex. Any unknown mode shows as
     * sequential play.
     */
    fun updatePlayModeIcon() {
        val drawable = when (playModes[modeIndex]) {
            0 -> {
                R.drawable.ic_podcast_order to R.string.txt_order_play
            }

            1 -> {
                R.drawable.ic_podcast_single_cycle to R.string.txt_single_cycle
            }

            2 -> {
                R.drawable.ic_podcast_list_cycle to R.string.txt_list_cycle
            }

            3 -> {
                R.drawable.ic_podcast_random to R.string.txt_random_play
            }

            else -> {
                R.drawable.ic_podcast_order to R.string.txt_order_play
            }
        }
        binding.tvPlayOrder.setCompoundDrawablesRelativeWithIntrinsicBounds(resources.getDrawable(drawable.first), null, null, null)
        binding.tvPlayOrder.setText(drawable.second)
    }

    override fun onProgress(id: Long, position: Long, duration: Long) {
        // Only rows currently attached to the RecyclerView are checked. The progress text is
        // written straight into the row's view, without rebinding the whole row through the
        // adapter.
        for (itemPosition in 0..<binding.rvPlayList.childCount) {
            val item = binding.rvPlayList.getChildAt(itemPosition)
            val pos = binding.rvPlayList.getChildAdapterPosition(item)
            val itemBean = adapter?.getItem(pos)
            if (itemBean != null && itemBean.beanId == id) {
                val view = item.findViewById<TextView>(R.id.tv_play_state) ?: continue
                adapter?.updateProgressText(view, position, duration)
            }
        }
    }

    /**
     * No-op: this dialog does not react to the timer.
     */
    override fun onTimerChanged(remaining: Int) {}

    override fun onPlayModeChanged(mode: Int, showToast: Boolean, fromUser: Boolean) {}

    override fun onBeanChanged(data: PodcastBean, fromUser: Boolean) {
        // The row is refreshed only when the manager reports isAtEnd, and only if that row both
        // matches the bean and is the selected one.
        if (PodcastManager.getInstance().isAtEnd()) {
            adapter?.data?.forEachIndexed { index, podcastBean ->
                if (podcastBean.beanId == data.beanId
                    && adapter?.selectedPosition == index
                ) {
                    adapter?.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onPlaybackStarted(data: PodcastBean, position: Long, duration: Long, isFirst: Boolean, isResume: Boolean) {
        // If the selection moved to another row, the whole list is redrawn so that the old
        // highlight clears. If it did not move, only the playing row is refreshed.
        adapter?.data?.forEachIndexed { index, podcastBean ->
            if (podcastBean.beanId == data.beanId) {
                if (adapter?.selectedPosition != index) {
                    adapter?.selectedPosition = index
                    adapter?.notifyDataSetChanged()
                } else {
                    adapter?.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onPaused(data: PodcastBean, fromUser: Boolean) {
        // Redraws the selected row for the paused bean so that its play state is updated.
        adapter?.data?.forEachIndexed { index, podcastBean ->
            if (podcastBean.beanId == data.beanId
                && adapter?.selectedPosition == index
            ) {
                adapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * No-op: this dialog has no previous or next controls.
     */
    override fun onNavigationChanged(hasPrevious: Boolean, hasNext: Boolean) {}

    /**
     * 接受关闭播放列弹窗消息 销毁当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(event: PodcastEvent) {
        dismiss()
    }

    companion object {
        const val TAG = "PodcastPlayerListDialog"

        /**
         * Any dialog already shown under TAG is dismissed, allowing state loss, before a new one
         * is shown. This keeps at most one instance in this FragmentManager.
         */
        fun show(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as? PodcastPlayerListDialog)?.apply {
                dismissAllowingStateLoss()
            }
            PodcastPlayerListDialog().apply {
                arguments = Bundle()
            }.show(fragmentManager, TAG)
        }
    }
}
