/*
 * Screen for applying an image template to one photo. onCreate reads the template id and origin
 * from the arguments, and the presenter's onInfoLoaded fills `template` and `svip`, which drive
 * the price, free-times and badge views. A picked photo is compressed, stored in `localImagePath`
 * and previewed; only then is the generate button fully opaque. Generating uploads that file,
 * posts the returned URL with the template id and cost type, and on success opens the state page
 * with the task id and finishes the activity. A sticky EventBus command event carrying an
 * svip-open result asks the presenter to reload the template info.
 */
package cn.lannenia.peanut.module.tordevel.ui

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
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
import androidx.core.view.isVisible

import analytics2.AnalyticsReporter
import net.gardanex.ApiException
import beautify.photo.BeautifyPhotoPresenter
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.MimeTypeUtils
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
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.UiUtils
import app.fileutil.FileUtils
import cn.lannenia.utils.ScreenUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lannenia.base.fragment.MVPBaseFragment
import com.lannenia.base.mvp.model.BaseModel

import app.dialog.support.DefaultConfirmDialogCallback
import app.util.SystemUtils as DisplayUtils
import cn.ralvitor.image.ImageLoader as ImageEngine
import app.animation4.AvatarUrlUtils
import app.im.event.CommandMessageEvent
import app.log.LoggerUtil
import app.tordevel.TordeVelView

import java.io.File

import network.api.GenericType
import network.api.HttpClient

import app.observer.NetErrorSubscriber

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.ui.ImagePickerHelper
import app.route.RouteScheme
import app.route.RouteUtil
import app.net.SignParams
import app.upload.UploadListener
import app.util.JsonParams
import app.util.ResultCallback
import app.ui.binding.BeautifyPhotoPageBinding

/**
 * 图片美化作用详情
 */
class BeautifyPhotoPageFragment : MVPBaseFragment<BeautifyPhotoPresenter, TordeVelView>(), TordeVelView {

    /**
     * TEMPLATE_ID_PARAM is the same key createInstance writes literally and onCreate reads back.
     */
    companion object {
        const val TEMPLATE_ID_PARAM = "PARAM_TEMPLATE_ID"

        /**
         * Packs the template id and origin into the arguments; for example createInstance(12L,
         * "home") makes onCreate set templateId = 12 and jumpFrom = "home".
         */
        fun createInstance(templateId: Long, jumpFrom: String): BeautifyPhotoPageFragment {
            val bundle = Bundle()
            bundle.putLong("PARAM_TEMPLATE_ID", templateId)
            bundle.putString("jump_from", jumpFrom)
            val fragment = BeautifyPhotoPageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onCreateView; every UI access goes through binding?.run, so calls made with no
     * inflated view do nothing.
     */
    private var binding: BeautifyPhotoPageBinding? = null
    /**
     * Built in onCreate from the activity and this fragment, and used only by submitGenerate to
     * subscribe the generate request.
     */
    private var requestHelper: BaseModel? = null
    /**
     * Stays 0 when the argument is missing; this value goes to the presenter, every analytics
     * event and the generate request.
     */
    private var templateId = 0L
    private var jumpFrom: String? = null

    /**
     * Replaced by onInfoLoaded and by applyGenerateFailResp; read by updatePriceAndBadge and the
     * activate click.
     */
    private var svip: TordeVelSvip? = null
    /**
     * Replaced by onInfoLoaded; applyGenerateFailResp changes its price fields in place rather
     * than replacing it.
     */
    private var template: TordeVelTemplate? = null
    /**
     * Height that adjustImageWidth last sized the image for, so repeated layout passes at the same
     * height change nothing.
     */
    private var lastImageHeight = 0
    /**
     * Path of the compressed photo, null until compression succeeds; it gates uploading and stops
     * a late cover image from replacing the preview.
     */
    private var localImagePath: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the defaults stay: templateId 0 and jumpFrom null.
        arguments?.let {
            jumpFrom = it.getString("jump_from")
            templateId = it.getLong(TEMPLATE_ID_PARAM, 0)
        }
        requestHelper = BaseModel(requireActivity(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = BeautifyPhotoPageBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so each created view registers once and
        // unregisters when destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky delivery hands over an event posted before registration; removing it stops the same
     * event from arriving again on the next register.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMainEvent(event: CommandMessageEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        val svipOpenResultAttachment = event.attachment.data
        // Only svip-open result attachments trigger a reload; other command events are dropped
        // after their sticky copy is removed.
        if (svipOpenResultAttachment is SvipOpenResultAttachment) {
            // Unlike the first query in onViewCreated, this one passes false as a second argument.
            presenter.queryTemplateInfo(templateId, false)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here, after the view exists, means a sticky event delivered straight away
        // can already reach the presenter and the views.
        EventBus.getDefault().register(this)
        binding?.run {
            (titleBar.root.layoutParams as ViewGroup.MarginLayoutParams).run {
                topMargin = DisplayUtils.getStatusBarHeight(requireContext())
                titleBar.root.layoutParams = this
            }
            titleBar.titleText.text = UiUtils.getResString(R.string.txt_beautify_photo)
            titleBar.titleText.setTextColor(UiUtils.getResColor(R.color.white))
            titleBar.backButton.setButtonType(3)
        }
        // Screen-view event carrying the origin, the template id and the fixed type IMAGE.
        AnalyticsReporter.reportViewWithExtra(
            requireContext(),
            -605,
            20,
            JsonParams().apply {
                put("jump_from", jumpFrom)
                put("template_id", templateId)
                put("template_type", "IMAGE")
            }.json.toString()
        )
        // The views are styled and the listeners attached before the info query, so its result
        // lands on prepared views.
        initView()
        bindListeners()
        presenter.queryTemplateInfo(templateId)
    }

    private fun bindListeners() {
        binding?.run {
            titleBar.backButton.setOnClickListener {
                onCloseClick(it)
            }
            // This runs on every layout pass; adjustImageWidth acts only when the height is
            // positive and has changed.
            ivResult.viewTreeObserver.addOnGlobalLayoutListener {
                adjustImageWidth(this)
            }
            vgChangePhoto.setOnClickListener {
                onOpenPickerClick(it)
            }
            vgUpload.setOnClickListener {
                onUploadImageClick(it)
            }
            vgGenerateImmediately.setOnClickListener {
                onStartGenerateClick(this, it)
            }
            tvSvipOpenAccount.setOnClickListener {
                onSvipActivateClick(it)
            }
        }

    }

    /**
     * Alpha doubles as the enabled flag: showBeforeGenerateState sets 0.6 and a compressed photo
     * sets 1, so clicks before a photo is chosen are ignored.
     */
    private fun onStartGenerateClick(binding: BeautifyPhotoPageBinding, it: View) {
        if (binding.vgGenerateImmediately.alpha < 1f) {
            return
        }
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -605,
            20,
            JsonParams().apply {
                put("jump_from", jumpFrom)
                put("template_id", templateId)
                put("template_type", "IMAGE")
                put("click_position", "start_generate")
            }.json.toString()
        )
        // A null template or null remainTimes counts as 0 free uses, so the user must confirm the
        // diamond cost, formatted with the price or 0, before anything uploads.
        if ((template?.remainTimes ?: 0) <= 0) {
            CommonDialog(requireContext()).apply {
                titleStyle.text = getString(R.string.hint)
                messageStyle.text = String.format(
                    UiUtils.getResString(R.string.txt_beautify_diamond_tip),
                    template?.price ?: 0
                )
                listener = object : DefaultConfirmDialogCallback() {
                    override fun onCancelClick() {
                        AnalyticsReporter.reportClickWithExtra(
                            requireContext(),
                            -608,
                            20,
                            JsonParams().apply {
                                put("template_id", templateId)
                                put("template_type", "IMAGE")
                                put("click_position", "cancel")
                            }.json.toString()
                        )
                    }

                    // Confirming uploads only when a photo is stored; with no photo only the click
                    // event is reported.
                    override fun onConfirmClick() {
                        localImagePath?.run {
                            uploadPhoto(localImagePath!!)
                        }
                        AnalyticsReporter.reportClickWithExtra(
                            requireContext(),
                            -608,
                            20,
                            JsonParams().apply {
                                put("template_id", templateId)
                                put("template_type", "IMAGE")
                                put("click_position", "confirm")
                            }.json.toString()
                        )
                    }

                }
            }.show()
            // Reports that the cost dialog was shown; the return keeps the direct upload below
            // from also running.
            AnalyticsReporter.reportViewWithExtra(
                requireContext(),
                -608,
                20,
                JsonParams().apply {
                    put("template_id", templateId)
                    put("template_type", "IMAGE")
                }.json.toString()
            )
            return
        }
        // With free uses left the upload starts at once and no dialog is shown.
        localImagePath?.run {
            uploadPhoto(localImagePath!!)
        }
    }

    private fun onSvipActivateClick(it: View) {
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -605,
            20,
            JsonParams().apply {
                put("jump_from", jumpFrom)
                put("template_id", templateId)
                put("template_type", "IMAGE")
                put("click_position", "svip_guide_activate")
            }.json.toString()
        )
        // Navigates only when both svip and its scheme are present; otherwise the click only
        // reports analytics.
        svip?.scheme?.let {
            RouteScheme.navigate(it, null)
        }
    }


    private fun onCloseClick(view: View) {
        // Closing finishes the whole host activity rather than only removing this fragment.
        RouteScheme.takePendingBundle()
        requireActivity().finish()
    }

    private fun initView() {
        binding?.run {
            tvUploadTip1.text = String.format(UiUtils.getResString(R.string.txt_please_upload_picture), 1)
            // Dashed outline: a 4px dash with a 4px gap; the corner radius is the value returned
            // by applyThemeColor, which also receives this drawable.
            vgUpload.background = GradientDrawable().apply {
                cornerRadius = DrawableColorHelper.applyThemeColor(
                    R.color.black_20, this, R.dimen.dimen_64_dp
                ).toFloat()
                setStroke(UiUtils.getDimenPx(R.dimen.dimen_0_5_dp), UiUtils.getResColor(R.color.white_60), 4f, 4f)

            }
            // Pill-shaped button with a left-to-right gradient between the two resource colours.
            tvSvipOpenAccount.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    UiUtils.getResColor(R.color.color_efc8fe),
                    UiUtils.getResColor(R.color.color_cfbbff)
                )
            ).apply {
                cornerRadius = UiUtils.getDimenPx(R.dimen.dimen_25_dp).toFloat()
            }
            tvOriginalPrice.apply {
                // Adds strike-through to the existing paint flags; updatePriceAndBadge shows this
                // price only for svipFlag 1.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

    }

    /**
     * Keeps the image at a 0.72 width-to-height ratio; height 1000 px gives width 720 px. The new
     * layoutParams cause another layout, but the equal height stops a second change.
     */
    private fun adjustImageWidth(binding: BeautifyPhotoPageBinding) {
        if (binding.ivResult.height > 0 && lastImageHeight != binding.ivResult.height) {
            lastImageHeight = binding.ivResult.height
            binding.ivResult.layoutParams?.run {
                /**
                 * 根据当前高度，用0.72的比例换算成宽度
                 */
                width = (binding.ivResult.height * 0.72f).toInt()
                binding.ivResult.layoutParams = this
            }
        }
    }

    override fun getPresenterClass(): Class<BeautifyPhotoPresenter> {
        return BeautifyPhotoPresenter::class.java
    }

    override fun getViewClass(): Class<TordeVelView> {
        return TordeVelView::class.java
    }

    /**
     * Same loader that submitGenerate shows, so both flows share one overlay.
     */
    override fun showLoading() {
        binding?.run {
            loadView.showWithBackground()
        }
    }

    override fun hideLoading() {
        binding?.run {
            loadView.hide()
        }
    }

    /**
     * The response can arrive after the fragment is detached, so it is dropped then. isStart true
     * rebuilds the whole pre-generate layout, which ends by refreshing the price; false refreshes
     * only price and badge and keeps the chosen photo.
     */
    override fun onInfoLoaded(resp: TordeVelInfoBean, isStart: Boolean) {
        if (!isAdded) {
            return
        }
        template = resp.template
        svip = resp.svip
        if (isStart) {
            showBeforeGenerateState()
            return
        }
        //更新价格信息
        updatePriceAndBadge()
    }

    /**
     * Required by TordeVelView; this screen does nothing with it.
     */
    override fun onNameSubmitted(name: String?, desc: String) {
    }

    /**
     * Required by TordeVelView; left empty here.
     */
    override fun onDescriptionChanged(code: String?, desc: String) {
    }

    /**
     * Handles only RESULT_OK with request code 100; other results and a detached fragment are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isAdded ) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    when (requestCode) {
                        100 -> {
                            val list = data?.getStringArrayListExtra("image_list")
                            // Empty or missing image_list is logged and dropped, leaving the
                            // current state unchanged.
                            if (list.isNullOrEmpty()) {
                                LoggerUtil.error(TAG, "onActivityResult pictures.isNullOrEmpty()")
                                return
                            }
                            // Only the first path is checked for existence, yet the whole list is
                            // handed to compressImages.
                            val path = list[0]
                            if (!FileUtils.exists2(path)) {
                                LoggerUtil.error(
                                    TAG,
                                    "!FileUtils.isFileExists(file.path), path: $path"
                                )
                                return
                            }

                            MimeTypeUtils.compressImages(
                                requireActivity(),
                                list,
                                object : ResultCallback<File> {
                                    // The compressed file becomes the photo: the selected group
                                    // replaces the empty one, the button turns fully opaque, and
                                    // removing the foreground clears the dimming overlay.
                                    override fun onSuccess(file: File) {
                                        localImagePath = file.absolutePath
                                        binding?.run {
                                            groupPhotoNonSelected.isVisible = false
                                            groupPhotoSelected.isVisible = true
                                            vgGenerateImmediately.alpha = 1f
                                            ivResult.setImageBitmap(BitmapFactory.decodeFile(localImagePath))
                                            ivResult.foreground = null
                                        }

                                    }

                                    // Compression failure is only logged; localImagePath and the
                                    // views keep their earlier state.
                                    override fun onFail() {
                                        LoggerUtil.error(TAG, "PhotoUtil.luban onFail, path: $path")
                                    }

                                })
                        }
                    }
                }
            }

        }
    }

    /**
     * Does nothing until template info has loaded.
     */
    private fun onOpenPickerClick(it: View) {
        if (template == null) {
            return
        }

        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -605,
            20,
            JsonParams().apply {
                put("jump_from", jumpFrom)
                put("template_id", templateId)
                put("template_type", "IMAGE")
                put("click_position", "upload_image")
            }.json.toString()
        )

        ImagePickerHelper(requireActivity()).openVideoAndPhotoPicker(
            "TREND_BEAUTIFY", 1, false, true, false
        )
    }

    /**
     * Opens the same picker with the same arguments and click position as onOpenPickerClick, but
     * with no check that template is loaded.
     */
    private fun onUploadImageClick(it: View) {
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -605,
            20,
            JsonParams().apply {
                put("jump_from", jumpFrom)
                put("template_id", templateId)
                put("template_type", "IMAGE")
                put("click_position", "upload_image")
            }.json.toString()
        )
        ImagePickerHelper(requireActivity()).openVideoAndPhotoPicker(
            "TREND_BEAUTIFY", 1, false, true, false
        )
    }

    /**
     * Resets the screen to its pre-generate form: empty photo state, dim overlay, template cover
     * and example image, rebuilt rule list, and a dimmed generate button.
     */
    private fun showBeforeGenerateState() {
        binding?.run {
            /**
             * 显示生成前的布局
             */
            groupBeforeGenerate.isVisible = true
            /**
             * 切换为未选择图片的状态
             */
            groupPhotoNonSelected.isVisible = true
            groupPhotoSelected.isVisible = false

            //图片区域的蒙层边框
            ivResult.foreground = GradientDrawable().apply {
                cornerRadius = UiUtils.getDimenPx(R.dimen.dimen_20_dp).toFloat()
                setColor(ColorStateList.valueOf(UiUtils.getResColor(R.color.color_0b0e2a_80)))
                setStroke(UiUtils.getDimenPx(R.dimen.dimen_1_dp), UiUtils.getResColor(R.color.white_20))
            }
            template?.run {
                if (!cover.isNullOrEmpty()) {
                    // The cover is requested at ivResult's width, or at screen width when layout
                    // has not yet given it one.
                    Glide.with(this@BeautifyPhotoPageFragment)
                        .load(
                            AvatarUrlUtils.resize(
                                cover,
                                if (ivResult.width > 0) ivResult.width else ScreenUtil.getScreenWidth(requireContext())
                            )
                        )
                        .addListener(object : RequestListener<Drawable> {

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean,
                            ): Boolean {
                                // Returning false lets Glide handle the failure as usual.
                                return false
                            }

                            // Returning false lets Glide put the cover in ivResult; true marks it
                            // handled and leaves the view alone. So a cover that loads after a
                            // photo was picked, or after detach, never replaces the preview.
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean,
                            ): Boolean {
                                // 已选择本地图片时不再展示封面
                                if (isAdded && localImagePath.isNullOrEmpty()) {
                                    return false
                                }

                                return true
                            }
                        })
                        .into(ivResult)
                }
                if (!example.isNullOrEmpty()) {
                    ImageLoader.getInstance().loadInto(
                        requireContext(),
                        ivExample,
                        AvatarUrlUtils.resize(example, UiUtils.getDimenPx(R.dimen.dimen_50_dp)),
                        ImageEngine.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
                    )
                }
            }
            // Clearing first stops repeated calls, such as a later info load with isStart true,
            // from stacking duplicate example views.
            vgRules.removeAllViews()
            template?.exampleList?.forEach {
                vgRules.addView(createExampleView(it))
            }
            //所有状态下，禁用生成按钮，仅图片投递后启用
            vgGenerateImmediately.alpha = 0.6f
        }

        updatePriceAndBadge()
    }

    /**
     * 更新价格和徽章信息
     */
    private fun updatePriceAndBadge() {
        /**
         * 设置价格信息
         */
        binding?.run {
            // Free uses left shows the free group with its description in full-width brackets;
            // otherwise the diamond price is shown.
            if ((template?.remainTimes ?: 0) > 0) {
                groupNotFree.isVisible = false
                groupFree.isVisible = true
                tvRemainDesc.text = "（${template?.remainTimesDesc}）"
            } else {
                groupNotFree.isVisible = true
                groupFree.isVisible = false

                tvDiamondNum.text = "${template?.price}"
                tvOriginalPrice.isVisible = false
                // Original price appears only for svipFlag 1, as "(originPrice)", with 0 when it
                // is null.
                if (svip != null && svip!!.svipFlag == 1) {
                    tvOriginalPrice.isVisible = true
                    tvOriginalPrice.text = "(${template?.originPrice ?: 0})"
                }
            }

            /**
             * 先隐藏svip提示和徽章
             */
            vgSvipTip.visibility = View.INVISIBLE
            ivSvipBadge.isVisible = false

            /**
             * 设置svip信息
             * 0：未开通
             * 1：已开通
             */
            svip?.run {
                // Non-members see the tip with its icon and gradient text; the inline run lets
                // return leave updatePriceAndBadge here.
                if (svipFlag == 0) { //非开通用户
                    vgSvipTip.isVisible = true
                    if (!svipIcon.isNullOrEmpty()) {
                        ImageLoader.getInstance().load(requireContext(), ivSvip, svipIcon)
                    }
                    applyGradientTip(guideTip ?: "")
                    return
                }
                if (svipFlag == 1) {
                    // Members see the badge only when a badge URL is present.
                    if (!svipBadge.isNullOrEmpty()) {
                        ivSvipBadge.isVisible = true
                        ImageLoader.getInstance().load(requireContext(), ivSvipBadge, svipBadge)
                    }
                }
            }
        }
    }

    /**
     * The gradient runs from x=0 across textSize times the character count, an estimate of the
     * text width; 14px text with 10 characters spans 140px, and CLAMP keeps the end colour past
     * that.
     */
    private fun applyGradientTip(tip: String) {
        binding?.run {
            tvSvipTip.text = tip
            tvSvipTip.apply {
                val textLength = text.length
                val paint = paint
                val colors = intArrayOf(
                    resources.getColor(R.color.white), // 起始颜色
                    resources.getColor(R.color.color_bf97ff) // 结束颜色
                )
                val gradient = LinearGradient(
                    0f, 0f, paint.textSize * textLength,
                    0f, colors, null, Shader.TileMode.CLAMP
                )
                paint.shader = gradient
            }
        }
    }

    /**
     * Builds one rule entry: a 56dp centre-cropped image above an 11dp caption with a 5dp gap; the
     * image loads only when a URL is present.
     */
    private fun createExampleView(example: TordeVelExampleItem): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            gravity = Gravity.CENTER
            orientation = LinearLayout.VERTICAL
            //头图
            addView(ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                if (!example.image.isNullOrEmpty()) {
                    ImageLoader.getInstance().load(
                        context,
                        this,
                        AvatarUrlUtils.resize(example.image, UiUtils.getDimenPx(R.dimen.dimen_56_dp))
                    )
                }
            }, LinearLayout.LayoutParams(
                UiUtils.getDimenPx(R.dimen.dimen_56_dp), UiUtils.getDimenPx(R.dimen.dimen_56_dp)
            ))
            //说明文字
            addView(TextView(context).apply {
                text = example.desc
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    UiUtils.getDimenPx(R.dimen.dimen_11_dp)
                        .toFloat()
                )
                setTextColor(UiUtils.getResColor(R.color.white_40))
            }, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = UiUtils.getDimenPx(R.dimen.dimen_5_dp) })
        }
    }

    /**
     * The loader stays up on success because submitGenerate hides it only when the request
     * finishes; on error it is hidden and a generic message is shown.
     */
    private fun uploadPhoto(path: String) {
        showLoading()
        HuaweiCloudUploader.uploadByPath(requireContext(), path, object : UploadListener {
            override fun onError(e: Exception) {
                // Upload callbacks can come after detach, so they stop here then.
                if (!isAdded) {
                    return
                }
                hideLoading()
                UiUtils.showToast(
                    this@BeautifyPhotoPageFragment,
                    UiUtils.getResString(R.string.net_gardanex)
                )
            }

            override fun onSuccess(result: UploadResult) {
                if (!isAdded) {
                    return
                }
                submitGenerate(result.clientUrl)
            }

        })
    }

    /**
     * Builds the generate request: cost_type FREE_TIMES when free uses remain, else DIAMOND with
     * diamond_num set to the price. Width and height are the intrinsic size of the drawable
     * ivResult shows, or 0.
     */
    private fun submitGenerate(url: String?) {
        binding?.run {
            loadView?.showWithBackground()
        }
        val params = ReportParams.createParams("image_url", url)
        params.put("template_id", templateId)
        params.put("template_type", "IMAGE")
        params.put("cost_type", if ((template?.remainTimes ?: 0) > 0) "FREE_TIMES" else "DIAMOND")
        params.put("width", binding?.ivResult?.drawable?.intrinsicWidth ?: 0)
        params.put("height", binding?.ivResult?.drawable?.intrinsicHeight ?: 0)
        if ((template?.remainTimes ?: 0) <= 0) {
            params.put("diamond_num", template?.price ?: 0)
        }
        val signParams = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        requestHelper?.subscribe(
            HttpClient.getInstance().post(
                "api/auth/posts/tordevel/generate",
                params.json.toString(),
                signParams,
                GenericType(TordeVelGenerateResp::class.java)
                    .apply { parameterType = TordeVelGenerateFailResp::class.java }),
            object : NetErrorSubscriber<TordeVelGenerateResp>() {
                // A non-null response hands its taskId to onSelected, which navigates; a null body
                // only shows the generic error message.
                override fun onNext(data: TordeVelGenerateResp?) {
                    binding?.run {
                        loadView?.hide()
                    }
                    data?.run {
                        onSelected(data.taskId)
                    } ?: kotlin.run {
                        UiUtils.showToast(
                            this@BeautifyPhotoPageFragment,
                            UiUtils.getResString(R.string.net_gardanex)
                        )
                    }
                }

                // The message is always shown. Code 6600 opens the recharge dialog; code 10001
                // with fail data updates the price and free-use state; any other code only shows
                // the message.
                override fun onError(e: ApiException?) {
                    binding?.run {
                        loadView?.hide()
                    }
                    //生成失败，提示错误信息
                    val errMsg = e?.message ?: UiUtils.getResString(R.string.net_gardanex)
                    UiUtils.showToast(
                        this@BeautifyPhotoPageFragment,
                        errMsg
                    )
                    val errCode = e?.code ?: 0
                    if (errCode == 6600) { //弹出充值弹窗
                        requireActivity()?.let {
                            val bundle = bundleOf(Pair("source", "tordevel_generate_video_charge"))
                            RechargeDialog.showDialog(it.supportFragmentManager, bundle)
                        }
                    } else {
                        e?.run {
                            if (e.code == 10001) {
                                val resp = e.data as? TordeVelGenerateFailResp
                                resp?.run {
                                    applyGenerateFailResp(resp)
                                }
                            }
                        }
                    }
                }
            })

    }

    /**
     * Copies the new price and free-use fields into the current template, or skips them when it is
     * null, then replaces svip and redraws the price and badge.
     */
    private fun applyGenerateFailResp(resp: TordeVelGenerateFailResp) {
        template?.remainTimes = resp.remainTimes
        template?.remainTimesDesc = resp.remainTimesDesc
        template?.price = resp.price
        template?.originPrice = resp.originPrice
        svip = resp.svip
        updatePriceAndBadge()
    }

    /**
     * Ignored when detached or without a view. The local path, task id, template id and origin
     * GENERATE go to the state page, and then this activity finishes.
     */
    override fun onSelected(taskId: Long) {
        if (!isAdded || binding == null) {
            return
        }
        RouteUtil.navigateTo(
            "/trend/beautify_state",
            Bundle().apply {
                putString("PARAM_IMG_LOCAL_PATH", localImagePath)
                putLong("PARAM_TASK_ID", taskId)
                putLong("PARAM_TEMPALTE_ID", templateId)
                putString("jump_from", "GENERATE")
            })
        requireActivity().finish()
    }

}
