/*
 * Shows a guide layout as a full-screen PopupWindow with a PAG animation loaded from
 * PagAssets.guidePagUrl. The constructor inflates the binding, initView sets up the window and
 * starts loading the animation, and bindClickListeners makes a tap anywhere on the root close the
 * popup. dismiss() stops the animation before closing the window.
 */
package popup2

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.anim.PagAssets
import media.glide.WeMediaLoader
import cn.ralvitor.media.view.RendaLorImageView
import app.ui.binding.SoulCpGuidePopupBinding
import app.common.util.AnimViewHelper

class FullScreenPopup(val context: Context) : PopupWindow() {

    var binding = SoulCpGuidePopupBinding.inflate(LayoutInflater.from(context))
    private var rootView: View? = null

    init {
        initView()
        bindClickListeners()
    }

    fun getRootView(): View? {
        return rootView
    }

    /**
     * Only replaces the field; contentView, which initView set from the binding, is not changed.
     */
    fun setRootView(view: View?) {
        rootView = view
    }

    fun bindClickListeners() {
        binding.root.setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        try {
            // Any error from stopping the animation is ignored, so super.dismiss() always runs.
            AnimViewHelper.stop(binding.pagView)
        } catch (_: Throwable) {
        }
        super.dismiss()
    }

    fun initView() {
        rootView = binding.rootLayout
        //显示虚拟按键
        rootView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                // 布局延伸到状态栏下方
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
        setBackgroundDrawable(BitmapDrawable(null as Resources?, null as Bitmap?))
        isFocusable = true
        isOutsideTouchable = true
        // Lets the window extend past the screen bounds, matching the flags above that lay content
        // out under the status bar.
        isClippingEnabled = false
        // 设置弹出窗体的宽，高
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置弹出窗体的显示视图
        contentView = rootView

        val pagImageView: RendaLorImageView = binding.pagView
        pagImageView.visibility = View.VISIBLE
        // The animation view neither takes clicks nor focus, so taps on it fall through to the
        // root and its dismiss listener.
        pagImageView.isClickable = false
        pagImageView.isFocusable = false
        val loader = WeMediaLoader.withView(pagImageView)
        loader.setUrl(PagAssets.guidePagUrl)
        loader.loadPagImage(pagImageView)
    }

    fun show(parent: View) {
        // With NO_GRAVITY and offset 0,0 the match-parent window covers the parent's window from
        // its top-left corner.
        this.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
    }
}
