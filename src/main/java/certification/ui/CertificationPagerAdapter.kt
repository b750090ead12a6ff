/*
 * Supplies ViewPager pages, one per certification tag, each showing the tag's icon, background,
 * number, a corner icon for third-party account tags, and an optional copy icon. With more than
 * one tag it reports Int.MAX_VALUE pages and maps each position back to a tag by modulo, so paging
 * seems endless in both directions once the pager starts at getStartPosition. Taps on the copy
 * icon go to the listener set through setOnItemCopyListener.
 */
package certification.ui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import callback.ImageLoadCallback
import app.ui.binding.UserCertificationTagsBinding
import app.util.ViewUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.utils.loadSafeBackground
import cn.lannenia.im.bean.CertificationTag
import cn.lannenia.peanut.util.UiUtils

/**
 * 认证标签适配器
 */
class CertificationPagerAdapter(
    private val tags: List<CertificationTag>
) : PagerAdapter() {

    interface OnItemCopyListener {
        fun onCopy(number: String)
    }

    private var listener: OnItemCopyListener? = null

    fun setOnItemCopyListener(listener: OnItemCopyListener) {
        this.listener = listener
    }

    private fun isMultiItem(): Boolean {
        return tagCount() > 1
    }

    private fun tagCount(): Int {
        return tags.size
    }

    /**
     * Picks a position near the middle of the range that maps to the first tag. Example: with 3
     * tags, half is 1073741823, whose remainder by 3 is 0, so that value is returned and
     * 1073741823 % 3 = 0 selects tags[0].
     */
    fun getStartPosition(): Int {
        if (!isMultiItem()) {
            return 0
        }
        val halfMaxValue = Int.MAX_VALUE / 2
        return halfMaxValue - halfMaxValue % tagCount()
    }

    /**
     * With one tag or none the real count is used, so a single tag does not loop.
     */
    override fun getCount(): Int {
        return if (isMultiItem()) Int.MAX_VALUE else tagCount()
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    private fun copyNumber(number: String, view: View) {
        listener?.onCopy(number)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = UserCertificationTagsBinding.inflate(LayoutInflater.from(container.context), container, false)
        // Modulo turns the virtual position into a tag index. The zero check keeps the modulo from
        // dividing by zero.
        val realPosition = if (tagCount() == 0) 0 else position % tagCount()
        val tag: CertificationTag = tags[realPosition]
        ImageLoader.getInstance().loadWithCallback(container.context, tag.icon, UiUtils.iconOptions(), object : ImageLoadCallback() {
            override fun onLoadReady(resource: Drawable?) {
                binding.tagIcon.setImageDrawable(resource)
            }
        })
        if (tag.isDouyinThirdAccountTag || tag.isWeiboThirdAccountTag) { // 显示右上角图标
            ViewUtils.setVisibility(binding.rightCornerIcon, View.VISIBLE)
        } else {
            ViewUtils.setVisibility(binding.rightCornerIcon, View.GONE)
        }
        ImageLoader.getInstance().loadSafeBackground(binding.contentLayout, tag.background ?: "")
        val number = tag.number ?: ""
        binding.idText.text = number
        if (!tag.copyUrl.isNullOrEmpty()) {
            val copyIconView = binding.idCopyIcon
            ViewUtils.setVisibility(copyIconView, View.VISIBLE)
            ImageLoader.getInstance().loadBasic(copyIconView.context, copyIconView, tag.copyUrl)
            copyIconView.setOnClickListener { copyNumber(number, it) }
        } else {
            ViewUtils.setVisibility(binding.idCopyIcon, View.GONE)
        }
        // The root view is both added to the container and returned as the page key, which is why
        // isViewFromObject compares the view with the key directly.
        container.addView(binding.root)
        return binding.root
    }

    /**
     * Removes the page view that instantiateItem added and returned as the key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is View)
            container.removeView(obj)
    }
}
