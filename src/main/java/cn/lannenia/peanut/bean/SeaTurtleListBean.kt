/*
 * Holds one page of TurtleBean entries with paging fields, labels and banner ads, and flattens it
 * through a Parcel. Each list is written as a 1/0 presence flag, then a count, then its elements.
 * The Parcel constructor reads the same sequence back, so the constructor and writeToParcel must
 * always change together.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SeaTurtleListBean(
        var content:ArrayList<TurtleBean>?,
        var page_index:Int,
        var page_size:Int,
        var has_next:Boolean,
        var degrees:List<TypeLabelBean>?,
        var ad_list: List<BannerBean>?
) :Parcelable{
    /**
     * Kotlin evaluates the named arguments in the order they are written here, which is what keeps
     * these reads in step with writeToParcel.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Parcel) : this(
            content = if(source.readInt() == 0) null else ArrayList<TurtleBean>().apply {
                // The count is read once, when the range is built, so it is taken right after the
                // presence flag and before any element.
                for(i in 0 until source.readInt()){
                    add(TurtleBean.CREATOR.createFromParcel(source))
                }
            },
            page_index = source.readInt(),
            page_size = source.readInt(),
            has_next = source.readInt() != 0,
            degrees = if(source.readInt() == 0) null else mutableListOf<TypeLabelBean>().apply {
                for(i in 0 until source.readInt()){
                    // Labels are written with their own writeToParcel and no class name, so they
                    // are read back directly through the creator that parcelableCreator returns.
                    add(parcelableCreator<TypeLabelBean>().createFromParcel(source))
                }
            },
            // elements are stored as read, a null entry included
            ad_list = if(source.readInt() != 0) (mutableListOf<BannerBean?>().apply {
                for(i in 0 until source.readInt()){
                    add(source.readParcelable<BannerBean>(SeaTurtleListBean::class.java.classLoader))
                }
            } as List<BannerBean>) else null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if(content == null) writeInt(0) else{
            writeInt(1)
            writeInt(content!!.size)
            content!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
        writeInt(page_index)
        writeInt(page_size)
        // has_next is written as 1 or 0, and the reader treats any non-zero value as true.
        writeInt(if (has_next) 1 else 0)
        if(degrees == null) writeInt(0) else{
            writeInt(1)
            writeInt(degrees!!.size)
            degrees!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if(ad_list == null) writeInt(0)else{
            writeInt(1)
            writeInt(ad_list!!.size)
            ad_list!!.forEach {
                // writeParcelable stores the class name ahead of each banner's data, so the
                // reading side uses readParcelable with this class's loader rather than a creator.
                out.writeParcelable(it, flags)
            }
        }
       // Makes the with block end in Unit, so the expression body matches the return type of
       // writeToParcel.
       Unit
    }

    companion object CREATOR : Parcelable.Creator<SeaTurtleListBean> {
        override fun createFromParcel(parcel: Parcel): SeaTurtleListBean {
            return SeaTurtleListBean(parcel)
        }

        override fun newArray(size: Int): Array<SeaTurtleListBean?> {
            return arrayOfNulls(size)
        }
    }
}
