/*
 * Keeps at most one full-screen SmartPagView overlay per activity or fragment instance and stores
 * it only through a WeakReference in a shared map, keyed by the class's simple name plus its hash
 * code. A show method either reuses the live overlay for that key and starts the new animation on
 * it, or builds one through createPagView, registers it, attaches it to the activity's content
 * view or to the parent of the fragment's view, and plays it. If playback throws, the attach and
 * the registration are undone. Pause, resume and hide find the overlay by the same key, and hide
 * also detaches it, releases it and drops the entry.
 */
package cn.lannenia.common.utils

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.lannenia.common.view.rich.SmartPagView
import java.lang.ref.WeakReference

/**
 * 全局PAG工具类，管理多个界面的PAG播放
 */
object GlobalPagUtils {

    // 存储每个界面的PAG实例 (使用WeakReference避免内存泄漏)
    private val pagViews = mutableMapOf<String, WeakReference<SmartPagView>>()

    /**
     * 为Activity隐藏PAG动画视图
     */
    fun hidePag(activity: Activity) {
        // Every failure, including one from key building or the map lookup, is caught and printed,
        // so hiding never throws to the caller.
        try {
            val key = getActivityKey(activity)
            // Null covers both a key that was never shown and an overlay already garbage
            // collected; either way nothing happens, and any stale entry stays in the map.
            val pagView = pagViews[key]?.get()

            if (pagView != null) {
                // 从布局中移除PAGView
                val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
                rootView?.let {
                    try {
                        it.removeView(pagView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // 清理PAGView
                try {
                    // Release comes after detaching, and the entry is dropped afterwards, so a
                    // later show builds a fresh view instead of reusing a released one.
                    pagView.releasePag()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                pagViews.remove(key)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 暂停Activity的PAG动画
     */
    fun pausePag(activity: Activity) {
        // Pause and resume do nothing when no live overlay is registered for this activity; they
        // never create one.
        val key = getActivityKey(activity)
        pagViews[key]?.get()?.let {
            try {
                it.pause()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 恢复Activity的PAG动画
     */
    fun resumePag(activity: Activity) {
        val key = getActivityKey(activity)
        pagViews[key]?.get()?.let {
            try {
                // Resume calls play on the registered view and loads no path, so it continues
                // whatever was last loaded into that view.
                it.play()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 为Activity添加PAG动画
     */
    fun showPagFromAssets(
        activity: Activity,
        assetPath: String,
        autoPlay: Boolean = true,
        loop: Boolean = true,
        scaleType: SmartPagView.ScaleType2 = SmartPagView.ScaleType2.FIT_XY,
        listener: SmartPagView.PagPlayListener? = null
    ) {
        // The key joins the class simple name and the hash code; for example, a LoginActivity
        // whose hashCode is 42 maps to activity_LoginActivity_42, so two live instances of one
        // class get separate overlays.
        val key = getActivityKey(activity)

        // 如果已存在PAG实例，直接使用
        pagViews[key]?.get()?.let { pagView ->
            pagView.playPagFromAssets(assetPath, loop)
            // This is a non-local return out of showPagFromAssets through the inline let. On
            // reuse, the overlay keeps its earlier scale type, listener and click setting, and
            // only this call's asset path and loop flag take effect.
            return
        }

        // 创建新的PAG实例
        val pagView = createPagView(activity, autoPlay, scaleType, listener, activity, null)

        // 添加到Activity的根布局中
        pagViews[key] = WeakReference(pagView)
        // Registration happens before the content view is looked up, so a null content view leaves
        // the overlay registered, weakly held, unattached and never played.
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)

        rootView?.let {
            // The view is attached before it plays, and the catch reverses both the attach and the
            // registration, so the next call for this key creates a new overlay.
            it.addView(pagView)
            try {
                pagView.playPagFromAssets(assetPath, loop)
            } catch (e: Exception) {
                e.printStackTrace()
                // 如果播放失败，移除视图并清理引用
                it.removeView(pagView)
                pagViews.remove(key)
            }
        }
    }

    /**
     * 为Activity添加URL PAG动画
     */
    fun showPagFromUrl(
        activity: Activity,
        url: String,
        autoPlay: Boolean = true,
        loop: Boolean = true,
        scaleType: SmartPagView.ScaleType2 = SmartPagView.ScaleType2.FIT_XY,
        listener: SmartPagView.PagPlayListener? = null
    ) {
        // This follows the same flow as the asset variant, except that the path goes to
        // playPagFromUrl.
        val key = getActivityKey(activity)

        // 如果已存在PAG实例，直接使用
        pagViews[key]?.get()?.let { pagView ->
            pagView.playPagFromUrl(url, loop)
            return
        }

        // 创建新的PAG实例
        val pagView = createPagView(activity, autoPlay, scaleType, listener, activity, null)

        // 添加到Activity的根布局中
        pagViews[key] = WeakReference(pagView)
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)

        rootView?.let {
            it.addView(pagView)
            try {
                pagView.playPagFromUrl(url, loop)
            } catch (e: Exception) {
                e.printStackTrace()
                // 如果播放失败，移除视图并清理引用
                it.removeView(pagView)
                pagViews.remove(key)
            }
        }
    }

    /**
     * 为Activity添加PAG动画
     */
    @JvmOverloads
    fun showPag(
        activity: Activity,
        pagPath: String,
        autoPlay: Boolean = true,
        loop: Boolean = true,
        scaleType: SmartPagView.ScaleType2 = SmartPagView.ScaleType2.FIT_XY,
        listener: SmartPagView.PagPlayListener? = null
    ) {
        // The outer catch covers the main-thread hop, the state checks, the lookup and the
        // creation, so showPag never throws to its caller.
        try {
            // 确保在主线程中执行
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // Off the main thread, the whole call is reposted with the same arguments and this
                // invocation returns at once; the reposted call then runs the checks below on the
                // UI thread.
                activity.runOnUiThread {
                    showPag(activity, pagPath, autoPlay, loop, scaleType, listener)
                }
                return
            }

            // 检查Activity状态
            if (activity.isFinishing || activity.isDestroyed) return

            // Reaching this line means the activity is neither finishing nor destroyed, so a view
            // is only ever built for a live activity.
            val key = getActivityKey(activity)

            // 如果已存在PAG实例，直接使用
            pagViews[key]?.get()?.let { pagView ->
                try {
                    if (pagPath.startsWith("http://") || pagPath.startsWith("https://")) {
                        pagView.playPagFromUrl(pagPath, loop)
                    } else {
                        pagView.playPagFromAssets(pagPath, loop)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This return exits showPag even when the replay threw, so a failed replay never
                // goes on to create a second overlay.
                return
            }

            // 创建新的PAG实例
            val pagView = createPagView(activity, autoPlay, scaleType, listener, activity)

            // 添加到Activity的根布局中
            pagViews[key] = WeakReference(pagView)
            val rootView = activity.findViewById<ViewGroup>(android.R.id.content)

            rootView?.let {
                it.addView(pagView)
                try {
                    if (pagPath.startsWith("http://") || pagPath.startsWith("https://")) {
                        pagView.playPagFromUrl(pagPath, loop)
                    } else {
                        pagView.playPagFromAssets(pagPath, loop)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // 如果播放失败，移除视图并清理引用
                    it.removeView(pagView)
                    pagViews.remove(key)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 为Fragment隐藏PAG动画视图
     */
    fun hidePag(fragment: Fragment) {
        try {
            // Fragment keys carry a fragment_ prefix, so hiding a fragment's overlay leaves any
            // overlay of its host activity in place.
            val key = getFragmentKey(fragment)
            val pagView = pagViews[key]?.get()

            if (pagView != null) {
                // 从布局中移除PAGView
                val rootView = fragment.view?.parent as? ViewGroup
                // With no fragment view yet, or a parent that is not a ViewGroup, nothing is
                // detached, but the view is still released and unregistered below.
                rootView?.let {
                    try {
                        it.removeView(pagView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // 清理PAGView
                try {
                    pagView.releasePag()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                pagViews.remove(key)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 暂停Fragment的PAG动画
     */
    fun pausePag(fragment: Fragment) {
        val key = getFragmentKey(fragment)
        pagViews[key]?.get()?.let {
            try {
                it.pause()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 恢复Fragment的PAG动画
     */
    fun resumePag(fragment: Fragment) {
        val key = getFragmentKey(fragment)
        pagViews[key]?.get()?.let {
            try {
                it.play()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 为Fragment添加PAG动画
     */
    fun showPagFromAssets(
        fragment: Fragment,
        assetPath: String,
        autoPlay: Boolean = true,
        loop: Boolean = true,
        scaleType: SmartPagView.ScaleType2 = SmartPagView.ScaleType2.FIT_XY,
        listener: SmartPagView.PagPlayListener? = null
    ) {
        // Reuse is checked before the context is read, so a registered overlay is replayed even
        // for a fragment that no longer has a context.
        val key = getFragmentKey(fragment)

        // 如果已存在PAG实例，直接使用
        pagViews[key]?.get()?.let { pagView ->
            pagView.playPagFromAssets(assetPath, loop)
            return
        }

        // 创建新的PAG实例
        val context = fragment.context ?: return
        // A null context ends the call above before anything is created or registered; here the
        // fragment fills the owner slot and the activity slot is null.
        val pagView = createPagView(context, autoPlay, scaleType, listener, null, fragment)

        // 添加到Fragment的根布局中
        pagViews[key] = WeakReference(pagView)
        // The overlay goes into the container that holds the fragment's view, beside that view
        // rather than inside it; if the fragment has no view yet, the overlay stays registered but
        // unattached.
        val rootView = fragment.view?.parent as? ViewGroup

        rootView?.let {
            it.addView(pagView)
            try {
                pagView.playPagFromAssets(assetPath, loop)
            } catch (e: Exception) {
                e.printStackTrace()
                // 如果播放失败，移除视图并清理引用
                it.removeView(pagView)
                pagViews.remove(key)
            }
        }
    }

    /**
     * 为Fragment添加URL PAG动画
     */
    fun showPagFromUrl(
        fragment: Fragment,
        url: String,
        autoPlay: Boolean = true,
        loop: Boolean = true,
        scaleType: SmartPagView.ScaleType2 = SmartPagView.ScaleType2.FIT_XY,
        listener: SmartPagView.PagPlayListener? = null
    ) {
        val key = getFragmentKey(fragment)

        // 如果已存在PAG实例，直接使用
        pagViews[key]?.get()?.let { pagView ->
            pagView.playPagFromUrl(url, loop)
            return
        }

        // 创建新的PAG实例
        val context = fragment.context ?: return
        val pagView = createPagView(context, autoPlay, scaleType, listener, null, fragment)

        // 添加到Fragment的根布局中
        pagViews[key] = WeakReference(pagView)
        val rootView = fragment.view?.parent as? ViewGroup

        rootView?.let {
            it.addView(pagView)
            try {
                pagView.playPagFromUrl(url, loop)
            } catch (e: Exception) {
                e.printStackTrace()
                // 如果播放失败，移除视图并清理引用
                it.removeView(pagView)
                pagViews.remove(key)
            }
        }
    }

    /**
     * 为Fragment添加PAG动画
     */
    @JvmOverloads
    fun showPag(
        fragment: Fragment,
        pagPath: String,
        autoPlay: Boolean = true,
        loop: Boolean = true,
        scaleType: SmartPagView.ScaleType2 = SmartPagView.ScaleType2.FIT_XY,
        listener: SmartPagView.PagPlayListener? = null
    ) {
        // Unlike the activity version, there is no main-thread hop here; the fragment must be
        // added and neither detached nor being removed, or the call returns before touching the
        // map.
        try {
            // 检查Fragment状态
            if (!fragment.isAdded || fragment.isDetached || fragment.isRemoving) return

            val key = getFragmentKey(fragment)

            // 如果已存在PAG实例，直接使用
            pagViews[key]?.get()?.let { pagView ->
                try {
                    if (pagPath.startsWith("http://") || pagPath.startsWith("https://")) {
                        pagView.playPagFromUrl(pagPath, loop)
                    } else {
                        pagView.playPagFromAssets(pagPath, loop)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }

            // 创建新的PAG实例
            val context = fragment.context ?: return
            val pagView = createPagView(context, autoPlay, scaleType, listener, null, fragment)

            // 添加到Fragment的根布局中
            pagViews[key] = WeakReference(pagView)
            val rootView = fragment.view?.parent as? ViewGroup

            rootView?.let {
                it.addView(pagView)
                try {
                    if (pagPath.startsWith("http://") || pagPath.startsWith("https://")) {
                        pagView.playPagFromUrl(pagPath, loop)
                    } else {
                        pagView.playPagFromAssets(pagPath, loop)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // 如果播放失败，移除视图并清理引用
                    it.removeView(pagView)
                    pagViews.remove(key)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 创建PAG实例
     */
    private fun createPagView(
        context: Context,
        autoPlay: Boolean,
        scaleType: SmartPagView.ScaleType2 = SmartPagView.ScaleType2.FIT_XY,
        listener: SmartPagView.PagPlayListener? = null,
        activity: Activity? = null,
        fragment: Fragment? = null
    ): SmartPagView {
        // MATCH_PARENT in both directions makes the view fill whichever container it is added to.
        val pagView = SmartPagView(context)
        pagView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        try {
            // If setting the scale type fails, the error is printed, the view keeps its current
            // scale type, and creation goes on.
            pagView.scaleType = scaleType
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 设置回调，自动检查状态避免崩坏
        listener?.let {
            // The wrapper receives only weak references to the owner; the side not supplied stays
            // null, so fragment callers pass a null activity reference and activity callers a null
            // fragment reference.
            val weakActivity = activity?.let { act -> WeakReference(act) }
            val weakFragment = fragment?.let { frag -> WeakReference(frag) }

            val safeListener = RendaLorPlayListener(it, weakActivity, weakFragment)
            try {
                pagView.setOnPagPlayListener(safeListener)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 设置点击事件
        if (autoPlay) {
            // 空的点击监听，用于拦截点击，避免穿透到下层视图
            pagView.setOnClickListener { }
            // Here autoPlay only decides touch handling: the no-op listener plus clickable and
            // focusable make the overlay consume taps; it does not decide whether playback starts.
            pagView.isClickable = true
            pagView.isFocusable = true
        } else {
            // Without autoPlay, the overlay is neither clickable nor focusable, so taps can reach
            // the views underneath.
            pagView.setOnClickListener(null)
            pagView.isClickable = false
            pagView.isFocusable = false
        }

        return pagView
    }

    /**
     * 获取Activity的唯一标识
     */
    private fun getActivityKey(activity: Activity): String {
        return "activity_${activity::class.java.simpleName}_${activity.hashCode()}"
    }

    /**
     * 获取Fragment的唯一标识
     */
    private fun getFragmentKey(fragment: Fragment): String {
        // The fragment key has the same shape as the activity key; for example, a ProfileFragment
        // with hashCode 7 gives fragment_ProfileFragment_7.
        return "fragment_${fragment::class.java.simpleName}_${fragment.hashCode()}"
    }

    /**
     * 清理所有已被回收的PAG实例引用
     */
    fun cleanupDestroyed() {
        // Entries are removed through the iterator, so they can be dropped during the walk without
        // a ConcurrentModificationException.
        val iterator = pagViews.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // An entry is dropped only once its view has been garbage collected; a detached view
            // that is still in memory keeps its entry.
            if (entry.value.get() == null) {
                iterator.remove()
            }
        }
    }

    /**
     * 隐藏所有界面的PAG动画
     */
    fun hideAllPag() {
        try {
            // Each live overlay is detached from its current parent, whether an activity content
            // view or a fragment container, and then released.
            pagViews.values.forEach { weakReference ->
                weakReference.get()?.let { pagView ->
                    try {
                        (pagView.parent as? ViewGroup)?.removeView(pagView)
                        // An exception for one view is caught inside the loop, so the remaining
                        // overlays are still processed.
                        pagView.releasePag()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Views are removed from their parents and released, and the map is cleared even
            // for entries that were already null.
            pagViews.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The click of an auto-play PAG overlay: taken and dropped, so nothing below the overlay gets it. */
    @JvmStatic
    fun onViewClick(view: View) {
    }
}
