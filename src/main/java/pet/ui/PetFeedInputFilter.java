/*
 * InputFilter that passes all six filter arguments unchanged to the static
 * PetV2FeedDialog.filterFeedInput; by the InputFilter contract its result replaces the inserted
 * text, and null keeps it as typed.
 */
package pet.ui;

import android.text.InputFilter;
import android.text.Spanned;

import cn.lannenia.peanut.module.petv2.dialog.PetV2FeedDialog;

public final class PetFeedInputFilter implements InputFilter {
    public PetFeedInputFilter() {
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return PetV2FeedDialog.filterFeedInput(source, start, end, dest, dstart, dend);
    }

    public PetFeedInputFilter(int i) {
    }
}
