/*
 * Groups a new-user expiry time with two optional lists, one of stay tasks and one of active
 * tasks.
 */
package cn.lannenia.peanut.bean.newuser;

import androidx.annotation.Nullable;

import java.util.List;

public class NewUserTask {
    public long expire_time;
    @Nullable
    public List<StayTask> stay_task;
    @Nullable
    public List<ActiveTask> active_task;
}
