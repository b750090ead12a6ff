/*
 * Draws a pinned section header over a RecyclerView that uses a LinearLayoutManager. On each
 * onDrawOver, it finds the first visible position and walks back to the nearest item whose view
 * type matches headerViewType. It then puts that item's CountryHeaderItem title into one cached
 * header view, measures that view to the parent's width, and draws it shifted up by
 * getHeaderOffset. The header view is inflated once and reused across frames, and it is never
 * attached to the RecyclerView.
 */
package ui.stickyheader

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.sweet.R

import com.chad.library.adapter.base.BaseQuickAdapter

import countryitem.CountryHeaderItem

class StickyHeaderDecoration(private val headerViewType: Int = 1) :
    RecyclerView.ItemDecoration() {
    /**
     * It is filled on the first getHeaderView call; because it is never added to a parent, it has
     * to be measured and laid out by hand before each draw.
     */
    private var headerView: View? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With any other layout manager, or with no adapter, nothing is drawn.
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount
        if (itemCount <= 0) {
            return
        }

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisiblePosition == RecyclerView.NO_POSITION || firstVisiblePosition < 0 || firstVisiblePosition >= itemCount) {
            return
        }

        // If there is no header at or above the first visible item, no sticky header is drawn.
        val headerPosition = findPreviousHeaderPosition(adapter, firstVisiblePosition)
        if (headerPosition == RecyclerView.NO_POSITION) {
            return
        }

        // The title is bound before layoutHeader so that the measured height reflects the new
        // text.
        val stickyHeader = getHeaderView(parent)
        bindHeader(adapter, stickyHeader, headerPosition)
        layoutHeader(parent, stickyHeader)

        // For example, with a header height of 40 and the next header's top at 25, the offset is
        // -15, so the header is drawn 15 px above the top edge.
        val translateY = getHeaderOffset(layoutManager, adapter, headerPosition, stickyHeader.height)
        // save and restore keep the translation from affecting anything drawn later on the same
        // canvas.
        c.save()
        c.translate(0f, translateY.toFloat())
        stickyHeader.draw(c)
        c.restore()
    }

    fun getHeaderView(parent: RecyclerView): View {
        return headerView ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.item_choose_country_section_header, parent, false).also { view ->
                view.setBackgroundColor(ContextCompat.getColor(parent.context, cn.lannenia.im.R.color.color_f4f8fb))
                headerView = view
            }
    }

    fun layoutHeader(parent: RecyclerView, header: View) {
        val parentWidth = parent.width
        // Before the parent has a width, measuring is skipped, so the header keeps its last size,
        // or zero on the very first pass.
        if (parentWidth <= 0) {
            return
        }
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        header.measure(widthMeasureSpec, heightMeasureSpec)
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
    }

    fun findPreviousHeaderPosition(
        adapter: RecyclerView.Adapter<*>,
        fromPosition: Int
    ): Int {
        val itemCount = adapter.itemCount
        if (itemCount <= 0 || fromPosition < 0 || fromPosition >= itemCount) {
            return RecyclerView.NO_POSITION
        }
        // The walk includes fromPosition itself, so a visible header item becomes its own sticky
        // header.
        for (position in fromPosition downTo 0) {
            if (adapter.getItemViewType(position) == headerViewType) {
                return position
            }
        }
        return RecyclerView.NO_POSITION
    }

    fun findNextHeaderPosition(
        adapter: RecyclerView.Adapter<*>,
        fromPosition: Int
    ): Int {
        val itemCount = adapter.itemCount
        if (fromPosition < 0 || fromPosition >= itemCount) {
            return RecyclerView.NO_POSITION
        }
        // The search starts one past fromPosition so that the current header is not returned as
        // the next one.
        for (position in fromPosition + 1 until itemCount) {
            if (adapter.getItemViewType(position) == headerViewType) {
                return position
            }
        }
        return RecyclerView.NO_POSITION
    }

    // Moves the sticky header up while the next section header pushes into it.
    fun getHeaderOffset(
        layoutManager: LinearLayoutManager,
        adapter: RecyclerView.Adapter<*>,
        headerPosition: Int,
        headerHeight: Int
    ): Int {
        if (headerHeight <= 0) {
            return 0
        }
        val nextHeaderPosition = findNextHeaderPosition(adapter, headerPosition)
        if (nextHeaderPosition == RecyclerView.NO_POSITION) {
            return 0
        }
        // If the next header has no laid-out view, there is no push and the offset is 0.
        val nextHeaderView = layoutManager.findViewByPosition(nextHeaderPosition) ?: return 0
        val headerBottom = nextHeaderView.top
        // Once the next header's top reaches or passes the header height, the offset goes back to
        // 0.
        return if (headerBottom < headerHeight) headerBottom - headerHeight else 0
    }

    fun bindHeader(
        adapter: RecyclerView.Adapter<*>,
        headerView: View,
        headerPosition: Int
    ) {
        if (headerPosition < 0 || headerPosition >= adapter.itemCount) {
            return
        }
        // With any other adapter or item type, the view keeps whatever title it last showed.
        val quickAdapter = adapter as? BaseQuickAdapter<*, *> ?: return
        val item = quickAdapter.getItem(headerPosition) as? CountryHeaderItem ?: return
        headerView.findViewById<TextView>(cn.lannenia.sweet.R.id.sectionHeaderTv)?.text = item.headerTitle
    }
}
