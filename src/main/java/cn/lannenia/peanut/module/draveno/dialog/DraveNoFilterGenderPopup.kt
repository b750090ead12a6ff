/*
 * Shows an attached popup with three gender filter choices, highlights the one that matches the
 * current gender value, and passes a tapped choice to the callback before closing itself. The
 * codes are 1 for tv_male, 0 for tv_female and -1 for tv_all.
 */
package cn.lannenia.peanut.module.draveno.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import cn.lannenia.common.view.xpopup.core.AttachPopupView
import cn.lannenia.peanut.R

@SuppressLint("ViewConstructor")
class DraveNoFilterGenderPopup(context: Context, private val gender: Int, private val onGenderSelected: (gender: Int) -> Unit) :
    AttachPopupView(context) {

    override fun onPopupCreated() {
        initViews()
    }

    private fun initViews() {
        val tvMale = findViewById<TextView>(R.id.tv_male)
        val tvFemale = findViewById<TextView>(R.id.tv_female)
        val tvAll = findViewById<TextView>(R.id.tv_all)
        // When gender is 1, 0 or -1, exactly one label gets the highlight colour; any other value
        // leaves all three labels muted.
        tvMale.setTextColor(if (gender == 1) context.getColor(R.color.color_FFB62F) else context.getColor(R.color.color_181818_60))
        tvFemale.setTextColor(if (gender == 0) context.getColor(R.color.color_FFB62F) else context.getColor(R.color.color_181818_60))
        tvAll.setTextColor(if (gender == -1) context.getColor(R.color.color_FFB62F) else context.getColor(R.color.color_181818_60))
        tvMale.setOnClickListener {
            onGenderSelected.invoke(1)
            dismiss()
        }
        tvFemale.setOnClickListener {
            onGenderSelected.invoke(0)
            dismiss()
        }
        tvAll.setOnClickListener {
            onGenderSelected.invoke(-1)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_tree_hole_filter_gender
    }
}
