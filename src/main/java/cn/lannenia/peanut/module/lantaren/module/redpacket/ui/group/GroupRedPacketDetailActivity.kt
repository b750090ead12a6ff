/*
 * Shows the detail screen for a group red packet known only by the id in its intent. onCreate
 * reads the id, sizes the status bar spacer and asks RedPacketDetailPresenter for page 1 of the
 * group detail. The reply arrives in onGroupDetail, which fills the name, avatar, amount or
 * description, and hint entirely from the server bean. It then places a
 * GroupRedPacketDetailListFragment in frame_layout, passing the same bean as its first page.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.ui.group

import android.os.Bundle
import android.view.View
import app.redpacket.GroupRedPacketDetailView
import app.ui.binding.RedPacketDetailBinding
import app.util.SystemUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.RedPacketDetailBean
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.GroupRedPacketDetailBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import redpacket.presenter.RedPacketDetailPresenter

@Route(path = "/chat/group/red_packet_detail")
class GroupRedPacketDetailActivity : MVPBaseActivity<RedPacketDetailPresenter, GroupRedPacketDetailView>(),
    GroupRedPacketDetailView {

    private val binding by lazy { RedPacketDetailBinding.inflate(layoutInflater) }
    /**
     * Declared nullable, but getLongExtra always returns a value, which is 0 when the extra is
     * missing.
     */
    private var redPacketId: Long? = 0

    override fun getPresenterClass(): Class<RedPacketDetailPresenter> {
        return RedPacketDetailPresenter::class.java
    }

    override fun getViewClass(): Class<GroupRedPacketDetailView> {
        return GroupRedPacketDetailView::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        redPacketId = intent.getLongExtra("red_packet_id", 0)
        initViews()
        // Called after initViews so the back button and spacer are ready before any reply comes
        // in.
        mPresenter.getGroupRedPacketDetail(redPacketId ?: 0L, 1, false)
    }

    private fun initViews() {
        // fitsSystemWindows returns false, so this spacer's height is set to the status bar height
        // to keep the header below it.
        binding.viewStatusBar.layoutParams?.height = SystemUtils.getStatusBarHeight(this)
        binding.btnBack.setOnClickListener(this::onCloseClicked)
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun statusBarDark(): Boolean {
        return false
    }

    fun onCloseClicked(view: View) {
        finish()
    }

    override fun onGroupDetail(bean: GroupRedPacketDetailBean?, isRefresh: Boolean) {
        // A null reply is ignored and the header keeps its layout defaults.
        bean ?: return
        binding.redPacketName.text = getString(
            R.string.from_who_red_packet,
            bean.send_red_pack_user_name
        )
        ImageLoader.get().loadBasic(this, binding.avatarIv, bean.send_red_pack_user_avatar)
        // Only "RECEIVED" shows the amount the current user received; any other status hides the
        // count and shows desc in the loot-all view.
        if (bean.status == "RECEIVED") {
            binding.tvDiamondCount.run {
                visibility = View.VISIBLE
                text = bean.red_pack_current_users_received?.amount.toString()
            }
            binding.redPacketLootAll.visibility = View.GONE
        } else {
            binding.tvDiamondCount.visibility = View.GONE
            binding.redPacketLootAll.run {
                visibility = View.VISIBLE
                text = bean.desc
            }
        }
        // Formatted with number, amount and receive_number from the bean, in that order.
        binding.redPacketHint.text = getString(
            R.string.text_red_packet_hint, bean.number,
            bean.amount, bean.receive_number
        )
        // The tag is the fragment class name, so each reply replaces the list instead of adding
        // another one. commitAllowingStateLoss still commits when the reply arrives after the
        // state was saved.
        supportFragmentManager.beginTransaction().apply {
            val fragment = GroupRedPacketDetailListFragment().apply {
                arguments = Bundle().apply {
                    putLong("red_packet_id", redPacketId ?: 0)
                    putParcelable("red_packet_detail_list", bean)
                }
            }
            replace(
                R.id.frame_layout,
                fragment, GroupRedPacketDetailListFragment::class.java.name
            )
        }.commitAllowingStateLoss()
    }

    override fun onDetailError(msg: String?) {

    }

    override fun onDetail(bean: RedPacketDetailBean?, isRefresh: Boolean) {

    }
}
