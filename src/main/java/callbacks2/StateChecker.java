/*
 * Reports whether it is active, receives int state changes, and tests an old and new state pair.
 */
package callbacks2;

public interface StateChecker {
    boolean isActive();
    void onStateChanged(int newState);

    boolean matches(int oldState, int newState);

}
