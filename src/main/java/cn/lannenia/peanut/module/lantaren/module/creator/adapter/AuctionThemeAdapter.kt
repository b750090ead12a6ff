/*
 * Binds each AuctionTheme to an item_auction_theme row by loading the theme image and setting the
 * name, and lets the item's isSelected() result switch three selection views together.
 */
package cn.lannenia.peanut.module.lantaren.module.creator.adapter

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.AuctionTheme
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class AuctionThemeAdapter : BaseQuickAdapter<AuctionTheme, DefaultViewHolder>(R.layout.item_auction_theme) {
    override fun convert(helper: DefaultViewHolder, item: AuctionTheme) {
        val theme = helper.getView<RoundedImageView>(R.id.auctionThemeImg)
        ImageLoader.getInstance().loadImage(theme.context, theme, item.themeImg)
        helper.setText(R.id.auctionThemeNameTxt, item.themeName)
        // The selected background, the check mark and the in-use label all read the same
        // isSelected() result, so the three always toggle together.
        helper.setVisible(R.id.auctionThemeSelectBg, item.isSelected())
        helper.setVisible(R.id.auctionThemeSelectImg, item.isSelected())
        helper.setVisible(R.id.auctionThemeUsingTxt, item.isSelected())
    }
}
