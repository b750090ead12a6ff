package event

/** The new replies of a wish's match list were seen (posted by the match list page). */
class CrystalMatchRefreshEvent
