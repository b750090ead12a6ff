package view

/** The auction record page's view, under the package its fragment imports it from. */
typealias AuctionHistoryView = auction.view.AuctionHistoryView
