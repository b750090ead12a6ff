/*
 * Shows each tag's text in a TextView built in code. The tag at selectedIndex gets a gradient
 * background and dark text, and the rest get a flat background and faded text. Tapping an
 * unselected tag moves selectedIndex and rebinds the old and new rows so their looks swap. It then
 * reports the new position to selectListener. tagList is read by position at both bind and click
 * time, so changes to it must be notified to the adapter.
 */
package draveno

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.im.R
import cn.lannenia.peanut.bean.draveno.DraveNoTag

/**
 * Horizontal tag list with a single selected tag.
 */
class DraveNoTagAdapter(private val context: Context, private val tagList: MutableList<DraveNoTag>) : RecyclerView.Adapter<DraveNoTagAdapter.TagViewHolder>() {
    /**
     * Index of the highlighted tag, 0 at start. Setting it directly triggers no rebind, and a
     * value matching no position leaves every tag unhighlighted.
     */
    var selectedIndex = 0
    var selectListener:OnTagSelectListener?=null
    override fun getItemCount(): Int = tagList.size
    /**
     * Builds a new drawable on each call, with the gradient running left to right and the same
     * corner radius as the normal background.
     */
    fun createSelectedBackground():Drawable{
        val selectBg=GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
            context.resources.getColor(R.color.color_ffe100),context.resources.getColor(R.color.color_ffff00)))
        selectBg.cornerRadius=context.resources.getDimensionPixelSize(R.dimen.dimen_12_dp).toFloat()
        return selectBg
    }
    fun createNormalBackground():Drawable{
        val normalBg=GradientDrawable()
        normalBg.color=ColorStateList.valueOf(context.resources.getColor(R.color.color_ffed9c))
        normalBg.cornerRadius=context.resources.getDimensionPixelSize(R.dimen.dimen_12_dp).toFloat()
        return normalBg
    }
    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        (holder.itemView as TextView).apply {
            text = tagList[position].text
            if (selectedIndex==position){
                background=createSelectedBackground()
                setTextColor(context.resources.getColor(R.color.color_4c3e00))
            }else{
                background=createNormalBackground()
                setTextColor(context.resources.getColor(R.color.color_181818_40))
            }
        }

    }

    /**
     * Text size, padding and the end margin between tags all come from dimension resources, and
     * the size is applied in pixels.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val tagTv = TextView(context)
        tagTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.dimen_12_dp).toFloat())
        val padding1 = context.resources.getDimensionPixelSize(R.dimen.dimen_3_5_dp)
        val padding2 = context.resources.getDimensionPixelSize(R.dimen.dimen_8_dp)
        tagTv.setPadding(padding2,padding1,padding2,padding1)
        val marginLayoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        marginLayoutParams.setMarginEnd(context.resources.getDimensionPixelSize(R.dimen.dimen_8_dp))
        tagTv.layoutParams = marginLayoutParams
        return TagViewHolder(tagTv)
    }

    interface OnTagSelectListener{
        fun onTagSelected(position: Int)
    }

    inner class TagViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

        init {
            rootView.setOnClickListener {
                val position = bindingAdapterPosition
                // Clicks while the holder has no position, or on the tag already selected, are
                // ignored. Example: with 0 selected, tapping 2 stores 2, rebinds rows 0 and 2,
                // then reports 2 to the listener.
                if (position != RecyclerView.NO_POSITION && selectedIndex != position) {
                    val tag = tagList[position]
                    val oldIndex=selectedIndex
                    selectedIndex=position
                    notifyItemChanged(oldIndex)
                    notifyItemChanged(selectedIndex)
                    selectListener?.onTagSelected(selectedIndex)
                }
            }
        }
    }
}
