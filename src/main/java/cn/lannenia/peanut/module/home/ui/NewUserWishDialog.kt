/*
 * Shows a bottom-anchored, full-width popup with a background image from a TagGuidePopInfo and its
 * tag strings scrolling as repeating barrage rows. The companion's show passes the info through
 * the arguments bundle and the dismiss callback through a field. onCreate reads the info back, and
 * onViewCreated wires the buttons, fills the barrage and reports a view event. Closing by X or OK
 * sets dismissedByUser, so onDestroy reports button 3 whenever the fragment is destroyed without
 * that flag, such as after the back key.
 */
package cn.lannenia.peanut.module.home.ui

import analytics2.AnalyticsReporter
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.dialog.support.DialogCallback
import app.route.RouteUtil
import cn.ralvitor.image.ImageLoader
import app.ui.binding.NewUserWishBinding
import app.util.AppContextHolder
import app.util.JsonParams
import click.setDebouncedClickListener
import app.lantaren.danmu.UserTagDanMuHolder
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.im.custom.danmu.UserTagDanMu
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.TagGuidePopInfo
import com.lannenia.work.view.barrage.BarrageView

/**
 * 新手彈幕引导
 */
class NewUserWishDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "NewUserWishDialog"

        /**
         * 创建弹幕对话框
         * @param fragmentManager   FragmentManager
         * @param info              弹框数据
         * @param dismissListener   监听弹框dismiss事件
         */
        fun show(
            fragmentManager: FragmentManager,
            info: TagGuidePopInfo,
            dismissListener: DialogCallback? = null
        ): NewUserWishDialog? {
            // Dismisses any instance already registered under TAG, then returns a new dialog
            // holding the info under the "object" key for the caller to display; any exception is
            // logged and null is returned.
            try {
                (fragmentManager.findFragmentByTag(TAG) as? NewUserWishDialog)?.dismissAllowingStateLoss()
                val dialog = NewUserWishDialog().apply {
                    this.dismissListener = dismissListener
                }
                val bundle = Bundle().apply {
                    putParcelable("object", info)
                }
                dialog.arguments = bundle
                return dialog
            } catch (e: Exception) {
                LogWriter.writeLog("error: ", e.message, TAG)
            }
            return null
        }
    }

    /**
     * Read from the arguments in onCreate; a null value makes the dialog dismiss itself right
     * away.
     */
    private var guidePopInfo: TagGuidePopInfo? = null

    private var danmuIndex = 0
    private var tagCount: Int = 0
    private var danmuTotal = 0

    private var danmuList: ArrayList<BarrageView.BarrageData> = ArrayList()

    private var dismissListener: DialogCallback? = null

    //点击“X”或按钮关闭弹框
    private var dismissedByUser = false

    private lateinit var binding: NewUserWishBinding

    private val handler = Handler(Looper.getMainLooper())

    /**
     * 绑定内容
     */
    private fun bindPopupContent() {
        ImageLoader.getInstance().loadBasic(context, binding.ivImage, guidePopInfo?.popup?.background)
        //弹幕
        val danmuTags = guidePopInfo?.popup?.tags
        // With no tags there is nothing to scroll, so the popup closes itself rather than showing
        // only the image.
        if (!danmuTags.isNullOrEmpty()) {
            addDanmuTags(danmuTags)
            // The barrage gets the filled list, repeats it and uses three display lines before it
            // starts.
            binding.viewDanmaku.setDanMuStyle(danmuList, UserTagDanMuHolder(0))
            binding.viewDanmaku.setRepeat(true)
            binding.viewDanmaku.setDisplayLines(3)
            binding.viewDanmaku.start()
        } else {
            dismissAllowingStateLoss()
        }
    }

    /**
     * 装载弹幕数据
     */
    private fun addDanmuTags(danmuTags: List<String>) {
        for (tag in danmuTags) {
            // Each tag becomes one UserTagDanMu appended to danmuList, so tagCount is the list's
            // running size, e.g. 4 tags on an empty list give 4.
            danmuList.add(UserTagDanMu(tag, false))
        }
        this.tagCount = danmuList.size
    }

    /**
     * 绑定按钮点击监听器
     */
    private fun bindButtonClickListeners() {
        // Both buttons ignore repeat taps within 1000 ms, report their own code (1 for close, 2
        // for OK) and set dismissedByUser before dismissing, so onDestroy does not also report 3.
        binding.btnClose.setDebouncedClickListener(throttleTime = 1000) {
            trackButtonClick(1)
            dismissedByUser = true
            dismissAllowingStateLoss()
        }
        binding.btnOk.setDebouncedClickListener(throttleTime = 1000) {
            context?.let { RouteUtil.openMakeFriendsAppeal(it, true) }
            dismissedByUser = true
            trackButtonClick(2)
            dismissAllowingStateLoss()
        }
    }

    /**
     * 上报--点击
     * @param button 点击按钮类型
     */
    private fun trackButtonClick(button: Int) {
        // Sends the button code as a JSON property with the same -600 and 23 pair that trackShow
        // uses.
        val paramsBuilder = JsonParams()
        paramsBuilder.put("button", button)
        val properties = paramsBuilder.json.toString()
        AnalyticsReporter.reportClickWithExtra(AppContextHolder.context, -600, 23, properties)
    }

    /**
     * 上报--曝光
     */
    private fun trackShow() {
        AnalyticsReporter.reportView(AppContextHolder.context, -600, 23)
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        guidePopInfo = arguments?.getParcelable("object") as TagGuidePopInfo?
        if (guidePopInfo == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NewUserWishBinding.inflate(inflater)
        return binding.rootLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        //用户直接点击系统返回按键只要不是点“X”或按钮dismiss的弹框都记录为外部dismiss
        if (!dismissedByUser) trackButtonClick(3)
        // Drops anything still queued on the main-thread handler so nothing runs after the
        // fragment is gone.
        handler.removeCallbacksAndMessages(null)
        binding.viewDanmaku.destroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the back key close the popup, which onDestroy then reports as button 3.
        isCancelable = true
        bindButtonClickListeners()
        bindPopupContent()
        // The view event is reported right after binding, also when empty tags have already
        // triggered a dismiss.
        trackShow()
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
    }

}
