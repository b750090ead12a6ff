/*
 * Shows a list of image URL strings in a RecyclerView, one rounded image per row, loaded through
 * the shared ImageLoader. The constructor flag decides for every row whether the image is loaded
 * with default options plus the transform from ReencounterTransforms, or with a plain load. When a
 * row is recycled, its image request is cleared before the base class handles the recycle.
 */
package app.braridex

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.sweet.R
import com.chad.library.adapter4.BaseQuickAdapter
import cn.ralvitor.image.ImageLoader as ImageConfig
import transform.ReencounterTransforms
import com.chad.library.adapter4.viewholder.QuickViewHolder as BaseViewHolder2

class BraridexImageAdapter(val useTransform: Boolean) :
    BaseQuickAdapter<String, BaseViewHolder2>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return BaseViewHolder2(R.layout.braridex_dialog_user_image_item, parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int, item: String?) {
        // A null item returns without touching the view, so the row keeps whatever it showed from
        // its last bind.
        item ?: return
        val imageView = holder.getView<RoundedImageView>(R.id.braridexNewFriendImageIv)
        if (useTransform) {
            ImageLoader.getInstance().loadWithTransform(
                context,
                imageView,
                item,
                ImageConfig.ImageOptions.defaults(),
                ReencounterTransforms.imageTransform()
            )
        } else {
            ImageLoader.getInstance().load(context, imageView, item)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val imageView =
            holder.itemView.findViewById<RoundedImageView>(R.id.braridexNewFriendImageIv)
        // Clearing happens before super.onViewRecycled, so the reused row starts without this
        // item's image request attached to its view.
        ImageLoader.getInstance().clear(holder.itemView.context, imageView)
        super.onViewRecycled(holder)
    }
}
