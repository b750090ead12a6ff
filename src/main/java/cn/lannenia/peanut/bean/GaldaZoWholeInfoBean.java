/*
 * Bundles a game's info, its puzzle details and the chosen host list, each read and written
 * through plain accessors with no checks.
 */
package cn.lannenia.peanut.bean;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 海龟汤游戏完整信息类
 */

public class GaldaZoWholeInfoBean {
    private HGTGame hgtGame;//游戏信息
    private GaldaZoInfoBean galdaZoInfoBean;//海龟汤信息
    @Nullable
    private List<LantaRenStaffInfo> list;//选择的主持人信息

    public HGTGame getHgtGame() {
        return hgtGame;
    }

    /**
     * The host list may be null, so callers must check before using it.
     */
    @Nullable
    public List<LantaRenStaffInfo> getList() {
        return list;
    }

    public GaldaZoInfoBean getGaldaZoInfoBean() {
        return galdaZoInfoBean;
    }

    public void setHgtGame(HGTGame hgtGame) {
        this.hgtGame = hgtGame;
    }

    public void setList(List<LantaRenStaffInfo> list) {
        this.list = list;
    }

    public void setGaldaZoInfoBean(GaldaZoInfoBean galdaZoInfoBean) {
        this.galdaZoInfoBean = galdaZoInfoBean;
    }
}
