/*
 * Kotlin Function0 that, when invoked, replays a list click by calling the fragment's
 * dispatchItemClick for the stored position and returns null.
 */
package cn.lannenia.peanut.module.message.ui;

public final class RetryItemAction implements kotlin.jvm.functions.Function0 {

    public final SystemMessageFragment fragment;
    public final int position;


    public RetryItemAction(SystemMessageFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }


    @Override
    public final Object invoke() {
        fragment.dispatchItemClick(position);
        return null;
    }

}
