package cn.lannenia.peanut.module.my.recharge

import android.view.View

import core.framework.app.config.UrlConfig
import core.framework.app.router.RouterHelper

import ext.web.container.args.WebPageArgs

// 打开钻石明细
object OpenWebClickListener : View.OnClickListener {
    /**
     * This holds no state, so one shared instance serves every view it is set on.
     */
    override fun onClick(v: View?) {
        RouterHelper.navigate("/web/activity", WebPageArgs.build(UrlConfig.Page.DIAMOND_RECORD))
    }
}
