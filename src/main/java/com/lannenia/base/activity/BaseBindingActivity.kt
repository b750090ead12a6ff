/*
 * Builds an activity whose content view is a ViewBinding. The binding class is resolved from the
 * subclass's generic argument and inflated by calling its static inflate method through
 * reflection. onCreate runs a fixed order: inflate, setContentView, onBindingReady, keyboard
 * listener registration, then initViews and initData. Keyboard visibility lives in isImeVisible,
 * which the insets lambda and the KeyBoardShowListener callback both update; each calls
 * onImeVisibilityChanged only when the value differs. Other helpers pad or translate views for the
 * keyboard, style edit texts, throttle clicks, convert dp and load images in batches.
 */
package com.lannenia.base.activity

import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.utils.KeyBoardShowListener
import cn.lannenia.common.utils.ShapeDrawableBuilder
import cn.lannenia.common.utils.loadBackground
import app.util.AppContextHolder
import app.user2.ViewBindingUtils

/**
 * 基于 ViewBinding 的基础 BaseActivity。
 *
 * - 自动通过反射或超类泛型解析出对应的 ViewBinding。
 * - 提供沉浸式状态栏适配。
 * - 提供键盘弹起动画，自动适配不同键盘高度。
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseBindingActivity<VB : ViewBinding> : BaseActivity() {
    // 在 onCreate 中初始化
    lateinit var binding: VB

    // 键盘状态跟踪
    var isImeVisible = false

    // 根据 IME 的底部 Insets 更新键盘可见状态
    val insetsListener: (View, WindowInsetsCompat) -> WindowInsetsCompat = { view, insets ->
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val newVisible = imeInsets.bottom > 0
        if (newVisible != isImeVisible) {
            // Updates the field and notifies onImeVisibilityChanged.
            isImeVisible = newVisible
            onImeVisibilityChanged(newVisible)
        }
        insets
    }

    /**
     * These values pick the branch in loadImageOrBackground; any other mode value does nothing for
     * every pair.
     */
    companion object {
        /** 加载模式：加载到 ImageView */
        const val MODE_IMAGE = 0
        /** 加载模式：加载为 View 背景 */
        const val MODE_BACKGROUND = 1
    }

    /**
     * Reached only when a report differs from isImeVisible, and after the field is updated, so
     * repeated reports of the same state never fire it twice.
     */
    open fun onImeVisibilityChanged(visible: Boolean) {}

    // 防重复点击：距上次执行不足 delayMillis 时忽略本次调用
    inline fun View.wrapWithSingleClick(delayMillis: Long = 600, block: (View) -> Unit) {
        // The last executed click time is stored as a tag on the view itself, so the throttle
        // window is separate for each view.
        val key = 1122334455

        // A view without the tag, or with a non-Long tag, counts as clicked at time 0, so its
        // first call runs.
        val lastClickTime = getTag(key) as? Long ?: 0L
        val now = System.currentTimeMillis()

        // With the default 600 ms, a call at 1000 after one run at 700 is dropped (300 < 600).
        // Dropped calls do not store their time, so the window counts from the last executed call.
        if (now - lastClickTime >= delayMillis) {
            // 把点击时间存起来
            setTag(key, now)
            // 执行真正的点击逻辑，把 View 自己当参数传回去
            block(this)
        }
    }

    /**
     * 在 ViewBinding 初始化并 setContentView 之后调用，可用于注册约束变更监听等。
     * 在 [initViews] 之前调用。
     */
    open fun onBindingReady() { /* 默认空实现 */ }

    /** 设置沉浸式状态栏，并为根布局适配底部（键盘/导航栏）内边距 */
    fun setupEdgeToEdge() {
        // Without this the window fits content inside the system bars and the bottom insets read
        // below would not need handling.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Attached to getRootView(), so a subclass that overrides it moves where the padding is
        // applied.
        ViewCompat.setOnApplyWindowInsetsListener(getRootView()) { view, insets ->
            val imeInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

            // Example: a keyboard of 800 px over a 48 px nav bar gives padding 800; with the
            // keyboard hidden it is 48. Taking the larger one avoids stacking both. Left, top and
            // right padding are reset to 0.
            val targetInset = maxOf(imeInset, navInset)
            view.setPadding(0, 0, 0, targetInset)
            insets
        }
    }

    // binding.root 在 inflate 之后就是固定的 View 实例
    open fun getRootView(): View = binding.root

    /** 初始化 View */
    abstract fun initViews()

    /** 初始化数据 */
    abstract fun initData()

    /**
     * 扩展函数：包装 AppCompatEditText 的 TextWatcher
     */
    fun AppCompatEditText.commonStyleSetting(block: ((String?) -> Unit)? = null) {

        // 直接 addTextChangedListener，系统内部会自动持有 watcher 的引用，防止被 GC
        addTextChangedListener(InputTextWatcher(this, block))
        // 设置背景透明
        this.background = null

        // 用代码设置光标样式
        // 注意：这只适用于 Android 10 (Q) 及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val cursorColor = ContextCompat.getColor(context, android.R.color.white) // 设置光标颜色
            // Only on API 29+ is the cursor replaced, with a 3dp by 10dp white bar with 3dp
            // corners; older devices keep the theme cursor.
            this.textCursorDrawable = ShapeDrawableBuilder()
                .rect()
                .size(3f.dpToPx(), 10f.dpToPx()) // 调整光标形状和大小
                .cornerRadius(3f.dpToPx().toFloat())
                .solidColor(cursorColor)
                .build()
        }
    }

    /**
     * Calls block only when the text really differs from the text before the edit, and moves the
     * cursor to the end after each such change.
     */
    class InputTextWatcher(private val text: AppCompatEditText, private val block: ((String?) -> Unit)?) : TextWatcher {
        private var lastText : String? = null
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Snapshot taken before every edit so afterTextChanged can compare against it.
            lastText = s?.toString()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val curText = s?.toString()
            // An edit that leaves equal text, such as replacing a selection with the same
            // characters, skips both the cursor move and block.
            if(curText != lastText){
                // Runs after every real change, including inserts in the middle, so the cursor
                // always ends at the text end.
                text.setSelection(s?.length?:0)
                block?.invoke(curText)

            }
        }
    }

    // 键盘弹起/收回时平移 viewToAnimate
    fun AppCompatActivity.setupImeAnimation(viewToAnimate: View) {
        // 必须设置 edge-to-edge 才能接收到 Insets
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The content frame holds the view passed to setContentView, so its child 0 is the layout
        // root; the cast treats content as a ViewGroup.
        val rootView = findViewById<View>(android.R.id.content)
        // 在 content 的第一个子布局上监听 Insets 变化
        ViewCompat.setOnApplyWindowInsetsListener((rootView as ViewGroup).getChildAt(0)) { _, insets ->
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // Same rule as in setupEdgeToEdge: the larger of keyboard and nav bar height, negated,
            // becomes the upward shift.
            val bottomInset = maxOf(imeBottom, navBottom) // 取最大的底部插入值

            // 键盘弹出时，将 viewToAnimate 向上移动 bottomInset 高度
            val targetTranslation = -bottomInset.toFloat()

            // 使用 ObjectAnimator 实现平滑动画
            val animator = ObjectAnimator.ofFloat(
                viewToAnimate,
                "translationY",
                targetTranslation
            )
            animator.duration = 300 // 动画时长
            animator.interpolator = DecelerateInterpolator() // 减速插值器，更平滑
            // A single-value ofFloat starts from the current translationY, so each insets dispatch
            // animates on from wherever the view is. Returning CONSUMED keeps child views from
            // seeing these insets.
            animator.start()

            // 消费 insets，防止子控件再次处理
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 通过泛型基类参数信息自动解析具体的 VB，并反射调用 inflate
        binding = inflateBindingByGeneric(this)!!
        // Content is set before onBindingReady, so subclasses can reach binding.root there. The !!
        // above throws if the class cannot be resolved or inflated.
        setContentView(binding.root)
        // 通知子类 ViewBinding 已就绪
        onBindingReady()
        // Second source of keyboard state sharing isImeVisible with the insets lambda; whichever
        // reports a change first fires the callback, and the other's matching report is skipped.
        KeyBoardShowListener().setKeyboardListener(
            { keyboardShow ->
                if (keyboardShow != isImeVisible) {
                    isImeVisible = keyboardShow
                    onImeVisibilityChanged(keyboardShow)
                }
            },
            this
        )

        // Both run after onBindingReady, with views set up before data.
        initViews(); // view部分初始化
        initData(); // data部分初始化
    }

    open fun shouldFitSystemWindows(): Boolean = true

    fun <VBG : ViewBinding> inflateBindingByGeneric(
        instance: Any,
        parent: ViewGroup? = null,
        attachToParent: Boolean = false
    ): VBG? {
        // Takes type argument 0 of BaseBindingActivity as seen from the runtime subclass; a null
        // result becomes a null binding in inflateBindingSmart.
        val clazz =
            ViewBindingUtils.resolveSuperTypeArgument(instance.javaClass, BaseBindingActivity::class.java, 0)
        return inflateBindingSmart<VBG>(clazz, parent, attachToParent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 显式解除 Insets 监听，避免持有引用导致潜在泄漏
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), null)
    }

    /** 默认为 true，子类可覆写。 */
    override fun isSwipeBackEnabled(): Boolean = true

    //----------------- 公用工具方法 -----------------
    // -------- dp / px 转换 --------
    fun Float.dpToPx(): Int = (this * AppContextHolder.context.resources.displayMetrics.density + 0.5f).toInt()

    // -------- 图片加载 --------
    /**
     * 加载图片或背景的内部函数
     */
    private fun loadImageOrBackground(mode: Int, vararg pairs: Pair<out View, Int>) {
        // Each pair is handled alone; any Throwable from one load is swallowed and the loop moves
        // to the next pair.
        pairs.forEach { (view, resId) ->
            try {
                when (mode) {
                    // In image mode, pairs whose view is not an ImageView are skipped without
                    // loading.
                    MODE_IMAGE -> {
                        // 加载到 ImageView
                        if (view is ImageView) {
                            ImageLoader.getInstance().loadImage(view.context, view, resId)
                        }
                    }
                    MODE_BACKGROUND -> {
                        // 加载到通用 View 背景，使用扩展函数
                        ImageLoader.getInstance().loadBackground(view, resId)
                    }
                }
            } catch (t: Throwable) {
                // 忽略加载失败
            }
        }
    }

    /** 批量加载图片。 */
    fun loadImages(vararg viewBindingPairs: Pair<out View, Int>) =
        loadImageOrBackground(MODE_IMAGE, *viewBindingPairs)

    /** 批量加载背景。 */
    fun loadBackgrounds(vararg viewBindingPairs: Pair<out View, Int>) =
        loadImageOrBackground(MODE_BACKGROUND, *viewBindingPairs)

    // -------- 文本处理 --------
    fun String.ellipsizeText(length: Int): String =
        if (this.length <= length) this else this.take(length - 1) + "…"

    // -------- 动画 --------
    fun View.shake(duration: Long = 500, distance: Float = 10f, repeatCount: Int = 5) {
        ObjectAnimator.ofFloat(
                this, "translationX",
                0f, -distance, distance, -distance, distance, 0f
        ).apply {
            // Duration covers one pass over the six keyframes, each offset by distance in px. With
            // defaults that is 1 + 5 = 6 passes of 500 ms, about 3000 ms in all.
            this.duration = duration
            // The animation repeats repeatCount extra times.
            this.repeatCount = repeatCount
            start()
        }
    }

    /** Fades the view in from transparent over 300 ms. */
    fun View.startAlphaAnimation() {
        // Reset first so the fade always starts from transparent, even if the view was already
        // fully visible.
        alpha = 0f
        animate().alpha(1f).setDuration(300L).start()
    }

    /**
     * 智能加载 ViewBinding
     *
     * @param clazz ViewBinding 的 Class
     * @param parent 父容器 (可选)
     * @param attachToParent 是否挂载到父容器 (可选)
     * @return 绑定好的 ViewBinding 实例，或者 null（如果失败了）
     */
    private fun <VBG : ViewBinding> inflateBindingSmart(
        clazz: Class<*>?,
        parent: ViewGroup? = null,
        attachToParent: Boolean = false
    ): VBG? {
        if (clazz == null) return null

        return try {
            // With a parent, the three-argument inflate uses the parent's context; without one,
            // the activity's layoutInflater is used and attachToParent is ignored.
            if (parent != null) {
                // 情况 A：有父容器 (LayoutInflater, ViewGroup, Boolean)
                val method = clazz.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // Receiver is null because generated binding classes declare inflate as a static
                // method.
                method.invoke(null, LayoutInflater.from(parent.context), parent, attachToParent) as VBG
            } else {
                // 情况 B：没父容器 (LayoutInflater)
                val method = clazz.getMethod(
                    "inflate",
                    LayoutInflater::class.java
                )
                method.invoke(null, layoutInflater) as VBG
            }
        } catch (e: Exception) {
            // 打印堆栈，万一要排查怎么办？
            e.printStackTrace()
            // A missing inflate method or an exception thrown inside inflate, which reflection
            // wraps, both end here and give null.
            null
        }
    }
}
