/*
 * Shows a room's background-music list and drives the shared MusicPlayer from it. Pages are loaded
 * through MusicPlayerView with MusicPageCallback, and after each page the whole adapter list
 * becomes the player's playlist. Button clicks and row taps call MusicPlayer directly, then rebind
 * rows or the play icon so they match the player's state. The fragment registers itself as a
 * MusicPlayListener in onViewCreated and unregisters in onDestroyView. handleMessage updates the
 * seek bar, time labels, list and play icon according to message codes. A long press asks for
 * confirmation and then deletes the track through RemoveItemCallback.
 */
package cn.lannenia.peanut.module.lantaren

import android.os.Bundle
import android.os.Message
import android.view.View

import com.lannenia.base.adapter.DefaultViewHolder
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.RoomMusic
import cn.lannenia.sweet.R

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter

import app.core.base.ui.BaseListFragment
import app.core.net.api.callback.ApiCallback
import app.core.net.api.error.ApiError
import cn.lannenia.peanut.util.ToastUtils
import app.core.main.dialog.ConfirmDialog
import app.core.main.dialog.MusicListDialog
import app.core.main.dialog.PackageActionListener
import app.core.main.room.music.MusicPlayListener
import app.core.main.room.music.MusicPlayer
import app.core.main.room.music.MusicPlayerView
import media.player.core.ui.util.TimeFormatter
import kotlinx.android.synthetic.main.layout_fragment_music.*

class MusicBgFragment : BaseListFragment<RoomMusic, DefaultViewHolder>(), View.OnClickListener, MusicPlayListener {

    // Built lazily from the fragment's context on first use, so getPlayer must only run while the
    // fragment is attached; the same instance serves every page load and delete.
    private val playerLazy: MusicPlayerView by lazy {
        MusicPlayerView(context!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addListener in onViewCreated, so player callbacks stop once the views are
        // gone.
        MusicPlayer.removeListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initList()
        // Controls are synced from MusicPlayer before click listeners are attached, so the mode
        // toggle and play icon show the current state when the screen opens.
        play_mode_iv.isSelected = MusicPlayer.isLoopMode()
        updatePlayButton()
        // The seek bar is display-only; handleMessage sets its progress.
        exomedia_controls_video_seek.isEnabled = false
        play_mode_iv.setOnClickListener(this)
        play_iv.setOnClickListener(this)
        play_next_iv.setOnClickListener(this)
        play_pre_iv.setOnClickListener(this)
        play_volume.setOnClickListener(this)
    }

    // A null bean is handled like an API error, through onLoadFailed.
    class MusicPageCallback constructor(private val fragment: MusicBgFragment, private val isRefresh: Boolean) :
        ApiCallback<BasePageBean<RoomMusic>>() {
        override fun onSuccess(bean: BasePageBean<RoomMusic>?) {
            super.onSuccess(bean)
            if (bean != null) {
                val list = fragment.getListData()
                // Read before onDataLoaded appends the page, so this is true only when the list
                // was empty beforehand, normally on the first page.
                val isFirstItem = list == null || list.isEmpty()
                fragment.onDataLoaded(bean.content, isRefresh, bean.has_next)
                fragment.listAdapter?.data?.apply {
                    // The full adapter list, earlier pages included, replaces the playlist after
                    // every page.
                    MusicPlayer.setPlayList(this)
                    if (isFirstItem) {
                        //第一条数据默认选中上一次播放的
                        val lastId = MusicPlayer.getCurrentMusicId()
                        // An id of 0 is taken as no previous track, so no scroll happens.
                        if (lastId != 0L) {
                            forEachIndexed { index, item ->
                                if (lastId == item.id) {
                                    // The scroll is posted so that it runs after the RecyclerView
                                    // has laid out the new rows, and the return ends onSuccess at
                                    // the first matching id.
                                    fragment.getRecyclerView().post {
                                        fragment.getRecyclerView().scrollToPosition(index)
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            } else {
                fragment.onLoadFailed()
            }
        }

        override fun onError(error: ApiError) {
            super.onError(error)
            fragment.onLoadFailed()
        }
    }

    class RemoveItemCallback constructor(private val position: Int, private val adapter: BaseQuickAdapter<*, *>) :
        ApiCallback<Boolean>() {
        /**
         * Captured at construction, while position still points at the row the user confirmed.
         */
        private val item = adapter.getItem(position)
        override fun onSuccess(bean: Boolean?) {
            super.onSuccess(bean)
            // The list may have changed while the delete request was in flight, so the item's
            // current index is looked up again before removing it.
            val index = if (item == null) -1 else adapter.data.indexOf(item)
            if (index >= 0) {
                adapter.remove(index)
            }
        }

        override fun onError(error: ApiError) {
            super.onError(error)
            ToastUtils.showError(error)
        }
    }

    class MusicAdapter : BaseQuickAdapter<RoomMusic, DefaultViewHolder>(R.layout.layout_item_music) {
        override fun convert(helper: DefaultViewHolder, item: RoomMusic) {
            helper.setText(R.id.title_tv, item.name)
            helper.setText(R.id.desc_tv, item.desc)
            // setGone shows the view when its flag is true, so the description appears only when
            // it is non-empty.
            helper.setGone(R.id.desc_tv, !item.desc.isNullOrEmpty())
            // A row counts as playing when its id equals the player's current id; that row is
            // selected and focused, and shows the animation view instead of the play icon.
            val isPlaying = MusicPlayer.getCurrentMusicId() == item.id
            helper.itemView.isSelected = isPlaying
            if (isPlaying) {
                helper.itemView.requestFocus()
            }
            helper.setGone(R.id.play_icon_iv, isPlaying)
            val playView = helper.getView<LottieAnimationView>(R.id.view_play)
            playView.visibility = if (isPlaying) View.VISIBLE else View.GONE
            // The animation call depends on the player's global playing state, and it runs for
            // every row, not just the current one.
            if (MusicPlayer.isPlaying()) {
                playView.i()
            } else {
                playView.c()
            }
        }
    }

    override fun createAdapter(): BaseQuickAdapter<RoomMusic, DefaultViewHolder> {
        return MusicAdapter()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.play_iv -> {
                MusicPlayer.togglePlay()
                updatePlayButton()
            }
            R.id.play_mode_iv -> {
                // The button's selected state is the loop-mode flag; it is flipped and then passed
                // to the player.
                val newStatus = !v.isSelected
                v.isSelected = newStatus
                MusicPlayer.setLoopMode(newStatus)
            }
            R.id.play_next_iv -> {
                MusicPlayer.playNext()
            }
            R.id.play_pre_iv -> {
                MusicPlayer.playPrevious()
            }
            R.id.play_volume -> {
                val dialog = MusicListDialog()
                dialog.show(P(), MusicListDialog::class.java.name)
            }
            else -> {}
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = adapter.getItem(position) as? RoomMusic
        item?.let {
            MusicPlayer.play(it)
            // All rows are rebound so the old row loses its highlight and the new one gains it.
            adapter.notifyDataSetChanged()
            updatePlayButton()
        }
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        //删除歌曲
        ConfirmDialog(context!!).apply {
            this.setContent("确认删除此音乐？")
            setListener(object : PackageActionListener() {
                override fun onConfirm() {
                    super.onConfirm()
                    val item = adapter.getItem(position) as? RoomMusic
                    item?.let { removeMusic(it, adapter, position) }
                }
            })
            show()
        }
        // The delete happens only when the dialog is confirmed; the item is looked up again by
        // position at that moment.
        return super.onItemLongClick(adapter, view, position)
    }

    /**
     * 刷新播放按钮
     */
    fun updatePlayButton() {
        play_iv.setImageResource(if (MusicPlayer.isPlaying()) R.drawable.icon_play_pause else R.drawable.icon_play)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //注册播放回调
        MusicPlayer.addListener(this)
    }

    override fun loadMusicPage(isRefresh: Boolean, lastItem: Int, isAutoLoad: Boolean) {
        // Bundle.getLong returns 0 for a missing key, so roomId is null only when there are no
        // arguments.
        val roomId = arguments?.getLong("room_id")
        if (roomId == null) {
            onLoadFailed()
        } else {
            getPlayer().loadMusicList(roomId, lastItem, MusicPageCallback(this, isRefresh))
        }
    }

    fun removeMusic(music: RoomMusic, adapter: BaseQuickAdapter<*, *>, position: Int) {
        getPlayer().deleteMusic(music.id, RemoveItemCallback(position, adapter))
    }

    fun getPlayer(): MusicPlayerView {
        return playerLazy
    }

    override fun handleMessage(message: Message) {
        when (message.what) {
            // Progress is scaled to 0..1000. For example, current 30000 and total 120000 give 0.25
            // × 1000 = 250. A total of 0 gives 0, which avoids dividing by zero, and negative
            // values skip the update.
            2 -> {
                message.data?.apply {
                    val mTotal = getLong("total_time", 0)
                    val mCurrent = getLong("current_time", 0)
                    if (mTotal >= 0 && mCurrent >= 0) {
                        exomedia_controls_video_seek.run {
                            max = 1000
                            progress = if (mTotal == 0L) 0 else {
                                ((mCurrent.toFloat() / mTotal.toFloat()) * 1000)
                            }.toInt()
                        }
                        controls_current_time.text = TimeFormatter.formatTime(mCurrent)
                        controls_end_time.text = TimeFormatter.formatTime(mTotal)
                    }
                }
            }
            // Codes 100 and 200 scroll to the row index carried in arg1, rebind every row and
            // refresh the play icon. Code 300 scrolls to the top and rebinds. Code 400 refreshes
            // the icon and rows without scrolling.
            100, 200 -> {
                getRecyclerView()?.scrollToPosition(message.arg1)
                listAdapter.notifyDataSetChanged()
                updatePlayButton()
            }
            300 -> {
                getRecyclerView()?.scrollToPosition(0)
                listAdapter.notifyDataSetChanged()
            }
            400 -> {
                updatePlayButton()
                listAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_fragment_music

}
