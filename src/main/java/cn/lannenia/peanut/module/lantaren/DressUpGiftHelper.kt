/*
 * Receives a dress-up gift as JSON and drops it when the room is muted, in H5 game mode, finishing
 * or the gift has already expired. Otherwise it shows the gift at once or one second later through
 * a main-looper handler. The first show inflates a ViewStub and caches its binding; later shows
 * reuse it. Showing loads the gift media, then a background image that becomes a nine-patch or
 * default drawable, fills the pet or sender panel, and schedules a hide at the gift's expiry time.
 * The handler and the cached binding are the shared state, and cancelAndHide clears both.
 */
package cn.lannenia.peanut.module.lantaren

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import androidx.core.content.ContextCompat

import app.ui.binding.DressUpGiftBinding
import app.ui.binding.LantaRenActivityBinding

import cn.ralvitor.image.ImageLoader as ImageManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.gift.DressUpGift
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.CommonNetImageView

import app.h5game.H5GameMode
import cn.ralvitor.image.ImageLoader
import lantaren.interact.DressUpGiftLayout
import app.json.JsonUtils
import ninepatch.NinePatchChunk
import ninepatch.NinePatchHelper
import lantaren.performance.LantaRenAnimationBinder

/**
 * 装扮礼物（宠物/气泡）展示辅助类，负责礼物的接收、排队、展示和隐藏逻辑
 * Dress-up gift display helper that handles receiving, queueing, showing and hiding pet/bubble gifts.
 */
class DressUpGiftHelper(
    val activity: LantaRenActivity,
    val binding: LantaRenActivityBinding,
    val combineInfo: LantaRenCombineInfo?,
) {

    /**
     * MSG_SHOW carries the parsed DressUpGift in obj, while MSG_HIDE carries no payload.
     */
    companion object {
        private const val MSG_SHOW = 0x1
        private const val MSG_HIDE = 0x2

        @JvmStatic
        internal fun getAnimationFps(binding: DressUpGiftBinding, animationId: String): Int {
            // The frame rate is looked up with the gift view's own context, so it needs an
            // inflated DressUpGiftBinding.
            return LantaRenAnimationBinder.findFrameRate(binding.dressUpGiftView.context, animationId)
        }
    }

    /**
     * This is null until the ViewStub has inflated once; hideGift and layoutSenderInfo do nothing
     * while it is null.
     */
    private var inflatedBinding: DressUpGiftBinding? = null

    /**
     * The handler is bound to the main looper, so delayed shows and hides touch views on the UI
     * thread.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_SHOW -> showGift(msg.obj as DressUpGift)
                // A hide at expiry time passes resetAnimation = false; only cancelAndHide callers
                // can request a reset.
                MSG_HIDE -> hideGift(resetAnimation = false)
                else -> {}
            }
        }
    }

    /** 取消所有待处理的延时任务并隐藏礼物动效 / Cancel all pending delayed tasks and hide the gift animation */
    fun cancelAndHide(resetAnimation: Boolean = false) {
        hideGift(resetAnimation)
        // A null token removes every queued message, so a pending delayed MSG_SHOW cannot bring
        // the gift back after the cancel.
        handler.removeCallbacksAndMessages(null)
    }

    /** 接收装扮礼物消息，按需延时展示 / Receive a dress-up gift message and display it optionally with a delay */
    fun onGiftReceived(isDelay: Boolean, data: String) {
        if (combineInfo == null || activity.isFinishing) {
            return
        }
        if (LantaRenManager.getInstance().isAnyMuted()) {
            return
        }
        if (H5GameMode.isModeSet()) {
            return
        }
        val dressUpGift = JsonUtils.fromJson(data, DressUpGift::class.java) ?: return
        // et is compared with epoch milliseconds, so a gift whose et is even one ms in the past is
        // ignored.
        if (dressUpGift.et < System.currentTimeMillis()) {
            return
        }
        if (isDelay) {
            // Expiry is not rechecked when this message fires one second later; scheduleHide then
            // gets a zero or negative delay and hides promptly.
            handler.sendMessageDelayed(handler.obtainMessage(MSG_SHOW, dressUpGift), 1000L)
        } else {
            showGift(dressUpGift)
        }
    }

    /** 房间状态不允许展示时取消并隐藏装扮礼物 / Cancel and hide the dress-up gift when the room state does not allow showing it */
    fun hideIfUnavailable() {
        if (combineInfo == null) {
            return
        }
        // This only acts when muted or in H5 game mode, the same states in which onGiftReceived
        // rejects gifts.
        if (!LantaRenManager.getInstance().isAnyMuted() && !H5GameMode.isModeSet()) {
            return
        }
        cancelAndHide(false)
    }

    /** 根据房间类型动态调整发送者信息视图的位置 / Adjust the sender info view position based on room type */
    fun layoutSenderInfo() {
        val senderInfoView = inflatedBinding?.senderInfoView ?: return
        val isCpFightOrSingleType = LantaRenManager.getInstance().isCpFightOrEmptyType()
        val topInfoLayout = activity.findViewById<View>(R.id.cl_top)
        // The margin is derived from the top info bar (cl_top) and whether the room is the
        // CP-fight or empty type.
        DressUpGiftLayout.postGiftMargin(senderInfoView, topInfoLayout, isCpFightOrSingleType)
    }

    /** 展示装扮礼物动效，ViewStub 首次加载后复用已绑定的 Binding / Show the dress-up gift animation, reusing the bound Binding after first ViewStub inflation */
    private fun showGift(dressUpGift: DressUpGift) {
        val currentBinding = inflatedBinding
        if (currentBinding == null) {
            // The listener is set before inflate() because a ViewStub inflates only once; every
            // later call takes the else branch with the cached binding.
            binding.vsDressUpGift.setOnInflateListener { _, inflatedView ->
                val giftBinding = DressUpGiftBinding.bind(inflatedView)
                bindGift(dressUpGift, giftBinding)
                inflatedBinding = giftBinding
            }
            binding.vsDressUpGift.inflate()
        } else {
            bindGift(dressUpGift, currentBinding)
        }
    }

    /** 绑定礼物数据到 ViewStub 提供的 Binding，设置动效、背景和用户信息 / Bind gift data to the inflated Binding, set up animation, background and user info */
    private fun bindGift(dressUpGift: DressUpGift, giftBinding: DressUpGiftBinding) {
        // The provider is re-set on each bind and closes over this binding.
        val resolveAnimationFps: (String) -> Int = { animationId ->
            getAnimationFps(giftBinding, animationId)
        }
        giftBinding.dressUpGiftView.setAnimationFpsProvider(resolveAnimationFps)
        // rootLayout.tag holds the URL of the media on screen. The same URL again skips reloading
        // the media, and only the background and the hide timer are refreshed.
        if (giftBinding.rootLayout.tag == dressUpGift.url) {
            loadGiftBackground(dressUpGift, giftBinding)
            return
        }
        DressUpGiftLayout.applyDimensionRatio(
            giftBinding.dressUpGiftParent,
            dressUpGift.screen_scale
        )
        giftBinding.rootLayout.tag = dressUpGift.url
        giftBinding.rootLayout.visibility = View.VISIBLE
        // The sender panel stays hidden until the background callback decides which panel to show.
        giftBinding.senderInfoView.visibility = View.GONE
        giftBinding.dressUpGiftView.loadMedia(dressUpGift.url, 0, false, false, object : CommonNetImageView.ImageLoadCallback {
            override fun onComplete() {
            }

            override fun onSizeKnown(width: Int, height: Int) {
                // 不需要响应尺寸变化
            }

            override fun onResult(result: Boolean) {
                if (result) {
                    loadGiftBackground(dressUpGift, giftBinding)
                } else {
                    // If the media fails to load, nothing is shown, the gift is hidden, and no
                    // hide is scheduled.
                    hideGift(false)
                }
            }
        })
    }

    /** 加载礼物背景图（九宫格 Bitmap），失败时使用默认背景 / Load gift background (9-patch bitmap), fallback to default on failure */
    private fun loadGiftBackground(dressUpGift: DressUpGift, giftBinding: DressUpGiftBinding) {
        // A non-empty pet_desc marks a pet gift that uses pet_bg_android. Otherwise the first
        // bubble URL is used, or "" when bubble is null or empty.
        val isPetType = !dressUpGift.pet_desc.isNullOrEmpty()
        val backgroundUrl = if (isPetType) {
            dressUpGift.pet_bg_android
        } else {
            val bubble = dressUpGift.bubble
            if (!bubble.isNullOrEmpty()) bubble[0] else ""
        }

        ImageLoader.loadBitmapDefault(activity, backgroundUrl, object : ImageLoader.EmptyImageCallback<Bitmap>() {
            override fun onSuccess(resource: Bitmap?, view: View?) {
                // A null or recycled bitmap falls back to the same default shape as onFail, and
                // both paths then pick a panel and schedule the hide.
                val backgroundDrawable = if (resource != null && !resource.isRecycled) {
                    val bitmap: Bitmap = resource
                    val ninePatchHelper = NinePatchHelper.create(bitmap)
                    // The chunk is parsed from the raw bitmap. It then supplies the bitmap, the
                    // serialized chunk bytes and the padding for the NinePatchDrawable.
                    val chunk: NinePatchChunk = ninePatchHelper.parseChunk(bitmap)
                    val ninePatchBitmap = ninePatchHelper.createBitmap(activity.resources, bitmap, chunk)
                    val ninePatchPadding = chunk.padding
                    NinePatchDrawable(
                        activity.resources,
                        ninePatchBitmap,
                        chunk.toBytes(),
                        ninePatchPadding,
                        ""
                    )
                } else {
                    ContextCompat.getDrawable(activity, R.drawable.shape_room_message_bg)
                }
                if (isPetType) {
                    showPetInfo(dressUpGift, giftBinding, backgroundDrawable)
                } else {
                    showSenderInfo(dressUpGift, giftBinding, backgroundDrawable)
                }
                scheduleHide(dressUpGift)
            }

            override fun onFail() {
                val backgroundDrawable = ContextCompat.getDrawable(activity, R.drawable.shape_room_message_bg)
                if (isPetType) {
                    showPetInfo(dressUpGift, giftBinding, backgroundDrawable)
                } else {
                    showSenderInfo(dressUpGift, giftBinding, backgroundDrawable)
                }
                scheduleHide(dressUpGift)
            }
        })
    }

    /** 展示宠物信息（头像 + 宠物描述） / Show pet info (avatar + pet description) */
    private fun showPetInfo(dressUpGift: DressUpGift, giftBinding: DressUpGiftBinding, backgroundDrawable: Drawable?) {
        giftBinding.petInfoView.background = backgroundDrawable
        giftBinding.senderInfoView.visibility = View.GONE
        giftBinding.petInfoView.visibility = View.VISIBLE
        ImageManager.getInstance().load(activity, giftBinding.petAvatarIv, dressUpGift.avatar)
        // Two tab characters are prefixed to the description text.
        giftBinding.petDescTv.text = "\t\t" + dressUpGift.pet_desc
        // The padding is applied after the background, because setting a drawable with padding
        // (such as a nine-patch) replaces the view's padding.
        val padding = UiUtils.dpToPx(5)
        giftBinding.petInfoView.setPadding(
            padding,
            padding,
            padding,
            padding
        )
    }

    /** 展示普通用户的发送者信息（昵称） / Show normal user sender info (nickname) */
    private fun showSenderInfo(dressUpGift: DressUpGift, giftBinding: DressUpGiftBinding, backgroundDrawable: Drawable?) {
        giftBinding.senderInfoView.background = backgroundDrawable
        giftBinding.senderInfoView.visibility = View.VISIBLE
        giftBinding.petInfoView.visibility = View.GONE
        giftBinding.senderNameTv.text = dressUpGift.name
        val padding = UiUtils.dpToPx(5)
        giftBinding.senderInfoView.setPadding(
            padding,
            padding,
            padding,
            padding
        )
        // The sender panel is repositioned each time it is shown.
        layoutSenderInfo()
    }

    /** 隐藏装扮礼物视图（清除标签、重置动效、清除头像图片） / Hide the dress-up gift display (clear tag, reset animation, clear avatar image) */
    private fun hideGift(resetAnimation: Boolean) {
        val currentBinding = inflatedBinding ?: return
        // Clearing the tag makes the next gift reload its media even when the URL is the same.
        currentBinding.rootLayout.tag = null
        currentBinding.dressUpGiftView.reset(true, resetAnimation)
        ImageManager.getInstance().clear(activity, currentBinding.petAvatarIv)
        // Resource 0 removes the nine-patch backgrounds so the drawables are not kept after
        // hiding.
        currentBinding.senderInfoView.setBackgroundResource(0)
        currentBinding.petInfoView.setBackgroundResource(0)
        currentBinding.rootLayout.visibility = View.GONE
    }

    /** 安排延时隐藏任务，到达礼物失效时间后自动隐藏 / Schedule a delayed hide task that triggers at the gift expiry time */
    private fun scheduleHide(dressUpGift: DressUpGift) {
        // delay = et − now; for example, et = now + 8000 hides after 8 s. Handler treats a
        // negative delay as 0.
        val delay = dressUpGift.et - System.currentTimeMillis()
        // Only one hide is pending at a time, so the latest gift's expiry replaces any earlier
        // one.
        handler.removeMessages(MSG_HIDE)
        handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE), delay)
    }
}
