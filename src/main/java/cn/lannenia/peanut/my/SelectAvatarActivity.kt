/*
 * Lets the user pick an avatar from a list fetched from the server and submit it. loadAvatarList
 * fetches the avatar strings. setupPager then splits them into pages of nine, each shown as a
 * three-column grid in a ViewPager, and adds a sliding bar that follows the scroll position. Every
 * page grid reports clicks to the single AvatarPageAdapter, whose SelectionState holds one chosen
 * string across all pages. The confirm button appears once a choice exists and sends it through
 * requestAvatarUpdate; on success this stores the returned user, posts PackageChangedEvent and
 * closes the screen.
 */
package cn.lannenia.peanut.my

import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lannenia.base.activity.BaseActivity
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.sweet.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader
import lib.core.common.JSONObjectBuilder
import app.util.ViewUtils
import lib.core.common.net.client.ApiClient
import lib.core.common.net.client.PageResponseType
import app.observer.ApiCallback
import lib.core.common.net.error.ApiError
import cn.lannenia.peanut.util.ToastUtils
import app.file.gif.ImageUtils
import lib.core.app.user.UserInfoManager
import lib.core.app.event.PackageChangedEvent
import lib.core.app.api.account.CancelAccountRequest
import app.net.ApiUrls
import app.net.SignParams as RequestParams
import lib.core.base.http.binding.RequestBinder
import org.greenrobot.eventbus.EventBus

@Route(path = "/setting/select_avatar")
class SelectAvatarActivity : BaseActivity() {

    /**
     * Avatars per page, used both by the slicing in instantiateItem and by computePageCount, so
     * the page count always matches the slices.
     */
    private val pageSize = 9
    /**
     * Assigned only in setupPager after the list request succeeds; the confirm button reads it, so
     * the button stays invisible until a selection exists, and a selection needs a built pager.
     */
    private lateinit var avatarPageAdapter: AvatarPageAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_avatar)
        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "选择头像"

        findViewById<TextView>(cn.lannenia.peanut.R.id.tvSetAvatar).setOnClickListener {
            val selectedAvatar = avatarPageAdapter.getSelectedAvatar()
            // An empty string is SelectionState's value for no choice.
            if (selectedAvatar.isEmpty()) {
                ToastUtils.show(mActivity, "请先选择头像")
            } else {
                requestAvatarUpdate(selectedAvatar)
            }
        }
        // The request is asynchronous, so the button is hidden right after it starts and before
        // any avatar can be chosen.
        loadAvatarList()
        setConfirmVisible(false)
    }

    private fun requestAvatarUpdate(avatar: String) {
        // The request body is a JSON object with a single avatar field holding the chosen string
        // exactly as it came from the list.
        val jsonStr = JSONObjectBuilder.build()
                .put("avatar", avatar)
                .create()
                .toString()
        CancelAccountRequest(mActivity).request(jsonStr,object :ApiCallback<UserInfo>{
            override fun onSuccess(userInfo: UserInfo?) {
                ToastUtils.show(mActivity,"头像设置成功")
                // The returned user replaces the stored one before the event is posted and before
                // the screen finishes.
                UserInfoManager.setUserInfo(userInfo)
                EventBus.getDefault().post(PackageChangedEvent())
                finish()
            }

            override fun onError(error: ApiError?) {
                ToastUtils.show(mActivity,"头像设置失败 " + error?.message)
            }
        })
    }

    private fun loadAvatarList() {
        val params = RequestParams.Builder()
                .create(mActivity)
        // The response is parsed as a paged result whose items are strings, and it reaches
        // onSuccess as List<String>.
        val call = ApiClient.getInstance().request(ApiUrls.AVATAR_LIST, params , PageResponseType(MutableList::class.java,String::class.java))
        RequestBinder(mActivity,this).bind(call,object :ApiCallback<List<String>>{
            override fun onSuccess(result: List<String>?) {
                // A null result leaves the pager without an adapter, so neither a grid nor an
                // indicator appears.
                result?.let {
                    setupPager(it)
                }
            }

            override fun onError(error: ApiError?) {
                ToastUtils.show(mActivity,"获取头像失败：" + error?.message)
            }

        })
    }

    /**
     * Also serves as the click listener for every page's grid, so all selection handling goes
     * through one object.
     */
    private inner class AvatarPageAdapter(val avatars: List<String>) : PagerAdapter() ,BaseQuickAdapter.OnItemClickListener{
        /**
         * Built pages are cached by position and never evicted; destroyItem only detaches them, so
         * returning to a page reuses the same RecyclerView and adapter.
         */
        private val pageViews = SparseArray<View?>()
        private val selectionState = SelectionState()
        fun getSelectedAvatar() :String{
            return selectionState.getSelected()
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var pageView = pageViews.get(position)
            if (pageView == null){
                // Example: with 20 avatars, position 2 gives start 18 and end 27, which is clamped
                // to 20, so the last page holds two.
                val startIndex = position * pageSize
                var lastIndex = startIndex + pageSize
                if (lastIndex > avatars.size){
                    lastIndex = avatars.size
                }
                val subList = avatars.subList(startIndex,lastIndex)
                pageView = LayoutInflater.from(container.context).inflate(R.layout.layout_avatar_page,container,false)
                val recyclerView = pageView!!.findViewById<RecyclerView>(R.id.recyclerview)
                // The lambda reads the shared selection on each bind, so a grid redrawn after
                // notifyDataSetChanged reflects the current choice.
                val avatarAdapter = AvatarAdapter(subList){
                    selectionState.getSelected()
                }
                // Side padding is the screen width minus three 85dp cells, divided by eight; for
                // example, a 1080px screen with 255px cells gives (1080-765)/8 = 39.375, truncated
                // to 39 at setPadding.
                val hPadding = (MainApplication.getAppContext().getScreenWidth()  - container.context.resources.getDimensionPixelSize(R.dimen.dimen_85_dp) * 3)* 1f /8
                val vPadding = resources.getDimensionPixelOffset(R.dimen.dimen_120_dp)
                recyclerView.itemAnimator = null
                recyclerView.setPadding(hPadding.toInt(),0,hPadding.toInt(),0)
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context,3)
                recyclerView.adapter = avatarAdapter
                avatarAdapter.setOnItemClickListener(this)
                // The grid height is three times the 120dp dimension held in vPadding.
                ViewUtils.setSize(recyclerView,ViewGroup.LayoutParams.MATCH_PARENT,vPadding * 3)
                pageViews.put(position,pageView)
            }
            container.addView(pageView)
            return pageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Only detaches the view; it stays in pageViews so instantiateItem can reuse it.
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
           return computePageCount(avatars.size)
        }

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val item = adapter?.getItem(position)
            // Tapping the current choice does nothing, so a selection can be moved but never
            // cleared.
            if (item is String && (!selectionState.isSelected(item))){
                selectionState.select(item,adapter)
            }
            // Runs after every click; once anything has been chosen, this keeps the button
            // visible.
            setConfirmVisible(selectionState.getSelected().isNotEmpty())
        }

    }

    private fun setConfirmVisible(isVisible:Boolean){
        findViewById<TextView>(cn.lannenia.peanut.R.id.tvSetAvatar).visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Holds one page's slice; selectedAvatarProvider is queried at bind time instead of storing a
     * copy of the choice.
     */
    private class AvatarAdapter(avatars:List<String>,private val selectedAvatarProvider:(()->String)?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_avatar, avatars){
        override fun convert(helper: BaseViewHolder, avatar: String?) {
            // The item matching the current choice gets the circle background and iv_selected
            // switched on; every other item gets the trans background with it switched off.
            if (TextUtils.equals(selectedAvatarProvider?.invoke(),avatar)) {
                helper.setBackgroundRes(R.id.fl_avatar_background, R.drawable.shape_1f46ff_circle)
                helper.setGone(R.id.iv_selected, true)
            }else{
                helper.setBackgroundRes(R.id.fl_avatar_background, R.drawable.trans)
                helper.setGone(R.id.iv_selected, false)
            }
            val icImageView = helper.getView<NetImageView>(R.id.iv_avatar)
            // Every bind reloads the image from the URL formatted by ImageUtils.formatUrl, using
            // default options.
            ImageLoader.getInstance().load(mContext,icImageView ,ImageUtils.formatUrl(avatar),ImageUtils.defaultOptions())
        }
    }

    /**
     * Holds the one chosen avatar across all pages plus the grid adapter that showed it, so a
     * choice on another page can clear the old page's highlight.
     */
    private class  SelectionState{
        private var selectedAvatar : String = ""
        private var adapter: BaseQuickAdapter<*,*>? = null
        fun getSelected() : String{
            return selectedAvatar
        }
        fun isSelected(avatar:String?):Boolean{
            // A null or empty candidate is never reported as selected, so the empty default never
            // matches.
            return (!avatar.isNullOrEmpty()) && TextUtils.equals(selectedAvatar,avatar)
        }

        /**
         * Order matters: the new value is stored first, so the previous adapter redraws against it
         * and drops its highlight; then the new adapter is remembered and redrawn to show the
         * choice. If both clicks are on the same page, that adapter is notified twice.
         */
        fun select(newSelect: String, b1: BaseQuickAdapter<*, *>?) {
            this.selectedAvatar = newSelect
            adapter?.notifyDataSetChanged()
            this.adapter = b1
            b1?.notifyDataSetChanged()
        }
    }

    private fun setupPager(list: List<String>) {
        avatarPageAdapter = AvatarPageAdapter(list)
        val viewPager = findViewById<ViewPager>(cn.lannenia.peanut.R.id.view_pager)
        viewPager.adapter = avatarPageAdapter
        // The indicator group is the rounded grey track that the coloured bar slides along.
        ViewUtils.setRoundBackground(findViewById<LinearLayout>(cn.lannenia.peanut.R.id.indicatorGroup),5f,ContextCompat.getColor(mActivity,R.color.color_eaeaea))
        val size = computePageCount(list.size)
        val fullWidthIndicator = mActivity.resources.getDimensionPixelSize(R.dimen.dimen_120_dp)
        val height = mActivity.resources.getDimensionPixelSize(R.dimen.dimen_5_dp)
        // Each page gets an equal share of the 120dp track; for example, 360px over 3 pages gives
        // 120px per page.
        val pageIndicatorWidth = fullWidthIndicator *1f/ size
        val indicator = View(mActivity)
        findViewById<LinearLayout>(cn.lannenia.peanut.R.id.indicatorGroup).addView(indicator,ViewGroup.LayoutParams(pageIndicatorWidth.toInt(),height))
        ViewUtils.setRoundBackground(indicator,5f,ContextCompat.getColor(mActivity,R.color.color_1f46ff))
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val indicatorGroup = findViewById<LinearLayout>(cn.lannenia.peanut.R.id.indicatorGroup)
                // The bar moves by left-padding its group to (position + offset) × width; for
                // example, halfway from page 1 to page 2 with 120px width gives 180px.
                val paddingStart = position * pageIndicatorWidth + pageIndicatorWidth * positionOffset
                indicatorGroup.setPadding(paddingStart.toInt(),0,0,0)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

        })
    }

    /**
     * Ceiling division: 20 avatars give 20/9 = 2 with remainder 2, so 3 pages; 18 give exactly 2;
     * 0 gives 0.
     */
    private fun computePageCount(size: Int): Int {
        val i = size / pageSize
        return if (size % pageSize != 0) i + 1 else i
    }


}
