package snap

import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Settles the gift wall's tab wheel with the tab nearest the middle centred.
 */
class GiftSnapHelper : LinearSnapHelper()
