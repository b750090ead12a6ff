/*
 * Binds each ContractInfoWrapper to one row that shows an avatar and a contract-level icon, both
 * loaded through ImageLoader, and clears both image loads when the row is recycled.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.view.View
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.sweet.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView

import cn.ralvitor.image.ImageLoader

class ValneVoAdapter(
    list: MutableList<ContractInfoWrapper>?
) : BaseQuickAdapter<ContractInfoWrapper, BaseViewHolder>(R.layout.item_contract_wall_profile, list) {
    /**
     * Both images are requested again on every bind, so a reused holder always gets the current
     * item's avatar and level icon.
     */
    override fun convert(helper: BaseViewHolder, item: ContractInfoWrapper) {
        ImageLoader.getInstance().load(
            mContext, helper.getView<NetImageView>(R.id.avatar_iv), item.avatar
        )

        ImageLoader.getInstance().load(
            mContext, helper.getView<SVGAImageView>(R.id.contract_icon), item.level.icon
        )

    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Clearing both views here stops a load started for an earlier item from landing in a
        // holder that now shows a different row.
        ImageLoader.getInstance().clear(mContext, holder.getView<View>(R.id.contract_icon))
        ImageLoader.getInstance().clear(mContext, holder.getView<View>(R.id.avatar_iv))
    }
}
