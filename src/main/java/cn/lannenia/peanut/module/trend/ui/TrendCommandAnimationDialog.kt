/*
 * Shows a full-screen, non-cancelable dialog that plays an animation from a url and, once its view
 * exists, calls TrendCommentManager.shareTrend. show first dismisses any dialog already under the
 * class-name tag, then passes its values in a Bundle, and onViewCreated reads the same keys back.
 * The dialog closes itself when the animation completes, when loading fails, or when the url is
 * null or empty. onDestroyView stops and releases the image view.
 */
package cn.lannenia.peanut.module.trend.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import animation.pag.AnimationType
import app.ui.binding.TrendAnimationBinding
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import feed.trend.TrendCommentManager
import animation.listener.AnimationListenerBuilder
import animation.listener.LoadCallback
import media.MediaLoader

class TrendCommandAnimationDialog : BaseDialogFragment() {
    companion object {
        fun show(
            aniUrl: String, 
            from: Int, 
            uid: Long, 
            sex: Int, 
            trendId: Long, 
            isComment: Boolean = false, 
            mFragmentManager: FragmentManager
        ) {
            // Looking up the same tag that showAllowingStateLoss uses means a repeat call replaces
            // a dialog still on screen instead of stacking a second one.
            val fragment = mFragmentManager.findFragmentByTag(TrendCommandAnimationDialog::class.java.name)
            (fragment as? TrendCommandAnimationDialog)?.dismissAllowingStateLoss()
            
            val dialog = TrendCommandAnimationDialog()
            // Adding with state loss allowed keeps this from throwing after state is saved. Any
            // other exception is only printed; the dialog then never appears, so shareTrend in
            // onViewCreated never runs for this call.
            try {
                // These keys must match the ones read in onViewCreated.
                val bundle = Bundle().apply {
                    putString("image_url", aniUrl)
                    putInt("from", from)
                    putLong("uid", uid)
                    putInt("sex", sex)
                    putLong("trend_id", trendId)
                    putBoolean("is_comment", isComment)
                }
                dialog.arguments = bundle
                dialog.showAllowingStateLoss(mFragmentManager, TrendCommandAnimationDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Registers a completion handler on the builder: whatever the AnimationType, completion
         * hides the view and dismisses the dialog.
         */
        private fun applyAnimationListener(
            view: RendaLorImageView,
            dialog: TrendCommandAnimationDialog,
            animationListener: AnimationListenerBuilder
        ) {
            animationListener.setOnComplete { type ->
                onAnimationFinished(view, dialog, type)
            }
        }

        private fun onAnimationFinished(
            view: RendaLorImageView,
            dialog: TrendCommandAnimationDialog,
            type: AnimationType
        ) {
            view.visibility = View.GONE
            dialog.dismissAllowingStateLoss()
        }

    }
    /**
     * Inflated on first use in onCreateView, and onDestroyView reads the same instance.
     */
    private val binding by lazy {
        TrendAnimationBinding.inflate(layoutInflater)
    }

    override fun getStyle(): Int = R.style.tranDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close the dialog, so it depends on the dismiss
        // calls in this class to go away.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        // The view is stopped and released before super.onDestroyView, while the binding still
        // holds it.
        binding.root.findViewById<RendaLorImageView>(R.id.praisePagView)?.let {
            it.stop()
            it.release()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageUrl = arguments?.getString("image_url")
        // Bundle.getInt and getLong return 0 for a missing key, so the elvis defaults, such as -1
        // for sex, apply only when arguments is null.
        val from = arguments?.getInt("from") ?: 0
        val uid = arguments?.getLong("uid") ?: 0L
        val sex = arguments?.getInt("sex") ?: -1
        val trendId = arguments?.getLong("trend_id") ?: 0L
        val isComment = arguments?.getBoolean("is_comment") ?: false

        // An empty url makes handlePraiseAnimation dismiss the dialog, but the shareTrend call
        // below still runs.
        handlePraiseAnimation(imageUrl)
        TrendCommentManager.shareTrend(requireContext(), from, uid, sex, trendId, isComment)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
        
    }

    private fun handlePraiseAnimation(imageUrl: String?) {
        if (imageUrl.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        
        val pagView = binding.root.findViewById<RendaLorImageView>(R.id.praisePagView)
        pagView?.let { view ->
            view.visibility = View.VISIBLE
            // The priority, the failure listener and the completion listener are all set before
            // loadPagImage starts the load.
            MediaLoader.withView(view).apply {
                setUrl(imageUrl)
                setPriority(1)
                setProgressListener(object : LoadCallback {
                    override fun onResourceReady(resource: Any) {}
                    
                    // A failed load ends in the same state as a finished animation: the view is
                    // hidden and the dialog is closed.
                    override fun onLoadFailed(errMsg: String) {
                        view.visibility = View.GONE
                        dismissAllowingStateLoss()
                    }
                    
                    override fun onLoadCleared() {}
                })
                configure {
                    // Inside configure, this is the listener builder, so the dialog is passed with
                    // a qualified this.
                    applyAnimationListener(view, this@TrendCommandAnimationDialog, this)
                }
                loadPagImage(view)
            }
        }
    }
}
