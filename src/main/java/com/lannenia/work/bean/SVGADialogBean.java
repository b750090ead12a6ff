/*
 * Describes one animation request for the SVGA dialog. It holds the type, the animation URL,
 * display fields such as picture, nick and scale type, an optional draw-gift info, optional
 * per-animation configs and the sender, plus diagnostic fields carried along with the request.
 * Each constructor sets type and fills in a different set of the other fields. All fields are
 * public and mutable.
 */
package com.lannenia.work.bean;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.user2.UserProfile;

public class SVGADialogBean {
    public String type = ""; // 类型
    public String svga_url = ""; // 动画地址
    public String wealth_pic = ""; // 图片地址
    public String nick = ""; // 昵称
    public String nick_bg = ""; // 昵称样式
    /**
     * Set only by the four-argument tag/index constructor; otherwise "" and 0.
     */
    public String t = "";
    public int t_i;
    public long from_uid; // 用户ID
    public boolean playSound = true; // 是否播放声音
    /**
     * Null unless one of the constructors that takes a ScaleType is used.
     */
    public ImageView.ScaleType scale_type; // 缩放类型

    @Nullable
    public DrawGiftInfo mDrawGiftInfo;

    /**
     * The wildcard lets it hold either the AnimSVGAConfig list built below or a PlaySVGAConfig
     * list passed in directly, so both must implement ISVGAConfig.
     */
    @Nullable
    public List<? extends ISVGAConfig> configs;
    @Nullable
    public UserProfile sender;

    public String diagnosticMessageId = "";
    public String diagnosticAnimationSource = "";
    public String diagnosticGiftName = "";
    public long diagnosticGiftId;
    public long diagnosticRoomId;
    public boolean diagnosticCurrentUserRelated;
    /**
     * Starts as an empty list, not null.
     */
    public List<Long> diagnosticTargetUids = new ArrayList<>();
    public long diagnosticEnqueuedAt;
    public boolean animationFpsExempt;

    //必须传类型type
    public SVGADialogBean(String type, String svga_url) {
        this.type = type;
        this.svga_url = svga_url;
    }

    public SVGADialogBean(String type, DrawGiftInfo info) {
        this.type = type;
        mDrawGiftInfo = info;
    }

    public SVGADialogBean(String type, String svga_url, String tag, int indext) {
        this.type = type;
        this.svga_url = svga_url;
        this.t = tag;
        this.t_i = indext;
    }

    public SVGADialogBean(String type, String svga_url, ImageView.ScaleType scale_type) {
        this.svga_url = svga_url;
        this.type = type;
        this.scale_type = scale_type;
    }

    /**
     * Wraps each SVGAConfig in an AnimSVGAConfig together with sender and acceptProfile. A null or
     * empty list leaves configs null. acceptProfile is not stored on the bean itself.
     */
    public SVGADialogBean(String type, String svga_url, ImageView.ScaleType scale_type, @Nullable List<SVGAConfig> configs, UserProfile sender, UserProfile acceptProfile) {
        this.svga_url = svga_url;
        this.type = type;
        this.scale_type = scale_type;
        if (configs != null && !configs.isEmpty()) {
            List<AnimSVGAConfig> animConfigs = new ArrayList<>();
            for (SVGAConfig config : configs) {
                AnimSVGAConfig animSVGAConfig = new AnimSVGAConfig(config, sender, acceptProfile);
                animConfigs.add(animSVGAConfig);
            }
            this.configs = animConfigs;
        }
        this.sender = sender;
    }

    /**
     * Stores the PlaySVGAConfig list as given, without wrapping.
     */
    public SVGADialogBean(String type, String svga_url, ImageView.ScaleType scale_type, @Nullable List<PlaySVGAConfig> configs, @Nullable UserProfile sender) {
        this.svga_url = svga_url;
        this.type = type;
        this.scale_type = scale_type;
        this.configs = configs;
        this.sender = sender;
    }
}
