/*
 * Shows a bottom sheet, 60% of the screen tall, that hosts a TrendDetailFragment for one trend and
 * keeps a comment count in its title. show() dismisses any TrendCommentDialog already under TAG,
 * then passes size, trend_id and a "from" marker as arguments. onViewCreated reads them, registers
 * on the default EventBus and adds the child fragment with the same arguments. While registered,
 * TrendCommentEvents for the same trend move the count up or down, and onDestroyView unregisters.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.trend.ui.TrendDetailFragment
import app.ui.binding.TrendCommentDialogBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.models.TrendCommentEvent

class TrendCommentDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView; later accesses use safe calls.
     */
    private var binding: TrendCommentDialogBinding? = null
    private var commentCount: Int = 0
    /**
     * Stays 0 when no id was passed, since show stores trendId ?: 0L.
     */
    private var trendId = 0L

    companion object {

        const val TAG = "TrendCommentDialog"

        fun show(size: Int, trendId: Long?, fragmentManager: FragmentManager) {
            val baseDialog = fragmentManager.findFragmentByTag(TAG)
            (baseDialog as? TrendCommentDialog)?.dismissAllowingStateLoss()
            val dialog = TrendCommentDialog()
            try {
                val bundle = Bundle().apply {
                    putInt("size", size)
                    putLong("trend_id", trendId ?: 0L)
                    // The same bundle is handed to TrendDetailFragment in onViewCreated, so the
                    // child also receives size, trend_id and from.
                    putString("from", "from_comment_dialog")
                }
                dialog.arguments = bundle
                dialog.show(fragmentManager, TAG)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return TrendCommentDialogBinding.inflate(layoutInflater).run {
            binding = this
            this.rootLayout
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with register in onViewCreated, which keeps EventBus registration balanced when
        // the view is recreated.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TrendCommentEvent) {
        // Events for other trends are ignored.
        if (trendId == event.trendId) {
            if (event.increased) commentCount++
            else {
                // For example, a count of 0 with a decrease would become -1 and is clamped back to
                // 0, while a count of 3 with an increase becomes 4.
                commentCount--
                if (commentCount < 0) commentCount = 0
            }
            binding?.titleText?.text = getString(R.string.txt_all_comment, commentCount)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // getLong returns 0 for a missing key, and the elvis covers null arguments.
        trendId = arguments?.getLong("trend_id") ?: 0L
        commentCount = arguments?.getInt("size", 0) ?: 0
        binding?.titleText?.text = getString(R.string.txt_all_comment, commentCount)
        binding?.closeImage?.setOnClickListener { dismissAllowingStateLoss() }
        // commitAllowingStateLoss lets the child be added into commentLayout even after state has
        // been saved.
        childFragmentManager.run {
            beginTransaction()
                .add(R.id.commentLayout, TrendDetailFragment::class.java, arguments)
                .commitAllowingStateLoss()
        }
    }

    override fun setAttributes(win: WindowManager.LayoutParams) {
        super.setAttributes(win)
        win.width = ViewGroup.LayoutParams.MATCH_PARENT
        // For example, a 2400 px tall screen gives a 1440 px window.
        win.height = (resources.displayMetrics.heightPixels * 0.6).toInt()
        win.gravity = Gravity.BOTTOM
    }
}
