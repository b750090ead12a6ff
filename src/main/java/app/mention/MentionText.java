/*
 * Records each place one mention appears in the edited text as a list of spans with inclusive
 * start and end indices. addSpan sizes a span from displayText, and the two shift methods move,
 * stretch or remove spans as text is inserted or deleted, closing any span that an edit lands
 * inside. Only unclosed spans count as the mention still being present, and MentionTracker checks
 * this after each shift.
 */
package app.mention;

import androidx.constraintlayout.core.motion.key.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MentionText {
    public String displayText;
    public String rawText;
    public List<Span> segments = new ArrayList();

    public static class Span {
        public int start;
        // Set once an edit lands inside the span; closed spans no longer count as active mentions
        public boolean closed = false;
        /**
         * Inclusive index of the span's last character.
         */
        public int end;

        public Span(int st, int end) {
            this.start = st;
            this.end = end;
        }
    }

    public MentionText(String nickName) {
        this.displayText = a_2.a("", nickName);
        this.rawText = nickName;
    }

    public Span addSpan(int start) {
        // For example, a display text of length 5 at start 3 gives the span 3..7.
        int end = (this.displayText.length() + start) - 1;
        Span s = new Span(start, end);
        this.segments.add(s);
        return s;
    }

    public void shiftForInsertion(int position, String text) {
        if (text != null) {
            int count = text.length();
            for (Span span : this.segments) {
                // An insert after the start and at or before the end stretches and closes the
                // span, e.g. 2 characters at 5 turn 3..7 into 3..9 closed. An insert at or before
                // the start moves both ends, so at 3 it gives 5..9. An insert after the end
                // changes nothing.
                if (position > span.start && position <= span.end) {
                    span.end += count;
                    span.closed = true;
                } else if (position <= span.start) {
                    span.start += count;
                    span.end += count;
                }
            }
        }
    }

    /**
     * position is the exclusive end of the deleted range and count is its length.
     */
    public void shiftForDeletion(int position, int count) {
        int del_start = position - count;
        Iterator<Span> it = this.segments.iterator();
        while (it.hasNext()) {
            boolean delete = false;
            Span span = it.next();
            if (position > span.start) {
                // A deletion that covers the span's start removes the span. One that starts inside
                // it shrinks and closes it, e.g. 2 characters ending at 6 turn 3..7 into 3..5. One
                // that starts after the end leaves it as it is.
                if (del_start <= span.start) {
                    delete = true;
                } else if (del_start <= span.end) {
                    span.closed = true;
                    span.end -= count;
                }
                if (delete) {
                    it.remove();
                }
            } else if (position <= span.start) {
                // A deletion that ends at or before the start moves the span left by count.
                span.start -= count;
                span.end -= count;
            }
        }
    }

    public boolean hasActiveSpans() {
        if (this.segments.size() == 0) {
            return false;
        }
        for (Span span : this.segments) {
            if (!span.closed) {
                return true;
            }
        }
        return false;
    }

    public Span findSpanEndingAt(int position) {
        // position is exclusive, so a match means the span's last character is just before it;
        // closed spans never match.
        int end_pos = position - 1;
        for (Span span : this.segments) {
            if (!span.closed && span.end == end_pos) {
                return span;
            }
        }
        return null;
    }

    public int findFirstActiveStart() {
        // Stays -1 when no span is active, including for an empty list.
        int first = -1;
        for (Span span : this.segments) {
            if (!span.closed && (first == -1 || span.start < first)) {
                first = span.start;
            }
        }
        return first;
    }
}
