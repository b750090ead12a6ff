/*
 * A generic confirm/cancel dialog for union prompts. show() first dismisses any UnionDialog under
 * the class-name tag. It then packs title, content, button text, the hide flag and an optional
 * highlight list into the arguments, sets the listener on the instance and shows it. onViewCreated
 * copies the arguments into fields before initView binds them. Confirm calls listener.onConfirm
 * and then dismisses; cancel only dismisses. The listener lives in an instance field, not in the
 * arguments Bundle.
 */
package cn.lannenia.peanut.module.union.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.UnionDialogBinding
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R

/**
 * 公会相关的弹窗
 */
class UnionDialog : BaseDialogFragment() {

    /**
     * The first getBinding call inflates with the fragment's layoutInflater; later calls return
     * the same binding.
     */
    private val bindingLazy = lazy { inflateBinding() }
    private fun inflateBinding() = UnionDialogBinding.inflate(layoutInflater)

    private fun getBinding() = bindingLazy.value

    interface OnButtonClickListener {
        fun onConfirm()
        /**
         * The empty default lets implementers override only onConfirm.
         */
        fun onCancelClick() {}
    }

    /**
     * These defaults are overwritten from the arguments in onViewCreated before initView reads
     * them.
     */
    private var title = ""
    private var content = ""
    private var buttonText = ""
    private var hide = false
    private var listener: OnButtonClickListener? = null
    private var highLightList: ArrayList<HighLightBean>? = null

    private fun initView() {
        getBinding().apply {
            titleTv.text = title
            // The highlight spans are tinted white_70; if applyHighlightSpans throws, the plain
            // content is shown instead.
            if (!highLightList.isNullOrEmpty()) {
                try {
                    contentTv.text = CommonUtils2.applyHighlightSpans(
                        requireContext(),
                        content,
                        highLightList,
                        R.color.white_70,
                        null
                    )
                } catch (e: Exception) {
                    contentTv.text = content
                }
            } else contentTv.text = content
            // An empty button text falls back to the confirm string resource, e.g. "" shows the
            // default label.
            confirmTv.text = buttonText.ifEmpty { getString(R.string.confirm) }
            // hide = true removes the cancel button from the layout entirely.
            cancelTv.visibility = if (hide.not()) View.VISIBLE else View.GONE
            cancelTv.setOnClickListener { onCancelClick(it) }
            confirmTv.setOnClickListener { onConfirm(it) }
        }
    }

    private fun onConfirm(view: View) {
        // The listener runs before the dismiss, while the dialog is still attached.
        listener?.onConfirm()
        dismissAllowingStateLoss()
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = arguments?.getString("title") ?: ""
        content = arguments?.getString("content") ?: ""
        buttonText = arguments?.getString("button_text") ?: ""
        // A missing key gives false, so the cancel button shows by default.
        hide = arguments?.getBoolean("hide") ?: false
        // The highlight list uses the "object" key and is absent whenever show() received null.
        highLightList = arguments?.getParcelableArrayList("object")
        initView()
    }

    /**
     * super.setAttributes is not called here; the window is full width, content height and
     * centered.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    companion object {
        fun show(
            title: String,
            content: String,
            confirmTxt: String,
            hide: Boolean,
            listener: OnButtonClickListener?,
            mFragmentManager: FragmentManager,
            list: ArrayList<HighLightBean>? = null
        ) {
            (mFragmentManager.findFragmentByTag(UnionDialog::class.java.name) as? UnionDialog)?.dismissAllowingStateLoss()

            // The dialog being built is new; the earlier lookup has already closed any previous
            // instance under the same tag.
            val dialog = UnionDialog()
            try {
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putString("content", content)
                bundle.putString("button_text", confirmTxt)
                bundle.putBoolean("hide", hide)
                // The key is added only for a non-null list, so onViewCreated then reads null and
                // skips the highlighting.
                if (list != null) {
                    bundle.putParcelableArrayList("object", list)
                }
                dialog.arguments = bundle
                // Set directly on the instance, so it is not kept in the arguments.
                dialog.listener = listener
                dialog.show(mFragmentManager, UnionDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
