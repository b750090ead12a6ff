/*
 * Binds a PersonalImageShowItemBean into the item_costume_common layout as view type 2 in a
 * provider-based multi-type list. A full bind loads the icon center-cropped, sets the name, shows
 * or hides the expiry tip, and toggles the wear badge. A partial refresh with the payload
 * "UPDATE_COSTUME_ITEM_USE" goes through convertPayloads instead. It only re-evaluates the wear
 * badge from use, so the image does not reload.
 */
package costume.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader as ImageEngine
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.module.user.costume.bean.PersonalImageShowItemBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class CostumeCommonItem
    : BaseItemProvider<PersonalImageShowItemBean, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.item_costume_common
    }

    override fun viewType(): Int {
        // Must differ from CostumeNoneItem's 0 and CostumeOwnItem's 1 so the adapter routes each
        // row to the right provider.
        return 2
    }

    override fun convert(
        helper: DefaultViewHolder,
        data: PersonalImageShowItemBean?,
        position: Int
    ) {
        // With null data nothing is rebound, so a recycled holder keeps whatever the previous item
        // showed.
        data?.let {
            val itemIMv = helper.getView<RoundedImageView>(R.id.costumeItemIv)
            ImageLoader.getInstance().loadInto(
                mContext,itemIMv,
                it.icon, ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.CENTER_CROP)
            )

            helper.getView<TextView>(R.id.costumeNameTv).apply {
                text = it.name
            }

            helper.getView<TextView>(R.id.costumeTimeTv).apply {
                // A null or "" tip sets GONE, so the row takes no space for it. A tip such as "3
                // days left" is shown as is.
                if (it.expireTip.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = it.expireTip
                }
            }

            helper.getView<RoundedImageView>(R.id.costumeWearIv).apply {
                // Only use == 1 shows the badge. Any other value, 0 included, hides it.
                visibility = if (it.use == 1) View.VISIBLE else View.GONE
            }
        }
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: PersonalImageShowItemBean?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, data, position, payloads)
        data?.let {
            for (payload in payloads) {
                // Other payloads are ignored here.
                if (payload is String && payload == "UPDATE_COSTUME_ITEM_USE") {
                    helper.getView<RoundedImageView>(R.id.costumeWearIv).apply {
                        visibility = if (it.use == 1) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }
}
