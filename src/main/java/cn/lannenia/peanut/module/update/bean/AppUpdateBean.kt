/*
 * Parcelable update notice with texts, link, image, version, button labels and an upgrade type;
 * every field is nullable and defaults to empty.
 */
package cn.lannenia.peanut.module.update.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class AppUpdateBean(
    var title: String? = "",
    var sub_title: String? = "",
    var content: String? = "",
    var link: String? = "",
    var bg_image: String? = "",
    var version: String? = "",
    var close_btn_text: String? = "",
    var jump_btn_text: String? = "",
    var upgrade_type: String? = ""
) : Parcelable {

  /**
   * True only for an exact "force_upgrade" match; null or any other value gives false.
   */
  fun isForceUpdate(): Boolean {
    return "force_upgrade" == upgrade_type
  }

}
