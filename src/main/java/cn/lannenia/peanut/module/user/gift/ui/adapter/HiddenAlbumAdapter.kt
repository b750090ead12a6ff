/*
 * Binds each hidden-history entry to an item_hidden_album row, showing the nickname and avatar
 * from the entry's optional user info, and exposes cancelTv as a child-click target for the owning
 * screen.
 */
package cn.lannenia.peanut.module.user.gift.ui.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GalleryHiddenHistoryBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HiddenAlbumAdapter : BaseQuickAdapter<GalleryHiddenHistoryBean, BaseViewHolder>(R.layout.item_hidden_album) {

    override fun convert(helper: BaseViewHolder, item: GalleryHiddenHistoryBean) {
        helper.setText(R.id.nameTv, item.userInfo?.nickName)
        ImageLoader.getInstance().loadInto(mContext, helper.getView<ImageView>(R.id.avatarIv), item.userInfo?.avatar, UiUtils.avatarOptions())
        // Clicks on cancelTv reach the adapter's child-click listener, not its item-click
        // listener.
        helper.addOnClickListener(R.id.cancelTv)
    }
}
