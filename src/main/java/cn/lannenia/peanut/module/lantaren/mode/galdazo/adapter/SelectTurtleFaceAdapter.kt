/*
 * Fills each face row with a content bean's name, score, conundrum text and a horizontal strip of
 * tags. The bean's isSelect flag picks the row's outlined background and lets the conundrum text
 * run to 100 lines. Unselected rows get the plain background and are cut to 3 lines.
 */
package cn.lannenia.peanut.module.lantaren.mode.galdazo.adapter

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.TurtleGamesBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SelectTurtleFaceAdapter(data: List<TurtleGamesBean.ContentBean>) :
    BaseQuickAdapter<TurtleGamesBean.ContentBean, BaseViewHolder>(R.layout.layout_turtle_face_item, data) {

    override fun convert(helper: BaseViewHolder, bean: TurtleGamesBean.ContentBean?) {
        // A null bean leaves the recycled row showing whatever it last held.
        if (bean != null) {
            helper.setText(R.id.item_name_tv, bean.name)
            helper.setText(R.id.score_tv, bean.score.toString())
            setupTags(helper, bean.labels)
            with(helper.getView<TextView>(R.id.context_tv)) {
                setText(bean.conundrum)
            }
            helper.getView<ConstraintLayout>(R.id.soup_face_bg_cl).run {
                if (bean.isSelect) {
                    setBackgroundResource(R.drawable.shape_e6d9c2_line_764035_r6)
                    helper.getView<TextView>(R.id.context_tv).maxLines = 100
                } else {
                    setBackgroundResource(R.drawable.shape_e6d9c2_r6)
                    helper.getView<TextView>(R.id.context_tv).maxLines = 3
                }
            }
        }
    }

    /**
     * Rows are recycled, so a bean with no labels must clear the adapter. Otherwise the tag strip
     * would keep the tags of the bean that last used this view.
     */
    private fun setupTags(holder: BaseViewHolder, list: MutableList<String>?) {
        if (list == null) {
            holder.getView<RecyclerView>(R.id.tags_rv).adapter = null
            return
        }

        holder.getView<RecyclerView>(R.id.tags_rv).run {
            // A fresh layout manager and TagsItemAdapter are created on every bind.
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            adapter = TagsItemAdapter(list)
        }
    }
}
