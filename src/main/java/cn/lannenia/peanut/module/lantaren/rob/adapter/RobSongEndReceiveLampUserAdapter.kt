/*
 * Binds praise-user entries to rows whose width, count text and follow-icon visibility depend on
 * the two constructor flags. A full bind sets all of these. A payload refresh tagged
 * NOTIFY_LAMP_FOLLOW rebinds only the icon, so the attention state can be updated without
 * reloading the avatar. Clicks on the icon and the avatar are registered as child clicks for the
 * host's listener.
 */
package cn.lannenia.peanut.module.lantaren.rob.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.rob.bean.RobPraiseUserBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.lannenia.peanut.util.UiUtils.dpToPx
import java.util.ArrayList

class RobSongEndReceiveLampUserAdapter(
    list: ArrayList<RobPraiseUserBean>?,
    private val isSend: Boolean,
    private val isFull: Boolean
) : BaseQuickAdapter<RobPraiseUserBean, BaseViewHolder>(R.layout.layout_rob_song_receive_lamp_user, list) {

    companion object {
        const val NOTIFY_LAMP_FOLLOW = "notify_receive_lamp_follow"
    }

    override fun convert(helper: BaseViewHolder, bean: RobPraiseUserBean?) {
        bean?.let {
            val rootCL = helper.getView<ConstraintLayout>(R.id.root_cl)
            // With isFull the row stretches to the parent width. Otherwise it is fixed at 50 dp,
            // which dpToPx converts to pixels.
            if (isFull) {
                rootCL.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                rootCL.layoutParams.width = dpToPx(50)
            }
            val praiseUserAvatar = helper.getView<RoundedImageView>(R.id.praise_user_avatar_iv)
            val praiseUserName = helper.getView<TextView>(R.id.praise_user_name_tv)
            ImageLoader.getInstance().loadImage(mContext, praiseUserAvatar, it.avatar)
            // isSend only picks the string resource; both resources are formatted with the same
            // times value.
            if (isSend) {
                praiseUserName.text = mContext.getString(R.string.txt_send_praise_times, bean.times)
            } else {
                praiseUserName.text = mContext.getString(R.string.txt_praise_times, bean.times)
            }
            bindAttentionIcon(helper, bean)
        }
        // These are registered outside the null check, so the views take child clicks even when
        // the bean is null.
        helper.addOnClickListener(R.id.attentions_iv)
        helper.addOnClickListener(R.id.praise_user_avatar_iv)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: RobPraiseUserBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        payloads.forEach {
            if (it == NOTIFY_LAMP_FOLLOW) {
                bindAttentionIcon(helper, item)
            }
        }
    }

    private fun bindAttentionIcon(helper: BaseViewHolder, item: RobPraiseUserBean?) {
        val attentionsIconIV = helper.getView<ImageView>(R.id.attentions_iv)
        // The icon is shown only when attention is exactly the string "0"; any other value, or a
        // null item, hides it.
        attentionsIconIV.visibility = if (item?.attention == "0") View.VISIBLE else View.GONE
    }
}
