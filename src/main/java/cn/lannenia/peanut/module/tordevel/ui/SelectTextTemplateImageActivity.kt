/*
 * Shows a list of text templates with a preview of the selected template's generated image, then
 * checks the choice and hands it to the direct publish screen. `onCreate` reads the intent before
 * `loadTemplates`, which seeds `imageUrlMap` (template id to image url) from the generated list
 * already on the intent. Tapping a template with no cached url sends one presenter request for the
 * templates on that tap's page. `pendingPosition` and `pendingTemplateId` carry the tap across
 * that request until `onGenerateResult` or `onTemplateId` clears them. The button flow is
 * `submitTemplate`, then the presenter's check, then `onTemplateChecked`, which may call
 * `publishGeneratedImage`.
 */
package cn.lannenia.peanut.module.tordevel.ui

import analytics2.AnalyticsReporter
import android.os.Bundle
import app.ui.binding.SelectTextTemplateImageBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.TrendPostImageWrapper
import cn.lannenia.peanut.bean.trend.TrendPostJumpData
import cn.lannenia.peanut.module.tordevel.adapter.TextTemplateImageAdapter
import cn.lannenia.peanut.module.tordevel.bean.TextImageGenerateBean
import cn.lannenia.peanut.module.tordevel.bean.TextTemplateCheckBean
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import app.common.ShowState
import app.json.JsonUtils
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import beautify.photo.WriteTextPresenter
import app.route.RouteScheme
import app.util.JsonParams
import app.util.SystemUtils
import app.tordevel.TextImageView

/**
 * 选定文本模板生成图片
 */
@Route(path = "/trend/select_text_template_image")
class SelectTextTemplateImageActivity : MVPBaseActivity<WriteTextPresenter, TextImageView>(),
  TextImageView {

  private lateinit var binding: SelectTextTemplateImageBinding

  /**
   * Holds `templateList` (the adapter data) and `generatedList`, which `onGenerateResult` appends
   * to so later lookups by template id find newly generated entries.
   */
  private var generateBean: TextImageGenerateBean? = null

  /**
   * Used as the generation prompt; when it is null or empty, no on-demand generation is requested.
   */
  private var extraText: String? = null

  /**
   * Template whose image should be previewed when the pending generation returns.
   */
  private var pendingTemplateId: Long? = null

  private val adapter = TextTemplateImageAdapter()

  /**
   * Once a template id is present here, it is left out of later generation requests.
   */
  private val imageUrlMap = mutableMapOf<Long, String>()

  /**
   * Templates per generation request; page boundaries in `requestGenerateImages` are multiples of
   * this.
   */
  private var pageSize = 5

  /**
   * Adapter position to select once generation returns; -1 means none is pending.
   */
  private var pendingPosition = -1

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = SelectTextTemplateImageBinding.inflate(layoutInflater)
    setContentView(binding.rootLayout)
    // Registered here and unregistered in `onDestroy`, so `ShowState` events are received only
    // while this screen exists.
    EventBus.getDefault().register(this)

    // Must be read before `loadTemplates`, which returns early when this bean or its template list
    // is null.
    generateBean = intent.getParcelableExtra<TextImageGenerateBean>("content")
    extraText = intent.getStringExtra("extra_text_content")

    initRecyclerView()
    bindListeners()
    loadTemplates()
  }

  override fun onBackPressed() {
    super.onBackPressed()
  }

  override fun onDestroy() {
    EventBus.getDefault().unregister(this)
    super.onDestroy()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onTrendPostUpdateList(event: ShowState) {
    finish()
  }

  override fun getViewClass(): Class<TextImageView> = TextImageView::class.java

  override fun getPresenterClass(): Class<WriteTextPresenter> = WriteTextPresenter::class.java

  override fun fitsSystemWindows(): Boolean = false

  override fun statusBarDark(): Boolean = true

  private fun bindListeners() {
    binding.previewImage.setOnClickListener {
      finish()
    }
    binding.backButton.setOnClickListener {
      finish()
    }
    binding.nextButton.setOnClickListener {
      submitTemplate()
    }
    // A cached url selects the item and previews it at once; otherwise the selection moves only
    // after `onGenerateResult` arrives.
    adapter.setOnItemClickListener { _, _, position ->
      val templateId = adapter.getItem(position)?.templateId
      templateId ?: return@setOnItemClickListener
      val imageUrl = imageUrlMap[templateId]
      val templateType = adapter.getItem(position)?.vipType
      reportTemplateSelect(templateId, templateType)
      if (imageUrl != null) {
        pendingPosition = -1
        pendingTemplateId = null
        adapter.selectedPosition = position
        loadTemplateImage(imageUrl)
      } else {
        pendingPosition = position
        requestGenerateImages(position, templateId)
      }
    }
  }

  fun submitTemplate() {
    // Without a selected template nothing happens; the next button stays disabled until
    // `onTemplateChecked` or `onPromptChanged` re-enables it.
    val templateId = adapter.getItem(adapter.selectedPosition)?.templateId ?: return
    reportButtonClick()
    val selectedGenerated =
      generateBean?.generatedList?.firstOrNull { it.templateId == templateId }
    binding.nextButton.isEnabled = false
    mPresenter?.textTemplateCheck(selectedGenerated?.templateType ?: "", templateId)
  }

  private fun initRecyclerView() {
    binding.statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(this)
    binding.templateRecycler.adapter = adapter
  }

  private fun loadTemplates() {
    val templates = generateBean?.templateList ?: return
    val generated = generateBean?.generatedList
    generated?.forEach { item ->
      val id = item.templateId
      val url = item.imageUrl
      if (id != null && url != null) {
        imageUrlMap[id.toLong()] = url
      }
    }
    // With 3 entries in the initial generated list, pageSize is 3; when the list is null or empty,
    // it is 5.
    pageSize = generated?.size?.takeIf { it > 0 } ?: 5
    adapter.setNewData(templates)
    if (templates.isNotEmpty()) {
      // Previews the first template only if its url was among the initial generated entries.
      loadTemplateImage(imageUrlMap[templates[0].templateId])
    }
  }

  fun publishGeneratedImage() {
    // Publishing needs a selected template with a cached url; width and height fall back to 0 when
    // no generated entry matches.
    val templateId = adapter.getItem(adapter.selectedPosition)?.templateId ?: return
    val imageUrl = imageUrlMap[templateId] ?: return
    val generated = generateBean?.generatedList?.firstOrNull { it.templateId == templateId }
    val content = TrendPostImageWrapper().apply {
      url = imageUrl
      is_video = false
      height = generated?.height ?: 0
      width = generated?.width ?: 0
    }
    val bean =
      TrendPostJumpData(
        generated?.templateType ?: "",
        templateId,
        listOf(content),
        generated?.recordId,
        extraText
      )
    val extra = Bundle()
    // The jump data travels as JSON under "object", with its type under "from".
    extra.putString("object", JsonUtils.toJson(bean))
    extra.putString("from", bean.type)
    RouteScheme.navigate("wlpeanut://trend/publish_direct", extra)
  }

  override fun onGenerateResult(bean: TextImageGenerateBean?) {
    binding.loadingView.hide()
    bean?.generatedList?.forEach { item ->
      val id = item.templateId
      val url = item.imageUrl
      if (id != null && url != null) {
        imageUrlMap[id.toLong()] = url
      }
      // Merged into the original bean so `submitTemplate` and `publishGeneratedImage` can find the
      // new entries' type, size and record id.
      generateBean?.generatedList?.add(item)
    }
    if (pendingPosition >= 0) {
      adapter.selectedPosition = pendingPosition
      pendingPosition = -1
    }
    // Only the tapped template is previewed, even if a whole page of images came back.
    pendingTemplateId?.let { templateId ->
      loadTemplateImage(imageUrlMap[templateId])
      pendingTemplateId = null
    }
  }

  override fun onTemplateId(msg: String?) {
    binding.loadingView.hide()
    // On failure the pending state is dropped and the current selection is kept.
    pendingTemplateId = null
    pendingPosition = -1
    UiUtils.showToast(msg)
  }

  override fun onTemplateChecked(bean: TextTemplateCheckBean?) {
    binding.nextButton.isEnabled = true
    // The checks run in order: a qualified result publishes, else a non-empty scheme is opened,
    // else the message is shown.
    if (bean?.hasQualified() == true) {
      publishGeneratedImage()
      return
    }
    if (!bean?.scheme.isNullOrEmpty()) {
      RouteScheme.navigate(bean?.scheme, null)
      return
    }
    UiUtils.showToast(bean?.message)
  }

  override fun onPromptChanged(msg: String?) {
    binding.nextButton.isEnabled = true
    // An empty message falls back to a string resource.
    if (msg.isNullOrEmpty()) {
      UiUtils.showToastRes(this, R.string.pure_mode_tip)
    } else {
      UiUtils.showToast(msg)
    }
  }

  fun loadTemplateImage(url: String?) {
    // A null or empty url leaves the current preview unchanged.
    if (url.isNullOrEmpty()) return
    ImageLoader.getInstance().loadBasic(this, binding.previewImage, url)
  }

  fun reportButtonClick() {
    val params = ReportParams.createParams("button_name", "choose").json
    AnalyticsReporter.reportClickWithExtra(
      this,
      -601,
      20,
      params.toString()
    )
  }

  fun reportTemplateSelect(templateId: Long?, templateType: Int?) {
    val params = JsonParams()
    params.put("template_id", templateId)
    params.put("vip_type", templateType)
    AnalyticsReporter.reportClickWithExtra(
      this,
      -602,
      20,
      params.json.toString()
    )
  }

  /**
   * Requests images for the templates on the page of [position] that have none yet.
   */
  fun requestGenerateImages(position: Int, templateId: Long) {
    val templates = generateBean?.templateList ?: return
    val prompt = extraText
    if (prompt.isNullOrEmpty()) return
    // With position 7 and pageSize 5, start is 5; with 8 templates, end is min(10, 8) = 8,
    // covering positions 5 to 7.
    val start = position / pageSize * pageSize
    val end = min(start + pageSize, templates.size)
    val ids = templates.subList(start, end).mapNotNull { it.templateId }
      .filter { !imageUrlMap.containsKey(it) }
    // When every template on the page is already cached, no request is sent and no loading view is
    // shown.
    if (ids.isEmpty()) return
    pendingTemplateId = templateId
    binding.loadingView.showWithBackground()
    mPresenter?.generateTextImage(prompt, ids)
  }
}
