/*
 * Keeps a MentionTracker in step with edits to an EditText, and asks a MentionListener to insert
 * or remove mention text. The constructor registers the watcher on the field, and the three
 * TextWatcher callbacks then run in order for each edit: beforeTextChanged decides whether the
 * edit removes more than it adds, onTextChanged records where and how much, and afterTextChanged
 * hands both to applyEdit. While the listener runs, the suppressed flag is set, and the tracker is
 * shifted directly instead. The query methods read uids, names and mention-free text from the
 * tracker.
 */
package app.mention;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.constraintlayout.core.motion.key.a_2;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.MessageWrapperAdapter;


import java.util.List;

public class MentionEditWatcher implements TextWatcher {
    public Context context;
    /**
     * Position where the next mention is inserted: applyEdit moves it to the start of a deletion
     * or to the end of an insertion, and reset sets it to 0.
     */
    public int cursorPos;
    public EditText editText;
    /**
     * True when the pending edit replaces more characters than it adds, e.g. when 3 characters are
     * replaced by 1.
     */
    public boolean deleting = false;
    /**
     * These three are set by onTextChanged for afterTextChanged to read, and they hold only the
     * latest edit.
     */
    public int newLength = 0;
    public int oldLength = 0;
    public int changeStart = 0;
    /**
     * Set while a listener call runs, so that applyEdit does not track any text change raised
     * during that call; the caller shifts the tracker itself afterwards.
     */
    public boolean suppressed = false;
    public MentionTracker tracker = new MentionTracker();
    public MentionListener listener = null;

    public MentionEditWatcher(Context context, EditText editText, MentionListener listener) {
        this.context = context;
        this.editText = editText;
        // From here on, every text change of editText is reported to this watcher.
        editText.addTextChangedListener(this);
        this.listener = listener;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.deleting = count > after;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.changeStart = start;
        this.newLength = count;
        this.oldLength = before;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        // A deletion is measured by the removed length and anything else by the added length, so
        // when a replacement removes more than it adds, only the removal reaches the tracker.
        int change_len = this.deleting ? this.oldLength : this.newLength;
        applyEdit(s, this.changeStart, change_len, this.deleting);
    }

    public final void applyEdit(Editable editable, int start, int count, boolean deleting) {
        // This is set before the suppressed check, so a change raised during a listener call still
        // moves cursorPos.
        this.cursorPos = deleting ? start : start + count;
        if (!this.suppressed) {
            if (deleting) {
                // Exclusive end of the deleted range in the old text, e.g. deleting 2 characters
                // from index 4 gives 6; MentionText reads deletion positions this way.
                int del_char_pos = start + count;
                // When the whole mention is removed, the tracker has already been updated, so the
                // plain deletion shift is skipped.
                if (tryRemoveMention(del_char_pos, count)) {
                    return;
                }
                this.tracker.onDelete(del_char_pos, count);
                return;
            }
            if (count > 0) {
                int length = editable.length();
                // Guards subSequence against an editable that is shorter than the recorded range.
                if (length >= start + count) {
                    CharSequence insert_text = editable.subSequence(start, start + count);
                    if (insert_text != null) {
                        this.tracker.onInsert(start, insert_text.toString());
                    }
                }
            }
        }
    }

    // A single-character delete right after a mention removes the whole mention
    public final boolean tryRemoveMention(int del_char_pos, int del_len) {
        // Only a one-character deletion qualifies, and longer ones fall through to the tracker's
        // normal shift.
        if (del_len != 1) {
            return false;
        }
        // Matches an active span whose last index is del_char_pos - 1, which means the deleted
        // character was the mention's final one.
        MentionText.Span span = this.tracker.findSpan(del_char_pos);
        if (span == null) {
            return false;
        }
        int remove_from = span.start;
        // Distance from the span start to the end of the deletion, e.g. for span 3..8 with index 8
        // deleted, del_char_pos is 9 and this gives 6; the listener gets (3, 6), and onDelete(9,
        // 6) drops the span because the deletion reaches its start.
        int del_len2 = del_char_pos - remove_from;
        // Without a listener, the text is left as it is, but the tracker still drops the mention.
        if (this.listener != null) {
            this.suppressed = true;
            this.listener.onMentionDeleted(remove_from, del_len2);
            this.suppressed = false;
        }
        this.tracker.onDelete(del_char_pos, del_len2);
        return true;
    }

    public List<String> getNicknames() {
        MentionTracker mentionTracker = this.tracker;
        // Null only if the public tracker field was set to null; otherwise the names come in
        // ascending uid order.
        if (mentionTracker == null) {
            return null;
        }
        List<String> lst = mentionTracker.getNicknames();
        return lst;
    }

    public List<Long> getUids() {
        MentionTracker mentionTracker = this.tracker;
        if (mentionTracker == null) {
            return null;
        }
        List<Long> lst = mentionTracker.getUids();
        return lst;
    }

    public String getTextWithoutMentions() {
        if (this.tracker != null) {
            String input = this.editText.getText().toString();
            // Empty text gives an empty string; otherwise every occurrence of each tracked display
            // text is removed.
            if (!TextUtils.isEmpty(input)) {
                String result = this.tracker.stripMentions(input);
                return result;
            }
            return "";
        }
        return "";
    }

    public boolean hasMentions() {
        MentionTracker mentionTracker = this.tracker;
        return mentionTracker != null && mentionTracker.hasMentions();
    }

    public void addAllPersonMention(boolean shouldUpdateText, long uid, String nickname, int position, boolean addSpace) {
        // The label is the localized all-person string followed by one space.
        String all_person = CommonUtils2.getFormattedString(R.string.txt_all_person);
        String all_of_person = all_person + " ";
        String new_user_nickname = addSpace ? a_2.a("", all_of_person) : all_of_person;
        MentionText mt = this.tracker.getMentionText(uid);
        // A uid that is already tracked is ignored, so the label is not inserted for it again.
        if (mt != null) {
            return;
        }
        if (shouldUpdateText && this.listener != null) {
            this.suppressed = true;
            this.listener.onMentionInserted(new_user_nickname, position, new_user_nickname.length());
            this.suppressed = false;
        }
        // With shouldUpdateText false, nothing is inserted or shifted, and the mention is only
        // recorded at position.
        if (shouldUpdateText) {
            this.tracker.onInsert(position, new_user_nickname);
        }
        // Without addSpace, the span begins one character before position, e.g. position 5 gives
        // start 4.
        int mention_start = addSpace ? position : position - 1;
        this.tracker.addMention(uid, nickname, mention_start);
    }

    public void addMentionsFromMessages(List<MessageWrapperAdapter> list, boolean addSpace) {
        if (list != null) {
            if (list.size() > 0) {
                // The first item uses the addSpace argument and every later one uses true. Items
                // with a uid of 0 or less, or with a nickname that is not a String, are skipped.
                for (int i = 0; i < list.size(); i++) {
                    MessageWrapperAdapter item = list.get(i);
                    long uid = item.getUid();
                    if (uid > 0) {
                        Object userNickObj = item.getNickName();
                        if (userNickObj instanceof String) {
                            String nickResult = (String) userNickObj;
                            // Every insert uses the current cursorPos, which moves only if an edit
                            // reaches applyEdit in between.
                            insertMention(uid, nickResult, this.cursorPos, addSpace || i != 0);
                        }
                    }
                }
            }
        }
    }

    public void addMentionAtCursor(long userId, String display_text) {
        // addSpace is always true here, so the span starts exactly at the cursor.
        insertMention(userId, display_text, this.cursorPos, true);
    }

    public void addMentionFromMessage(MessageWrapperAdapter userItem, boolean addSpace) {
        // A null item, a uid of 0 or less, and a nickname that is not a String are all ignored
        // without error.
        if (userItem != null) {
            long uid = userItem.getUid();
            if (uid > 0) {
                Object userNickObj = userItem.getNickName();
                if (userNickObj instanceof String) {
                    String nickResult = (String) userNickObj;
                    insertMention(uid, nickResult, this.cursorPos, addSpace);
                }
            }
        }
    }

    public void insertMention(long uid, String nickname, int position, boolean addSpace) {
        // The nickname plus one space is also what the tracker stores as this uid's raw text.
        String mention_normal_text = nickname + " ";
        String new_user_nickname = addSpace ? a_2.a("", mention_normal_text) : mention_normal_text;
        MentionText mt = this.tracker.getMentionText(uid);
        // Each uid is inserted at most once through this method, so a repeat call changes nothing.
        if (mt != null) {
            return;
        }
        if (this.listener != null) {
            this.suppressed = true;
            this.listener.onMentionInserted(new_user_nickname, position, new_user_nickname.length());
            this.suppressed = false;
        }
        // Existing spans are shifted before the new span is added, so the new span is not moved by
        // its own insertion.
        this.tracker.onInsert(position, new_user_nickname);
        int mention_start = addSpace ? position : position - 1;
        this.tracker.addMention(uid, mention_normal_text, mention_start);
    }

    public void reset() {
        // Clears every mention, the flag and the cursor, but keeps the listener and the
        // registration on editText.
        this.tracker.clear();
        this.suppressed = false;
        this.cursorPos = 0;
    }

    public void setListener(MentionListener mentionListener) {
        this.listener = mentionListener;
    }
}
