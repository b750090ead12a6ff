/*
 * Carries one room guard offer: user and room ids, guard and pay type strings, badge, effect and
 * seat icons, an optional effective date, diamond price and days.
 */
package cn.lannenia.peanut.bean.guard

class OpenGuardPageInfoBean(
    val uid: Long,
    /*房间号*/
    val voice_room_id: Long,
    val five_room_guard_type: String,
    val five_room_pay_type: String,
    /*勋章图标*/
    val guard_badge_url: String,
    /*进场特效*/
    val guard_enter_effect: String,
    /*座位icon*/
    val guard_position_url: String,
    /*生效时间*/
    val effective_date: String?,
    /*价格*/
    val diamonds: Int,
    /*天数*/
    val day: Int
)
