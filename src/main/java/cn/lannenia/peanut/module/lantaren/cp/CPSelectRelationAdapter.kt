/*
 * Binds a list of PKRelationsItem rows into item_cp_relation, showing each item's name and loading
 * its bg_img into the row's NetImageView.
 */
package cn.lannenia.peanut.module.lantaren.cp

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.PKRelationsItem

class CPSelectRelationAdapter(data: List<PKRelationsItem>?) :
  BaseQuickAdapter<PKRelationsItem, BaseViewHolder>(
    R.layout.item_cp_relation,
    data
  ) {
  /**
   * BaseQuickAdapter calls this for each row it binds; mContext is the context held by the base
   * adapter.
   */
  override fun convert(helper: BaseViewHolder, item: PKRelationsItem) {
    helper.setText(R.id.relation_name_tv, item.name)
    val view = helper.getView<NetImageView>(R.id.relation_iv)
    ImageLoader.getInstance().loadImage(mContext, view, item.bg_img)
  }
}
