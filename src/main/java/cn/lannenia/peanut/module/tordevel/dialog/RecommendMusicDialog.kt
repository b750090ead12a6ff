/*
 * Shows a bottom-sheet list of recommended music, loaded page by page, and plays the tracks
 * through the shared AudioPlayer object. It can also select and play one track on its own when a
 * musicId is given. show() puts the id into the arguments, and onViewCreated copies it into
 * pendingMusicId before it starts loading. Each page that loads goes to onDataSuccess and then to
 * selectPendingMusic, which looks for that id among the rows loaded so far. Clicks change the
 * adapter's selection and start, pause or stop playback, and PlayCallback copies the player's
 * progress into the adapter rows. The Listener hears each play the user starts, and it hears about
 * a dismissal only when no track was chosen.
 */
package cn.lannenia.peanut.module.tordevel.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.trend.api.TordeVelRepository
import gv0.AudioCallback
import audio.AudioPlayer
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.tordevel.adapter.RecommendMusicAdapter
import cn.lannenia.peanut.module.tordevel.bean.RecommendMusicItemBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListDialogFragment
import app.ui.binding.RecommendMusicDialogBinding
import app.net.HttpObserver
import unnamed.FragmentFinder

class RecommendMusicDialog : BaseListDialogFragment<RecommendMusicItemBean, BaseViewHolder>() {

    private lateinit var binding: RecommendMusicDialogBinding
    private val pageLoader = TordeVelRepository()
    /**
     * Set to null once a click or an existing selection takes over. While it still holds an id,
     * onDismissed is not sent.
     */
    private var pendingMusicId: String? = null //打开dialog时需要选中播放的musicId
    var listener: Listener? = null

    override fun canPullRefresh(): Boolean = true

    override fun canLoadMore(): Boolean = true

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecommendMusicDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before startLoadData so the first page that loads can already match it.
        pendingMusicId = arguments?.getString("id")
        startLoadData()
        binding.topIndicator.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        val heightPixels = resources.displayMetrics.heightPixels
        // Fixed fraction of the screen height. For example, a 2400 px screen gives 2184 px.
        attributes.height = (heightPixels * 0.91).toInt()
    }

    override fun getAdapter(): BaseQuickAdapter<RecommendMusicItemBean, BaseViewHolder> {
        return RecommendMusicAdapter(ArrayList())
    }

    override fun loadData(loadMore: Boolean, page: Int, showLoading: Boolean) {
        pageLoader.fetchRecommendMusic(page, object : HttpObserver<BasePageBean<RecommendMusicItemBean>>() {
            override fun onSuccess(bean: BasePageBean<RecommendMusicItemBean>?) {
                // The response can arrive after the dialog has been removed, and then the binding
                // must not be touched.
                if (!isAdded) return
                val list = bean?.content
                val hasNext = bean?.has_next ?: false
                if (list.isNullOrEmpty()) {
                    // The empty view is shown only on a fresh load or when no rows exist yet. A
                    // load-more that returns nothing leaves the rows on screen, and passing false
                    // ends paging.
                    if (!loadMore || mAdapter?.data.isNullOrEmpty()) binding.emptyView.showEmpty()
                    onDataSuccess(ArrayList(), loadMore, false)
                } else {
                    binding.emptyView.hide()
                    onDataSuccess(list, loadMore, hasNext)
                    // Called after onDataSuccess so adapter.data includes this page. A pending id
                    // missing from the early pages can still match a later one.
                    selectPendingMusic()
                }
            }

            override fun onFail(message: String?, code: String?) {
                if (!isAdded) return
                UiUtils.showToast(this@RecommendMusicDialog, message)
                showEmptyState(loadMore)
            }

            // There is no isAdded check here because showEmptyState does its own.
            override fun onError() {
                showEmptyState(loadMore)
            }

            override fun onNetworkError() {
                showEmptyState(loadMore)
            }
        })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        val musicAdapter = adapter as? RecommendMusicAdapter ?: return
        val data = musicAdapter.data.getOrNull(position) ?: return
        // A manual pick cancels the automatic selection for the pending id.
        pendingMusicId = null
        // Tapping the selected row again clears it and stops the track, rather than pausing it.
        if (musicAdapter.getSelectedPosition() == position) {
            // 单击同一项停止播放
            AudioPlayer.stop()
            musicAdapter.clearSelection()
        } else {
            musicAdapter.selectPosition(position)
            playMusic(musicAdapter, data, position)
            listener?.onItemPlay(data, position)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only the cover and the play-state icon react. A second tap on the selected row pauses or
        // resumes instead of clearing it.
        if (view?.id == R.id.ivMusicCover || view?.id == R.id.ivMusicPlayState) {
            val musicAdapter = adapter as? RecommendMusicAdapter ?: return
            val data = musicAdapter.data.getOrNull(position) ?: return
            pendingMusicId = null
            if (musicAdapter.getSelectedPosition() != position) {
                musicAdapter.selectPosition(position)
                playMusic(musicAdapter, data, position)
                listener?.onItemPlay(data, position)
            } else {
                toggleMusicPlayback(musicAdapter, data, position)
            }
        }
    }

    private fun toggleMusicPlayback(adapter: RecommendMusicAdapter, data: RecommendMusicItemBean, position: Int) {
        val url = data.playUrl ?: return
        if (url.isEmpty()) return
        // The row owns the player only if the player's current URL is this track. If not, the
        // track starts again from the beginning.
        if (TextUtils.equals(url, AudioPlayer.currentUrl)) {
            if (AudioPlayer.isPlaying()) {
                AudioPlayer.pause()
                adapter.setPlayingPosition(position, false)
            } else {
                AudioPlayer.resume()
                adapter.setPlayingPosition(position, true)
            }
        } else {
            playMusic(adapter, data, position)
        }
    }
    private fun playMusic(adapter: RecommendMusicAdapter, data: RecommendMusicItemBean, position: Int) {
        val url = data.playUrl ?: return
        if (url.isEmpty()) return
        // Any current track is stopped first so only one plays at a time.
        AudioPlayer.stop()
        AudioPlayer.play(url, PlayCallback(adapter, position))
    }

    private fun playMusicAt(list: List<RecommendMusicItemBean>, index: Int) {
        // Guards against an index that is out of range, such as -1.
        if (index !in list.indices) return
        val adapter = mAdapter as? RecommendMusicAdapter ?: return
        playMusic(adapter, list[index], index)
    }

    private fun selectPendingMusic() {
        val id = pendingMusicId
        if (id.isNullOrEmpty()) return
        val adapter = mAdapter as? RecommendMusicAdapter ?: return
        // When a row is already selected, that selection wins and the pending id is dropped.
        if (adapter.getSelectedPosition() >= 0) {
            pendingMusicId = null
            return
        }
        val list = adapter.data
        // Example: with id "42" at index 3 of 20 rows, row 3 is selected and scrolled into view,
        // then played. If there is no match, the id stays pending for the next page.
        val index = list.indexOfFirst { it.musicId == id }
        if (index >= 0) {
            pendingMusicId = null
            adapter.setSelectedPosition(index)
            // Posted so the scroll runs after the RecyclerView has laid out the new rows.
            mRecyclerView?.post { mRecyclerView?.smoothScrollToPosition(index) }
            playMusicAt(list, index)
        }
    }

    /**
     * Keeps the row position fixed at the time play was called. onStart calls selectAndPlay with
     * true and onPrepared calls it with false, while completion, stop and error clear the playing
     * flag of that row.
     */
    private class PlayCallback(
        private val adapter: RecommendMusicAdapter,
        private val position: Int
    ) : AudioCallback() {
        override fun onStart() {
            super.onStart()
            adapter.selectAndPlay(position, true)
        }

        override fun onPrepared() {
            adapter.selectAndPlay(position, false)
        }

        override fun onComplete() {
            adapter.setPlayingPosition(position, false)
        }

        override fun onStop() {
            super.onStop()
            adapter.setPlayingPosition(position, false)
        }

        override fun onError() {
            super.onError()
            adapter.setPlayingPosition(position, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels requests still in flight and stops audio, so neither outlives the view.
        pageLoader.cancelAll()
        AudioPlayer.stop()
    }

    interface Listener {
        fun onItemPlay(data: RecommendMusicItemBean, position: Int)
        /**
         * Has an empty default, so implementers only need onItemPlay.
         */
        fun onDismissed() {}
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 通过 onItemPlay 回调已确认将要播放的情况下，不触发 onDismissed
        val madel = mAdapter as? RecommendMusicAdapter
        // A selected row or a pending id means playback was or will be requested, so onDismissed
        // is skipped.
        if (madel != null && madel.getSelectedPosition() >= 0) return
        if (!pendingMusicId.isNullOrEmpty()) return
        listener?.onDismissed()
    }

    /**
     * Shared failure path. It uses the same empty-view rule as a successful empty page and turns
     * off further paging.
     */
    private fun showEmptyState(loadMore: Boolean) {
        if (!isAdded) return
        if (!loadMore || mAdapter?.data.isNullOrEmpty()) binding.emptyView.showEmpty()
        onDataSuccess(ArrayList(), loadMore, false)
    }

    companion object {
        /**
         * Dismisses any instance the finder returns, then shows a fresh one tagged with the class
         * name. Any exception from building or showing it is printed and swallowed, so the caller
         * never sees it.
         */
        fun show(fragmentManager: FragmentManager, listener: Listener? = null, id: String? = null) {
            val fragment = FragmentFinder.findFragment(fragmentManager, RecommendMusicDialog::class.java)
            if (fragment != null) {
                (fragment as? RecommendMusicDialog)?.dismissAllowingStateLoss()
            }
            val dialog = RecommendMusicDialog()
            dialog.listener = listener
            try {
                val bundle = Bundle().apply {
                    putString("id", id)
                }
                dialog.arguments = bundle
                dialog.show(fragmentManager, RecommendMusicDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
