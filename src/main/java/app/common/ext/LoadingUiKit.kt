/*
 * Extension functions that put a LoadingView into any ViewGroup, reuse one that is already there,
 * and take loaders out again. showLoadingView is the shared path. The add variants build a
 * configured LoadingView, from an asset file or with a hint text, and hand it to showLoadingView.
 * If a LoadingView child already exists, showLoadingView shows that one again and ignores the view
 * passed in. Otherwise it centres the new view with layout params that suit the container and
 * appends it. Every function returns the receiver, so calls can be chained.
 */
package app.common.ext

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import cn.lannenia.common.view.LoadingView

/**
 * 资源文件：json 格式文件
 */
const val lottieFileName = "lottie_loading.json"

/**
 * 添加 Loading View
 * @receiver ViewGroup
 */
fun ViewGroup.addLoadingView(): ViewGroup {
    // Passes no view, so showLoadingView creates a plain LoadingView unless the container already
    // holds one.
    context?.let { _ ->
        showLoadingView()
    }
    return this
}

/**
 * 展示 Loading View，已存在时直接展示已有的 Loading View
 * @receiver ViewGroup
 */
fun ViewGroup.showLoadingView(view: LoadingView? = null): ViewGroup {
    // When a LoadingView child is found, its background is made transparent, it is shown again,
    // and the function returns early. Any view passed in is then never added. For example, the
    // hint view from addLoadingViewWithHint is dropped if a loader is already present.
    context?.let { context ->
        for (item in children) {
            if (item is LoadingView) {
                item.run {
                    setBackgroundColor(Color.TRANSPARENT)
                    showWithBackground()
                }
                return this
            }
        }
        val loadingView= view?: LoadingView(context)
        // Layout params are set only for LinearLayout, FrameLayout and ConstraintLayout, each
        // centring the view at wrap-content size. In any other container the view keeps whatever
        // params it already has.
        if (this is LinearLayout) {
            LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
                loadingView.layoutParams = this
            }
        } else if (this is FrameLayout) {
            FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
                loadingView.layoutParams = this
            }
        } else if (this is ConstraintLayout) {
            ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                // ConstraintLayout centres the view by pinning all four of its sides to the
                // parent.
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                loadingView.layoutParams = this
            }
        }
        // addView appends the loader as the last child, which is the position
        // removeLastLoadingView checks.
        addView(loadingView)
        loadingView.showWithBackground()
    }
    return this
}

/**
 * 添加资源 Loading View
 * @receiver ViewGroup
 * @param assetsAddress String 资源文件路径
 */
fun ViewGroup.addLoadingViewWithAssets(assetsAddress:String): ViewGroup {
    context?.let { context ->
        val loadingView= LoadingView(context)
        loadingView.setResources(assetsAddress)
        showLoadingView(loadingView)
    }
    return this
}

/**
 * 添加提示文字 Loading View
 * @receiver ViewGroup
 * @param loadingContent String 提示文字
 */
fun ViewGroup.addLoadingViewWithHint(loadingContent:String, duration: Long = 3000L): ViewGroup {
    context?.let { context ->
        val loadingView= LoadingView(context)
        loadingView.setLoadHint(loadingContent)
        showLoadingView(loadingView)
    }
    return this
}

/**
 * 移除View内的所有 Loading View
 * @receiver ViewGroup
 */
fun ViewGroup.removeLoadingViews(): ViewGroup {
    // Iterates over a copied list, so removing children does not disturb the traversal.
    for (view in children.toList()) {
        if (view is LoadingView) {
            removeView(view)
        }
    }
    return this
}

/**
 * 移除View内的最后一个 Loading View
 * @receiver ViewGroup
 */
fun ViewGroup.removeLastLoadingView(): ViewGroup {
    // Only the final child is checked. If any other view was added after the loader, nothing is
    // removed.
    if (childCount > 0) {
        val view = getChildAt(childCount - 1)
        if (view is LoadingView) {
            removeView(view)
        }
    }
    return this
}

/**
 * 移除 [viewGroup] 内的最后一个 Loading View
 */
@JvmName("removeLastLoadingViewOf")
fun removeLastLoadingView(viewGroup: ViewGroup): ViewGroup = viewGroup.removeLastLoadingView()
