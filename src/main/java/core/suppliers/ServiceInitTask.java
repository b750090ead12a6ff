/*
 * Runnable whose run calls RareNordaNixManager.dismiss(); neither constructor stores any state,
 * and the int argument is ignored.
 */
package core.suppliers;

public final class ServiceInitTask implements Runnable {

    public ServiceInitTask() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        RareNordaNixManager.dismiss();
    }

    public ServiceInitTask(int i) {
    }
}
