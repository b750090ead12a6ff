package cn.lannenia.peanut.module.union.ui

import android.os.Bundle
import cn.lannenia.peanut.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.UnionApplyRecordListBinding
import app.util.SystemUtils

@Route(path = "/me/union_apply_record")
class UnionApplyRecordListActivity : BaseActivity() {
    private lateinit var binding: UnionApplyRecordListBinding

    override fun fitsSystemWindows() = false

    override fun statusBarDark() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UnionApplyRecordListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setupViews() {
        val statusBarHeight = SystemUtils.getStatusBarHeight(this)
        // The window does not fit system windows, so this spacer takes the status bar height.
        binding.viewStatusBar.apply {
            val lp = layoutParams
            lp.height = statusBarHeight
        }

        // Intent extras become the fragment's arguments, and the tag is the fragment's class name.
        supportFragmentManager.beginTransaction().also { fragmentTransaction ->
            val fragment = UnionApplyRecordListFragment()
            intent.extras?.also { extrasBundle ->
                fragment.arguments = extrasBundle
            }
            fragmentTransaction.replace(R.id.frame_layout, fragment, fragment.javaClass.name)
            fragmentTransaction.commitAllowingStateLoss()
        }

        binding.btnBack.setOnClickListener {
            finish()
        }
    }
}
