package activityresult

import android.content.Intent

/**
 * An activity result that a dialog received and hands on over the bus to the chat page it hosts
 * (for example the picture picked for a chat message).
 */
class ActivityResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?)
