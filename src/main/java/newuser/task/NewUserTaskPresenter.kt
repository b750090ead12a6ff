/*
 * Sends the newcomer task requests for a NewUserTaskView and reports each outcome as a Kotlin
 * Result, either the response or the ApiException. Every subscription goes into one
 * CompositeDisposable, so clear disposes any request still running.
 */
package newuser.task

import app.net.SignParams
import app.observer.BaseSubscriber
import app.util.AppContextHolder
import cn.lannenia.peanut.bean.newuser.ActiveTask
import cn.lannenia.peanut.bean.newuser.NewUserTask
import io.reactivex.disposables.CompositeDisposable
import mvp.BasePresenter
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient

/**
 * Loads the newcomer's stay and active tasks, and takes an active task's reward, for the
 * newcomer task dialog.
 */
class NewUserTaskPresenter(private val view: NewUserTaskView) : BasePresenter {

    private val requests = CompositeDisposable()

    fun getTask() {
        val params = SignParams.ParamsBuilder().build(AppContextHolder.getContext())
        requests.add(HttpClient.getInstance().get(TASK_URL, params, GenericType(NewUserTask::class.java),
            object : BaseSubscriber<NewUserTask>() {
                override fun onNext(response: NewUserTask) {
                    view.onNewUserTaskResult(Result.success(response))
                }

                override fun onError(e: ApiException) {
                    view.onNewUserTaskResult(Result.failure(e))
                }
            }))
    }

    /** Takes [task]'s reward; on success the same task comes back with its status REWARD. */
    fun postActiveTask(task: ActiveTask) {
        // A task with no type is sent with an empty type instead of failing here.
        val params = SignParams.ParamsBuilder().put("type", task.type.orEmpty())
            .build(AppContextHolder.getContext())
        // The reward reply is read as Any and its content is ignored; any onNext at all is what
        // marks the task rewarded.
        requests.add(HttpClient.getInstance().post(ACTIVE_TASK_URL, "", params, GenericType(Any::class.java),
            object : BaseSubscriber<Any>() {
                override fun onNext(response: Any) {
                    // Changes the caller's ActiveTask itself, so the view gets back the same
                    // instance it passed in.
                    task.status = ActiveTask.STATUS_REWARD
                    view.onActiveTaskResult(Result.success(task))
                }

                override fun onError(e: ApiException) {
                    view.onActiveTaskResult(Result.failure(e))
                }
            }))
    }

    override fun clear() {
        // clear, not dispose, leaves the composite usable, so the presenter can still send new
        // requests afterwards.
        requests.clear()
    }

    companion object {
        const val TASK_URL = "api/auth/newcomer/task"
        const val ACTIVE_TASK_URL = "api/auth/newcomer/task/reward"
    }
}
