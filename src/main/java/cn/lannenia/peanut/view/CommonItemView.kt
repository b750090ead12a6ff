/*
 * Builds a settings-style row by inflating MineItemNewBinding into itself and reading the ItemView
 * styled attributes by index. Each attribute value is pushed into the binding through the same
 * setters that code can call later. XML sets the title, hint, text sizes and colours, arrow and
 * left-icon visibility, the background and an optional custom layout. The colour setters take
 * colour resource ids and ignore 0, so an unset colour attribute keeps the layout's own colour.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import app.ui.binding.MineItemNewBinding
import cn.lannenia.peanut.R

class CommonItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: MineItemNewBinding

    init {
        // Inflated with attach set to true, so the binding root becomes a child of this
        // FrameLayout.
        binding = MineItemNewBinding.inflate(LayoutInflater.from(context), this, true)

        // 获取自定义属性
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ItemView)
        // These numbers are positions inside R.styleable.ItemView and must follow that array's
        // order.
        val title = attributes.getString(8)
        val hint = attributes.getString(2)
        val nextVisible = attributes.getBoolean(7, true)
        // 点击波纹
        val isRippleAble = attributes.getBoolean(0, true)
        // With attribute 6 unset, a rippling item falls back to the selector drawable; otherwise
        // it falls back to 0, which setBackgroundResource treats as removing the background.
        val itemBackground = attributes.getResourceId(
            6,
            if (isRippleAble) {
                R.drawable.selector_trans_f1f1f1
            } else {
                0
            }
        )

        val iconVisible = attributes.getBoolean(5, true)
        // Sizes are read in pixels and applied with COMPLEX_UNIT_PX, so they are not scaled a
        // second time.
        val textSize = attributes.getDimensionPixelSize(
            10,
            resources.getDimensionPixelSize(R.dimen.dimen_15_dp)
        )
        val hintTextSize = attributes.getDimensionPixelSize(
            4,
            resources.getDimensionPixelSize(R.dimen.dimen_13_dp)
        )

        // 0 marks an unset colour, which setTitleColor and setHintColor skip.
        val colorHint = attributes.getResourceId(
            3, 0
        )

        val colorTitle = attributes.getResourceId(
            9, 0
        )

        val customLayoutId =
            attributes.getResourceId(1, 0)
        // 设置值
        setTitle(title)
        setTitleSize(textSize)
        setTitleColor(colorTitle)
        setHint(hint)
        setHintTextSize(hintTextSize)
        setHintColor(colorHint)
        setNextVisible(nextVisible)
        setItemBackground(itemBackground)
        setIconVisible(iconVisible)
        setCustomLayout(customLayoutId)
        // Recycled only after every read, because a TypedArray cannot be used once it is recycled.
        attributes.recycle()
    }

    private fun setCustomLayout(customId: Int) {
        // With no custom layout, itemCustomView is left as the inflated layout defines it.
        if (customId == 0) return
        val view =
            LayoutInflater.from(context).inflate(customId, this, false)
        binding.itemCustomView!!.let {
            // Earlier content is removed, so the slot holds a single custom view.
            if (it.childCount != 0) {
                it.removeAllViews()
            }
            it.addView(view)
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun setHintTextSize(textSize: Int?) {
        textSize?.let { binding.hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
    }

    private fun setTitleColor(color: Int) {
        if (color != 0) {
            binding.titleText.setTextColor(ContextCompat.getColor(context, color))
        }
    }

    private fun setTitleSize(textSize: Int?) {
        textSize?.let { binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
    }

    /**
     * 先在根视图中查找控件，找不到再在自身查找，出现异常时返回 null
     */
    fun <T : View> findViewSafely(@IdRes idId: Int): T? {
        return try {
            rootView?.findViewById(idId) ?: findViewById(idId)
        } catch (e: Exception) {
            null
        }
    }

    fun setTitle(title: String?) {
        binding.titleText.text = title
    }

    fun setHint(hint: String?) {
        binding.hintText.text = hint
    }

    fun setNextVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden arrow gives up its space in the row.
        binding.nextIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setIconVisible(visible: Boolean) {
        binding.leftIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setHintColor(resId: Int) {
        if (resId != 0) {
            binding.hintText.setTextColor(ContextCompat.getColor(context, resId))
        }
    }

    fun setItemBackground(@DrawableRes resId: Int) {
        binding.contentLayout.setBackgroundResource(resId)
    }
}
