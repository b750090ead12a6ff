/*
 * Returns an empty Space view for each page, so the pager holding these fragments only drives tab
 * switching while the host decides what to draw.
 */
package cn.lannenia.peanut.module.lantaren.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.fragment.app.Fragment

/**
 * 消息面板分页里的占位页：页面本身不显示内容，分页只用来切换标签，
 * 每页显示什么由宿主按当前页决定
 */
class RoomMessageSpaceFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return Space(inflater.context)
    }
}
