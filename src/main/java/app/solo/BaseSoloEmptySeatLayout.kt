/*
 * Adds nothing to SoloEmptySeatLayout and only passes the activity and root binding through.
 */
package app.solo

import androidx.fragment.app.FragmentActivity
import app.ui.binding.LantaRenActivityBinding

open class BaseSoloEmptySeatLayout(
    activity: FragmentActivity,
    rootBinding: LantaRenActivityBinding
) : SoloEmptySeatLayout(activity, rootBinding)
