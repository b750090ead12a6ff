package cn.lannenia.peanut.module.requestroom.ui

import androidx.fragment.app.Fragment

/**
 * The wish house notice list page's content (its "from" argument is the page it was opened from);
 * it tells its page through [NoticeStateListener] when its notice state is shown or hidden.
 */
class NoticeListFragment : Fragment() {

    /** Told when the notice state is shown (true) or hidden (false). */
    interface NoticeStateListener {
        fun onStateChanged(show: Boolean)
    }

    private var noticeStateListener: NoticeStateListener? = null

    fun setNoticeStateListener(listener: NoticeStateListener?) {
        noticeStateListener = listener
    }
}
