/*
 * Carries an ArrayList of media items and an Int position; data class equality compares both.
 */
package app.im.event

import com.lannenia.work.bean.MediaItemBean

data class ShowIamgeViewerEvent(val list: java.util.ArrayList<MediaItemBean>, val position: Int) {
}
