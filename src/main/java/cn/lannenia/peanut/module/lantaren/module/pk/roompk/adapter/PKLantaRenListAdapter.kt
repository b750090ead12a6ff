/*
 * Binds each PridaTecInfoBean into a PK room list row showing cover image, name, formatted id and
 * heat, and routes clicks on the invite button to the adapter's child-click listener.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.adapter

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.PridaTecInfoBean
import cn.lannenia.peanut.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * @describe：PK房间列表adapter
 */
class PKLantaRenListAdapter(
    list: MutableList<PridaTecInfoBean>?
) : BaseQuickAdapter<PridaTecInfoBean, DefaultViewHolder>(
    R.layout.item_pk_voice_room,
    list
) {

    override fun convert(helper: DefaultViewHolder, bean: PridaTecInfoBean?) {
        // A null item returns before any view is touched, so the recycled row keeps whatever it
        // last showed.
        if (bean == null) return
        helper.run {
            val imgAvatar = getView<RoundedImageView>(R.id.room_avatar_iv)
            ImageLoader.getInstance().loadBasic(mContext, imgAvatar, bean.cover)
            setText(R.id.room_name_tv, bean.name)
            setText(R.id.room_id_tv, mContext.getString(R.string.id_text, bean.flag))
            // heat is widened to Long before ToastUtils.formatNumber formats it.
            setText(R.id.room_heat_tv, ToastUtils.formatNumber(bean.heat.toLong()))
            addOnClickListener(R.id.invite_tv)
        }
    }
}
