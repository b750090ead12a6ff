/*
 * Implements Invokable by casting its argument to H5Game and returning the result of a static
 * NewComerPackagerDialog method; the int constructor ignores its value.
 */
package cn.lannenia.peanut.dialog.popup;

import function.Invokable;

import game.H5Game;

public final class NewComerPackagerDialogAdapter implements Invokable {
    public NewComerPackagerDialogAdapter() {
    }

    @Override
    public final Object invoke(Object obj) {
        return NewComerPackagerDialog.showCountDownTips$lambda$2$lambda$1((H5Game) obj);
    }

    public NewComerPackagerDialogAdapter(int i) {
    }
}
