/*
 * Hosts GiftSuitDetailFragment on the gift wall background. It passes the suit from the launching
 * intent through to the fragment and uses the suit name from the intent as the screen title.
 */
package cn.lannenia.peanut.module.my.gift.ui.suit

import android.os.Bundle

import androidx.fragment.app.Fragment

import cn.lannenia.peanut.bean.GiftGroupBean
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import cn.lannenia.sweet.R

import lib.app.client.module.my.gift.ui.suit.GiftSuitDetailFragment

class GiftSuitDetailActivity : BaseFragmentActivity() {
    override fun createFragment(): Fragment {
        return GiftSuitDetailFragment().apply {
            val mBundle = Bundle()
            // The parcelable is copied under the same gift_suit_info key; if the intent lacks it,
            // null is stored in the arguments.
            mBundle.putParcelable("gift_suit_info", intent?.getParcelableExtra<GiftGroupBean>("gift_suit_info"))
            arguments = mBundle
        }
    }

    override fun isBackEnabled(): Boolean {
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.drawable.gift_wall_bg)
        // The intent must carry gift_suit_name, because the !! throws when it is absent; an empty
        // name leaves the title unset.
        intent.getStringExtra("gift_suit_name")!!.apply {
            if (this.isNotEmpty()) {
                setTitleText(this)
            }
        }
        setTitleTextColor(R.color.white)
        setBackButtonType(3)
    }
}
