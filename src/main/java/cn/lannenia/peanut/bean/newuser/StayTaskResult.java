/*
 * Holds a newcomer stay task's progress and carries it between Android components as a Parcelable.
 * The parcel constructor must read fields in exactly the order writeToParcel writes them: reward,
 * the stay_time array, reward_icon, then remaining_time.
 */
package cn.lannenia.peanut.bean.newuser;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人停留任务的进度：stay_time 为各阶段的停留秒数，reward 为当前阶段的下标
 * （等于 stay_time 的长度时已全部领完），reward_icon 为当前奖励的图标。
 */
public class StayTaskResult implements Parcelable {
    public int reward;
    public List<Long> stay_time = new ArrayList<>();
    @Nullable
    public String reward_icon;
    /** Milliseconds left before the current stage's reward can be taken. */
    public long remaining_time;

    public StayTaskResult() {
    }

    protected StayTaskResult(Parcel in) {
        reward = in.readInt();
        // stay_time travels as a long[] because Parcel has no writer for a List<Long>. A null
        // array, which writeToParcel never writes, still yields an empty list.
        long[] times = in.createLongArray();
        stay_time = new ArrayList<>();
        if (times != null) {
            for (long time : times) {
                stay_time.add(time);
            }
        }
        reward_icon = in.readString();
        remaining_time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(reward);
        // A null stay_time is written as an empty array, so reading it back gives an empty list,
        // never null. Each Long is unboxed into the array, so a null element would throw here.
        long[] times = new long[stay_time == null ? 0 : stay_time.size()];
        for (int i = 0; i < times.length; i++) {
            times[i] = stay_time.get(i);
        }
        dest.writeLongArray(times);
        dest.writeString(reward_icon);
        dest.writeLong(remaining_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StayTaskResult> CREATOR = new Creator<StayTaskResult>() {
        @Override
        public StayTaskResult createFromParcel(Parcel in) {
            return new StayTaskResult(in);
        }

        @Override
        public StayTaskResult[] newArray(int size) {
            return new StayTaskResult[size];
        }
    };
}
