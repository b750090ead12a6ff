/*
 * Shows one room's music stock as a paged list where each row can be previewed, added to the room
 * playlist or reported, and a search dialog can be opened. Pages are requested through the
 * presenter and come back through addMusicList, showSearchResult or clearList. The answer to an
 * add request comes back through setSelected, which acts on the row saved in currentPosition.
 * Preview audio runs through AnalyticsTracker, and it is stopped on pause, on view teardown, on
 * page-1 loads, when search opens and on StopPlayerEvent. The fragment registers with
 * EventBusHelper in onCreate and unregisters in onDestroy.
 */
package cn.lannenia.peanut.module.lantaren.module.bgmusic.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import gv0.AnalyticsTracker
import gv0.AudioCallback
import eventbus.EventBusHelper
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.RoomMusic
import cn.lannenia.peanut.bean.RoomMusicListBean
import cn.lannenia.peanut.module.lantaren.module.bgmusic.adapter.MusicStackListAdapter
import cn.lannenia.peanut.module.lantaren.module.bgmusic.ui.dialog.SearchMusicStockDialog
import cn.lannenia.peanut.util.toast
import cn.lannenia.peanut.view.EmptyViewFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import app.user2.EmptyView2
import events.RefreshPlayListEvent as PlayListUpdateEvent
import event.StopPlayerEvent
import room.music.RoomMusicEditView
import app.log3.AppInfoUtil
import app.lantaren.bgmusic.MineSongListPresenter
import rxbus.RxProducer
import threading.ThreadMode2

class MusicStackFragment : MVPBaseListFragment<MineSongListPresenter, RoomMusicEditView, RoomMusic, DefaultViewHolder>(),
    RoomMusicEditView {
    /**
     * Holds the refresh flag from the latest loadData call, so that addMusicList can pass it to
     * onDataSuccess when that page arrives.
     */
    private var isRefresh = false
    //房间ID
    private var roomId: Long? = null

    /**
     * Row of the last child click that got past the network and adapter checks; setSelected marks
     * this row as added, so it must still point at the row whose add request is being answered.
     */
    private var currentPosition = 0

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so events stop reaching this fragment once it
        // is destroyed.
        EventBusHelper.unregister(this)
    }

    override fun onDestroyView() {
        // Stops preview audio before the base class tears down the view; onPause does the same, so
        // a preview does not keep playing after the page is left.
        AnalyticsTracker.stop()
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.stop()
    }

    override fun getAdapter(): BaseQuickAdapter<RoomMusic, DefaultViewHolder> {
        return MusicStackListAdapter(mutableListOf())
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyViewFactory.createEmptyView(mContext, getString(R.string.no_message))
    }

    override fun getPresenterClass(): Class<MineSongListPresenter> {
        return MineSongListPresenter::class.java
    }

    override fun getViewClass(): Class<RoomMusicEditView> {
        return RoomMusicEditView::class.java
    }

    override fun layoutId(): Int {
        return R.layout.fragment_bg_music_stack
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Bundle.getLong returns 0 for a missing key, so roomId is 0 rather than null whenever
            // arguments exist; it stays null only when there are no arguments, and that blocks
            // loading, adding and search.
            roomId = it.getLong("room_id")
        }
        initData()
        bindSearchButton(view)
    }

    private fun initData() {
        startLoadData()
    }

    /**
     * Handles StopPlayerEvent on the main thread; RoomBgMusicDialog posts this event before it
     * opens an upload dialog, so the preview stops first.
     */
    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onStopPlayerEvent(stopPlayerEvent: StopPlayerEvent) {
        //停止播放
        AnalyticsTracker.stop()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The network check runs before every button, the report toast included; when it fails,
        // currentPosition is left unchanged.
        if (!AppInfoUtil.isNetworkConnected(requireContext())) {
            toast(getString(R.string.check_net))
            return
        }
        if (adapter == null) {
            return
        }
        when (view?.id) {
            R.id.mine_song_audition_txt -> {
                //试听
                auditionMusic(adapter, position)
            }
            R.id.mine_song_add_txt -> {
                //添加到歌单
                addMusicToPlayList(position, adapter)
            }
            R.id.mine_song_report_txt -> {
                //举报
                toast(getString(R.string.toast_report_success))
            }
            R.id.mine_song_parent_cl -> {
                //阻断点击事件
                toast(getString(R.string.toast_hint_please_add_plsy_list))
            }
        }
        // Saved after the dispatch, so setSelected can find the row that the add request came
        // from.
        currentPosition = position
    }

    /**
     * Works as a toggle: if the tapped row's url equals the tracker's playingUrl, playback stops
     * and the method returns; otherwise a hint is shown and the row's url starts playing.
     */
    fun auditionMusic(adapter: BaseQuickAdapter<*, *>, position: Int) {
        if (position < adapter.data.size) {
            val item = adapter.data[position] as RoomMusic
            if (TextUtils.equals(item.url, AnalyticsTracker.playingUrl)) {
                //正在试听同一首,停止它
                AnalyticsTracker.stop()
                return
            }
        }
        toast(getString(R.string.toast_hint_sudition))
        if (position < adapter.data.size) {
            val music = adapter.data[position] as RoomMusic
            if (music.url != null) {
                // The callbacks keep the music and position from the click: onStart and onResume
                // set playState to true, while onError, onPause and onComplete set it to false,
                // and each one redraws that row.
                AnalyticsTracker.play(music.url as String, object : AudioCallback() {
                    override fun onError() {
                        super.onError()
                        refreshPlayState(music, false, position)
                        toast(getString(R.string.toast_play_music_error))
                    }

                    override fun onStart() {
                        super.onStart()
                        refreshPlayState(music, true, position)
                    }

                    override fun onResume() {
                        refreshPlayState(music, true, position)
                    }

                    override fun onPause() {
                        refreshPlayState(music, false, position)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        refreshPlayState(music, false, position)
                    }
                })
            }
        }
    }

    fun refreshPlayState(music: RoomMusic, playState: Boolean, adapterIndex: Int) {
        music.playState = playState
        // Sends a payload string with the change, so an adapter that checks payloads can redraw
        // only the play-state part of the row.
        notifyItemChanged(adapterIndex, "BGMUSIC_MINE_PLAYER_STATE")
    }

    fun addMusicToPlayList(position: Int, adapter: BaseQuickAdapter<*, *>) {
        if (roomId == null) return
        if (position < adapter.data.size) {
            val bean = adapter.data[position] as RoomMusic
            // Status 0 means the song is not yet in the playlist; setSelected sets it to 1 after
            // success, so rows already added send no second request.
            if (bean.status == 0) {
                val songId = bean.id
                mPresenter.addMusicToPlayListById(songId, roomId!!)
            }
        }
    }

    override fun showSearchResult(result: String?) {
        toast(result)
        // A search message is only shown as a toast; the list then goes to the base class's
        // failure state.
        onDataFail()
    }

    override fun addMusicList(dataBean: RoomMusicListBean?) {
        if (dataBean == null) {
            // A null bean shows the empty view instead of passing data to onDataSuccess.
            showEmpty()
        } else {
            onDataSuccess(dataBean.content, isRefresh, dataBean.has_next)
        }
    }

    fun bindSearchButton(view: View) {
        view.findViewById<TextView>(R.id.mine_song_search).setOnClickListener {
            if (roomId == null) return@setOnClickListener
            // Stops the preview before the search dialog opens, then passes it the same room_id
            // and hosts it in this fragment's child fragment manager.
            AnalyticsTracker.stop()
            SearchMusicStockDialog().apply {
                arguments = Bundle().also {
                    roomId?.let { id -> it.putLong("room_id", id) }
                }
            }.show(
                this@MusicStackFragment.childFragmentManager, this@MusicStackFragment.tag
            )
        }
    }

    override fun loadData(refresh: Boolean, page: Int, init: Boolean) {
        // Page 1 means a fresh load, and it replaces the rows any preview belongs to, so playback
        // is stopped.
        if (page == 1)
            AnalyticsTracker.stop()
        isRefresh = refresh
        roomId?.let { mPresenter.getBgMusicStockList(it, page) }
    }

    override fun setSelected(data: Boolean?) {
        // Only a true result acts. For example, with currentPosition 3 in a 10-row list, row 3
        // gets status 1 and is redrawn, and a PlayListUpdateEvent is posted so that playlist views
        // can reload.
        if (data == true && mAdapter != null && currentPosition < mAdapter.data.size) {
            toast(getString(R.string.toast_aready_add_play_list))
            val bean = mAdapter.data[currentPosition] as RoomMusic
            bean.status = 1
            notifyItemChanged(currentPosition, "BGMUSIC_MINE_SONG_ADD_STATE")
            EventBusHelper.post(PlayListUpdateEvent())
        }
    }

    override fun clearList() {
        // A cleared list is treated as a network failure: a check-network toast, then the failure
        // state.
        toast(getString(R.string.check_net))
        onDataFail()
    }
}
