package cn.lannenia.peanut.module.welratro.ui

import android.os.Bundle
import app.alterex.WelraTroCarouselPresenter
import app.route.RouteUtil
import app.ui.binding.WelraTroCarouselBinding
import avatarview.AIAvatarCarouselView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import welratro.ArcCarouselAdapter

/**
 * The AI avatar carousel: a ring of sample avatars and a button that goes on to pick the avatar's
 * image. Its presenter has nothing to hand it yet, so the ring shows the adapter's placeholders.
 */
@Route(path = "/main/ai_avatar_carousel")
class WelraTroCarouselActivity : BaseActivity(), AIAvatarCarouselView {

    private lateinit var binding: WelraTroCarouselBinding
    private val presenter = WelraTroCarouselPresenter(this)
    private val adapter = ArcCarouselAdapter()

    override fun fitsSystemWindows() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WelraTroCarouselBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.backButton.setOnClickListener { finish() }
        // Items with no image show the adapter's placeholder avatar.
        adapter.setItems((1..PLACEHOLDER_COUNT).map { ArcCarouselAdapter.CarouselData(id = it.toString()) })
        binding.arcCarousel.setAdapter(adapter)
        binding.btnSelect.setOnClickListener {
            RouteUtil.navigateTo("/main/ai_avatar_img_select", intent.extras)
        }
        presenter.getData()
    }

    override fun onDestroy() {
        presenter.clear()
        super.onDestroy()
    }

    companion object {
        private const val PLACEHOLDER_COUNT = 5
    }
}
