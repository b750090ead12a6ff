/*
 * Tells RecyclerView's DiffUtil how two lists of Content differ: entries count as the same item
 * when anchorUid matches, and as unchanged when they are equal by Content's equals.
 */
package cn.lannenia.peanut.bean

import androidx.recyclerview.widget.DiffUtil
import cn.lannenia.peanut.bean.welratro.Content

/**
 * @FileName:cn.lannenia.peanut.bean.SpotDiffCallback
 * @Description: 局部刷新条目 比较差异类
 */
class SpotDiffCallback(private val old: List<Content>, private val new: List<Content>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return old.size
    }

    override fun getNewListSize(): Int {
        return new.size
    }

    /**
     * 比较两个条目
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return old[oldItemPosition].anchorUid == new[newItemPosition].anchorUid
    }

    /**
     * 比较item具体内容
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // DiffUtil calls this only for pairs already matched by anchorUid.
        return old[oldItemPosition] == new[newItemPosition]
    }
}
