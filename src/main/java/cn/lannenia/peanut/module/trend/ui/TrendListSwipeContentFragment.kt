/*
 * Fragment that gives SlideTrendDetailBaseFragment views that are never placed on screen.
 * onCreateView returns an empty FrameLayout, each getter returns a lazily created standalone view,
 * and the playback and follow hooks do nothing. Several getters share one instance, so anything
 * the base class writes through one of them also shows in the others.
 */
package cn.lannenia.peanut.module.trend.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.lannenia.peanut.view.LiveAvatarView
import cn.lannenia.peanut.widget.CustomExpandableTextView
import com.airbnb.lottie.LottieAnimationView
import com.lannenia.work.view.barrage.BarrageView
import app.video.VideoControl

class TrendListSwipeContentFragment : SlideTrendDetailBaseFragment() {

    /**
     * Shared by the praise icon, comment entry and praise button getters.
     */
    private val placeholderView by lazy { View(context) }
    /**
     * Backs the comment count, praise count and nickname getters, so whichever value the base
     * class writes last is the one kept.
     */
    val titleView by lazy { TextView(context) }
    val imageView by lazy { ImageView(context) }
    val liveAvatarView by lazy { LiveAvatarView(requireContext()) }
    /**
     * Returned for both the follow and the praise animation getters.
     */
    val animationView by lazy { LottieAnimationView(context) }
    val contentView by lazy { CustomExpandableTextView(requireContext()) }
    val barrage by lazy { BarrageView(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FrameLayout(requireContext())

    override fun getPraiseIcon(): View = placeholderView

    override fun getCommentEntryView(): View = placeholderView

    override fun getContentTextView(): CustomExpandableTextView = contentView

    override fun getBarrageView(): BarrageView = barrage

    override fun getCommentCountView(): TextView = titleView

    override fun getPraiseCountView(): TextView = titleView

    override fun getFollowButton(): ImageView = imageView

    override fun getNickNameView(): TextView = titleView

    override fun getAvatarView(): LiveAvatarView = liveAvatarView

    override fun getFollowAnimationView(): LottieAnimationView = animationView

    override fun getPraiseButton(): View = placeholderView

    override fun getPraiseAnimationView(): LottieAnimationView = animationView

    /**
     * With no music controller and autoplay off, this fragment never drives playback.
     */
    override fun getMusicController(): VideoControl? = null

    override fun initViews() {}

    override fun onFollowStateChanged(isFollowed: Boolean, isPraised: Boolean) {}

    override fun isAutoPlayEnabled(): Boolean = false

    override fun setPlaying(isPlaying: Boolean) {}

    override fun onPlayerStart() {}

    override fun onPlayerStop() {}
}
