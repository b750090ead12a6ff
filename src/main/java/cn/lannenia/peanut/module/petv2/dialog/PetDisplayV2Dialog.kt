/*
 * Shows a user's pet home as a bottom sheet. When the view is created it reads the user id and
 * page source from the arguments, wires the click handlers and asks the presenter for home info.
 * onLoadMore is the only callback that handles the result: it stores the bean and fills the views
 * from it. The stored bean is shared state that every bind method and click handler reads, so
 * before it arrives the handlers navigate with null URLs. The owner sees level progress, while
 * anyone else sees stage info, and view and click analytics come from the same parameter builder.
 */
package cn.lannenia.peanut.module.petv2.dialog

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.common.util.AnimViewHelper
import cn.ralvitor.image.ImageLoader as ImageLoaders
import cn.lannenia.common.span.SpannableStringUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.petv2.bean.PetV2HomeBean
import cn.lannenia.peanut.util.BoundArgsInvoker
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.anim.ImageUrls
import app.ui.binding.PetHomeDialogBinding
import app.util.JsonParams
import ext.setViewVisibility
import feed.FeedView
import cn.ralvitor.image.ImageLoader
import pet.PetV2Presenter
import app.route.RouteScheme

class PetDisplayV2Dialog : MVPBaseDialogFragment<PetV2Presenter, FeedView>(), FeedView {

    private lateinit var binding: PetHomeDialogBinding
    /**
     * Stays 0 when the arguments lack "uid". It is compared with AccountManager.getUid() to pick
     * the owner or visitor layout and the analytics subject.
     */
    private var uid: Long = 0L
    /**
     * Null until onLoadMore receives a non-null bean, so every reader goes through safe calls.
     */
    private var petHomeBean: PetV2HomeBean? = null
    /**
     * initData overwrites this with getString, which yields null when arguments exist but have no
     * "page_source" key.
     */
    private var pageSource: String? = "0"

    override fun getPresenterClass(): Class<PetV2Presenter> {
        return PetV2Presenter::class.java
    }

    override fun getViewClass(): Class<FeedView> {
        return FeedView::class.java
    }

    override fun onLoadStart(module: Result<Any>) {
    }

    override fun onLoadSuccess(module: Result<Any>) {
    }

    override fun onLoadFailed(module: Result<Any>) {
    }

    override fun onRefresh(module: Result<Any>) {
    }

    override fun onEmpty(module: Result<Any>) {
    }

    override fun onFeedTypeChanged(module: Result<Any>, type: String) {
        super.onFeedTypeChanged(module, type)
    }

    override fun onDataChanged(module: Result<Any>) {
    }

    /**
     * Hides the loader first so it also stops on failure. A failed result goes to
     * UiUtils.handleError and leaves the views unbound, and a null success value binds nothing.
     */
    override fun onLoadMore(module: Result<Any>) {
        binding.petV2Loading.hide()
        if (module.isFailure) {
            UiUtils.handleError(module.exceptionOrNull())
            return
        }
        (module.getOrNull() as PetV2HomeBean?)?.let {
            petHomeBean = it
            bindPetInfo()
            // Called with false, so this reports a view event each time data is bound.
            trackButtonClick(false)

            val isMine = AccountManager.getUid() == uid
            val btn = binding.toPetV2HomeTxt
            // A null or empty button text hides the bottom button entirely, so onBottomButtonClick
            // cannot be reached.
            if (it.petDialogBtnText.isNullOrEmpty()) {
                btn.isVisible = false
            } else {
                btn.isVisible = true
                btn.text = it.petDialogBtnText
            }

            // The owner gets the level and progress header, and any other viewer gets the stage
            // and description header.
            if (isMine) {
                bindLevelInfo()
            } else {
                bindStageInfo()
            }
        }
    }

    private fun bindPetInfo() {
        binding.apply {
            petV2HomeTitleTxt.text = petHomeBean?.petHomeInfo?.homeName
            ImageLoaders.get().load(
                    context, petV2BgIv,
                    petHomeBean?.petHomeInfo?.curHomeBg?.bgIcon,
                    ImageLoader.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
            // Avatar, level tag and nickname load only when a pet exists, otherwise their
            // container is hidden.
            val hasPet = petHomeBean?.pet != null
            if (hasPet) {
                ImageLoaders.get().load(
                        context, petV2AvatarIv,
                        UiUtils.getThumbUrl(petHomeBean?.userInfo?.avatar, 36),
                        ImageLoader.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
                )
                ImageLoaders.get().load(
                        context, petV2LevelIv,
                        petHomeBean?.pet?.tagV2,
                        ImageLoader.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
                )
                petV2NickTxt.text = petHomeBean?.userInfo?.nickName
            }
            petV2ChildParentCl.isVisible = hasPet
            bindPetStatus()

            // With a pet, the stage is picked by stageIndex, for example index 1 out of three
            // stages gives the second stage. Then the action whose actionKey equals petActionKey
            // supplies the URL. Without a pet the egg URL is used. An out-of-range index, no
            // matching action or a blank URL returns from bindPetInfo and leaves the preview
            // untouched. bindPetStatus has already run by then.
            val petResUrl = (if (hasPet) {
                val stageIndex = petHomeBean?.pet?.stageIndex ?: 0
                val stage = petHomeBean?.pet?.stage?.getOrNull(stageIndex)
                val actionKey = petHomeBean?.pet?.petActionKey
                stage?.petActionInfos?.firstOrNull { it.actionKey == actionKey }?.actionUrl
            } else {
                petHomeBean?.eggUrl
            }).takeIf { it.isNullOrBlank().not() } ?: return

            petPreviewPagView.loadPet(petResUrl, 0)
        }
    }

    private fun bindClickListeners() {
        binding.apply {
            // The handlers each take a View, so their references fit OnClickListener directly.
            petV2BackIv.setOnClickListener(::dismissDialog)
            petV2QuestionIv.setOnClickListener(::openRulePage)
            toPetV2HomeTxt.setOnClickListener(::onBottomButtonClick)
        }
    }

    /**
     * Must run before getPetHomeInfo in onViewCreated, because the request and the owner checks
     * read uid.
     */
    private fun initData() {
        arguments?.let {
            uid = it.getLong("uid")
            pageSource = it.getString("page_source")
        }
    }

    private fun dismissDialog(view: View) {
        dismissAllowingStateLoss()
    }

    private fun openRulePage(view: View) {
        RouteScheme.navigate(petHomeBean?.petHomeInfo?.rulePageUrl, null)
    }

    private fun onBottomButtonClick(view: View) {
        // The click is reported before navigating, and the dialog is dismissed even when the URL
        // is null.
        trackButtonClick(true)
        RouteScheme.navigate(petHomeBean?.petDialogBtnUrl, null)
        dismissAllowingStateLoss()
    }

    // Maps the incoming page source to the value used for reporting
    fun mapPageSource(): String? {
        // For example, "51" reports as "1" and "52" as "2". Any other value, including null,
        // passes through unchanged.
        return when (pageSource) {
            "51" -> "1"
            "52" -> "2"
            else -> pageSource
        }
    }

    fun bindLevelInfo() = binding.run {
        clockBeforePetNameTxt.text = petHomeBean?.pet?.name
        clockBeforePetLevelNameTxt.text = petHomeBean?.pet?.let { it.getPetStageStr(it.stageType) }
        // This is also true when both level and maxLevel are null, because null == null in Kotlin.
        val maxLevel = (petHomeBean?.pet?.level?.level == petHomeBean?.pet?.level?.maxLevel)
        clockBeforeProgressHintTxt.text = if (maxLevel) {
            UiUtils.toStringOfficial(R.string.txt_already_max_level)
        } else {
            SpannableStringUtils.Builder()
                .append(UiUtils.toStringOfficial(R.string.txt_span_next_progress_0))
                .append(petHomeBean?.pet?.level?.upNeedPoint.toString())
                .setForegroundColor(UiUtils.getColor(R.color.color_ff5a2a))
                .append(UiUtils.toStringOfficial(R.string.txt_span_next_progress_1))
                .create()
        }
        val level = petHomeBean?.pet?.level?.level ?: 0
        clockBeforeCurrentLevelTxt.text = BoundArgsInvoker(R.string.txt_level_display).invoke(arrayOf<Any>(level)) as CharSequence
        // At level 4 below the max, the next label shows 5. At the max, both labels show the same
        // level.
        val nextLevel = if (maxLevel) {
            petHomeBean?.pet?.level?.maxLevel ?: 0
        } else {
            (petHomeBean?.pet?.level?.level ?: 0) + 1
        }
        clockBeforeNextLevelTxt.text = BoundArgsInvoker(R.string.txt_level_display).invoke(arrayOf<Any>(nextLevel)) as CharSequence
        // Progress is the share already earned. For example, upPoint 100 and upNeedPoint 30 give
        // 0.7, so the bars get weights 0.7 and 0.3. A missing upPoint defaults to 1 and a missing
        // upNeedPoint to 0, giving 1.0. The max level forces a full bar.
        val totalUpPoint = petHomeBean?.pet?.level?.upPoint ?: 1L
        var progress = (totalUpPoint - (petHomeBean?.pet?.level?.upNeedPoint ?: 0L)) / totalUpPoint.toFloat()
        if (maxLevel) {
            progress = 1f
        }
        (currentProgressV.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.weight = progress
            currentProgressV.layoutParams = it
        }
        (remainProgressV.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.weight = 1 - progress
            remainProgressV.layoutParams = it
        }
        petV2ClockBeforeHeaderInfoLl.isVisible = true
    }

    fun bindStageInfo() = binding.run {
        clockAfterPetNameTxt.text = petHomeBean?.pet?.name
        // Finds the stage by matching stageType, unlike bindPetInfo, which indexes by stageIndex.
        val stageDescription = petHomeBean?.pet?.stage?.firstOrNull { stageInfo ->
            stageInfo.stageType == petHomeBean?.pet?.stageType
        }?.stageDesc
        clockAfterPetLevelTxt.text = BoundArgsInvoker(R.string.txt_level_display).invoke(arrayOf<Any>(petHomeBean?.pet?.level?.level ?: 0)).let {
            "$stageDescription $it"
        }
        clockAfterDescTxt.text = petHomeBean?.pet?.petDesc
        petV2ClockAfterHeaderInfoLl.isVisible = true
    }

    // Shows the status tag for pet status 3 and 4, hides it otherwise
    fun bindPetStatus() = binding.run {
        val ivHungryState = petHungerTagIv
        // Clears any earlier load first so a previous tag image cannot reappear before the new one
        // or after hiding.
        ImageLoaders.get().clear(requireContext(), ivHungryState)
        when (petHomeBean?.pet?.petStatus) {
            3 -> {
                ivHungryState.setViewVisibility(View.VISIBLE)
                    .loadWithOptions(
                        requireContext(),
                        ivHungryState,
                        if (UiUtils.isTraditionalChinese(requireContext())) {
                            ImageUrls.petHomeStatusJeTw
                        } else {
                            ImageUrls.petHomeStatusJeCn
                        },
                        UiUtils.getDefaultImageOptions(),
                    )
            }
            4 -> {
                ivHungryState.setViewVisibility(View.VISIBLE)
                    .loadWithOptions(
                        requireContext(),
                        ivHungryState,
                        if (UiUtils.isTraditionalChinese(requireContext())) {
                            ImageUrls.petHomeStatusJdjeTw
                        } else {
                            ImageUrls.petHomeStatusJdjeCn
                        },
                        UiUtils.getDefaultImageOptions(),
                    )
            }

            else -> {
                ivHungryState.isVisible = false
            }
        }
        // Makes the expression body return Unit whatever the when branches evaluate to.
        Unit
    }

    private fun trackButtonClick(isClick: Boolean) {
        // subject_type is isSelf xor 1, so the owner reports 0 and another viewer reports 1.
        val isSelf = if (AccountManager.getUid() == uid) 1 else 0
        val params = JsonParams()
        params.put("subject_type", isSelf xor 1)
        params.put("page_source", mapPageSource())
        // No pet reports "unlocked" with button_type 0, and an existing pet reports "unlock" with
        // button_type 1.
        params.put("unlock_type", if (petHomeBean?.pet == null) "unlocked" else "unlock")
        params.put("button_type", if (petHomeBean?.pet != null) 1 else 0)
        val args = params.json.toString()
        // Both events use the same ids and parameters and differ only in click versus view.
        if (isClick) {
            AnalyticsReporter.reportClickWithExtra(context, -5200, 30, args)
            return
        }
        AnalyticsReporter.reportViewWithExtra(context, -5200, 30, args)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // The sheet sits at the bottom, spans the full width and takes 65% of the screen height,
        // so a 2000 px screen gives 1300 px.
        attributes.height = (resources.displayMetrics.heightPixels * 0.65).toInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and set only here, so any bind method or click handler used before
        // onCreateView throws.
        binding = PetHomeDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the pet animation view's resources once the dialog's view is torn down.
        AnimViewHelper.release(binding.petPreviewPagView.petView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        bindClickListeners()
        // The request goes out only after uid has been read, and the result is bound in
        // onLoadMore.
        presenter.getPetHomeInfo(uid, 2)
    }
}
