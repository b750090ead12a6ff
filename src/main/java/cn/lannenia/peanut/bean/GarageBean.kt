package cn.lannenia.peanut.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// 车库数据
@Parcelize
data class GarageBean(
    @SerializedName("count") var count: Int,// 车辆数
    @SerializedName("cars") var cars: List<GarageCarBean>? = null, // 车辆列表
) : Parcelable
