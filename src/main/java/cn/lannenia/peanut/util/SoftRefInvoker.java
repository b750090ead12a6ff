/*
 * Defers a UiUtils.resolve call by capturing two soft references and a name. Nothing is resolved
 * until invoke runs.
 */
package cn.lannenia.peanut.util;

import java.lang.ref.SoftReference;

import kotlin.jvm.functions.Function0;

public final class SoftRefInvoker implements Function0 {
    /**
     * The reference is stored, not dereferenced here. Whether its referent has been cleared by the
     * time invoke runs is left to UiUtils.resolve.
     */
    public final SoftReference firstRef;
    public final String name;
    public final SoftReference secondRef;

    public SoftRefInvoker(SoftReference softReference, String str, SoftReference softReference2) {
        this.firstRef = softReference;
        this.name = str;
        this.secondRef = softReference2;
    }

    @Override
    public final Object invoke() {
        // Arguments are passed in constructor order: the first reference, then the name, then the
        // second reference.
        return UiUtils.resolve(this.firstRef, this.name, this.secondRef);
    }
}
