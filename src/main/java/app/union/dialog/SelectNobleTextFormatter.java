/*
 * StringConverter that turns each item into display text by delegating to
 * UnionSelectNobleDialog.formatNobleText. The int constructor ignores its argument.
 */
package app.union.dialog;

import app.dialog.support.StringConverter;

import cn.lannenia.peanut.module.union.dialog.UnionSelectNobleDialog;

public final class SelectNobleTextFormatter implements StringConverter {
    public SelectNobleTextFormatter() {
    }

    @Override
    public final String convert(Object item) {
        return UnionSelectNobleDialog.formatNobleText(item);
    }

    public SelectNobleTextFormatter(int unused) {
    }
}
