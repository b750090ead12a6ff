/*
 * Overlay that inflates a Lottie animation and a hint text into itself and switches between a
 * loading state and a hidden state. show and its aliases make the overlay visible, start the
 * animation if it is not already running, and hide the optional contentView. hide and its aliases
 * do the reverse, so these methods always move the loader and contentView in opposite directions.
 * A new instance starts hidden because inflateViews ends with hide.
 */
package cn.lannenia.common.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import cn.lannenia.common.R
import com.airbnb.lottie.LottieAnimationView

class LoadingView : FrameLayout {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateViews()
    }

    @RequiresApi(value = Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflateViews()
    }

    /**
     * These null initializers run before the constructor body calls inflateViews, so the views it
     * looks up are not overwritten.
     */
    private var lottieView: LottieAnimationView? = null
    private var loadHintView: TextView? = null
    private var rootLayout: LinearLayout? = null
    /**
     * Set by the caller; while null, show and hide affect only this overlay.
     */
    var contentView: View? = null

    fun hide() {
        visibility = View.GONE
        if (lottieView != null) {
            lottieView!!.cancelAnimation()
        }
        setContentVisible(true)
    }

    fun startLoading() = show()

    fun stopLoading() = hide()

    fun showLoading() = show()

    fun hideLoading() = hide()

    fun inflateViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_loading, this)
        lottieView = findViewById(R.id.loading_lottie)
        loadHintView = findViewById(R.id.loadHintTxt)
        rootLayout = findViewById(R.id.fl_root)
        hide()
    }

    fun setContentVisible(isVisible: Boolean) {
        if (contentView != null && contentView != null) {
            contentView!!.visibility = if (isVisible) VISIBLE else View.GONE
        }
    }


    fun show() {
        showWithBackground()
    }

    /**
     * A rootBackgroundId of 0 keeps the current background; any other value is read as a color
     * resource.
     */
    fun showWithBackground(rootBackgroundId: Int = 0) {
        visibility = View.VISIBLE
        if (lottieView != null && !lottieView!!.isAnimating) {
            if (lottieView != null) {
                lottieView!!.playAnimation()
            }
        }
        if (rootBackgroundId != 0 && rootLayout != null) {
            rootLayout!!.setBackgroundColor(resources.getColor(rootBackgroundId))
        }
        setContentVisible(false)
    }


    fun setLoadHint(loadHint: String?) {
        if (loadHintView != null) {
            // Assigning the text alone would leave a hidden hint hidden, so the view is made
            // visible afterwards.
            loadHintView!!.text = loadHint
        }
        if (loadHintView != null) {
            if (loadHintView!!.visibility == View.VISIBLE) {
                return
            }
            if (loadHintView != null) {
                loadHintView!!.visibility = View.VISIBLE
            }
        }
    }

    fun setResources(path: String?) {
        if (lottieView != null) {
            if (lottieView != null) {
                // Swaps the animation by the given path, then shows the loader so the new
                // animation plays.
                lottieView!!.setAnimation(path)
            }
            showWithBackground()
        }
    }

}
