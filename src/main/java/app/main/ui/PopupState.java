/*
 * Holds popup data and flags in static fields shared by the whole process; the instance getters,
 * setters and reset all touch those statics, so INSTANCE and any other instance see the same
 * values.
 */
package app.main.ui;

import cn.lannenia.peanut.bean.NewUserPostPop;
import cn.lannenia.peanut.bean.TagGuidePopInfo;

import f41.l_2;
import f41.m_2;

/**
 * 弹窗状态单例
 */
public final class PopupState {
    @l_2
    public static final PopupState INSTANCE = new PopupState(0);

    @m_2
    public static TagGuidePopInfo popInfo;
    @m_2
    public static NewUserPostPop newUserPost;
    public static boolean tagGuideShown;
    public static boolean homeDialogShown;

    public PopupState() {
    }

    @m_2
    public TagGuidePopInfo getPopInfo() {
        return popInfo;
    }

    @m_2
    public NewUserPostPop getNewUserPost() {
        return newUserPost;
    }

    public boolean isTagGuideShown() {
        return tagGuideShown;
    }

    public boolean isHomeDialogShown() {
        return homeDialogShown;
    }

    /**
     * These setters assign through this, but the fields are static, so a write through any
     * instance changes every instance.
     */
    public void setPopInfo(@m_2 TagGuidePopInfo v) { this.popInfo = v; }
    public void setNewUserPost(@m_2 NewUserPostPop v) { this.newUserPost = v; }
    public void setTagGuideShown(boolean v) { this.tagGuideShown = v; }
    public void setHomeDialogShown(boolean v) { this.homeDialogShown = v; }

    /**
     * Clears both data fields to null and both flags to false.
     */
    public void reset() {
        popInfo = null;
        newUserPost = null;
        homeDialogShown = false;
        tagGuideShown = false;
    }

    public PopupState(int i) {
    }
}
