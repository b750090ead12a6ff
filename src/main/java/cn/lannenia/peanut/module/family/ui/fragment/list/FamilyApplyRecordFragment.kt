/*
 * Hosts the family application record screen. It sizes a status-bar spacer, places a
 * FamilyApplyRecordListFragment in its child container, and finishes the activity from the back
 * icon. It implements FamilyView, but every callback here is empty; the list and its requests live
 * in the child fragment.
 */
package cn.lannenia.peanut.module.family.ui.fragment.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FamilyApplyRecordBinding
import app.util.SystemUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.room.ShareBean
import cn.lannenia.peanut.module.family.bean.FamilyCancelApplyBean
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import cn.lannenia.peanut.module.family.bean.FamilyCreateResultBean
import cn.lannenia.peanut.module.family.bean.FamilyDetailBean
import com.lannenia.base.fragment.BaseFragment
import family2.FamilyView

class FamilyApplyRecordFragment : BaseFragment(), FamilyView {

    private var binding: FamilyApplyRecordBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FamilyApplyRecordBinding.inflate(inflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setClickListeners()
    }

    private fun initView() {
        binding?.apply {
            applyRecordViewStatusBar.layoutParams.height = SystemUtils.getStatusBarHeight(mContext)
            // Runs on each onViewCreated. It uses replace, so a recreated view swaps the child
            // instead of stacking a second one. The child gets no arguments, so its tab_type stays
            // an empty string.
            showRecordList()
        }
    }

    private fun setClickListeners() {
        binding?.applyRecordBackIv?.setOnClickListener { onCloseClick(it) }
    }

    private fun showRecordList() {
        val fragment = FamilyApplyRecordListFragment()
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fragmentContainerView, fragment)
        // commit is asynchronous, so the child is not attached until the fragment manager executes
        // the transaction.
        transaction.commit()
    }

    /**
     * 关闭按钮点击处理
     */
    private fun onCloseClick(view: View) {
        // Finishes the hosting activity, not only this fragment.
        activity?.finish()
    }

    // ========================= FamilyView 接口实现 =========================

    override fun showToast2(text: String?) {}
    
    /**
     * These callbacks are no-ops because this container issues no presenter requests.
     */
    override fun showLoading2(result: Any) {}
    override fun showError(result: Any) {}
    override fun showFamilyDetail(bean: FamilyDetailBean?) {}
    override fun showResult(result: Any?) {}
    override fun showCreateResult(result: FamilyCreateResultBean?) {}
    override fun showJoinResult(result: Any) {}
    override fun showQuitResult(result: Any) {}
    override fun showEditResult(result: Any) {}
    override fun showDissolveResult(result: Any) {}
}
