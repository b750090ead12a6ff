/*
 * Shows a user's medal hall: the presenter loads the medals for the uid passed in the intent, and
 * onMedalHallLoaded fills the header and a three-column grid, with the first medal selected and
 * shown large. refreshMedalView draws the selected medal, choosing the PAG view or the other icon
 * view by URL, and restarts a looping vertical bob. Tapping a different medal marks it selected
 * and refreshes with animation: the new icon loads, then the container flips and the image is
 * swapped at the flip's midpoint. The animators list and animatorSet are rebuilt on each refresh
 * and torn down in onDestroy.
 */
package cn.lannenia.peanut.module.user.profile.ui

import analytics2.AnalyticsReporter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Space
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.anim.SvgaAssets
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.UserMedalHallBean
import cn.lannenia.peanut.bean.UserMedalHallInfoBean
import cn.lannenia.peanut.module.user.profile.adapter.UserMedalDetailsAdapter
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.lannenia.base.activity.MVPBaseActivity
import contract.UserMedalView
import app.ui.binding.UserMedalDetailsBinding
import callback.ImageLoadCallback
import media.glide.WeMediaLoader
import app.common.util.AnimViewHelper
import app.player5.AnimatedImage
import presenter.user.UserMedalPresenter
import app.util.SystemUtils
import app.util.ViewUtils
import java.net.URL

/**
 * 勋章详情页
 */
@Route(path = "/me/medal_details")
class UserMedalDetailsActivity : MVPBaseActivity<UserMedalPresenter, UserMedalView>(),
    UserMedalView,
    BaseQuickAdapter.OnItemClickListener {
    /**
     * Read from the "uid" extra. It is 0 when the extra is absent and is passed to the presenter
     * as is.
     */
    private var userId: Long = 0
    private lateinit var binding: UserMedalDetailsBinding
    /**
     * The medal currently shown large. It is null until the hall loads, and refreshMedalView
     * returns early while it is null.
     */
    private var selectedMedal: UserMedalHallBean? = null

    /**
     * Set once the running flip passes its midpoint, so the reveal callback fires only once per
     * flip. It is cleared when the rotate animator ends, so the next flip can reveal again.
     */
    private var hasRevealed = false
    /**
     * The set currently playing. It is cancelled before a new one is built, so the previous set
     * stops before another drives the container.
     */
    private var animatorSet: AnimatorSet? = null
    private var nickname = ""
    private var avatar = ""
    /**
     * Animators for the next set. refreshMedalView empties it and adds the bob, and startAnimation
     * adds the flip, so a flip plays together with the bob.
     */
    private val animators = ArrayList<Animator>()
    /**
     * Lazy because both animators target binding.medalIconContainer, which exists only after
     * onCreate inflates the binding. The same instances are reused on every refresh.
     */
    private val lazyRotateAnimator: ObjectAnimator by lazy {
        createRotateAnimator()
    }
    private val lazyTranslateAnimator: ObjectAnimator by lazy {
        createTranslateAnimator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getLongExtra("uid", 0)
        nickname = intent.getStringExtra("nick") ?: ""
        avatar = intent.getStringExtra("avatar") ?: ""
        binding = UserMedalDetailsBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        // setupViews calls refreshMedalView(false) before any data arrives. That call returns at
        // once, since selectedMedal is still null.
        setupViews()
        initData()
        initTracking()
    }

    override fun onDestroy() {
        // Animators are cancelled before teardown so their listeners stop driving the views. Then
        // the SVGA video item is released and the PAG view is stopped.
        stopAnimations()
        super.onDestroy()
        binding.medalIconSvga.apply {
            o()
            setVideoItem(null)
        }
        AnimViewHelper.stop(binding.medalIconPag)
    }

    override fun statusBarDark(): Boolean = false

    override fun fitsSystemWindows(): Boolean = false

    private fun initData() {
        mPresenter.getUserMedalHall(userId)
    }

    private fun setupViews() {
        // The title bar's spacer view is sized to the status bar height, so the title row starts
        // below the status bar.
        binding.titleBar.statusBarView.layoutParams?.height = SystemUtils.getStatusBarHeight(this)
        binding.titleBar.backButton.buttonType = 3

        binding.titleBar.backButton.setOnClickListener {
            finish()
        }
        refreshMedalView(false)
    }

    private fun getRotateAnimator(): ObjectAnimator = lazyRotateAnimator
    private fun getTranslateAnimator(): ObjectAnimator = lazyTranslateAnimator

    /**
     * Turns the container about its vertical axis from 0° to -90° and back in 800 ms. At -90° the
     * icon is edge-on, and that is where startAnimation swaps it.
     */
    private fun createRotateAnimator(): ObjectAnimator {
        return ObjectAnimator.ofFloat(
            binding.medalIconContainer,
            View.ROTATION_Y,
            0f,
            -90f,
            0f
        ).apply {
            duration = 800L
        }
    }

    /**
     * Bobs the container down 10 dp and back at constant speed. With REVERSE, one 2000 ms run goes
     * 0 → 10 dp → 0, the next plays backward, and this repeats until cancelled.
     */
    private fun createTranslateAnimator(): ObjectAnimator {
        return ObjectAnimator.ofFloat(
            binding.medalIconContainer,
            View.TRANSLATION_Y,
            0f,
            UiUtils.dp2px(10).toFloat(),
            0f
        ).apply {
            duration = 2000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
        }
    }

    // Flips the medal; the callback swaps the icon once the flip is halfway
    private fun startAnimation(onRevealed: (() -> Unit)? = null) {
        animatorSet?.cancel()
        // The guard matters because the PAG repeat callback can flip several times without a
        // refresh, and the same animator must not be added twice.
        if (!animators.contains(getRotateAnimator())) animators.add(getRotateAnimator())
        // Listeners from the previous flip are dropped. Otherwise an older onRevealed would also
        // fire and draw a previous medal's image.
        getRotateAnimator().removeAllListeners()
        getRotateAnimator().removeAllUpdateListeners()
        getRotateAnimator().addUpdateListener { animation ->
            if (animation.animatedFraction >= 0.5f && !hasRevealed) {
                binding.medalIconContainer.clearAnimation()
                hasRevealed = true
                onRevealed?.invoke()
            }
        }
        getRotateAnimator().addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                hasRevealed = false
            }
        })
        // The new set restarts the bob from its start value along with the flip.
        animatorSet = AnimatorSet().apply {
            playTogether(animators)
            start()
        }
    }

    private fun initTracking() {
        AnalyticsReporter.reportViewWithId(this@UserMedalDetailsActivity, -3222L, 24)
    }

    override fun showToast(msg: String?) {
        UiUtils.toast(msg)
    }

    override fun getViewClass(): Class<UserMedalView> = UserMedalView::class.java
    override fun getPresenterClass(): Class<UserMedalPresenter> = UserMedalPresenter::class.java

    override fun onMedalHallLoaded(bean: UserMedalHallInfoBean?) {
        bean ?: return
        // The first medal is selected by default. A null or empty list leaves selectedMedal null, and
        // refreshMedalView then does nothing.
        selectedMedal = bean.user_medal_hall?.firstOrNull()?.apply {
            isSelect = true
        }
        ImageLoader.getInstance().loadBasic(this, binding.medalLamplightSvga, SvgaAssets.SvgaUrls.medalDetailsLamplightUrl)
        binding.name.text = nickname
        ImageLoader.getInstance().loadBasic(this, binding.avatar, avatar)
        // Falls back to 0 when the count is missing.
        binding.lightenNum.text = "${bean.user_have_medal_count ?: 0}"

        // Shows the first medal without a flip before the grid is built.
        refreshMedalView(false)

        binding.medalList.layoutManager = GridLayoutManager(this, 3)
        binding.medalList.addItemDecoration(UiUtils.gridSpacingDecoration(this, 10, false))
        val adapter = UserMedalDetailsAdapter(bean.user_medal_hall)
        binding.medalList.adapter = adapter
        // Taps on grid items are handled by this activity's onItemClick.
        adapter.onItemClickListener = this

        addFooterView(adapter)
    }

    private fun addFooterView(adapter: UserMedalDetailsAdapter) {
        // A 65 dp tall empty footer adds blank space after the last row of medals.
        val footerView = Space(this).apply {
            minimumWidth = UiUtils.dp2px(1)
            minimumHeight = UiUtils.dp2px(65)
        }
        adapter.setFooterView(footerView)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (adapter as? UserMedalDetailsAdapter)?.let { medalAdapter ->
            val item = medalAdapter.getItem(position)
            // Tapping the medal already shown, compared by medal_id, does nothing, so its flip
            // isn't replayed.
            if (item?.medal_id == selectedMedal?.medal_id) return
            // Only the tapped position keeps isSelect set and every other entry is cleared. The
            // whole grid is then rebound.
            medalAdapter.data.forEachIndexed { index, bean ->
                bean.isSelect = index == position
            }
            selectedMedal = item
            medalAdapter.notifyDataSetChanged()
            refreshMedalView(true)
        }
    }

    private fun refreshMedalView(withAnim: Boolean = false) {
        selectedMedal ?: return
        // Emptying animators means each refresh starts from just the bob. In the animated path,
        // the set only starts once the icon has loaded.
        stopAnimations()
        animators.add(getTranslateAnimator())
        binding.medalName.text = selectedMedal?.name
        binding.medalDesc.text = selectedMedal?.desc

        val isSvgaAnim = selectedMedal?.svga_anim_url.isNullOrEmpty().not()
        // A non-empty SVGA animation URL wins; otherwise the static icon URL is used. If that is
        // missing too, the empty string falls through to the last branch.
        val url = (if (isSvgaAnim) selectedMedal?.svga_anim_url else selectedMedal?.icon_url) ?: ""

        if (withAnim) {
            when {
                // Branches are tested in order: a .pag suffix first, then any URL containing
                // "svga", then everything else as a plain image. For example, ".../a.svga" takes
                // the second branch.
                url.endsWith(".pag") -> {
                    ViewUtils.setVisibility(binding.medalIconSvga, View.GONE)
                    ViewUtils.setVisibility(binding.medalIconPag, View.VISIBLE)
                    binding.medalIconPag.apply {
                        val loader = WeMediaLoader.withView(this)
                        loader.setUrl(url)
                        loader.animationListener {
                            // On each PAG repeat, the view is held on frame 1 and paused while a
                            // flip starts. Playback resumes at the flip's midpoint.
                            onRepeat = { _, _ ->
                                this@apply.setCurrentFrame(1)
                                this@apply.pause()
                                startAnimation {
                                    this@apply.play()
                                }
                            }
                        }
                        loader.loadPagImage(this)
                    }
                }
                url.contains("svga") -> {
                    ViewUtils.setVisibility(binding.medalIconSvga, View.VISIBLE)
                    ViewUtils.setVisibility(binding.medalIconPag, View.GONE)
                    // The flip and the bob start only after decoding completes.
                    SVGAParser.shareParser().decodeFromURL(
                        URL(url),
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                startAnimation {
                                    binding.medalIconSvga.apply {
                                        setImageDrawable(null)
                                        setImageDrawable(AnimatedImage(videoItem))
                                        s()
                                    }
                                }
                            }

                            override fun onError() {}
                        }
                    )
                }
                else -> {
                    ViewUtils.setVisibility(binding.medalIconSvga, View.VISIBLE)
                    ViewUtils.setVisibility(binding.medalIconPag, View.GONE)
                    // The plain image is fetched as a Drawable, so it can be set at the flip
                    // midpoint rather than appearing as soon as it loads.
                    ImageLoader.getInstance().loadDrawable(
                        this@UserMedalDetailsActivity,
                        url,
                        UiUtils.defaultImageOptions(),
                        object : ImageLoadCallback(0) {
                            override fun onLoadReady(resource: Drawable?) {
                                startAnimation {
                                    binding.medalIconSvga.apply {
                                        setImageDrawable(null)
                                        setImageDrawable(resource)
                                        s()
                                    }
                                }
                            }
                        })
                }
            }
        } else {
            // Without animation there is no flip and no separate SVGA case: any non-.pag URL goes
            // to the image loader on the icon view. The bob starts right away.
            when {
                url.endsWith(".pag") -> {
                    ViewUtils.setVisibility(binding.medalIconSvga, View.GONE)
                    ViewUtils.setVisibility(binding.medalIconPag, View.VISIBLE)
                    binding.medalIconPag.apply {
                        val loader = WeMediaLoader.withView(this)
                        loader.setUrl(url)
                        loader.loadPagImage(this)
                    }
                }
                else -> {
                    ViewUtils.setVisibility(binding.medalIconSvga, View.VISIBLE)
                    ViewUtils.setVisibility(binding.medalIconPag, View.GONE)
                    // The previous drawable is cleared so the last medal doesn't stay on screen
                    // while the new one loads.
                    binding.medalIconSvga.setImageDrawable(null)
                    ImageLoader.getInstance().loadBasic(
                        this@UserMedalDetailsActivity,
                        binding.medalIconSvga,
                        url
                    )
                }
            }
            animatorSet = AnimatorSet().apply {
                playTogether(animators)
                start()
            }
        }

        // 已获得人数
        binding.medalHaveNum.text = getString(
            R.string.txt_number_people,
            selectedMedal?.have_num
        )
        // 未获得提示，根据 status 判断
        binding.notOwnedHint.isVisible = TextUtils.equals("NEVER_HAD", selectedMedal?.status)
    }

    /**
     * Cancels the set, clears any view animation on the container and empties animators. It runs
     * on every refresh that has a selected medal and in onDestroy.
     */
    private fun stopAnimations() {
        animatorSet?.cancel()
        binding.medalIconContainer.clearAnimation()
        animators.clear()
    }
}
