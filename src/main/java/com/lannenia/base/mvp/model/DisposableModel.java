package com.lannenia.base.mvp.model;

import sx0.b_2;

/**
 * Subclasses keep their subscriptions in mCompositeDisposable so clear() handles them together.
 */
public class DisposableModel extends BaseModel {
    protected final b_2 mCompositeDisposable = new b_2(0);

    public void clear() {
        mCompositeDisposable.e();
    }
}
