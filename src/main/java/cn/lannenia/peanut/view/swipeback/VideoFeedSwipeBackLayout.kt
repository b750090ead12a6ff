package cn.lannenia.peanut.view.swipeback

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.lannenia.base.view.banner.Banner

/**
 * 音乐/视频动态流：the vertical feed slides to the left for the author's profile drawer, as
 * NoteDetailSwipeBackLayout does, from any page of the feed. A right drag takes the drawer away
 * unless it began on the profile's banner, or on its pager while that is not on its first page.
 */
class VideoFeedSwipeBackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NoteDetailSwipeBackLayout(context, attrs, defStyle) {

    /** Where the profile's pager stands ("page 2" is the pager below the banner). */
    interface ViewPagerStateChecker {
        fun isLastPage2(): Boolean
        fun hasNextTab(): Boolean
        fun isSecondPageSelected(): Boolean
        fun isFirstPage2(): Boolean
    }

    interface ScrollableAreaChecker : ViewPagerStateChecker {
        fun isFirstPage(): Boolean
        fun isLastPage(): Boolean
        fun isPointInViewPager(x: Float, y: Float): Boolean
        fun hasNextPage(): Boolean
        fun getViewPager(): ViewPager?
        fun hasPreviousPage(): Boolean
        fun getBanner(): Banner?
        fun isTouchInBanner(x: Float, y: Float): Boolean
    }

    private var pagerChecker: ViewPagerStateChecker? = null
    private var feedAreaChecker: ScrollableAreaChecker? = null

    /** How far the drawer is in: 0 closed, 1 open. */
    val drawerProgress: Float
        get() = openPercent()

    fun setViewPagerStateChecker(checker: ViewPagerStateChecker?) {
        pagerChecker = checker
    }

    fun setScrollableAreaChecker(checker: ScrollableAreaChecker?) {
        feedAreaChecker = checker
    }

    fun isDrawerOpened(): Boolean = isDrawerOpen()

    /** Puts the feed and the drawer back where the drawer's state has them, undoing a half drag. */
    fun resetDrawer() {
        applyOffset(if (isDrawerOpen()) -width.toFloat() else 0f)
    }

    override fun canOpenDrawer(): Boolean = true

    override fun canCloseDrawer(x: Float, y: Float): Boolean {
        val area = feedAreaChecker ?: return true
        if (area.isTouchInBanner(x, y)) return false
        return !(area.isPointInViewPager(x, y) && (pagerChecker ?: area).isFirstPage2().not())
    }
}
