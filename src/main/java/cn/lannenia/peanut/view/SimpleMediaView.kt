/*
 * Shows one media URL in one of three child views, each created the first time it is needed and
 * then reused, and picks the view by file extension: .svga goes to an SVGAImageView, .pag to a
 * RendaLorImageView, and anything else to a NetImageView that fills the frame. loadMedia and
 * setMediaUrl both store the URL in mediaUrl, hide every existing child through resetViews, and
 * then dispatch. They differ only for plain images: loadMedia shows a placeholder and can load by
 * priority, while setMediaUrl uses static load options. On attach and detach, mediaUrl's extension
 * decides which animation is resumed or paused. clearMedia and stopMedia clear loaded content and
 * hide the views but leave them in the layout.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.common.utils.loadSequential
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.bumptech.glide.Priority
import com.opensource.svgaplayer.SVGAImageView
import media.glide.WeMediaLoader

class SimpleMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each of these stays null until a load of its type creates it, which is why every access goes
     * through ?. or a null check.
     */
    private var imageView: NetImageView? = null
    private var svgaView: SVGAImageView? = null
    private var pagView: RendaLorImageView? = null
    private val logTag = "SimpleMediaView"
    /**
     * Only the extension of this value is read later, by the attach and detach callbacks. A null
     * or empty URL makes both callbacks do nothing.
     */
    private var mediaUrl: String? = ""

    /**
     * 清除并隐藏所有媒体视图
     */
    fun clearMedia() {
        svgaView?.let {
            ImageLoader.getInstance().clearView(it.context, it)
            it.visibility = View.GONE
        }
        // release() failures are swallowed so that the view is still hidden. stopMedia only pauses
        // this view, so it can resume later.
        pagView?.let {
            try {
                it.release()
            } catch (e: Throwable) {}
            it.visibility = View.GONE
        }
        imageView?.let {
            ImageLoader.getInstance().clearView(it.context, it)
            it.visibility = View.GONE
        }
    }

    /**
     * 加载媒体
     */
    fun loadMedia(url: String?, defText:Int = 0, priority: Priority? = null) {
        mediaUrl = url
        // Hiding every child first means only the view chosen below is visible afterwards, even
        // when the type changes, e.g. from a .svga URL to a .jpg one.
        resetViews()

        if (url.isNullOrEmpty()) return

        // The match is case-insensitive and checks the end of the whole string. So "a.SVGA" goes
        // to SVGA, but "a.svga?x=1" falls through to the image path.
        when {
            url.endsWith(".svga", ignoreCase = true) -> loadSvga(url)
            url.endsWith(".pag", ignoreCase = true) -> loadPag(url)
            else -> loadImage(url, defText, priority)
        }
    }

    /**
     * This only acts once an earlier .pag load has created the view. Before that it does nothing.
     */
    fun setPagPlaying(playing: Boolean){
        pagView?.apply {
            if(playing){
                play()
            }else{
                pause()
            }
        }
    }


    /**
     * 加载普通图片
     * 支持普通 本地的图片资源
     */
    private fun loadImage(url: String, defText:Int = 0,priority: Priority?) {
        try {
            if (imageView == null) {
                imageView = NetImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                    )
                    addView(this)
                }
            }

            // The placeholder drawable is set before the network request so the frame shows
            // something while the load runs.
            imageView?.setImageResource(R.drawable.space_funny_header_item)
            imageView?.visibility = View.VISIBLE
            // With a priority, the image loads through loadSequential and the method returns
            // early, skipping loadInto. Without a priority, loadInto is used with the default
            // options.
            if (priority != null) {
                imageView?.let { img ->
                    ImageLoader.getInstance().loadSequential(context, img, url, UiUtils.defaultLoadOptions(), priority)
                    return
                }
            }
            ImageLoader.getInstance().loadInto(
                context, imageView, url, UiUtils.defaultLoadOptions()
            )
        } catch (e: Exception) {
            // Failures are only logged. The view stays visible, showing whatever it held, such as
            // the placeholder.
            LogWriter.writeLog("Exception: ", e.message, logTag)
        }
    }
    /**
     * Creates the image view the same way loadImage does, but sets no placeholder, takes no
     * priority and uses static load options. Only setMediaUrl reaches it.
     */
    private fun loadPlainImage(url: String) {
        try {
            if (imageView == null) {
                imageView = NetImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                    )
                    addView(this)
                }
            }

            imageView?.visibility = View.VISIBLE
            ImageLoader.getInstance().loadInto(
                context, imageView, url, UiUtils.staticLoadOptions()
            )
        } catch (e: Exception) {
            LogWriter.writeLog("Exception: ", e.message, logTag)
        }
    }

    /**
     * 加载 SVGA 动画
     */
    private fun loadSvga(url: String) {
        try {
            if (svgaView == null) {
                svgaView = SVGAImageView(context).apply {
                    layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                    )
                    // With both flags false, the loaded content is kept through detach and stop,
                    // so onAttachedToWindow can call startAnimation again without reloading.
                    clearsAfterDetached = false
                    clearsAfterStop = false
                    addView(this)
                }
            }

            svgaView?.loops = -1 // 无限循环
            svgaView?.visibility = View.VISIBLE

            // The same ImageLoader used for bitmaps loads the SVGA file into this view. The
            // trailing null passes no callbacks.
            ImageLoader.getInstance().loadWithAllCallbacks(
                context, svgaView, url, UiUtils.defaultLoadOptions(), null
            )
        } catch (e: Exception) {
            LogWriter.writeLog("Exception: ", e.message, logTag)
        }
    }

    private fun loadPag(url: String){
        try {
            // 使用 PAGImageView 加载
            if(pagView == null){
                RendaLorImageView.Companion
                pagView = RendaLorImageView(context).also { pagImageView ->
                    // 添加到视图
                    addView(pagImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }

            pagView?.apply {
                visibility = View.VISIBLE
                // The loader is bound to this view and given the URL, and loadPagImage then
                // renders into the same view.
                WeMediaLoader.withView(this).apply {
                    setUrl(url)
                }.loadPagImage(this)
            }
        } catch (e: Exception) {
            LogWriter.writeLog("Exception: ", e.message, logTag)
        }
    }

    /**
     * 只给static 的图片用
     */
    fun setMediaUrl(url: String?) {
        mediaUrl = url
        resetViews()

        if (url.isNullOrEmpty()) return

        when {
            url.endsWith(".svga", ignoreCase = true) -> loadSvga(url)
            url.endsWith(".pag", ignoreCase = true) -> loadPag(url)
            else -> loadPlainImage(url)
        }
    }

    /**
     * 停止媒体
     */
    fun stopMedia() {
        // Each library call is wrapped on its own, so one failure does not stop the other views
        // from being hidden.
        svgaView?.let {
            try{
                it.stopAnimation()
                ImageLoader.getInstance().clearView(it.context, it)
            }catch (e:Throwable){}
            it.visibility =View.GONE
        }
        // The view is paused rather than released, so setPagPlaying(true) or a reattach can resume
        // it.
        pagView?.let {
            try{
                it.pause()
            }catch (e:Throwable){}
            it.visibility =View.GONE
        }
        imageView?.let {
            try{
                ImageLoader.getInstance().clearView(it.context, it)
            }catch (e:Throwable){}
            it.visibility =View.GONE
        }
    }

    /**
     * 重置视图
     */
    private fun resetViews() {
        // The image view keeps its old drawable while hidden, until the next load replaces it.
        imageView?.visibility = View.GONE
        svgaView?.apply {
            stopAnimation()
            visibility = View.GONE
        }
        pagView?.apply {
            clearAnimation()
            visibility = View.GONE
        }
    }



    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // 恢复动画播放（如果之前是播放状态）
        if (mediaUrl?.endsWith(".svga", ignoreCase = true) == true) {
            svgaView?.let {
                if (!it.isAnimating && it != null) {
                    it.startAnimation()
                }
            }
        }
        if (mediaUrl?.endsWith(".pag", ignoreCase = true) == true) {
            pagView?.let {
                if(!it.isPlaying) {
                    it?.play()
                }else{
                    return
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // 停止动画
        if (mediaUrl?.endsWith(".svga", ignoreCase = true) == true) {
            svgaView?.let {
                if (it.isAnimating) it?.stopAnimation()
            }
        }
        if (mediaUrl?.endsWith(".pag", ignoreCase = true)==true) {
            try{
                pagView?.pause()
            }catch (e: Throwable){}

        }
    }
}
