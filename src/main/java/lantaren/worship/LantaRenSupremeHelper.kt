/*
 * Shows one floating panel for a record inside a FrameLayout passed in by the caller, keeps its
 * countdown running on the main thread and reacts to count updates. The record's expire_time is
 * read as epoch milliseconds. The singleton keeps the container, record, view binding, handler and
 * a first-show flag as shared state, so show must run before refreshTime, updateWorshipNum or the
 * animations have anything to act on. clear resets all of that state, and it also runs when the
 * panel's root view leaves the window. saveWorship and saveWorshipNum send JSON through
 * LantaRenManager's queue under the keys worship and worship_num.
 */
package lantaren.worship

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import analytics2.AnalyticsReporter
import app.anim.SvgaAssets
import app.ui.binding.SupremeWorshipBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.player.supreme.bean.SupremeWorshNumBean
import cn.lannenia.peanut.module.lantaren.module.player.supreme.bean.SupremeWorshipBean
import cn.lannenia.sweet.R
import collections.pickOne
import app.json.JsonUtils
import strings.parseIntOrNull
import strings.parseLongOrNull
import app.chat.tip.ChatTips
import app.touch3.SnapDragTouchListener

/**
 * 最高膜拜
 */
@SuppressLint("StaticFieldLeak")
object LantaRenSupremeHelper {

    /**
     * Kept across calls. refreshTime and updateWorshipNum empty it once the record has expired.
     */
    private var container: FrameLayout? = null
    private var worshipBean: SupremeWorshipBean? = null
    private var binding: SupremeWorshipBinding? = null

    /**
     * Lets the skin background and the pulse run only on the first count above 99 for each shown
     * panel. clear sets it back to true.
     */
    private var firstShow = true
    private var handler: Handler? = null

    interface WorshipCallback {
        fun onWorshipClick(userId: Long?)
    }

    fun show(
        layout: FrameLayout?,
        inflater: LayoutInflater,
        bean: SupremeWorshipBean?,
        callback: WorshipCallback?
    ) {
        // A missing or unparsable expire_time becomes 0, so now is later and the panel is removed
        // without being shown.
        val now = System.currentTimeMillis()
        val expireTime = bean?.expire_time?.parseLongOrNull() ?: 0L
        if (now > expireTime) {
            layout?.removeAllViews()
            return
        }
        if (bean?.id != worshipBean?.id) {
            layout?.removeAllViews()
        }
        // Whatever the id comparison above decided, any remaining children are removed here, so
        // the container is always empty before the root view is added.
        if ((layout?.childCount ?: 0) > 0) {
            layout?.removeAllViews()
        }
        worshipBean = bean
        container = layout
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        // The binding is inflated once and reused until clear drops it, so repeated show calls
        // rebind the same views.
        if (binding == null) {
            binding = SupremeWorshipBinding.inflate(inflater)
        }
        binding?.run {
            ImageLoader.getInstance()
                .loadBasic(supremeAvatarIv.context, supremeAvatarIv, bean?.avatar)
            val countTime = bean?.expire_time?.parseLongOrNull() ?: 0L
            ChatTips.bindTimeText(supermeCountTimeTxt, countTime - System.currentTimeMillis())
            // Starts the one-second chain that refreshTime keeps going by posting itself again.
            handler?.postDelayed({ refreshTime() }, 1000)
            supremeNameTxt.text = bean?.nick_name
            supermeTipTxt.text = supermeTipTxt.context.getString(R.string.txt_supreme_tip, "0")
            supermeWorshipIv.setOnClickListener {
                AnalyticsReporter.reportClickWithId(layout?.context, -6001L, 25)
                callback?.onWorshipClick(bean?.id)
            }
            // When the root view is detached from its window, clear runs and sets the binding,
            // handler and container to null.
            rootLayout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }

                override fun onViewDetachedFromWindow(v: View) {
                    clear()
                }
            })
        }
        container?.run {
            setOnTouchListener(SnapDragTouchListener())
            addView(binding?.rootLayout)
        }
        AnalyticsReporter.reportViewWithId(layout?.context, -6001L, 25)
    }

    fun startScaleAnimation() {
        binding?.supremeMemberNumTxt?.run {
            // Grows the count text to 120% around its centre over 200 ms. Without fillAfter, the
            // view goes back to its normal size afterwards.
            val animation = ScaleAnimation(
                1.0f,
                1.2f,
                1.0f,
                1.2f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            ).apply {
                duration = 200
                fillBefore = true
            }
            this.animation = animation
        }
    }

    fun startPulseAnimation() {
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.96f, 1.04f, 0.96f, 1.04f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.96f, 1.04f, 0.96f, 1.04f)
        // The scale swings between 0.96 and 1.04 twice within the chosen duration, and the view
        // stays at 1.04 when the animator ends.
        val duration = longArrayOf(400L, 280L, 400L, 200L).pickOne()
        binding?.rootLayout?.let {
            ObjectAnimator.ofPropertyValuesHolder(it, scaleX, scaleY).apply {
                this.duration = duration
            }.run {
                AnimatorSet().apply {
                    this.play(this@run)
                }.start()
            }
        }
    }

    // Ticks the countdown every second; the panel is removed once less than 800 ms remain.
    private fun refreshTime() {
        val countTime = worshipBean?.expire_time?.parseLongOrNull() ?: 0L
        val time = countTime - System.currentTimeMillis()
        // Example: with 900 ms left, the text updates and another tick is posted. With 700 ms
        // left, the container is emptied and no tick is posted, which ends the chain.
        if (time >= 800) {
            ChatTips.bindTimeText(binding?.supermeCountTimeTxt, time)
            handler?.postDelayed({ refreshTime() }, 1000)
        } else {
            container?.removeAllViews()
        }
    }

    fun clear() {
        firstShow = true
        worshipBean = null
        // Removing pending callbacks stops the refreshTime chain before the handler itself is
        // released.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        container?.removeAllViews()
        container = null
        binding?.rootLayout?.removeAllViews()
        binding = null
    }

    /**
     * Takes a queue entry whose value is JSON for SupremeWorshNumBean. The key is not read.
     */
    fun updateWorshipNum(entry: MutableMap.MutableEntry<String, String>?) {
        if (entry == null) return
        val now = System.currentTimeMillis()
        val expireTime = worshipBean?.expire_time?.parseLongOrNull() ?: 0L
        if (now > expireTime) {
            container?.removeAllViews()
            return
        }
        val bean: SupremeWorshNumBean? =
            JsonUtils.fromJson(entry.value, SupremeWorshNumBean::class.java)
        binding?.supermeTipTxt?.run {
            // The tip text shows the raw num string, or "0" when parsing gives no bean or no num.
            text = context.getString(R.string.txt_supreme_tip, bean?.num ?: "0")
        }
        // Non-numeric or zero counts stop here, after the tip text is updated, and the member
        // group is left unchanged.
        val num = bean?.num?.parseIntOrNull() ?: 0
        if (num <= 0) return
        // Up to 99 the count is shown; above that the skin and SVGA background take over.
        if (num <= 99) {
            binding?.supremeMemberGroup?.run {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            binding?.supremeMemberNumTxt?.run {
                text = bean?.num
            }
            startScaleAnimation()
        } else {
            binding?.supremeMemberGroup?.run {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
                // Example: counts of 150 and then 200 load the SVGA skin and start the pulse only
                // for 150, because firstShow stays false until clear.
                if (firstShow) {
                    ImageLoader.getInstance().loadBasic(
                        context,
                        binding?.supremeBgSvga,
                        SvgaAssets.urls.supremeSkinBgUrl
                    )
                    binding?.supermeWorshipIv?.setBackgroundResource(R.drawable.img_supreme_worship_skin)
                    startPulseAnimation()
                    firstShow = false
                }
            }
        }
    }

    /**
     * The default "0" is also what saveWorship sends, so the count is reset along with each new
     * record.
     */
    fun saveWorshipNum(num: String? = "0") {
        LantaRenManager.getInstance()
            .sendQueueValue("worship_num", JsonUtils.objToJsonString(SupremeWorshNumBean(num)))
    }

    fun saveWorship(bean: SupremeWorshipBean) {
        LantaRenManager.getInstance().sendQueueValue("worship", JsonUtils.objToJsonString(bean))
        saveWorshipNum()
    }

}
