package cn

import androidx.fragment.app.Fragment

/** The wish house anchors' page content (WishHouseAnchorActivity's fragment). */
class AnchorFragment : Fragment()
