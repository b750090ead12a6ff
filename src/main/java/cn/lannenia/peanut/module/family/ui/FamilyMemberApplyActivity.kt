/*
 * Hosts a single FamilyMemberApplyListFragment below a back button and a status-bar spacer, and
 * passes it the family id from the launching intent. onCreate inflates the binding, then
 * setupViews sizes the spacer, wires the back button and puts the fragment from createListFragment
 * into frame_layout.
 */
package cn.lannenia.peanut.module.family.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.ui.binding.FamilyMessageBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.ui.fragment.member.FamilyMemberApplyListFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import app.util.SystemUtils

@Route(path = "/me/family_member_apply")
class FamilyMemberApplyActivity : BaseActivity() {

    private lateinit var binding: FamilyMessageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FamilyMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        // Sizes the spacer view to the status bar height so the header content starts below the
        // status bar.
        binding.statusBarView.layoutParams.height = SystemUtils.getStatusBarHeight(this)
        binding.btnBack.setOnClickListener {
            onBackClicked(it)
        }

        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        val fragment = createListFragment()
        // The fragment is tagged with its class name so it can be looked up by that tag later.
        // Using replace leaves at most one fragment in the container.
        transaction.replace(R.id.frame_layout, fragment, fragment.javaClass.name)
        transaction.commitAllowingStateLoss()
    }

    fun createListFragment(): Fragment {
        val fragment = FamilyMemberApplyListFragment()
        // If the intent has no family_id extra, the fragment receives -1 as family_id unchanged.
        val bundle = bundleOf("family_id" to intent.getLongExtra("family_id", -1))
        fragment.arguments = bundle
        return fragment
    }

    private fun onBackClicked(view: View?) {
        finish()
    }

    override fun statusBarDark(): Boolean {
        return true
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }
}
