/*
 * A drop-down PopupWindow whose rows are rebuilt from the given list on each show. Each row is a
 * separately inflated item binding. A tap on a row dismisses the popup, then passes that row's
 * type to the caller's callback.
 */
package popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import app.ui.binding.SelteDexListItemBinding2
import app.ui.binding.SelteDexListPopupWindowBinding
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexFilterTypeBean

/**
 * The dispatch hall's filter list: one row per filter type under the anchor, the selected one
 * marked. A tap closes the popup and hands the tapped type on.
 */
class FilterTypePopup(private val context: Context) : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    private val binding = SelteDexListPopupWindowBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        // Being focusable and touchable outside lets a back press or an outside tap dismiss the
        // popup. The transparent background keeps the popup's own look.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show(
        anchor: View,
        types: List<SelteDexFilterTypeBean>,
        selectedId: String?,
        onSelected: (SelteDexFilterTypeBean) -> Unit
    ) {
        // The old rows are cleared first, so every show starts from the new list instead of adding
        // to it.
        binding.root.removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (type in types) {
            val item = SelteDexListItemBinding2.inflate(inflater, binding.root, true)
            item.textView.text = type.title
            // A row is marked only when its id equals selectedId. A null selectedId marks no row
            // unless some type's id is also null.
            item.textView.isSelected = type.id == selectedId
            item.textView.setOnClickListener {
                // The popup is dismissed first, so it is already closed when onSelected runs.
                dismiss()
                onSelected(type)
            }
        }
        showAsDropDown(anchor)
    }
}
