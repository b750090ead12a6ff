package contract

import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The under-age detection dialog: it closes once the face verification it started has ended.
 */
interface UnderageDetectionView : BaseView<FragmentEvent> {

    fun dismissDialog()

    /** The face verification session ended: the dialog has done its work. */
    fun onFaceAuthFinished() = dismissDialog()
}
