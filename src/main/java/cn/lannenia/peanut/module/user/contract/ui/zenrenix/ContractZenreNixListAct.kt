/*
 * Hosts the note list screen: it copies the relation id from the launching intent into a new
 * fragment's arguments and places that fragment in the activity's container view. newIntent stores
 * the id under the same key the fragment reads, so launching through it keeps the two in step.
 */
package cn.lannenia.peanut.module.user.contract.ui.zenrenix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.ContractZenreNixListBinding
import cn.lannenia.peanut.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity

/**
 * Love note list activity
 */
@Route(path = "/me/contract/love/note/list")
class ContractZenreNixListAct : BaseActivity() {

    private var binding: ContractZenreNixListBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContractZenreNixListBinding.inflate(layoutInflater)
        setContentView(binding?.rootLayout)

        // A missing extra falls back to 0L, so the fragment always receives a relation id
        // argument.
        val bundle = Bundle()
        intent?.apply {
            bundle.putLong(
                ContractZenreNixListFragment.RELATION_ID_KEY,
                getLongExtra(ContractZenreNixListFragment.RELATION_ID_KEY, 0L)
            )
        }
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = ContractZenreNixListFragment()
        fragment.arguments = bundle
        transaction.replace(R.id.fl_love_note, fragment)
        transaction.commitAllowingStateLoss()
    }

    override fun fitsSystemWindows(): Boolean = false

    companion object {
        /**
         * Uses the fragment's own key for the extra, which is the key onCreate reads back.
         */
        fun newIntent(context: Context, relationId: Long): Intent {
            return Intent(context, ContractZenreNixListAct::class.java).apply {
                putExtra(ContractZenreNixListFragment.RELATION_ID_KEY, relationId)
            }
        }
    }
}
