/*
 * Runs the wish house home screen. It shows a splash image, fades it into the content, and fetches
 * built-in copy texts and the user's anchor state. The user can pick a sphere tag, draw random
 * copy or type up to 20 characters, then start a summon. The fields requirementId and hasMatching
 * come from the copy response or a sticky ResCrystalRefreshEvent, and they decide both the
 * one-shot auto jump and whether the summoning icon is shown. Calls run in a fixed order: splash
 * load, a 1500 ms wait, the fade, then the auto jump and the popup, and after the popup closes the
 * first-use guide.
 */
package cn.lannenia.peanut.module.requestroom.ui

import app.chat.safe.AccountManager
import account.AiMusicHelper
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import callback.ImageLoadCallback as DrawableCallback
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.event.registerEventBus
import cn.lannenia.common.utils.GlobalHandler
import cn.lannenia.common.utils.KeyboardUtils
import cn.lannenia.common.utils.randomNotSameAsLastSafe
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.wishhouse.ObligingBuiltInCopyBean
import cn.lannenia.peanut.bean.wishhouse.ObligingSummonResBean
import cn.lannenia.peanut.bean.wishhouse.ObligingUserAnchorStateBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseBindingActivity
import cn.lannenia.peanut.util.ToastUtils
import databinding.WishHouseBinding
import event.ResCrystalRefreshEvent
import net.gardanex.ApiException
import androidx.core.content.ContextCompat
import mn0.e0_2
import network.ApiCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import popup.PopupFullscreenImage
import wishhouse.RecordRepository
import router.PageTracker
import sphere.helper.SphereViewHelper
import ga.ActionDispatcher
import analytics.PageInfoProvider
import eventbus.EventBus as StickyEventHelper
import cn.lannenia.peanut.util.UiUtils as ToastHelper
import app.util.AppContextHolder as AppContext
import json.JsonBuilder2
import app.util.Logger3 as LogUtils
import app.util.SpUtils
import util.applyVisibility
import java.util.Locale

/**
 * 契愿屋首页
 */
@Route(path = "/wish_house/page")
class WishHouseAct : BaseBindingActivity<WishHouseBinding>(), View.OnClickListener {

    /**
     * Null until fetchBuiltInCopy succeeds; while null, showRandomCopy does nothing and
     * scheduleAutoJump waits 500 ms instead of 0.
     */
    private var copyBean: ObligingBuiltInCopyBean? = null
    /**
     * One-shot flag taken from the bundle; scheduleAutoJump clears it, so the jump is posted at
     * most once per activity instance.
     */
    private var autoJump = false
    /**
     * Zero or less means no requirement; autoJumpTask and the iv_summoning click both test for
     * greater than 0.
     */
    private var requirementId = 0L
    /**
     * Must be true at run time for autoJumpTask to open the match page.
     */
    private var hasMatching = false
    /**
     * Previous random pick, passed back to randomNotSameAsLastSafe and replaced by its result.
     */
    private var lastCopy: String? = null
    /**
     * Sent only as the "from" property in getTrackPageInfo.
     */
    private var mPageFrom: String? = null

    override fun onParseBundle(bundle: Bundle?) {
        super.onParseBundle(bundle)
        // For example, "2" becomes 2 and turns autoJump on; "abc" throws inside toInt, is caught
        // and gives 0; a missing key also gives 0.
        val autoJumpCards = try {
            bundle?.getString("auto_jump_cards")?.toInt() ?: 0
        } catch (_: Throwable) {
            0
        }
        autoJump = autoJumpCards > 0
        mPageFrom = bundle?.getString("from")
    }

    @SuppressLint("SetTextI18n")
    override fun onImeVisibilityChanged(visible: Boolean) {
        super.onImeVisibilityChanged(visible)
        if (visible) {
            // 键盘弹出时滚动到输入框底部
            binding.contentLayout.post {
                binding.contentLayout.scrollTo(0, binding.inputBackground.bottom)
            }
            val hintText = getString(R.string.res_crystal_summoning_editing_hint)
            binding.inputEdit.run {
                // The same 20-character limit is set again in updateEditTextContent, so both paths
                // cap the text at 20.
                filters = arrayOf(InputFilter.LengthFilter(20))
                setTextColor(ContextCompat.getColor(this@WishHouseAct, R.color.color_eeeeee))
                hint = hintText
            }
            ActionDispatcher.trackAction(this, -12, 27)
            binding.inputCountText.run {
                applyVisibility(View.VISIBLE)
                // Shows the current length against the cap, for example "7/20".
                text = "${binding.inputEdit.text.toString().length}/20"
            }
        } else {
            binding.contentLayout.post {
                binding.contentLayout.scrollTo(0, 0)
            }
            // When the keyboard closes, the counter is hidden only if the field is empty.
            if (binding.inputEdit.text.toString().isEmpty()) {
                binding.inputCountText.applyVisibility(View.GONE)
            } else {
                binding.inputCountText.applyVisibility(View.VISIBLE)
                binding.inputEdit.run {
                    // Focus and cursor are cleared only when text is present; the outside-touch
                    // callback in initViews turns the cursor back on.
                    if (hasFocus()) {
                        clearFocus()
                        isCursorVisible = false
                    }
                }
            }
        }
    }

    /**
     * Called from fadeOutBackground. The 500 ms delay gives the copy request time to fill
     * hasMatching and requirementId, which autoJumpTask reads only when it runs.
     */
    private fun scheduleAutoJump() {
        if (autoJump) {
            autoJump = false
            GlobalHandler.postDelayedToMain(autoJumpTask, if (copyBean == null) 500L else 0L)
        }
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initViews() {
        binding.run {
            // Each pair binds a view to the drawable used as its background.
            loadBackgrounds(
                contentLayout to R.drawable.bg_wish_house_page,
                inputBackground to R.drawable.icon_bg_wish_house_input,
                firstGuideHint to R.drawable.bg_popup_res_crystal_first_hint
            )
        }
        binding.run {
            // The lambda rewrites the counter from the new text, with length 0 when the text is
            // null.
            inputEdit.commonStyleSetting({
                inputCountText.text = "${it?.length ?: 0}/20"
            })
            // 触摸输入框之外的位置时收起键盘
            KeyboardUtils.setupHideKeyboardWhenTouchOutside(this@WishHouseAct, inputEdit) {
                // Restores the cursor that onImeVisibilityChanged hides when the keyboard closes.
                inputEdit.isCursorVisible = true
            }
        }
        binding.run {
            loadImages(
                aciResponseCrystalEntry to R.drawable.icon_response_crystal_entry,
                aciHeartbeatResBoothEntry to R.drawable.icon_heartbeat_res_booth_entry,
                headerImage to R.drawable.icon_wish_house_header,
                ballBackground to R.drawable.ic_ball_bg,
                crystalBall to R.drawable.icon_crystal_ball,
                circularOrnament to R.drawable.icon_circular_ornament,
                btnStartSummoning to R.drawable.ic_start_summoning,
                btnWishHouseRandomCopy to R.drawable.icon_wish_house_random_copy,
                ivSummoning to R.drawable.icon_summoning
            )
        }
        // All six targets share one listener; onClick branches on the view id.
        binding.run {
            btnBack.setOnClickListener(this@WishHouseAct)
            aciResponseCrystalEntry.setOnClickListener(this@WishHouseAct)
            aciHeartbeatResBoothEntry.setOnClickListener(this@WishHouseAct)
            btnStartSummoning.setOnClickListener(this@WishHouseAct)
            btnWishHouseRandomCopy.setOnClickListener(this@WishHouseAct)
            ivSummoning.setOnClickListener(this@WishHouseAct)
        }
        // Starts the splash sequence that later reveals the content, the auto jump and the popup.
        loadBackgroundImage()
    }

    private fun loadBackgroundImage() {
        binding.run {
            // The content stays hidden until fadeOutBackground makes it visible.
            splashImage.applyVisibility(View.VISIBLE)
            contentLayout.applyVisibility(View.GONE)
        }
        ImageLoader.getInstance().loadDrawable(
            this,
            "https://img.example/img/20250618/891c15e2f4fcec0d0d965a973bd3057d.webp",
            ToastUtils.defaultImageOptions(),
            object : DrawableCallback() {
                override fun onLoadReady(drawable: Drawable?) {
                    // The image can arrive after the activity is closing, so the binding is not
                    // touched then.
                    if (isFinishing || isDestroyed) return
                    binding.splashImage.setImageDrawable(drawable)
                    scheduleHideBackground()
                }
            }
        )
    }

    private fun scheduleHideBackground() {
        // Posted on splashImage, so onDestroy can drop it through that view's callbacks.
        binding.splashImage.postDelayed({ fadeOutBackground() }, 1500)
    }

    private fun fadeOutBackground() {
        if (isFinishing || isDestroyed) return
        // The 500 ms fade runs while the content is made visible right away, so the two overlap;
        // the splash view is set to GONE only when the animation ends.
        binding.splashImage.animate()
            .alpha(0f)
            .setDuration(500)
            .withEndAction {
                hideBackgroundView()
            }
            .start()
        binding.contentLayout.applyVisibility(View.VISIBLE)

        // The auto jump and popup wait until the splash is gone, so neither starts behind it.
        scheduleAutoJump()

        loadPopupImage()
    }

    private fun hideBackgroundView() {
        binding.splashImage.applyVisibility(View.GONE)
    }

    private fun loadPopupImage() {
        ImageLoader.getInstance().loadDrawable(
            this,
            "https://img.example/img/20250618/f989860260e35fe8066b1265d876f48e.png",
            ToastUtils.defaultImageOptions(),
            object : DrawableCallback() {
                override fun onLoadReady(drawable: Drawable?) {
                    // The popup is skipped while AiMusicHelper.isActive() is true; in that case
                    // showFirstGuide is never reached through the dismiss listener.
                    if (isFinishing || isDestroyed || AiMusicHelper.isActive()) return
                    // A null drawable passes 0 for both sizes.
                    PopupFullscreenImage.show(supportFragmentManager, drawable?.minimumWidth ?: 0, drawable?.minimumHeight ?: 0, object : PopupFullscreenImage.OnDismissListener {
                        override fun onDismiss() {
                            showFirstGuide()
                        }
                    })
                }
            }
        )
    }

    /**
     * Removed in onPause. Because autoJump is already cleared by then, a paused jump is not
     * retried on resume. It sends from "1"; the manual click sends "3".
     */
    private val autoJumpTask = Runnable {
        // 如果活动即将死亡或已经死亡，则安全退出
        if (isFinishing || isDestroyed || !hasMatching || requirementId <= 0) return@Runnable
        PageTracker.openScheme(
            "wlpeanut://match/wishing_house",
            Bundle().apply {
                putString("requirement_id", requirementId.toString())
                putString("from", "1")
            }
        )
    }

    /**
     * Does nothing when copyBean, its texts or the list is empty.
     */
    private fun showRandomCopy() {
        copyBean?.texts?.run {
            if (this.isEmpty()) return
            lastCopy = randomNotSameAsLastSafe(lastCopy)
            updateEditTextContent(lastCopy, false)
        }
    }

    /**
     * Resets the filter, the 15 dip size and the colour before setText. LengthFilter also applies
     * to setText, so a longer text is cut to 20 characters.
     */
    private fun updateEditTextContent(content: String?, useAnimation: Boolean = false) {
        binding.inputEdit.run {
            filters = arrayOf(InputFilter.LengthFilter(20))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            setTextColor(ContextCompat.getColor(this@WishHouseAct, R.color.color_eeeeee))

            setText(content)
            if (useAnimation) {
                startAlphaAnimation()
            }
        }
    }

    /**
     * The two requests are independent, and neither callback relies on the other having finished.
     */
    override fun initData() {
        RecordRepository.run {
            fetchBuiltInCopy(this@WishHouseAct, object : ApiCallback<ObligingBuiltInCopyBean>() {
                override fun onError(e: ApiException) {
                }

                override fun onSuccess(data: ObligingBuiltInCopyBean) {
                    copyBean = data
                    data.texts?.run {
                        this.forEach {
                            // Texts of 20 or more characters are only logged; the input filter
                            // still truncates them when one is picked.
                            if (it.length >= 20) {
                                LogUtils.d("x22_tag", it)
                            }
                        }
                        // Picking a tag fills the input with the alpha animation, unlike random
                        // copy.
                        SphereViewHelper.layoutTagViews(binding.sphereView, limitTexts(this), onTagClick = { _, text ->
                            updateEditTextContent(text, true)
                            ActionDispatcher.trackAction(this@WishHouseAct, -11, 27)
                        })
                    }
                    showRemainingTimes(data.remaining_times)
                    // These assignments overwrite any values set earlier by the sticky event.
                    hasMatching = data.matching_count > 0
                    requirementId = data.requirement_id
                    binding.ivSummoning.applyVisibility(if (hasMatching) View.VISIBLE else View.GONE)
                }
            })
            fetchAnchorState(this@WishHouseAct, object : ApiCallback<ObligingUserAnchorStateBean>() {
                override fun onSuccess(data: ObligingUserAnchorStateBean) {
                    // The anchor entry is shown only for anchors and is hidden again on error.
                    binding.aciHeartbeatResBoothEntry.applyVisibility(if (data.is_anchor) View.VISIBLE else View.GONE)
                }

                override fun onError(e: ApiException) {
                    binding.aciHeartbeatResBoothEntry.applyVisibility(View.GONE)
                }
            })
        }
    }

    /**
     * Lists of up to 10 come back as a mutable copy; longer ones are passed to e0_2.J5 with the
     * limit 10.
     */
    private fun limitTexts(texts: List<String>): List<String> {
        // 最多取10条
        return if (texts.size <= 10) texts.toMutableList() else e0_2.J5(texts.toMutableList(), 10)
    }

    private fun showRemainingTimes(remainingTimes: Int) {
        // The count is formatted into the resource string with Locale.CHINA.
        val replacement = String.format(
            Locale.CHINA,
            this@WishHouseAct.getString(R.string.res_crystal_summoning_remaining_times),
            remainingTimes
        )
        binding.remainingTimesText.text = replacement
    }

    override fun onClick(v: View?) {
        // A null view matches no branch and is ignored.
        when (v?.id) {
            /**
             * 返回按钮
             */
            R.id.btn_back -> {
                finish()
            }
            /**
             * 答复水晶入口
             */
            R.id.aci_response_crystal_entry -> {
                val bundle = Bundle().apply {
                    putInt("from", 1)
                }
                PageTracker.navigate("/wish_house//message/notice", bundle)
            }
            /**
             * 爱心应援水晶入口
             */
            R.id.aci_heartbeat_res_booth_entry -> {
                startActivity(Intent(this, WishHouseAnchorActivity::class.java))
                ActionDispatcher.trackAction(this, -18, 27)
            }
            /**
             * 随机文案
             */
            R.id.btn_wish_house_random_copy -> {
                showRandomCopy()
                ActionDispatcher.trackAction(this, -13, 27)
            }
            /**
             * 开始召唤
             */
            R.id.btn_start_summoning -> {
                // The keyboard is hidden before the request, and the action is tracked after it is
                // sent.
                v.wrapWithSingleClick {
                    KeyboardUtils.hideKeyboard(this)
                    startSummoning()
                    ActionDispatcher.trackAction(this, -14, 27)
                }
            }
            /**
             * 水晶球区域
             */
            R.id.iv_summoning -> {
                v.wrapWithSingleClick {
                    // With a known requirement it opens the match page; otherwise it opens the
                    // waiting page.
                    if (requirementId > 0) {
                        PageTracker.openScheme(
                            "wlpeanut://match/wishing_house",
                            Bundle().apply {
                                putString("requirement_id", requirementId.toString())
                                putString("from", "3")
                            }
                        )
                    } else {
                        startActivity(Intent(this, WishHouseCrystalWaitingActivity::class.java))
                    }
                    ActionDispatcher.trackAction(this, -15, 27)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册EventBus事件
        registerEventBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending splash fade and the guide-hiding task. autoJumpTask is removed in
        // onPause instead.
        binding.splashImage.removeCallbacks(null)
        GlobalHandler.removeCallbacksFromMain(hideGuideTask)
    }

    /**
     * Posted 3000 ms after the guide appears.
     */
    private val hideGuideTask = Runnable {
        binding.firstGuideHint.applyVisibility(View.GONE)
    }

    private fun startSummoning() {
        val content = binding.inputEdit.text.toString()
        // Empty input shows a toast and sends no request.
        if (content.isEmpty()) {
            ToastHelper.showResToast(R.string.res_crystal_summoning_empty_hint)
            return
        }
        RecordRepository.startSummon(this, content, object : ApiCallback<ObligingSummonResBean>() {
            override fun onSuccess(data: ObligingSummonResBean) {
                LogUtils.d(HOME_PAGE_TAG, "user startUserSummoning success, remaining times:${data.remaining_times}, id:${data.id}")
                showRemainingTimes(data.remaining_times)
                // Only the icon follows data.id; requirementId and hasMatching are not changed
                // here.
                binding.ivSummoning.applyVisibility(if (data.id > 0) View.VISIBLE else View.GONE)
                startActivity(Intent(this@WishHouseAct, WishHouseCrystalWaitingActivity::class.java))
                // The input is cleared after the waiting page is started.
                binding.inputEdit.setText("")
            }

            override fun onError(e: ApiException) {
                LogUtils.d(HOME_PAGE_TAG, "user startUserSummoning error, $e")
                // Falls back to the resource message when the exception has no text.
                ToastHelper.showToastText(if (e.message.isNullOrEmpty()) AppContext.get().getString(R.string.res_crystal_summoning_error_msg) else e.message)
            }
        })
    }

    override fun getRootView(): View {
        return binding.contentLayout
    }

    override fun getTitleBar(): View? = binding.topBar

    override fun getTrackPageInfo(): JSONObject? {
        val properties = JsonBuilder2.build()
            .add("from", mPageFrom)
        val json = properties.toJsonString()
        // The page json carries the entry source from the bundle.
        return PageInfoProvider.buildPageJson(-1, 27, json)
    }

    override fun getKeyboardMode(): Int {
        return 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onPageSubscribe(event: ResCrystalRefreshEvent) {
        LogUtils.d("wish_push_tag", "wish home page received: ResCrystalRefreshEvent, ${event.requirementId}")
        // A null requirementId leaves the state as it is, but the sticky event is still removed.
        event.requirementId?.run {
            requirementId = this.toLong()
            hasMatching = true
        }
        // Removing the sticky event stops it from being delivered again on a later registration.
        StickyEventHelper.removeStickyEvent(ResCrystalRefreshEvent::class.java)
    }

    override fun onPause() {
        super.onPause()
        // 取消自动跳转水晶球页面逻辑
        GlobalHandler.removeCallbacksFromMain(autoJumpTask)
    }

    private fun showFirstGuide() {
        val uid = AccountManager.getUid()
        // The key is scoped to the user id, so each account sees the guide once; the flag is
        // stored before the hint is shown.
        val key = MATCH_GUIDE_PREFIX + uid
        if (SpUtils.getBoolean(key, false)) return
        SpUtils.putBoolean(key, true)
        binding.firstGuideHint.applyVisibility(View.VISIBLE)
        GlobalHandler.postDelayedToMain(hideGuideTask, 3000)
    }

    companion object {
        const val HOME_PAGE_TAG = "wish_house_home_page_tag"
        // 首次弹窗使用key
        const val MATCH_GUIDE_PREFIX = "wish_house_match_success_fist_guide1_"
    }
}
