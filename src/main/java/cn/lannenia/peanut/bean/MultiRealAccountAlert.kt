package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The warning of a sign-in to an account (b) whose real-name check is bound to another account
 * (a): both accounts' names, shown in the dialog that asks which one to go on with.
 */
@Parcelize
data class MultiRealAccountAlert(
    var account_name_a: String? = null,
    var account_name_b: String? = null,
) : Parcelable
