/*
 * Shows the portrait tabs, previews the portrait picked in any of them, and on confirm opens
 * "/main/ai_avatar_create" with the avatar info carrying that portrait. Confirm is enabled only
 * when both a pick and the info are present. The info comes either from the "object" extra or from
 * presenter.getWelratro, so whichever of pick and info arrives last turns confirm on. The tab
 * fragments report picks through onPortraitSelected.
 */
package cn.lannenia.peanut.module.welratro.ui

import android.os.Bundle
import android.view.View
import app.alterex.WelraTroImgSelectPresenter
import app.route.RouteUtil
import app.ui.binding.WelraTroSelectActivityBinding
import avatarview.AIAvatarImgSelectView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.welratro.bean.Portrait
import cn.lannenia.peanut.module.welratro.bean.PortraitItemBean
import cn.lannenia.peanut.module.welratro.bean.PortraitListBean
import cn.lannenia.peanut.module.welratro.bean.TabBean
import cn.lannenia.peanut.module.welratro.bean.WelraTroInfoBean
import cn.lannenia.peanut.util.bindViewPager2Titles
import cn.ralvitor.image.ImageLoader
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import welratro.WelraTroSelectPageAdapter

/**
 * The AI avatar image picker: the portrait tabs, a preview of the picked portrait and a confirm
 * button that goes on to the avatar settings with it. The avatar info comes as "object" or is
 * fetched.
 */
@Route(path = "/main/ai_avatar_img_select")
class WelraTroSelectActivity : BaseActivity(), AIAvatarImgSelectView {

    private lateinit var binding: WelraTroSelectActivityBinding
    private val presenter = WelraTroImgSelectPresenter(this)
    /**
     * Null until the first portrait list arrives; built only once.
     */
    private var pageAdapter: WelraTroSelectPageAdapter? = null
    private var info: WelraTroInfoBean? = null
    private var selected: PortraitItemBean? = null

    override fun fitsSystemWindows() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WelraTroSelectActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.backButton.setOnClickListener { finish() }
        binding.previewCloseImage.setOnClickListener { binding.previewContainer.visibility = View.GONE }
        binding.confirmButton.setOnClickListener { confirm() }
        binding.previewContainer.visibility = View.GONE
        // Stays off until a portrait is picked and the info is known.
        binding.confirmButton.isEnabled = false
        info = intent.getParcelableExtra("object")
        if (info == null) presenter.getWelratro()
        // The first page without a tab type names the tabs.
        presenter.getPortraitList()
    }

    override fun showWelraTroInfo(bean: WelraTroInfoBean?) {
        // A null bean clears the info and turns confirm off again.
        info = bean
        binding.confirmButton.isEnabled = selected != null && bean != null
    }

    override fun showError(error: Throwable) {
    }

    override fun showPortraitList(bean: PortraitListBean?) {
        // Later list responses never rebuild the pages.
        if (pageAdapter != null) return
        // With no tabs, one tab is made from the list's own tabType with an empty name, e.g.
        // TabBean(null, "") when the bean is null.
        val tabs = bean?.tabs.takeUnless { it.isNullOrEmpty() } ?: listOf(TabBean(bean?.tabType, ""))
        val adapter = WelraTroSelectPageAdapter(this, tabs)
        pageAdapter = adapter
        binding.viewPager.adapter = adapter
        bindViewPager2Titles(
            this, binding.indicator, binding.viewPager, tabs.map { it.tabName.orEmpty() }, false,
            R.color.color_181818, R.color.color_181818_60, null, 0, false, 15f, 15f
        )
    }

    override fun showPortraitListError(error: Throwable) {
    }

    /** A portrait picked in any tab: the other tabs lose their pick and the preview shows it. */
    fun onPortraitSelected(item: PortraitItemBean) {
        // Runs before selected is stored; the calling tab marks its own pick only after this
        // returns.
        pageAdapter?.refreshFragments()
        selected = item
        // The full image is preferred, falling back to the avatar.
        ImageLoader.getInstance().loadImage(this, binding.previewImage, item.imgUrl ?: item.avatar)
        binding.previewContainer.visibility = View.VISIBLE
        binding.confirmButton.isEnabled = info != null
    }

    private fun confirm() {
        val item = selected ?: return
        val bean = info ?: return
        // copy keeps every other info field and swaps in a Portrait built from the pick's id,
        // video URL and image URL.
        val picked = bean.copy(portrait = Portrait(item.portraitId, item.videoUrl, item.imgUrl))
        RouteUtil.navigateTo("/main/ai_avatar_create", Bundle().apply { putParcelable("object", picked) })
        // The picker closes, so going back from the next page skips it.
        finish()
    }

    override fun onDestroy() {
        presenter.clear()
        super.onDestroy()
    }
}
