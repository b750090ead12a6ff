/*
 * Binds each contract-wall entry on the profile page by loading the avatar and the relation icon
 * from the wrapped item. Both views are cleared when a row is recycled, so reused holders do not
 * show the previous entry's images.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.view.View
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.RelationInfoWrapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView

class UserProfileValneVoAdapter(data: MutableList<RelationInfoWrapper>?)
    : BaseQuickAdapter<RelationInfoWrapper, BaseViewHolder>(R.layout.item_contract_wall_profile, data) {
    public override fun convert(helper: BaseViewHolder, item: RelationInfoWrapper) {
        helper.run {
            ImageLoader.getInstance().loadBasic(mContext, getView<NetImageView>(R.id.avatar_iv), item.avatar)
            ImageLoader.getInstance().loadBasic(mContext, getView<SVGAImageView>(R.id.contract_icon), item.relationIcon)
        }
    }

    /**
     * Clears both image loads when the row leaves the screen, so stale avatars or icons do not
     * appear in reused holders.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        ImageLoader.getInstance().clearView(mContext,holder.getView<View>(R.id.contract_icon))
        ImageLoader.getInstance().clearView(mContext,holder.getView<View>(R.id.avatar_iv))
    }
}
