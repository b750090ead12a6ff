/*
 * Binds each GameItem into a row cell whose width comes from itemWidth, gives only the first and
 * last cells a 21dp outer margin, and loads the item's icon into the cover image with the default
 * image options.
 */
package cn.lannenia.peanut.module.newcomer.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.homev3.recommend.bean.GameItem
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GameInviteAdapter(
    var itemWidth: Int
) : BaseQuickAdapter<GameItem, BaseViewHolder>(R.layout.item_game_invite) {

    override fun convert(helper: BaseViewHolder, item: GameItem?) {
        val rootLayout = helper.getView<ConstraintLayout>(R.id.rootLayout)
        // If the root's params are not RecyclerView.LayoutParams, the cast yields null and sizing
        // is skipped, but the icon still loads.
        val params = rootLayout.layoutParams as? RecyclerView.LayoutParams
        if (params != null) {
            params.marginStart =
                if (helper.layoutPosition == 0) UiUtils.dp2px(21) else 0
            // With a single item both checks hold, so that cell gets 21dp on each side; every
            // other cell gets 0, which clears margins left on a reused holder.
            params.marginEnd =
                if (helper.layoutPosition == data.size - 1) UiUtils.dp2px(21) else 0
            params.width = itemWidth
            rootLayout.layoutParams = params
        }
        ImageLoader.getInstance()
            .loadImageWithOptions(
                mContext,
                helper.getView<ImageView>(R.id.gameCoverIv),
                item?.icon,
                UiUtils.defaultImageOptions()
            )
    }
}
