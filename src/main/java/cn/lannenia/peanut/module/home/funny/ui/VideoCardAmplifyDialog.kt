/*
 * Shows a full-screen dialog that plays a video card over its cover image, along with the nick and
 * a clickable animation. The companion show puts the URLs, the nick and the mute flag into
 * arguments. onViewCreated reads them back into fields and only then calls initView, which loads
 * the cover, sets up the video view and wires the two click handlers. The cover is hidden once the
 * video is prepared. Both close paths go through closeDialog, but only the animation click
 * notifies closeListener.
 */
package cn.lannenia.peanut.module.home.funny.ui

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.anim.SvgaAssets
import app.ui.binding.VideoCardAmplifyBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import com.devbrackets.android.exomedia.ui.widget.VideoView
import view.matrix.ScaleType2
import unnamed.FragmentFinder

/**
 * 卡牌放大 dialog
 */
class VideoCardAmplifyDialog(val closeListener: CloseListener? = null) : BaseDialogFragment() {

    private var videoUrl: String = ""
    private var nick: String = ""
    private var imageUrl: String = ""
    private var muted: Boolean = false
    private val binding by lazy {
        VideoCardAmplifyBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Before a new dialog is created, an instance found in the manager is dismissed if it is a
         * VideoCardAmplifyDialog, so a second call replaces the first one. If building or showing
         * the dialog throws, the exception is printed and no dialog is shown.
         */
        fun show(videoUrl: String?, imageUrl: String?, nick: String?, muted: Boolean, manager: FragmentManager, closeListener: CloseListener?) {
            FragmentFinder.find(manager, "mFragmentManager", VideoCardAmplifyDialog::class.java)
                    ?.apply {
                        if (this is VideoCardAmplifyDialog) {
                            dismissAllowingStateLoss()
                        }
                    }
            val dialog = VideoCardAmplifyDialog(closeListener)
            try {
                val bundle = Bundle()
                bundle.putString("video_url", videoUrl)
                bundle.putString("image_url", imageUrl)
                bundle.putString("nick", nick)
                // The mute flag is stored under "is_close". onViewCreated reads the same key, so
                // the two places must change together.
                bundle.putBoolean("is_close", muted)
                dialog.arguments = bundle
                dialog.show(manager, VideoCardAmplifyDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initView() {
        ImageLoader.getInstance().load(context, binding.videoCoverIv, imageUrl)
        val videoView = binding.videoView
        videoView.setRepeatMode(1)
        videoView.setScaleType(ScaleType2.FIT_XY)
        // A muted card plays at volume 0; otherwise it plays at full volume 1.
        videoView.setVolume(if (muted) 0f else 1f)
        videoView.setMedia(Uri.parse(videoUrl))
        videoView.setOnPreparedListener { onVideoPrepared(videoView) }
        binding.tvNickName.text = nick
        ImageLoader.getInstance().load(context, binding.sayHelloSvga, SvgaAssets.SvgaUrls.videoCardPreviewChatAnimationUrl)
        binding.sayHelloSvga.setOnClickListener { onImageClick(it) }
        binding.closeIv.setOnClickListener { onCloseClick(it) }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }


    override fun onDestroyView() {
        binding.videoView.G()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps cannot close it; only closeIv or sayHelloSvga do.
        isCancelable = false
        // Missing or null string arguments fall back to "", so initView never gets null for the
        // URLs or the nick.
        arguments?.apply {
            videoUrl = getString("video_url", "") ?: ""
            imageUrl = getString("image_url", "") ?: ""
            nick = getString("nick", "") ?: ""
            muted = getBoolean("is_close", false)
        }
        initView()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // MATCH_PARENT in both directions makes the dialog window fill the whole screen.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER //设置对齐方式
    }

    private fun onImageClick(v: View) {
        // Unlike onCloseClick, this path tells closeListener before dismissing, so callers can
        // tell a tap on the animation apart from the plain close button.
        closeListener?.onClose()
        closeDialog()
    }

    private fun onCloseClick(v: View) {
        closeDialog()
    }

    /**
     * 关闭dialog
     */
    private fun closeDialog() {
        binding.videoView.S(true)
        dismiss()
    }

    private fun onVideoPrepared(view: VideoView) {
        view.Q()
        // The cover image stays on screen until the video is prepared, then it is removed so the
        // video shows through.
        binding.videoCoverIv.visibility = View.GONE
    }

    interface CloseListener {
        fun onClose()
    }

}
