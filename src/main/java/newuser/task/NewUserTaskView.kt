package newuser.task

import cn.lannenia.peanut.bean.newuser.ActiveTask
import cn.lannenia.peanut.bean.newuser.NewUserTask
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/** The newcomer task dialog as [NewUserTaskPresenter] reports to it. */
interface NewUserTaskView : BaseView<FragmentEvent> {

    /** The newcomer's tasks, or why they could not be had. */
    fun onNewUserTaskResult(result: Result<NewUserTask>)

    /** The active task whose reward was taken, its status now REWARD, or why it failed. */
    fun onActiveTaskResult(result: Result<ActiveTask>)
}
