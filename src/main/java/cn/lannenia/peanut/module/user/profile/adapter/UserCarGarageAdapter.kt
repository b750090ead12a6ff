/*
 * Draws car garage slots. A GarageCarWrap either holds a car or marks a slot that is empty,
 * expiring or locked. A held car shows an animated image, its name, a rarity badge, and a wear
 * marker when use is 1. createTime tells the empty, expiring and locked slots apart. showFill and
 * profileStyle only choose backgrounds and the car margin. Fixed styling is applied once per
 * holder in bindViewClickListener, item data in convert, and image clearing in onViewRecycled.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GarageCarWrap
import cn.lannenia.peanut.bean.GarageRarityResource
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import garage.GarageRarityUtil

class UserCarGarageAdapter(private val context: Context, list: ArrayList<GarageCarWrap>, private val showFill: Boolean = true,
                           private val profileStyle: Boolean = false) : BaseQuickAdapter<GarageCarWrap, BaseViewHolder>(R.layout.item_user_car_garage, list) {

    /**
     * Maps rarity keys to badge resources and stays null until setRarityResources is called.
     * Setting it does not notify the adapter, so rows already bound keep their old badges until
     * they are bound again.
     */
    private var rarityResources: Map<String, GarageRarityResource>? = null

    fun getRarityResources(): Map<String, GarageRarityResource>? = rarityResources

    /**
     * 设置资源数据
     */
    fun setRarityResources(rarityResources: Map<String, GarageRarityResource>?) {
        this.rarityResources = rarityResources
    }

    /**
     * BaseQuickAdapter calls this when a holder is created. The gradient and margins set here
     * therefore apply to every item that holder later shows.
     */
    override fun bindViewClickListener(viewHolder: BaseViewHolder?) {
        super.bindViewClickListener(viewHolder)
        viewHolder?.let {
            // 设置驾驶按钮background
            val brandDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(UiUtils.getResColor(R.color.color_0b47d4), UiUtils.getResColor(R.color.color_55c2f1)))
            brandDrawable.setStroke(UiUtils.getResDimen(R.dimen.dimen_0_5_dp), UiUtils.getResColor(R.color.white_50))
            brandDrawable.cornerRadius = UiUtils.getResDimen(R.dimen.dimen_10_dp).toFloat()
            it.getView<View>(R.id.tv_wear).background = brandDrawable

            // 不填充时设置车的边距
            if (!showFill) {
                val layoutParams = it.getView<View>(R.id.svga_car).layoutParams
                // Only margin-capable layout params are changed; with any other params type, the
                // car keeps its default bounds.
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                    val margin = UiUtils.getResDimen(R.dimen.dimen_10_dp)
                    marginLayoutParams.setMargins(margin, margin, margin, margin)
                    it.getView<View>(R.id.svga_car).layoutParams = marginLayoutParams
                }
            }
        }
    }

    /**
     * A null item leaves the row as it was last bound.
     */
    override fun convert(helper: BaseViewHolder, car: GarageCarWrap?) {
        car?.let {
            val vgItemCarGarage = helper.getView<View>(R.id.vg_item_car_garage)
            val svga = helper.getView<SVGAImageView>(R.id.svga_car)
            val ivRarity = helper.getView<ImageView>(R.id.iv_rarity)
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val tvExpire = helper.getView<TextView>(R.id.tv_expire)
            val tvDriver = helper.getView<TextView>(R.id.tv_wear)
            val carBean = car.car
            if (carBean != null) {
                vgItemCarGarage.setBackgroundResource(if (showFill) R.drawable.bg_user_car_garage_item_fill else R.drawable.bg_user_car_garage_item_unshown)
                tvExpire.visibility = View.GONE
                // The wear marker shows only when use is exactly 1.
                tvDriver.visibility = if (carBean.use == 1) View.VISIBLE else View.GONE
                // 车
                val svgaUrl = carBean.icon
                if (!svgaUrl.isNullOrEmpty()) {
                    svga.visibility = View.VISIBLE
                    ImageLoader.getInstance().loadBasic(mContext, svga, svgaUrl)
                } else {
                    svga.visibility = View.GONE
                    Log.e(TAG, "convert url is empty, name: ${carBean.name}")
                }

                // 车名
                if (!carBean.name.isNullOrEmpty()) {
                    tvName.visibility = View.VISIBLE
                    tvName.text = carBean.name
                } else {
                    tvName.visibility = View.GONE
                }
                // Selection is set even when the name is hidden, because a TextView runs marquee
                // ellipsizing only while it is selected.
                tvName.isSelected = true
                // 品质
                if (!carBean.rarity.isNullOrEmpty()) {
                    // The badge URL is resolved from the current rarityResources, which may still
                    // be null. A null or empty result hides the badge.
                    val rarityUrl = GarageRarityUtil.obtainCarRarityIconUrl(carBean.rarity, rarityResources)
                    if (!rarityUrl.isNullOrEmpty()) {
                        ivRarity.visibility = View.VISIBLE
                        ImageLoader.getInstance().loadBasic(mContext, ivRarity, rarityUrl)
                    } else {
                        ivRarity.visibility = View.GONE
                        Log.e(TAG, "convert rarityUrl is empty, rarity: ${carBean.rarity}")
                    }
                } else {
                    Log.e(TAG, "convert rarity is empty")
                    ivRarity.visibility = View.GONE
                }
            } else {
                // Every car view is hidden first, because a recycled holder may still show an
                // earlier car.
                svga.visibility = View.GONE
                ivRarity.visibility = View.GONE
                tvName.visibility = View.GONE

                tvDriver.visibility = View.GONE
                tvExpire.visibility = View.GONE

                val emptyBackground = if (profileStyle) R.drawable.profile_bg_user_car_garage_item_empty else R.drawable.bg_user_car_garage_item_empty
                // createTime decides the slot state: 0 is an empty slot, a positive value is an
                // empty slot that may show an expiry, and a negative value is locked. For example,
                // createTime 5 with expireTime 0 shows the empty background and no expiry text.
                if (car.createTime == 0L) {
                    // 空车位
                    vgItemCarGarage.setBackgroundResource(emptyBackground)
                } else if (car.createTime > 0L) {
                    // 空车位
                    vgItemCarGarage.setBackgroundResource(emptyBackground)
                    if (car.expireTime > 0L) {
                        // 有到期时间
                        tvExpire.visibility = View.VISIBLE
                        // A null expireTip is replaced by an empty string, so the template is
                        // shown with nothing filled in.
                        tvExpire.text = String.format(UiUtils.getResString(R.string.txt_car_garage_period_of_validity), car.expireTip
                                ?: "")
                    }
                } else {
                    // 锁定车位
                    vgItemCarGarage.setBackgroundResource(R.drawable.bg_user_car_garage_item_lock)
                }
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // 清除资源释放内存
        ImageLoader.getInstance().clearView(mContext, holder.getView(R.id.svga_car))
        ImageLoader.getInstance().clearView(mContext, holder.getView(R.id.iv_rarity))
    }
}
