/*
 * Binds each decoration entry into a cabin list row. The cover image and name are filled in first,
 * then the state from toUiDisplayState decides which buttons show and how the use button looks.
 * Entries that are not owned show only a purchase button. Owned entries hide it and show the use
 * and renew pair, styled either as in use or as ready to use. Taps on the three buttons are
 * registered as child clicks, so the hosting screen handles them through the adapter's child-click
 * callback and tells them apart by view id.
 */
package cn.lannenia.peanut.module.decoration.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.decoration.bean.DecorationHutBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.AppContextHolder

class DecorationCabinAdapter(
    data: List<DecorationHutBean>,
) : BaseQuickAdapter<DecorationHutBean, BaseViewHolder>(R.layout.item_decoration_cabin, data) {

    /**
     * Every branch sets the visibility of both the action row and the purchase button, so a
     * recycled row never keeps the layout of the item it showed before.
     */
    public override fun convert(helper: BaseViewHolder, item: DecorationHutBean) {
        val iv = helper.getView<RoundedImageView>(R.id.iv_cover)
        ImageLoader.getInstance().loadImage(mContext, iv, item.previewUrl)
        helper.setText(R.id.tv_title, item.decorationName ?: "")

        val llActions = helper.getView<View>(R.id.ll_actions_owned)
        val btnPurchase = helper.getView<TextView>(R.id.btn_purchase)
        btnPurchase.text = AppContextHolder.getContext().getString(R.string.buy)
        val btnUse = helper.getView<TextView>(R.id.btn_use)
        val btnRenew = helper.getView<TextView>(R.id.btn_renew_owned)

        // The state comes from both status fields. For example, an owned entry whose use status is
        // anything but in use falls to the else branch.
        when (item.toUiDisplayState()) {
            DecorationHutBean.UI_NOT_OWNED -> {
                llActions.visibility = View.GONE
                btnPurchase.visibility = View.VISIBLE
            }
            DecorationHutBean.UI_IN_USE -> {
                llActions.visibility = View.VISIBLE
                btnPurchase.visibility = View.GONE
                btnUse.setText(R.string.txt_useing)
                btnUse.setBackgroundResource(R.drawable.ic_decoration_btn_pink)
                btnUse.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.decoration_cabin_btn_use_in_use_text,
                    ),
                )
                // The renew button gets the same text and background in both owned states; only
                // the use button's text, background and colour differ.
                btnRenew.setText(R.string.txt_guard_mine_renewal)
                btnRenew.setBackgroundResource(R.drawable.ic_decoration_btn_circle)
            }
            else -> {
                llActions.visibility = View.VISIBLE
                btnPurchase.visibility = View.GONE
                btnUse.setText(R.string.to_use)
                btnUse.setBackgroundResource(R.drawable.ic_decoration_btn_circle)
                btnUse.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.decoration_cabin_primary,
                    ),
                )
                btnRenew.setText(R.string.txt_guard_mine_renewal)
                btnRenew.setBackgroundResource(R.drawable.ic_decoration_btn_circle)
            }
        }

        // These are registered on every bind, including the purchase button while it is hidden; a
        // GONE view receives no taps.
        helper.addOnClickListener(R.id.btn_use)
        helper.addOnClickListener(R.id.btn_renew_owned)
        helper.addOnClickListener(R.id.btn_purchase)
    }
}
