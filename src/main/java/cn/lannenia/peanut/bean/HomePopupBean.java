/*
 * Keeps at most one image popup per home tab, keyed by the tab number.
 */
package cn.lannenia.peanut.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页各tab当天的图片弹窗，按tab保存在本地
 */
public class HomePopupBean {
    public Map<Integer, ImagePopupBean> tabImagePopups = new HashMap<>();

    public void setTabImagePopup(ImagePopupBean imagePopup, int tab) {
        // Recreates the map if the field was set to null, and a second put for the same tab
        // replaces the earlier popup.
        if (tabImagePopups == null) {
            tabImagePopups = new HashMap<>();
        }
        tabImagePopups.put(tab, imagePopup);
    }
}
