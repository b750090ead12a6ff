/*
 * Binds one kiss contract row: its icon, a day value and a yyyy.MM.dd date from create_time,
 * current and next level labels, and an experience bar. Each field falls back to a default when
 * the item or its contract is null, so the row still renders with level 0 and a minimal bar. The
 * bar is two LinearLayout children whose weights add up to 1, split by current_exp over
 * next_level_exp.
 */
package cn.lannenia.peanut.module.user.contract.adapter.kiss

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import cn.lannenia.common.view.TypeFontTextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.contract.bean.KissContractGroupBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.util.ToastUtils
import timeformat.TimeFormatter
import java.text.SimpleDateFormat
import java.util.Locale

class KissContractItemAdapter :
    BaseQuickAdapter<KissContractGroupBean, BaseViewHolder>(R.layout.contract_detail_fragment_kiss_item_relation) {
    override fun convert(helper: BaseViewHolder, item: KissContractGroupBean?) {
        val kissContractBean = item?.contract
        helper.getView<ImageView>(R.id.kissRelationIconIv)?.let {
            ImageLoader.getInstance().load(it.context, it, kissContractBean?.type_icon)
        }
        helper.setText(
            R.id.kissContractDayTxt,
            TimeFormatter.formatToDay(kissContractBean?.create_time ?: 0).toString()
        )
        // format reads a Number as epoch milliseconds, so a missing create_time prints the epoch
        // date in the device time zone.
        SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).let {
            val createTimeStr = it.format(kissContractBean?.create_time ?: 0)
            helper.setText(
                R.id.kissContractTimerTxt,
                ToastUtils.getFormatter(R.string.txt_contract_create_time)(arrayOf<Any>(createTimeStr))
            )
        }
        helper.setText(
            R.id.kissContractLevelTxt,
            ToastUtils.getFormatter(R.string.txt_level_display)(arrayOf<Any>(kissContractBean?.level ?: 0))
        )
        // currentLevelTxt shows the same text as kissContractLevelTxt.
        helper.setText(
            R.id.currentLevelTxt,
            ToastUtils.getFormatter(R.string.txt_level_display)(arrayOf<Any>(kissContractBean?.level ?: 0))
        )
        helper.getView<TypeFontTextView>(R.id.nextLevelTxt)?.let {
            // Equal current and next-level experience counts as max level and shows txt_max
            // instead of level + 1. Two null values also compare equal here.
            if (kissContractBean?.current_exp == kissContractBean?.next_level_exp) {
                it.text = ToastUtils.getText(R.string.txt_max)
            } else {
                it.text = ToastUtils.getFormatter(R.string.txt_level_display)(
                    arrayOf<Any>((kissContractBean?.level ?: 0) + 1)
                )
            }
        }
        helper.setText(R.id.kissProgressDescTxt, kissContractBean?.experience_desc)

        val currentProgressView = helper.getView<View>(R.id.currentProgress)
        val remainProgressView = helper.getView<View>(R.id.remainProgress)
        // Defaults keep the division defined. For example, 30 of 120 exp gives a rate of 0.25.
        val nextLevelExp = kissContractBean?.next_level_exp ?: 1
        val currentExp = kissContractBean?.current_exp ?: 0
        // With no contract the rate is 0 / 1 = 0, which the next step raises to 0.025.
        val progressRate = (currentExp.toFloat()) / (nextLevelExp.toFloat())
        // Keep a minimal visible progress segment
        val currentProgress = if (progressRate < 0.025f) 0.025f else progressRate
        val currentProgressLayoutParams =
            currentProgressView.layoutParams as? LinearLayout.LayoutParams
        // Weights are applied only when the parent supplies LinearLayout params. Otherwise the
        // views keep their current params.
        if (null != currentProgressLayoutParams) {
            currentProgressLayoutParams.weight = currentProgress
            currentProgressView.layoutParams = currentProgressLayoutParams
        }
        val remainProgressLayoutParams =
            remainProgressView.layoutParams as? LinearLayout.LayoutParams
        if (null != remainProgressLayoutParams) {
            // The remainder takes the rest of the bar, so 0.25 leaves 0.75 and 0.025 leaves 0.975.
            remainProgressLayoutParams.weight = 1 - currentProgress
            remainProgressView.layoutParams = remainProgressLayoutParams
        }
    }
}
