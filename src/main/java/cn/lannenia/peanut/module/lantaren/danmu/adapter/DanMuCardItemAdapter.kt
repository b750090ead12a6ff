/*
 * Binds each barrage card in a list to the item_dan_mu_card layout. convert looks up the root
 * layout and the card image, then hands them to the shared bindCard. bindCard loads the item's tag
 * image and marks selection with a background.
 */
package cn.lannenia.peanut.module.lantaren.danmu.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuMessageBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader as ImageLoadConfig

class DanMuCardItemAdapter(danMuList: List<DanMuMessageBean>?) : BaseQuickAdapter<DanMuMessageBean, BaseViewHolder>(
    R.layout.item_dan_mu_card,
    danMuList
) {
    override fun convert(helper: BaseViewHolder, item: DanMuMessageBean) {
        val itemView: ConstraintLayout = helper.getView(R.id.root_cl)
        val cardImageView: RoundedImageView = helper.getView(R.id.dan_mu_card_iv)
        // mContext comes from BaseQuickAdapter and is the context used for image loading.
        bindCard(mContext, itemView, cardImageView, item)
    }

    companion object {
        /**
         * 绑定弹幕卡片
         */
        fun bindCard(
            context: Context,
            rootView: ViewGroup,
            tag: ImageView,
            item: DanMuMessageBean
        ) {
            // The image source is item.tag rather than icon or bg, loaded into the view passed as
            // tag.
            ImageLoader.getInstance()
                .loadInto(
                    context,
                    tag,
                    item.tag,
                    ImageLoadConfig.ImageOptions(
                        0,
                        0,
                        ImageView.ScaleType.FIT_CENTER
                    )
                )
            // Both branches set the background, so a recycled view that showed a selected card
            // loses the stroke when it is bound to an unselected one.
            if (item.isSelect){
                rootView.setBackgroundResource(R.drawable.shape_17d2de_r15_stroke)
            }else{
                rootView.setBackgroundResource(0)
            }
        }
    }


}
