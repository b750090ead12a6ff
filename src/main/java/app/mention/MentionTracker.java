/*
 * Holds one MentionText per user id and forwards each text insertion or deletion to all of them.
 * After a shift, any entry left with no active span is removed, so the map holds only mentions
 * that are still intact somewhere. Lookups, name and id lists, and mention stripping all walk the
 * entries in key order.
 */
package app.mention;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

public class MentionTracker {
    /**
     * Keyed by user id, and LongSparseArray keeps its keys sorted ascending, so the list results
     * follow uid order.
     */
    public LongSparseArray<MentionText> texts = new LongSparseArray<>();

    public void onInsert(int position, String text) {
        for (int i = 0; i < this.texts.size(); i++) {
            long key = this.texts.keyAt(i);
            MentionText mention_text = this.texts.get(key);
            mention_text.shiftForInsertion(position, text);
            if (!mention_text.hasActiveSpans()) {
                // Decrementing i after a removal stops the next entry, which is now at the same
                // index, from being skipped.
                this.texts.remove(key);
                i--;
            }
        }
    }

    public void onDelete(int position, int length) {
        try {
            int i = 0;
            while (i < this.texts.size()) {
                long key = this.texts.keyAt(i);
                MentionText mention_text = this.texts.get(key);
                mention_text.shiftForDeletion(position, length);
                if (!mention_text.hasActiveSpans()) {
                    this.texts.remove(key);
                    // Same index correction as in onInsert. An exception is printed, and the
                    // entries not yet reached are left unshifted.
                    i--;
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addMention(long userId, String mention_text, int start) {
        MentionText mt = this.texts.get(userId);
        // Only the first call for a uid builds a MentionText, so a later mention_text for that uid
        // is ignored, though another span is still added.
        if (mt == null) {
            mt = new MentionText(mention_text);
            this.texts.put(userId, mt);
        }
        mt.addSpan(start);
    }

    public MentionText getMentionText(long uid) {
        MentionText mt = this.texts.get(uid);
        return mt;
    }

    public MentionText.Span findSpan(int del_char_pos) {
        for (int i = 0; i < this.texts.size(); i++) {
            long uid = this.texts.keyAt(i);
            MentionText mt = this.texts.get(uid);
            // When several mentions end at the same position, the first one in uid order wins.
            MentionText.Span s = mt.findSpanEndingAt(del_char_pos);
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    public String stripMentions(String input) {
        String result = input;
        for (int i = 0; i < this.texts.size(); i++) {
            long uid = this.texts.keyAt(i);
            MentionText mt = this.texts.get(uid);
            // String.replace removes every occurrence, including matching text that lies outside
            // any tracked span.
            result = result.replace(mt.displayText, "");
        }
        return result;
    }

    public List<String> getNicknames() {
        List<String> nicknames = new ArrayList<>();
        for (int i = 0; i < this.texts.size(); i++) {
            long uid = this.texts.keyAt(i);
            MentionText mt = this.texts.get(uid);
            // One entry per uid: the raw text stored when that uid's MentionText was created.
            nicknames.add(mt.rawText);
        }
        return nicknames;
    }

    public List<Long> getUids() {
        List<Long> uids = new ArrayList<>();
        for (int i = 0; i < this.texts.size(); i++) {
            long uid = this.texts.keyAt(i);
            uids.add(Long.valueOf(uid));
        }
        return uids;
    }

    public boolean hasMentions() {
        return this.texts.size() > 0;
    }

    public void clear() {
        this.texts.clear();
    }
}
