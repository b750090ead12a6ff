/*
 * Runnable that only calls com.opensource.svgaplayer.a_2.a; the int constructor ignores its
 * argument.
 */
package app.player5;

public final class InitRunnable implements Runnable {
    public InitRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        com.opensource.svgaplayer.a_2.a();
    }

    public InitRunnable(int i) {
    }
}
