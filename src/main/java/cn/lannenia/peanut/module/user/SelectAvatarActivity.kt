/*
 * Shows a paged grid of system avatars fetched from the server and sets the chosen one as the
 * user's avatar. loadAvatars requests the URL list, and setupPager builds an AvatarPageAdapter
 * whose pages each hold a three-column AvatarAdapter of up to nine URLs, plus a slider indicator
 * that follows scrolling. One AvatarSelection inside the pager adapter holds the chosen URL and
 * the page adapter that shows it, and every AvatarAdapter reads that URL to draw its highlight.
 * The confirm button stays hidden until something is selected. Confirming sends the URL through
 * uploadAvatar, which updates the account and closes the screen.
 */
package cn.lannenia.peanut.module.user

import app.chat.safe.AccountManager
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.net.ApiUrls
import app.net.SignParams
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.activity.BaseActivity
import com.lannenia.base.mvp.model.BaseModel
import app.ui.binding.SelectAvatarBinding
import app.models.SexChangedEvent
import net.gardanex.ApiException
import app.adapter.provider.AccountModel
import network.api.GenericType
import network.api.HttpClient
import org.greenrobot.eventbus.EventBus
import app.observer.NetErrorSubscriber
import toast.ToastUtils
import app.util.ViewUtils

@Route(path = "/setting/select_avatar")
class SelectAvatarActivity : BaseActivity() {
    private val binding: SelectAvatarBinding by lazy { SelectAvatarBinding.inflate(layoutInflater) }

    /**
     * Page size used both for the page count and for slicing the list in instantiateItem; each
     * page grid has three columns and is three rows tall to match.
     */
    private val avatarsPerPage = 9

    /**
     * Assigned only in setupPager, once the avatar list has loaded.
     */
    private lateinit var avatarPageAdapter: AvatarPageAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        findViewById<View>(R.id.btn_back).setOnClickListener(this@SelectAvatarActivity::closeActivity3)
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.txt_selector_avatar)

        binding.tvSetAvatar.setOnClickListener(this::onConfirmClick)
        loadAvatars()
        // INVISIBLE rather than GONE, so the button keeps its layout space while no avatar is
        // chosen.
        setConfirmVisible(false)
    }

    private fun setupPager(avatars: List<String>) {
        avatarPageAdapter = AvatarPageAdapter(avatars)
        binding.viewPager.adapter = avatarPageAdapter

        ViewUtils.setRoundBackground(binding.indicatorGroup, 5f, ContextCompat.getColor(mActivity, R.color.color_eaeaea))

        //设置页脚小圆点
        val pageCount = getPageCount(avatars.size)
        val indicatorWidth = mActivity.resources.getDimensionPixelSize(R.dimen.dimen_120_dp)
        val indicatorHeight = mActivity.resources.getDimensionPixelSize(R.dimen.dimen_5_dp)
        // The slider takes an equal share of the 120dp track per page, so three pages give a
        // slider a third of the track wide.
        val indicatorSliderWidth = indicatorWidth * 1.0F / pageCount

        val indicatorSlider = View(mActivity)
        binding.indicatorGroup.addView(indicatorSlider, ViewGroup.LayoutParams(indicatorSliderWidth.toInt(), indicatorHeight))
        ViewUtils.setRoundBackground(indicatorSlider, 5f, ContextCompat.getColor(mActivity, R.color.color_1f46ff))

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Moves the slider by left-padding its container; with a 40px slider, position 1
                // and offset 0.5 give 40*0.5 + 1*40 = 60px.
                binding.indicatorGroup.setPadding((indicatorSliderWidth * positionOffset + position * indicatorSliderWidth).toInt(), 0, 0, 0)
            }

            override fun onPageSelected(p0: Int) {

            }

        })
    }

    private fun setConfirmVisible(enable: Boolean) {
        binding.tvSetAvatar.visibility = if (enable) View.VISIBLE else View.INVISIBLE
    }

    private fun closeActivity3(v: View) {
        finish()
    }

    // 确认按钮点击事件
    private fun onConfirmClick(v: View) {

        // An empty string means nothing has been picked yet, since AvatarSelection starts out
        // empty.
        val selectAvatarUrl = avatarPageAdapter.selected

        if (selectAvatarUrl.isEmpty()) {
            ToastUtils.showTextToast(mActivity, getString(R.string.txt_please_selector_avatar))
            return
        }

        uploadAvatar(selectAvatarUrl)
    }

    // 获取系统头像列表
    private fun loadAvatars() {

        // Signed request parameters; the response is parsed as a list of avatar URL strings.
        val params: Map<String, Any> = SignParams.ParamsBuilder().create(mActivity)
        BaseModel(mActivity, this).subscribe(HttpClient.getInstance().request(ApiUrls.AVATAR_LIST, params, GenericType<List<String>>(List::class.java, String::class.java)),
                object : NetErrorSubscriber<List<String>>(0) {
                    override fun onError(ex: ApiException?) {
                        ToastUtils.showTextToast(mActivity, getString(R.string.txt_get_avatar_fail) + ex?.message)
                    }

                    // A null list leaves the pager without an adapter, so no pages or indicator
                    // appear.
                    override fun onNext(avatars: List<String>?) {
                        avatars?.let {
                            setupPager(avatars)
                        }
                    }
                })
    }

    /**
     * Ceiling division by avatarsPerPage: 18 avatars give 2 pages, 19 give 3, and 0 give 0.
     */
    private fun getPageCount(count: Int): Int {
        val countPerPage = avatarsPerPage
        val remains = count % countPerPage
        val pages = count / countPerPage
        return if (remains == 0) pages else pages + 1
    }

    /**
     * Builds one grid page per nine avatars and routes taps from every page grid to one shared
     * selection.
     */
    inner class AvatarPageAdapter(private val datas: List<String>) : PagerAdapter(), BaseQuickAdapter.OnItemClickListener {
        /**
         * Pages are cached by position and reused, so each grid and its AvatarAdapter is created
         * once and keeps its state when the pager removes and re-adds the page.
         */
        private val views = SparseArray<View>()
        private val selection = AvatarSelection()

        /**
         * Reads the current URL from the shared selection; the AvatarAdapter lambdas call this on
         * every bind.
         */
        val selected get() = selection.getSelected()

        override fun getCount() = getPageCount(datas.size)

        /**
         * The page object returned by instantiateItem is the page view itself.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var view = views[position]

            if (view == null) {
                //获取一页头像的起始和截至下标.
                var pageAvatarsStartIndex = position * avatarsPerPage
                // The last page is clamped to the list end: with 20 avatars, page 2 covers indices
                // 18 to 20, so it holds two avatars.
                var pageAvatarsEndIndex = pageAvatarsStartIndex + avatarsPerPage
                if (pageAvatarsEndIndex > datas.size) {
                    pageAvatarsEndIndex = datas.size
                }
                //获取一页的头像.
                val pageAvatars: List<String> = datas.subList(pageAvatarsStartIndex, pageAvatarsEndIndex)

                //初始化设置
                view = LayoutInflater.from(container.context).inflate(R.layout.layout_avatar_page, container, false)
                val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)
                // The lambda reads the pager's selection at bind time, so a page redrawn after a
                // change on another page loses its highlight.
                val adapter = AvatarAdapter(pageAvatars) { selected }
                val avatarWidth = container.context.resources.getDimensionPixelSize(R.dimen.dimen_85_dp) * 3
                // Side padding is one eighth of the screen width left over after three 85dp avatar
                // columns, and the height fits three 120dp rows.
                val horizontalPadding = (MainApplication.getAppContext().screenW - avatarWidth) * 1f / 8
                val recyclerHeight = resources.getDimensionPixelOffset(R.dimen.dimen_120_dp) * 3
                // With no item animator, notifyDataSetChanged redraws the highlight without a
                // change animation.
                recyclerView.itemAnimator = null
                recyclerView.setPadding(horizontalPadding.toInt(), 0, horizontalPadding.toInt(), 0)
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
                recyclerView.adapter = adapter
                // Every page grid reports taps to this pager adapter, which owns the single
                // selection.
                adapter.onItemClickListener = this@AvatarPageAdapter
                ViewUtils.setSize(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, recyclerHeight)
                views.put(position, view)
            }

            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Only detaches the view; the copy cached in views is added again on the next
            // instantiateItem.
            container.removeView(`object` as View)
        }

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val item = adapter?.getItem(position)
            // Tapping the avatar that is already selected does nothing, so tapping it again cannot
            // clear the selection.
            if (item is String && !selection.isSelected(item)) {
                selection.select(item, adapter)
            }
            // Confirm becomes visible as soon as any URL is held.
            setConfirmVisible(selection.getSelected().isNotEmpty())

        }
    }

    /**
     * Grid adapter for one page; it highlights an item with the circle background and the
     * iv_selected view when the item's URL equals the value from selectedProvider.
     */
    class AvatarAdapter(avatars: List<String>, private val selectedProvider: (() -> String)?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_avatar, avatars) {

        override fun convert(helper: BaseViewHolder, item: String?) {

            if (TextUtils.equals(selectedProvider?.invoke(), item)) {
                helper.setBackgroundRes(R.id.fl_avatar_background, R.drawable.shape_1f46ff_circle)
                helper.setGone(R.id.iv_selected, true)
            } else {
                helper.setBackgroundRes(R.id.fl_avatar_background, R.drawable.trans)
                helper.setGone(R.id.iv_selected, false)
            }

            val avatar = helper.getView<NetImageView>(R.id.iv_avatar)
            ImageLoader.getInstance().loadImage(mContext, avatar, UiUtils.formatAvatarUrl(item), UiUtils.getAvatarOptions())
        }
    }


    //用来管理选中的头像url
    class AvatarSelection {
        private var selected = ""
        /**
         * The adapter of the page that currently shows the selected avatar, kept so the next
         * select can refresh it.
         */
        private var adapter: BaseQuickAdapter<*, *>? = null

        fun getAdapter() = adapter
        fun getSelected() = selected
        fun isSelected(url: String?) = !url.isNullOrEmpty() && TextUtils.equals(selected, url)
        fun setSelected(url: String) {
            this.selected = url
        }

        fun setAdapter(adapter: BaseQuickAdapter<*, *>?) {
            this.adapter = adapter
        }

        //切换选中的头像, 并刷新旧的和新的列表
        fun select(newSelect: String, adapter: BaseQuickAdapter<*, *>?) {
            // selected must change before the old adapter is notified, so its rebind sees the new
            // URL and drops the old highlight; then the new page is stored and redrawn, and a
            // single page is simply refreshed twice.
            this.selected = newSelect
            this.adapter?.notifyDataSetChanged()
            this.adapter = adapter
            adapter?.notifyDataSetChanged()
        }
    }

    //设置头像
    private fun uploadAvatar(avatar: String) {

        // The request body is the params object for the single key avatar, converted to a string.
        val params = ReportParams.createParams("avatar", avatar).params.toString()

        AccountModel(mActivity, 0).fetchUserInfoSimple(params, object : NetErrorSubscriber<UserInfo>(0) {

            override fun onError(ex: ApiException?) {
                ToastUtils.showTextToast(mActivity, getString(R.string.txt_avatar_set_fail) + ex?.message)
            }

            override fun onNext(t: UserInfo?) {
                ToastUtils.showTextToast(mActivity, getString(R.string.txt_avatar_set_success))
                // AccountManager is updated before the event is posted and the screen finishes.
                AccountManager.updateUserInfo(t)
                EventBus.getDefault().post(SexChangedEvent(0))
                finish()
            }

        })

    }
}
