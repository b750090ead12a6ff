/*
 * Notification strip with two stacked lists built from one shared notification list. The collapsed
 * list shows the first two items and the expanded list shows all of them, in a container sized for
 * three rows with a collapse button area. setNotifications feeds both adapters, measures a row
 * after layout, sizes the lists and the view, and reports heights through Callback. expand and
 * collapse switch which list is visible, with an optional 200 ms fade. Marquee text views found in
 * the visible rows are collected again after each scroll, switch or update, so that only the
 * visible list's marquees run.
 */
package cn.lannenia.common.view.notification

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import notification.NotificationAdapter
import notification.NotificationItem

import cn.lannenia.common.R
import cn.lannenia.common.view.marquee.SystemMarqueeTextView

import app.util.Logger2
import app.util.ViewUtils

/*
* 通知栏，高度不会动态填充
* 默认显示两条，收缩时也显示两条，展开时显示三条
* */
class NotificationDisplayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Shows at most two items, and its expand action opens the expanded list.
     */
    private val primaryAdapter: NotificationAdapter = NotificationAdapter(expandable = true)
    private val secondaryAdapter: NotificationAdapter = NotificationAdapter(expandable = false)
    /**
     * The one source list. Every add or prepend copies it and goes through setNotifications.
     */
    private var notifications: List<NotificationItem> = emptyList()
    /**
     * Hold only the marquee views attached at the last refresh. They are rebuilt by each
     * refreshMarquees call.
     */
    private val primaryMarquees = ArrayList<SystemMarqueeTextView>()
    private val secondaryMarquees = ArrayList<SystemMarqueeTextView>()
    /**
     * 27dp in pixels, for example 54 at a density of 2.0.
     */
    private val defaultItemHeight: Int
        get() = (context.resources.displayMetrics.density * 27).toInt()
    /**
     * Replaced by the first row's measured height once a row has been laid out; used by every
     * height calculation.
     */
    private var itemHeight: Int = defaultItemHeight

    // Cache views
    private var primaryView: View? = null
    private var primaryRecycler: RecyclerView? = null

    private var secondaryView: View? = null
    private var secondaryRecycler: RecyclerView? = null
    private var collapseButton: ImageView? = null
    private var collapsedLayout: ConstraintLayout? = null

    var callback: Callback? = null // Nullable callback interface

    // State
    private var expanded: Boolean = false
    /**
     * Set while a fade runs, so expand and collapse are ignored until it ends.
     */
    private var animating: Boolean = false

    /**
     * The callback hears the request before the switch starts.
     */
    private fun handleCollapseClick(view: View) {
        callback?.onCollapseRequested()
        collapse(true)
    }

    private fun handleExpandClick() {
        callback?.onExpandRequested()
        expand(true)
    }

    private fun onPrimaryItemClick(item: NotificationItem) {
        // The list collapses first, so the callback runs with the collapsed state already set.
        collapse(true) //点击消息就收缩
        callback?.onItemClicked(item)
    }

    private fun onSecondaryItemClick(item: NotificationItem) {
        collapse(true)
        callback?.onItemClicked(item)
    }

    init {

        // initialize primary view
        primaryView =
            LayoutInflater.from(context).inflate(R.layout.notification_recycler_layout, this, false)
        primaryRecycler = primaryView?.findViewById(R.id.rv)
        primaryRecycler?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = primaryAdapter
        }
        addView(primaryView)

        // initialize secondary view
        secondaryView =
            LayoutInflater.from(context).inflate(R.layout.notification_recycler_layout, this, false)
        secondaryRecycler = secondaryView?.findViewById(R.id.rv)
        collapseButton = secondaryView?.findViewById(R.id.btn_collapse)
        collapsedLayout = secondaryView?.findViewById(R.id.cl_collapsed)
        secondaryRecycler?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = secondaryAdapter
        }
        addView(secondaryView)
        // The view starts in the collapsed state, with only the primary list shown.
        secondaryView?.visibility = View.GONE

        primaryRecycler?.apply {
            // Fixed size and no item animator, so updates do not add animations to the lists.
            setHasFixedSize(true)
            itemAnimator =
                null // Disable item animations
        }
        secondaryRecycler?.apply {
            setHasFixedSize(true)
            itemAnimator = null
        }


        collapseButton?.setOnClickListener {
            handleCollapseClick(it)
        }

        primaryAdapter.expandAction = {
            handleExpandClick()
        }

        primaryAdapter.onItemClick = {
            onPrimaryItemClick(it)
        }

        secondaryAdapter.onItemClick = {
            onSecondaryItemClick(it)
        }

        // Each change of scroll state collects the marquees again, since scrolling changes which
        // rows are attached.
        primaryRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                refreshMarquees()
            }
        })
        secondaryRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                refreshMarquees()
            }
        })
    }

    // Appends notifications to the current list
    fun addNotifications(items: List<NotificationItem>) {
        // The list is copied, so the list handed in before is not changed.
        val current = ArrayList(this.notifications)
        current.addAll(items)
        setNotifications(current)
    }

    fun setNotifications(items: List<NotificationItem>) {
        this.notifications = items

        // The second argument is true from three items up; with two or fewer, nothing is hidden
        // from the collapsed list.
        primaryAdapter.setItems(items.take(2), items.size >= 3)
        secondaryAdapter.setItems(items)

        updateCollapseButton()
        refreshMarquees() // Refresh now to find initial views

        // Hidden until the item height has been measured
        ViewUtils.setVisibility(primaryRecycler, View.INVISIBLE)
        // Runs after the lists have laid out their rows. An empty list has no child, so the 27dp
        // default is used.
        primaryRecycler?.post {
            val firstChild = primaryRecycler?.getChildAt(0)
            val measuredHeight =
                if (firstChild != null) firstChild.height else defaultItemHeight
            // A row with zero height leaves the old itemHeight and heights unchanged.
            if (measuredHeight > 0) {
                itemHeight = measuredHeight
                updateLayoutHeights()
            }
            // Made visible again only if the view is still collapsed at this point.
            ViewUtils.setVisibility(primaryRecycler, if (expanded) View.GONE else View.VISIBLE)
            refreshMarquees()

            // Called after every update, even when no row height was measured.
            callback?.onHeightChanged(getCollapsedHeight(), getExpandedHeight(), expanded)
        }
    }


    // Listener for user actions and height changes
    interface Callback {
        fun onHeightChanged(collapsed: Int, expanded: Int, isExpanded: Boolean)
        fun onCollapseRequested()
        fun onExpandRequested()
        fun onItemClicked(item: NotificationItem)
    }

    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    private fun updateLayoutHeights() {


        // Fewer than two notifications shrink the collapsed list; with one notification, count is
        // 1.
        val collapsedCount = collapsedNotifications.coerceAtMost(notifications.size)

        // Height for Primary (Collapsed State)
        // up to 2 items * itemHeight
        val collapsedHeight = if (itemHeight > 0) {
            val padding = dpToPx(6) // top + bottom
            // At density 2.0 this gives 54 × 2 + 12 = 120 px, or 66 px with one notification.
            val h = itemHeight * collapsedCount + padding
            h
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        Logger2.logVerbose(TAG,"updateLayoutHeights collapsedH:${collapsedHeight}")

        primaryRecycler?.layoutParams?.height = collapsedHeight
        primaryRecycler?.requestLayout()


        // Height for Secondary (Expanded State)
        // 3 items * itemHeight
        val expandedH = if (itemHeight > 0) {
            val padding = dpToPx(6) // top + bottom
            // Always three rows, whatever the notification count: 54 × 3 + 12 = 174 px at density
            // 2.0.
            val h = itemHeight * expandedNotifications + padding
            h
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        Logger2.logVerbose(TAG,"updateLayoutHeights expandedH:${expandedH}")

        secondaryRecycler?.layoutParams?.height = expandedH
        secondaryRecycler?.requestLayout()

        // Total container height: the expanded state adds 27dp below the list
        val totalH = if (expanded) dpToPx(27) + expandedH else collapsedHeight
        // The params are set back so the parent lays the view out again. With no params yet, only
        // requestLayout runs.
        this.layoutParams?.let {
            it.height = totalH
            this.layoutParams = it
        }
        this.requestLayout()
    }

    /**
     * Nothing happens if either view is null. Heights and marquees are updated only once from is
     * hidden, at the end of the fade when animated.
     */
    private fun animateSwitch(from: View?, to: View?, animate: Boolean) {
        to ?: return
        from ?: return
        updateCollapseButton()
        if (!animate) {
            from.visibility = View.GONE
            to.visibility = View.VISIBLE
            updateLayoutHeights()
            refreshMarquees()
            return
        }

        animating = true

        // The incoming view starts transparent, so both views are visible during the 200 ms
        // cross-fade.
        to.alpha = 0f
        to.visibility = View.VISIBLE
        from.animate().alpha(0f).setDuration(200).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                from.visibility = View.GONE
                // Alpha is reset, so the hidden view is opaque the next time it is shown.
                from.alpha = 1f
                animating = false

                updateLayoutHeights()
                refreshMarquees()
            }
        }).start()

        to.animate().alpha(1f).setDuration(200).setListener(null).start()
    }

    private fun updateCollapseButton() {
        // The collapse area shows only when expanded with three or more notifications.
        val visible = notifications.size >= 3 && expanded
        ViewUtils.setVisibility(collapsedLayout, if (visible) View.VISIBLE else View.GONE)
    }

    fun expand(animate: Boolean = true) {

        // Repeated calls, and calls during a fade, do nothing and send no callback.
        if (expanded || animating) return

        expanded = true

        // The fade targets the parent of the secondary list, not the list itself. The cast throws
        // if the list is null.
        animateSwitch(primaryRecycler, secondaryRecycler?.parent as View, animate)
        // The callback reports the new state right away, before a fade ends.
        refreshMarquees()

        // Notify height change relative to state
        callback?.onHeightChanged(getCollapsedHeight(), getExpandedHeight(), expanded)
    }

    fun collapse(animate: Boolean = true) {

        if (!expanded || animating) return

        expanded = false
        // Same parent cast as in expand, in the other direction.
        animateSwitch(secondaryRecycler?.parent as View, primaryRecycler, animate)
        refreshMarquees()
        callback?.onHeightChanged(getCollapsedHeight(), getExpandedHeight(), expanded)
    }

    /**
     * Counts rows only, without the 6dp padding that updateLayoutHeights adds: 54 × 2 = 108 px at
     * density 2.0. With no measured row height, the current height of the list is used.
     */
    fun getCollapsedHeight(): Int {
        // Fallback to measuring if 0
        val count = collapsedNotifications.coerceAtMost(notifications.size)
        val eachHeight =
            if (itemHeight > 0) (itemHeight * count) else (primaryRecycler?.height ?: 0)
        Logger2.logVerbose(TAG,"collapsedHeight:$eachHeight,count:$count,itemHeight:${itemHeight}")
        return eachHeight
    }

    fun getExpandedHeight(): Int {
        // Unlike the layout height, this uses the real count, so two notifications give 2 rows.
        val count = notifications.size.coerceAtMost(expandedNotifications)
        val eachHeight =
            if (itemHeight > 0) (itemHeight * count) else (secondaryRecycler?.height ?: 0)
        return eachHeight
    }

    fun getNotificationItems(): List<NotificationItem> {
        return notifications
    }

    // API to add notifications incrementally
    fun addNotification(item: NotificationItem) {
        val current = ArrayList(notifications)
        current.add(item)
        setNotifications(current)
    }

    /**
     * The new item goes first, so it appears in the collapsed list.
     */
    fun prependNotification(item: NotificationItem) {
        val current = ArrayList(notifications)
        current.add(0, item)
        setNotifications(current)
    }

    /**
     * Stops every collected marquee and drops the views.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        primaryMarquees.forEach { it.setRunning(false) }
        secondaryMarquees.forEach { it.setRunning(false) }
        primaryMarquees.clear()
        secondaryMarquees.clear()
    }

    /**
     * Only attached rows are searched, so rows scrolled out of view are not included.
     */
    private fun refreshMarquees() {
        primaryMarquees.clear()
        secondaryMarquees.clear()

        primaryRecycler?.let { recycler ->
            for (i in 0 until recycler.childCount) {
                val holder = recycler.getChildAt(i)
                val view = holder?.findViewById<SystemMarqueeTextView>(R.id.tv_notification)
                if (view != null) primaryMarquees.add(view)
            }
        }

        secondaryRecycler?.let { recycler ->
            for (i in 0 until recycler.childCount) {
                val holder = recycler.getChildAt(i)
                val view = holder?.findViewById<SystemMarqueeTextView>(R.id.tv_notification)
                if (view != null) secondaryMarquees.add(view)
            }
        }
        // The states are applied 50 ms later and read expanded at that time, not when this call
        // was made.
        postDelayed({ updateMarqueeStates() }, 50)
    }

    private fun updateMarqueeStates() {

        // Collapsed-list marquees run only while collapsed; expanded-list marquees run only while
        // expanded.
        primaryMarquees.forEach {
            if (!expanded) {
                if (!it.isRunning()) {
                    it.setRunning(true)
                }
            }
            if (expanded) {
                if (it.isRunning()) {
                    it.setRunning(false)
                }
            }
        }

        secondaryMarquees.forEach {
            if (expanded) {
                if (!it.isRunning()) {
                    it.setRunning(true)
                }
            }
            if (!expanded) {
                if (it.isRunning()) {
                    it.setRunning(false)
                }
            }
        }
    }


    companion object {
        private const val TAG = "notification_display_view_tag"
        /**
         * The row counts for the collapsed and expanded lists. They drive all height calculations.
         */
        private const val collapsedNotifications: Int = 2
        private const val expandedNotifications: Int = 3
    }
}
