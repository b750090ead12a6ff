/*
 * Shows a vertical list of level-rights groups taken from the parent fragment through
 * WelviLioTaskParentCallback, with an unlocked-summary entry placed before the first group that
 * holds an unlocked right. buildDisplayItems turns the parent's LevelRight list into adapter
 * items, and both onViewCreated and loadData pass them to onDataSuccess, which tells the parent
 * the layout changed. scrollToUnlockedTarget jumps to the first group with an unlocked right
 * through a posted chain: scrollToPositionAndRun, then scrollToPositionWithRetry until the row is
 * laid out, then alignAndRun, which moves it fully into view. hasUnlockedVisibleItem and the
 * scroll listener let the parent track what is on screen, and LevelRightChildAdapter binds the
 * rights inside each group.
 */
package cn.lannenia.peanut.module.lantaren.welvilio.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.welvilio.LevelRight
import cn.lannenia.peanut.bean.welvilio.RightItem
import cn.lannenia.peanut.module.lantaren.welvilio.adapter.WelviLioLevelRightsAdapter
import cn.lannenia.peanut.module.lantaren.welvilio.adapter.LevelRightsItem
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment
import taskcallback.FansGroupTaskParentCallback as WelviLioTaskParentCallback
import cn.ralvitor.image.ImageLoader.ImageOptions

/**
 * 粉丝团等级权益 Fragment
 */
class WelviLioLevelRightsFragment : BaseListFragment<LevelRightsItem, DefaultViewHolder>() {
    /**
     * Result of findUnlockedTarget: groupIndex is a position in the outer adapter's data, so it
     * counts the UnlockedEntry row too; childIndex is an index into that group's rightItems,
     * including null entries.
     */
    data class UnlockedScrollTarget(
        val groupIndex: Int,
        val childIndex: Int
    )

    /**
     * Status codes compared against RightItem.status in this fragment and in
     * LevelRightChildAdapter.
     */
    companion object {
        const val STATUS_UNLOCKED = 1
        const val STATUS_UNLOCKING_SOON = 2
        /**
         * Number of extra layout passes scrollToPositionWithRetry waits for before it gives up on
         * the target row.
         */
        const val MAX_SCROLL_RETRIES = 3
    }

    /**
     * Reports every scroll step to the parent, so anything the parent derives from this list's
     * position stays current.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            notifyParent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both switches are off because the list comes entirely from the parent's data and has no
        // paging.
        pullRefresh?.setPullRefreshEnable(false)
        pullRefresh?.setLoadMoreEnable(false)
        recyclerView?.let { listRv ->
            listRv.setPadding(
                UiUtils.dimenToPx(R.dimen.dimen_15_dp),
                0,
                UiUtils.dimenToPx(R.dimen.dimen_15_dp),
                listRv.paddingBottom
            )
            // With clipToPadding off, rows still draw inside the 15dp side padding set above.
            listRv.clipToPadding = false
            listRv.addOnScrollListener(scrollListener)
        }
        // Fills the list at once from the parent's current data; isRefresh is false for this first
        // load.
        onDataSuccess(buildDisplayItems(), false, false)
    }

    override fun onDestroyView() {
        // Undoes the registration made in onViewCreated before the base class tears the view down.
        recyclerView?.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    override fun getAdapter(): WelviLioLevelRightsAdapter {
        // The lambda forwards to the parent's onPersonalSheetExpand; when the adapter calls it is
        // decided inside the adapter.
        return WelviLioLevelRightsAdapter {
            (parentFragment as? WelviLioTaskParentCallback)?.onPersonalSheetExpand()
        }
    }

    override fun canPullRefresh(): Boolean = false

    override fun canLoadMore(): Boolean = false

    /**
     * No request is made: every load rebuilds the items from getLevelRights, whatever page is
     * asked for.
     */
    override fun loadData(isRefresh: Boolean, page: Int, isFirstPage: Boolean) {
        onDataSuccess(buildDisplayItems(), isRefresh, false)
    }

    /**
     * After the base class has bound the list, the parent is told the layout changed.
     */
    override fun onDataSuccess(list: MutableList<LevelRightsItem>?, isRefresh: Boolean, isFirstPage: Boolean) {
        super.onDataSuccess(list, isRefresh, isFirstPage)
        (parentFragment as? WelviLioTaskParentCallback)?.onLevelRightsLayoutChanged()
        notifyParent()
    }

    /**
     * Every early return still invokes onScrollComplete, so a caller waiting on it is always
     * released. Only groupIndex from the target is used to scroll, so the whole group row is
     * brought into view.
     */
    fun scrollToUnlockedTarget(onScrollComplete: (() -> Unit)? = null) {
        val target = findUnlockedTarget()
        if (target == null) {
            onScrollComplete?.invoke()
            return
        }
        val listRv = mRecyclerView ?: run {
            onScrollComplete?.invoke()
            return
        }
        val layoutManager = listRv.layoutManager as? LinearLayoutManager ?: run {
            onScrollComplete?.invoke()
            return
        }
        // Nested scrolling is switched off while the scroll runs, so scrollBy corrections are not
        // passed to a nested-scrolling parent. The saved value is restored in applyNestedScrolling
        // just before the caller's callback runs.
        val previousNestedScrollingEnabled = listRv.isNestedScrollingEnabled
        listRv.isNestedScrollingEnabled = false
        // Stops any running fling so it can't carry the list away from the jump.
        listRv.stopScroll()
        scrollToPositionAndRun(listRv, layoutManager, target.groupIndex) {
            applyNestedScrolling(listRv, previousNestedScrollingEnabled, onScrollComplete)
        }
    }

    /**
     * True only when an unlocked right inside a visible group row overlaps the outer list's
     * on-screen rectangle. For each visible outer position that is a Group, it looks up the row's
     * nested rv_level_rights list and checks that list's visible children.
     */
    fun hasUnlockedVisibleItem(): Boolean {
        val rv = mRecyclerView ?: return false
        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return false
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION || lastVisibleItemPosition == RecyclerView.NO_POSITION) {
            return false
        }
        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
            val groupItem = mAdapter?.getItem(position) as? LevelRightsItem.Group ?: continue
            val levelRight = groupItem.levelRight ?: continue
            val itemView = layoutManager.findViewByPosition(position) ?: continue
            val childRecyclerView = itemView.findViewById<RecyclerView>(R.id.rv_level_rights) ?: continue
            val childLayoutManager = childRecyclerView.layoutManager as? LinearLayoutManager ?: continue
            val childFirstVisiblePosition = childLayoutManager.findFirstVisibleItemPosition()
            val childLastVisiblePosition = childLayoutManager.findLastVisibleItemPosition()
            if (childFirstVisiblePosition == RecyclerView.NO_POSITION || childLastVisiblePosition == RecyclerView.NO_POSITION) {
                continue
            }
            // Nulls are removed so childPosition indexes the same list the child adapter is given;
            // a child whose position has no item is skipped.
            val rightItems = (levelRight.rightItems ?: emptyList()).filterNotNull()
            for (childPosition in childFirstVisiblePosition..childLastVisiblePosition) {
                val childItem = rightItems.getOrNull(childPosition) ?: continue
                if (childItem.status != STATUS_UNLOCKED) {
                    continue
                }
                val childView = childLayoutManager.findViewByPosition(childPosition) ?: continue
                if (isViewIntersecting(childView, rv)) {
                    return true
                }
            }
        }
        return false
    }

    fun getLevelRights(): List<LevelRight> {
        return (parentFragment as? WelviLioTaskParentCallback)?.getLevelRights() ?: emptyList()
    }

    fun getListRecyclerView(): RecyclerView? {
        return mRecyclerView
    }

    /**
     * Example: groups A [locked, unlocked] and B [unlocked] give unlockedCount 2 out of 3 rights,
     * hasLockedRights true and firstUnlockedGroupIndex 0. The result is [UnlockedEntry(2, true),
     * Group(A), Group(B)]. With no unlocked rights indexOfFirst gives -1, hasUnlocked is false,
     * and only Group items are built.
     */
    fun buildDisplayItems(): MutableList<LevelRightsItem> {
        val levelRights = getLevelRights()
        val allRights = levelRights.flatMap { (it.rightItems ?: emptyList()).filterNotNull() }
        val unlockedCount = allRights.count { it.status == STATUS_UNLOCKED }
        val hasUnlocked = unlockedCount > 0
        val hasLockedRights = unlockedCount < allRights.size
        val firstUnlockedGroupIndex = levelRights.indexOfFirst { levelRight ->
            levelRight.rightItems.orEmpty().any { it?.status == STATUS_UNLOCKED }
        }
        val displayItems = mutableListOf<LevelRightsItem>()
        levelRights.forEachIndexed { index, levelRight ->
            // 在第一个含已解锁权益的分组前插入解锁汇总项
            if (hasUnlocked && index == firstUnlockedGroupIndex) {
                displayItems.add(
                    LevelRightsItem.UnlockedEntry(
                        unlockedCount,
                        hasLockedRights
                    )
                )
            }
            displayItems.add(LevelRightsItem.Group(levelRight))
        }
        return displayItems.toMutableList()
    }

    /**
     * Walks the adapter data in order and returns the first Group that holds an unlocked right, or
     * null if none does. UnlockedEntry rows are skipped but still count toward the index.
     */
    fun findUnlockedTarget(): UnlockedScrollTarget? {
        mAdapter.data.forEachIndexed { index, item ->
            val levelRight = (item as? LevelRightsItem.Group)?.levelRight ?: return@forEachIndexed
            val childPosition = levelRight.rightItems
                .orEmpty()
                .indexOfFirst { it?.status == STATUS_UNLOCKED }
            if (childPosition >= 0) {
                return UnlockedScrollTarget(index, childPosition)
            }
        }
        return null
    }

    fun scrollToPositionAndRun(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        position: Int,
        onScrollComplete: (() -> Unit)? = null
    ) {
        // The first jump only puts the row in the layout; the posted step runs after the next
        // layout pass, when findViewByPosition can find it.
        layoutManager.scrollToPosition(position)
        recyclerView.post {
            retryScrollAndRun(recyclerView, layoutManager, position, onScrollComplete)
        }
    }

    /**
     * 递归等待目标 Item 完成布局，再将其对齐并滚动到列表可见区域
     */
    fun scrollToPositionWithRetry(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        position: Int,
        retryCount: Int = 0,
        onScrollComplete: (() -> Unit)? = null
    ) {
        // A null view means the row is not laid out yet. With MAX_SCROLL_RETRIES 3, retryCount 0,
        // 1 and 2 scroll and post again, and at 3 the chain ends. That makes at most four checks
        // after the first jump.
        val targetView = layoutManager.findViewByPosition(position)
        if (targetView == null) {
            if (retryCount >= MAX_SCROLL_RETRIES) {
                notifyParent()
                onScrollComplete?.invoke()
                return
            }
            layoutManager.scrollToPosition(position)
            recyclerView.post {
                retryScrollNext(recyclerView, layoutManager, position, retryCount, onScrollComplete)
            }
            return
        }
        // Once the row exists, it is pinned to the top edge; alignAndRun checks it after the next
        // layout.
        layoutManager.scrollToPositionWithOffset(position, 0)
        recyclerView.post {
            alignAndRun(layoutManager, position, onScrollComplete, recyclerView)
        }
    }

    /**
     * Scrolls by the smallest amount that lines up an edge. Example: target top 80 and list top
     * 100 gives scrollBy(0, -20). Target bottom 620 and list bottom 600 gives scrollBy(0, 20).
     * Nothing happens if either view has no visible rectangle.
     */
    fun scrollIntoViewportVertically(recyclerView: RecyclerView, targetView: View) {
        val targetRect = Rect()
        val listRect = Rect()
        if (!targetView.getGlobalVisibleRect(targetRect) || !recyclerView.getGlobalVisibleRect(listRect)) {
            return
        }
        when {
            targetRect.top < listRect.top -> recyclerView.scrollBy(0, targetRect.top - listRect.top)
            targetRect.bottom > listRect.bottom -> recyclerView.scrollBy(0, targetRect.bottom - listRect.bottom)
        }
    }

    private fun retryScrollAndRun(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        position: Int,
        onScrollComplete: (() -> Unit)?
    ) {
        scrollToPositionWithRetry(recyclerView, layoutManager, position, 0, onScrollComplete)
    }

    private fun retryScrollNext(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        position: Int,
        retryCount: Int,
        onScrollComplete: (() -> Unit)?
    ) {
        scrollToPositionWithRetry(recyclerView, layoutManager, position, retryCount + 1, onScrollComplete)
    }

    /**
     * Closes the chain: the row is made fully visible if needed, then the parent is notified and
     * the callback runs. This also happens if the row has vanished in the meantime.
     */
    private fun alignAndRun(
        layoutManager: LinearLayoutManager,
        position: Int,
        onScrollComplete: (() -> Unit)?,
        recyclerView: RecyclerView
    ) {
        val alignedView = layoutManager.findViewByPosition(position)
        if (alignedView == null) {
            notifyParent()
            onScrollComplete?.invoke()
            return
        }
        if (!isViewFullyVisible(alignedView, recyclerView)) {
            scrollIntoViewportVertically(recyclerView, alignedView)
        }
        notifyParent()
        onScrollComplete?.invoke()
    }

    /**
     * Checks only the vertical bounds; false if either view has no visible part on screen.
     */
    fun isViewFullyVisible(targetView: View, recyclerView: RecyclerView): Boolean {
        val targetRect = Rect()
        val listRect = Rect()
        if (!targetView.getGlobalVisibleRect(targetRect)) {
            return false
        }
        if (!recyclerView.getGlobalVisibleRect(listRect)) {
            return false
        }
        return targetRect.top >= listRect.top && targetRect.bottom <= listRect.bottom
    }

    /**
     * Any overlap of the two on-screen rectangles counts, even a single pixel.
     */
    fun isViewIntersecting(targetView: View, containerView: View): Boolean {
        val targetRect = Rect()
        val listRect = Rect()
        if (!targetView.getGlobalVisibleRect(targetRect)) {
            return false
        }
        if (!containerView.getGlobalVisibleRect(listRect)) {
            return false
        }
        return Rect.intersects(targetRect, listRect)
    }

    fun notifyParent() {
        (parentFragment as? WelviLioTaskParentCallback)?.onLevelRightsLayoutChanged()
    }

    /**
     * The last step of scrollToUnlockedTarget: it restores the saved nested-scrolling flag before
     * handing control back.
     */
    private fun applyNestedScrolling(
        recyclerView: RecyclerView,
        enabled: Boolean,
        onScrollComplete: (() -> Unit)?
    ) {
        recyclerView.isNestedScrollingEnabled = enabled
        onScrollComplete?.invoke()
    }

    class LevelRightChildAdapter : BaseQuickAdapter<RightItem, DefaultViewHolder>(R.layout.item_fans_group_level_right_child) {
        /**
         * Shown only on the first child row; the code that owns this adapter sets it, and it stays
         * empty otherwise.
         */
        var levelName: String = ""

        override fun convert(helper: DefaultViewHolder, item: RightItem?) {
            if (item == null) return
            val tvLevelName = helper.getView<TextView>(R.id.tv_level_name)
            // Uses layoutPosition, so the name heads the first row even when views are recycled.
            tvLevelName.isVisible = helper.layoutPosition == 0
            tvLevelName.text = levelName
            helper.setText(R.id.tv_right_name, item.name ?: "")
            helper.setText(R.id.tv_right_desc, item.desc ?: "")
            ImageLoader.getInstance().displayImage(
                mContext,
                helper.getView<ImageView>(R.id.iv_right_icon),
                item.icon,
                ImageOptions(
                    R.drawable.cover_white_place_holder,
                    R.drawable.cover_white_place_holder
                )
            )
            bindStatus(
                helper.getView(R.id.iv_right_status),
                helper.getView(R.id.tv_right_status),
                item.status
            )
        }

        /**
         * Each branch sets the visibility of both views, because a recycled row keeps whatever the
         * previous item left. An unlocked right shows the unlock icon; "unlocking soon" hides the
         * icon and shows the text. Any other status, null included, shows the locked icon. The
         * text is made invisible rather than gone, so it keeps its space.
         */
        fun bindStatus(imageView: ImageView, textView: TextView, status: Int?) {
            when (status) {
                STATUS_UNLOCKED -> {
                    textView.isInvisible = true
                    imageView.isVisible = true
                    imageView.setImageResource(R.drawable.icon_fans_group_rights_unlock)
                }
                STATUS_UNLOCKING_SOON -> {
                    imageView.isGone = true
                    textView.isVisible = true
                    textView.setText(R.string.fans_group_rights_unlocking_soon)
                }
                else -> {
                    textView.isInvisible = true
                    imageView.isVisible = true
                    imageView.setImageResource(R.drawable.icon_fans_group_rights_locked)
                }
            }
        }
    }
}
