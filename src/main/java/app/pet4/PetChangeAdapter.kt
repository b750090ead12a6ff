/*
 * Binds pet-change items to list rows. Each row shows the pet's name, a border that is visible
 * only while the item is selected, a cover image and two tag images, all loaded through the shared
 * image loader.
 */
package app.pet4

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.viewholder.QuickViewHolder as BaseViewHolder2
import app.image.ImageConfig
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.module.petv2.bean.PetChangeItem
import cn.lannenia.sweet.R
import com.chad.library.adapter4.BaseQuickAdapter

class PetChangeAdapter : BaseQuickAdapter<PetChangeItem, BaseViewHolder2>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return BaseViewHolder2(R.layout.item_pet_v2_change_dialog, parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int, item: PetChangeItem?) {
        // A null item leaves the recycled row showing whatever it last displayed.
        item?.let {
            holder.setText(R.id.petNameTv, item.name)
            holder.setVisible(R.id.borderView, item.isSelected)
            ImageLoader.getInstance().loadImage(context, holder.getView<ImageView>(R.id.coverImg), it.icon)
            // Both tag images use the same FIT_CENTER options, which scale each image inside its
            // view while keeping its aspect ratio.
            ImageLoader.getInstance().loadImageWithOptions(context, holder.getView<ImageView>(R.id.tagImg), it.tag, ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
            ImageLoader.getInstance().loadImageWithOptions(context, holder.getView<ImageView>(R.id.specialImg), it.sonTag, ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        }
    }
}
