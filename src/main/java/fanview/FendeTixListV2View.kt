package fanview

/** FendeTixListPresenter's name for the joined fan groups list (v2); the screen's is [contract.FendeTixListV2View]. */
typealias FendeTixListV2View = contract.FendeTixListV2View
