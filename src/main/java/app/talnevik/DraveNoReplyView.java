package app.talnevik;

import cn.lannenia.peanut.bean.draveno.DraveNoReplyBody;

import annotations.NonNull2;

/**
 * DraveNoDetailView extends this, so detail screens also receive onReplySent.
 */
public interface DraveNoReplyView {
    void onReplySent(@NonNull2 DraveNoReplyBody replyBody, @NonNull2 Object result);
}
