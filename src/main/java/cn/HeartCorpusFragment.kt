package cn

import androidx.fragment.app.Fragment

/** The wish house's "my heart corpus" page content (WishHouseHeartCorpusAct's fragment). */
class HeartCorpusFragment : Fragment()
