/*
 * Hosts a Banner that rotates rare-reward cards, with its own list of RareBean items as the source
 * of truth. addItem and removeItem edit that list, hand the whole list back to the banner and
 * restart it. The banner's loader creates a RareGiftView or a RareCouponView for each item type
 * and binds the item with the current OnRareViewListener. Touches that move more vertically than
 * horizontally are intercepted by this view instead of reaching the banner.
 */
package cn.lannenia.peanut.module.lantaren.dynamic.rare

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import listener.OnAddViewListener
import loader.ImageLoader as BannerImageLoader
import cn.lannenia.peanut.R
import com.lannenia.base.view.banner.Banner
import rarebean.AudioItem
import rarebean.RareBean

/**
 * 稀有横幅,展示单个/多个
 */
class RareBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var banner: Banner

    /**
     * Items are matched with indexOf and remove, so what counts as the same item follows
     * RareBean's equals.
     */
    private val items: ArrayList<RareBean> = arrayListOf()

    private var listener: OnRareViewListener? = null
    private var touchListener: OnTouchListener? = null
    private var downX = 0
    private var downY = 0

    init {
        initBanner()
    }

    private fun initBanner() {
        clipChildren = false
        val view = inflate(context, R.layout.layout_rare_banner, this)
        banner = view.findViewById(R.id.rare_banner)
        banner.apply {
            setDelay(6)
            setOnAddViewListener(AddViewListener())
            setImageLoader(object : BannerImageLoader<View> {
                // Only views that implement RareBannerListener receive data, and placeholder Views
                // stay empty. The listener passed is the one held at bind time, so a later
                // setOnRareViewListener affects only later binds.
                override fun displayImage(context: Context, path: Any, flag: Boolean, imageView: View) {
                    // 绑定到具体类型的item
                    if (imageView is RareBannerListener && path is RareBean) {
                        imageView.onBannerBind(path, listener)
                    }
                }

                override fun createImageView(context: Context, bannerBean: Any): View? {
                    return if (bannerBean is RareBean) {
                        // Type "gift" yields a RareGiftView and "coupon" a RareCouponView. Any
                        // other type, or data that is not a RareBean, gets an empty View so the
                        // banner still has a page.
                        when (bannerBean.type) {
                            "gift" -> {
                                RareGiftView(context)
                            }
                            "coupon" -> {
                                RareCouponView(context)
                            }
                            else -> {
                                // 空item
                                View(context)
                            }
                        }
                    } else {
                        // 空item
                        View(context)
                    }
                }

            })
        }
    }

    /**
     * banner item 去除时调用
     */
    fun removeItem(data: RareBean) {
        val index = items.indexOf(data)
        // Items not in the list are ignored. When the last item is removed, the banner keeps its
        // old data and only onClose is sent.
        if (index != -1) {
            items.remove(data)
            // 还有剩余数据，重新设置数据
            if (items.isNotEmpty()) {
                banner.setData(items)
                banner.start()
            } else {
                // 没有数据了，通知关闭
                listener?.onClose()
            }
        }
    }

    /**
     * banner item 追加时调用
     */
    fun addItem(data: RareBean) {
        var addItem = data
        val index = items.indexOf(data)
        // An item already present is moved to the end rather than duplicated: with [A, B], adding
        // A again gives [B, A].
        if (index != -1) {
            // 已存在，需要先移除
            items.remove(data)
        }

        items.add(addItem)
        banner.setData(items)
        banner.start()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val endY = ev.rawY.toInt()
        val endX = ev.rawX.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = endY
                downX = endX
                // Forwards the down event to the listener given to setOnTouchListener, which super
                // also registers on the view itself.
                touchListener?.onTouch(this, ev)
            }
            MotionEvent.ACTION_MOVE -> {
                // 纵向滑动时拦截
                val distanceX = Math.abs(endX - downX)
                val distanceY = Math.abs(endY - downY)
                // Raw screen coordinates are compared with the ACTION_DOWN point. For example, dx
                // 5 and dy 20 returns true and takes the gesture, while dx 30 and dy 10 leaves it
                // to the banner.
                return distanceX < distanceY
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                downX = 0
                downY = 0
            }
        }
        return false
    }

    fun setOnRareViewListener(listener: OnRareViewListener) {
        this.listener = listener
    }

    override fun setOnTouchListener(listener: OnTouchListener?) {
        super.setOnTouchListener(listener)
        this.touchListener = listener
    }

    interface OnRareViewListener {
        // 横幅点击
        fun onClick()
        // 横幅关闭
        fun onClose()
        // 倒计时结束
        fun onBannerSelected(bean: AudioItem)
    }

    class AddViewListener : OnAddViewListener {

        override fun onAddView(view: View, position: Int) {
        }
    }
}
