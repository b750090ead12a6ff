package auctioncontract

/** The pending auctions page's view, under the package its fragment imports it from. */
typealias AuctionListView = auction.view.AuctionListView
