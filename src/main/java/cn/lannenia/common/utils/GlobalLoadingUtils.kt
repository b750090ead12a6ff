/*
 * Keeps at most one loading overlay per Activity or Fragment, using a map from a key built from
 * the owner's class name and hash code to a weak reference to the overlay. Showing reuses a live
 * entry and only updates its message; otherwise it builds a full-size LoadingView and adds it to a
 * container. Hiding removes the overlay from its parent and drops the entry. Only weak references
 * are held, so the view tree is what keeps an overlay reachable. cleanupDestroyed drops entries
 * whose view has been collected, and hideAllLoading removes every live overlay at once.
 */
package cn.lannenia.common.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import cn.lannenia.common.view.LoadingView
import java.lang.ref.WeakReference

/**
 * 全局加载工具类，提供以下功能：
 * 1. 支持Activity和Fragment加载处理
 * 2. 以弱引用保存加载视图
 * 3. 可配置加载视图是否拦截点击
 */
object GlobalLoadingUtils {

    /**
     * Keys start with activity_ or fragment_, so an activity and a fragment never share an entry.
     */
    private val loadingViews = mutableMapOf<String, WeakReference<LoadingView>>()

    /**
     * 在Activity上显示加载
     */
    @JvmOverloads
    fun showLoading(
        activity: Activity,
        message: String = "",
        cancelable: Boolean = true
    ) {
        var key = getActivityKey(activity)
        var loadingView = loadingViews[key]?.get()

        // An existing overlay keeps the cancelable setting it was built with; only the message
        // changes.
        if (loadingView != null) {
            // 如果加载已存在，更新消息并返回
            loadingView.setLoadHint(message)
            return
        }
        loadingView = createLoadingView(activity, message, cancelable)

        loadingViews[key] = WeakReference(loadingView)
        // It is added last and matches the content's size, so it is drawn over everything in the
        // activity's content view.
        activity.findViewById<ViewGroup>(android.R.id.content).addView(loadingView)
    }

    /**
     * 在Activity上隐藏加载
     */
    fun hideLoading(activity: Activity) {
        val key = getActivityKey(activity)
        val loadingView = loadingViews[key]?.get()
        loadingView?.let {
            val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
            rootView.removeView(it)
            // If the view has already been collected, nothing is removed and the stale entry stays
            // until cleanupDestroyed.
            loadingViews.remove(key)
        }
    }

    /**
     * 在Fragment上显示加载
     */
    @JvmOverloads
    fun showLoading(
        fragment: Fragment,
        message: String = "",
        cancelable: Boolean = true
    ) {
        val key = getFragmentKey(fragment)
        var loadingView = loadingViews[key]?.get()
        if (loadingView != null) {
            // 如果加载已存在，更新消息并返回
            loadingView.setLoadHint(message)
            return
        }

        // requireContext throws when the fragment is not attached.
        val context = fragment.requireContext()
        loadingView = createLoadingView(context, message, cancelable)
        loadingViews[key] = WeakReference(loadingView)
        // Attaches to the frame that holds the fragment's root view, drawn over it; a fragment
        // container or another kind of parent gives the content view of the window instead. If the
        // fragment's view does not exist yet, nothing is attached, but the entry is still stored.
        val parent = fragment.view?.parent as? ViewGroup
        val rootView = if (parent is FrameLayout && parent !is FragmentContainerView) parent
            else fragment.view?.rootView?.findViewById<ViewGroup>(android.R.id.content)
        rootView?.addView(loadingView)
    }

    /**
     * 在Fragment上隐藏加载
     */
    fun hideLoading(fragment: Fragment) {
        val key = getFragmentKey(fragment)
        val loadingView = loadingViews[key]?.get()
        loadingView?.let {
            // Uses the parent the view actually has, so it covers both containers showLoading may
            // pick.
            val rootView = it.parent as? ViewGroup
            rootView?.removeView(it)
            loadingViews.remove(key)
        }
    }

    /**
     * 创建加载视图
     */
    private fun createLoadingView(
        context: Context,
        message: String,
        cancelable: Boolean
    ): LoadingView {
        val loadingView = LoadingView(context)
        loadingView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // When true, an empty click listener makes the overlay consume taps so views beneath get
        // none; when false, taps pass through to them.
        if (cancelable) {
            loadingView.setOnClickListener {
                // 拦截点击，不向下层视图传递
            }
            loadingView.isClickable = true
            loadingView.isFocusable = true
        } else {
            loadingView.setOnClickListener(null)
            loadingView.isClickable = false
            loadingView.isFocusable = false
        }

        // 设置加载内容
        loadingView.setLoadHint(message)

        // 显示加载动画
        loadingView.show()

        return loadingView
    }

    // 获取Activity的唯一标识
    private fun getActivityKey(activity: Activity): String {
        // Two instances of the same class get different keys through their hash codes, for example
        // two live objects of one activity class.
        return "activity_${activity.javaClass.simpleName}_${activity.hashCode()}"
    }

    // 获取Fragment的唯一标识
    private fun getFragmentKey(fragment: Fragment): String {
        return "fragment_${fragment.javaClass.simpleName}_${fragment.hashCode()}"
    }

    /**
     * 清理所有已销毁的视图
     */
    fun cleanupDestroyed() {
        val iterator = loadingViews.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // A null referent means the overlay was collected, whether it had been detached or was
            // never attached.
            if (entry.value.get() == null) {
                iterator.remove()
            }
        }
    }

    /**
     * 清理所有加载
     */
    fun hideAllLoading() {
        loadingViews.values.forEach { reference ->
            reference.get()?.let { (it.parent as? ViewGroup)?.removeView(it) }
        }
        // This also drops entries whose view was already collected.
        loadingViews.clear()
    }

    /** The click of a cancelable loading overlay: taken and dropped, so nothing below the overlay gets it. */
    @JvmStatic
    fun onLoadingClick(view: View) {
    }
}
