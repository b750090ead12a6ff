/*
 * Gson-mapped announcement made of an optional check-in block, a task list, progress counts and a
 * button list. @SerializedName binds each field to its snake_case JSON key, and buttons is bound
 * to "btns". The nested classes are plain field holders. hasFireTask is the only logic, and
 * ChatInfo uses it to decide whether an announcement carries tasks.
 */
package cn.lannenia.peanut.bean.func;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatAnnouncement {
    public static class CheckInInfo {
        @SerializedName("scheme_url")
        @Nullable
        public String schemeUrl;
        @SerializedName("progress_text")
        @Nullable
        public String progressText;
        @SerializedName("light_button")
        @Nullable
        public LightButton lightButton;
    }

    public static class LightButton {
        @Nullable
        @SerializedName("desc")
        public String desc;
        @Nullable
        @SerializedName("scheme_url")
        public String schemeUrl;
        @Nullable
        @SerializedName("toast")
        public String toast;
    }

    public static class Task {
        @SerializedName("status")
        public int status;
        @SerializedName("type")
        @Nullable
        public String type;
        @SerializedName("name")
        @Nullable
        public String name;
        @SerializedName("icon")
        @Nullable
        public String icon;
    }

    public static class Button {
        @Nullable
        @SerializedName("desc")
        public String desc;
        @Nullable
        @SerializedName("scheme_url")
        public String schemeUrl;
        @SerializedName("status")
        public int status;
        @Nullable
        @SerializedName("toast")
        public String toast;
    }

    @Nullable
    @SerializedName("check_in_info")
    public CheckInInfo checkInInfo;
    @Nullable
    @SerializedName("tasks")
    public List<Task> tasks;
    /**
     * progress and totalTaskCount are primitive ints, so if the key is absent they stay 0 rather
     * than null.
     */
    @SerializedName("progress")
    public int progress;
    @SerializedName("total_task_count")
    public int totalTaskCount;
    @Nullable
    @SerializedName("btns")
    public List<Button> buttons;

    /**
     * True only when tasks is non-null and has at least one element. A missing tasks key (null)
     * and an empty array both give false.
     */
    public boolean hasFireTask() {
        return tasks != null && !tasks.isEmpty();
    }
}
