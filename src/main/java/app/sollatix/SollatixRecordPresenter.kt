/*
 * Connects SollatixRecordView to SollatixMessageModel to delete records and load pages of records.
 * Each call builds its own one-shot callback, which sends success to the view and shows failure
 * text as a toast. The presenter keeps no state besides the model.
 */
package app.sollatix

import cn.lannenia.peanut.bean.SollatixRecordListBean
import cn.lannenia.peanut.bean.BasePageBean
import cx.SollatixMessageModel
import contract.SollatixRecordView
import app.net.HttpObserver as ApiSubscriber
import toast.ToastUtils
import xu0.BasePresenter

class SollatixRecordPresenter(val mView: SollatixRecordView) : BasePresenter {
    private val mISollatixMessageModel = SollatixMessageModel()

    /**
     * Cancels nothing, so requests already sent through the model are not stopped by the
     * presenter.
     */
    override fun clear() {
    }

    fun deleteSollatixRecordItem(userId: Long, targetId: Long, recordType: String, deleteType: String) {
        mISollatixMessageModel.deleteRecord(
            userId, targetId, recordType, deleteType,
            object : ApiSubscriber<Any>() {
                // These lifecycle hooks are left empty, so neither request shows a loading state.
                override fun onPrepare() {}

                override fun onStartLoading() {}

                override fun onStopLoading() {}

                override fun onFinish() {}

                // The returned value is ignored; the view is only told that the delete succeeded.
                override fun onSuccess(any: Any) {
                    mView.onDeleteSuccess()
                }

                override fun onFailure(des: String?, code: String?) {
                    ToastUtils.showAppTextToast(des)
                }
            })
    }

    /**
     * isRefresh is not sent to the model; it is only passed back to the view with the loaded page.
     */
    fun getSollatixRecordList(userId: Long, pageNum: Int, pageSize: Int, recordType: String, isRefresh: Boolean) {
        mISollatixMessageModel.fetchRecordList(
            userId,
            pageNum,
            pageSize,
            recordType,
            object :
                ApiSubscriber<BasePageBean<SollatixRecordListBean?>?>() {
                override fun onPrepare() {}

                override fun onStartLoading() {}

                override fun onStopLoading() {}

                override fun onFinish() {}

                override fun onSuccess(bean: BasePageBean<SollatixRecordListBean?>?) {
                    // The cast to non-null element type is unchecked under generic erasure, so
                    // null elements can still reach the view.
                    mView.onRecordListLoaded(bean as BasePageBean<SollatixRecordListBean>?, isRefresh)
                }

                // Unlike a failed delete, a failed page load also calls onLoadError, so the view
                // learns of the failure and not only the user.
                override fun onFailure(des: String, code: String) {
                    ToastUtils.showAppTextToast(des)
                    mView.onLoadError()
                }
            })
    }
}
