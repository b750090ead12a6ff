/*
 * Fills one LantaRen room card from adapter data: the cover image, a tag badge, the title, the
 * description, the owner nickname and a button image. A click listener is added to that button.
 * The provider returns view type 0 and its own layout, which tells a multi-type adapter to send
 * items of that type here.
 */
package app.lucky.ui

import android.widget.ImageView

import cn.ralvitor.image.ImageLoader as ImageManager
import cn.lannenia.sweet.R

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

import garratia.LantaRen

import cn.ralvitor.image.ImageLoader

/**
 * Item provider for view type 0. Data that is not a LantaRen is skipped without binding.
 */
class LantaRenProvider : BaseItemProvider<Any, DefaultViewHolder>() {
    override fun convert(helper: DefaultViewHolder, data: Any?, position: Int) {
        val lantaRen = data as? LantaRen ?: return
        ImageManager.getInstance().loadBasic(mContext, helper.getView<ImageView>(R.id.ivCover), lantaRen.cover)
        // The badge is hidden when tags is null or empty, so a reused row does not keep the
        // previous item's badge.
        helper.setVisible(R.id.roomTypeIv,!lantaRen.tags.isNullOrEmpty())
        if(!lantaRen.tags.isNullOrEmpty()){
            // Only the first tag is loaded into the badge. The check above ensures index 0 exists.
            ImageManager.getInstance().loadInto(mContext,helper.getView<ImageView>(R.id.roomTypeIv), lantaRen.tags?.get(0), ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        }
        helper.setText(R.id.roomTitleTv, lantaRen.name)
        helper.setText(R.id.roomDesTv,lantaRen.roomDesc)
        helper.setText(R.id.userNicknameTv,lantaRen.userNickname)
        ImageManager.getInstance().loadInto(mContext,helper.getView<ImageView>(R.id.btnBg), lantaRen.btnImg, ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        // Clicks on the button are reported through the host adapter's child-click callback, not
        // handled here.
        helper.addOnClickListener(R.id.btnBg)

    }

    override fun layout(): Int {
        return R.layout.item_soft_recommend_voice_room
    }

    override fun viewType(): Int {
        return 0
    }
}
