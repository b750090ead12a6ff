/*
 * Binds sub-account rows in one of two modes. Selectable mode shows a tick icon, a card background
 * and, when a row has conditions, a nested ConditionAdapter list. Plain mode shows dividers and
 * per-row check icons. Both modes then show or hide the tag and banned-time text based on status,
 * where 0 shows them. Taps on the select icon and on nested action buttons all go to this
 * adapter's onItemChildClickListener.
 */
package cn.lannenia.peanut.module.user.cancel.adapter

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.account.Condition
import cn.lannenia.peanut.bean.account.SubAccountsBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.DensityUtils
import decoration.ItemDecorations

class CancelSubAccountsAdapter(
        data: List<SubAccountsBean>?,
        private val selectable: Boolean = false
) : BaseQuickAdapter<SubAccountsBean, BaseViewHolder>(R.layout.item_sub_accounts, data) {

    override fun convert(helper: BaseViewHolder, item: SubAccountsBean?) {
        if (item == null) {
            return
        }

        val viewLineVw = helper.getView<View>(R.id.view)
        val selectIv = helper.getView<ImageView>(R.id.select_iv)
        val accountInfoCl = helper.getView<ConstraintLayout>(R.id.account_info_cl)
        val accountStatusRv = helper.getView<RecyclerView>(R.id.account_status_rv)
        val tagTv = helper.getView<TextView>(R.id.tag_tv)
        val accountStatusTv = helper.getView<TextView>(R.id.account_status_tv)
        val accountInfoTv = helper.getView<TextView>(R.id.account_info_tv)

        if (selectable) {
            selectIv.setImageResource(R.drawable.icon_account_list_tick)

            // A null condition_items counts as size 0, so the row takes the branch with no
            // conditions and hides the nested list.
            if ((item.condition_items?.size ?: 0) > 0) {
                accountInfoCl.setBackgroundResource(R.drawable.shape_fafafa_top_r10_e8e7e7)
                accountStatusRv.visibility = View.VISIBLE
                setupConditionList(helper, item.condition_items)
            } else {
                accountInfoCl.setBackgroundResource(R.drawable.shape_fafafa_r10_e8e7e7)
                accountStatusRv.visibility = View.GONE
            }
        } else {
            // The divider shows on every row except the first: position 0 hides it and position 1
            // shows it. The selectable branch never sets it.
            viewLineVw.visibility = if (helper.position > 0) View.VISIBLE else View.GONE
            accountInfoCl.setBackgroundResource(0)

            // Rows with status 0 get their own icon whatever their select flag is. Other rows show
            // checked or unchecked based on item.select.
            if (item.status == 0) {
                selectIv.setImageResource(R.drawable.icon_not_uncheck)
            } else {
                selectIv.setImageResource(if (item.select) R.drawable.icon_checked_lv else R.drawable.icon_uncheck)
            }
        }

        // Both branches set visibility and colour so that a recycled holder keeps nothing from
        // another row's state.
        if (item.status != 0) {
            tagTv.visibility = View.GONE
            accountStatusTv.visibility = View.GONE
            accountInfoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
        } else {
            tagTv.visibility = View.VISIBLE
            accountStatusTv.visibility = View.VISIBLE
            accountStatusTv.text = mContext.getString(R.string.txt_banned_time, item.black_expire_tip)
            accountInfoTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
        }

        accountInfoTv.text = mContext.getString(R.string.txt_id_and_name, item.sub_account_peanut_id, item.sub_account_nick_name)
        // Taps on the icon go to onItemChildClickListener rather than the item click listener.
        helper.addOnClickListener(R.id.select_iv)
    }

    fun getChildClickListener(): BaseQuickAdapter.OnItemChildClickListener? {
        // The same listener that setupConditionList passes to each nested list.
        return onItemChildClickListener
    }

    /**
     * Runs on every bind of a selectable row that has conditions, so a recycled holder gets its
     * nested list replaced.
     */
    fun setupConditionList(holder: BaseViewHolder, conditionList: List<Condition>?) {
        val conditionRecyclerView = holder.getView<RecyclerView>(R.id.account_status_rv)
        // A recycled holder already carries the divider from an earlier bind
        if (conditionRecyclerView.itemDecorationCount == 0) {
            val cadSubDecoration = ItemDecorations.builder(mContext)
                    .apply {
                        setDivider(DensityUtils.dp2px(mContext, 0.5f), 0)
                        setPadding(UiUtils.dp(37), UiUtils.dp(15))
                        setDrawable(ColorDrawable(UiUtils.getColor(R.color.color_ececec)))
                    }
                    .build()
            conditionRecyclerView.addItemDecoration(cadSubDecoration)
        }
        // Without an animator, a rebind redraws the nested rows without change animations.
        conditionRecyclerView.itemAnimator = null
        // A new ConditionAdapter is built on each bind and copies the listener held at that
        // moment. The listener must therefore be set before rows bind, or nested buttons get no
        // handler.
        val conditionAdapter = ConditionAdapter(conditionList)
        conditionAdapter.onItemChildClickListener = onItemChildClickListener
        conditionRecyclerView.adapter = conditionAdapter
    }
}
