/*
 * Shows groups of stars, one StarFieldView per group, each sized to the screen width. The grouped
 * input is repeated many times, so the list holds far more items than there are groups. A shared
 * set of hidden star ids is handed to each view on bind, and bound views are updated whenever a
 * star is hidden or all stars are shown again. After each hide, the ids from the original groups
 * are checked, and the all-hidden callback fires once every one of them is hidden. Star clicks
 * from any view reach a single adapter-level listener.
 */
package cn.lannenia.peanut.module.draveno.adapter

import android.view.View
import android.view.ViewGroup

import cn.lannenia.common.bean.draveno.DraveNoStarBean
import cn.lannenia.common.view.StarFieldView
import cn.lannenia.peanut.R
import cn.lannenia.utils.ScreenUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class DraveNoHomeStarAdapter : BaseQuickAdapter<List<DraveNoStarBean>, DefaultViewHolder>(R.layout.item_tree_hole_star) {
    // 重复次数
    private val repeatCount = 100

    // 分组后的原始数据
    private var groupedData: List<List<DraveNoStarBean>> = emptyList()

    // 点击事件回调
    private var onStarClickListener: ((DraveNoStarBean, Boolean, View) -> Unit)? = null

    // 隐藏所有星星后的回调
    private var onAllStarsHidden: (() -> Unit)? = null

    // 记录已隐藏的星星ID
    private val hiddenStarIds = mutableSetOf<Long>()

    // 对传入的 List<List<DraveNoStarBean>> 进行重复处理
    fun setGroupedData(originalData: List<List<DraveNoStarBean>>) {
        // groupedData keeps the unrepeated input, which invokeIfAllHidden scans. Every new data
        // set starts with no stars hidden.
        groupedData = originalData
        hiddenStarIds.clear()
        if (originalData.isEmpty()) {
            setNewData(emptyList())
            return
        }

        // 生成重复100次的新数据集
        val repeatedData = mutableListOf<List<DraveNoStarBean>>()
        // Example: 4 groups repeated 100 times give 400 items, and the same group instances appear
        // every 4 positions.
        for (i in 0 until repeatCount) {
            repeatedData.addAll(originalData)
        }

        // 设置到适配器
        setNewData(repeatedData)
    }

    override fun convert(helper: DefaultViewHolder, item: List<DraveNoStarBean>?) {
        // 设置StarFieldView
        val starField = helper.getView<StarFieldView>(R.id.starFieldView)
        starField?.let {
            // 设置星星数据
            it.layoutParams = ViewGroup.LayoutParams(ScreenUtil.getScreenWidth(mContext), ViewGroup.LayoutParams.MATCH_PARENT)
            if (item != null) {
                // The hidden ids are set on the view before the stars on every bind, so a recycled
                // view takes the current hidden state.
                it.setHiddenStarIds(hiddenStarIds)
                it.setStars(item)
            }

            // 设置点击事件监听
            it.setOnStarClickListener(object : StarFieldView.OnStarClickListener {
                override fun onStarClick(starData: DraveNoStarBean, isImageStar: Boolean, clickedView: View) {
                    onStarClickListener?.invoke(starData, isImageStar, clickedView)
                }
            })
        }
    }

    // 设置点击事件监听器
    fun setOnStarClickListener(listener: ((DraveNoStarBean, Boolean, View) -> Unit)?) {
        this.onStarClickListener = listener
    }

    // 设置所有星星隐藏后的回调
    fun setOnAllStarsHidden(callback: (() -> Unit)?) {
        this.onAllStarsHidden = callback
    }

    // 根据ID隐藏星星
    fun hideStar(starId: Long?) {
        starId?.let {
            hiddenStarIds.add(it)
            // 直接更新所有可见的StarFieldView的隐藏状态
            if (recyclerView != null && itemCount > 0) {
                for (i in 0 until itemCount) {
                    try {
                        val view = getViewByPosition(i, R.id.starFieldView) as? StarFieldView
                        view?.hideStar(starId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The all-hidden check runs only when the list is attached and has items.
                invokeIfAllHidden()
            }
        }
    }

    // 检查所有星星是否都已隐藏，如果是则触发回调
    fun invokeIfAllHidden() {
        // 收集所有原始星星ID
        val allStarIds = mutableSetOf<Long>()
        for (group in groupedData) {
            for (star in group) {
                star.id?.let { allStarIds.add(it) }
            }
        }
        
        // 检查是否所有星星都已隐藏
        if (allStarIds.isNotEmpty() && allStarIds.all { hiddenStarIds.contains(it) }) {
            onAllStarsHidden?.invoke()
        }
    }
    
    fun getHalfSize(): Int {
        // Example: 400 items give 200, the first position of the second half, and 5 items give 2.
        return if (data.isEmpty()) 0 else data.size / 2
    }

    // 显示所有星星
    fun showAllStars() {
        // No notify is issued here. Views that are not bound get the cleared set when they are
        // next bound.
        hiddenStarIds.clear()
        // 更新所有可见的StarFieldView
        if (recyclerView != null && itemCount > 0) {
            for (i in 0 until itemCount) {
                try {
                    val view = getViewByPosition(i, R.id.starFieldView) as? StarFieldView
                    view?.setHiddenStarIds(emptySet())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
