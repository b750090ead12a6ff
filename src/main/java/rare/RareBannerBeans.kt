package rare

/** The room's dynamic functions' names for the rare banner's pages. */
typealias RareCountdownBean = rarebean.AudioItem
typealias RareBalanceBean = rarebean.CouponBean
