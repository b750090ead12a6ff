/*
 * Binds one item bean into a recycled row through view binding: images load through ImageLoader,
 * texts are filled, and every optional view is set visible or gone on each call. A reused row
 * therefore never keeps anything from the item it showed before.
 */
package cn.lannenia.peanut.module.seltedex.ui.adapter

import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding.SelteDexItemBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexListItemBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.bean.MakeFriendsTagBean
import user.tags.UserTagsUtil

class SelteDexMineListAdapter : BaseQuickAdapter<SelteDexListItemBean, DefaultViewHolder>(
    R.layout.dispatch_hall_fragment_list_item
) {

    override fun convert(helper: DefaultViewHolder, item: SelteDexListItemBean) {
        val binding = SelteDexItemBinding.bind(helper.itemView)
        val viewBinding = binding.itemContent
        val context = viewBinding.root.context
        ImageLoader.getInstance()
            .loadImage(context, viewBinding.itemAvatarIv, item.avatar, UiUtils.avatarImageOptions())
        ImageLoader.getInstance().loadImage(context, viewBinding.itemTypeIv, item.typeTag, UiUtils.getDefaultImageOptions())
        viewBinding.itemUserNameTxt.text = item.nickName
        viewBinding.itemContentTxt.text = item.content
        viewBinding.itemDiamondTxt.text = item.diamond.toString()

        viewBinding.itemChatTypeTxt.text = item.chatProgress
        // Null and blank both count as empty, so a progress of "  " hides the label instead of
        // leaving blank space.
        viewBinding.itemChatTypeTxt.visibility = if (item.chatProgress == null || item.chatProgress?.isBlank() == true) View.GONE else View.VISIBLE
        viewBinding.itemTypeIv.visibility = if (item.typeTag == null|| item.typeTag?.isBlank() == true) View.GONE else View.VISIBLE

        // The expire-time text is always cleared and hidden here, so a recycled row cannot show a
        // stale value.
        viewBinding.itemExpireTimeTxt.text = null
        viewBinding.itemExpireTimeTxt.visibility = View.GONE
        // Old tag views are removed first because rows are reused; without this, each bind would
        // add another tag. The container shows only for age above 0 and gender 0 or 1, so age 0 or
        // gender 2 hides it.
        viewBinding.itemGenderAgeLl.removeAllViews()
        viewBinding.itemGenderAgeLl.visibility =
            if (item.age > 0 && (item.gender == 0 || item.gender == 1)) View.VISIBLE else View.GONE
        if (viewBinding.itemGenderAgeLl.visibility == View.VISIBLE) {
            UserTagsUtil.setTagsView(
                context,
                viewBinding.itemGenderAgeLl,
                listOf(MakeFriendsTagBean("sex")),
                item.gender ?: 0,
                item.age
            )
        }
        viewBinding.itemActionTxt.text = item.statusText
        viewBinding.itemActionTxt.visibility =
            if (item.statusText == null || item.statusText?.isBlank() == true) View.GONE else View.VISIBLE
        // The action label is display-only: clicks are off, and its colour and background stay the
        // same whatever status it shows.
        viewBinding.itemActionTxt.isClickable = false
        viewBinding.itemActionTxt.setTextColor(ContextCompat.getColor(context, R.color.white_25))
        viewBinding.itemActionTxt.setBackgroundResource(R.drawable.shape_white10_r30)
    }

}
