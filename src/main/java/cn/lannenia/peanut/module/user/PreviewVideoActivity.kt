/*
 * Plays one video full screen, with its URL and the watermark overlay flag read from the launching
 * intent's extras. onCreate sets up the video view once. onPause and onDestroy forward the
 * lifecycle to the view through its own calls. The close icon finishes the activity.
 */
package cn.lannenia.peanut.module.user

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.VideoPreviewBinding
import app.util.SystemUtils
import view.matrix.ScaleType2

class PreviewVideoActivity : BaseActivity() {
    private lateinit var binding: VideoPreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 适配statusbar
        binding.viewStatusBar.layoutParams?.height = SystemUtils.getStatusBarHeight(this)

        // 水印
        binding.ivWatermark.visibility = if (intent.getBooleanExtra("show_aigc_watermark", false)) View.VISIBLE else View.GONE

        // A missing video_url extra becomes an empty string, so Uri.parse is never given null.
        val url = intent.getStringExtra("video_url") ?: ""

        binding.videoView.apply {
            setRepeatMode(1)
            setScaleType(ScaleType2.FIT_CENTER)
            setMedia(Uri.parse(url))
            Q()
        }

        binding.closeIv.setOnClickListener {
            onBackClick(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.videoView.G()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.D()
    }

    /**
     * Overrides the base activity's hook; the status bar spacer sized in onCreate goes with this
     * choice.
     */
    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun statusBarDark(): Boolean {
        return false
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
