/*
 * Shows one random chorus song: its name, scrolling lyrics and a delayed loot control that claims
 * the song. setData passes a KTVRandomSong to setSongInfo, which resets state through clear, plays
 * a clip when clips are enabled, loads lyrics from the preload cache or the network, and starts
 * the countdown only inside a KTV session. Lyric time comes from clip progress or from onSeiInfo.
 * The main-thread handler and the SheetRequest are shared state that clear, onStop and
 * countDownStart cancel before reuse, and a finished countdown leads to onLootClick sending the
 * claim request.
 */
package cn.lannenia.peanut.module.lantaren.ktv.view

import a8.LyricRequest
import a8.SongsInfoCallback
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import au.SheetRequest
import cn.ralvitor.retrofit.response.HttpResponse
import cn.dorlalin.rtc.zego.bean.HostSEIInfo
import cn.dorlalin.rtc.zego.ktv.lyric.model.ZGKTVLyric
import cn.dorlalin.rtc.zego.ktv.manager.KTVSongPreloadManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.ktv.bean.KTVRandomSong
import cn.lannenia.peanut.module.lantaren.ktv.bean.KTVSheet
import com.ft.sdk.garble.utils.TrackLog
import cn.lannenia.peanut.util.ToastUtils
import jd.KtvRandomSongBinding
import kotlin.jvm.JvmOverloads
import ku.OnRobListener
import ku.SongClipCallback
import ss.KtvSongManager
import wt.ChorusManager
import chorus.ChorusPageView
import chorus.ChorusSeiListener
import x10.HttpResponseObserver
import yt.RobErrorHandler

/**
 * 随机演唱陪唱
 */
class KTVRandomSongView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ChorusPageView, ChorusSeiListener {

    private val mBinding: KtvRandomSongBinding =
        KtvRandomSongBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Its cancel() runs in clear, so a claim request still pending for the previous song is
     * stopped before a new song is shown.
     */
    private val songManager: SheetRequest = SheetRequest()
    /**
     * Only the countdown runnable is posted here, so removeCallbacksAndMessages(null) drops a
     * countdown that has not started yet.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set by setSongInfo; onLootClick returns without doing anything while it is null.
     */
    private var currentSong: KTVRandomSong? = null

    init {
        initLyricView()
    }

    fun initLyricView() {
        // 设置歌词行间距为 10dp
        mBinding.lyricView.setLineSpaceDp(10f)
        // 设置最大显示行数为 3
        mBinding.lyricView.setMaxDisplayLine(3)
        // 设置高亮文字颜色 (Int)
        mBinding.lyricView.setHighLightTextColor(ToastUtils.parseColor("#74F9FF"))
        // 设置默认文字颜色 (Int)
        mBinding.lyricView.setDefaultTextColor(Color.WHITE)
        // 设置高亮文字大小为 14sp
        mBinding.lyricView.setHighLightTextSizeSp(14f)
        // 设置默认文字大小为 12sp
        mBinding.lyricView.setDefaultTextSizeSp(12f)
    }

    /**
     * Resetting first keeps the previous song's countdown, loot view state and request from
     * leaking into the new song.
     */
    private fun setSongInfo(song: KTVRandomSong) {
        clear()
        mBinding.songNameTv.text = song.song_name
        val songId = song.song_id
        currentSong = song
        // Read once and captured by the callbacks below, so the lyric load decides whether to hide
        // the hint using the value from this call.
        val isSongClip = LantaRenManager.getInstance().isSongClipEnabled
        if (isSongClip) {//如果能切片加载切片 获取切片播放到哪然后手动传SEI
            ChorusManager.playSongClip(
                songId,
                false,
                object :
                    SongClipCallback {
                    override fun onError(code: Int, message: String?) {
                        TrackLog.e("playSongClip", "error code:$code")
                        mBinding.playHintTv.isVisible = true
                        mBinding.playHintTv.setText(R.string.play_song_error)
                    }

                    // Clip progress in milliseconds drives the lyric position, and the first
                    // report hides any loading or error hint.
                    override fun onPlayProgress(total: Long, current: Long) {
                        mBinding.playHintTv.isVisible = false
                        mBinding.lyricView.setCurrentTimeMillis(current)
                    }
                })
        }
        //如果在ktv里面
        if (LantaRenManager.getInstance().currentKtvSession() != null) {
            countDownStart()
        }
        val songRequest = object : LyricRequest {
            // Reports whether the root view is still attached to a window.
            override fun isViewAttached(): Boolean = mBinding.root.isAttachedToWindow
            override fun getSongId(): String = songId
        }
        // A preloaded lyric skips the network load; both branches mark the lyric as KRC format
        // before setupLyric.
        val ixtaRix = KTVSongPreloadManager.getNextSongLyric(songId)
        if (ixtaRix != null) {
            ixtaRix.isHasKrcFormat = true
            mBinding.lyricView.setupLyric(ixtaRix)
            // In clip mode the hint is left to the clip callbacks: onPlayProgress hides it and
            // onError shows the error text.
            if (!isSongClip) {
                mBinding.playHintTv.isVisible = false
            }
        } else {
            mBinding.playHintTv.isVisible = true
            mBinding.playHintTv.setText(R.string.song_down_loading)
            ChorusManager.loadLyric(
                songRequest,
                object :
                    SongsInfoCallback<ZGKTVLyric?> {
                    override fun onResponse(code: Int, errMsg: String?, response: ZGKTVLyric?) {
                        TrackLog.e("getSongLyricKRC", "error code:$code")
                        // The response can be null, in which case setupLyric receives null.
                        response?.isHasKrcFormat = true
                        mBinding.lyricView.setupLyric(response)
                        if (!isSongClip) {
                            mBinding.playHintTv.isVisible = false
                        }
                    }
                }, null, null)
        }

    }

    override fun setData(data: Any?, isFullSong: Boolean) {
        // Null or non-KTVRandomSong data returns without changing the view, and isFullSong is
        // ignored.
        setSongInfo(data as? KTVRandomSong ?: return)
    }

    override fun onSeiInfo(sei: HostSEIInfo) {
        mBinding.playHintTv.isVisible = false
        // Lyric time follows the host's SEI progress, converted to Long for the lyric view.
        mBinding.lyricView.setCurrentTimeMillis(sei.progress.toLong())
    }

    override fun onStop() {
        // Inside a KTV session the countdown and loot view are left running; they are cleared only
        // when there is no session.
        if (LantaRenManager.getInstance().currentKtvSession() == null) {
            //没在麦上取消掠夺展示
            handler.removeCallbacksAndMessages(null)
            mBinding.lootView.isVisible = false
        }
    }

    override fun clear() {
        songManager.cancel()
        KtvSongManager.reset()
        handler.removeCallbacksAndMessages(null)
        // This empties the hint text but leaves its visibility unchanged.
        mBinding.playHintTv.text = ""
        mBinding.lootView.isVisible = false
        mBinding.lootView.resetView()
    }

    fun countDownStart() {
        handler.removeCallbacksAndMessages(null)
        // Any earlier countdown is removed first, so only one countdown is pending at a time;
        // after 500 ms the loot view appears with a fresh listener.
        handler.postDelayed({
            mBinding.lootView.isVisible = true
            mBinding.lootView.setMOnRobListener(object : OnRobListener {
                override fun onRobFailed(msg: Any?) {
                    //抢夺失败
                    mBinding.lootView.isVisible = false
                    if (msg is Int) {
                        // Only Int messages produce an error display; any other failure just hides
                        // the loot view.
                        RobErrorHandler().showError(msg, type = 1)
                    }
                }
                override fun onCountDownFinish() {
                    //倒计时完掠夺标志着抢夺
                    onLootClick(mBinding.lootView)
                }
            })
            mBinding.lootView.startCountDown()
        }, 500)
    }

    fun onLootClick(view: View) {
        val song = currentSong
        if (song == null) {
            return
        }
        if (LantaRenManager.getInstance().currentKtvSession() == null) {
            return
        }
        // The view is disabled before the request to block repeated claims; success keeps it
        // disabled, while an error enables it again so the user can retry.
        view.isEnabled = false
        songManager.requestSheet(3, song.song_id, song.song_name, song.random_id, 0L, observer = object :
            HttpResponseObserver<KTVSheet>() {
            override fun onNext(t: HttpResponse<KTVSheet>) {
                super.onNext(t)
                view.isEnabled = false
                // The count comes from the response data and may be null.
                mBinding.lootView.playSuccessFinish(false, t.data?.count)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.isEnabled = true
                ToastUtils.showError(e)
            }
        })
    }
}
