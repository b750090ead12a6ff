/*
 * Runs the matching screen. It plays an SVGA animation, asks HomeMatchPresenter for a match once
 * the view exists, and closes the host activity on cancel, on failure, or three seconds after a
 * result. On a result it posts MatchStateEvent(0) at once, then uses the shared handler to
 * navigate to the result's schema before finishing. onDestroyView clears that handler.
 */
package cn.lannenia.peanut.module.home.funny.match.ui

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.anim.SvgaAssets
import app.clear.autoClearFrom
import app.route.RouteScheme
import cn.ralvitor.image.ImageLoader
import app.ui.binding.MatchIngBinding as FunnyFragmentMatchIngBinding
import cn.lannenia.peanut.module.home.funny.match.bean.MatchResultBean
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseFragment
import event.MatchStateEvent
import home.match.HomeMatchPresenter
import home.view.HomeMatchView
import org.greenrobot.eventbus.EventBus

class MatchFragment : MVPBaseFragment<HomeMatchPresenter, HomeMatchView>(), HomeMatchView {
    private val mBinding by autoClearFrom<FunnyFragmentMatchIngBinding> { FunnyFragmentMatchIngBinding.inflate(layoutInflater) }

    /**
     * Carries only the delayed result navigation, and every pending message is cleared in
     * onDestroyView.
     */
    var handler = Handler()

    override fun onMatchFailed(code: String?, message: String?) {
        // The failure message may be null; the screen closes right after the toast, with no retry.
        UiUtils.showToast(this@MatchFragment, message)
        requireActivity().finish()
    }

    override fun getPresenterClass(): Class<HomeMatchPresenter> {
        return HomeMatchPresenter::class.java
    }

    override fun getViewClass(): Class<HomeMatchView> {
        return HomeMatchView::class.java
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onDestroyView() {
        // Dropping the queued runnable keeps navigation and requireActivity() from running after
        // the view is torn down.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setClickListeners()
        // Listeners are set first, so cancel already works while the request is pending.
        presenter.getHomeMatch()
    }

    private fun initView() {
        ImageLoader.getInstance().loadBasic(requireContext(), mBinding.matchSvga, SvgaAssets.matchSvga)
    }

    private fun setClickListeners() {
        mBinding.cancelMatchTxt.setOnClickListener {
            requireActivity().finish()
        }
    }

    override fun onMatchResult(bean: MatchResultBean?) {
        EventBus.getDefault().post(MatchStateEvent(0))
        // Navigation waits 3000 ms; if bean is null, null is passed as the schema.
        handler.postDelayed({
            RouteScheme.navigate(bean?.schema, null)
            requireActivity().finish()
        }, 3000)
    }
}
