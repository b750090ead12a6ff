package app.room.events

import base.BasePresenter
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * Every method here has an empty default body that ignores its arguments, so a view overrides
 * only the events it handles.
 */
interface RoomEventListener : BasePresenter<FragmentEvent> {

    /**
     * Events arrive as a Result of plain Any, success or failure, so implementations must cast the
     * value to the concrete type they expect.
     */
    fun onSeatChanged(msg: Result<Any>) {
    }

    fun onGameStarted(msg: Result<Any>) {
    }

    fun onGiftReceived(msg: Result<Any>) {
    }

    fun onUserJoined(msg: Result<Any>) {
    }

    /**
     * Both strings may be null, so implementations must handle either being absent.
     */
    fun onNotificationShown(banner: String?, title: String?) {
    }

    fun onUserLeft(msg: Result<Any>) {
    }

    fun onRoomClosed(msg: Result<Any>) {
    }

    fun onMicChanged(msg: Result<Any>) {
    }

    /**
     * Both the text and the user may be null.
     */
    fun onTextReceived(text: String?, user: String?) {
    }
}
