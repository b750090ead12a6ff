/*
 * A ViewPager adapter with one page per tag category, each page a three-column grid of its tags.
 * The selected count covers all pages, not each page, and every toggle changes the tag bean in
 * place, so the flags and the count stay in step. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged rebuilds every page from the current data.
 */
package no

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.AccompanyTagsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.AccompanyTagVoListBean

/**
 * 交友诉求页的标签分页：每个分类一页，页内的标签点一下选中、再点取消，最多选 MAX_SELECTED 个；
 * 每次选中或取消都把标签 id、名称和是否选中交给 setOnTagToggledListener 的监听
 */
class TagAdapter(
    private var categories: List<AccompanyTagsBean>?,
    private var selectedCount: Int
) : PagerAdapter() {

    companion object {
        const val MAX_SELECTED = 6
    }

    private var listener: ((Int, String?, Boolean) -> Unit)? = null

    fun setOnTagToggledListener(listener: (Int, String?, Boolean) -> Unit) {
        this.listener = listener
    }

    /**
     * 标签的选中状态在页面外改过（取消了某个已选标签）时，按新数据重画各页，已选个数也重新数
     */
    fun updateData(data: List<AccompanyTagsBean>?) {
        categories = data
        // Counts selected tags over all categories, with a null category list or tag list counting
        // zero; e.g. categories with 2 and 1 selected give 3.
        selectedCount = data?.sumOf { category -> category.data?.count { it.select } ?: 0 } ?: 0
        notifyDataSetChanged()
    }

    override fun getCount(): Int = categories?.size ?: 0

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = RecyclerView(container.context)
        page.layoutManager = GridLayoutManager(container.context, 3)
        // The page's list is a copy, but it holds the same tag objects, so toggles on a page
        // change the beans in categories.
        page.adapter = PageAdapter(categories?.getOrNull(position)?.data.orEmpty().toMutableList())
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    private fun toggle(tag: AccompanyTagVoListBean): Boolean {
        // 已选满时不能再选新的，取消总是可以
        if (!tag.select && selectedCount >= MAX_SELECTED) return false
        tag.select = !tag.select
        // The count follows the flag; e.g. at 6 selected, deselecting one drops it to 5, and a new
        // pick is allowed again.
        selectedCount += if (tag.select) 1 else -1
        // A tag with no id reaches the listener as 0.
        listener?.invoke(tag.id ?: 0, tag.tag_name, tag.select)
        return true
    }

    private inner class PageAdapter(tags: MutableList<AccompanyTagVoListBean>) :
        BaseQuickAdapter<AccompanyTagVoListBean, BaseViewHolder>(R.layout.layout_make_friends_tags_item, tags) {

        override fun convert(helper: BaseViewHolder, item: AccompanyTagVoListBean) {
            val label = helper.getView<TextView>(R.id.tv_label)
            label.text = item.tag_name
            label.isSelected = item.select
            helper.itemView.setOnClickListener {
                // The label changes only when the toggle went through, so a pick refused at the
                // limit shows no change.
                if (toggle(item)) label.isSelected = item.select
            }
        }
    }
}
