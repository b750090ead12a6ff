/*
 * Immutable-style holder for a popup notice attachment: the no-arg constructor sets every final
 * field to a default, and the getters only read fields back. The interface methods return fixed
 * values: type code 0, message type "POPUP" and an empty description. The two list fields are not
 * final and stay null after construction.
 */
package cn.lannenia.im.custom.safe;

import androidx.annotation.Keep;

import cn.lannenia.im.custom.IAttachmentBean;

import annotations.NonNull2;
import annotations.Nullable2;

import java.util.ArrayList;

@Keep
public class CUSafeNoticeAttachment implements IAttachmentBean {
    private final int force;
    @Nullable2
    private final String btn_scheme;
    @Nullable2
    private final String btn_text;
    @Nullable2
    private final String content;
    @Nullable2
    private final String title;
    @Nullable2
    private final String type;
    @Nullable2
    private ArrayList<String> safe_tags;
    @Nullable2
    private ArrayList<Long> uids;

    /**
     * force becomes 1 and every String field becomes an empty string, but safe_tags and uids are
     * left null, so callers of their getters must handle null.
     */
    public CUSafeNoticeAttachment() {
        force = 1;
        type = "";
        title = "";
        content = "";
        btn_text = "";
        btn_scheme = "";
    }

    @Override
    public int getType() {
        return 0;
    }

    @NonNull2
    @Override
    public String getMsgType() {
        return "POPUP";
    }

    @NonNull2
    @Override
    public CharSequence getDesc(boolean isPreview) {
        return "";
    }

    @Nullable2
    public final String getBtn_scheme() {
        return btn_scheme;
    }

    @Nullable2
    public final String getBtn_text() {
        return btn_text;
    }

    @Nullable2
    public final String getContent() {
        return content;
    }

    public final int getForce() {
        return force;
    }

    @Nullable2
    public final ArrayList<String> getSafe_tags() {
        return safe_tags;
    }

    @Nullable2
    public final String getTitle() {
        return title;
    }

    /**
     * A getter named getType would clash with the interface's int getType(), because Java cannot
     * overload on return type, so the String type field is exposed under this name.
     */
    @Nullable2
    public final String getNoticeType() {
        return type;
    }

    @Nullable2
    public final ArrayList<Long> getUids() {
        return uids;
    }

}
