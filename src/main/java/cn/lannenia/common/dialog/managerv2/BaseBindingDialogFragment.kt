package cn.lannenia.common.dialog.managerv2

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.dialog.DialogListener
import java.lang.reflect.ParameterizedType

/**
 * A dialog of the dialog queue whose view is the binding VB, inflated from the class the subclass
 * names. It hands its arguments and the payload of its request to the subclass, tells the queue
 * when it shows, is cancelled and goes away, and can shrink to a mini window and come back.
 */
abstract class BaseBindingDialogFragment<VB : ViewBinding> : DialogFragment() {

    private var viewBinding: VB? = null

    /** The binding of the view; only between the view's creation and its destruction. */
    val binding: VB
        get() = viewBinding ?: throw IllegalStateException("The binding is used outside the dialog's view.")

    var onShowCallback: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null
    var dialogListener: DialogListener? = null

    private var payload: Any? = null
    private var shown = false
    private var miniPage = false

    /** Hands the payload of the dialog's request to [onDialogResult], now or when it is created. */
    fun setPayload(payload: Any) {
        this.payload = payload
        if (isAdded) onDialogResult(payload)
    }

    open fun getWindowWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    open fun getWindowHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    open fun getGravity(): Int = Gravity.CENTER

    /** The dialog's theme; 0 keeps the default one. */
    open fun getThemeResId(): Int = 0

    open fun isDialogCancelable(): Boolean = true

    open fun isCanceledOnTouchOutside(): Boolean = true

    open fun onArgumentsReceived(bundle: Bundle) {}

    open fun onDialogResult(result: Any?) {}

    /** The view and its binding are ready. */
    open fun onViewReady() {}

    /** The binding is about to be released with the view. */
    open fun onBindingReleasing() {}

    /** The view has gone. */
    open fun onAfterViewDestroyed() {}

    /** Runs block on the binding while the view is there. */
    fun withBinding(block: VB.(VB) -> Unit) {
        viewBinding?.let { it.block(it) }
    }

    fun setBackground(resId: Int) {
        viewBinding?.root?.setBackgroundResource(resId)
    }

    fun isMiniPage(): Boolean = miniPage

    /** Shrinks the dialog out of the way, leaving it in the queue. */
    fun enterMiniPageWindow() {
        miniPage = true
        dialog?.window?.decorView?.visibility = View.GONE
    }

    /** Brings the dialog back from its mini window. */
    fun exitMiniPage() {
        miniPage = false
        dialog?.window?.decorView?.visibility = View.VISIBLE
    }

    fun restoreWindow() = exitMiniPage()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getThemeResId() != 0) setStyle(STYLE_NO_TITLE, getThemeResId())
        arguments?.let { onArgumentsReceived(it) }
        payload?.let { onDialogResult(it) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bindingClass = findBindingClass(javaClass)
        val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        val created = inflate.invoke(null, inflater, container, false) as VB
        viewBinding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = isDialogCancelable()
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        onViewReady()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(getWindowWidth(), getWindowHeight())
            window.setGravity(getGravity())
        }
        if (miniPage) enterMiniPageWindow()
        if (!shown) {
            shown = true
            onShowCallback?.invoke()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dialogListener?.onCancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onDestroyView() {
        onBindingReleasing()
        viewBinding = null
        super.onDestroyView()
        onAfterViewDestroyed()
    }

    companion object {

        /** A condition that always lets the dialog show. */
        @JvmStatic
        fun alwaysTrue(): Boolean = true

        /** Clips the binding's view to its outline, such as its rounded background. */
        @JvmStatic
        fun clipBindingToOutline(binding: ViewBinding) {
            binding.root.clipToOutline = true
        }

        /** The binding class that a subclass names as its type argument. */
        private fun findBindingClass(type: Class<*>): Class<*> {
            var current: Class<*>? = type
            while (current != null) {
                val superType = current.genericSuperclass
                if (superType is ParameterizedType && superType.rawType == BaseBindingDialogFragment::class.java) {
                    return superType.actualTypeArguments[0] as Class<*>
                }
                current = current.superclass
            }
            throw IllegalStateException("No binding class for ${type.name}")
        }
    }
}
