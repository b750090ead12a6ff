/*
 * Shows type images in either full-width or wrap-content rows and marks one selected index by
 * scaling the images and showing a selection view. A full bind sets width, image and selection
 * state at once. A selection change instead sends a payload, so convertPayloads runs only the
 * animated path. In full-width mode, unselected images also shift sideways depending on which side
 * of the selection they sit, so a change there refreshes every row.
 */
package cn.lannenia.peanut.module.seltedex.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexTypeBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class SelteDexPublishTypeAdapter : BaseQuickAdapter<SelteDexTypeBean, DefaultViewHolder>(
    R.layout.dispatch_hall_publish_item_type
) {
    /**
     * Set only by setNewDataWithSelection; it decides both the row width and whether images shift
     * sideways.
     */
    private var fullWidth = false
    private var selectedPosition = RecyclerView.NO_POSITION

    /**
     * 列表项绑定方法
     */
    override fun convert(helper: DefaultViewHolder, item: SelteDexTypeBean) {
        // Width is reapplied on every bind because a recycled row may carry params from the other
        // mode.
        updateItemWidth(helper)
        val typeImageView = helper.getView<RoundedImageView>(R.id.publishTypeIv)
        ImageLoader.getInstance().loadImage(typeImageView.context, typeImageView, item.tag, UiUtils.getDefaultImageOptions())
        // A full bind jumps straight to the end state without animation.
        updateItemSelection(helper, false)
    }

    /**
     * Only the selection payload is handled; any other payload leaves the row as the base class
     * draws it.
     */
    override fun convertPayloads(helper: DefaultViewHolder, item: SelteDexTypeBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        for (payload in payloads) {
            if (payload == PAYLOAD_REFRESH_PUBLISH_TYPE_SELECT) {
                updateItemSelection(helper, true)
            }
        }
    }

    fun getSelectedItem(): SelteDexTypeBean? = data.getOrNull(selectedPosition)

    fun setSelectedPosition(position: Int) {
        if (position < 0 || position >= data.size || position == selectedPosition) return
        val previousPosition = selectedPosition
        selectedPosition = position
        // Every row's offset depends on where the selection sits, so full-width mode must refresh
        // all rows, not just two.
        if (fullWidth) {
            notifyItemRangeChanged(0, data.size, PAYLOAD_REFRESH_PUBLISH_TYPE_SELECT)
        } else {
            previousPosition.takeIf { it in data.indices }
                ?.let { notifyItemChanged(it, PAYLOAD_REFRESH_PUBLISH_TYPE_SELECT) }
            notifyItemChanged(selectedPosition, PAYLOAD_REFRESH_PUBLISH_TYPE_SELECT)
        }
    }

    /**
     * The mode is stored before setNewData so that the binds it triggers use the new width.
     */
    fun setNewDataWithSelection(dataList: List<SelteDexTypeBean>, fullWidth: Boolean) {
        this.fullWidth = fullWidth
        selectedPosition = when {
            dataList.isEmpty() -> RecyclerView.NO_POSITION
            else -> dataList.indexOfFirst { it.select == 1 }.takeIf { it >= 0 } ?: 0
        }
        setNewData(dataList)
    }

    private fun updateItemWidth(helper: DefaultViewHolder) {
        val itemView = helper.itemView
        val layoutParams = itemView.layoutParams
        layoutParams.width = if (fullWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        itemView.layoutParams = layoutParams
    }

    /**
     * Both animators are cancelled first so a running animation cannot overwrite the new target.
     */
    private fun updateItemSelection(helper: DefaultViewHolder, animate: Boolean) {
        val isSelected = helper.adapterPosition == selectedPosition
        val selectView = helper.getView<View>(R.id.publishTypeSelectV)
        selectView.animate().cancel()
        val imageView = helper.getView<RoundedImageView>(R.id.publishTypeIv)
        // Unselected images shrink to 10/11 wide and 21/23 tall, e.g. 110×92 px becomes 100×84 px.
        val targetScale = if (isSelected) 1F else 10F / 11F
        val targetScaleY = if (isSelected) 1F else 21F / 23F
        // This uses the width as measured now; it is 0 before layout, and then the offset is 0.
        val targetTranslationX = computeTranslationX(helper.adapterPosition, imageView.width)
        imageView.animate().cancel()
        if (animate) {
            // When animating, the selection view hides at once. A selected row starts it at alpha
            // 0 so it can fade in after the 100 ms scale.
            selectView.isVisible = false
            if (isSelected) selectView.alpha = 0F else selectView.alpha = 1F
            imageView.animate()
                .scaleX(targetScale)
                .scaleY(targetScaleY)
                .translationX(targetTranslationX)
                .setDuration(100L)
                .apply {
                    if (isSelected) {
                        // The fade re-checks the position when the scale ends, because the
                        // selection may have moved during the animation.
                        withEndAction {
                            fadeInIfSelected(helper, selectView)
                        }
                    }
                }
                .start()
        } else {
            imageView.scaleX = targetScale
            imageView.scaleY = targetScaleY
            imageView.translationX = targetTranslationX
            selectView.isVisible = isSelected
            selectView.alpha = 1F
            // A view that is laid out and not waiting for layout has a real width, so the offset
            // is recomputed right away.
            if (ViewCompat.isLaidOut(imageView) && !imageView.isLayoutRequested) {
                imageView.translationX = computeTranslationX(helper.adapterPosition, imageView.width)
            } else {
                // Recompute the offset once the image view has been laid out and has a width
                imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself on its first call, so it adjusts the offset
                        // only once per bind.
                        view.removeOnLayoutChangeListener(this)
                        imageView.translationX = computeTranslationX(helper.adapterPosition, imageView.width)
                    }
                })
            }
        }
    }

    // Items beside the selected one shift away from it by half the width lost through scaling
    private fun computeTranslationX(position: Int, width: Int): Float {
        // Returns 0 in wrap-content mode, for a detached holder or before the view has a width.
        if (!fullWidth || position == RecyclerView.NO_POSITION || width == 0) return 0F
        // Half the width lost by the 10/11 scale; e.g. a width of 110 gives 110 × (1/11) / 2 = 5
        // px.
        val offset = (width.toFloat() * (1F - 10F / 11F) / 2F)
        return when {
            position < selectedPosition -> -offset
            position > selectedPosition -> offset
            else -> 0F
        }
    }

    /**
     * Fades the selection view from its current alpha up to 1 over 100 ms, but only if this holder
     * is still the selected one.
     */
    fun fadeInIfSelected(helper: DefaultViewHolder, selectView: View) {
        if (helper.adapterPosition == selectedPosition) {
            selectView.isVisible = true
            selectView.animate()
                .alpha(1F)
                .setDuration(100L)
                .start()
        }
    }

    companion object {
        /**
         * Compared with == in convertPayloads, so any payload with a different string value is
         * ignored.
         */
        private const val PAYLOAD_REFRESH_PUBLISH_TYPE_SELECT = "payload_refresh_publish_type_select"
    }

}
