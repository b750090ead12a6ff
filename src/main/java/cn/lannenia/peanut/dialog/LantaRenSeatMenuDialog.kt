/*
 * Builds a centred popup menu entirely in code rather than from a layout. Callers chain
 * setMessage, setConfirm, addItem or addDefaultItem and then show the dialog. initView turns the
 * stored MenuItem2 entries into views once, when the view is created, so entries must be added
 * before that. A tap on any item or on the bottom button runs its listener, if set, and then
 * dismisses.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.clear.autoClearFrom
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import app.ui.binding.DialogLantaRenSeatMenuBinding
import app.util.DensityUtils

class LantaRenSeatMenuDialog : BaseDialogFragment() {

    /**
     * Returns 0 as there is no layout resource; the view comes from the binding returned in
     * onCreateView.
     */
    override fun getLayout() = 0

    /**
     * Overrides without calling super and sizes the window to wrap its content, centred.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
    }

    /**
     * Inflated lazily on first access, which happens in onCreateView.
     */
    private val mBinding by autoClearFrom { inflateBinding() }

    private fun inflateBinding() = DialogLantaRenSeatMenuBinding.inflate(layoutInflater)

    private var titleItem: MenuItem2? = null
    private var confirmItem: MenuItem2? = null
    private val items = mutableListOf<MenuItem2>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        initView()
    }

    private fun initView() {
        mBinding.root.setBackgroundResource(R.drawable.shape_white_r12)
        mBinding.tvCancel.setOnClickListener {
            onConfirmClick(it)
        }

        // The bottom button listener is attached before this check; with no items the dialog
        // dismisses itself right after showing.
        if (items.isEmpty()) {
            dismiss()
            return
        }

        // Shared divider params of 140dp by 0.5dp with 14dp side margins. With a title and two
        // items the content gets divider, item, divider, item, divider: five children in all.
        val lineParams = LinearLayout.LayoutParams(
            DensityUtils.dp2px(context, 140.0f),
            DensityUtils.dp2px(context, 0.5f)
        ).apply {
            leftMargin = DensityUtils.dp2px(context, 14f)
            rightMargin = DensityUtils.dp2px(context, 14f)
        }

        titleItem?.let {
            mBinding.tvSeat.text = it.title
            mBinding.tvSeat.visibility = View.VISIBLE
            mBinding.content.addView(createDivider(), lineParams)
        }

        // Only relabels the bottom button; its click goes to onConfirmClick either way.
        confirmItem?.let {
            mBinding.tvCancel.text = it.title
        }

        items.forEach {
            val itemParams = ViewGroup.LayoutParams(
                DensityUtils.dp2px(context, 168f),
                DensityUtils.dp2px(context, 50f)
            )
            mBinding.content.addView(createItemView(it), itemParams)
            mBinding.content.addView(createDivider(), lineParams)
        }
    }

    fun createDivider(): View {
        return View(context).apply {
            setBackgroundResource(R.color.color_e6e6e6)
        }
    }

    fun setMessage(text: String): LantaRenSeatMenuDialog {
        titleItem = MenuItem2(text, 0, null)
        return this
    }

    fun setConfirm(text: String, listener: View.OnClickListener?): LantaRenSeatMenuDialog {
        confirmItem = MenuItem2(text, 0, listener)
        return this
    }

    /**
     * color is read as a colour resource id, not an ARGB value; addDefaultItem passes 0.
     */
    fun addItem(title: String, color: Int, listener: View.OnClickListener?): LantaRenSeatMenuDialog {
        items.add(MenuItem2(title, color, listener))
        return this
    }

    fun addDefaultItem(title: String, listener: View.OnClickListener?): LantaRenSeatMenuDialog {
        return addItem(title, 0, listener)
    }

    fun createItemView(item: MenuItem2): TextView {
        return TextView(context).apply {
            text = item.title
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.selector_background)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            // Falls back to the default colour when no colour resource was given
            setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    item.textColor.takeIf { it > 0 } ?: R.color.color_5477F0
                )
            )
            setOnClickListener {
                onItemClick(item, it)
            }
        }
    }

    /**
     * The item's listener runs first, then the dialog closes regardless of what the listener did.
     */
    private fun onItemClick(item: MenuItem2, v: View) {
        item.listener?.onClick(v)
        dismiss()
    }

    /**
     * Without a setConfirm call, tapping the bottom button only dismisses.
     */
    private fun onConfirmClick(v: View) {
        confirmItem?.listener?.onClick(v)
        dismiss()
    }

    /**
     * Holds one entry's text, colour resource id and optional click listener; setMessage and
     * setConfirm reuse it with colour 0.
     */
    class MenuItem2(
        val title: String,
        val textColor: Int,
        val listener: View.OnClickListener?
    )
}
