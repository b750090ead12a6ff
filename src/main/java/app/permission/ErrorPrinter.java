/*
 * RxJava Consumer that casts each received object to Throwable and prints its stack trace.
 */
package app.permission;

import io.reactivex.functions.Consumer;

public final class ErrorPrinter implements Consumer {
    public ErrorPrinter() {}

    @Override
    public final void accept(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }

    public ErrorPrinter(int i) {}
}
