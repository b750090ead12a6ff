/*
 * Displays a centered dialog whose content is the lazily inflated binding root. No listeners or
 * data are wired to its views here.
 */
package cn.lannenia.peanut.module.lantaren.mode.galdazo.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import cn.lannenia.common.dialog.BaseDialogFragment

import app.ui.binding.MvpLayoutBinding

class MVPDialogFragment : BaseDialogFragment() {
    private val binding by lazy { MvpLayoutBinding.inflate(layoutInflater) }

    override fun getLayout(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Gravity is set after the base call, so centering overrides any gravity the base sets.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

}
