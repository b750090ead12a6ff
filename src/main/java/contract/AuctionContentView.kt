package contract

/** The auction apply dialog's view, under the package the dialog imports it from. */
typealias AuctionContentView = auction.view.AuctionContentView
