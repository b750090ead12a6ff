package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * type is a String, so compare it with the string codes, not the Int TYPE_ codes.
 */
@Parcelize
open class BaseFeedBean(var type: String = "") : Parcelable {

    companion object {
        const val TYPE_ROOM = 0 //房间
        const val TYPE_BANNER = 1 //房间轮播
        const val TYPE_EMPTY = 2 //空数据
        const val TYPE_RECOMMEND_ROOM = 3 //推荐房间
        const val TYPE_ONLINE_USER = 4 //在线用户
        const val TYPE_HIGHLIGHT_KTV = 5 // K歌精彩片段
        const val TYPE_PROFILE_HIGHLIGHT_KTV = 6 // 个人资料 K歌精彩片段
        const val TYPE_SONG_AI = 7 // 优质人声 AI唱歌
        const val TYPE_PROFILE_SONG_AI = 8 // 个人资料 AI唱歌
        const val TYPE_POST = 9//动态
        const val TYPE_PROFILE_POST = 10//个人资料动态
        const val TYPE_FAMILY_EMPTY = 11//空数据
        const val TYPE_CONTENT_GENERATE = 12//内容生成间隔
        const val TYPE_STRIP_SONG_AI = 13//条带模式 AI唱歌
        const val TYPE_PROFILE_STRIP_SONG_AI = 14//个人资料 条带模式 AI唱歌
        const val TYPE_TREND_VIDEO = 15//周围 - trend/video
        const val TYPE_PROFILE_TREND_VIDEO = 16//个人资料 我 - trend/video
        const val TYPE_HOT_RANK = 17 // 历史热门主播
        const val TYPE_ROOM_GAME_RECOMMEND = 18//首页推荐游戏
        const val TYPE_POST_VIDEO = 19  // 广场 发布视频
        const val TYPE_PROFILE_POST_VIDEO = 20  // 个人中心 发布视频
        /**
         * Int codes jump from 20 to 30; 21 to 29 are unassigned here.
         */
        const val TYPE_VOTE_PK = 30//投票PK
        const val TYPE_QUESTION = 31//语音问答列表item
        const val TYPE_DOUBLE = 32 // 双列数据
        const val TYPE_MULTIPLE = 33 // 多列数据
        const val TYPE_REFEREE_MATCHER = 34 // 裁判官匹配房间
        const val TYPE_ROOM_DOUBLE_COLUMN = 35 // 匹配房间双列房间列表
        /**
         * TYPE_MBTI is a String despite its prefix, so it never equals an Int code.
         */
        const val TYPE_MBTI = "MBTI"  // MBTI性格测试
        /**
         * -1 lies outside every other Int code.
         */
        const val TYPE_DEFAULT = -1

        const val ROOM = "ROOM"//房间
        const val BANNER = "BANNER"//房间轮播
        const val EMPTY = "EMPTY"//空数据
        const val RECOMMEND_ROOM = "RECOMMEND_ROOM"//推荐房间
        const val ONLINE_USER = "ONLINE_USER"//在线用户
        const val HIGHLIGHT_KTV = "HIGHLIGHT_KTV"//K歌精彩片段
        const val SONG_AI = "SONG_AI"//优质人声 AI唱歌
        const val STRIP_SONG_AI = "STRIP_SONG_AI"//条带~ AI唱歌
        const val POST = "POST"//语音动态
        const val VIDEO = "VIDEO"//视频动态
        const val QA = "QA"//语音问答
        const val MV_CREATE = "MV_CREATE"//制作MV
        /**
         * PK and VOTE_PK share a label but differ as strings; checking one misses the other.
         */
        const val PK = "PK"//投票PK
        const val VOTE_PK = "VOTE_PK"//投票PK
        const val QUESTION = "QUESTION"//语音问答列表item
        const val POST_VIDEO = "POST_VIDEO" // 发布视频
        /**
         * TYPE_SEAT and TYPE_NORMAL are strings too.
         */
        const val TYPE_SEAT = "SEAT" // 麦位
        const val TYPE_NORMAL = "NORMAL" //  随机
        const val HOT_RANK = "HOT_RANK" //热门排行
    }
}
