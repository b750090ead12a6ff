/*
 * Shows the dress-up item tabs for a user and room passed in through the launching intent.
 * onCreate reads "uid" and "room_id", then requests the first page of the dress-up list. If that
 * request fails or returns no tabs, the error view appears, and tapping it sends the request
 * again. On success, setupPages builds one RoomDressUpFragment per returned tab, fills tabTitles,
 * and binds an indicator whose adapter reads those titles. tabTitles must be filled before
 * initMagicIndicator runs, because the navigator takes both its count and its title text from that
 * list.
 */
package cn.lannenia.peanut.module.user

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.ui.binding.MyRoomDressUpBinding
import click.ClickUtils
import cn.lannenia.common.view.indicator.CommonIndicatorTitleView
import cn.lannenia.common.view.indicator.ImageLineIndicator
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BaseRoomDressUpPageBean
import cn.lannenia.peanut.bean.PackageBean
import cn.lannenia.peanut.bean.RoomDressTab
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.CollectionUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import com.lannenia.base.mvp.model.BaseModel
import app.util.SystemUtils
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient
import net.lucode.hackware.magicindicator.ViewPagerHelper as MagicIndicatorBinder
import navigator.IndicatorView
import navigator.NavigatorAdapter
import navigator.PagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import app.net.SignParams
import app.observer.NetErrorSubscriber

/**
 * Other code opens this screen through this ARouter path and passes "uid" as a Long and "room_id"
 * as a String.
 */
@Route(path = "/chat/room_dress_up")
class RoomDressUpActivity: BaseActivity() ,View.OnClickListener {


    private lateinit var mBinding: MyRoomDressUpBinding

    /**
     * Falls back to 0 and "" when the extras are missing, and is forwarded unchanged into every
     * fragment's arguments.
     */
    private var userId = 0L
    private var roomId = ""

    /**
     * Cleared and refilled on each setupPages call, so its indices match the pager's tabs one to
     * one.
     */
    private val tabTitles = mutableListOf<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding=MyRoomDressUpBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The top padding equals the status bar height, so content starts below the status bar.
        mBinding.contentLayout.setPadding(0,SystemUtils.getStatusBarHeight(this),0,0)
        userId = intent.getLongExtra("uid", 0L)
        roomId= intent.getStringExtra("room_id")?:""
        initViews()
    }
    override fun fitsSystemWindows(): Boolean {
        return false
    }
    private fun initViews(){
        mBinding.backButton.setButtonType(3)
        mBinding.titleText.setText(R.string.txt_room_dress_up_title)
        mBinding.titleText.setTextSize(18f)
        mBinding.titleText.setTextColor(UiUtils.getColor(R.color.white))
        mBinding.backButton.setOnClickListener(this)

        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

            }

        })
        // Retry loading on error view click, throttled to 1000 ms
        ClickUtils.setThrottleClickListener(mBinding.errorView, 1000, View.OnClickListener {
            loadDressUpList()
        })
        // This is the first load; after it, a new load only starts from an error view click.
        loadDressUpList()
    }

    private fun loadDressUpList(){
        BaseModel.subscribe(this,
                HttpClient.getInstance().get(
                        "api/auth/voice/room/dressup/list",
                        SignParams.ParamsBuilder().apply {
                            // Always asks for page 1; no later page is requested anywhere here.
                            params["page"] = 1
                            // The room id sent here comes from LantaRenManager, not from the
                            // "room_id" extra passed in.
                            params["voice_room_id"] = LantaRenManager.getInstance().getLantaRenId()
                        }.build(this),
                        GenericType(BaseRoomDressUpPageBean::class.java, BaseRoomDressUpPageBean::class.java)
                ),
                object : NetErrorSubscriber<BaseRoomDressUpPageBean<PackageBean>>() {
                    override fun onNext(data: BaseRoomDressUpPageBean<PackageBean>?) {
                        // A null body or an empty tab list is handled like a network failure, so
                        // the screen ends up showing either tabs or the retry view.
                        if (data == null || CollectionUtils.isEmpty(data.tab)) {
                            showNetWorkError()
                        }else {
                            setupPages(data.tab)
                        }
                    }

                    // The base handling runs first, and then the retry view is shown.
                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        showNetWorkError()
                    }
                }
        )
    }

    fun setupPages(list: List<RoomDressTab>) {
        // Hides any retry view left from an earlier failure before the pages are rebuilt.
        mBinding.errorView.visibility = View.GONE
        tabTitles.clear()
        val builder = FragmentTabBuilder.Builder(this)
        for ((index, tab) in list.withIndex()) {
            val bundle = Bundle()
            bundle.putLong("uid", userId)
            bundle.putString("room_id", roomId)
            // Only the tab key differs between fragments. For tabs A and B, both fragments get the
            // same uid and room_id but different title_type values.
            bundle.putString("title_type", tab.key)
            builder.add(
                TabInfo(
                    tab.value, 1f,
                    RoomDressUpFragment::class.java.name, bundle
                )
            )
            // A null tab label becomes an empty string, so the title view never receives a null
            // entry.
            tabTitles.add(tab.value ?: "")
        }

        // Runs after tabTitles is filled and before the adapter is set, so the navigator's count
        // matches the number of pages.
        initMagicIndicator()
        mBinding.viewPager.adapter =
            TabPagerAdapter(supportFragmentManager, builder.tabs)
        mBinding.viewPager.currentItem = 0
    }

    /**
     * 初始化ViewPager下面的导航指示器
     */
    private fun initMagicIndicator() {
        val mCommonNavigator = CommonNavigator(this)
        mCommonNavigator.apply {
            adapter = object : NavigatorAdapter() {
                override fun getCount(): Int {
                    return tabTitles.size
                }

                override fun getIndicator(context: Context): IndicatorView {
                    // The line is 20dp wide and 5dp high, raised 4dp from the bottom, with each
                    // value converted to pixels.
                    return ImageLineIndicator(context).apply {
                        setBitmap(R.drawable.img_indicator_package)
                        setLineWidth(UiUtils.dp2px(20))
                        setLineHeight(UiUtils.dp2px(5))
                        setYOffset(UiUtils.dp2px(4))
                    }
                }

                override fun getTitleView(context: Context, index: Int): PagerTitleView {
                    return CommonIndicatorTitleView(
                        context,
                        R.color.color_999999,
                        R.color.white,
                        15f,
                        19f
                    ).apply {
                        text = tabTitles[index]
                        // Only the starting selection is set here; later selection changes reach
                        // the titles through the binding below.
                        isSelected = mBinding.viewPager.currentItem == index
                        // Tapping a title moves the pager to that page, and the pager's change
                        // then flows back to the indicator through the binding.
                        setOnClickListener { mBinding.viewPager.currentItem = index }
                    }
                }
            }
            // With adjust mode off, each title keeps its own width instead of the titles sharing
            // the indicator's width equally.
            isAdjustMode = false
        }
        mBinding.indicator.navigator = mCommonNavigator
        // Passes the pager's scroll and selection events to the indicator so the highlighted title
        // follows swipes.
        MagicIndicatorBinder.bind(mBinding.indicator, mBinding.viewPager)
    }


    override fun onClick(v: View?) {
        // Only the back button's id is handled; clicks from any other view do nothing.
        when(v?.id){
            R.id.btn_back->{
                finish()
            }
        }
    }


    /**
     * Runs the base error handling first, then makes the tappable retry view visible.
     */
    override fun showNetWorkError() {
        super.showNetWorkError()
        mBinding.errorView.visibility = View.VISIBLE
    }
}
