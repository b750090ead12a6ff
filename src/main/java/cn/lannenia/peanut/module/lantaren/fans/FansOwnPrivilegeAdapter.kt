/*
 * Renders one privilege row for each PrivilegeStatus. For every row, convert builds the level
 * label and sizes the description icon the same way. The item's status string and the
 * activateStatus given to the constructor then decide which views are enabled, selected and shown,
 * and how opaque the icon is.
 */
package cn.lannenia.peanut.module.lantaren.fans

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.room.fans.PrivilegeStatus
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FansOwnPrivilegeAdapter(private val activateStatus: Int, privileges: MutableList<PrivilegeStatus>?) :
    BaseQuickAdapter<PrivilegeStatus, BaseViewHolder>(R.layout.item_fans_mine_privilege, privileges) {

    /**
     * Returns the constructor value unchanged; rows compare it with 1 to decide whether privileges
     * are active.
     */
    fun getActivateStatus(): Int {
        return activateStatus
    }

    override fun convert(helper: BaseViewHolder, item: PrivilegeStatus) {
        val levelDescTv = helper.getView<TextView>(R.id.level_desc_tv)
        val levelSpan = SpannableString("Lv.${item.level}")
        // The 16dp size covers only the "Lv." prefix and number. For "Lv.3 desc", "Lv.3" is drawn
        // at 16dp and the description at the view's own size.
        levelSpan.setSpan(AbsoluteSizeSpan(UiUtils.dp(16)), 0, levelSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        levelDescTv.text = TextUtils.concat(levelSpan, " ", item.desc)
        val descIconIv = helper.getView<ImageView>(R.id.desc_icon_iv)
        val params = descIconIv.layoutParams
        // A width or height of 0 falls back to 20, so width 0 and height 30 gives a 20dp by 30dp
        // icon.
        params.width = UiUtils.dp(if (item.width == 0) 20 else item.width)
        params.height = UiUtils.dp(if (item.height == 0) 20 else item.height)
        ImageLoader.getLoader().loadBasic(mContext, descIconIv, item.image)
        val rootLayout = helper.itemView
        val lockHintTv = helper.getView<TextView>(R.id.lock_hint_tv)
        val lockIcon = helper.getView<View>(R.id.lock_icon)
        // Any other status string matches no branch and sets none of these views.
        when (item.status) {
            "INACTIVED" -> {
                rootLayout.isEnabled = false
                lockIcon.visibility = View.GONE

                lockHintTv.isEnabled = false
                lockHintTv.isSelected = false

                levelDescTv.isEnabled = false
                descIconIv.alpha = 0.6f

                lockHintTv.setText(R.string.fans_privilege_inactived)
            }

            "LOCKED" -> {
                // Only the row at adapter position 0 shows the lock hint text instead of the icon,
                // and it is enabled and selected only when activateStatus is 1. Every later locked
                // row gets the lock icon, an empty hint and a dimmed icon.
                if (helper.adapterPosition == 0) {
                    rootLayout.isSelected = activateStatus == 1
                    rootLayout.isEnabled = activateStatus == 1
                    levelDescTv.isEnabled = activateStatus == 1

                    lockIcon.visibility = View.GONE
                    lockHintTv.isEnabled = false
                    lockHintTv.isSelected = activateStatus == 1
                    lockHintTv.setText(R.string.fans_privilege_lock)
                    descIconIv.alpha = if (activateStatus == 1) 1f else 0.6f
                } else {
                    levelDescTv.isEnabled = false
                    rootLayout.isEnabled = false
                    lockIcon.visibility = View.VISIBLE
                    lockHintTv.setText("")
                    descIconIv.alpha = 0.6f
                }
                if (activateStatus != 1) {
                    rootLayout.isEnabled = false
                }
            }

            "UNLOCKED" -> {
                // The label stays enabled at full opacity, but the row itself is enabled only
                // while activateStatus is 1.
                rootLayout.isEnabled = activateStatus == 1
                lockIcon.visibility = View.GONE
                lockHintTv.setText("")
                levelDescTv.isEnabled = true
                descIconIv.alpha = 1f
            }
        }

    }
}
