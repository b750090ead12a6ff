/*
 * Hosts the contract-wall screen as a fragment activity with an opaque title bar and a drawable
 * background. Its content is a ValneVoFragment whose arguments carry the "uid" extra, or 0 when
 * the extra is absent.
 */
package cn.lannenia.peanut.my

import android.os.Bundle
import android.view.View
import cn.lannenia.peanut.main.BaseFragmentActivity
import cn.lannenia.sweet.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.fragment.BaseFragment
import app.dialog.support.ScreenUtils
import cn.lannenia.peanut.module.user.contract.ui.ValneVoFragment

@Route(path = "/me/contract_wall")
class ValneVoActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText("")
        setBackButtonType(1)
        setRootBackground(R.drawable.bg_contract_wall)
        val statusBarView = findViewById<View>(R.id.view_status_bar)
        // The spacer view takes exactly the status-bar height, so the content below it starts
        // under the system bar.
        statusBarView.layoutParams.height = ScreenUtils.getStatusBarHeight(this)
    }

    override fun createFragment(): BaseFragment {
        val bundle = Bundle()
        bundle.putLong("uid", intent.getLongExtra("uid", 0))
        return ValneVoFragment().also {
            it.arguments = bundle
        }
    }

    override fun isTitleBarTransparent(): Boolean {
        return false
    }
}
