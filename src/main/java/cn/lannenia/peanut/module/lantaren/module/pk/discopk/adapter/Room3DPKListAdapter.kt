package cn.lannenia.peanut.module.lantaren.module.pk.discopk.adapter

import cn.ralvitor.image.ImageLoader as ImageLoaderHolder
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.PridaTecInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import util.ToastUtils

class Room3DPKListAdapter(data: MutableList<PridaTecInfoBean>?) : BaseQuickAdapter<PridaTecInfoBean, DefaultViewHolder>(
    R.layout.room_pk_3d_dialog_list_item, data
) {
    override fun convert(helper: DefaultViewHolder, item: PridaTecInfoBean?) {
        // A null item binds nothing, so the recycled row keeps its previous content.
        item?:return
        val avatarIv = helper.getView<RoundedImageView>(R.id.roomAvatarIv)
        ImageLoaderHolder.get().load(mContext,avatarIv,item.cover)
        helper.setText(R.id.roomNameTv,item.name)
        helper.setText(R.id.roomIdTv,mContext.getString(R.string.id_text,item.flag))
        // Heat is widened to Long for formatCount.
        helper.setText(R.id.roomHeatTv,ToastUtils.formatCount(item.heat.toLong()))
        // Invite taps reach the adapter's child-click listener instead of the row click.
        helper.addOnClickListener(R.id.inviteTv)
    }
}
