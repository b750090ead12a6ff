/*
 * Shows the song list for a chorus room and lets a user who is on a seat pick a song. The first
 * load waits for RtcConfig to be ready: if it is not ready at construction, the load is kept in
 * pendingAction and run later, either by the "rtc_status_action" local broadcast or by a second
 * readiness check when the view is attached, and cleared after it runs. loadSongs requests one
 * page of songs. When the server flags the page with filling == 1, fetchSongDetails rebuilds the
 * entries from KtvSongManager before they reach the adapter. Item child clicks are passed on to
 * ChorusSessionState.handleSongClick.
 */
package cn.lannenia.peanut.module.lantaren.chorus.ui.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import api.RequestManager
import chorus.ChorusSessionState
import cn.ralvitor.retrofit.response.HttpResponse
import cn.dorlalin.rtc.zego.SongsInfo
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.ktv.bean.KtvSongBean
import cn.lannenia.peanut.module.lantaren.ktv.ui.adapter.KtvSongListAdapter
import databinding.ChorusSongListBinding
import http.HttpResponseObserver
import ktv.KtvSongManager
import chorus.ChorusPageView
import rtc.RtcConfig
import rtc.SongsInfoCallback
import cn.lannenia.peanut.util.ToastUtils
import kotlin.random.Random

/**
 * 合唱点歌列表页面
 * 继承 FrameLayout 实现 ChorusPageView 接口
 */
class ChorusSongListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ChorusPageView {

    private val binding: ChorusSongListBinding = ChorusSongListBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val requestManager = RequestManager()
    private var adapter: KtvSongListAdapter? = null

    /**
     * Holds the deferred first load; null means no load is waiting.
     */
    private var pendingAction: Runnable? = null

    init {
        setupRecyclerView()
        bindClickListeners()
        if (RtcConfig.isReady()) {
            loadSongs()
        } else {
            // SDK 未就绪，缓存请求等待 RTC 初始化广播通知
            pendingAction = Runnable { loadSongs() }
        }
    }

    // RTC 状态广播接收器
    private val rtcStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "rtc_status_action") {
                // 初始化完毕，执行缓存的动作
                pendingAction?.run()
                // Cleared after running, so a later broadcast or attach does not load again.
                pendingAction = null
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 注册广播接收器
        LocalBroadcastManager.getInstance(context).registerReceiver(
            rtcStatusReceiver,
            IntentFilter("rtc_status_action")
        )
        // 广播可能在注册前已发出，再次检查 RTC 状态
        if (RtcConfig.isReady()) {
            // Running and clearing here means the receiver finds nothing left to run if the
            // broadcast arrives afterwards.
            pendingAction?.run()
            pendingAction = null
        }
    }

    override fun onDetachedFromWindow() {
        requestManager.clear()
        // 注销广播接收器
        LocalBroadcastManager.getInstance(context).unregisterReceiver(rtcStatusReceiver)
        super.onDetachedFromWindow()
    }

    private fun setupRecyclerView() {
        binding.rvSongs.apply {
            // The adapter is built only once, so a repeated call does not add a second item
            // decoration or listener.
            if (this@ChorusSongListView.adapter == null) {
                this@ChorusSongListView.adapter = KtvSongListAdapter("chorus_song_list").apply {
                    // 设置列表点击监听，处理点歌
                    setOnItemChildClickListener { adapter, _, position ->
                        // 当前是否已上麦
                        if (!LantaRenManager.getInstance().isOnSeat()) {
                            ToastUtils.showToast(ToastUtils.getString(R.string.toast_click_must_on_seat))
                            return@setOnItemChildClickListener
                        }
                        // The song is read from the adapter's own data by position; the handler
                        // returns quietly if the cast or data lookup gives null.
                        val songBean = (adapter as? KtvSongListAdapter)?.data?.get(position) ?: return@setOnItemChildClickListener
                        // Songs with status 1 do not react to clicks.
                        if (songBean.status == 1)
                            return@setOnItemChildClickListener
                        ChorusSessionState.handleSongClick(
                            songBean,
                            position,
                            this@ChorusSongListView.adapter
                        )
                    }
                }
                // Inside apply, the bare adapter is the RecyclerView property, so this attaches
                // the view's field to the list.
                adapter = this@ChorusSongListView.adapter
                addItemDecoration(ToastUtils.createItemDecoration(context, 8, true))
            }
        }
    }

    private fun bindClickListeners() {
        // 刷新按钮
        binding.btnRefresh.setOnClickListener {
            // Returns early while ToastUtils.isFastClick() reports true, so rapid taps do not send
            // repeated requests.
            if (ToastUtils.isFastClick()) return@setOnClickListener
            loadSongs()
        }
    }

    /**
     * 加载歌曲列表
     */
    private fun loadSongs() {
        // The second argument is drawn from 1 to 99998, because nextInt excludes the upper bound,
        // so each refresh sends a different value.
        requestManager.requestSongList(1, Random.nextInt(1, 99999), -1,
            object : HttpResponseObserver<BasePageBean<KtvSongBean>>() {
                override fun onNext(response: HttpResponse<BasePageBean<KtvSongBean>>) {
                    super.onNext(response)
                    val data = response.data
                    // Null or empty content, or any filling value other than 1, goes straight to
                    // the adapter. For example, filling 1 with three songs calls fetchSongDetails,
                    // and filling 0 with three songs shows them as they are.
                    if (data?.content.isNullOrEmpty() || data?.filling != 1) {
                        adapter?.setNewData(data?.content)
                    } else fetchSongDetails(data?.content)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    ToastUtils.showToast(e.message)
                }
            }
        )
    }

    /**
     * 获取歌曲详情
     */
    private fun fetchSongDetails(bean: ArrayList<KtvSongBean?>?) {
        if (bean == null || bean.isEmpty()) return
        // Null entries become "" so the id list keeps the same length and order as bean, which the
        // callback relies on when it reads bean[index] for status.
        val list = bean.map { it?.id ?: "" }.toCollection(ArrayList())
        if (list.isNullOrEmpty()) return
        KtvSongManager.querySongsInfo(list, object : SongsInfoCallback<SongsInfo>() {
            override fun onResponse(code: Int, message: String?, songsInfo: SongsInfo?) {
                val songs = ArrayList<KtvSongBean>()
                songsInfo?.let { data ->
                    data.songs?.forEachIndexed { index, element ->
                        songs.add(KtvSongBean(element.songId, element.songName, element.singerName, bean[index]?.status?:0))
                    }
                }
                // If songsInfo is null, the adapter receives an empty list.
                adapter?.setNewData(songs)
            }
        })
    }
}
