/*
 * Keeps a local copy of a union's task list, sends sign-in and reward-claim requests, and tells
 * the view which rows changed. setUnionData must run first, because both request methods return
 * silently while the union id is 0. Tasks at status 1 count as receivable. On success, the
 * affected items are replaced by copies at status 2 and the view is told each index.
 */
package union.presenter

import app.net.HttpObserver
import app.union.api.UnionApiClient
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.union.TaskItem
import cn.lannenia.peanut.bean.union.UnionReceiveTaskResult
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.sweet.R
import view.UnionTaskView
import mvp.BasePresenter

class UnionTaskListPresenter(
    private val iView: UnionTaskView
) : BasePresenter {

    private val mModel = UnionApiClient()
    private var mUnionId: Long = 0L
    /**
     * The list is refilled wholesale by setUnionData. Its items are swapped for copies rather than
     * changed in place.
     */
    private val mCurrentTasks = mutableListOf<TaskItem>()

    fun setUnionData(unionId: Long, tasks: List<TaskItem>?) {
        this.mUnionId = unionId
        this.mCurrentTasks.clear()
        // A null task list leaves the local copy empty.
        tasks?.let { mCurrentTasks.addAll(it) }
    }

    fun signInTask() {
        if (mUnionId == 0L) return
        mModel.claimAllianceTask(mUnionId, object : HttpObserver<UnionReceiveTaskResult>() {
            override fun onNext(t: HttpResponse<UnionReceiveTaskResult>) {
                super.onNext(t)
                // The local list is updated before the view hears of success, so onTaskItemChanged
                // fires ahead of onSignInSuccess.
                updateSignTaskStatus()
                iView.onSignInSuccess(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                iView.onSignInFail(e.message ?: ToastUtils.getString(R.string.txt_sign_fail))
            }
        })
    }

    fun batchReceiveTaskRewards() {
        if (mUnionId == 0L) return

        // This filter only decides whether to call the server at all, since the claim request
        // itself sends just the union id.
        val receivableTasks = mCurrentTasks.filter { it.taskStatus == 1 }

        if (receivableTasks.isEmpty()) {
            iView.onReceiveRewardFail(ToastUtils.getString(R.string.txt_empty_received_task))
            return
        }

        mModel.claimTaskReward(mUnionId, object : HttpObserver<UnionReceiveTaskResult>() {
            override fun onNext(t: HttpResponse<UnionReceiveTaskResult>) {
                super.onNext(t)
                updateTaskStatusAfterReceive()
                iView.onReceiveRewardSuccess(t.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                val msg = e.message ?: ToastUtils.getString(R.string.txt_receive_fail)
                iView.onReceiveRewardFail(msg)
            }
        })
    }

    private fun updateSignTaskStatus() {
        val index = mCurrentTasks.indexOfFirst { it.isSignTask }
        if (index != -1) {
            // Only the first sign task is marked, whatever its current status.
            val newItem = mCurrentTasks[index].copy(taskStatus = 2)
            mCurrentTasks[index] = newItem
            iView.onTaskItemChanged(index, newItem)
        }
    }

    private fun updateTaskStatusAfterReceive() {
        // For example, statuses [1, 0, 1] become [2, 0, 2], with onTaskItemChanged called for
        // indices 0 and 2. Setting elements during forEachIndexed keeps the list size, so the loop
        // stays valid.
        mCurrentTasks.forEachIndexed { index, task ->
            if (task.taskStatus == 1) {
                val newItem = task.copy(taskStatus = 2)
                mCurrentTasks[index] = newItem
                iView.onTaskItemChanged(index, newItem)
            }
        }
    }

    override fun clear() {
        mModel.release()
    }
}
