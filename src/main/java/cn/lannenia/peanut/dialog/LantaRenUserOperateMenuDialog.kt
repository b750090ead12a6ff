/*
 * Builds a bottom-anchored menu dialog from entries queued through the chained addItem,
 * addItemWithIcon and setHeader calls. These calls must run before the view is created, because
 * initView reads the queued entries once, in onViewCreated. Each entry becomes a centered TextView
 * in the binding's content container, and the cancel view shows the header title when a header is
 * set. Tapping any row or the cancel view runs that entry's listener, if it has one, and then
 * dismisses the dialog. With no entries queued, the dialog dismisses itself as soon as its view
 * exists.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import app.ui.binding.DialogLantaRenSeatMenuBinding
import app.util.DensityUtils

class LantaRenUserOperateMenuDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DialogLantaRenSeatMenuBinding

    /**
     * Rows in insertion order, rendered top to bottom by initView.
     */
    private val items: MutableList<MenuItem> = ArrayList()

    /**
     * Backs the cancel view. When null, that view keeps its layout text and a tap only dismisses.
     */
    private var headerItem: MenuItem? = null


    override fun getLayout(): Int {
        return R.layout.dialog_voice_room_seat_menu
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogLantaRenSeatMenuBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)
        initView()
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    private fun initView() {
        mBinding.root.setBackgroundResource(R.drawable.shape_191724_top_r10)
        mBinding.tvCancel.setOnClickListener { v: View ->
            dispatchHeaderClick(this, v)
        }
        // An empty menu would show nothing but the cancel view, so the dialog closes instead.
        if (items.size == 0) {
            dismiss()
            return
        }
        headerItem?.let {
            mBinding.tvCancel.text = it.title
        }
        for (i in items.indices) {
            val item = items[i]
            // Rows with iconRes 0 stretch to full width, while icon rows wrap their content. Both
            // are 50dp tall.
            mBinding.content.addView(createItemView(item), if (item.iconRes == 0) createFullWidthParams() else createWrapWidthParams())
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
    }

    /**
     * Passes iconRes 0, which createItemView treats as having no icon.
     */
    fun addItem(title: String, listener: OnClickListener?): LantaRenUserOperateMenuDialog {
        addItemWithIcon(title, 0, listener)
        return this
    }

    fun setHeader(text: String, listener: OnClickListener?): LantaRenUserOperateMenuDialog {
        this.headerItem = MenuItem(text, 0, listener)
        return this
    }


    fun addItemWithIcon(title: String, iconRes: Int, listener: OnClickListener?): LantaRenUserOperateMenuDialog {
        items += MenuItem(title, iconRes, listener)
        return this
    }

    fun createItemView(item: MenuItem): TextView {
        val view = TextView(context)
        view.text = item.title
        view.gravity = Gravity.CENTER
        view.setBackgroundResource(R.drawable.selector_background)
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        view.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_b3b3b3))
        // Only icon rows get the left drawable, a 5dp gap and 100dp side padding.
        if (item.iconRes != 0) {
            view.compoundDrawablePadding = DensityUtils.dpToPx(context, 5f)
            view.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0)
            view.setPadding(DensityUtils.dpToPx(context, 100f), 0, DensityUtils.dpToPx(context, 100f), 0)
        }
        view.setOnClickListener { dispatchItemClick(item, this, it) }
        return view
    }

    fun createFullWidthParams(): ViewGroup.LayoutParams {
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(
                context, 50f
            )
        )
        return layoutParams
    }

    fun createWrapWidthParams(): ViewGroup.LayoutParams {
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DensityUtils.dpToPx(context, 50f)
        )
        return layoutParams
    }

    class MenuItem(
        val title: String,
        val iconRes: Int,
        val listener: OnClickListener?,
    )

    /**
     * The listener runs before dismiss. A null listener still closes the dialog.
     */
    private fun dispatchItemClick(item: MenuItem, dialog: LantaRenUserOperateMenuDialog, v: View) {
        item.listener?.onClick(v)
        dialog.dismiss()
    }

    private fun dispatchHeaderClick(dialog: LantaRenUserOperateMenuDialog, v: View) {
        headerItem?.listener?.onClick(v)
        dialog.dismiss()
    }

}
