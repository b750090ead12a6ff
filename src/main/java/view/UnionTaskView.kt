/*
 * Declares the callbacks of a union task page. Each of the five default methods forwards to one
 * abstract callback with its arguments unchanged, so the page implements only the abstract ones.
 */
package view

import cn.lannenia.peanut.bean.union.TaskItem
import cn.lannenia.peanut.bean.union.UnionReceiveTaskResult
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * A union's tasks: signing in, collecting the rewards, and each task whose status changed.
 */
interface UnionTaskView : BaseView<FragmentEvent> {

    fun onTasksLoaded(tasks: List<TaskItem>)

    fun onSignSuccess(result: UnionReceiveTaskResult?)

    fun onSignError(msg: String?)

    fun onReceiveSuccess(result: UnionReceiveTaskResult?)

    fun onReceiveError(msg: String?)

    fun onTaskUpdated(position: Int, task: TaskItem)

    fun onSignInSuccess(result: UnionReceiveTaskResult?) = onSignSuccess(result)

    fun onSignInFail(msg: String?) = onSignError(msg)

    fun onReceiveRewardSuccess(result: UnionReceiveTaskResult?) = onReceiveSuccess(result)

    fun onReceiveRewardFail(msg: String?) = onReceiveError(msg)

    /**
     * Nothing here checks position against the list that onTasksLoaded gave.
     */
    fun onTaskItemChanged(position: Int, task: TaskItem) = onTaskUpdated(position, task)
}
