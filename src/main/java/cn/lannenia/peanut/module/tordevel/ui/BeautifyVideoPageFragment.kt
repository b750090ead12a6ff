/*
 * Drives the one-tap video template page: load a template, let the user pick one local photo,
 * upload it, then request a video generation task and hand the task id to
 * BeautifyVideoGenerateAct. onViewCreated asks the presenter for template info, and onInfoLoaded
 * either binds the whole page or only refreshes the price area. The alpha of vgGenerateImmediately
 * serves as the enabled flag that onGenerateClick checks. It is 0.6 until a photo is picked and
 * 1.0 afterwards. The template and svip fields are shared by the price view, the request body and
 * the confirm dialog, and a failed generation can update both in place.
 */
package cn.lannenia.peanut.module.tordevel.ui

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.custom.command.SvipOpenResultAttachment
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.tordevel.TordeVelExampleItem
import cn.lannenia.peanut.bean.tordevel.TordeVelGenerateFailResp
import cn.lannenia.peanut.bean.tordevel.TordeVelGenerateResp
import cn.lannenia.peanut.bean.tordevel.TordeVelInfoBean
import cn.lannenia.peanut.bean.tordevel.TordeVelSvip
import cn.lannenia.peanut.bean.tordevel.TordeVelTemplate
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.dialog.room.DrawableColorHelper
import cn.lannenia.peanut.module.effect.ui.BeautifyVideoGenerateAct
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.UiUtils
import com.bumptech.glide.Glide
import com.lannenia.base.fragment.MVPBaseFragment
import com.lannenia.base.mvp.model.BaseModel
import app.ui.ImagePickerHelper
import app.util.JsonParams
import app.tordevel.TordeVelView
import app.animation4.AvatarUrlUtils
import app.net.SignParams
import cn.ralvitor.image.ImageLoader as ImageEngine
import app.upload.UploadListener
import app.log.LoggerUtil
import app.util.SystemUtils as DisplayUtils
import app.route.RouteScheme
import app.im.event.CommandMessageEvent
import app.ui.binding.FragmentBeautifyVideoPageBinding
import app.observer.NetErrorSubscriber
import analytics2.AnalyticsReporter
import beautify.photo.BeautifyPhotoPresenter
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 美图视频页面
 */
class BeautifyVideoPageFragment : MVPBaseFragment<BeautifyPhotoPresenter, TordeVelView>(), TordeVelView {

    /**
     * Set in onCreateView. Every UI access goes through binding? so that calls arriving without a
     * view do nothing.
     */
    private var binding: FragmentBeautifyVideoPageBinding? = null
    /**
     * Built in onCreate with the host activity. It is used only to subscribe the generate request
     * in generateVideo.
     */
    private var requestModel: BaseModel? = null

    /**
     * Read from ARG_TEMPLATE_ID in onCreate. It stays 0 when the argument is absent, and the same
     * value goes into every query, request and report.
     */
    private var templateId = 0L
    private var jumpFrom: String? = null

    /**
     * Replaced by onInfoLoaded and applyGenerateFail. The svipFlag inside it decides whether the
     * original price, the open guide or the badge is shown.
     */
    private var svip: TordeVelSvip? = null
    private var template: TordeVelTemplate? = null

    /**
     * Last ivResult height that adjustPreviewWidth sized the preview for. It stops the width from
     * being reset on every layout pass.
     */
    private var previewHeight = 0
    /**
     * Internal so that ConfirmDialogListener can upload it. It is set only after the picked file
     * is confirmed to exist on disk.
     */
    internal var imagePath: String? = null

    /**
     * Source-retained, so it is gone after compilation. Its two Int constants are plain flags for
     * annotated parameters and fields.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
    annotation class ViewSource {
        companion object {
            const val SOURCE_PRIMARY = 0x01
            const val SOURCE_SECONDARY = 0x02
        }
    }

    override fun getViewClass(): Class<TordeVelView> {
        return TordeVelView::class.java
    }

    override fun getPresenterClass(): Class<BeautifyPhotoPresenter> {
        return BeautifyPhotoPresenter::class.java
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBeautifyVideoPageBinding.inflate(inflater)
        return binding?.rootView
    }

    /**
     * Handles only request code 100 with RESULT_OK. Only the first path of the "image_list" extra
     * is used, even if several are returned.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!isAdded) {
            return
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            val pictures = data?.getStringArrayListExtra("image_list")
            if (!pictures.isNullOrEmpty()) {
                val file = pictures[0]
                // A missing file leaves the page exactly as it was. The old imagePath and the
                // disabled button both stay unchanged.
                if (!java.io.File(file).exists()) {
                    LoggerUtil.error(TAG, "!FileUtils.isFileExists(file.path), path: $file")
                    return
                }
                this.imagePath = file
                // update UI
                binding?.run {
                    groupPhotoNonSelected.visibility = View.GONE
                    groupPhotoSelected.visibility = View.VISIBLE
                    // Full alpha is what lets onGenerateClick proceed. Because it is set here
                    // only, a generate tap always has a non-null imagePath.
                    vgGenerateImmediately.alpha = 1.0f
                    ivResult.setImageBitmap(BitmapFactory.decodeFile(file))
                    // Removes the dark mask that bindTemplate laid over the template cover, so the
                    // picked photo shows unshaded.
                    ivResult.foreground = null
                }
            } else {
                LoggerUtil.error(TAG, "onActivityResult pictures.isNullOrEmpty()")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in onDestroy. The sticky subscription means an event
        // posted before registration is still delivered here.
        EventBus.getDefault().register(this)
        arguments?.let {
            templateId = it.getLong(ARG_TEMPLATE_ID, 0L)
            jumpFrom = it.getString("jump_from")
        }
        requestModel = BaseModel(requireActivity(), this)
        // Called after the arguments are read, so the exposure report already carries jumpFrom and
        // templateId.
        trackPageShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            // adjust top margin
            (titleBar.rootView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Pushes the title bar below the status bar by the status bar's height.
                topMargin = DisplayUtils.getStatusBarHeight(requireContext())
                titleBar.rootView.layoutParams = this
            }
            titleBar.titleText.text = UiUtils.getString(R.string.txt_effect_tab_one_click)
            titleBar.titleText.setTextColor(UiUtils.getColor(R.color.white))
            titleBar.backButton.setButtonType(3)
        }
        initView()
        setupListeners()
        // The true flag comes back as init in onInfoLoaded and leads to a full bindTemplate. The
        // IM event path passes false instead.
        presenter.queryTemplateInfo(templateId, true, "VIDEO")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun showLoading() {
        binding?.loadView?.showWithBackground()
    }

    override fun hideLoading() {
        binding?.loadView?.hide()
    }

    /** 接收来自IM的事件 */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMainEvent(event: CommandMessageEvent) {
        // Removed at once so the same sticky event is not delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event)

        // 监听到 订阅成功 IM 事件后重新查询模版信息
        if (event.attachment.data is SvipOpenResultAttachment) {
            // Refetches with init = false, so only the price and SVIP views are redrawn and the
            // chosen photo stays on screen.
            presenter.queryTemplateInfo(templateId, false, "VIDEO")
        }
    }

    override fun onInfoLoaded(bean: TordeVelInfoBean, init: Boolean) {
        if (!isAdded) {
            return
        }
        template = bean.template
        svip = bean.svip
        // On a full bind the page returns to the no-photo state. A refresh keeps the current
        // selection and only redraws prices.
        if (init) {
            bindTemplate()
        } else {
            updatePriceView()
        }
    }

    override fun onNameSubmitted(promptId: String?, description: String) {
        if (!isAdded) {
            return
        }
        UiUtils.showToast(this, description)
    }

    override fun onDescriptionChanged(promptId: String?, description: String) {
        if (!isAdded) {
            return
        }
        binding?.let {
            // Shows a generation count of 0 and dims the button to 0.6, which turns it into a
            // no-op until a new photo is picked.
            it.tvGenerate.text = String.format(UiUtils.getString(R.string.txt_immediately_generate), 0)
            it.vgGenerateImmediately.alpha = 0.6f
        }
    }

    override fun onSelected(taskId: Long) {
        if (!isAdded || binding == null) {
            return
        }
        // Passes the local photo path, the new task id and the template id to the result screen.
        // It then finishes this activity, so back navigation skips this page.
        val intent = Intent(requireContext(), BeautifyVideoGenerateAct::class.java).apply {
            putExtra("PARAM_IMG_LOCAL_PATH", imagePath)
            putExtra(ARG_TASK_ID, taskId)
            putExtra("jump_from", "GENERATE")
            putExtra(ARG_TEMPLATE_ID, templateId)
        }
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * One-time styling of views that do not depend on template data. Template-specific content is
     * set later in bindTemplate.
     */
    private fun initView() {
        binding?.run {
            tvUploadDesc.text = String.format(UiUtils.getString(R.string.txt_please_upload_picture), 1)

            // fill background and dashed border
            vgChangePhoto.apply {
                background = GradientDrawable().apply {
                    // The radius is whatever applyThemeColor returns for the given colour and
                    // dimension.
                    cornerRadius = DrawableColorHelper.applyThemeColor(R.color.black_20, this, R.dimen.dimen_64_dp).toFloat()
                    // Draws a 0.5dp white dashed border with 4px dashes and 4px gaps.
                    setStroke(UiUtils.getDimenPixel(R.dimen.dimen_0_5_dp), UiUtils.getColor(R.color.white_60), 4f, 4f)
                }
            }

            // fill svip open account button
            tvSvipOpenAccount.apply {
                background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                    UiUtils.getColor(R.color.color_efc8fe),
                    UiUtils.getColor(R.color.color_cfbbff)
                )
                ).apply {
                    cornerRadius = UiUtils.getDimenPixel(R.dimen.dimen_25_dp).toFloat()
                }
            }

            tvOriginalPrice.apply {
                // Strikes through the original price, which updatePriceView shows only to SVIP
                // users.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }

    private fun setupListeners() {
        binding?.run {
            titleBar.backButton.setOnClickListener {
                onCloseClick(it)
            }
            // Runs on every global layout pass. adjustPreviewWidth itself skips passes where the
            // height has not changed.
            ivResult.viewTreeObserver.addOnGlobalLayoutListener {
                adjustPreviewWidth(this)
            }
            vgUpload.setOnClickListener {
                onUploadClick(it)
            }
            vgChangePhoto.setOnClickListener {
                onPickImageClick(it)
            }
            vgGenerateImmediately.setOnClickListener {
                onGenerateClick(this, it)
            }
            tvSvipOpenAccount.setOnClickListener {
                onSvipGuideClick(it)
            }
        }
    }

    private fun onCloseClick(view: View) {
        requireActivity().finish()
    }

    /**
     * Keeps the preview at a 0.72 width-to-height ratio. For example, a height of 1000px gives a
     * width of 720px. Caching the height stops the layout change from re-triggering itself in an
     * endless loop.
     */
    private fun adjustPreviewWidth(binding: FragmentBeautifyVideoPageBinding) {
        if (binding.ivResult.height > 0 && previewHeight != binding.ivResult.height) {
            previewHeight = binding.ivResult.height
            binding.ivResult.layoutParams?.let {
                it.width = (binding.ivResult.height * 0.72f).toInt()
                binding.ivResult.layoutParams = it
            }
        }
    }

    /**
     * 上传图片按钮点击
     *
     * @param view target view
     */
    private fun onUploadClick(view: View) {
        // Ignores taps until template info has loaded, since generation needs its price and
        // remaining count.
        if (template == null) {
            return
        }
        // The picked result comes back through onActivityResult with request code 100.
        ImagePickerHelper(requireActivity()).openVideoAndPhotoPicker("TREND_BEAUTIFY", 1, false, true, false)
        reportClick("upload_image")
    }

    /**
     * 图片更换按钮点击
     *
     * @param view target view
     */
    private fun onPickImageClick(view: View) {
        ImagePickerHelper(requireActivity()).openVideoAndPhotoPicker("TREND_BEAUTIFY", 1, false, true, false)
        reportClick("upload_image")
    }

    /**
     * 上传图片到服务器
     */
    internal fun uploadImage(path: String) {
        // The loader stays up through the upload and the following generate request. Only an
        // upload error hides it here.
        showLoading()
        HuaweiCloudUploader.uploadByPath(requireContext(), path, object : UploadListener {
            override fun onSuccess(result: UploadResult) {
                if (!isAdded) {
                    return
                }
                // The uploaded URL, not the local path, is what the generate request sends.
                generateVideo(result.clientUrl)
            }

            override fun onError(e: Exception) {
                if (!isAdded) {
                    return
                }
                hideLoading()
                UiUtils.showToast(this@BeautifyVideoPageFragment, UiUtils.getString(R.string.net_gardanex))
            }
        })
    }

    /**
     * Builds and posts the generate request. On success it hands the task id to onSelected. On
     * failure it shows a toast and may open a recharge dialog or refresh prices.
     */
    private fun generateVideo(imageUrl: String?) {
        binding?.loadView?.showWithBackground()
        val jsonParams = ReportParams.createParams("image_url", imageUrl)
        jsonParams.put("template_id", this.templateId)
        jsonParams.put("template_type", "VIDEO")
        // Chooses the payment mode from the remaining free count. For example, remainTimes 2 gives
        // FREE_TIMES, while 0 or a missing template gives DIAMOND.
        jsonParams.put("cost_type", if ((template?.remainTimes ?: 0) > 0) "FREE_TIMES" else "DIAMOND")
        // Sends the size of the drawable now shown, which is the decoded picked photo. It falls
        // back to 0 when there is no drawable.
        jsonParams.put("width", binding?.ivResult?.drawable?.intrinsicWidth ?: 0)
        jsonParams.put("height", binding?.ivResult?.drawable?.intrinsicHeight ?: 0)
        // The diamond cost is sent only in the paid case. For example, with remainTimes 0 and
        // price 30, the body carries cost_type DIAMOND and diamond_num 30.
        if ((template?.remainTimes ?: 0) <= 0) {
            jsonParams.put("diamond_num", template?.price ?: 0)
        }
        // Signed headers are built from the application context, not this fragment.
        val requestHeaders = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        requestModel?.subscribe(
            HttpClient.getInstance().request(
                "api/auth/posts/tordevel/generate", jsonParams.params.toString(), requestHeaders,
                GenericType(TordeVelGenerateResp::class.java).apply {
                    // Error bodies are typed as TordeVelGenerateFailResp so the 10001 branch can
                    // read them from error.data.
                    parameterType = TordeVelGenerateFailResp::class.java
                }
            ),
            object : NetErrorSubscriber<TordeVelGenerateResp>() {
                override fun onNext(t: TordeVelGenerateResp?) {
                    binding?.loadView?.hide()
                    // A null body is treated like a network error and the user stays on this page.
                    if (t != null) {
                        onSelected(t.taskId)
                    } else {
                        UiUtils.showToast(this@BeautifyVideoPageFragment, UiUtils.getString(R.string.net_gardanex))
                    }
                }

                override fun onError(error: ApiException?) {
                    binding?.loadView?.hide()
                    UiUtils.showToast(this@BeautifyVideoPageFragment, error?.message ?: UiUtils.getString(R.string.net_gardanex))
                    if (error is ApiException) {
                        when (error.code) {
                            // This code opens the recharge dialog with a source tag, after the
                            // error message toast.
                            6600 -> {
                                activity?.supportFragmentManager?.let {
                                    RechargeDialog.showDialog(it, bundleOf("source" to "tordevel_generate_video_charge"))
                                }
                            }

                            // This code carries the updated template state, which is written back
                            // and redrawn.
                            10001 -> {
                                // If error.data is not a TordeVelGenerateFailResp, the cast yields
                                // null and nothing is updated.
                                val failResp = error.data as? TordeVelGenerateFailResp
                                failResp?.let {
                                    applyGenerateFail(it)
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * 生成失败后更新模板价格与次数
     *
     * @param failBean 模板生成失败详细信息
     */
    private fun applyGenerateFail(failBean: TordeVelGenerateFailResp) {
        // Writes the server's latest counts and prices into the shared template. Later generate
        // taps and dialogs then use these values without a refetch.
        template?.remainTimes = failBean.remainTimes
        template?.remainTimesDesc = failBean.remainTimesDesc
        template?.price = failBean.price
        template?.originPrice = failBean.originPrice
        // Replaced even if null. A null value hides both the SVIP tip and the badge in
        // updatePriceView.
        svip = failBean.svip
        updatePriceView()
    }

    private fun onSvipGuideClick(view: View) {
        // With no svip or scheme nothing opens, but the click is still reported.
        svip?.scheme?.let {
            RouteScheme.navigate(it, null)
        }
        reportClick("svip_guide_activate")
    }

    private fun onGenerateClick(binding: FragmentBeautifyVideoPageBinding, view: View) {
        // Alpha below 1 means no photo is picked yet, so the tap is ignored without a report.
        if (binding.vgGenerateImmediately.alpha < 1f) {
            return
        }
        // With no free uses left, the user must confirm the diamond cost first.
        // ConfirmDialogListener then does the upload and the confirm or cancel report.
        if ((template?.remainTimes ?: 0) <= 0) {
            val titleStr = getString(R.string.hint)
            val messageStr = String.format(UiUtils.getString(R.string.txt_beautify_video_diamond_tip), template?.price ?: 0)
            CommonDialog(requireContext()).apply {
                this.titleStyle.text = titleStr
                this.messageStyle.text = messageStr
                this.listener = ConfirmDialogListener(this@BeautifyVideoPageFragment)
                this.show()
                // 弹出消耗钻石弹层
                val reportParams = JsonParams()
                reportParams.put("template_id", templateId)
                reportParams.put("template_type", "VIDEO")
                // Reports that the cost dialog was shown, using the same -608 behaviour that the
                // dialog's button reports use.
                AnalyticsReporter.reportViewWithExtra(requireContext(), -608, 20, reportParams.params.toString())
            }
        } else {
            imagePath?.let {
                uploadImage(it)
            }
        }
        // Reached for both the paid path and the free path once the alpha gate has passed.
        reportClick("start_generate")
    }

    /**
     * Resets the page to its no-photo state for the loaded template and fills in the cover,
     * example and example list. It ends with a price refresh.
     */
    private fun bindTemplate() {
        binding?.run {
            groupBeforeGenerate.visibility = View.VISIBLE

            groupPhotoNonSelected.visibility = View.VISIBLE
            groupPhotoSelected.visibility = View.GONE

            // set foreground mask for ivResult
            ivResult.foreground = GradientDrawable().apply {
                cornerRadius = UiUtils.getDimenPixel(R.dimen.dimen_20_dp).toFloat()
                setColor(ColorStateList.valueOf(UiUtils.getColor(R.color.color_0b0e2a_80)))
                setStroke(UiUtils.getDimenPixel(R.dimen.dimen_1_dp), UiUtils.getColor(R.color.white_20))
            }

            Glide.with(this@BeautifyVideoPageFragment)
                .load(template?.cover)
                .into(ivResult)

            if (!template?.example.isNullOrEmpty()) {
                ImageLoader.getInstance().loadInto(
                    requireContext(), ivExample, template?.example,
                    ImageEngine.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                )
            }

            vgRules.apply {
                // Cleared first so a repeated bind does not add the example items twice.
                removeAllViews()
                template?.exampleList?.forEach {
                    addView(createExampleView(it))
                }
            }

            // Dims the generate button, which disables it until a photo is picked.
            vgGenerateImmediately.alpha = 0.6f
        }

        updatePriceView()
    }

    /**
     * Builds one example cell: a 56dp centre-cropped image above an 11dp caption, with a 5dp gap.
     * The image URL is resized to the 56dp pixel size before loading.
     */
    private fun createExampleView(item: TordeVelExampleItem): View {
        return LinearLayout(requireContext()).apply {
            this.gravity = Gravity.CENTER
            orientation = LinearLayout.VERTICAL
            addView(
                ImageView(requireContext()).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    if (!item.image.isNullOrEmpty()) {
                        ImageLoader.getInstance().display(requireContext(), this, AvatarUrlUtils.resize(item.image, UiUtils.getDimenPixel(R.dimen.dimen_56_dp)))
                    }
                },
                LinearLayout.LayoutParams(UiUtils.getDimenPixel(R.dimen.dimen_56_dp), UiUtils.getDimenPixel(R.dimen.dimen_56_dp))
            )
            addView(
                TextView(requireContext()).apply {
                    text = item.desc
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimenPixel(R.dimen.dimen_11_dp).toFloat())
                    setTextColor(UiUtils.getColor(R.color.white_40))
                },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = UiUtils.getDimenPixel(R.dimen.dimen_5_dp)
                }
            )
        }
    }

    /**
     * Shows either the free-count group or the diamond group. It then resets and re-applies the
     * SVIP tip or badge, so it gives the same result however often it is called.
     */
    private fun updatePriceView() {
        binding?.run {
            if ((template?.remainTimes ?: 0) > 0) {
                groupNotFree.visibility = View.GONE
                groupFree.visibility = View.VISIBLE
                // The description is wrapped in full-width brackets. A null description prints as
                // "null".
                tvRemainDesc.text = "（${template?.remainTimesDesc}）"
            } else {
                groupNotFree.visibility = View.VISIBLE
                groupFree.visibility = View.GONE
                tvDiamondNum.text = template?.price.toString()

                // Hidden by default. The struck-through original price is shown only when svipFlag
                // is 1.
                tvOriginalPrice.visibility = View.GONE
                if (svip?.svipFlag == 1) {
                    tvOriginalPrice.visibility = View.VISIBLE
                    tvOriginalPrice.text = "(${template?.originPrice ?: 0})"
                }
            }

            // INVISIBLE, not GONE, so the tip keeps its layout space while hidden. Any svipFlag
            // other than 0 or 1 leaves both the tip and the badge hidden.
            vgSvipTip.visibility = View.INVISIBLE
            ivSvipBadge.visibility = View.GONE
            svip?.let { svip ->
                // 当前用户未开通 SVIP，展示开通引导
                if (svip.svipFlag == 0) {
                    vgSvipTip.visibility = View.VISIBLE
                    if (!svip.svipIcon.isNullOrEmpty()) {
                        ImageLoader.getInstance().display(requireContext(), ivSvip, svip.svipIcon)
                    }
                    applyGradientText(svip.guideTip ?: "")
                }
                // 当前用户已开通 SVIP，展示徽章
                else if (svip.svipFlag == 1) {
                    // An SVIP user with no badge URL gets no badge.
                    if (!svip.svipBadge.isNullOrEmpty()) {
                        ivSvipBadge.visibility = View.VISIBLE
                        ImageLoader.getInstance().display(requireContext(), ivSvipBadge, svip.svipBadge)
                    }
                }
            }
        }
    }

    /**
     * Paints the tip with a horizontal gradient from white to a light purple. It estimates the
     * text width as character count times text size. For example, 10 characters at 30px gives a
     * gradient from 0 to 300px, and CLAMP holds the last colour beyond that.
     */
    private fun applyGradientText(text: String) {
        binding?.run {
            tvSvipTip.text = text
            val paint = tvSvipTip.paint
            val textWidth = tvSvipTip.text.length * paint.textSize
            val centerColors = intArrayOf(
                resources.getColor(R.color.white),
                resources.getColor(R.color.color_bf97ff)
            )
            paint.shader = LinearGradient(
                0f, 0f, textWidth, 0f, centerColors, null,
                Shader.TileMode.CLAMP
            )
        }
    }

    /**
     * 点击上报
     *
     * @param position 点击位置
     */
    fun reportClick(position: String, behavior: Int = -605) {
        val reportParams = JsonParams()
        reportParams.put("jump_from", jumpFrom)
        reportParams.put("template_id", this.templateId)
        reportParams.put("click_position", position)
        reportParams.put("template_type", "VIDEO")
        AnalyticsReporter.reportClickWithExtra(requireContext(), behavior, 20, reportParams.params.toString())
    }

    /**
     * 曝光上报
     */
    private fun trackPageShow() {
        val reportParams = JsonParams()
        reportParams.put("jump_from", jumpFrom)
        reportParams.put("template_id", this.templateId)
        reportParams.put("template_type", "VIDEO")
        AnalyticsReporter.reportViewWithExtra(requireContext(), -605, 20, reportParams.params.toString())
    }

    companion object {

        const val ARG_TEMPLATE_ID = "PARAM_TEMPLATE_ID"
        const val ARG_TASK_ID = "PARAM_TASK_ID"

        /**
         * Stores exactly the two argument keys that onCreate reads back.
         */
        fun createInstance(from: String, templateId: Long) = BeautifyVideoPageFragment().apply {
            this.arguments = Bundle().apply {
                putString("jump_from", from)
                putLong(ARG_TEMPLATE_ID, templateId)
            }
        }
    }
}
