package homepresenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.h5.H5DataCallback
import app.homecontrol.HomeControlManager
import cn.lannenia.peanut.bean.HomeControlBean
import homeview.IHomeView
import mvp.BasePresenter

/**
 * 首页：拉取首页配置，把其中的 Tab 列表交给页面
 */
class HomePresenter(private val mView: IHomeView) : BasePresenter {

    override fun clear() {
    }

    /**
     * The tabs arrive once the home control config is loaded, and again whenever it is reloaded
     * while the page lives.
     */
    fun getHomeControlData() {
        val mainTab = (mView as? H5DataCallback)?.source
        HomeControlManager.fetchHomeControl(mainTab, mView as? LifecycleOwner, Observer<HomeControlBean> { bean ->
            mView.onControlItemsLoaded(bean?.home_tabs)
        })
    }
}
