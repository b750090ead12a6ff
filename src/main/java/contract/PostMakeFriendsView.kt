/*
 * An activity-bound view with one required callback, given the save result, which may be null.
 */
package contract

import cn.lannenia.peanut.bean.SaveTagResult
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * 提交交友名片（声音、标签）的页面：保存成功后的结果
 */
interface PostMakeFriendsView : BaseView<ActivityEvent> {
    fun onSaveTagSuccess(data: SaveTagResult?)
}
