/*
 * Voice-room animation message, type code 98, holding an animation name and an optional list of
 * PlaySVGAConfig entries behind getters.
 */
package cn.lannenia.im.custom.room;

import cn.lannenia.im.custom.IAttachmentBean;

import com.lannenia.work.bean.PlaySVGAConfig;

import nullness.NonNull2;
import nullness.Nullable2;

import java.util.List;

public final class LantaRenPlayAnimationAttachment implements IAttachmentBean {
    @NonNull2
    private final String ani;
    @Nullable2
    private List<PlaySVGAConfig> conf;

    public LantaRenPlayAnimationAttachment() {
        ani = "";
    }

    @NonNull2
    public final String getAni() {
        return this.ani;
    }

    @Nullable2
    public final List<PlaySVGAConfig> getConf() {
        return this.conf;
    }

    @Override
    public int getType() {
        return 98;
    }

    @Override
    @NonNull2
    public CharSequence getDesc(boolean includeSelfInfo) {
        return "";
    }

    @Override
    @NonNull2
    public String getMsgType() {
        return "VOICE_ROOM_PLAY_ANIMATION_MSG";
    }
}
