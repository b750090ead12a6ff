/*
 * Hosts GiftWallFragment on a gift-wall window background, with a white title and back button type
 * 3. The title depends on the "uid" extra. When the uid is the signed-in user's, the title is
 * "我的礼物墙". Otherwise the "sex" extra picks "她的礼物墙" when true and "他的礼物墙" when false.
 * createFragment compares the same uid again and writes "is_myself" onto the intent. The fragment
 * is handed an empty arguments bundle.
 */
package cn.lannenia.peanut.my

import android.os.Bundle
import com.lannenia.base.fragment.BaseFragment
import base.app.feature.account.UserInfoManager
import base.app.feature.gift.GiftWallFragment
import cn.lannenia.peanut.main.BaseFragmentActivity
import cn.lannenia.sweet.R
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/me/gift_wall")
class PrinoLiaActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.drawable.gift_wall_bg)
        val sex = intent.getBooleanExtra("sex", false)
        val uid = intent.getLongExtra("uid", 0L)
        setTitleText(
            when (uid) {
                // The uid is matched against the signed-in user's uid; a missing extra is 0 and
                // falls through to the else branch.
                UserInfoManager.getUid() -> {
                    "我的礼物墙"
                }

                else -> if (sex) "她的礼物墙" else "他的礼物墙"
            }
        )
        setTitleColorRes(R.color.white)
        setBackButtonType(3)
    }

    override fun isFitsSystemWindows(): Boolean {
        return true
    }

    override fun createFragment(): BaseFragment {
        val args = Bundle()
        val uid = intent.getLongExtra("uid", 0L)
        // Uses the same comparison as the title, so "is_myself" agrees with whether "我的礼物墙" was
        // shown.
        val isMyself = uid == UserInfoManager.getUid()
        intent.putExtra("is_myself", isMyself)
        val fragment = GiftWallFragment()
        fragment.arguments = args
        return fragment
    }
}
