/*
 * Binds contract rows that pair a left and a right user, each with an avatar, a level badge and a
 * nickname, over a background image. The isLimited flag fixed at construction switches the whole
 * row between two modes. It decides which background and description text are used, and whether
 * the pin state shows as text on contractUpTxt or as an icon on limitContractUpIv. convert does
 * the full bind, convertPayloads re-runs only the pin or hide indicator for the "state_up" and
 * "state_hide" payloads, and onViewRecycled clears both level badges before reuse.
 */
package cn.lannenia.peanut.module.user.contract.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chat.safe.AccountManager
import app.datetime.DateUtils
import app.image2.GlideImageLoader
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView

class ContractRelationListAdapter(private val isLimited: Boolean) : BaseQuickAdapter<ContractInfoWrapper, BaseViewHolder>(
        R.layout.contract_dialog_relation_item) {


    override fun convert(helper: BaseViewHolder, item: ContractInfoWrapper) {
        helper.getView<RoundedImageView>(R.id.contractBgIv).let {
            //背景图
            ImageLoader.getInstance().loadUrl(it.context, it, if (isLimited) item.level.bg_img else item.bg_img)
        }

        //左侧用户头像、等级、昵称
        item.left_user?.let { leftUser ->
            helper.getView<RoundedImageView>(R.id.mineAvatarIv).let {
                ImageLoader.getInstance().loadUrl(it.context, it, leftUser.avatar)
            }
            helper.loadLevelSvga(R.id.mineLevelSvga, leftUser.icon)
            helper.setText(R.id.mineNikeTxt, leftUser.nick_name)
        }

        //右侧用户头像、等级、昵称
        item.right_user?.let { rightUser ->
            helper.getView<RoundedImageView>(R.id.otherAvatarIv).let {
                ImageLoader.getInstance().loadUrl(it.context, it, rightUser.avatar)
            }
            helper.loadLevelSvga(R.id.otherLevelSvga, rightUser.icon)
            helper.setText(R.id.otherNikeTxt, rightUser.nick_name)
        }

        // In limited mode the text shows the level and the days elapsed since create_time.
        // Otherwise it shows the days from create_time to expire_time. A null mContext yields a
        // null text.
        val contractDescTxt = if (isLimited) {
            mContext?.getString(R.string.txt_contract_level_date_desc,
                    item.level.level,
                    DateUtils.getDaysSince(item.create_time))
        } else {
            mContext?.getString(R.string.txt_end_time,
                    DateUtils.getDaysBetween(item.create_time, item.expire_time))
        }
        // Limited rows clear limitLevelIconIv so a reused holder does not keep a level icon from
        // an earlier bind. Only unlimited rows fill the user names, level icon, action label and
        // hide indicator.
        helper.getView<ImageView>(R.id.limitLevelIconIv).also { imageView ->
            if (isLimited) {
                ImageLoader.getInstance().clear(mContext, imageView)
            } else {
                helper.setText(R.id.mineLevelTxt, item.left_user?.name)
                helper.setText(R.id.otherLevelTxt, item.right_user?.name)
                helper.setGone(R.id.limitLevelGroup, true)
                ImageLoader.getInstance().loadUrl(mContext, imageView, item.level_icon)

                helper.setText(R.id.contractUpTxt, UiUtils.getString(R.string.txt_operation))
                updateHideIcon(helper, item)
            }
        }
        updateUpIcon(helper, item)
        helper.setText(R.id.contractDescTxt, contractDescTxt)

        // The visibility of contractUpTxt depends on whether the left user's uid equals
        // AccountManager.getUid4(). A missing left user or uid passes false. The click listener is
        // attached in both cases.
        helper.setGone(R.id.contractUpTxt, item.left_user?.uid?.let { it == AccountManager.getUid4() } ?: false)
        helper.addOnClickListener(R.id.contractUpTxt)
    }

    /**
     * Level icons may be SVGA animations or plain images. URLs that GlideImageLoader.isFormat
     * recognises as ".svga" go through loadSvga, and everything else goes through loadUrl.
     */
    private fun BaseViewHolder.loadLevelSvga(resId: Int, url: String?) {
        getView<SVGAImageView>(resId)?.let { imageView ->
            if (GlideImageLoader.isFormat(imageView.context, url, ".svga")) {
                ImageLoader.getInstance().loadSvga(imageView.context, imageView, url, null, null)
            } else {
                ImageLoader.getInstance().loadUrl(imageView.context, imageView, url)
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        ImageLoader.getInstance().clear(mContext, holder.getView<View>(R.id.mineLevelSvga))
        ImageLoader.getInstance().clear(mContext, holder.getView<View>(R.id.otherLevelSvga))
        super.onViewRecycled(holder)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: ContractInfoWrapper?, payloads: List<Any>) {
        super.convertPayloads(helper, item, payloads)
        // Payloads are applied in order, and unknown values are ignored. "state_hide" runs
        // updateHideIcon in either mode, whereas a full convert runs it only when isLimited is
        // false.
        payloads.forEach {
            when (it) {
                "state_up" -> updateUpIcon(helper, item)
                "state_hide" -> updateHideIcon(helper, item)
            }
        }
    }

    private fun updateUpIcon(helper: BaseViewHolder, item: ContractInfoWrapper?) {
        // An is_default of 1 means pinned; a null item counts as not pinned.
        val isDefault = item?.is_default == 1
        if (isLimited) {
            helper.getView<TextView>(R.id.contractUpTxt).let {
                it.text = UiUtils.getString(if (isDefault) R.string.txt_pinned_already else R.string.txt_pinned)
                it.isSelected = isDefault
            }
        } else {
            helper.getView<ImageView>(R.id.limitContractUpIv).also {
                it.setImageResource(if (isDefault) R.drawable.contract_up else 0)
                it.visibility = if (isDefault) View.VISIBLE else View.GONE
            }
        }
    }

    private fun updateHideIcon(helper: BaseViewHolder, item: ContractInfoWrapper?) {
        // An is_hide of 0 hides limitContractHideIv. Any other value, or a null item, shows the
        // contract_limit_hide icon.
        val isHide = item?.is_hide == 0
        helper.getView<ImageView>(R.id.limitContractHideIv).also {
            it.setImageResource(if (isHide) 0 else R.drawable.contract_limit_hide)
            it.visibility = if (isHide) View.GONE else View.VISIBLE
        }
    }
}
