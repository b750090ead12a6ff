package wishing

import androidx.annotation.Keep

/**
 * 首页横幅里的许愿屋（requirement_room）入口；页面只把它带在横幅数据上。
 */
@Keep
class WishingHouseBean
