/*
 * Lists join applications for a family. convert binds the whole row (avatar, nickname, application
 * time, tags and click targets) and then the state area. convertPayloads rebinds only the state
 * area when the update carries PAYLOAD_REFRESH_MEMBER_APPLY_STATE, so a handled row switches from
 * buttons to a result without reloading its avatar and tags; bindApplyState is the one place that
 * decides which state a row shows.
 */
package cn.lannenia.peanut.module.family.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.datetime.DateUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyMemberApplyListBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

// 家族入会申请列表: 待验证的申请显示拒绝和同意, 其余显示处理结果
class FamilyMemberApplyListAdapter :
    BaseQuickAdapter<FamilyMemberApplyListBean, BaseViewHolder>(R.layout.item_family_message_list) {

    override fun convert(helper: BaseViewHolder, item: FamilyMemberApplyListBean?) {
        // A null item returns before anything is set, leaving the recycled row as it was last
        // bound.
        item ?: return
        val avatarIv = helper.getView<RoundedImageView>(R.id.userAvatarIv)
        ImageLoader.getInstance().loadWithOptions(mContext, avatarIv, item.avatar, UiUtils.avatarOptions())
        helper.setText(R.id.nickNameTv, item.nickName)
        // A null createTime is formatted as 0 milliseconds.
        helper.setText(
            R.id.applyTimeTv,
            mContext.getString(R.string.txt_apply_time, DateUtils.formatMillis(item.createTime ?: 0, "yyyy-MM-dd HH:mm"))
        )
        // Rows are recycled, so the tags of the item shown before are dropped first.
        val tagLayout = helper.getView<LinearLayoutCompat>(R.id.tagLayout)
        UiUtils.releaseTagViews(tagLayout)
        UiUtils.addTagViews(mContext, tagLayout, item.tags)
        // The page tells these five views apart by id in its child-click listener.
        helper.addOnClickListener(R.id.refuseTv, R.id.agreeTv, R.id.userAvatarIv, R.id.nickNameTv, R.id.tagLayout)
        bindApplyState(helper, item)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: FamilyMemberApplyListBean?, payloads: List<Any>) {
        // The fragment changes only the status after agreeing or refusing.
        if (item != null && payloads.contains(PAYLOAD_REFRESH_MEMBER_APPLY_STATE)) {
            bindApplyState(helper, item)
        } else {
            // Any other payload, or a null item, goes to the base class unchanged.
            super.convertPayloads(helper, item, payloads)
        }
    }

    /**
     * Pending rows show refuse and agree and hide the result and processor; handled rows do the
     * opposite, and the processor line also stays hidden when operatorNickName is blank. For a
     * handled application with no operator name, only the showResult() text is visible.
     */
    private fun bindApplyState(helper: BaseViewHolder, item: FamilyMemberApplyListBean) {
        val waiting = item.showWaitVerifyState()
        helper.getView<View>(R.id.refuseTv).visibility = if (waiting) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.agreeTv).visibility = if (waiting) View.VISIBLE else View.GONE
        val resultTv = helper.getView<TextView>(R.id.resultTv)
        resultTv.text = item.showResult()
        resultTv.visibility = if (waiting) View.GONE else View.VISIBLE
        // The member who handled the application, once someone has.
        val processorTv = helper.getView<TextView>(R.id.processorTv)
        processorTv.text = item.operatorNickName
        processorTv.visibility = if (waiting || item.operatorNickName.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * Callers must pass exactly this value as the payload for the partial rebind to run.
         */
        const val PAYLOAD_REFRESH_MEMBER_APPLY_STATE = "PAYLOAD_REFRESH_MEMBER_APPLY_STATE"
    }
}
