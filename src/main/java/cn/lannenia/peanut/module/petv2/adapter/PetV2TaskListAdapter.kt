/*
 * Binds user tasks into rows with an icon, name, description, a progress bar with its text and a
 * claim button whose look follows claimStatus. convert fills the row and then calls
 * updateClaimButton to set the button and the finished mark; that method is public, so a caller
 * can refresh just this part. Taps on the button reach the adapter's child click listener.
 */
package cn.lannenia.peanut.module.petv2.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.petv2.bean.UserTaskInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PetV2TaskListAdapter constructor(list: MutableList<UserTaskInfo>?) :
    BaseQuickAdapter<UserTaskInfo, BaseViewHolder>(R.layout.item_pet_v2_task, list) {

    override fun convert(helper: BaseViewHolder, item: UserTaskInfo?) {
        if (item == null) return
        helper.getView<RoundedImageView>(R.id.petTaskIconIv).let {
            ImageLoader.getInstance().loadBasic(mContext, it, item.icon)
        }
        helper.getView<TextView>(R.id.petTaskNameTv).let { it.text = item.name }
        helper.getView<TextView>(R.id.petTaskDescTv).let { it.text = item.taskDesc }
        // taskProgress is passed as is, and ProgressBar keeps the value inside its own min and
        // max.
        helper.getView<ProgressBar>(R.id.progressbar).let { it.progress = item.taskProgress }
        helper.getView<TextView>(R.id.progressbarTv).let { it.text = item.taskProgressText }
        updateClaimButton(helper, item)
        helper.addOnClickListener(R.id.petTaskGetTv)

    }

    fun updateClaimButton(holder: BaseViewHolder, info: UserTaskInfo) {
        val tvStatus = holder.getView<TextView>(R.id.petTaskGetTv)
        // claimStatus 2 hides the button but keeps its space and shows the finished mark. A status
        // of 1 gives the red receive button with white text, and any other value gives the to-do
        // style.
        if (info.claimStatus == 2) {
            tvStatus.visibility = View.INVISIBLE
        } else {
            tvStatus.visibility = View.VISIBLE
            tvStatus.text =
                mContext.getString(if (info.claimStatus == 1) R.string.txt_receive else R.string.task_to_do)
            tvStatus.background =
                ContextCompat.getDrawable(
                    mContext,
                    if (info.claimStatus == 1) R.drawable.bg_pet_task_get_red else R.drawable.bg_pet_task_get
                )
            tvStatus.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    if (info.claimStatus == 1) R.color.white else R.color.color_89462c
                )
            )
        }
        holder.getView<ImageView>(R.id.petTaskFinishedIv).visibility =
            if (info.claimStatus == 2) View.VISIBLE else View.INVISIBLE
    }
}
