/*
 * Binds each privacy setting item into a row showing its title and description, with a switch
 * shown only when the item has no scheme. The switch's checked state comes from the item's status
 * through updateSwitch. Both full binds and the switch-refresh payload use updateSwitch, so a
 * status change can be redrawn without rebinding the texts. Clicks are reported for the whole row
 * rather than for the switch.
 */
package cn.lannenia.peanut.module.user.noble.adapter

import androidx.appcompat.widget.SwitchCompat

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.noble.bean.PrivilegeItemInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * @Description 用户个人-隐私管理：adapter
 */
class UserSettingNobilePrivacyAdapter(
    data: MutableList<PrivilegeItemInfo?>
) : BaseQuickAdapter<PrivilegeItemInfo, DefaultViewHolder>(
    R.layout.noble_fragment_privacy_item,
    data
)  {

    override fun convert(helper: DefaultViewHolder, item: PrivilegeItemInfo?) {
        helper.setText(R.id.noblePrivacyNameTxt, item?.title)
        helper.setText(R.id.noblePrivacyDescTxt, item?.desc)
        helper.setVisible(R.id.noblePrivacySwitch, item?.scheme.isNullOrEmpty())
        helper.setGone(R.id.arrowIv, item?.let {
            return@let (!it.scheme.isNullOrEmpty() && it.scheme!!.isNotEmpty())
        } == true)

        updateSwitch(helper, item)

        helper.addOnClickListener(R.id.noblePrivacyCl)
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: PrivilegeItemInfo?, payloads: List<Any>) {
        super.convertPayloads(helper, item, payloads)
        // Payloads other than the refresh string are ignored here, after the superclass has
        // handled the call.
        payloads.forEach {
            when(it){
                "PAYLOAD_REFRESH_SWITCH"->{
                    updateSwitch(helper, item)
                }
            }
        }

    }

    /**
     * 更新开关控件，需要额外处理是否可以点击
     */
    fun updateSwitch(holder: DefaultViewHolder, item: PrivilegeItemInfo?){
        val switchCompat: SwitchCompat? =  holder.getView(R.id.noblePrivacySwitch) as SwitchCompat?
        switchCompat?.let {
            // A null item leaves the switch unchecked; otherwise status 1 checks it and any other
            // status, including null, unchecks it.
            it.isChecked = item?.let { check-> check.checkSwitchEnableState() }?:false
            // With clicks and focus taken away the switch cannot toggle itself, so its state only
            // changes when the item's status changes and is rebound.
            it.isClickable = false
            it.isFocusable = false
        }
    }
}
