/*
 * Opens the garage list for a user. createFragment reads the target uid from the "uid" extra,
 * copies it back into the intent as "targetUid" and passes it to GarageListFragment in the
 * arguments bundle. onCreate picks the title by comparing targetUid with the logged-in user's ID.
 */
package cn.lannenia.peanut.my

import android.os.Bundle
import cn.lannenia.peanut.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.fragment.BaseFragment
import e.c.c.h0.StatisticsUtils
import e.c.e.i.UserInfoManager
import org.json.JSONObject

@Route(path = "/me/garage")
class GarageListActivity : BaseFragmentActivity() {
    private var targetUid = 0L
    private var isSelf = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (targetUid == UserInfoManager.getUserId()) {
            setTitleText("")
        } else {
            setTitleText(if (isSelf) "" else "")
        }
    }

    override fun getStatisticsJson(): JSONObject? {
        return StatisticsUtils.buildJSONObject(-2901,
                10)
    }

    override fun createFragment(): BaseFragment {
        val bundle = Bundle()
        // A missing "uid" extra yields 0, which the fragment then sends as target_uid.
        targetUid = intent.getLongExtra("uid", 0)
        isSelf = intent.getIntExtra("", 0) == 0
        intent.putExtra("targetUid", targetUid)
        bundle.putLong("uid", targetUid)

        return GarageListFragment().also {
            it.arguments = bundle
        }
    }

    override fun shouldShowTitleBar(): Boolean {
        return true
    }
}
