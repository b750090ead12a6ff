/*
 * Shows the detail screen for one red packet whose info, diamond count, status and background URL
 * arrive as intent extras. onCreate reads the extras, initViews fills the header from them alone,
 * and initData then asks RedPacketDetailPresenter for the detail. The reply arrives in onDetail,
 * which rewrites the hint line and places a RedPacketDetailListFragment in frame_layout. That
 * fragment gets the packet id and the fetched bean, so it can show the first page of rows without
 * asking again.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.ui

import android.os.Bundle
import android.view.View
import app.chat.safe.AccountManager
import app.redpacket.GroupRedPacketDetailView
import app.ui.binding.RedPacketDetailBinding
import app.util.SystemUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.RedPacketDetailBean
import cn.lannenia.peanut.bean.RedPacketInfoBean
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.GroupRedPacketDetailBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import redpacket.presenter.RedPacketDetailPresenter

@Route(path = "/chat/red_packet_detail")
class RedPacketDetailActivity : MVPBaseActivity<RedPacketDetailPresenter, GroupRedPacketDetailView>(),
    GroupRedPacketDetailView {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later view
     * lookup uses this same instance.
     */
    private val binding by lazy { RedPacketDetailBinding.inflate(layoutInflater) }

    /**
     * Null when the "red_packet_info" extra is missing; initViews then skips the whole header
     * block and the detail request falls back to id 0.
     */
    private var redPacketInfo: RedPacketInfoBean? = null
    private var diamondNumber: Int = 0
    /**
     * 1 shows the loot-all view in place of the diamond count; any other value, including the
     * default 0, shows diamondNumber.
     */
    private var redPacketStatus = 0
    /**
     * An empty value means no custom background, so initViews picks a bundled drawable by packet
     * type.
     */
    private var bgUrl: String = ""

    override fun getPresenterClass(): Class<RedPacketDetailPresenter> {
        return RedPacketDetailPresenter::class.java
    }

    override fun getViewClass(): Class<GroupRedPacketDetailView> {
        return GroupRedPacketDetailView::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The extras must be read before initViews and initData, since both only use these fields.
        redPacketInfo = intent.getParcelableExtra("red_packet_info")
        diamondNumber = intent.getIntExtra("red_packet_diamond_number", 0)
        redPacketStatus = intent.getIntExtra("RED_PACKET_STATUS", 0)
        bgUrl = intent.getStringExtra("RED_PACKET_BG") ?: ""
        initViews()
        initData()
    }

    private fun initData() {
        // The fixed values 1, 0 and false are passed to the presenter unchanged; only the id
        // varies.
        mPresenter.getRedPacketDetail(redPacketInfo?.id ?: 0, 1, 0, false)
    }

    private fun initViews() {
        // fitsSystemWindows returns false here, so this spacer is set to the status bar height to
        // keep the header below it.
        binding.viewStatusBar.layoutParams?.height = SystemUtils.getStatusBarHeight(this)
        binding.btnBack.setOnClickListener(this::onCloseClicked)
        redPacketInfo?.let { redPacketInfoBean ->
            if (bgUrl.isEmpty()){
                val imageRes = if (redPacketInfoBean.type == "GIFT_RAIN") {
                    R.drawable.bg_new_red_packet_detail
                } else {
                    R.drawable.bg_red_packet_detail
                }
                binding.bgRedPacketIv.setImageResource(imageRes)
            }else{
                ImageLoader.get().loadBasic(this, binding.bgRedPacketIv, bgUrl)
            }
            // "GIFT_RAIN" titles come from t, or from red_hint when t is null or empty, and a
            // missing avatar falls back to the current account's avatar. Other types show the
            // from_who_red_packet text built from nick_name.
            if (redPacketInfoBean.type == "GIFT_RAIN") {
                binding.redPacketName.text = if (redPacketInfoBean.t.isNullOrEmpty())
                    getString(R.string.red_hint)
                else
                    redPacketInfoBean.t
                ImageLoader.get().loadBasic(
                    this,
                    binding.avatarIv,
                    if (redPacketInfoBean.avatar.isNullOrEmpty()) AccountManager.getAvatar() else redPacketInfoBean.avatar
                )
            } else {
                binding.redPacketName.text = getString(R.string.from_who_red_packet, redPacketInfoBean.nick_name)
                ImageLoader.get().loadBasic(this, binding.avatarIv, redPacketInfoBean.avatar)
            }
        }
        // The choice rests only on the intent status, not on the server reply.
        if (redPacketStatus == 1) {
            binding.tvDiamondCount.visibility = View.GONE
            binding.redPacketLootAll.visibility = View.VISIBLE
        } else {
            binding.redPacketLootAll.visibility = View.GONE
            binding.tvDiamondCount.visibility = View.VISIBLE
            binding.tvDiamondCount.text = diamondNumber.toString()
        }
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

    override fun onDetailError(msg: String?) {

    }

    override fun onGroupDetail(bean: GroupRedPacketDetailBean?, isRefresh: Boolean) {

    }

    /**
     * A null bean is ignored, so the header keeps what initViews set. For "GIFT_RAIN" the title is
     * replaced by desc, overriding the t value shown earlier.
     */
    override fun onDetail(bean: RedPacketDetailBean?, isRefresh: Boolean) {
        bean ?: return
        if (redPacketInfo?.type == "GIFT_RAIN") binding.redPacketName.text = bean.desc
        binding.redPacketHint.text = getString(
            R.string.text_red_packet_hint, bean.number,
            bean.amount, bean.receive_number
        )
        // Replacing by the class-name tag swaps in a new fragment on each reply instead of
        // stacking them. commitAllowingStateLoss lets a reply that comes after the state was saved
        // still commit, but then the change is not kept on restore.
        supportFragmentManager.beginTransaction().apply {
            val fragment = RedPacketDetailListFragment().apply {
                arguments = Bundle().apply {
                    putLong("red_packet_id", redPacketInfo?.id ?: 0)
                    putParcelable("red_packet_detail_list", bean)
                }
            }
            replace(
                R.id.frame_layout,
                fragment, fragment.javaClass.name
            )
        }.commitAllowingStateLoss()
    }
}
