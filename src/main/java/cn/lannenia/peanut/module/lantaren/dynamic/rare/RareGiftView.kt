/*
 * Rare-gift card inside the rare banner: a pack entrance image plus a countdown. onBannerBind only
 * stores the AudioItem and the listener. The countdown is started by onBannerUnbind, which
 * onAttachedToWindow calls, and it stops when the view is detached. Each tick writes the remaining
 * time back into the bound item, so a later reattach resumes from that point rather than from the
 * full duration.
 */
package cn.lannenia.peanut.module.lantaren.dynamic.rare

import analytics2.AnalyticsReporter
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.utils.loadSequential
import cn.lannenia.peanut.R
import com.bumptech.glide.Priority
import app.anim.ImageUrls
import app.datetime.DateUtils
import core.suppliers.RareNordaNixManager
import rarebean.AudioItem
import rarebean.RareBean

/**
 * <p>稀有礼物</p>
 */
class RareGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RareBannerListener {

    private var listener: RareBannerView.OnRareViewListener? = null
    private var timer: CountDownTimer? = null
    private var bean: AudioItem? = null

    init {
        clipChildren = false

        val view = inflate(context, R.layout.layout_rare_gift_pack_entrance, this)
            .findViewById<RoundedImageView>(R.id.rare_gift_pack_entrance_iv)
        ImageLoader.getInstance()
            .loadSequential(context, view, ImageUrls.rareNordaNixEntrance, null, Priority.LOW)

        // Only the image handles clicks, not the whole card, and these clicks do not reach the
        // OnRareViewListener.
        view.setOnClickListener {
            onPackClick(context, it)
        }
    }

    private fun onPackClick(context: Context, view: View) {
        RareNordaNixManager.requestInfo(-1)
        AnalyticsReporter.reportClickWithId(context, -7421L, 25)
    }

    private fun setData(data: AudioItem) {
        val timeView = findViewById<TextView>(R.id.time_tv)
        timeView.text = DateUtils.formatTime(data.countDown)
        // The previous timer is cancelled first, so two timers never update the same TextView.
        timer?.cancel()
        timer = GiftCountDownTimer(timeView, this, data, data.countDown)
        timer?.start()
    }

    override fun onBannerBind(rareBean: RareBean, listener: RareBannerView.OnRareViewListener?) {
        this.listener = listener
        if(rareBean is AudioItem) {
            bean = rareBean
        }
    }

    override fun onBannerUnbind() {
        bean?.also {
            // Nothing happens when no AudioItem has been bound yet.
            setData(bean!!)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onBannerUnbind()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
    }

    /**
     * Ticks every 1000 ms starting from countDown. For example, 5000 gives ticks at roughly 5000,
     * 4000, 3000, 2000 and 1000, then onFinish.
     */
    class GiftCountDownTimer(
        private val timeView: TextView,
        private val owner: RareGiftView,
        private val bean: AudioItem,
        countDown: Long
    ) : CountDownTimer(countDown, 1000) {

        override fun onFinish() {
            timeView.text = owner.context.getString(R.string.txt_init_time)
            // Resets the text and reports, through onBannerSelected, the item this timer was
            // created with.
            owner.listener?.onBannerSelected(bean)
        }

        override fun onTick(countDown: Long) {
            timeView.text = DateUtils.formatTime(countDown)
            // Writes to owner.bean, the currently bound item, which can differ from this timer's
            // bean if the card was bound again.
            owner.bean?.countDown = countDown
        }
    }
}
