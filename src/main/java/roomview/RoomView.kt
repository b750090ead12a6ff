/*
 * A room view callback interface whose methods all default to doing nothing, so implementers
 * override only the events they need.
 */
package roomview

import com.trello.rxlifecycle2.android.FragmentEvent as ChatData
import app.mvp.BasePresenter

interface RoomView : BasePresenter<ChatData> {

    fun onResultCode(errorCode: Int, msg: Any) {
    }

    fun onLoadSuccess(msg: Any) {
    }

    fun onLoadFailure(msg: Any) {
    }

    fun onFieldChanged(fieldName: String, value: String, msg: Any) {
    }

    fun onUpdate(msg: Any) {
    }
}
