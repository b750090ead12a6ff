/*
 * Builds a centred menu from rows that callers queue with chained addItem calls before showing the
 * dialog. When the view is created, each queued MenuItem is inflated into a row inside the content
 * container. Tapping a row runs that row's listener and then closes the dialog. With no queued
 * items, the dialog dismisses itself as soon as its view is ready.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import app.ui.binding.ItemMenuBinding
import app.ui.binding.MoreMenuDialogBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R

class MoreMenuDialog : BaseDialogFragment() {
    private lateinit var mBinding: MoreMenuDialogBinding
    /**
     * Rows are built only once, in initView. Items must therefore be added before the view is
     * created, because later additions never appear on screen.
     */
    private val items = mutableListOf<MenuItem>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = MoreMenuDialogBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        initView()
    }

    private fun initView() {
        mBinding.root.setBackgroundResource(R.drawable.shape_white_r12)
        // An empty menu is never shown; the dialog closes itself instead.
        if (items.isEmpty()) {
            dismiss()
            return
        }
        for (item in items) {
            mBinding.content.addView(createItemView(item))
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.run {
            // The width is 74% of the screen width, truncated to an integer. For example, 1080 *
            // 0.74 = 799.2, which gives 799 px.
            width = (resources.displayMetrics.widthPixels * 0.74).toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
    }

    private data class MenuItem(
        val title: String,
        val subTitle: String,
        @DrawableRes val iconRes: Int,
        val listener: View.OnClickListener?
    )

    /**
     * Returns this so that calls can be chained, as in dialog.addItem(a...).addItem(b...), before
     * the dialog is shown.
     */
    fun addItem(
        title: String,
        subTitle: String,
        @DrawableRes iconRes: Int,
        listener: View.OnClickListener?
    ): MoreMenuDialog {
        items.add(MenuItem(title, subTitle, iconRes, listener))
        return this
    }

    private fun createItemView(item: MenuItem): View {
        // The row takes layout params from the content container but is not attached to it here;
        // initView adds it with addView.
        val binding = ItemMenuBinding.inflate(layoutInflater, mBinding.content, false)
        binding.titleTv.text = item.title
        binding.descTv.text = item.subTitle
        binding.iconIv.setImageResource(item.iconRes)
        // A null listener is allowed. In that case, tapping the row only dismisses the dialog.
        binding.root.setOnClickListener {
            item.listener?.onClick(it)
            dismiss()
        }
        return binding.root
    }
}
