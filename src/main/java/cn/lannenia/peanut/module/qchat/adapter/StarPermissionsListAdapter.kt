/*
 * Binds each category row with its title and a nested, non-scrolling list of its items, drawn by
 * StarPermissionsItemAdapter with the same type. Taps inside the nested list go to this adapter's
 * onItemChildClickListener, which must be set before rows bind.
 */
package cn.lannenia.peanut.module.qchat.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.Category
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

//权限管理列表适配器
class StarPermissionsListAdapter(data: MutableList<Category>,val type:String) :
    BaseQuickAdapter<Category, DefaultViewHolder>(
        R.layout.layout_star_permissions_title_list, data
    ) {



    public override fun convert(helper: DefaultViewHolder, item: Category?) {
        item?.let {
            helper.setText(R.id.star_permissions_tv,it.title)

            // Removing the adapter keeps a recycled row from showing another category's items.
            if (it.items == null || it.items.isEmpty()){
                helper.getView<RecyclerView>(R.id.star_permissions_rv)?.adapter = null
                return
            }
            val recyclerView = helper.getView<RecyclerView>(R.id.star_permissions_rv)
            if (recyclerView != null){
                // The layout manager is made once per RecyclerView and kept when the row is bound
                // again.
                if (recyclerView.layoutManager == null){
                    // 嵌套列表不单独滚动
                    recyclerView.layoutManager = object : LinearLayoutManager(mContext) {
                        override fun canScrollVertically(): Boolean = false
                    }
                }
                val adapter = StarPermissionsItemAdapter(it.items,type)
                // The listener is copied at bind time, so later changes to it do not reach rows
                // that are already bound.
                adapter.onItemChildClickListener = onItemChildClickListener

                recyclerView.adapter = adapter
            }
        }
    }
}
