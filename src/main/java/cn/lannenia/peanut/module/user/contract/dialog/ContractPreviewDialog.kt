/*
 * Shows a full-screen preview of a contract card built from a ContractDetailBean passed in
 * fragment arguments, and lets the user save the preview as an image. launch puts the bean under
 * the bundle_contract_detail_bean key and shows the dialog over the top activity. onViewCreated
 * reads that key back, loads the background images, fills the header and oath sections through
 * ContractViewBinder, and then wires the close and save buttons. initData must run before
 * initView, because every view value comes from contractDetail, which stays null until the
 * arguments are read.
 */
package cn.lannenia.peanut.module.user.contract.dialog

import navigator.ActivityNavigator
import analytics2.AnalyticsReporter
import app.ui.binding.ContractPreviewDialogBinding
import app.util.ActivityStack
import app.util.SystemUtils
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.contract.bean.ContractDetailBean
import cn.lannenia.peanut.util.GenerateImagesUtils
import cn.lannenia.peanut.util.UiUtils
import contract.ui.ContractViewBinder

class ContractPreviewDialog : BaseDialogFragment() {
    /**
     * Inflated on first access from onCreateView, so the same binding backs both the returned root
     * view and every later view lookup.
     */
    private val binding by lazy { ContractPreviewDialogBinding.inflate(layoutInflater) }
    /**
     * Stays null if no bean was passed. The view code then shows a null level and hands a null
     * bean to both binders.
     */
    private var contractDetail: ContractDetailBean? = null

    companion object Launcher {
        /**
         * The key written here must match the one read in initData, or the dialog opens with no
         * data.
         */
        fun launch(contractDetail: ContractDetailBean?) {
            ActivityNavigator.showDialog(
                ActivityStack.getInstance().topActivity as FragmentActivity,
                ContractPreviewDialog::class.java,
                bundleOf("bundle_contract_detail_bean" to contractDetail),
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style has to be in place before the dialog and its window
        // are created.
        setStyle(STYLE_NO_TITLE, R.style.baseFragmentDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        bindListeners()
    }

    private fun initView() {
        // Holds the level object of the contract, not the whole detail. Each field below is read
        // through a safe call, so a missing level yields null values rather than a crash.
        val contract = contractDetail?.level
        // Sizes the spacer to the status bar height so that content in the full-screen window
        // starts below the status bar.
        binding.statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(context)
        binding.contractLevelTxt.text = getString(R.string.txt_level_display, contract?.level)

        // The same card_bg picture feeds both the blurred backdrop and the preview card. The
        // max-level art is loaded into its own view.
        ImageLoader.getInstance()
            .loadWithPlaceholder(
                context,
                binding.blurBgIv,
                contract?.card_bg ?: "",
                80
            )
        ImageLoader.getInstance().loadBasic(context, binding.previewBgIv, contract?.card_bg)
        ImageLoader.getInstance().loadBasic(context, binding.previewMaxBgIv, contract?.card_max_level_bg)
        // Both binders get the whole detail bean and the parent fragment manager, not this
        // dialog's child manager.
        ContractViewBinder.bindContractCard(
            binding = binding.contractHeader,
            fragmentManager = parentFragmentManager,
            bean = contractDetail
        )
        ContractViewBinder.bindContractOath(
            binding = binding.contractOath,
            fragmentManager = parentFragmentManager,
            bean = contractDetail
        )
    }

    private fun bindListeners() {
        binding.previewCloseIv.setOnClickListener { onDismissClick(this, it) }
        binding.saveLocalTxt.setOnClickListener { onShareClick(binding, this, it) }
    }

    private fun initData() {
        contractDetail = arguments?.getParcelable("bundle_contract_detail_bean")
    }

    private fun applyGradientText(textView: TextView) {
        val positions = floatArrayOf(0f, 1f)
        val gradient = LinearGradient(
            0f,
            0f,
            textView.paint.textSize * textView.length(),
            0f,
            intArrayOf(
                UiUtils.getColor(R.color.color_8084e2),
                UiUtils.getColor(R.color.color_78b1ff)
            ),
            positions,
            Shader.TileMode.CLAMP
        )
        textView.paint.shader = gradient
        textView.invalidate()
    }

    private fun onShareClick(
        binding: ContractPreviewDialogBinding,
        dialog: ContractPreviewDialog,
        v: View,
    ) {
        val context = binding.saveLocalTxt.context
        val view = dialog.binding.contractPreviewNsv
        // Saves a screenshot of the scroll view that holds the preview, using the trans color as
        // its background. The click is reported after the save call returns.
        GenerateImagesUtils.saveNestedScrollViewScreenshot(context, view, UiUtils.getColor(R.color.trans))
        AnalyticsReporter.reportClickWithId(
            dialog.context,
            -6505L,
            24
        )

    }

    /**
     * Runs after the base class has applied its own attributes, so this match-parent width and
     * height take precedence.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * Closes the dialog. The clicked view is not used.
     */
    private fun onDismissClick(dialog: ContractPreviewDialog, v: View) {
        dialog.dismiss()
    }

}
