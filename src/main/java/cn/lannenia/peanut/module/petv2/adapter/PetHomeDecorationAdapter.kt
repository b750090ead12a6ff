/*
 * Binds home decoration entries into list rows: each row gets an icon, a name, a validity text, an
 * optional diamond price and a button area whose look depends on the entry's state. A full bind
 * runs convert, which fills the fixed fields and then hands the buttons to updateButtonState. A
 * partial refresh with the "notify_use_state" payload reruns only updateButtonState, so a change
 * of in-use state shows without reloading the icon. Taps on the three buttons go to the adapter's
 * child click listener, where a caller tells them apart by view id.
 */
package cn.lannenia.peanut.module.petv2.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.petv2.bean.HomeDecorationItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 宠物装饰列表适配器
 * 支持状态显示
 */
class PetHomeDecorationAdapter :
    BaseQuickAdapter<HomeDecorationItemBean, BaseViewHolder>(R.layout.item_pet_home_decoration) {

    /**
     * A null bean still binds: the name falls back to an empty string and the price to 0.
     */
    override fun convert(helper: BaseViewHolder, bean: HomeDecorationItemBean?) {
        // 图标
        ImageLoader.getInstance().loadGeneric(
            mContext,
            helper.getView<ImageView>(R.id.iconIv),
            if (bean?.isComingSoon == true) R.drawable.icon_decoration_coming_soon else bean?.coverBgIcon
        )

        // 名称
        val name = if (bean?.isComingSoon == true)
            mContext.getString(R.string.txt_decoration_coming_soon)
        else bean?.name.orEmpty()
        helper.setText(R.id.nameTv, name)

        // 时间
        helper.setText(R.id.timeTv, bean?.validDays)

        // 价格
        val diamond = bean?.diamond ?: 0L
        if (diamond > 0) {
            helper.setText(R.id.priceTv, diamond.toString())
            helper.setGone(R.id.priceTv, true)
        } else {
            helper.setGone(R.id.priceTv, false)
        }

        // 更新按钮状态
        updateButtonState(helper, bean)

        // 添加点击事件
        helper.addOnClickListener(R.id.changeTv, R.id.changeMinTv, R.id.continueMinTv)
    }

    /**
     * Only the "notify_use_state" payload is acted on here; any other payload changes nothing in
     * this method.
     */
    override fun convertPayloads(
        helper: BaseViewHolder,
        item: HomeDecorationItemBean?,
        payloads: List<Any>
    ) {
        super.convertPayloads(helper, item, payloads)
        payloads.forEach {
            when (it) {
                "notify_use_state" -> {
                    updateButtonState(helper, item)
                }
            }
        }
    }

    /**
     * 更新按钮状态
     */
    fun updateButtonState(holder: BaseViewHolder, bean: HomeDecorationItemBean?) {
        // Without a bean the views keep whatever state the recycled holder last had.
        if (bean == null) return

        val changeTv = holder.getView<TextView>(R.id.changeTv)
        val minBtnLl = holder.getView<LinearLayout>(R.id.minBtnLl)
        val changeMinTv = holder.getView<TextView>(R.id.changeMinTv)
        val continueMinTv = holder.getView<TextView>(R.id.continueMinTv)
        val timeHintTv = holder.getView<TextView>(R.id.timeHintTv)

        // Coming-soon items hide the single button, the paired buttons and the hint, then return.
        if (bean.isComingSoon == true) {
            // 敬请期待
            changeTv.visibility = View.GONE
            minBtnLl.visibility = View.GONE
            timeHintTv.visibility = View.GONE
            return
        }

        // The hint is hidden again when the tips are empty, so a reused row does not keep an
        // earlier entry's tip.
        if (bean.expiredTips.isNullOrEmpty()) {
            timeHintTv.visibility = View.GONE
        } else {
            timeHintTv.visibility = View.VISIBLE
            timeHintTv.text = bean.expiredTips
        }

        // Each branch below sets the visibility of both the single button and the paired button
        // row, because holders are reused and a row may switch between paid and free.
        val diamond = bean.diamond ?: 0L
        val needPay = diamond > 0L

        // A paid entry with status 1 or 2 gets the paired buttons, and any other status gets the
        // single buy button. Example: diamond 50, status 1, isUse false gives the change label
        // plus the renewal button, while status 2 gives the change label alone.
        if (needPay) {
            // 付费皮肤
            if (bean.status == 1 || bean.status == 2) {
                // 显示更换/续费按钮
                minBtnLl.visibility = View.VISIBLE
                changeTv.visibility = View.GONE

                if (bean.isUse == true) {
                    changeMinTv.text = mContext.getString(R.string.txt_useing)
                    changeMinTv.setBackgroundResource(R.drawable.shape_dcab6f_b1)
                    changeMinTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_DCAB6F))
                } else {
                    changeMinTv.text = mContext.getString(R.string.login_change_phone)
                    changeMinTv.setBackgroundResource(R.drawable.shape_ffdb8d_ffc664)
                    changeMinTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_89462c))
                }

                // Only status 1 shows the renewal button.
                if (bean.status == 2) {
                    continueMinTv.visibility = View.GONE
                } else {
                    continueMinTv.visibility = View.VISIBLE
                    continueMinTv.text = mContext.getString(R.string.txt_guard_mine_renewal)
                    continueMinTv.setBackgroundResource(R.drawable.shape_ff5c2f_ffb846_r13_5)
                    continueMinTv.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                }
            } else {
                // 显示购买按钮
                minBtnLl.visibility = View.GONE
                changeTv.visibility = View.VISIBLE
                changeTv.text = mContext.getString(R.string.buy)
                changeTv.setBackgroundResource(R.drawable.shape_ff5c2f_ffb846_r13_5)
                changeTv.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            }
        } else {
            // 免费皮肤
            minBtnLl.visibility = View.GONE
            changeTv.visibility = View.VISIBLE

            if (bean.isUse == true) {
                changeTv.text = mContext.getString(R.string.txt_useing)
                changeTv.setBackgroundResource(R.drawable.shape_dcab6f_b1)
                changeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_DCAB6F))
            } else {
                changeTv.text = mContext.getString(R.string.login_change_phone)
                changeTv.setBackgroundResource(R.drawable.shape_ffdb8d_ffc664)
                changeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_89462c))
            }
        }
    }

}
