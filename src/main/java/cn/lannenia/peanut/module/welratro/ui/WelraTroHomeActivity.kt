package cn.lannenia.peanut.module.welratro.ui

import android.os.Bundle
import app.alterex.WelraTroHomePresenter
import app.dialog.support.ScreenUtils
import app.route.RouteUtil
import app.ui.binding.WelraTroCreateBinding
import avatarview.AIAvatarHomeView
import cn.lannenia.peanut.module.welratro.bean.WelraTroInfoBean
import cn.ralvitor.image.ImageLoader
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import errors.ErrorInfo
import toast.ToastUtils

/**
 * The AI avatar home before an avatar stands: the tips and the button that starts creating one
 * (the carousel, then the image picker). Opened with the avatar info as "object" when an earlier
 * creation came back; otherwise the info is fetched as the profile shows it.
 */
@Route(path = "/main/ai_avatar_home")
class WelraTroHomeActivity : BaseActivity(), AIAvatarHomeView {

    private lateinit var binding: WelraTroCreateBinding
    private val presenter = WelraTroHomePresenter(this)
    private var info: WelraTroInfoBean? = null

    override fun fitsSystemWindows() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WelraTroCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.statusBarView.layoutParams.height = ScreenUtils.getStatusBarHeight(this)
        binding.titleBackImage.setOnClickListener { finish() }
        binding.createButton.setOnClickListener {
            RouteUtil.navigateTo("/main/ai_avatar_carousel", Bundle().apply { info?.let { putParcelable("object", it) } })
        }
        val bean = intent.getParcelableExtra<WelraTroInfoBean>("object")
        if (bean != null) showWelraTroInfo(bean) else presenter.getWelratro()
    }

    override fun showWelraTroInfo(bean: WelraTroInfoBean?) {
        info = bean ?: return
        bean.portrait?.imgUrl?.let { ImageLoader.getInstance().loadImage(this, binding.backgroundImage, it) }
        bean.refreshRemind?.remindContent?.takeIf { it.isNotEmpty() }?.let { binding.tip1Text.text = it }
    }

    override fun showError(error: ErrorInfo) {
        error.message?.takeIf { it.isNotEmpty() }?.let { ToastUtils.showAppTextToast(it) }
    }

    /** A deleted card voice changes the avatar's voice, so the info is fetched again. */
    override fun onDeleteResult(result: Any) {
        if (result == true) presenter.getWelratro()
    }

    override fun onDestroy() {
        presenter.clear()
        super.onDestroy()
    }
}
