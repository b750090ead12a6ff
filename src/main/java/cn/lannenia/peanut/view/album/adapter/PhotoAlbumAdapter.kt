/*
 * Binds image items to square grid cells whose side is the list width divided by `SPAN_COUNT`,
 * loading thumbnails with Glide. `setItemSize` stores the side in `itemHeight` and builds one
 * shared `RequestOptions` sized to it; it is called on attach and again when a holder is created
 * with no size yet. `convert` reuses those options for each load. `setItemSelected` updates the
 * selection indicator of a visible row directly instead of rebinding it.
 */
package cn.lannenia.peanut.view.album.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.ypx.imagepicker.bean.ImageItem

/**
 * 描述：相册Adapter
 */
class PhotoAlbumAdapter(imageItemList: ArrayList<ImageItem>) :
    BaseQuickAdapter<ImageItem, DefaultViewHolder>(
        R.layout.item_photo_album,
        imageItemList as MutableList<ImageItem>?
    ) {
    /**
     * Cell side in pixels; it stays 0 until `setItemSize` runs, which then keeps it at 1 or more.
     */
    private var itemHeight = 0
    private var requestOptions: RequestOptions? = null

    public override fun convert(helper: DefaultViewHolder, item: ImageItem?) {
        item ?: return
        val imageView: ImageView = helper.getView(R.id.photo_iv)
        // If a bind happens before any size is set, the options are built here with the height
        // clamped to at least 1 and cached for later binds.
        val options = requestOptions ?: RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .override(if (itemHeight < 1) 1 else itemHeight)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate()
            .also { requestOptions = it }
        // Decoding as RGB_565 at cell size with centerCrop keeps each thumbnail bitmap small.
        Glide.with(imageView)
            .asBitmap()
            .load(item.o() ?: item.p)
            .apply(options)
            .into(imageView)
        // 选中状态
        val chooseStateView: ImageView = helper.getView(R.id.photo_choose_state_iv)
        // Sets the indicator on every bind so that recycled views never keep another item's state.
        chooseStateView.isSelected = item.S()
    }

    public override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): DefaultViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        if (itemHeight <= 0) {
            // Before layout the parent width is 0, so the screen width is used instead, e.g. 1080
            // / 5 = 216 px.
            val recyclerViewWidth = parent.width.takeIf { it > 0 } ?: parent.resources.displayMetrics.widthPixels
            setItemSize(recyclerViewWidth / SPAN_COUNT)
        }
        val layoutParams = holder.itemView.layoutParams
        // Only the height is set here; the width comes from the grid's column layout.
        layoutParams.height = itemHeight
        holder.itemView.layoutParams = layoutParams
        return holder
    }

    fun setItemSize(size: Int) {
        // Clamped so that a zero or negative width still yields a 1 px size.
        val safeSize = if (size < 1) 1 else size
        // Rebuilding the options is skipped when the size is unchanged.
        if (itemHeight == safeSize && requestOptions != null) {
            return
        }
        itemHeight = safeSize
        requestOptions = RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .override(safeSize, safeSize)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate()
    }

    fun setItemSelected(recyclerView: RecyclerView, position: Int, selected: Boolean) {
        // Out-of-range positions, including -1, are ignored.
        if (position < 0 || position >= data.size) {
            return
        }
        data[position].w0(selected)
        // Only a row currently on screen is updated here; other rows get their indicator when they
        // are next bound.
        val holder = recyclerView.findViewHolderForAdapterPosition(position)
        if (holder is DefaultViewHolder) {
            holder.getView<ImageView>(R.id.photo_choose_state_iv)?.isSelected = selected
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val recyclerViewWidth = recyclerView.width.takeIf { it > 0 } ?: recyclerView.resources.displayMetrics.widthPixels
        setItemSize(recyclerViewWidth / SPAN_COUNT)
    }

    companion object {
        /**
         * Must equal the column count of the grid layout manager, or the cells will not be square.
         */
        const val SPAN_COUNT = 5
    }
}
