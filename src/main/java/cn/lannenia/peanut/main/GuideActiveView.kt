package cn.lannenia.peanut.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import cn.lannenia.peanut.bean.Room
import cn.lannenia.peanut.bean.LantaRenLiveUserBean
import cn.lannenia.peanut.message.LantaRenLiveUserAdapter
import app.dialog.support.ScreenUtils
import base.common.app.util.ToastUtils
import base.common.app.databinding.LayoutGuideActiveBinding
import base.common.app.room.join.RoomJoiner

/**
 * Full-screen overlay: a tap anywhere on it removes the guide.
 */
class GuideActiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mViewBinding: LayoutGuideActiveBinding =
        LayoutGuideActiveBinding.inflate(LayoutInflater.from(context), this, true)


    init {
        setOnClickListener {
            removeSelf()
        }
    }

    fun showLiveUsers(list: List<LantaRenLiveUserBean>, topViewHeight: Int) {
        val adapter = LantaRenLiveUserAdapter()
        adapter.setNewData(list)
        // Taps are ignored for items that aren't LantaRenLiveUserBean, for a voice_room_id of
        // zero or less, or when the context isn't a FragmentActivity. In those cases the guide
        // stays shown.
        adapter.setOnItemClickListener { adapter, _, position ->
            val item: Room? = adapter.getItem(position) as? LantaRenLiveUserBean
            if (item != null) {
                if (item.voice_room_id > 0 && context is FragmentActivity) {
                    // The guide is removed once the room entry finishes, whatever its result
                    RoomJoiner.enterRoom(context, item.voice_room_id, RoomJoiner.createEnterArgs("active")) {
                        removeSelf()
                    }
                }
            }
        }
        mViewBinding.listInclude.recyclerView.addItemDecoration(ToastUtils.createItemDecoration(context, 30))
        mViewBinding.listInclude.recyclerView.adapter = adapter
        // The space covers the top view, less the status bar
        mViewBinding.space.let {
            // Example: topViewHeight 300 with a 72 px status bar gives a space 228 tall.
            val param = it.layoutParams
            param.height = topViewHeight - ScreenUtils.getStatusBarHeight(context)
        }
    }

    fun removeSelf() {
        // A call on a detached view does nothing, so a second removal after a tap or room entry is
        // a no-op.
        if (parent !is ViewGroup) return
        (parent as ViewGroup).removeView(this)
    }

}
