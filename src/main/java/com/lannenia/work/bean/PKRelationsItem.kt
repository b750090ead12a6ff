package com.lannenia.work.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A relation a CP team can bind after the PK, as the relation lookup returns it: its name, the
 * images of its list row and of its confirm dialog, and the two roles its members choose from.
 */
@Parcelize
data class PKRelationsItem(
    val relation_id: String? = null,
    val name: String? = null,
    val bg_img: String? = null,
    val confirm_bg_img: String? = null,
    val roles: ArrayList<LimitRoleBean>? = null
) : Parcelable
