/*
 * Reached through the /me/gift_wall route, it shows GiftWallFragment over the gift wall
 * background, with the gift book title, white title text and back button type 3.
 */
package cn.lannenia.peanut.module.my.gift.ui.wall

import android.os.Bundle

import cn.lannenia.peanut.module.main.BaseFragmentActivity
import cn.lannenia.sweet.R

import com.alibaba.android.arouter.facade.annotation.Route

import com.lannenia.base.fragment.BaseFragment
import app.chat.safe.AccountManager
import lib.app.client.module.my.gift.ui.wall.GiftWallFragment

@Route(path = "/me/gift_wall")
class PrinoLiaActivity : BaseFragmentActivity() {
    override fun createFragment(): BaseFragment {
        return GiftWallFragment().apply {
            val mBundle = Bundle()
            // True only when the uid extra equals the logged-in account's uid; a missing extra is
            // read as 0.
            val isMySelf = intent.getLongExtra("uid", 0L) == AccountManager.getUid()
            intent.putExtra("is_myself", isMySelf)
            arguments = mBundle
        }
    }

    override fun isBackEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.drawable.gift_wall_bg)
        setTitleText(getString(R.string.title_gift_book))
        setTitleTextColor(R.color.white)
        setBackButtonType(3)
    }
}
