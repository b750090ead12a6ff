/*
 * Issues two remote loads through one RemoteDataLoader and reports either outcome to the same view
 * callbacks, so the view cannot tell which request finished; clear cancels pending work on that
 * loader.
 */
package app.scheme

import presenter.BasePresenter
import app.net.HttpObserver
import app.request2.RemoteDataLoader
import view.HandleSchemeView

class HandleSchemePresenter(val mView: HandleSchemeView) : BasePresenter{
    private val mHandleSchemeDialogModel: RemoteDataLoader = RemoteDataLoader()
    override fun clear() {
        mHandleSchemeDialogModel.cancel()
    }
    fun getResetAuth(){
        mHandleSchemeDialogModel.loadCurrentUser(object : HttpObserver<Any>() {
            override fun onSuccess(data: Any?) {
                mView.onResetSuccess(data)
            }

            // The failure code is dropped; only the message reaches the view.
            public override fun onFailure(msg:String, code:String) {
                mView.onResetFailed(msg)
            }
        })
    }
    fun getResetSex(uid:Int){
        mHandleSchemeDialogModel.loadById(uid, object : HttpObserver<Any>() {
            override fun onSuccess(data: Any?) {
                mView.onResetSuccess(data)
            }

            public override fun onFailure(msg:String, code:String) {
                mView.onResetFailed(msg)
            }
        })
    }
}
