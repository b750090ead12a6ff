/*
 * Holds one template record that Gson fills from JSON, with each property mapped to its snake_case
 * key. Every parameter has a default, so a key missing from the payload leaves 0 or null.
 */
package cn.lannenia.peanut.bean.tordevel

import com.google.gson.annotations.SerializedName

/**
 * The remaining-times count, its description and both prices are var, so they can be changed after
 * parsing while the other fields stay fixed.
 */
data class TordeVelTemplate(
    @SerializedName("id")
    val id:Long = 0,
    @SerializedName("title")
    val title:String?= null,
    @SerializedName("type")
    val type:String?= null,
    @SerializedName("cover")
    val cover:String?= null,
    @SerializedName("video")
    val video:String?= null,
    @SerializedName("example")
    val example:String?= null,
    @SerializedName("example_list")
    val exampleList:List<TordeVelExampleItem>?= null,
    @SerializedName("remain_times")
    var remainTimes:Int = 0,
    @SerializedName("remain_times_desc")
    var remainTimesDesc:String?= null,
    @SerializedName("origin_price")
    var originPrice:Int = 0,
    @SerializedName("price")
    var price:Int = 0
)
