/*
 * Binds one relation-count cell on the profile page. It shows the count, the name and a new-count
 * badge, chooses the badge background and the name padding by the badge text's length, and hides
 * the divider after the last item.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.widget.TextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.UserRelationCountBean
import cn.lannenia.peanut.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UserProfileRelationCountAdapter : BaseQuickAdapter<UserRelationCountBean, BaseViewHolder>(R.layout.item_mine_profile_relation_count) {
    public override fun convert(helper: BaseViewHolder, item: UserRelationCountBean?) {
        // Prefers the preformatted countStr. If it is null or empty, it falls back to
        // count.toString(), which gives "null" when the item or its count is null.
        helper.setText(R.id.countTv,item?.countStr.let {
            if(it.isNullOrEmpty()) item?.count.toString() else it
        })
        helper.setText(R.id.nameTv,item?.name.toString())

        // A null newAddCount counts as 0, so the badge shows only for a positive count.
        val haveNew = (item?.newAddCount?:0) > 0
        val newCount = item?.newAddCountStr.let {
            if(it.isNullOrEmpty()) item?.newAddCount.toString() else it
        }

        //自适应位数
        helper.setGone(R.id.newCountTv,haveNew)
        helper.setText(R.id.newCountTv,newCount)

        //背景
        helper.getView<TextView>(R.id.newCountTv)?.run {
            // Badge text of three or more characters gets the rounded background, and shorter text
            // gets the circle. For example, "120" or "99+" gets the rounded shape, while "5" gets
            // the circle.
            if(newCount.length >= 3){
                setBackgroundResource(R.drawable.shape_white_b05_ff3e4f_r9)
            }else{
                setBackgroundResource(R.drawable.shape_ff4747_b05_white_circle)
            }
        }

        //自适应位数内边距
        helper.getView<TextView>(R.id.nameTv)?.run {
            // Tablets use no padding. On phones the name gets 18dp right padding for a badge text
            // of three or more characters and 10dp otherwise.
            if(ToastUtils.isTablet(mContext)){
                setPadding(0,0,0,0)
            }else{
                if(newCount.length >= 3){
                    setPadding(0,0,ToastUtils.getDimensionPx(R.dimen.dimen_18_dp),0)
                }else{
                    setPadding(0,0,ToastUtils.getDimensionPx(R.dimen.dimen_10_dp),0)
                }
            }
        }

        // The divider is hidden only when layoutPosition equals the last index of data.
        val isLast = helper.layoutPosition == (data.size - 1)
        val splitLineVisible = !isLast
        helper.setVisible(R.id.splitLine, splitLineVisible)
    }
}
