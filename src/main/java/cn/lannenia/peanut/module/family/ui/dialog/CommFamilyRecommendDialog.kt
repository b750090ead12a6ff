/*
 * Shows a centered, non-cancelable family dialog in one of two modes, chosen by the from_type
 * argument: recommend mode, or invite mode for any other value. show packs the mode and the family
 * bean into arguments. onViewCreated then runs initData, initView and bindListeners in that order,
 * because the view text and the click handlers read the isRecommend and familyInfo fields that
 * initData fills. Button taps go to companion handlers: in invite mode the join handler calls the
 * shared callback and both handlers report the click, and both handlers dismiss the dialog.
 */
package cn.lannenia.peanut.module.family.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import analytics2.AnalyticsReporter
import callback.JoinCallback
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ActivityTracker
import app.ui.binding.FamilyRecommendDialogBinding
import navigator.ActivityNavigator
import app.route.RouteUtil

//通用版本的家族助手推荐弹窗
class CommFamilyRecommendDialog : BaseDialogFragment() {
    private var binding: FamilyRecommendDialogBinding? = null
    private var fromType: String? = ""
    private var familyInfo: FamilyCommInfoBean? = null
    //是否为 recommend 场景
    private var isRecommend = false

    companion object {
        //场景类型
        private const val FROM_TYPE = "from_type"
        //家族信息实体
        private const val FAMILY_BEAN = "family_bean"

        /**
         * Held in the companion, so one callback serves every instance and stays set until it is
         * replaced. Set it before the join button is tapped, because joinClick reads it at tap
         * time.
         */
        private var joinCallback : JoinCallback? = null
        fun setJoinCallback(callback: JoinCallback?){
            this.joinCallback = callback;
        }

        /**
         * 显示对话框
         * @param type 场景类型，recommend 表示推荐场景
         * @param bean 家族信息
         */
        fun show(type: String, bean: FamilyCommInfoBean?) {
            // The bean is read back in initData with getParcelable under FAMILY_BEAN.
            val params = bundleOf(Pair(FROM_TYPE, type), Pair(FAMILY_BEAN, bean))
            // The cast yields null when the top activity is not a FragmentActivity.
            ActivityNavigator.showDialog(
                ActivityTracker.instance.getTopActivity() as? FragmentActivity,
                CommFamilyRecommendDialog::class.java,
                params
            )
        }

        @JvmStatic
        fun joinClick(dialog: CommFamilyRecommendDialog, view: View) {
            // Recommend mode opens the family list and skips both the callback and the click
            // report.
            if (dialog.isRecommend){
                RouteUtil.openFamilyListMember()
            }else{
                // family_id is null when no family bean was passed.
                joinCallback?.onJoin(dialog.familyInfo?.family_id)
                if (!dialog.isRecommend) {
                    val params = ReportParams.createParams(
                        "button",
                        "join"
                    )
                    // Uses the same code pair as the view report in initView, with button=join as
                    // the extra.
                    AnalyticsReporter.reportClickWithExtra(
                        dialog.context,
                        -3400,
                        25,
                        params.params.toString()
                    )
                }
            }
            // Reached in both modes, so either branch closes the dialog.
            dialog.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun cancelClick(dialog: CommFamilyRecommendDialog, view: View) {
            // Cancel is reported only in invite mode, with button=cancel as the extra.
            if (!dialog.isRecommend) {
                val params = ReportParams.createParams(
                    "button",
                    "cancel"
                )
                AnalyticsReporter.reportClickWithExtra(
                    dialog.context,
                    -3400,
                    25,
                    params.params.toString()
                )
            }
            dialog.dismissAllowingStateLoss()
        }
    }

    private fun initData() {
        // With no arguments, the fields keep their defaults and isRecommend stays false, which
        // gives invite mode.
        arguments?.let {
            fromType = it.getString(FROM_TYPE)
            familyInfo = it.getParcelable<FamilyCommInfoBean>(FAMILY_BEAN)
            // Only the exact string recommend turns on recommend mode.
            isRecommend = fromType == "recommend"
        }
    }

    private fun initView() {
        binding?.let {
            //标题判断
            it.familyTitle.text =
                UiUtils.getString(if (isRecommend) R.string.txt_hi_family_recommend else R.string.txt_family_invite)
            //文案判断
            it.familyHint.text = UiUtils.getString(
                if (isRecommend) R.string.hint_family_recommend_join else R.string.hint_family_anchor_join
            )
            //家族信息展示
            ImageLoader.getInstance().load(context, binding?.familyAvatar, familyInfo?.avatar)
            binding?.familyName?.text = familyInfo?.name
            // A missing bean or a missing count shows as 0 members.
            binding?.familyMemberNum?.text =
                UiUtils.getFormatString(R.string.txt_member_num, familyInfo?.member_cnt ?: 0L)

            //按钮文案
            it.agreeButton.text =
                UiUtils.getString(if (isRecommend) R.string.txt_see_more else R.string.txt_confirm)
        }
        // The view report runs only in invite mode, matching the click reports.
        if (!isRecommend) {
            AnalyticsReporter.reportView(
                context,
                -3400,
                25
            )
        }
    }

    private fun bindListeners() {
        binding?.let {

            // Inside this lambda, it is the clicked View, not the binding.
            it.cancelButton.setOnClickListener {
                Companion.cancelClick(this, it)
            }

            it.agreeButton.setOnClickListener {
                Companion.joinClick(this, it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back press and outside taps do not close the dialog; only the two buttons do.
        isCancelable = false
        binding = FamilyRecommendDialogBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        bindListeners()
    }

    override fun setAttributes(layoutParams: WindowManager.LayoutParams) {
        super.setAttributes(layoutParams)
        layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
       // The width is 70% of the screen width, truncated to whole pixels; a 1080 px wide screen
       // gives 756 px.
       layoutParams.width = (resources.displayMetrics.widthPixels * 0.7).toInt()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
