/*
 * Shows the VIP club's privilege list. The view is inflated from fragment_vip_club, and
 * onViewCreated wires the back icon and the list's adapter, then requests the club home data. The
 * privileges in the answer replace the adapter's data, and the empty text is shown whenever that
 * list comes out empty.
 */
package vipclub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.social.HttpRequest
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.club.adapter.VipClubPrivilegeAdapter
import cn.lannenia.peanut.module.club.bean.VipClubHomeBean
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.BaseFragment
import com.lannenia.base.mvp.model.BaseModel
import net.gardanex.ApiException
import network.api.HttpClient

/**
 * VIP俱乐部首页：VipClubActivity 的全部内容。加载会员馆数据，展示所选会员（高级或普通）的特权列表；
 * 返回键关闭页面。
 */
class VipClubFragment : BaseFragment() {

    /**
     * Created with the fragment rather than the view, so the same adapter is reused when the view
     * is recreated and gets new data on each load.
     */
    private val privilegeAdapter = VipClubPrivilegeAdapter()

    private var emptyTxt: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_vip_club, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.vip_club_back_iv).setOnClickListener { activity?.onBackPressed() }
        emptyTxt = view.findViewById(R.id.vip_club_empty_txt)
        view.findViewById<RecyclerView>(R.id.vip_club_privileges_rv).adapter = privilegeAdapter
        // Runs on every view creation, so coming back to a recreated view requests the data again.
        loadClubHome()
    }

    private fun loadClubHome() {
        val params = SignParams.ParamsBuilder().build(context)
        BaseModel.subscribe(
            this,
            HttpRequest.get(VipClubHomeBean::class.java, HttpClient.getBaseUrl(), "api/auth/honour/club/home", params),
            object : NetErrorSubscriber<VipClubHomeBean?>() {
                override fun onNext(home: VipClubHomeBean?) {
                    // The answer can arrive after the fragment has left its activity; it is then
                    // dropped so that no views or context are touched.
                    if (!isAdded) return
                    showMember(home)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    UiUtils.showToast(this@VipClubFragment, e?.message)
                }
            })
    }

    /**
     * 两种会员都有时按保存的标签选择（见 VipClubHomeBean.getServerConfigVipTypeBean）；没有会员信息时显示空提示。
     */
    private fun showMember(home: VipClubHomeBean?) {
        // A null home, member bean or privilege list all end as an empty list, which clears the
        // adapter and shows the empty text.
        val privileges = home?.getServerConfigVipTypeBean?.privileges.orEmpty()
        privilegeAdapter.setNewData(privileges.toMutableList())
        emptyTxt?.visibility = if (privileges.isEmpty()) View.VISIBLE else View.GONE
    }
}
