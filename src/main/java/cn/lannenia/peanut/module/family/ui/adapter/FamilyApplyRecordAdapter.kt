/*
 * Binds family application records. convert fills the whole row; convertPayloads rebinds only the
 * status when notified with PAYLOAD_REFRESH_APPLY_RECORD_STATE. Both go through bindApplyState,
 * which maps apply_status to a label and enables the operator text only while the application
 * waits. Taps on that text go to the adapter's child click listener.
 */
package cn.lannenia.peanut.module.family.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import cn.lannenia.peanut.util.UiUtils
import cn.ralvitor.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 家族申请记录：家族的头像、名称、公告和人数，右侧是申请的状态；待验证的申请可以撤回
 */
class FamilyApplyRecordAdapter :
    BaseQuickAdapter<FamilyCommInfoBean, DefaultViewHolder>(R.layout.family_fragment_apply_record_item) {

    override fun convert(helper: DefaultViewHolder, item: FamilyCommInfoBean) {
        ImageLoader.getInstance().displayImage(
            mContext, helper.getView<ImageView>(R.id.applyRecordAvatarIv),
            UiUtils.resizeImageUrl(item.avatar, 55), UiUtils.avatarImageOptions()
        )
        helper.setText(R.id.applyRecordNameTxt, item.name)
        helper.setText(R.id.applyRecordDescTxt, item.announcement)
        // A null member count is shown as 0.
        helper.setText(R.id.applyRecordPeopleTxt, UiUtils.getString(R.string.txt_member_num, item.member_cnt ?: 0L))
        bindApplyState(helper, item)
        // The operator text is registered for child clicks; because bindApplyState disables it for
        // every status but WAIT_VERIFY, only waiting rows react.
        helper.addOnClickListener(R.id.applyRecordOperatorTxt)
    }

    /**
     * Any other payload, or none, falls back to the full bind.
     */
    override fun convertPayloads(helper: DefaultViewHolder, item: FamilyCommInfoBean?, payloads: List<Any>) {
        // After a withdrawal the list changes only the status of the row.
        if (item != null && payloads.contains(PAYLOAD_REFRESH_APPLY_RECORD_STATE)) {
            bindApplyState(helper, item)
        } else {
            super.convertPayloads(helper, item, payloads)
        }
    }

    private fun bindApplyState(helper: DefaultViewHolder, item: FamilyCommInfoBean) {
        val operatorTxt = helper.getView<TextView>(R.id.applyRecordOperatorTxt)
        // An unknown or null status shows an empty label.
        operatorTxt.text = when (item.apply_status) {
            "WAIT_VERIFY" -> mContext.getString(R.string.txt_apply_cancel)
            "CANCEL" -> mContext.getString(R.string.txt_already_apply_cancel)
            "ACCEPTED" -> mContext.getString(R.string.txt_agree)
            "REJECTED" -> mContext.getString(R.string.txt_refuse)
            "EXPIRED" -> mContext.getString(R.string.txt_already_expire)
            else -> ""
        }
        // Only a waiting application can still be withdrawn.
        operatorTxt.isEnabled = item.isWaitVerify
    }

    companion object {
        /**
         * Callers must pass exactly this value as the payload, or the full row is rebound.
         */
        const val PAYLOAD_REFRESH_APPLY_RECORD_STATE = "notify_refresh_apply_record_state"
    }
}
