/*
 * Shows a centered tip dialog with a HiddenUserInfo's title, content, avatar and nickname, plus a
 * confirm button that only dismisses it. show passes the info and a type through arguments.
 * onViewCreated fills the view from them and reports a view event whose hide_type depends on that
 * type.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import app.ui.binding.DialogHiddenGiftTipsBinding
import app.view.click.setClickListener
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.peanut.bean.HiddenUserInfo
import cn.lannenia.peanut.util.UiUtils
import app.util.JsonParams

class HiddenGiftTipsDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView. initView, setupConfirmButton and trackHideType all read it, so they
     * must run after the view is created.
     */
    private lateinit var mBinding: DialogHiddenGiftTipsBinding

    companion object {
        const val TAG = "AICostDialog"

        const val TYPE_NORMAL = 0
        const val TYPE_HIDDEN = 1

        /**
         * Dismisses any dialog already shown under TAG before showing a new one. Any exception
         * raised along the way is logged instead of thrown.
         */
        fun show(fragmentManager: FragmentManager, info: HiddenUserInfo?, type: Int) {
            try {
                val fragment =
                    fragmentManager.findFragmentByTag(TAG) as? HiddenGiftTipsDialog
                fragment?.dismissAllowingStateLoss()
                val dialog = HiddenGiftTipsDialog()
                val bundle = Bundle()
                bundle.putParcelable("object", info)
                bundle.putInt("type", type)
                dialog.arguments = bundle
                dialog.show(fragmentManager, TAG)
            } catch (e: Exception) {
                LogWriter.writeLog("error: ", e.message, TAG)
            }
        }
    }

    // Lifecycle methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogHiddenGiftTipsBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupConfirmButton()
    }

    // Window attributes
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            gravity = Gravity.CENTER
            // The width is 70% of the screen width, truncated, so 1080 px gives 756.
            width = (resources.displayMetrics.widthPixels * 0.7).toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    // Initialize view with data from arguments
    private fun initView() {
        // Missing arguments fall back to TYPE_NORMAL, and a missing "type" key also reads as 0,
        // which is TYPE_NORMAL. A null info leaves every text blank.
        val tips = arguments?.getInt("type") ?: TYPE_NORMAL
        val info = arguments?.getParcelable<HiddenUserInfo>("object")
        mBinding.apply {
            titleTv.text = info?.title
            descTv.text = info?.content
            ImageLoader.getInstance().displayImage(avatarIv.context, avatarIv, info?.avatar, UiUtils.avatarOptions())
            nameTv.text = info?.nickName
            trackHideType(tips)
        }
    }

    // Set up confirm button click listener
    private fun setupConfirmButton() {
        mBinding.confirmTv.setClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun trackHideType(type:Int){
        val params = JsonParams()
        // TYPE_NORMAL maps to hide_type 1, and any other type, TYPE_HIDDEN included, maps to 0.
        params.put("hide_type", if(type == TYPE_NORMAL) 1 else 0)
        val extra = params.json.toString()
        AnalyticsReporter.reportViewWithExtra(mBinding.root.context, -107, 40, extra)
    }
}
