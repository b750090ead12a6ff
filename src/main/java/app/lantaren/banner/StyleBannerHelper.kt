/*
 * Places, builds and lets the user drag a floating banner view inside the activity's root
 * ConstraintLayout. Where it sits depends on whether LantaRenManager reports both a concert
 * showing and a song playing. In that mode the banner is pinned to the parent's start edge at a
 * 0.36 vertical bias; otherwise it hangs from voice_room_message_ll against the parent's end edge.
 * setStyleBanner creates and inserts the view on first use, binds its ads, and installs the touch
 * and layout listeners once, while updateLayout re-applies placement later. The drag limits are
 * object-level fields shared by every listener this object installs.
 */
package app.lantaren.banner

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lannenia.im.bean.keep.DynamicBannerBean
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.banner.StyleBannerParentView
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import cn.lannenia.utils.ScreenUtil
import app.util.SystemUtils
import app.lantaren.game.BottomBarHelper
import app.ui.binding.LantaRenActivityBinding

object StyleBannerHelper {

    /**
     * Horizontal drag bounds in pixels, recomputed on each ACTION_DOWN; a move only applies an x
     * translation that falls inside this range.
     */
    private var minTranslationX = 0
    private var maxTranslationX = 0
    /**
     * min is the largest allowed translationY (downward limit) and max the smallest (upward,
     * normally negative); min is also rewritten by the layout-change listener.
     */
    private var min = 0
    private var max = 0


    /**
     * Re-applies the placement for the current mode to an existing banner, and does nothing if the
     * banner or its ConstraintLayout params are missing. In the constraint fields, 0 means the
     * parent and -1 clears the constraint.
     */
    fun updateLayout(mBinding: LantaRenActivityBinding) {
        val styleBanner = mBinding.rootLayout.findViewById<StyleBannerParentView>(R.id.style_banner) ?: return
        val isFullScreenPet = LantaRenManager.getInstance().isConcertShowing && LantaRenManager.getInstance().isSongPlaying

        val layoutParams = styleBanner.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (isFullScreenPet) {
            layoutParams.apply {
                topToTop = 0
                bottomToBottom = 0
                startToStart = 0
                marginStart = UiUtils.dpToPx(10)
                // Clearing the end constraint matters because with both start and end tied to the
                // parent the banner would be centred horizontally instead of sitting at the start.
                endToEnd = -1
                verticalBias = 0.36f
            }
        } else {
            layoutParams.apply {
                topToTop = R.id.voice_room_message_ll
                bottomToBottom = -1
                startToStart = -1
                endToEnd = 0
                marginEnd = UiUtils.dpToPx(15)
                verticalBias = 0.5f
            }
        }

        // Drag offsets were relative to the old anchor, so they are reset; kept, they could push
        // the banner off screen once its anchor changes.
        styleBanner.translationX = 0f
        styleBanner.translationY = 0f
        // Assigning layoutParams again requests a new layout so the edited constraints take
        // effect.
        styleBanner.layoutParams = layoutParams
    }

    /**
     * A non-empty cacheAdInfos makes sure the banner exists and is placed; a null or empty list
     * removes any existing banner.
     */
    fun setStyleBanner(
        context: Context,
        mBinding: LantaRenActivityBinding,
        cacheAdInfos: ArrayList<BannerBean>?,
        dynamicBanners: MutableMap<String, DynamicBannerBean>?,
    ) {
        var styleBanner = mBinding.rootLayout.findViewById<StyleBannerParentView>(R.id.style_banner)
        val isFullScreenPet = LantaRenManager.getInstance().isConcertShowing && LantaRenManager.getInstance().isSongPlaying
        if (!cacheAdInfos.isNullOrEmpty()) {
                if (styleBanner != null) {
                    val iStyleBannerLayoutParams = styleBanner.layoutParams as? ConstraintLayout.LayoutParams
                    if (iStyleBannerLayoutParams != null) {
                        if (isFullScreenPet) {
                            iStyleBannerLayoutParams.apply {
                                topToTop = 0
                                bottomToBottom = 0
                                startToStart = 0
                                marginStart = UiUtils.dpToPx(10)
                                endToEnd = -1
                                verticalBias = 0.36f
                            }
                        } else {
                            iStyleBannerLayoutParams.apply {
                                topToTop = R.id.voice_room_message_ll
                                bottomToBottom = -1
                                startToStart = -1
                                endToEnd = 0
                                marginEnd = UiUtils.dpToPx(15)
                                verticalBias = 0.5f
                            }
                        }
                        styleBanner.translationX = 0f
                        styleBanner.translationY = 0f
                        styleBanner.layoutParams = iStyleBannerLayoutParams
                    }
                }

                if (styleBanner == null) {
                    var normal = false

                    // normal becomes true if any dynamic banner whose key equals an ad id as a
                    // string reports isNewStyle. Example: ad ids 3 and 7 with keys "7" and "9"
                    // keeps only "7", and normal follows its isNewStyle.
                    if (!dynamicBanners.isNullOrEmpty()) {
                        val filteredBanners = mutableMapOf<String, DynamicBannerBean?>()
                        dynamicBanners.forEach { (id, dynamicBanner) ->
                            val hasMatch = cacheAdInfos.any { it.id.toString() == id }
                            if (hasMatch) {
                                filteredBanners[id] = dynamicBanner
                            }
                        }

                        filteredBanners.values.forEach { banner ->
                            if (banner?.isNewStyle() == true) {
                                normal = true
                            }
                        }
                    }

                    styleBanner = StyleBannerParentView(context)
                    styleBanner.id = R.id.style_banner
                    styleBanner.isNormalStyle = normal

                    // Fixed 80×129 dp size. Fresh params start unconstrained, so unlike
                    // updateLayout nothing needs clearing, and the non-fullscreen case keeps the
                    // default 0.5 bias.
                    val layoutParams = ConstraintLayout.LayoutParams(UiUtils.dpToPx(80), UiUtils.dpToPx(129)).apply {
                        if (isFullScreenPet) {
                            topToTop = 0
                            bottomToBottom = 0
                            startToStart = 0
                            marginStart = UiUtils.dpToPx(10)
                            verticalBias = 0.36f
                        } else {
                            topToTop = R.id.voice_room_message_ll
                            endToEnd = 0
                            marginEnd = UiUtils.dpToPx(15)
                        }
                    }
                    styleBanner.layoutParams = layoutParams
                    // Sets drawing order. In fullscreen mode the banner is inserted at
                    // petTopView's index so it draws beneath it, or at 0 if that view is absent.
                    // Otherwise, with flGiftAnimContainer at index 5, it goes in at 4, below both
                    // that child and its predecessor.
                    val bannerIndex = if (isFullScreenPet) {
                        mBinding.rootLayout.indexOfChild(mBinding.petTopView).takeIf { it >= 0 } ?: 0
                    } else {
                        mBinding.rootLayout.indexOfChild(mBinding.flGiftAnimContainer) - 1
                    }
                    mBinding.rootLayout.addView(styleBanner, bannerIndex)
                }

                // Binding and listener setup run only while mInit is false; later calls on such a
                // banner only adjust its placement.
                if (!styleBanner.mInit) {
                    styleBanner.bindAdList(cacheAdInfos, dynamicBanners)

                    // Recompute the lower drag limit whenever the banner's bottom edge moves
                    val layoutChangeListener = View.OnLayoutChangeListener { view, _, _, _, b, _, _, _, ob ->
                        if (b != ob) {
                            // Example: screen height 2000, new bottom 1500, 55 dp = 165 px gives
                            // min 335, so a translationY of 400 is pulled back to 335.
                            val screenHeight = context.resources.displayMetrics.heightPixels
                            min = screenHeight - b - UiUtils.dpToPx(55)
                            if (view.translationY > min) {
                                view.translationY = min.toFloat()
                            }
                        }
                    }
                    styleBanner.addOnLayoutChangeListener(layoutChangeListener)

                    // On detach, the layout listener and this listener are unregistered so neither
                    // stays attached to a removed view.
                    styleBanner.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {}
                        override fun onViewDetachedFromWindow(v: View) {
                            styleBanner.removeOnLayoutChangeListener(layoutChangeListener)
                            styleBanner.removeOnAttachStateChangeListener(this)
                        }
                    })


                    styleBanner.setOnTouchListener(object : View.OnTouchListener {
                        // Raw screen coordinates and the translation at ACTION_DOWN are the
                        // reference for every move. Raw coordinates do not shift as the view
                        // itself translates, so offsets stay relative to where the finger started.
                        var touchY = 0f
                        var touchX = 0f

                        var translationY = 0f
                        var translationX = 0f
                        override fun onTouch(v: View, event: MotionEvent): Boolean {
                            when (event.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    touchY = event.rawY
                                    touchX = event.rawX

                                    translationY = styleBanner.translationY
                                    translationX = styleBanner.translationX

                                    // In fullscreen mode the banner can move right until its right
                                    // edge meets the screen width. Otherwise it can move left
                                    // until its left edge is 15 dp from the parent: left 900 and
                                    // 15 dp = 45 gives -855.
                                    if (LantaRenManager.getInstance().isConcertShowing && LantaRenManager.getInstance().isSongPlaying) {
                                        minTranslationX = 0
                                        maxTranslationX =
                                            ScreenUtil.getScreenWidth(context) - styleBanner.right
                                    } else {
                                        minTranslationX = -(styleBanner.left - UiUtils.dpToPx(15))
                                        maxTranslationX = 0
                                    }

                                    // The top edge may not rise above the status bar, and the
                                    // bottom edge may not pass the bottom bar's top, or screen
                                    // height minus 55 dp when there is no bottom bar.
                                    max = -(styleBanner.top - SystemUtils.getStatusBarHeight(context))
                                    val bottomBar: View? =
                                        BottomBarHelper.findBottomBar(mBinding)
                                    min = (bottomBar?.top
                                        ?: (context.resources.displayMetrics.heightPixels - UiUtils.dpToPx(55))) - styleBanner.bottom
                                    // 不允许上层拦截
                                    v.parent.requestDisallowInterceptTouchEvent(true)
                                }
                                MotionEvent.ACTION_MOVE -> {
                                    val offsetX = event.rawX - touchX
                                    val offsetY = event.rawY - touchY
                                    val nextTranslationX = translationX + offsetX
                                    // Each axis is checked on its own, and an out-of-range step is
                                    // dropped rather than clamped. The banner stays at its last
                                    // valid position on that axis while the other axis can still
                                    // move.
                                    if (nextTranslationX <= maxTranslationX && nextTranslationX >= minTranslationX) {
                                        styleBanner.translationX = nextTranslationX
                                    }

                                    val nextTranslationY = translationY + offsetY
                                    if (nextTranslationY <= min && nextTranslationY >= max) {
                                        styleBanner.translationY = nextTranslationY
                                    }
                                }
                                MotionEvent.ACTION_UP,
                                MotionEvent.ACTION_CANCEL -> {
                                    touchY = 0f
                                    touchX = 0f
                                    // 允许上层继续拦截
                                    v.parent.requestDisallowInterceptTouchEvent(false)
                                }
                                else -> {}
                            }
                            // Consuming every event keeps the whole gesture, including moves and
                            // the final up, flowing to this listener.
                            return true
                        }
                    })
                }
            } else {
                if (styleBanner != null) {
                    mBinding.rootLayout.removeView(styleBanner)
                }
            }
    }

    /**
     * Does nothing when the banner is not in the layout or no dynamic banners are given.
     */
    fun refreshStyleBannerData(mBinding: LantaRenActivityBinding, dynamicBanners: MutableMap<String, DynamicBannerBean>?) {
        val styleBanner = mBinding.rootLayout.findViewById<StyleBannerParentView>(R.id.style_banner)
        dynamicBanners?.let { styleBanner?.refreshDynamicBanners(it) }
    }
}
