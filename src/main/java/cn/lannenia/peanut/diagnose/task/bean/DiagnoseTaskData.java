/*
 * Mutable Gson model holding one task id mapped from the task_id key; @Keep stops shrinking tools
 * from removing or renaming it.
 */
package cn.lannenia.peanut.diagnose.task.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import f41.m_2;

@Keep
public final class DiagnoseTaskData {

    @SerializedName("task_id")
    @m_2
    private String taskId;

    @m_2
    public final String getTaskId() {
        return this.taskId;
    }

    public final void setTaskId(@m_2 String str) {
        this.taskId = str;
    }
}
