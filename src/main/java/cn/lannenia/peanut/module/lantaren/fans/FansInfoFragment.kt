/*
 * Info tab that, once its view exists, looks up a FansHomeDialog by class-name tag and reads that
 * dialog's FansViewModel. Only when the home data is already present does it wire the level button
 * and put a FansLevelFragment into its own container. Otherwise the tab stays empty.
 */
package cn.lannenia.peanut.module.lantaren.fans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.lannenia.peanut.R
import com.lannenia.base.fragment.BaseFragment
import app.ui.binding.FansInfoBinding
import app.fans2.FansInfoClickListener
import app.fans2.FansViewModel
import app.chat.holder.FragmentViewModelProvider

class FansInfoFragment : BaseFragment() {
    private lateinit var binding: FansInfoBinding
    /**
     * Kept so the same instance is reused when the tag lookup finds nothing.
     */
    private var levelFragment: FansLevelFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FansInfoBinding.inflate(inflater)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity().supportFragmentManager.findFragmentByTag(FansHomeDialog::class.java.name) as? FansHomeDialog)?.let {
            val fansHomeDataModel = FragmentViewModelProvider.get(it, FansViewModel::class.java)
            // Without home data, this returns before the button and the level page are set up.
            fansHomeDataModel.fansHome.value ?: return
            binding.upLevelTxt.setOnClickListener(FansInfoClickListener(this))
            showLevelFragment()
        }
    }

    /**
     * 显示等级等页面
     */
    fun showLevelFragment() {
        val tag: String = FansLevelFragment::class.java.name
        val levelFragment: Fragment? = childFragmentManager.findFragmentByTag(tag)
        val transaction = childFragmentManager.beginTransaction()
        // A fragment already registered under the tag is shown instead of being added a second
        // time. This prevents duplicates on repeated calls or after a state restore.
        if (levelFragment != null) {
            transaction.show(levelFragment)
        } else {
            if (this.levelFragment == null) {
                this.levelFragment = FansLevelFragment()
            }
            transaction.add(R.id.fans_info_container, this.levelFragment!!, tag)
        }
        transaction.commitAllowingStateLoss()
        binding.upLevelTxt.setSelected(true)
    }
}
