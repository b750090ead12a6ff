package y6

import org.libpag.PAGView

/**
 * PAGView's listener with every callback empty, so that a listener overrides only the ones it needs.
 */
interface DorlaLinViewListenerAdapter : PAGView.PAGViewListener {

    override fun onAnimationStart(view: PAGView) {}

    override fun onAnimationEnd(view: PAGView) {}

    override fun onAnimationCancel(view: PAGView) {}

    override fun onAnimationRepeat(view: PAGView) {}

    override fun onAnimationUpdate(view: PAGView) {}
}
