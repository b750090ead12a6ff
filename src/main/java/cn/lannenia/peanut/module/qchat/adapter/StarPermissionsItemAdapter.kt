/*
 * Binds one permission row: title and description text, plus either a checkbox or a switch picked
 * by type. With "privacy" the checkbox is shown and checked when status is "OPEN". With
 * "permissions" the switch is shown and checked when status is "allow". Any other type leaves both
 * widgets as inflated.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.SwitchCompat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.CategoryItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

//权限管理 item

class StarPermissionsItemAdapter(data: MutableList<CategoryItem>,val type: String) :
    BaseQuickAdapter<CategoryItem, DefaultViewHolder>(
        R.layout.layout_star_permissions_item, data
    ) {


    public override fun convert(helper: DefaultViewHolder, item: CategoryItem?) {
        item?.let {
            // Only the first row calls setGone on R.id.view; later rows leave that view as the
            // holder last had it.
            if (helper.getPosition()==0){
                helper.setGone(R.id.view,false)
            }
            helper.setText(R.id.star_permissions_title_tv,item.title)
            helper.setText(R.id.star_permissions_hint_tv,item.desc)
            val switch = helper.getView<SwitchCompat>(R.id.star_permissions_sc)
            val checkBox = helper.getView<CheckBox>(R.id.cb_choose)
            when(type){
                "privacy"->{
                    switch.visibility = View.GONE
                    checkBox.visibility = View.VISIBLE
                    checkBox.isChecked = item.status== "OPEN"

                }
                "permissions"->{
                    checkBox.visibility = View.GONE
                    switch.visibility = View.VISIBLE
                    switch.isChecked = item.status== "allow"

                }
            }
        }
        // These are registered even for a null item, so switch and checkbox taps always reach the
        // child-click listener passed in by the parent list.
        helper.addOnClickListener(R.id.star_permissions_sc)
        helper.addOnClickListener(R.id.cb_choose)
    }
}
