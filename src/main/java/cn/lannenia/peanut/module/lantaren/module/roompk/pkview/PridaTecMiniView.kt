/*
 * Hosts whichever PK mini window variant matches the current state and keeps exactly one of them
 * as its child. setExpanded and onSwitch change the state. rebuildView swaps the child and,
 * through the activity-scoped PkViewModel, broadcasts EVENT_REMOVE for the old view and
 * EVENT_CREATE for the new one. removeFromParent detaches the container. While attached, the
 * container observes the view model's liveData: PK_START picks the state and PK_END removes the
 * window.
 */
package cn.lannenia.peanut.module.lantaren.module.roompk.pkview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.peanut.view.RemovableView
import cn.lannenia.sweet.R
import pkmini.PkMiniViewContract
import pkmini.PkSwitchListener
import pkmini.PkViewModel
import touch.MiniTouchListener

/**
 * 房间 PK 小窗容器。
 *
 * 负责展示展开态或折叠态，并统一管理展开/收起切换与事件清理。
 */
class PridaTecMiniView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), PkSwitchListener, RemovableView,
    Observer<Pair<String, *>> {
    // 当前展示状态：true 为展开态，false 为折叠态；null 表示尚未初始化。
    private var red: Boolean? = null

    // 当前持有的具体小窗视图。
    private var miniView: PkMiniViewContract? = null

    // 复用 Activity 级别的 PK ViewModel，监听开始/结束事件。
    private var viewModel: PkViewModel? = null

    init {
        id = R.id.pk_mini_view
        // Without a FragmentActivity context, viewModel stays null, so no events are sent and
        // nothing is observed.
        if (context is FragmentActivity) {
            viewModel = ViewModelProvider(context)[PkViewModel::class.java]
        }
        setOnTouchListener(MiniTouchListener())
    }

    override fun removeFromParent() {
        // Announces the current child before detaching. If the parent is not a ViewGroup, the view
        // stays where it is.
        viewModel?.events?.p(Pair("EVENT_REMOVE", miniView))
        (parent as? ViewGroup)?.removeView(this)
    }

    override fun onSwitch(isRed: Boolean) {
        setExpanded(isRed)
    }

    fun rebuildView() {
        // 先广播旧视图移除事件，再清空容器保证只有一个小窗实例。
        viewModel?.events?.p(Pair("EVENT_REMOVE", miniView))
        removeAllViews()
        // A red value of true picks the expanded view, and false or a still-null value picks the
        // folded one. On the very first build, the EVENT_REMOVE above carries a null miniView.
        val view = if (red == true) {
            PridaTecMiniExpandView(context, switchListener = this)
        } else {
            PridaTecMiniFoldView(context, switchListener = this)
        }
        miniView = view
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // 将新视图通过事件通知出去。
        viewModel?.events?.p(Pair("EVENT_CREATE", miniView))
    }

    override fun onChanged(event: Pair<String, *>?) {
        event ?: return
        when (event.first) {
            "PK_START" -> {
                // A non-Boolean payload ends handling and leaves the current state unchanged.
                val current = event.second as? Boolean ?: return
                setExpanded(current)
            }
            "PK_END" -> {
                removeFromParent()
            }
        }
    }

    /**
     * 切换展开/折叠状态，状态变化时重建小窗。
     *
     * 展开态展示更详细的 PK 信息，折叠态只保留最核心的双方数值。
     */
    fun setExpanded(isExpand: Boolean) {
        // Repeated requests for the current state do nothing. The first call always rebuilds,
        // because red starts as null.
        if (red == isExpand) return
        red = isExpand
        rebuildView()
    }

    override fun onAttachedToWindow() {
        // Observing from attach to detach ties event handling to the window being on screen, and a
        // re-attach registers again.
        super.onAttachedToWindow()
        (context as? FragmentActivity)?.let { owner ->
            viewModel?.liveData?.observe(owner, this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel?.liveData?.removeObserver(this)
    }
}
