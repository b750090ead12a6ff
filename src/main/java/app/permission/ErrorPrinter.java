package app.permission;

import app.task2.g_2;

/**
 * Only prints the stack trace; the error is neither rethrown nor passed on.
 */
public final class ErrorPrinter implements g_2 {
    public ErrorPrinter() {}

    @Override
    public final void accept(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }

    public ErrorPrinter(int i) {}
}
