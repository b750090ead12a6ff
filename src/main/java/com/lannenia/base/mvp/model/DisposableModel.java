/*
 * Gives models one CompositeDisposable whose clear() disposes everything added while staying
 * reusable.
 */
package com.lannenia.base.mvp.model;

import io.reactivex.disposables.CompositeDisposable;

public class DisposableModel extends BaseModel {
    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void clear() {
        mCompositeDisposable.clear();
    }
}
