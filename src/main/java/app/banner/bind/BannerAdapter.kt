/*
 * Pages a list of items in a RecyclerView banner, looping endlessly when there is more than one
 * item by reporting Int.MAX_VALUE positions and mapping each back to an item with a modulo. Each
 * item's view type comes from typeProvider, or else from the media type of its URL matched to the
 * first loader that supports it. onCreateViewHolder wraps that loader's view in a rounded frame
 * and stores the loader in the holder, so that bind and recycle reach the same loader.
 */
package app.banner.bind

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.view.banner.RoundFrameLayout
import com.bumptech.glide.Priority

class BannerAdapter<T>(
    val items: List<T>,
    private val urlProvider: (T) -> String,
    private val loaders: List<ItemLoader<T>>,
    private val cornerRadius: Float = 0f,
    private val typeProvider: ((T) -> Int)? = null,
    private val priority: Priority? = null
) : RecyclerView.Adapter<BannerAdapter<T>.BannerViewHolder>() {

    var onItemSelected: (((T, Long, Boolean) -> Unit))? = null
    var onItemClick: (((T, Int) -> Unit))? = null
    var onItemLongClick: (((T, Int) -> Boolean))? = null

    /**
     * associateBy keeps the last loader when two report the same view type.
     */
    private val loaderByType: Map<Int, ItemLoader<T>> = loaders.associateBy { it.getViewType() }

    fun getItem(position: Int): T = items[toRealPosition(position)]

    val realCount: Int get() = items.size

    val isLooping: Boolean get() = items.size > 1

    override fun getItemCount(): Int = if (isLooping) Int.MAX_VALUE else items.size

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return typeProvider?.invoke(item) ?: run {
            val mediaType = MediaTypeResolver.resolve(urlProvider(item))
            // first throws if no loader lists the resolved media type, including UNKNOWN.
            loaders.first { it.supportedTypes.contains(mediaType) }.getViewType()
        }
    }

    fun toRealPosition(position: Int): Int {
        // With 3 items, adapter position 7 maps to item 1.
        return if (isLooping) position % items.size else position
    }

    fun getMiddlePosition(): Int {
        if (!isLooping) return 0
        val start = Int.MAX_VALUE / 2
        // Rounds down to a multiple of the item count so the start shows item 0. With 4 items,
        // 1073741823 becomes 1073741820.
        return start - (start % items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // A loader registered under view type -1 acts as the fallback for any unmatched type.
        val loader = loaderByType[viewType] ?: loaderByType[-1]
            ?: error("No loader for viewType $viewType")
        val ctx = parent.context
        val mediaView = loader.createView(ctx)
        val frame = RoundFrameLayout(ctx).apply {
            this.cornerRadius = this@BannerAdapter.cornerRadius
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        frame.addView(
            mediaView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        return BannerViewHolder(frame, loader)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val realPos = toRealPosition(position)
        val item = getItem(position)
        // Child 0 is the media view added into the frame in onCreateViewHolder.
        val mediaView = (holder.itemView as ViewGroup).getChildAt(0)
        holder.loader.bind(mediaView, item, priority)
        // Listeners are set again on every bind, so a recycled holder reports its current item and
        // real position, not the adapter position.
        holder.contentView.setOnClickListener {
            onItemClick?.invoke(item, realPos)
        }
        holder.contentView.setOnLongClickListener {
            onItemLongClick?.invoke(item, realPos) ?: false
        }
    }

    override fun onViewRecycled(holder: BannerViewHolder) {
        // Any exception from the loader's recycle hook is swallowed so super.onViewRecycled still
        // runs.
        runCatching {
            val mediaView = (holder.itemView as ViewGroup).getChildAt(0)
            holder.loader.onRecycled(mediaView)
        }
        super.onViewRecycled(holder)
    }

    inner class BannerViewHolder(
        val contentView: View,
        val loader: ItemLoader<T>
    ) : RecyclerView.ViewHolder(contentView)
}
