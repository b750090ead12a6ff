package vipbuy

import com.lannenia.base.fragment.BaseFragment

/**
 * The VIP purchase page under VipActivity's title. No file names its views or its requests, and
 * purchases go through a billing service that is not rebuilt, so the page is a plain stand-in
 * with no content.
 */
class VipBuyFragment : BaseFragment()
