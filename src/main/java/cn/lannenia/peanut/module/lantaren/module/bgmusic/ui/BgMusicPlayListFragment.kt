/*
 * Shows a room's background-music play list as a paged list and drives playback through
 * BgMusicManager, a shared singleton whose playlist, current id, progress, duration and playing
 * flag this fragment both reads and writes. The presenter loads pages and answers through the
 * RoomMusicListView callbacks. showMusicList fills the list, setLoading(true) removes the row at
 * currentIndex, and setEmpty(true) moves that row to the top. Row clicks and the control buttons
 * call BgMusicManager, and the manager sends Message objects back to onMessage, which redraws the
 * title, seek bar, times and icon. The fragment is registered as an observer in onCreateView and
 * with Logger2 in onViewCreated, and both are undone in onDestroyView; after a load, delete or
 * move to top the adapter data is passed to updatePlayList so the manager's order matches the
 * screen.
 */
package cn.lannenia.peanut.module.lantaren.module.bgmusic.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.clear.autoClearFrom
import cn.lannenia.im.custom.command.ChatRoomMusicAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.RoomMusic
import cn.lannenia.peanut.bean.RoomMusicListBean
import app.ui.binding.BgMusicPlayListBinding
import cn.lannenia.peanut.dialog.MusicVolumeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.bgmusic.adapter.BgMusicPlayListAdapter
import cn.lannenia.peanut.util.toast
import cn.lannenia.peanut.view.EmptyViewFactory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment

import app.datetime.DateUtils

import app.dialog.support.DefaultConfirmDialogCallback

import app.user2.EmptyView2

import user.tags.Logger2

import events.RefreshPlayListEvent

import app.message.BgMusicManager
import app.message.MessageHandler

import app.lantaren.bgmusic.BgMusicPlayListPresenter

import room.music.RoomMusicListView

import rxbus.RxProducer

import threading.ThreadMode2

/**
 * 播放列表
 */
class BgMusicPlayListFragment : MVPBaseListFragment<BgMusicPlayListPresenter, RoomMusicListView, RoomMusic, DefaultViewHolder>(), RoomMusicListView, MessageHandler {

    /**
     * Read from the "room_id" argument; while it is null, loadData sends no request.
     */
    var roomId: Long? = null
    /**
     * A value of 1 blocks deleting in showDeleteConfirm.
     */
    var userType: Int? = null
    var refreshing: Boolean = false
    /**
     * Position of the last row child click; setLoading and setEmpty act on this index, so it must
     * be set before the presenter answers.
     */
    var currentIndex: Int = 0
    /**
     * Set in setLoading when a row is removed during playback and rows remain, consumed by the
     * next 100/200 message in onMessage, and cleared by the play and next buttons.
     */
    var ignoreNextProgress: Boolean = false

    val mBinding by autoClearFrom { BgMusicPlayListBinding.inflate(layoutInflater) }

    override fun setLoading(isSuccess: Boolean?) {
        // Null and false skip the reset. Only true goes on to remove the row at currentIndex.
        if (isSuccess != true) {
            return
        }
        // Stays 0 when currentIndex is out of range, so the playNext check below then compares the
        // current id against 0.
        var removeId = 0L
        //重置播放进度
        setPlayProgress(0, 0)
        // The index is checked because the list may have been reloaded or shortened since the
        // click.
        if (currentIndex < mAdapter.itemCount && currentIndex >= 0) {
            removeId = mAdapter.data[currentIndex].id
            //删除当前
            mAdapter.remove(currentIndex)
        }

        //如果播放中，当前播放的被删除了，播放下一首
        if (BgMusicManager.playing) {
            if (mAdapter.data.isNotEmpty()) {
                if (mAdapter.data.isNotEmpty()) {
                    // The rows after the removed one have moved up by one, so the next index the
                    // manager reports is read one lower; playNext is only called when the removed
                    // row was the song playing.
                    ignoreNextProgress = true
                    if (removeId == BgMusicManager.currentMusicId) {
                        //播放中
                        BgMusicManager.playNext()
                    }
                } else {
                    BgMusicManager.changeMusicStatus()
                    updateSongTitle(null)
                }
            } else {
                //要删除的是最后一首歌,且正在播放、停止
                BgMusicManager.changeMusicStatus()
                //更新UI
                updateSongTitle(null)
            }
        } else {
            updateSongTitle(null)
        }
        // Hands the shortened list to the manager so its next and previous steps skip the removed
        // song.
        BgMusicManager.updatePlayList(mAdapter.data)
    }

    /**
     * 获取格式化后的时间
     */
    fun formatTimeOrDefault(time: String?): String {
        // A null or empty formatted time falls back to the txt_init_time text.
        return if (time.isNullOrEmpty()) {
            getString(R.string.txt_init_time)
        } else {
            time
        }
    }

    /**
     * 弹出删除提示弹窗
     */
    fun showDeleteConfirm(view: View, adapter: BaseQuickAdapter<*, *>, position: Int) {
        // Users of type 1 get a no-permission toast and no dialog.
        if (userType != null && userType == 1) {
            toast(getString(R.string.no_permission))
            return
        }
        CommonDialog(view.context).apply {
            titleStyle.text = getString(R.string.hint)
            messageStyle.text = getString(R.string.hint_delete_song)
            listener = object : DefaultConfirmDialogCallback() {
                override fun onConfirmClick() {
                    // Checked again at confirm time because the list can change while the dialog
                    // is open; the result comes back through setLoading.
                    if (adapter.data.size > 0 && position < adapter.data.size) {
                        mPresenter.deleteMusicById((adapter.data[position] as RoomMusic).id)
                    }
                }
            }
        }.show()
    }

    /**
     * Starts empty; rows arrive through onDataSuccess in showMusicList.
     */
    override fun getAdapter(): BaseQuickAdapter<RoomMusic, DefaultViewHolder> = BgMusicPlayListAdapter(arrayListOf())
    override fun getEmptyView(): EmptyView2 = EmptyViewFactory.createEmptyView(mContext, getString(R.string.hint_bgmusic_list_empty))

    override fun getPresenterClass(): Class<BgMusicPlayListPresenter> = BgMusicPlayListPresenter::class.java

    override fun getViewClass(): Class<RoomMusicListView> = RoomMusicListView::class.java

    override fun loadData(isRefreshing: Boolean, page: Int, clear: Boolean) {
        // Kept for showMusicList, which passes it to onDataSuccess to choose between replacing and
        // appending.
        refreshing = isRefreshing
        roomId?.let { mPresenter.getBgMusicPlayList(it, page) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Lets the manager's Messages reach onMessage; undone in onDestroyView.
        BgMusicManager.addObserver(this)
        return mBinding.root
    }

    override fun onDestroyView() {
        Logger2.unregister(this)
        BgMusicManager.removeObserver(this)
        super.onDestroyView()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val combineUser = (LantaRenManager.getInstance()).combineInfo
        // && binds tighter than ||, so this reads: no combine info, or neither anchor nor manager.
        if (combineUser == null || !combineUser.isAnchor() && !combineUser.isManager()) {
            toast(getString(R.string.no_permission))
            return
        }

        adapter?.let {
            // Stored before acting so the delete and move-to-top callbacks know which row they
            // concern.
            currentIndex = position
            when (view?.id) {
                R.id.bgmusic_parent_cl -> {
                    playMusic(mAdapter.data[position])
                }
                R.id.bgmusic_del_music -> {
                    showDeleteConfirm(view!!, it, position)
                }
                R.id.bgmusic_operate_top -> {
                    // On success the presenter calls setEmpty(true), which moves this row to the
                    // top.
                    mPresenter.getTopBgMusic((it.data[position] as RoomMusic).id)
                }
            }
        }
    }

    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshPlayListEvent(refreshPlayListEvent: RefreshPlayListEvent) {
        //刷新播放列表
        startLoadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.register(this)
        arguments?.let {
            // Bundle.getLong gives 0 for a missing key, so roomId is never null once arguments
            // exist.
            roomId = it.getLong("room_id")
            userType = it.getInt("user_type")
        }
        // initView reads the manager's current mode and state before loading, and the buttons are
        // only wired after that.
        initView()
        startLoadData()
        bindClickListeners()
    }

    /**
     * A completed refresh is treated as a failure here: the load is marked failed and a network
     * hint is shown.
     */
    override fun onRefreshComplete() {
        onDataFail()
        toast(getString(R.string.check_net))
    }

    /**
     * 更新歌曲显示
     */
    fun updateSongTitle(music: RoomMusic?) {
        // The title uses song_name, else name, else the unknown-song text. The singer is shown in
        // parentheses unless it is empty or equals the unknown text. For example, empty song_name,
        // name "A" and singer "B" give txt_bgmusic_title with "A" and "(B)".
        mBinding.songNameTxt.text = if (music != null) {
            val title = if (music.song_name.isNullOrEmpty()) {
                if (music.name.isNullOrEmpty()) {
                    getString(R.string.txt_bgmusic_title, getString(R.string.txt_unknown_song), getString(R.string.txt_unknown))
                } else {
                    val singer = if (music.singer.isNullOrEmpty() || music.singer == getString(R.string.txt_unknown)) "" else "(${music.singer})"
                    getString(R.string.txt_bgmusic_title, music.name, singer)
                }
            } else {
                val singer = if (music.singer.isNullOrEmpty() || music.singer == getString(R.string.txt_unknown)) "" else "(${music.singer})"
                getString(R.string.txt_bgmusic_title, music.song_name, singer)
            }
            title
        } else {
            getString(R.string.toast_not_have_play_music)
        }
        //更新播放进度
        updateProgressUi()
    }

    /**
     * Only stores the values in the manager; the screen changes when updateProgressUi next runs.
     */
    fun setPlayProgress(progress: Long, duration: Long) {
        BgMusicManager.progress = progress
        BgMusicManager.duration = duration
    }

    fun sendPlayMessage(music: RoomMusic) {
        val songName = if (music.song_name.isNullOrEmpty()) {
            if (music.name.isNullOrEmpty()) {
                getString(R.string.txt_unknown_song)
            } else {
                music.name
            }
        } else {
            music.song_name
        }
        val singer = if (music.singer.isNullOrEmpty()) {
            getString(R.string.txt_unknown)
        } else {
            music.singer
        }
        // Read after playMusic has already toggled or started playback, so the message carries the
        // new state: "0" while playing, "1" otherwise.
        val playStatus = if (BgMusicManager.playing) "0" else "1"
        //通知房间内其他人，正在播放歌曲
        LantaRenManager.getInstance().sendCustomMessage(ChatRoomMusicAttachment(music.id.toString(), songName, singer, playStatus), false, false, null, "CUSTOM_BG_MUSIC_PLAY", null)
    }

    override fun showMusicList(bean: RoomMusicListBean?) {
        if (bean == null) {
            showEmpty()
        } else {
            //是否为空列表
            val isDataEmpty = getData().isNullOrEmpty()
            //添加到列表
            onDataSuccess(bean.content, refreshing, bean.has_next)

            //刷新并更新播放列表
            refreshPlayListState(isDataEmpty)
        }
    }

    private fun initData() {
        startLoadData()
    }

    private fun initView() {
        // The seek bar only displays progress and cannot be dragged.
        mBinding.seekBar.isEnabled = false
        //更新播放模式
        updatePlayModeBackground(BgMusicManager.playMode)
        //更新播放状态
        updatePlayPauseIcon()
    }

    fun updatePlayModeBackground(playMode: Int) {
        mBinding.playModeIv.setBackgroundResource(BgMusicManager.getPlayModeIcon(playMode))
    }

    /**
     * 刷新并更新播放列表
     */
    fun refreshPlayListState(emptyBeforeRefresh: Boolean) {
        //更新播放列表,位置发生变化时更新
        BgMusicManager.updatePlayList(mAdapter.data)
        // With no rows the title shows the no-music text and the progress is reset to its initial
        // text.
        if (mAdapter.data.isNullOrEmpty() || mAdapter.data.size <= 0) {
            //没有可播放的歌曲
            updateSongTitle(null)
        } else {
            //仅首次加载时定位到正在播放的歌曲
            if (!emptyBeforeRefresh) {
                // Later pages and reloads into a non-empty list keep the current scroll position.
                return
            }
            scrollToPlaying()
        }
    }

    /**
     * 滚动到正在播放的歌曲并标记
     */
    fun scrollToPlaying() {
        // An id of 0 means nothing is selected for playback.
        val musicId = BgMusicManager.currentMusicId
        if (musicId != 0L) {
            // The return inside the inline forEachIndexed leaves scrollToPlaying at the first
            // match. If no row matches, the title is left unchanged.
            mAdapter.data.forEachIndexed { index, item ->
                if (musicId == item.id) {
                    mRecyclerView?.scrollToPosition(index)
                    markPlayingItem(index)
                    updateSongTitle(item)
                    return
                }
            }
        } else {
            //没有播放中的歌曲
            updateSongTitle(null)
        }
    }

    /**
     * 点击音乐事件
     */
    fun playMusic(music: RoomMusic) {
        // Clicking the song that is already current toggles play and pause; any other song starts
        // playing.
        if (music.id == BgMusicManager.currentMusicId) {
            //要播放的是当前音乐
            BgMusicManager.changeMusicStatus()
        } else {
            //播放新音乐,更新进度UI
            updateProgressUi()
            //变更音乐播放位置
            BgMusicManager.playMusic(music)
        }
        //刷新列表,显示播放条
        mAdapter.notifyDataSetChanged()
        //播放/暂停view变化
        updatePlayPauseIcon()
        // Looked up after the change; a null result skips both the title update and the room
        // message.
        val current = BgMusicManager.findCurrentMusic()
        //更新UI
        if (current != null) {
            updateSongTitle(current)
            sendPlayMessage(current)
        }
    }

    /**
     * 更新播放时间和进度条
     */
    fun updateProgressUi() {
        // Only positive ids count as a loaded song.
        val hasMusic = BgMusicManager.currentMusicId > 0L
        // Progress is in thousandths of the duration. For example, 30000 ms of 120000 ms gives
        // 250; a duration of 0 gives 0.
        mBinding.seekBar.progress = if (hasMusic) BgMusicManager.let {
            if (it.duration > 0L) (it.progress.toFloat() / it.duration * 1000).toInt() else 0
        } else 0
        mBinding.currentTimeTxt.text = if (hasMusic) formatTimeOrDefault(DateUtils.formatDurationMillis(BgMusicManager.progress, false)) else getString(R.string.txt_init_time)
        updatePlayPauseIcon()
        mBinding.endTimeTxt.text = if (hasMusic && BgMusicManager.duration > 0L) formatTimeOrDefault(DateUtils.formatDurationMillis(BgMusicManager.duration, false)) else getString(R.string.txt_init_time)
    }

    /**
     * 更新暂停/播放按钮
     */
    fun updatePlayPauseIcon() {
        mBinding.playIv.setImageResource(if (BgMusicManager.playing) R.drawable.icon_play_pause else R.drawable.icon_play)
    }

    /**
     * 标记正在播放的歌曲，并刷新列表
     */
    fun markPlayingItem(index: Int) {
        // Only the upper bound is checked; scrollToPlaying passes indexes from forEachIndexed,
        // which are never negative.
        if (index >= mAdapter.data.size) {
            return
        }
        mAdapter.data[index].playState = true
        notifyItemChanged(index, "BGMUSIC_MINE_PLAYER_STATE")
    }

    /**
     * The icon is set from getPlayModeValue before playMode is assigned, and the same call is made
     * again for the assignment.
     */
    private fun onPlayModeClick(view: View) {
        //播放模式
        updatePlayModeBackground(BgMusicManager.getPlayModeValue())
        BgMusicManager.let {
            //更改播放模式
            it.playMode = it.getPlayModeValue()
        }
    }

    private fun onPrevClick(view: View) {
        if (!checkPlayListNotEmpty()) {
            return
        }
        //上一首
        BgMusicManager.playPrevious()
    }

    private fun onPlayClick(view: View) {
        if (!checkPlayListNotEmpty()) {
            return
        }
        ignoreNextProgress = false
        // The song is looked up in the manager's playlist, not in the adapter; if the id is set
        // but not found there, nothing happens.
        if (BgMusicManager.currentMusicId != 0L) {
            //当前有播放的歌曲
            for (item in BgMusicManager.playlist) {
                if (item.id == BgMusicManager.currentMusicId) {
                    //播放/暂停
                    playMusic(item)
                    break
                }
            }
        } else if (mAdapter.data.isNotEmpty()) {
            //默认播放
            playMusic(mAdapter.data[0])
        }
    }

    fun checkPlayListNotEmpty(): Boolean {
        // Asks the manager, not the adapter, so the check follows the last list passed to
        // updatePlayList.
        if (!BgMusicManager.hasMusic()) {
            toast(getString(R.string.hint_bgmusic_list_empty))
            return false
        }
        return true
    }

    /**
     * Bound to playNextIv; it skips to the next song rather than stopping.
     */
    private fun onStopClick(view: View) {
        if (!checkPlayListNotEmpty()) {
            return
        }
        ignoreNextProgress = false
        //下一首
        BgMusicManager.playNext()
    }

    private fun onVolumeClick(view: View) {
        //音量
        MusicVolumeDialog().show(childFragmentManager, MusicVolumeDialog::class.java.name)
    }

    private fun bindClickListeners() =
        mBinding.run {
            playModeIv.setOnClickListener {
                //播放模式
                onPlayModeClick(it)
            }
            playPreIv.setOnClickListener {
                onPrevClick(it)
            }
            playIv.setOnClickListener {
                onPlayClick(it)
            }
            playNextIv.setOnClickListener {
                onStopClick(it)
            }
            playVolumeIv.setOnClickListener {
                onVolumeClick(it)
            }
        }

    @SuppressLint("NotifyDataSetChanged")
    override fun onMessage(message: Message) {
        // With no rows, every message only resets the title and progress.
        if (mAdapter.data.isNullOrEmpty()) {
            updateSongTitle(null)
            return
        }
        when (message.what) {
            // These codes carry the playing index in arg1.
            100, 200 -> {
                var playIndex = message.arg1
                // Set by setLoading after a row is removed while playing. The next index reported is
                // read one lower, then clamped to 0..size-1. For example, arg1 5 with the flag set
                // and 4 rows gives 4, which is clamped to 3.
                if (ignoreNextProgress) {
                    playIndex -= 1
                    ignoreNextProgress = false
                }
                if (playIndex <= 0) {
                    playIndex = 0
                }
                if (playIndex >= mAdapter.data.size) {
                    playIndex = mAdapter.data.size - 1
                }
                updateSongTitle(mAdapter.data[playIndex])
                //通知播放条滚动更新
                mAdapter.notifyDataSetChanged()
                //滚动到播放条
                if (playIndex > 6) {
                    mRecyclerView?.scrollToPosition(playIndex)
                }
                updatePlayPauseIcon()
            }
            // Progress updates carry total_time and current_time in a bundle; a negative value
            // drops the update. For example, 45000 of 90000 ms sets the bar to 500.
            2 -> {
                //更新进度信息
                val data = message.data
                if (data != null) {
                    //获取总进度
                    val totalTime = data.getLong("total_time", 0)
                    val currentTime = data.getLong("current_time", 0)
                    if (totalTime >= 0 && currentTime >= 0) {
                        val progress = if (totalTime == 0L) 0 else (currentTime.toFloat() / totalTime * 1000).toInt()
                        mBinding.seekBar.progress = progress
                        mBinding.currentTimeTxt.text = DateUtils.formatDurationMillis(currentTime, false)
                        mBinding.endTimeTxt.text = DateUtils.formatDurationMillis(totalTime, false)
                        // Stored so later calls to updateProgressUi redraw the same values.
                        setPlayProgress(currentTime, totalTime)
                    }
                }
            }
            // Scrolls back to the top and redraws every row.
            300 -> {
                //滚动到顶部
                mRecyclerView?.scrollToPosition(0)
                mAdapter.notifyDataSetChanged()
            }
            400 -> {
                updatePlayPauseIcon()
                // A non-Long obj gives null, so no row matches and the title and progress stay
                // unchanged.
                val musicId = message.obj as? Long
                for (item in mAdapter.data) {
                    if (musicId != null && musicId == item.id) {
                        setPlayProgress(0, 0)
                        updateSongTitle(item)
                        break
                    }
                }
                //刷新播放列表
                mAdapter.notifyDataSetChanged()
            }
            // After a playback failure the stored progress is cleared and the bar and times are
            // reset.
            500 -> {
                //play failed
                toast(getString(R.string.toast_play_music_error))
                setPlayProgress(0, 0)
                //刷新
                updateProgressUi()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setEmpty(isEmpty: Boolean?) {
        //置顶成功，将歌曲移到第一位
        if (isEmpty == true && mAdapter.data.size > 0 && currentIndex < mAdapter.data.size) {
            // For example, with currentIndex 3, row 3 is removed and inserted at 0, and rows 0 to
            // 2 shift to 1 to 3.
            val curItem = mAdapter.data[currentIndex]
            //删除
            mAdapter.remove(currentIndex)
            //放到第一个位置
            mAdapter.addData(0, curItem)
            mAdapter.notifyDataSetChanged()
            //滚动到第一条
            mRecyclerView?.scrollToPosition(0)
            // Hands the reordered list to the manager so its playback order matches the screen.
            BgMusicManager.updatePlayList(mAdapter.data)
        }
    }

    /**
     * Marks the load as failed and shows the presenter's message text.
     */
    override fun showToast5(info: String?) {
        //加载失败
        onDataFail()
        //显示异常提示
        toast(info)
    }
}
