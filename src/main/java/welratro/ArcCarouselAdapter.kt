/*
 * Feeds ArcCarouselView from an in-memory list of CarouselData items. It uses a single view type
 * and fills each item's RoundedImageView from a local drawable, a remote URL, or a placeholder.
 */
package welratro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.view.ArcCarouselView
import cn.lannenia.sweet.R

internal class ArcCarouselAdapter : ArcCarouselView.CarouselDataProvider {
    data class CarouselData(
        val id: String,
        val drawableResId: Int = 0,
        val imageUrl: String? = null,
        val avatarUrl: String? = null
    ) : ArcCarouselView.CarouselItem {
        /**
         * getItemId exposes only id, not the image fields.
         */
        override fun getItemId(): Any = id

        override fun toString(): String =
            "CarouselItem(id=$id, drawableResId=$drawableResId, imageUrl=$imageUrl, avatar=$avatarUrl)"
    }

    private val items = mutableListOf<CarouselData>()

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): ArcCarouselView.CarouselItem = items[position]

    override fun getViewType(position: Int): Int = 0

    override fun createView(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_arc_carousel, parent, false)
    }

    override fun bindView(view: View, item: ArcCarouselView.CarouselItem, position: Int) {
        // Items of any other CarouselItem type are left unbound.
        val data = item as? CarouselData ?: return
        val imageView = view.findViewById<RoundedImageView>(R.id.iv_item)
        // A positive drawableResId wins even when imageUrl is set. For example, drawableResId 0
        // with imageUrl "" falls through to the placeholder.
        when {
            data.drawableResId > 0 -> imageView.setImageResource(data.drawableResId)
            !data.imageUrl.isNullOrEmpty() -> ImageLoader.getInstance().loadImage(view.context, imageView, data.imageUrl)
            else -> imageView.setImageResource(R.drawable.shape_avatar_mock_1)
        }
    }

    /**
     * Copies the new elements into the private list, so later changes to the caller's list do not
     * reach the adapter.
     */
    fun setItems(newItems: List<CarouselData>) {
        items.clear()
        items.addAll(newItems)
    }
}
