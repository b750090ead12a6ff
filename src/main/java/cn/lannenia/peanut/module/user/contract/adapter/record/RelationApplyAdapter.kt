/*
 * Binds one application record row: time, avatar, applicant name, content, two optional text lines
 * and an operator area driven by status. A full bind goes through convert, while a
 * "refresh_accept_btn" payload rebinds only the operator area through the shared
 * bindOperatorButtons helper.
 */
package cn.lannenia.peanut.module.user.contract.adapter.record

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.contract.bean.ContractApplyItemBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.datetime.DateUtils as TimeUtil

/**
 * @desc 申请记录
 */
class RelationApplyAdapter :
    BaseQuickAdapter<ContractApplyItemBean, BaseViewHolder>(R.layout.contract_relation_apply_item) {

    override fun convert(helper: BaseViewHolder, bean: ContractApplyItemBean?) {
        // A missing create_time falls back to 0L, so the time text is always set.
        helper.setText(
            R.id.relationApplyTimerTxt,
            TimeUtil.formatTime(bean?.create_time ?: 0L, "yyyy年MM月dd日 HH:mm:ss")
        )
        val resultTxt = helper.getView<TextView>(R.id.relationApplyTipTxt)
        resultTxt?.apply {
            // Collapsed with GONE when result is null or empty, so no blank line takes up space.
            visibility = if (bean?.result.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = bean?.result
        }
        helper.getView<RoundedImageView>(R.id.relationAvatarIv)?.apply {
            ImageLoader.getInstance().displayImage(context, this, UiUtils.resizeImageUrl(bean?.apply_user_avatar, 50))
        }
        helper.setText(R.id.relationNameTxt, bean?.apply_user_nick_name)
        helper.setText(R.id.relationContentTxt, bean?.content)
        helper.getView<TextView>(R.id.relationApplyResultTxt)?.apply {
            visibility = if (bean?.tip.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = bean?.tip
        }

        bindOperatorButtons(helper, bean)
        // Taps on the avatar, refuse and agree views are delivered through the adapter's item
        // child click listener rather than handled here.
        helper.addOnClickListener(R.id.relationAvatarIv, R.id.relationRefuseTxt, R.id.relationAgreeTxt)
    }

    override fun convertPayloads(helper: BaseViewHolder, bean: ContractApplyItemBean?, payloads: List<Any>) {
        super.convertPayloads(helper, bean, payloads)
        // Payloads other than "refresh_accept_btn" are ignored, leaving the rest of the row as it
        // was bound.
        payloads.forEach{ it ->
            when (it) {
                "refresh_accept_btn" ->{
                    bindOperatorButtons(helper, bean)
                }
            }
        }
    }
    private fun bindOperatorButtons(holder: BaseViewHolder, bean: ContractApplyItemBean?) {
        val operatorGroup = holder.getView<Group>(R.id.relationOperatorGroup)
        // Status 1 shows the operator group and hides the agree-remove text; any other status,
        // including a null bean, does the reverse and shows status_desc.
        operatorGroup?.isVisible = bean?.status == 1
        holder.getView<TextView>(R.id.relationAgreeRemoveTxt)?.apply {
            isVisible = bean?.status != 1
            text = bean?.status_desc
            isSelected = bean?.status == 1
        }
    }


}
