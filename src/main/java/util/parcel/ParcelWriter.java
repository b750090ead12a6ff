package util.parcel;

import android.os.Parcel;

import java.util.ArrayList;

/**
 * 向 {@link Parcel} 写入一个整型字段和列表长度的工具类。
 */
public final class ParcelWriter {

    /**
     * 先写入 {@code value}，再写入列表长度；列表元素本身不会被写入。
     *
     * @param parcel 目标 {@link Parcel}
     * @param value 先写入的整型字段
     * @param list 取其长度写入的列表
     * @return 列表长度
     */
    public static int writeListWithSize(Parcel parcel, int value, ArrayList list) {
        // Order is value, then size. A reader must read the two ints in this order.
        parcel.writeInt(value);
        int size = list.size();
        parcel.writeInt(size);
        return size;
    }
}
