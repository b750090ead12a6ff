/*
 * Shows one URL as a static image, an SVGA animation or a PAG animation inside a rounded, bordered
 * frame. setUrl stores the URL, and loadCurrentUrl picks a loader by file suffix and launches it
 * on a main-thread coroutine scope. The loader callbacks then switch which of the three stacked
 * content views is visible and report success or failure to the loading listener. Placeholder,
 * error image, corner radius, border and autoPlay come from XML attributes or setters and are read
 * at each load or play. release cancels pending loads and clears the views; it runs on detach,
 * while becoming visible again reloads the current URL.
 */
package cn.lannenia.common.view.rich

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.lannenia.common.R
import com.ft.sdk.FTAutoTrack
import com.opensource.svgaplayer.SVGAImageView
import de0.d_2
import de0.m_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import cn.ralvitor.image.ImageLoader
import org.libpag.PAGFile

/**
 * 支持PAG的多功能视图
 */
class RichImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 协程作用域
    private var scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val loader = ImageLoader(context)

    // 视图组件
    private val container: ContentContainer
    private val imageView: ImageView
    private val svgaView: SVGAImageView
    private val pagView: SmartPagView // 使用自定义PagView
    private val borderView: BorderView

    // 属性存储
    private var url: String? = null
    /**
     * These defaults are set before the init block below, because Kotlin runs property
     * initializers and init blocks in declaration order. The attribute parsing in init then
     * overwrites them.
     */
    private var cornerRadius = 0f
    private var borderWidth = 0f
    private var borderColor = Color.TRANSPARENT
    private var placeholder = 0
    private var errorImage = 0
    /**
     * Read by play, showSvga and showPag. When it is false, animations are loaded but left
     * stopped.
     */
    private var autoPlay = true

    // 加载状态监听
    private var loadingListener: ((Boolean) -> Unit)? = null


    // 媒体类型检测
    private enum class MediaType {
        PNG, JPG, WEBP, SVGA, PAG, UNKNOWN
    }

    init {
        setBackgroundColor(Color.TRANSPARENT)
        setLayerType(LAYER_TYPE_HARDWARE, null)
        clipChildren = true

        // 初始化容器
        container = ContentContainer(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }.also { addView(it) }


        // 图片视图
        imageView = ImageView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }.also { addContent(it) }

        // SVGA 动画视图
        svgaView = SVGAImageView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            loops = 0
            clearsAfterStop = true
            visibility = View.GONE
        }.also { addContent(it) }

        pagView = SmartPagView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            visibility = View.GONE
        }.also { addContent(it) }

        // 边框层（独立在容器之外）
        borderView = BorderView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }.also { addView(it) }

        // 解析属性
        context.obtainStyledAttributes(attrs, R.styleable.RichImageView).apply {
            cornerRadius = getDimension(R.styleable.RichImageView_cornerRadius, 0f)
            borderWidth = getDimension(R.styleable.RichImageView_borderWidth, 0f)
            borderColor = getColor(R.styleable.RichImageView_borderColor, Color.TRANSPARENT)
            placeholder = getResourceId(R.styleable.RichImageView_placeholder, 0)
            errorImage = getResourceId(R.styleable.RichImageView_errorImage, 0)
            autoPlay = getBoolean(R.styleable.RichImageView_autoPlay, true)
            recycle()
        }

        // 应用初始配置
        setCornerRadius(cornerRadius)
        setBorder(borderWidth, borderColor)
    }


    private fun addContent(view: View) {
        // Every content child goes through FTAutoTrack.trackViewOnClick before it is placed in the
        // container. borderView is added directly and skips this.
        FTAutoTrack.trackViewOnClick(RichImageView::class.java, view)
        container.addView(view)
    }

    /**
     * Matching is by case-insensitive suffix of the whole string. For example, "a/B.PAG" gives
     * PAG, while "a/b.png?v=1" gives UNKNOWN and so still goes to loadImage.
     */
    private fun detectMediaType(url: String?): MediaType {
        return when {
            url == null -> MediaType.UNKNOWN
            url.endsWith(".svga", true) -> MediaType.SVGA
            url.endsWith(".pag", true) -> MediaType.PAG // 检测PAG文件
            url.endsWith(".png", true) -> MediaType.PNG
            url.endsWith(".jpg", true) || url.endsWith(".jpeg", true) -> MediaType.JPG
            url.endsWith(".webp", true) -> MediaType.WEBP
            else -> MediaType.UNKNOWN
        }
    }

    // 视图切换逻辑
    private fun showImage() {
        // showImage, showSvga and showPag each set all three content views, so the last one called
        // decides which is visible.
        imageView.visibility = View.VISIBLE
        svgaView.visibility = View.GONE
        pagView.visibility = View.GONE
    }

    private fun hideImage() {
        imageView.visibility = View.GONE
    }


    /** 公开方法 */
    /** 设置URL（智能检测类型） */
    fun setUrl(url: String?) {
        // Setting the same value again, including null twice, is ignored and nothing reloads. Any
        // different value triggers loadCurrentUrl.
        if (this.url == url) return
        this.url = url
        loadCurrentUrl()
    }

    // 公开方法：圆角设置
    fun setCornerRadius(radius: Float) {
        container.setCornerRadius(radius)
        borderView.setCornerRadius(radius)
    }

    // 公开方法：边框设置
    fun setBorder(width: Float, color: Int) {
        borderView.setBorderWidth(width)
        borderView.setBorderColor(color)
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        // Turning it on starts the current SVGA or PAG through play. Turning it off pauses both
        // animation views, whatever the media type.
        if (autoPlay) play() else pauseAnimation()
    }

    fun setPlaceholder(placeholder: Int) {
        // Takes effect only on the next load; 0 means no placeholder is applied.
        this.placeholder = placeholder
    }

    fun setErrorImage(errorImage: Int) {
        // Takes effect only on the next failure; 0 means imageView keeps whatever it already
        // holds.
        this.errorImage = errorImage
    }

    fun setLoadingListener(listener: (Boolean) -> Unit) {
        loadingListener = listener
    }

    // 生命周期管理
    fun pauseAnimation() {
        // Called on both animation views without checking the media type.
        svgaView.w()
        pagView.pause()
    }

    fun release() {
        // Cancelling first stops any in-flight loader coroutine before the views are cleared. The
        // fresh scope at the end is needed because a cancelled scope cannot run later loads, such
        // as the reload in onVisibilityChanged.
        scope.cancel()
        svgaView.G()
        pagView.setComposition(null)
        imageView.setImageDrawable(null)
        scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    fun play() {
        // Only SVGA and PAG URLs start anything here; static images and a null URL fall through.
        if (!autoPlay) return
        when (detectMediaType(url)) {
            MediaType.SVGA -> svgaView.A()
            MediaType.PAG -> pagView.play()
            else -> {}
        }
    }


    /** 核心加载逻辑 */
    private fun loadCurrentUrl() {
        // A null URL shows the placeholder without notifying the listener. An empty string instead
        // reaches the coroutine and ends in showError through the elvis branch.
        if (url == null) {
            showPlaceholder()
            return
        }

        scope.launch {
            try {
                url?.takeIf { it.isNotEmpty() }?.let { urlStr ->
                    when (detectMediaType(urlStr)) {
                        MediaType.SVGA -> loadSvga(urlStr)
                        MediaType.PAG -> loadPag(urlStr) // 处理PAG加载
                        else -> loadImage(urlStr)
                    }
                } ?: showError()
            } catch (e: CancellationException) {
                // Rethrown so that cancellation from release is not reported as a load error.
                throw e
            } catch (e: Exception) {
                // Any other failure from a loader shows the error image and reports false.
                e.printStackTrace()
                showError()
            }
        }
    }

    // PAG加载
    private suspend fun loadPag(url: String) {
        // The placeholder is put on imageView without changing visibility; showPag hides imageView
        // once the composition arrives.
        applyPlaceholder()
        loader.loadPag(
            url,
            onSuccess = { composition -> showPag(composition) },
            onError = { showError() }
        )
    }


    private fun showSvga(videoItem: m_2) {
        hideImage()
        svgaView.visibility = VISIBLE
        pagView.visibility = GONE // 显示SVGA时隐藏PAG
        svgaView.setVideoItem(videoItem)
        if (autoPlay) svgaView.A()

        // Unlike showPag, success is reported only when the player calls a() on this callback, not
        // when the item is set.
        svgaView.callback = object : d_2 {
            override fun a() {
                loadingListener?.invoke(true)
            }

            override fun onStart() {}
            override fun onPause() {}
            override fun b(frame: Int, percentage: Double) {}
            override fun c() {}

        }
    }

    private fun showPag(composition: PAGFile) {
        hideImage()
        pagView.visibility = VISIBLE
        svgaView.visibility = GONE // 显示PAG时隐藏SVGA
        pagView.setComposition(composition)
        pagView.setRepeatCount(-1) // 设置无限循环
        if (autoPlay) pagView.play() // 自动播放
        // Reported right after the composition is set, whether or not autoPlay started it.
        loadingListener?.invoke(true)
    }

    // 辅助方法：应用占位符
    private fun applyPlaceholder() {
        if (placeholder != 0) imageView.setImageResource(placeholder)
    }

    private fun showPlaceholder() {
        showImage() // 确保显示imageView
        // Unlike applyPlaceholder, this also makes imageView the visible layer, since it is the
        // only content for a null URL.
        if (placeholder != 0) imageView.setImageResource(placeholder)
    }

    /** 图片加载 */
    private suspend fun loadImage(url: String) {
        applyPlaceholder()
        showImage()

        // Static images are handed straight to the loader with the target view, and this path does
        // not call loadingListener.
        loader.loadImage(imageView, url)
    }

    private suspend fun loadSvga(url: String) {
        applyPlaceholder()
        loader.loadSvga(
            url,
            onSuccess = { showSvga(it) },
            onError = { showError() }
        )
    }

    private fun showError() {
        showImage() // 确保显示imageView
        if (errorImage != 0) imageView.setImageResource(errorImage)
        loadingListener?.invoke(false)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching releases the content but keeps the stored url, so a later change to VISIBLE
        // can load it again.
        release()
    }

    /** 可见性监听 */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            // Each change to VISIBLE reloads from scratch rather than resuming, and any other
            // value pauses. This also fires when an ancestor's visibility changes, since
            // changedView may be an ancestor.
            VISIBLE -> loadCurrentUrl() // 显示时重新加载（触发占位→加载流程）
            else -> pauseAnimation() // 隐藏时暂停动画
        }
    }
}
