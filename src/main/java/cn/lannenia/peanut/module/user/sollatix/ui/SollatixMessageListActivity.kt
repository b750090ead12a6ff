/*
 * Hosts SollatixMessageListFragment and sets up the title bar for one of two modes chosen by the
 * "type" extra. The "TODAY" mode links to the record list, and any other type shows a delete-all
 * icon. Both extras are forwarded to the fragment as arguments.
 */
package cn.lannenia.peanut.module.user.sollatix.ui

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import bundles.BundleUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import app.route.RouteUtil
import app.util.SystemUtils

/**
 * describe： 搭讪消息页面
 */
@Route(path = "/me/sollatix_message_list")
class SollatixMessageListActivity : BaseFragmentActivity() {

    var sollatixType: String? = "TODAY"
    var progressDesc: String? = ""

    /**
     * Created with the activity, so createFragment and the delete-all button act on the same
     * instance.
     */
    val listFragment = SollatixMessageListFragment()

    override fun createFragment(): Fragment {
        return listFragment.apply {
            arguments = Bundle().apply {
                putString("type", intent.getStringExtra("type"))
                putString("progress_desc", intent.getStringExtra("progress_desc"))
            }
        }
    }

    override fun fitsSystemWindows() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sollatixType = intent.getStringExtra("type")
        progressDesc = intent.getStringExtra("progress_desc")

        // A missing extra is null and takes the else branch.
        if (sollatixType == "TODAY") {
            setSecondaryText(getString(R.string.sollatix_message_list))
            setTitleRightText(getString(R.string.txt_sollatix_record))
            setRightIconVisible(false)
            onTitleRightClick {
                var bundle = BundleUtils.bundleOf("type", "HISTORY")
                bundle.putString("progress_desc", progressDesc)
                // Opens a second copy of this screen with type "HISTORY", carrying the same
                // progress text.
                RouteUtil.navigateTo("/me/sollatix_message_list", bundle)
            }
        } else {
            setSecondaryText(getString(R.string.txt_sollatix_record))
            hideTitle()
            setRightIconVisible(true)
            setRightIconRes(R.drawable.icon_delete_all)
            onBtnMoreRightClick {
                // After confirmation, the fragment's dialog deletes every record of its current
                // list type.
                listFragment.showDeleteAllDialog()
            }
        }

        setBackButtonType(1)
        setRootBackgroundResource(R.color.color_f4f8fb)

        val sbStyle = findViewById<View>(R.id.view_status_bar).layoutParams
        // Changing the params before the first layout pass is enough, and the spacer then matches
        // the status bar height because this window does not fit system windows.
        sbStyle.height = SystemUtils.getStatusBarHeight(this)
    }
}
