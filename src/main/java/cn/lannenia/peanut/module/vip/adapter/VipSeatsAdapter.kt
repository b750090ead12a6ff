/*
 * Binds each BaseUser into an item_vip_seats row: ImageLoader loads the avatar, the nickname is
 * set as text, and the tag row is rebuilt by ToastUtils.addSexAgeTags from a single "sex"
 * MakeFriendsTagBean with the user's sex and age. Taps on the avatar are registered as child
 * clicks for the adapter's listener.
 */
package cn.lannenia.peanut.module.vip.adapter

import android.widget.LinearLayout
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.MakeFriendsTagBean
import java.util.ArrayList

class VipSeatsAdapter : BaseQuickAdapter<BaseUser, BaseViewHolder>(R.layout.item_vip_seats) {

    public override fun convert(helper: BaseViewHolder, item: BaseUser) {
        val vipAvatarIv = helper.getView<RoundedImageView>(R.id.vipAvatarIv)
        ImageLoader.getInstance().displayImage(vipAvatarIv.context, vipAvatarIv, item.avatar)
        helper.setText(R.id.vipNickNameTxt, item.nick)

        val vipTagLl = helper.getView<LinearLayout>(R.id.vipTagLl)
        // Rows are recycled, so old tags are cleared first; otherwise each rebind would add more.
        if (vipTagLl.childCount > 0) {
            ToastUtils.clearLayout(vipTagLl)
            vipTagLl.removeAllViews()
        }
        val list = ArrayList<MakeFriendsTagBean>()
        list.add(MakeFriendsTagBean("sex"))
        val context = vipTagLl.context
        ToastUtils.addSexAgeTags(context, vipTagLl, list, item.sex, item.age)
        helper.addOnClickListener(R.id.vipAvatarIv)
    }
}
