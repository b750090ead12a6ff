package cn.lannenia.peanut.module.welratro.ui

import android.os.Bundle
import android.view.View
import app.alterex.WelraTroInfoPresenter
import app.route.RouteUtil
import app.ui.binding.IncludeAiItemBinding
import app.ui.binding.WelraTroSettingBinding
import avatarview.AIAvatarInfoView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.welratro.bean.WelraTroInfoBean
import cn.ralvitor.image.ImageLoader
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity

/**
 * The AI avatar's settings before it is created: the picked image, gender, location,
 * constellation, MBTI and voice. Opened with the avatar info as "object"; without it the info is
 * fetched. The route key says "create" because this page's button creates the avatar.
 */
@Route(path = "/main/ai_avatar_create")
class WelraTroSettingActivity : BaseActivity(), AIAvatarInfoView {

    private lateinit var binding: WelraTroSettingBinding
    private val presenter = WelraTroInfoPresenter(this)
    private var info: WelraTroInfoBean? = null

    override fun fitsSystemWindows() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WelraTroSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.backButton.setOnClickListener { finish() }
        binding.clSelectImgRoot.setOnClickListener { openImgSelect() }
        binding.btnCreateAvatar.setOnClickListener { createAvatar() }
        val bean = intent.getParcelableExtra<WelraTroInfoBean>("object")
        if (bean != null) {
            showWelraTroInfo(bean)
        } else {
            binding.loadView.visibility = View.VISIBLE
            presenter.getWelratro()
        }
    }

    override fun showWelraTroInfo(bean: WelraTroInfoBean?) {
        binding.loadView.visibility = View.GONE
        info = bean ?: return
        bean.portrait?.imgUrl?.let {
            ImageLoader.getInstance().loadImage(this, binding.ivAiImgSelected, it)
        }
        // 1 shows male. Every other value shows female, as the profile does.
        bean.sex?.let { showHint(binding.layoutGender, getString(if (it == 1) R.string.male else R.string.female)) }
        showHint(binding.layoutLocation, bean.location)
        showHint(binding.layoutConstellation, bean.constellation)
        showHint(binding.layoutMbti, bean.mbtiResult?.result)
        showHint(binding.layoutSound, bean.soundRay)
        val hasVoice = !bean.voice?.voiceUrl.isNullOrEmpty()
        binding.voicePlayCl.visibility = if (hasVoice) View.VISIBLE else View.GONE
        binding.noVoiceCl.visibility = if (hasVoice) View.GONE else View.VISIBLE
        binding.btnCreateAvatar.isEnabled = bean.portrait != null
    }

    override fun showError(error: Throwable) {
        binding.loadView.visibility = View.GONE
    }

    private fun showHint(item: IncludeAiItemBinding, text: String?) {
        item.itemInclude.tvHint.text = text.orEmpty()
    }

    private fun openImgSelect() {
        val bundle = Bundle().apply { info?.let { putParcelable("object", it) } }
        // The picker opens a new settings page with the picked portrait.
        RouteUtil.navigateTo("/main/ai_avatar_img_select", bundle)
        finish()
    }

    /** The create-progress page creates the avatar from the picked portrait and shows it running. */
    private fun createAvatar() {
        val bean = info ?: return
        if (bean.portrait == null) return
        RouteUtil.navigateTo("/main/ai_avatar_create_progress", Bundle().apply { putParcelable("object", bean) })
        finish()
    }

    override fun onDestroy() {
        presenter.clear()
        super.onDestroy()
    }
}
