/*
 * Binds a PersonalImageShowItemBean into the item_costume_own layout as view type 1. It layers a
 * level-specific background and level icon under the costume icon, which is fit-centred rather
 * than cropped, then sets the name and the wear badge. Level art comes from
 * PersonalImageLevelConfig keyed by the bean's level. Unlike the common row, there is no expiry
 * tip. A partial refresh with the payload "UPDATE_COSTUME_ITEM_USE" re-evaluates only the wear
 * badge from use, so the image loads are skipped.
 */
package costume.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import config.PersonalImageLevelConfig
import cn.ralvitor.image.ImageLoader as ImageEngine
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.module.user.costume.bean.PersonalImageShowItemBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class CostumeOwnItem
    : BaseItemProvider<PersonalImageShowItemBean, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.item_costume_own
    }

    override fun viewType(): Int {
        return 1
    }

    override fun convert(
        helper: DefaultViewHolder,
        data: PersonalImageShowItemBean?,
        position: Int
    ) {
        data?.let {

            // A bean with a null level is drawn with the "COMMON" level art.
            val level = it.level ?: "COMMON"
            // Inside this let, it is the level resource, not the bean. If getLevelRes returns
            // null, both images are skipped and keep what the holder showed before.
            PersonalImageLevelConfig.getLevelRes(level)?.let {
                ImageLoader.getInstance().loadBasic(
                    mContext, helper.getView<RoundedImageView>(R.id.costumeItemBgIv),
                    it.bgImg
                )
                ImageLoader.getInstance().loadBasic(
                    mContext, helper.getView<RoundedImageView>(R.id.costumeLeveIv),
                    it.levelIcon)
            }

            // Here it is the bean again, because the inner let has closed.
            ImageLoader.getInstance().loadInto(
                mContext, helper.getView<RoundedImageView>(R.id.costumeItemIv),
                it.icon, ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))

            helper.getView<TextView>(R.id.costumeNameTv).apply {
                text = it.name
            }

            helper.getView<RoundedImageView>(R.id.costumeWearIv).apply {
                // Only use == 1 shows the badge. Any other value hides it.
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
                // Other payloads are ignored. Without this payload, nothing beyond the base
                // class's handling is redrawn.
                if (payload is String && payload == "UPDATE_COSTUME_ITEM_USE") {
                    helper.getView<RoundedImageView>(R.id.costumeWearIv).apply {
                        visibility = if (it.use == 1) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }
}
