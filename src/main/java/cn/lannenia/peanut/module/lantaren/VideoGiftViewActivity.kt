/*
 * Plays one fixed alpha video in a VideoGiftView, with three buttons that play, stop and release
 * it. initViews chooses the player type from the app channel and passes in listeners that ignore
 * every event. playVideo checks the URL with DomainWhitelistManager before playing. onDestroy
 * destroys the view before the base class tears the activity down.
 */
package cn.lannenia.peanut.module.lantaren

import android.os.Bundle
import android.widget.Toast

import app.config5.AppGlobalCDNConfigManager
import app.ui.binding.VideoGiftViewBinding
import cn.lannenia.peanut.util.ChannelUtils
import cn.lannenia.peanut.util.DomainWhitelistManager

import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.lannenia.base.activity.BaseActivity
import com.lannenia.work.video.VideoGiftView

private const val VIDEO_URL = "https://media.example/client/normalImg/common/cppk/cppk_bg.mp4"

class VideoGiftViewActivity : BaseActivity() {

    /**
     * The binding is inflated on first access, which is setContentView in onCreate, so views are
     * ready before initViews runs.
     */
    private val bindingLazy = lazy { createBinding() }
    private fun createBinding(): VideoGiftViewBinding {
        return VideoGiftViewBinding.inflate(layoutInflater)
    }
    val binding get() = bindingLazy.value

    //资源加载监听
    private val monitor = object : IMonitor {
        // Load and error reports from the player are ignored, so failures produce no message here.
        override fun monitor(
            isPre: Boolean,
            playType: String,
            code: Int,
            subCode: Int,
            errorInfo: String
        ) {
        }
    }

    //播放事件监听
    private val playerAction = object : IPlayerAction {
        // Start, end and size-change events are ignored; the layout is not adjusted to the video
        // size.
        override fun startAction() {
        }

        override fun endAction() {
        }

        override fun onVideoSizeChanged(
            videoWidth: Int,
            videoHeight: Int,
            scaleType: ScaleType
        ) {
        }
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun statusBarDark(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
    }

    /**
     * The view is destroyed before super.onDestroy so the player is torn down while the activity
     * still exists.
     */
    override fun onDestroy() {
        binding.videoGiftView.destroy()
        super.onDestroy()
    }

    private fun initViews() {
        val umengChannel = ChannelUtils.getUmengChannel(this)
        // NE_PLAYER is used only when AppGlobalCDNConfigManager allows the current channel;
        // otherwise EXO_PLAYER is the fallback.
        val playerType = if (AppGlobalCDNConfigManager.isNePlayerChannelAllowed(umengChannel)) {
            VideoGiftView.PlayerType.NE_PLAYER
        } else {
            VideoGiftView.PlayerType.EXO_PLAYER
        }
        binding.videoGiftView.initPlayer(this, this, playerAction, monitor, playerType = playerType)
        // The attach button stops playback, the start button plays and the detach button releases
        // the player.
        binding.attachBtn.setOnClickListener {
            stopVideo()
        }
        binding.startBtn.setOnClickListener {
            playVideo()
        }
        binding.detachBtn.setOnClickListener {
            releaseVideoPlayer()
        }
    }

    fun playVideo() {
        if (VIDEO_URL.isEmpty()) {
            Toast.makeText(
                this,
                "please run 'gift_install.sh gift/demoRes' for load alphaVideo resource.",
                Toast.LENGTH_SHORT
            ).show()
        }

        // When the whitelist manager says to intercept the URL, playback is skipped silently.
        if (DomainWhitelistManager.getInstance().shouldInterceptUrl(VIDEO_URL)) {
            return
        }

        binding.videoGiftView.play(
            VIDEO_URL,
            true
        )
    }

    fun stopVideo() {
        binding.videoGiftView.stop()
    }

    fun releaseVideoPlayer() {
        binding.videoGiftView.releasePlayer()
    }
}
