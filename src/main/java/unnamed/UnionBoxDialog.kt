/*
 * A full-screen dialog plays a box-opening animation loaded from a remote asset and, one second
 * after that load ends, fades in the box content and a close button. show puts the content bean
 * into the arguments under "object", and onViewCreated reads it back before initView starts the
 * load and fills in the icon, name and period. The delay runs on a main-looper handler, which
 * onDestroyView clears after stopping the animation view.
 */
package unnamed

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.common.util.AnimViewHelper
import app.ui.binding.DialogUnionBoxBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.module.union.bean.UnionBoxContentBean
import media.glide.WeMediaLoader
import media.service.ServiceRequestBuilder
import animation.listener.LoadCallback
import app.anim.PagAssets

class UnionBoxDialog : BaseDialogFragment() {
    private val binding: DialogUnionBoxBinding by lazy { DialogUnionBoxBinding.inflate(this.layoutInflater) }

    /**
     * Null when the arguments lack it; the icon, name and period are then loaded or set from null.
     */
    var content: UnionBoxContentBean? = null
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    private fun initView() {
        with(binding) {
            val requestBuilder: ServiceRequestBuilder = WeMediaLoader.withView(unionBoxPag)
            requestBuilder.setUrl(PagAssets.unionBoxPagUrl)
            requestBuilder.priority = 1
            // Success and failure lead to the same delayed reveal, so the content still appears if
            // the animation fails to load.
            requestBuilder.loadCallback = object : LoadCallback {
                override fun onLoadStart() {

                }

                override fun onLoadSuccess(resource: Any) {
                    onImageLoaded(true)
                }

                override fun onLoadFailed(errMsg: String) {
                    onImageLoaded(false)
                }
            }
            requestBuilder.loadPagImage(unionBoxPag)

            // 加载内容
            ImageLoader.getInstance().loadBasic(context, unionBoxContentIv, content?.icon)
            unionBoxContentNameTv.text = content?.name
            unionBoxContentTimeTv.text = content?.period
            // A null or empty period hides the time line entirely with GONE.
            unionBoxContentTimeTv.visibility = if (!content?.period.isNullOrEmpty()) View.VISIBLE else View.GONE

            unionBoxButtonIv.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    fun onImageLoaded(isLoadSuccess: Boolean) {
        // isLoadSuccess is not read; either result schedules the reveal 1000 ms later.
        handler.postDelayed(showContentRunnable, 1000L)
    }

    private val showContentRunnable = Runnable { showContent() }

    private fun showContent() {
        binding.unionBoxContentCl.visibility = View.VISIBLE
        binding.unionBoxButtonIv.visibility = View.VISIBLE
        // Fades from fully transparent to opaque over 500 ms, once the views have turned VISIBLE.
        val animator = ObjectAnimator.ofFloat(binding.unionBoxContentCl, View.ALPHA, 0f, 1f)
        animator.duration = 500
        animator.start()
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        content = arguments?.getParcelable<UnionBoxContentBean>("object")
        initView()
    }

    override fun onDestroyView() {
        try {
            AnimViewHelper.stop(binding.unionBoxPag)
        } catch (e: Throwable) {
        }
        super.onDestroyView()
        // Drops the pending reveal so showContent does not run after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        fun show(
            content: UnionBoxContentBean, manager: FragmentManager
        ) {
            // Any dialog already shown under the same tag is closed first, so only the new one
            // remains.
            val dialog = manager.findFragmentByTag(UnionBoxDialog::class.java.name) as? UnionBoxDialog
            dialog?.dismissAllowingStateLoss()
            val unionBoxDialog = UnionBoxDialog()
            try {
                val bundle = Bundle()
                bundle.putParcelable("object", content)
                unionBoxDialog.arguments = bundle
                unionBoxDialog.show(manager, UnionBoxDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
