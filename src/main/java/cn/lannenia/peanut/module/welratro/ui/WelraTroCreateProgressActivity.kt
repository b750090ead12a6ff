package cn.lannenia.peanut.module.welratro.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import app.alterex.WelraTroCreateProgressPresenter
import app.ui.binding.WelraTroCreateProgressBinding
import avatarview.AIAvatarCreateProgressView
import cn.lannenia.peanut.module.welratro.bean.CreateAvatarRequestBean
import cn.lannenia.peanut.module.welratro.bean.WelraTroInfoBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity

/**
 * Creates the AI avatar from the info passed as "object" (its picked portrait) and shows the
 * creation running. The result comes later as a notification, so minimizing leaves the creation
 * going on.
 */
@Route(path = "/main/ai_avatar_create_progress")
class WelraTroCreateProgressActivity : BaseActivity(), AIAvatarCreateProgressView {

    private lateinit var binding: WelraTroCreateProgressBinding
    private val presenter = WelraTroCreateProgressPresenter(this)
    private var progressAnimator: ValueAnimator? = null

    override fun fitsSystemWindows() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WelraTroCreateProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.backButton.setOnClickListener { finish() }
        binding.btnMinimize.setOnClickListener { finish() }
        showProgress(0f)
        val portrait = intent.getParcelableExtra<WelraTroInfoBean>("object")?.portrait
        if (portrait == null) {
            finish()
            return
        }
        presenter.createAvatar(CreateAvatarRequestBean(portraitId = portrait.portraitId))
        // The server does not report steps, so the ring runs up to 99 % until the result arrives.
        progressAnimator = ValueAnimator.ofFloat(0f, MAX_SHOWN_PROGRESS).apply {
            duration = CREATE_DURATION_MS
            interpolator = DecelerateInterpolator()
            addUpdateListener { showProgress(it.animatedValue as Float) }
            start()
        }
    }

    private fun showProgress(progress: Float) {
        binding.progressBar.setProgressImmediately(progress)
        binding.tvProgressPercent.text = "${(progress * 100).toInt()}%"
    }

    override fun onDestroy() {
        progressAnimator?.cancel()
        presenter.clear()
        super.onDestroy()
    }

    companion object {
        private const val MAX_SHOWN_PROGRESS = 0.99f
        private const val CREATE_DURATION_MS = 60_000L
    }
}
